/*
 * Tests the category and copy-item repositories against an ObjectBox store, opened before each
 * test and closed after it. Helpers build entities and flatten lists into short strings, so the
 * stored order and values can be compared in one assertion. firstValue turns the asynchronous
 * ObjectBoxLiveData into a plain list by observing it and spinning the main looper until a value
 * arrives.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import org.robolectric.RuntimeEnvironment;

import app.data.prefs.BoxStoreHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CopyItem;

/** The repositories on a real ObjectBox store. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
    private BoxStoreHolder holder;
    private CategoryRepositoryImpl categories;
    private CopyItemRepositoryImpl items;

    @Before
    public void openStore() {
        holder = new BoxStoreHolder(RuntimeEnvironment.getApplication(), "garrarex-19");
        categories = new CategoryRepositoryImpl(holder);
        items = new CopyItemRepositoryImpl(holder);
    }

    @After
    public void closeStore() {
        // The store must be closed after every test so the next setup can open it again.
        holder.boxStore.close();
    }

    private static Category category(String value, long order) {
        Category category = new Category();
        category.setValue(value);
        category.setOrder(order);
        return category;
    }

    private static CopyItem item(long categoryId, String title, String value) {
        CopyItem item = new CopyItem();
        item.setCategoryId(categoryId);
        item.setTitle(title);
        item.setValue(value);
        return item;
    }

    private static String values(List<Category> list) {
        StringBuilder sb = new StringBuilder();
        // Each category prints as its value followed by its order, e.g. Work1, separated by
        // spaces.
        for (Category c : list) sb.append(c.getValue()).append(c.getOrder()).append(' ');
        return sb.toString().trim();
    }

    private static String titles(List<CopyItem> list) {
        StringBuilder sb = new StringBuilder();
        for (CopyItem i : list) sb.append(i.getTitle()).append(' ');
        return sb.toString().trim();
    }

    /** The first list an ObjectBoxLiveData delivers to an observer. */
    private static <T> List<T> firstValue(LiveData<List<T>> liveData) {
        // The observer does nothing, but it makes the LiveData active, which is what starts its
        // query.
        Observer<List<T>> observer = value -> { };
        liveData.observeForever(observer);
        long end = System.currentTimeMillis() + 5000;
        // The loop runs the main looper and yields until the background result has been posted,
        // with a five-second limit.
        while (liveData.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        liveData.removeObserver(observer);
        // Returns null if the limit passes with no value.
        return liveData.getValue();
    }

    @Test
    public void categoriesAreStoredAndListedByOrder() {
        categories.put(category("Work", 0));
        categories.put(category("Home", 0));
        Category first = category("First", 0);
        categories.insert(first);
        assertEquals(0, first.getOrder());
        // put numbers after the highest order; insert keeps the order it is given
        assertEquals("First0 Work1 Home2", values(categories.getAll()));
        assertEquals("First0 Work1 Home2", values(categories.query().find()));
        assertEquals(3, categories.count());
        // replace strips First's order 0 so only the value is compared.
        assertEquals("First", values(firstValue(categories.findById(first.getId()))).replace("0", ""));

        categories.remove(first);
        // Removing does not renumber: Work and Home keep 1 and 2.
        assertEquals("Work1 Home2", values(categories.getAll()));
        categories.clear();
        assertEquals(0, categories.count());
        assertTrue(categories.getAll().isEmpty());
    }

    @Test
    public void searchNarrowsCategoriesByValue() {
        categories.put(category("Work", 0));
        categories.put(category("Home", 0));
        // The title parameter filters by substring, so "or" keeps only Work and an empty string
        // keeps all.
        assertEquals("Work1", values(categories.query().setParameter("title", "or").find()));
        assertEquals("Work1 Home2", values(categories.query().setParameter("title", "").find()));
    }

    @Test
    public void itemsAreStoredPerCategoryAndInTheGlobalOrder() {
        items.put(item(1, "a", "x"));
        items.put(item(2, "b", "y"));
        items.put(item(1, "c", "z"));
        items.put(item(0, "d", "w"));
        // per category by order, 0 is uncategorized, -1 is every item by orderGlobal
        assertEquals("a c", titles(items.queryByCategory(1).find()));
        assertEquals("d", titles(items.queryByCategory(0).find()));
        assertEquals("a b c d", titles(items.queryByCategory(-1).find()));
        // c is the second item of category 1, so it gets order 2.
        assertEquals(2, items.getByCategory(1).get(1).getOrder());
        // The third item overall gets orderGlobal 3, so global numbering also starts at 1.
        assertEquals(3, items.getByCategory(-1).get(2).getOrderGlobal());
        assertEquals(2, items.countByCategory(1));
        assertEquals(4, items.countByCategory(-1));

        assertEquals("c", titles(firstValue(items.findById(items.getByCategory(1).get(1).getId()))));
        CopyItem c = items.getByCategory(1).get(1);
        items.remove(c);
        assertEquals("a", titles(items.queryByCategory(1).find()));
        items.clear();
        assertEquals(0, items.countByCategory(-1));
    }

    @Test
    public void searchMatchesTitleOrValue() {
        items.put(item(1, "Address", "Main street"));
        items.put(item(1, "Phone", "555 1234"));
        items.put(item(1, null, "phone at work"));
        // The match ignores case and takes title or value, so the item with a null title matches
        // on its value and prints as null.
        assertEquals("Phone null", titles(items.queryByCategory(1).setParameter("title", "phone")
                .setParameter("value", "phone").find()));
        // Category -1 searches every item, and "street" matches Address only through its value.
        assertEquals("Address", titles(items.queryByCategory(-1).setParameter("title", "street")
                .setParameter("value", "street").find()));
    }

    @Test
    public void putAllKeepsGivenOrders() {
        CopyItem a = item(3, "a", "1");
        a.setOrder(5);
        CopyItem b = item(3, "b", "2");
        b.setOrder(2);
        items.putAll(Arrays.asList(a, b));
        // putAll keeps the orders 5 and 2, and listing sorts them ascending, so b comes before a.
        assertEquals("b a", titles(items.getByCategory(3)));
        categories.putAll(Arrays.asList(category("x", 4), category("y", 3)));
        // The same holds for categories: y with order 3 lists before x with order 4.
        assertEquals("y3 x4", values(categories.getAll()));
    }
}
