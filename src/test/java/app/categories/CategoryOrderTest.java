/*
 * Checks the list screen's reordering handlers against the store. Each test stores three
 * categories named A, B and C before launch and drives a handler bound to the shown
 * CategoriesFragment. It then reads the stored orders back through the screen's presenter
 * repository. Store writes land from background work, so each result is awaited with
 * AppDriver.waitFor before the assertion.
 */
package app.categories;

import static org.junit.Assert.assertEquals;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.garrarex.app.AppDriver;
import space.garrarex.app.data.models.Category;
import space.garrarex.app.ui.categories.CategoriesFragment;

/** Moving a category to another position and renumbering after a delete, as the list screen runs them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryOrderTest {

    /** Opens the list over categories A, B and C stored with the given orders. */
    private static CategoriesFragment launchWithOrders(long a, long b, long c) {
        // The returning-user setup skips the tutorial, so the launch lands on the list screen.
        AppDriver.returningUser();
        AppDriver.store(repos -> {
            String name = "A";
            for (long order : new long[] {a, b, c}) {
                Category category = new Category();
                category.setValue(name);
                category.setOrder(order);
                repos.categories.put(category);
                // Steps the one-letter name to the next character, giving A, B and C for the three
                // orders.
                name = String.valueOf((char) (name.charAt(0) + 1));
            }
        });
        return (CategoriesFragment) screen(activity(launch()));
    }

    /** The stored categories by order, e.g. "A1 B2 C3". */
    private static String orders(CategoriesFragment fragment) {
        StringBuilder text = new StringBuilder();
        for (Category category : ((CategoriesPresenter) fragment.getViewModel()).categoryRepository.getAll()) {
            text.append(text.length() > 0 ? " " : "").append(category.getValue()).append(category.getOrder());
        }
        return text.toString();
    }

    private static void expect(CategoriesFragment fragment, String expected) {
        // Waiting first lets the handler's store write land; the assertion then reports the actual
        // text if the five-second wait ran out.
        waitFor(() -> orders(fragment).equals(expected));
        assertEquals(expected, orders(fragment));
    }

    @Test
    public void moveTakesTheCategoryOfAnOrderToAPositionAndRenumbers() {
        CategoriesFragment fragment = launchWithOrders(1, 5, 9);
        // No category has order 99, so nothing moves. Idle plus a direct assert is used here
        // because expect would pass at once on the unchanged text.
        new MoveCategoryHandler(fragment).invoke(99L, 1L);
        idle();
        assertEquals("A1 B5 C9", orders(fragment));
        new MoveCategoryHandler(fragment).invoke(9L, 2L);
        // C (order 9) goes to position 2 and B is pushed to 3, while the gapped orders 1, 5, 9
        // become 1, 2, 3.
        expect(fragment, "A1 C2 B3");
        // Positions below 1 and above the count both end in the last place: here A goes from first
        // to last, and below C does the same.
        new MoveCategoryHandler(fragment).invoke(1L, -1L);
        expect(fragment, "C1 B2 A3");
        new MoveCategoryHandler(fragment).invoke(1L, 10L);
        expect(fragment, "B1 A2 C3");
    }

    @Test
    public void renumberAfterDeleteClosesTheGap() {
        CategoriesFragment fragment = launchWithOrders(1, 3, 4);
        // Orders 1, 3, 4 have a gap at 2; renumbering keeps the sequence and makes them 1, 2, 3.
        new RenumberActionHandler(fragment).invoke();
        expect(fragment, "A1 B2 C3");
    }
}
