/*
 * Kotlin zero-argument callback built with the categories fragment. When invoked, it reads the
 * presenter once and starts a new thread that loads every category, renumbers them and writes them
 * back. It returns Unit at once, before the new orders are stored, so callers must not expect the
 * repository to be updated when invoke returns.
 */
package app.categories;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.ui.categories.CategoriesFragment;

/**
 * Runs after a category was deleted: on a new thread, rewrites the orders of the remaining
 * categories as 1 to n in their current order, closing the gap, e.g. 1, 3, 4 become 1, 2, 3.
 */
public final class RenumberActionHandler extends Lambda<Unit> implements Function0<Unit> {
    public final CategoriesFragment fragment;

    public RenumberActionHandler(CategoriesFragment fragment) {
        // super(0) gives the Kotlin Lambda base its arity: the function takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        final CategoriesPresenter presenter = fragment.getViewModel();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Category> categories = presenter.categoryRepository.getAll();
                long order = 0L;
                for (Category category : categories) {
                    order++;
                    category.setOrder(order);
                }
                // All categories are written back in one putAll after the loop; without it the new
                // orders would exist only in the in-memory list.
                presenter.categoryRepository.putAll(categories);
            }
        }).start();
        return Unit.INSTANCE;
    }
}
