/*
 * Runs on the thread started by MoveItemLambda. It reads viewModel.category when it runs, fetches
 * that category's items from the repository, and saves all of them with new 1-based orders after
 * moving one.
 */
package app.category;

import java.util.Iterator;
import java.util.List;

import space.garrarex.app.data.models.CopyItem;

import kotlin.collections.CollectionsKt;

/**
 * Moves the item whose order equals oldOrder to the 1-based newPosition, then renumbers the category
 * 1..n.
 */
public final class MoveItemRunnable implements Runnable {
    public final CategoryViewModel viewModel;
    public final long oldOrder;
    public final long newPosition;

    public MoveItemRunnable(CategoryViewModel viewModel, long oldOrder, long newPosition) {
        this.viewModel = viewModel;
        this.oldOrder = oldOrder;
        this.newPosition = newPosition;
    }

    @Override
    public final void run() {
        CategoryViewModel viewModel = this.viewModel;
        // remove and add below change this list, so getByCategory has to return a mutable list.
        List<CopyItem> list = viewModel.repo.getByCategory(viewModel.category.getId());
        Iterator<CopyItem> iterator = list.iterator();

        Object found;
        // A linear search that stops at the first item whose order matches. Any later items with
        // the same order stay where they are.
        while(true) {
            if (iterator.hasNext()) {
                CopyItem it = iterator.next();
                if (it.getOrder() != this.oldOrder) {
                    continue;
                }

                found = it;
                break;
            }

            found = null;
            break;
        }

        CopyItem moved = (CopyItem) found;
        // When no item has oldOrder, the repository is left untouched.
        if (moved != null) {
            list.remove(moved);
            // -1 or a position past the end appends the item
            if (this.newPosition < 1L || this.newPosition > list.size()) {
                list.add(moved);
            } else list.add((int)this.newPosition - 1, moved);


            Iterator<CopyItem> orderIterator = list.iterator();
            int index = 0;
            while(orderIterator.hasNext()) {
                CopyItem item = orderIterator.next();
                int next = index + 1;
                // The index goes negative only after int overflow, which throws rather than
                // storing wrapped orders.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                item.setOrder(index + 1L);
                index = next;
            }

            // Every item of the category is written back, not only the moved one.
            this.viewModel.repo.putAll(list);
        }
    }
}
