package app.category;

import java.util.Objects;

import space.garrarex.app.ui.category.CategoryFragment$e;

import t.o.b.p_2;

/**
 * Lambdas of {@link space.garrarex.app.ui.category.CategoryFragment}
 **/
public final class MoveItemLambda extends t.o.c.h implements p_2<Long, Long, t.j> {

    public final CategoryFragment$e fragment;

    public MoveItemLambda(CategoryFragment$e fragment) {super(2);
        this.fragment = fragment;
    }

    @Override
    public Object e(Object p1, Object p2) {
        // p1 is later matched against item orders, not item ids, by MoveItemRunnable.
        long itemId = ((Number)p1).longValue();
        long position = ((Number)p2).longValue();
        CategoryViewModel viewModel = (CategoryViewModel) this.fragment.this$0.getViewModel();
        Objects.requireNonNull(viewModel);
        // Each move starts its own thread. Two quick moves can run at once on the same category.
        new Thread(new MoveItemRunnable(viewModel, itemId, position)).start();
        return t.j.a;
    }
}
