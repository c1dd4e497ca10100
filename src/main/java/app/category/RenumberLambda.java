package app.category;

import space.garrarex.app.ui.category.CategoryFragment$d;

import java.util.Objects;

/**
 * Lambdas of {@link space.garrarex.app.ui.category.CategoryFragment}
 **/
public final class RenumberLambda extends t.o.c.h implements t.o.b.a<t.j> {
    public final CategoryFragment$d fragment;

    public RenumberLambda(CategoryFragment$d fragment) {super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        CategoryViewModel viewModel = (CategoryViewModel) this.fragment.this$0.getViewModel();
        Objects.requireNonNull(viewModel);
        (new Thread(new RenumberRunnable(viewModel))).start();
        return t.j.a;
    }
}
