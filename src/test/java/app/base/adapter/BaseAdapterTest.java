/*
 * Checks that the adapter base turns changes in its current ObservableArrayList into the matching
 * RecyclerView range events. When it is handed a new list, it stops listening to the old one. The
 * observer records each event as text so that the exact sequence can be compared.
 */
package app.base.adapter;

import static org.junit.Assert.assertEquals;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import app.categories.CategoriesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import space.garrarex.app.data.models.Category;

/** The list adapter base follows the list it was handed, and only that one. */
public class BaseAdapterTest {

    @Test
    public void adapterFollowsItsList() {
        CategoriesAdapter adapter = new CategoriesAdapter();
        List<String> got = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                got.add("insert " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                got.add("remove " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                got.add("change " + start + "+" + count);
            }
        });
        ObservableArrayList<Category> old = new ObservableArrayList<>();
        ObservableArrayList<Category> items = new ObservableArrayList<>();
        adapter.setItems(old);
        // Switching lists must drop the callback on old; the later old.add proves this by
        // producing no event.
        adapter.setItems(items);
        items.add(new Category());
        items.add(new Category());
        items.set(1, new Category());
        items.remove(0);
        old.add(new Category());
        // Trace: add at 0 gives insert 0+1, add at 1 gives insert 1+1, set(1) gives change 1+1,
        // remove(0) gives remove 0+1, and old.add gives nothing.
        assertEquals("[insert 0+1, insert 1+1, change 1+1, remove 0+1]", got.toString());
        // Two added and one removed leaves one row, counted from the current list.
        assertEquals(1, adapter.getItemCount());
    }
}
