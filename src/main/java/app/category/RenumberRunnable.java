/*
 * Background task that reloads the current category's items and rewrites their orders as 1 to n in
 * the order getByCategory returns them. For example, three items holding 1, 3 and 4 get 1, 2 and
 * 3. It then saves the whole list.
 */
package app.category;

import java.util.List;

import space.garrarex.app.data.models.CopyItem;

import kotlin.collections.CollectionsKt;

public final class RenumberRunnable implements Runnable {

    public final CategoryViewModel viewModel;

    public RenumberRunnable(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        CategoryViewModel viewModel = this.viewModel;
        List<CopyItem> list = viewModel.repo.getByCategory(viewModel.category.getId());
        int order = 0;
        for(Object item : list){
            int next = order + 1;
            // The order goes negative only after int overflow, which throws rather than storing
            // wrapped orders.
            if (order < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            ((CopyItem) item).setOrder(order + 1L);
            order = next;
        }
        // All items of the category are saved, including those whose order did not change.
        this.viewModel.repo.putAll(list);
    }
}
