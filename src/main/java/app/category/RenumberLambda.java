/*
 * Zero-argument Kotlin function for CategoryFragment that starts RenumberRunnable on a new thread
 * and returns at once.
 */
package app.category;

import space.garrarex.app.ui.category.CategoryFragment;

import java.util.Objects;

/**
 * Lambdas of {@link space.garrarex.app.ui.category.CategoryFragment}
 **/
public final class RenumberLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final CategoryFragment fragment;

    public RenumberLambda(CategoryFragment fragment) {super(0);
        this.fragment = fragment;
    }

    @Override
    public kotlin.Unit invoke() {
        CategoryViewModel viewModel = this.fragment.getViewModel();
        // A missing view model fails here, before the thread starts.
        Objects.requireNonNull(viewModel);
        (new Thread(new RenumberRunnable(viewModel))).start();
        return kotlin.Unit.INSTANCE;
    }
}
