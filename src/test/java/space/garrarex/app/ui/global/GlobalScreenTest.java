/*
 * Covers the list of every stored item, which MainActivity shows as GlobalFragment once categories
 * are disabled in prefs. open seeds items, launches, and keeps the list and the GlobalViewModel
 * for the other helpers. Those helpers read rows by child position and find controls by the text,
 * hint or content description that matches a string resource, in either the activity window or the
 * latest dialog. Assertions check the visible "order:title" rows and, through stored, the
 * repository's global orders.
 */
package space.garrarex.app.ui.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.tap;
import static space.garrarex.app.AppDriver.type;
import static space.garrarex.app.AppDriver.waitFor;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.global.GlobalViewModel;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.categories.CategoriesFragment;
import space.garrarex.app.ui.settings.SettingsFragment;
import space.garrarex.app.ui.settings.pro.PremiumFragment;

/** The global list of all items, the home screen while categories are disabled. */
@RunWith(RobolectricTestRunner.class)
public class GlobalScreenTest {
    /**
     * Filled by open, which every test calls first.
     */
    private MainActivity activity;
    private RecyclerView list;
    private GlobalViewModel viewModel;

    /** Stores items titled by the given names (value = name + "!"), alternating two categories. */
    private void open(String... titles) {
        AppDriver.returningUser();
        // Disabling categories before launch makes the global list the first screen.
        prefs().setCatsDisabled(true);
        AppDriver.store(repos -> {
            // Titles alternate between categories A and B, e.g. Red in A, Green in B, Blue in A,
            // yet the global orders run 1, 2, 3 across both.
            long[] ids = {repos.category("A").getId(), repos.category("B").getId()};
            for (int i = 0; i < titles.length; i++) {
                repos.item(ids[i % 2], titles[i], titles[i] + "!");
            }
        });
        activity = activity(launch());
        list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        viewModel = ((GlobalFragment) screen(activity)).getViewModel();
    }

