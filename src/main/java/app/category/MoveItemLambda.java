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
    public kotlin.Unit invoke(Long p1, Long p2) {
        // p1 is later matched against item orders, not item ids, by MoveItemRunnable.
        long oldOrder = ((Number)p1).longValue();
        long position = ((Number)p2).longValue();
        CategoryViewModel viewModel = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // Each move starts its own thread. Two quick moves can run at once on the same category.
        new Thread(new MoveItemRunnable(viewModel, oldOrder, position)).start();
        return kotlin.Unit.INSTANCE;
    }
}
