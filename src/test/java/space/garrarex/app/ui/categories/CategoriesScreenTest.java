/*
 * Launches the app as a user and checks the first screen: the tutorial on a fresh install,
 * otherwise the categories list built from stored data. Rows come from a background store query,
 * so each check waits on the RecyclerView's child count before reading the rows' visible texts.
 */
package space.garrarex.app.ui.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.tap;
import static space.garrarex.app.AppDriver.type;
import static space.garrarex.app.AppDriver.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.garrarex.app.R;
import space.garrarex.app.AppDriver;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.tutorial.TutorialFragment;

/** Launch and the categories list, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesScreenTest {

    /** The texts of the list's rows, in order. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Only laid-out children are read, so rows scrolled out of view are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Buttons are TextViews too, and they are left out so that only labels count.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && !(view instanceof android.widget.Button)) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void freshInstallOpensTheTutorial() {
        MainActivity activity = activity(launch());
        // No setInitialized was stored, so the app opens the tutorial, which shows sample entries.
        assertTrue(screen(activity) instanceof TutorialFragment);
        List<String> texts = new ArrayList<>();
        collect(screen(activity).requireView(), texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Test Category", "Test Quick Note")));
    }

    /** A returning user with categories Work and Home and an item without category opens the app. */
    static MainActivity launchWithWorkAndHome() {
        AppDriver.returningUser();
        AppDriver.store(repos -> {
            repos.category("Work");
            repos.category("Home");
            // Category id 0 leaves the item without a category, which adds the uncategorized row.
            repos.item(0, "Loose", "note");
        });
        return activity(launch());
    }

    @Test
    public void returningUserSeesStoredCategoriesInOrder() {
        MainActivity activity = launchWithWorkAndHome();
        assertTrue(screen(activity) instanceof CategoriesFragment);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // The uncategorized row comes first, then the categories in the order they were stored.
        assertEquals("[" + activity.getString(R.string.uncategorized) + ", Work, Home]", rows(list).toString());
    }

    @Test
    public void searchNarrowsTheRowsAndClearingShowsThemAll() {
        MainActivity activity = launchWithWorkAndHome();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // "wO" matches Work regardless of case; Home and the uncategorized row drop out.
        type(activity.findViewById(R.id.search_field), "wO");
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("[Work]", rows(list).toString());
        // Clearing the search restores all three rows, with the uncategorized one first again.
        tap(activity.findViewById(R.id.clear_search));
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("[" + activity.getString(R.string.uncategorized) + ", Work, Home]", rows(list).toString());
    }
}