    private List<String> rows() {
        // Idles first, then reads child 1 (the order) and child 2 (the title) of each laid-out
        // row, e.g. "1:Red".
        idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            texts.add(((TextView) row.getChildAt(1)).getText() + ":" + ((TextView) row.getChildAt(2)).getText());
        }
        return texts;
    }

    /**
     * As these tests use a row's children: 0 is the drag handle, 1 opens the move dialog, 2 copies
     * the item, 3 opens the edit dialog.
     */
    private View row(int index, int child) {
        return ((ViewGroup) list.getChildAt(index)).getChildAt(child);
    }

    /** The view under root whose text (hint for a field, else description) is that string. */
    private View find(View root, int text) {
        return find(root, text, View.class);
    }

    private View find(View root, int text, Class<?> kind) {
        // An EditText matches on its hint, any other TextView on its text, other views on their
        // content description; "" + shown turns a missing text into a string so equals never
        // receives null. The search is depth-first and the first match wins.
        CharSequence shown = root instanceof EditText ? ((TextView) root).getHint()
                : root instanceof TextView ? ((TextView) root).getText() : root.getContentDescription();
        if (kind.isInstance(root) && activity.getString(text).equals("" + shown)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text, kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(int text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private View dialog(int text) {
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private TextView field(int hint) {
        // Searches the latest dialog when there is one, otherwise the activity window, and matches
        // only EditText hints.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (TextView) find((dialog == null ? activity.getWindow() : dialog.getWindow()).getDecorView(), hint, EditText.class);
    }

    private TextView valueField() {
        // Reaches the value field from the dialog's save button: up to its root view, then the
        // inputLayout's EditText.
        return ((TextInputLayout) dialog(R.string.save).getRootView().findViewById(R.id.inputLayout)).getEditText();
    }

    private List<CopyItem> stored() {
        // Category id -1 is used here to read every item regardless of category, in global order.
        return viewModel.repo.getByCategory(-1L);
    }

    private static String labels(List<CopyItem> items) {
        List<String> texts = new ArrayList<>();
        for (CopyItem item : items) {
            texts.add(item.getOrderGlobal() + ":" + item.getTitle());
        }
        return texts.toString();
    }

    /**
     * e! matches only Blue's value Blue!, which shows values are searched; RE matches Red and
     * Green by title ignoring case. After three searches the view model still holds a single
     * disposable.
     */
    @Test
    public void opensOnAllItemsInGlobalOrderAndSearchesTitleOrValue() {
        open("Red", "Green", "Blue");
        assertTrue(screen(activity) instanceof GlobalFragment);
        assertEquals("[1:Red, 2:Green, 3:Blue]", rows().toString());
        type(field(R.string.search), "e!");
        assertEquals("[3:Blue]", rows().toString());
        type(field(R.string.search), "RE");
        assertEquals("[1:Red, 2:Green]", rows().toString());
        tap(find(R.string.clear_search));
        assertEquals("[1:Red, 2:Green, 3:Blue]", rows().toString());
        assertEquals(1, ((GlobalFragment) screen(activity)).getViewModel().disposables.size());
    }

    /**
     * Seven items and no premium give six adapter items and a visible limit_reached banner that
     * opens PremiumFragment.
     */
    @Test
    public void withoutPremiumSixShowAndTheBannerOpensPremium() {
        open("a", "b", "c", "d", "e", "f", "g");
        assertEquals(6, list.getAdapter().getItemCount());
        View banner = find(R.string.limit_reached);
        assertTrue(banner.isShown());
        tap(banner);
        assertTrue(screen(activity) instanceof PremiumFragment);
    }

    @Test
    public void withPremiumAllShowWithoutTheBanner() throws Exception {
        AppDriver.playStore();
        BillingClient.addTestPurchase("inapp", new Purchase("{\"productId\":\"lifetime\",\"purchaseToken\":\"t\"}", "sig"));
        open("a", "b", "c", "d", "e", "f", "g");
        waitFor(() -> activity.getViewModel().loaded);
        assertEquals(7, list.getAdapter().getItemCount());
        assertFalse(find(R.string.limit_reached).isShown());
    }

    /**
     * The test purchase is added through a static call, so it is cleared after each test to keep
     * later tests without premium.
     */
    @After
    public void emptyAccount() {
        BillingClient.clearTestPurchases();
    }

    /**
     * A search with no hits empties the adapter yet keeps the empty_list label hidden; only
     * deleting the single stored item through its edit dialog shows it.
     */
    @Test
    public void theEmptyLabelShowsOnlyWhenNothingIsStoredOrSearched() {
        open("Red");
        View empty = find(R.string.empty_list);
        type(field(R.string.search), "zz");
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(empty.isShown());
        tap(find(R.string.clear_search));
        tap(row(0, 3));
        tap(dialog(R.string.delete));
        waitFor(empty::isShown);
        assertTrue(empty.isShown());
    }

    /**
     * Copies the value Red!, counts one copy and finishes the activity.
     */
    @Test
    public void tappingAnItemCopiesItsValueAndLeaves() {
        open("Red");
        tap(row(0, 2));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Red!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, prefs().getLong("copy_count"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Changing Green's value leaves the rows and their order as they were.
     */
    @Test
    public void editSavesTheItem() {
        open("Red", "Green");
        tap(row(1, 3));
        type(valueField(), "lime");
        tap(dialog(R.string.save));
        assertEquals("[1:Red, 2:Green]", rows().toString());
        assertEquals("lime", stored().get(1).getValue());
    }

    /**
     * Add opens a dialog with title and value fields; the new item gets category id 0 and global
     * order 2.
     */
    @Test
    public void addCreatesAnUncategorizedItemAtTheEnd() {
        open("Red");
        tap(find(R.string.add));
        type(field(R.string.title), "New");
        type(valueField(), "note");
        tap(dialog(R.string.save));
        assertEquals("[1:Red, 2:New]", rows().toString());
        assertEquals(0, stored().get(1).getCategoryId());
    }

    /**
     * Deleting Red at order 1 moves Green to 1 and Blue to 2.
     */
    @Test
    public void deleteRenumbersTheGlobalOrder() {
        open("Red", "Green", "Blue");
        tap(row(0, 3));
        tap(dialog(R.string.delete));
        waitFor(() -> rows().toString().equals("[1:Green, 2:Blue]"));
        assertEquals("[1:Green, 2:Blue]", rows().toString());
    }

    /**
     * Typing 3 in the move_to field moves Red to the end.
     */
    @Test
    public void orderDialogMovesTheItem() {
        open("Red", "Green", "Blue");
        tap(row(0, 1));
        type(field(R.string.move_to), "3");
        tap(dialog(R.string.move));
        waitFor(() -> rows().toString().equals("[1:Green, 2:Blue, 3:Red]"));
        assertEquals("[1:Green, 2:Blue, 3:Red]", rows().toString());
    }

    /**
     * Starts at the handle's centre and drags two handle heights down in 4 steps; only the stored
     * order is checked, where Red and Green have swapped.
     */
    @Test
    public void draggingByTheHandleSavesTheNewGlobalOrder() {
        prefs().setDragAndDrop(true);
        open("Red", "Green", "Blue");
        View handle = row(0, 0);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = list.getChildAt(0).getTop() + handle.getHeight() / 2f;
        AppDriver.drag(list, x, y, 2 * handle.getHeight(), 4);
        waitFor(() -> stored().get(0).getTitle().equals("Green"));
        assertEquals("[1:Green, 2:Red, 3:Blue]", labels(stored()));
    }

    /**
     * Back from settings returns to the global list, and back there finishes the activity.
     */
    @Test
    public void logoOpensSettingsAndBackLeavesTheApp() {
        open("Red");
        tap(find(R.string.settings));
        assertTrue(screen(activity) instanceof SettingsFragment);
        activity.onBackPressed();
        idle();
        assertTrue(screen(activity) instanceof GlobalFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * The hide_categories control in settings turns categories on again, so back lands on
     * CategoriesFragment instead.
     */
    @Test
    public void showingCategoriesAgainClosesTheGlobalList() {
        open("Red");
        tap(find(R.string.settings));
        tap(find(R.string.hide_categories));
        activity.onBackPressed();
        idle();
        assertTrue(screen(activity) instanceof CategoriesFragment);
    }
}
