/*
 * Exercises the screen that lists one category's items and the dialogs it opens, driving
 * MainActivity through Robolectric taps and typing. Each test seeds categories and items with
 * AppDriver.store; open then launches the app and taps the matching categories row, leaving
 * scenario and activity set for every helper. Assertions compare two views of the same data: texts
 * reads the visible rows as "order:title", while stored reads the view model's repository as
 * "order:title=value" for the open category. The edit and reorder dialogs are found by tag in the
 * category fragment's child fragment manager after idling, and press refuses to tap anything that
 * is not shown.
 */
package space.garrarex.app.ui.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.tap;
import static space.garrarex.app.AppDriver.type;
import static space.garrarex.app.AppDriver.waitFor;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import app.databinding.CopyItemCardBinding;
import app.databinding.CopyItemListBinding;
import app.databinding.EditCardBinding;
import app.databinding.QuickNoteEditBinding;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.categories.CategoriesFragment;
import space.garrarex.app.ui.settings.pro.PremiumFragment;

/** The items of one category and the item dialog, driven as a user does. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    /**
     * Kept so a test can recreate the activity; activity must then be read from it again.
     */
    private ActivityScenario<MainActivity> scenario;
    private MainActivity activity;

    @Before
    public void device() {
        // Every test starts as a returning user; premium is present only where a test calls
        // premium.
        AppDriver.returningUser();
    }

    /** A lifetime purchase in the store's account, put there by the test's own call. */
    private static void premium() throws Exception {
        // Tests call this before launching, so the store already holds the lifetime purchase when
        // the app starts.
        AppDriver.playStore();
        BillingClient.addTestPurchase("inapp", new Purchase("{\"productId\":\"lifetime\",\"purchaseToken\":\"t\"}", "sig"));
    }

    /** Stores category "Work" with the given items (title = value upper-cased) and taps its row. */
    private void openWork(String... titles) {
        // For example openWork("a", "b") stores a=A and b=B in that order, numbered 1 and 2 within
        // Work.
        AppDriver.store(repos -> {
            long id = repos.category("Work").getId();
            for (String title : titles) {
                repos.item(id, title, title.toUpperCase());
            }
        });
        open("Work");
    }

    /** Launches and taps the categories row that shows the text. */
    private void open(String row) {
        scenario = launch();
        activity = activity(scenario);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for the row to be laid out before tapping, then for the item screen to show at
        // least one row, so a category with no items would never finish opening.
        waitFor(() -> find(list, row) != null);
        tap(find(list, row));
        waitFor(() -> screen(activity) instanceof CategoryFragment && rows().size() > 0);
    }

    /**
     * Depth-first search from view that returns the first TextView whose text equals the string,
     * or null when none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private CategoryFragment category() {
        return (CategoryFragment) screen(activity);
    }

    private CopyItemListBinding screenViews() {
        return (CopyItemListBinding) category().getBinding();
    }

    /** The rows of the item list, top to bottom. */
    private List<CopyItemCardBinding> rows() {
        // Reads only the children the RecyclerView has attached, each through the binding kept in
        // its R.id.dataBinding tag; when the screen has no list the result is empty.
        List<CopyItemCardBinding> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add((CopyItemCardBinding) list.getChildAt(i).getTag(R.id.dataBinding));
        }
        return rows;
    }

    private String texts() {
        List<String> texts = new ArrayList<>();
        for (CopyItemCardBinding row : rows()) {
            // primaryButton shows the order and priceText the title, or the value when the title
            // is empty, e.g. "[1:a, 2:untitled]".
            texts.add(row.primaryButton.getText() + ":" + row.priceText.getText());
        }
        return texts.toString();
    }

    private CopyItemCardBinding row(String text) {
        // Picks a row by its shown title; get throws when no attached row shows it.
        return rows().stream().filter(r -> text.contentEquals(r.priceText.getText())).findFirst().get();
    }

    /** The stored items of the open category, by order: "order:title=value". */
    private String stored() {
        List<String> texts = new ArrayList<>();
        // Goes through the open fragment's view model, so it always reflects whichever category is
        // on screen.
        for (CopyItem item : category().getViewModel().repo.getByCategory(category().getViewModel().category.getId())) {
            texts.add(item.getOrder() + ":" + item.getTitle() + "=" + item.getValue());
        }
        return texts.toString();
    }

    private QuickNoteEditBinding dialog() {
        // Idles first so pending fragment transactions settle; null when no edit dialog is added
        // is how tests check that save, delete or cancel closed it.
        idle();
        androidx.fragment.app.Fragment d = category().getChildFragmentManager().findFragmentByTag("dialog_copy_item_edit_tag");
        return d == null || !d.isAdded() ? null : (QuickNoteEditBinding) ((app.copyitem.edit.CopyItemEditDialog) d).getBinding();
    }

    private EditCardBinding reorderDialog() {
        // Assumes the reorder dialog is open; the cast fails otherwise.
        idle();
        return (EditCardBinding) ((app.reorder.ReorderDialog) category().getChildFragmentManager()
                .findFragmentByTag("dialog_reorder_tag")).getBinding();
    }

    /** A user can press only what is shown. */
    private static void press(View view) {
        // Fails the test instead of tapping a hidden view, so a button that only exists off screen
        // cannot pass.
        assertTrue(view.isShown());
        tap(view);
    }

    /**
     * Items in Home and the empty-titled Work item check both the filter by category and the value
     * shown in place of an empty title.
     */
    @Test
    public void openingACategoryShowsItsNameAndItemsByOrder() {
        AppDriver.store(repos -> {
            long home = repos.category("Home").getId();
            long work = repos.category("Work").getId();
            repos.item(work, "a", "A");
            repos.item(home, "elsewhere", "x");
            repos.item(work, "", "untitled");
        });
        open("Work");
        assertEquals("Work", screenViews().titleView.getText().toString());
        assertEquals("[1:a, 2:untitled]", texts());
    }

    @Test
    public void uncategorizedRowOpensItemsWithoutCategory() {
        AppDriver.store(repos -> {
            repos.item(repos.category("Work").getId(), "w", "W");
            // An item stored with category id 0 belongs to no category and appears only under the
            // uncategorized row.
            repos.item(0, "loose", "LOOSE");
        });
        open(AppDriver.app().getString(R.string.uncategorized));
        assertEquals(activity.getString(R.string.uncategorized), screenViews().titleView.getText().toString());
        assertEquals("[1:loose]", texts());
    }

    /**
     * PL matches apple and plum, EAR only pear, by title or by the upper-cased value; rows keep
     * their own orders, so the filtered list reads [1:apple, 3:plum]. clearButton2 empties the
     * field and stays on this screen.
     */
    @Test
    public void searchMatchesTitleOrValueAndClearShowsAll() {
        openWork("apple", "pear", "plum");
        type(screenViews().nameInput, "PL");
        waitFor(() -> rows().size() == 2);
        assertEquals("[1:apple, 3:plum]", texts());
        type(screenViews().nameInput, "EAR");
        waitFor(() -> rows().size() == 1);
        assertEquals("[2:pear]", texts());
        press(screenViews().clearButton2);
        waitFor(() -> rows().size() == 3);
        assertEquals("", screenViews().nameInput.getText().toString());
        assertTrue(screen(activity) instanceof CategoryFragment);
    }

    /**
     * With four items and no premium only the first three rows show and titleView2 works as the
     * banner to PremiumFragment; after back, the edit icon still adds exactly one child fragment.
     */
    @Test
    public void withoutPremiumOnlyThreeItemsShowAndTheBannerLeadsToPremium() {
        openWork("a", "b", "c", "d");
        waitFor(() -> screenViews().titleView2.isShown());
        assertEquals("[1:a, 2:b, 3:c]", texts());
        press(screenViews().titleView2);
        assertTrue(screen(activity) instanceof PremiumFragment);
        activity.onBackPressed();
        waitFor(() -> screen(activity) instanceof CategoryFragment && rows().size() == 3);
        press(row("b").shareButton);
        assertEquals(1, category().getChildFragmentManager().getFragments().size());
    }

    /** A delete on the global list leaves a gap in the orders (here 1, 3, 4): the first three still show. */
    @Test
    public void withoutPremiumTheFirstThreeShowWhateverTheirOrders() {
        AppDriver.store(repos -> {
            long id = repos.category("Work").getId();
            repos.item(id, "a", "A");
            CopyItem b = repos.item(id, "b", "B");
            repos.item(id, "c", "C");
            // Removing b straight from repos.items leaves c at order 3, and d still receives order
            // 4.
            repos.items.remove(b);
            repos.item(id, "d", "D");
        });
        open("Work");
        assertEquals("[1:a, 3:c, 4:d]", texts());
    }

    /**
     * With premium all four rows show with no banner; the value field keeps all 250 typed
     * characters and its counter has no maximum, reported as -1.
     */
    @Test
    public void withPremiumAllItemsShowWithoutBannerAndTheValueIsNotCapped() throws Exception {
        premium();
        openWork("a", "b", "c", "d");
        waitFor(() -> rows().size() == 4);
        assertFalse(screenViews().titleView2.isShown());
        press(row("d").shareButton);
        type(dialog().noteInput, "x".repeat(250));
        assertEquals(250, dialog().noteInput.length());
        assertEquals(-1, ((TextInputLayout) dialog().getRoot().findViewById(R.id.inputLayout)).getCounterMaxLength());
    }

    /**
     * Tapping the title copies the value, not the title, shows the copied toast and counts one
     * copy in the copy_count preference; the test then expects the categories list on screen.
     */
    @Test
    public void tappingAnItemCopiesItsValueAndLeavesTheApp() {
        openWork("a", "b");
        press(row("b").priceText);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("B", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs().getLong("copy_count"));
        assertTrue(screen(activity) instanceof CategoriesFragment);
    }

    /**
     * One uncategorized item plus a gives three items in all, so the new item is order 2 inside
     * Work and global order 3, the highest over getByCategory(-1). The create dialog starts empty,
     * with the create_quick_note label and no cancelButton shown.
     */
    @Test
    public void addButtonCreatesAnItemAtTheNextOrder() {
        AppDriver.store(repos -> repos.item(0, "loose", "LOOSE"));
        openWork("a");
        press(screenViews().thumbView);
        assertEquals(activity.getString(R.string.create_quick_note), dialog().labelView.getText().toString());
        assertEquals("", dialog().nameInput.getText().toString());
        assertFalse(dialog().cancelButton.isShown());
        type(dialog().nameInput, "mail");
        type(dialog().noteInput, "me@example.com");
        press(dialog().saveButton);
        assertNull(dialog());
        waitFor(() -> rows().size() == 2);
        assertEquals("[1:a=A, 2:mail=me@example.com]", stored());
        assertEquals(3, category().getViewModel().repo.getByCategory(-1).stream().mapToLong(CopyItem::getOrderGlobal).max().getAsLong());
        assertEquals("[1:a, 2:mail]", texts());
    }

    /**
     * Without premium and with three items stored, the value counter is capped at 200 and longer
     * input is cut to 200 characters; saving stores nothing, keeps the edit dialog added and shows
     * a dialog with the premium text.
     */
    @Test
    public void withoutPremiumAFourthItemIsRefusedAndTheValueIsCapped() {
        openWork("a", "b", "c");
        press(screenViews().thumbView);
        assertEquals(200, ((TextInputLayout) dialog().getRoot().findViewById(R.id.inputLayout)).getCounterMaxLength());
        type(dialog().noteInput, "x".repeat(250));
        assertEquals(200, dialog().noteInput.length());
        press(dialog().saveButton);
        assertEquals("[1:a=A, 2:b=B, 3:c=C]", stored());
        assertTrue(dialog() != null);
        assertEquals(activity.getString(R.string.premium), find(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.premium)).getText().toString());
    }

    /**
     * The activity is recreated while the edit dialog is open; the dialog must come back with b's
     * values, and activity is read again from scenario after recreation.
     */
    @Test
    public void editIconOpensTheItemAndSaveStoresTheChanges() {
        openWork("a", "b");
        press(row("b").shareButton);
        scenario.recreate();
        activity = activity(scenario);
        waitFor(() -> dialog() != null && "b".contentEquals(dialog().nameInput.getText()));
        assertEquals(activity.getString(R.string.edit_quick_note), dialog().labelView.getText().toString());
        assertEquals("B", dialog().noteInput.getText().toString());
        type(dialog().nameInput, "bee");
        type(dialog().noteInput, "BEE");
        press(dialog().saveButton);
        assertNull(dialog());
        assertEquals("[1:a=A, 2:bee=BEE]", stored());
        waitFor(() -> texts().contains("bee"));
        assertEquals("[1:a, 2:bee]", texts());
    }

    /**
     * As driven here, deleteButton closes the dialog with storage unchanged and the typed name
     * dropped, while cancelButton is the press that removes b and renumbers c from 3 to 2.
     */
    @Test
    public void deleteRemovesTheItemAndRenumbersWhileCloseChangesNothing() {
        openWork("a", "b", "c");
        press(row("b").shareButton);
        waitFor(() -> "b".contentEquals(dialog().nameInput.getText()));
        type(dialog().nameInput, "changed");
        press(dialog().deleteButton);
        assertNull(dialog());
        assertEquals("[1:a=A, 2:b=B, 3:c=C]", stored());
        press(row("b").shareButton);
        waitFor(() -> "b".contentEquals(dialog().nameInput.getText()));
        press(dialog().cancelButton);
        assertNull(dialog());
        waitFor(() -> stored().equals("[1:a=A, 2:c=C]"));
        assertEquals("[1:a=A, 2:c=C]", stored());
    }

    /**
     * The dialog opens with c's position 3 filled in. firstButton gives [c, a, b]; secondButton
     * then sends c to the end, restoring [a, b, c]; typing 2 and pressing thirdButton gives [a, c,
     * b].
     */
    @Test
    public void orderButtonMovesTheItemFirstLastOrToATypedPosition() {
        openWork("a", "b", "c");
        press(row("c").primaryButton);
        assertEquals("3", reorderDialog().inputField.getText().toString());
        press(reorderDialog().firstButton);
        waitFor(() -> texts().equals("[1:c, 2:a, 3:b]"));
        assertEquals("[1:c=C, 2:a=A, 3:b=B]", stored());
        press(row("c").primaryButton);
        press(reorderDialog().secondButton);
        waitFor(() -> stored().equals("[1:a=A, 2:b=B, 3:c=C]"));
        press(row("c").primaryButton);
        type(reorderDialog().inputField, "2");
        press(reorderDialog().thirdButton);
        waitFor(() -> stored().equals("[1:a=A, 2:c=C, 3:b=B]"));
        assertEquals("[1:a=A, 2:c=C, 3:b=B]", stored());
    }

    /**
     * Each step starts from the previous result: a to 0 goes last ([b, c, a]), b to -5 goes last
     * ([c, a, b]), c to 9 goes last ([a, b, c]), and x changes nothing.
     */
    @Test
    public void typedPositionsOutOfRangeOrNotANumberDoNotCrash() {
        openWork("a", "b", "c");
        String[][] steps = {{"a", "0", "[1:b=B, 2:c=C, 3:a=A]"}, {"b", "-5", "[1:c=C, 2:a=A, 3:b=B]"},
            {"c", "9", "[1:a=A, 2:b=B, 3:c=C]"}, {"a", "x", "[1:a=A, 2:b=B, 3:c=C]"}};
        for (String[] step : steps) {
            press(row(step[0]).primaryButton);
            type(reorderDialog().inputField, step[1]);
            press(reorderDialog().thirdButton);
            waitFor(() -> stored().equals(step[2]));
            assertEquals(step[2], stored());
        }
    }

    /**
     * With drag and drop on, the iconView handle shows in place of the order button. The gesture
     * starts just inside the handle's left edge and moves 1.5 row heights down in 6 steps, which
     * swaps only a and b.
     */
    @Test
    public void draggingByTheHandleReordersTheItems() {
        prefs().setDragAndDrop(true);
        openWork("a", "b", "c");
        CopyItemCardBinding first = row("a");
        assertTrue(first.iconView.isShown());
        assertFalse(first.primaryButton.isShown());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View rowA = first.getRoot();
        float x = first.iconView.getLeft() + 1;
        float y = rowA.getTop() + rowA.getHeight() / 2f;
        AppDriver.drag(list, x, y, 1.5f * rowA.getHeight(), 6);
        waitFor(() -> stored().startsWith("[1:b"));
        assertEquals("[1:b=B, 2:a=A, 3:c=C]", stored());
    }
}
