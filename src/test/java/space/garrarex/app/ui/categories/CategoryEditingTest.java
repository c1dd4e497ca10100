/*
 * Drives the categories list through Robolectric as a user would: each test seeds categories with
 * AppDriver.store, launches MainActivity, taps the list's own buttons and then checks both the
 * stored Category rows and the visible row texts. start, or showList after navigation, must run
 * first, because it fills the activity, screen and list fields that every other helper reads.
 * stored reads the presenter's repository, so order numbers are checked, while rows reads only
 * what the RecyclerView shows. Editing goes through the dialog tagged dialog_category_edit_tag and
 * reordering through dialog_reorder_tag, both found in the screen's child fragment manager.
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

import androidx.recyclerview.widget.RecyclerView;

import app.categories.CategoriesPresenter;
import app.category.edit.CategoryEditDialog;
import app.databinding.CategoryEditBinding;
import app.databinding.CategoryItemBindingImpl;
import app.databinding.CategoryListBinding;
import app.databinding.EditCardBinding;
import app.reorder.ReorderDialog;


import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.category.CategoryFragment;

/** Adding, renaming, deleting, reordering and opening categories from the list's own controls. */
@RunWith(RobolectricTestRunner.class)
public class CategoryEditingTest {
    /**
     * Filled by start or showList; every helper and test reads these, so one of those must run
     * before anything else.
     */
    private MainActivity activity;
    private CategoriesFragment screen;
    private RecyclerView list;

    /** Launches a returning user with these categories stored and waits for the rows and the unpaid answer. */
    private void start(String... names) {
        AppDriver.returningUser();
        // Categories are stored before launch in the order given, and the tests expect them
        // numbered from 1 in that order, e.g. start("Work", "Home") gives Work:1 and Home:2.
        AppDriver.store(repos -> {
            for (String name : names) {
                repos.category(name);
            }
        });
        activity = activity(launch());
        showList();
        // Waits until hasAccess reads false, so every test runs without premium and its limits
        // apply, such as the refusal of a third category.
        waitFor(() -> !screen.getParentViewModel().hasAccess.get());
    }

    /**
     * Re-reads the fragment and the list after navigating back, as the row-tap test does, instead
     * of keeping old references, then waits until at least one row is laid out.
     */
    private void showList() {
        waitFor(() -> screen(activity) instanceof CategoriesFragment);
        screen = (CategoriesFragment) screen(activity);
        list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
    }

    /** The stored categories as "name:order", in order. */
    private String stored() {
        // Lists categories in the order getAll returns them, so the text checks both sequence and
        // stored order, e.g. "[Work:1, Home:2]".
        List<String> texts = new ArrayList<>();
        for (Category category : ((CategoriesPresenter) screen.getViewModel()).categoryRepository.getAll()) {
            texts.add(category.getValue() + ":" + category.getOrder());
        }
        return texts.toString();
    }

    private List<String> rows() {
        // Reuses CategoriesScreenTest.rows on this list, so rows gives the shown names such as
        // "[Work, Home]".
        return CategoriesScreenTest.rows(list);
    }

    private CategoryItemBindingImpl row(int position) {
        // Only rows the RecyclerView has laid out have a view holder, so the position must be on
        // screen; the cast reaches the row's buttons through its generated binding.
        return (CategoryItemBindingImpl) ((app.base.adapter.BindingViewHolder) list.findViewHolderForAdapterPosition(position)).binding;
    }

    private CategoryEditDialog editDialog() {
        // Looked up by tag on every call, so it gives null once the dialog is removed; editor then
        // fails, which means it may only be called while the dialog is open.
        return (CategoryEditDialog) screen.getChildFragmentManager().findFragmentByTag("dialog_category_edit_tag");
    }

    private void tapAdd() {
        tap(((CategoryListBinding) screen.getBinding()).thumbView);
    }

    private CategoryEditBinding editor() {
        return (CategoryEditBinding) editDialog().getBinding();
    }

    /**
     * Add opens the editor in create mode, with the create_category title and the delete button
     * gone; saving Home after Work gives it order 2 and closes the dialog.
     */
    @Test
    public void addButtonStoresANewCategoryAtTheEnd() {
        start("Work");
        tapAdd();
        assertEquals(activity.getString(R.string.create_category), editor().titleText.getText().toString());
        assertEquals(View.GONE, editor().deleteButton.getVisibility());
        type(editor().nameField, "Home");
        tap(editor().saveButton);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("[Work:1, Home:2]", stored());
        assertEquals("[Work, Home]", rows().toString());
        // The dialog counts as closed whether it has left the fragment manager or is only no
        // longer added.
        assertTrue(editDialog() == null || !editDialog().isAdded());
    }

    /**
     * With two categories and no premium, saving a third stores nothing; the latest dialog shows
     * the get_premium_hint text exactly once while the edit dialog stays open behind it.
     */
    @Test
    public void withoutPremiumAThirdCategoryIsRefusedAndPremiumOffered() {
        start("Work", "Home");
        tapAdd();
        type(editor().nameField, "Fun");
        tap(editor().saveButton);
        assertEquals("[Work:1, Home:2]", stored());
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(found, activity.getString(R.string.get_premium_hint), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && found.size() == 1);
        assertTrue(editDialog().isAdded() && editDialog().getDialog().isShowing());
    }

