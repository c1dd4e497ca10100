/*
 * Two-argument Kotlin function for CategoryFragment. It takes an item's order and a 1-based target
 * position, and runs MoveItemRunnable on a new thread so the repository work stays off the
 * caller's thread.
 */
package app.category;

import java.util.Objects;

import space.garrarex.app.ui.category.CategoryFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambdas of {@link space.garrarex.app.ui.category.CategoryFragment}
 **/
public final class MoveItemLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements Function2<Long, Long, kotlin.Unit> {

    public final CategoryFragment fragment;

    public MoveItemLambda(CategoryFragment fragment) {super(2);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke(Long order, Long newPosition) {
        // The order is later matched against item orders, not item ids, by MoveItemRunnable.
        long oldOrder = ((Number)order).longValue();
        long position = ((Number)newPosition).longValue();
        CategoryViewModel viewModel = this.fragment.getViewModel();
        // A missing view model fails here, on the caller's thread, before any thread starts.
        Objects.requireNonNull(viewModel);
        // Each call starts its own thread and returns Unit at once, before the move has been
        // stored.
        new Thread(new MoveItemRunnable(viewModel, oldOrder, position)).start();
        return kotlin.Unit.INSTANCE;
    }
}
