/*
 * Runs when the reorder dialog returns the chosen order and position. On a fresh thread it reads
 * every stored category, moves one, renumbers them all and saves them, and it returns before the
 * save is done. The screen updates through its own query subscription, not through this code.
 */
package app.categories;

import java.util.List;

import kotlin.Unit;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.ui.categories.CategoriesFragment;

import kotlin.jvm.functions.Function2;

/**
 * Result of the reorder dialog for a category: on a new thread, moves the category whose order
 * equals the first argument to the 1-based position given second (-1 or past the end appends it),
 * then renumbers every category from 1.
 */
public final class MoveCategoryHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function2<Long, Long, Unit> {
    public final CategoriesFragment fragment;

    public MoveCategoryHandler(CategoriesFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Long order, Long position) {
        final CategoriesPresenter presenter = fragment.getViewModel();
        // Kotlin passes boxed Longs; they are unboxed here on the calling thread, so the worker
        // reads plain values.
        final long oldOrder = ((Number) order).longValue();
        final long newPosition = ((Number) position).longValue();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The returned list must be mutable, because the move below removes from it and
                // inserts into it.
                List<Category> categories = presenter.categoryRepository.getAll();
                Category moved = null;
                for (Category category : categories) {
                    // If several categories share the order, only the first one is moved.
                    if (category.getOrder() == oldOrder) {
                        moved = category;
                        break;
                    }
                }
                // With no matching category nothing is saved.
                if (moved != null) {
                    categories.remove(moved);
                    // Bounds are checked after the removal. Example: A1, B2, C3 with order 3 and
                    // position 1 removes C and inserts it at index 0, giving C, A, B; position 5
                    // or -1 would append it.
                    if (newPosition < 1L || newPosition > categories.size()) {
                        categories.add(moved);
                    } else {
                        categories.add((int) newPosition - 1, moved);
                    }
                    long index = 0L;
                    for (Category category : categories) {
                        index++;
                        // Renumbering from 1 also closes any gaps or duplicates already present in
                        // the stored orders.
                        category.setOrder(index);
                    }
                    presenter.categoryRepository.putAll(categories);
                }
            }
        }).start();
        return Unit.INSTANCE;
    }
}