    /**
     * The row's closeButton opens the editor filled with that row's name and the edit_category
     * title; the renamed category keeps its order 2.
     */
    @Test
    public void editButtonRenamesTheCategory() {
        start("Work", "Home");
        tap(row(1).closeButton);
        waitFor(() -> editor().nameField.getText().toString().equals("Home"));
        assertEquals(activity.getString(R.string.edit_category), editor().titleText.getText().toString());
        type(editor().nameField, "House");
        tap(editor().saveButton);
        waitFor(() -> rows().contains("House"));
        assertEquals("[Work:1, House:2]", stored());
        assertEquals("[Work, House]", rows().toString());
    }

    /**
     * Deleting Work at order 1 shifts the rest down, Home from 2 to 1 and Fun from 3 to 2, so no
     * gap is left.
     */
    @Test
    public void deleteButtonRemovesTheCategoryAndRenumbersTheRest() {
        start("Work", "Home", "Fun");
        tap(row(0).closeButton);
        waitFor(() -> editor().deleteButton.getVisibility() == View.VISIBLE);
        tap(editor().deleteButton);
        waitFor(() -> rows().toString().equals("[Home, Fun]"));
        assertEquals("[Home:1, Fun:2]", stored());
    }

    /** Taps the row's order button; gives the reorder dialog it opens. */
    private EditCardBinding reorder(int position) {
        tap(row(position).actionButton);
        ReorderDialog dialog = (ReorderDialog) screen.getChildFragmentManager().findFragmentByTag("dialog_reorder_tag");
        return (EditCardBinding) dialog.getBinding();
    }

    /**
     * The dialog for A opens with its position 1 filled in; secondButton sends A to the end ([B,
     * A]), firstButton on row 1 brings it back to the front, and typing 2 then thirdButton moves
     * it to position 2 again.
     */
    @Test
    public void orderButtonMovesTheCategoryFirstLastOrToATypedPosition() {
        start("A", "B");
        EditCardBinding dialog = reorder(0);
        assertEquals("1", dialog.inputField.getText().toString());
        tap(dialog.secondButton);
        waitFor(() -> rows().toString().equals("[B, A]"));
        assertEquals("[B:1, A:2]", stored());
        tap(reorder(1).firstButton);
        waitFor(() -> rows().toString().equals("[A, B]"));
        dialog = reorder(0);
        type(dialog.inputField, "2");
        tap(dialog.thirdButton);
        waitFor(() -> rows().toString().equals("[B, A]"));
        assertEquals("[B:1, A:2]", stored());
    }

    /**
     * A non-numeric entry leaves A:1, B:2 as they were, so the test idles rather than waiting for
     * a change; position 9 with only two categories puts A last, giving B:1, A:2.
     */
    @Test
    public void aTypedTextThatIsNoNumberChangesNothingAndAPositionPastTheEndAppends() {
        start("A", "B");
        EditCardBinding dialog = reorder(0);
        type(dialog.inputField, "first");
        tap(dialog.thirdButton);
        AppDriver.idle();
        assertEquals("[A:1, B:2]", stored());
        dialog = reorder(0);
        type(dialog.inputField, "9");
        tap(dialog.thirdButton);
        waitFor(() -> stored().equals("[B:1, A:2]"));
        assertEquals("[B:1, A:2]", stored());
    }

    @Test
    public void draggingARowByItsHandleMovesIt() {
        // The handle must show before launch can be dragged, so drag and drop is switched on
        // first.
        AppDriver.prefs().setDragAndDrop(true);
        start("A", "B");
        View handle = row(0).iconView;
        assertEquals(View.VISIBLE, handle.getVisibility());
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row(0).getRoot().getTop() + row(0).getRoot().getHeight() / 2f;
        float step = row(0).getRoot().getHeight() / 2f;
        // Starts at the handle's centre in row 0 and moves four half-row steps, two row heights,
        // in 4 moves, enough to carry A below B.
        AppDriver.drag(list, x, y, 4 * step, 4);
        waitFor(() -> rows().toString().equals("[B, A]"));
        assertEquals("[B:1, A:2]", stored());
    }

    /**
     * One category plus one item stored under category id 0 gives two rows: the uncategorized row
     * first, without a closeButton, then Work. Tapping a title opens CategoryFragment with that
     * category's id in the categoryId argument; the uncategorized row passes 0.
     */
    @Test
    public void tappingARowOpensItsCategoryAndUncategorizedOpensZero() {
        AppDriver.returningUser();
        long[] work = new long[1];
        AppDriver.store(repos -> {
            work[0] = repos.category("Work").getId();
            repos.item(0, "Loose", "note");
        });
        activity = activity(launch());
        showList();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, row(0).closeButton.getVisibility());
        tap(row(1).titleText);
        assertTrue(screen(activity) instanceof CategoryFragment);
        assertEquals(work[0], screen(activity).requireArguments().getLong("categoryId"));
        activity.onBackPressed();
        showList();
        tap(row(0).titleText);
        assertEquals(0L, screen(activity).requireArguments().getLong("categoryId"));
    }
}
