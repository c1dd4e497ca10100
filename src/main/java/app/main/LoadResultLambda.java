/*
 * Callback for a Boolean load result that marks the MainViewModel as loaded. A non-null value sets
 * hasAccess from it and calls maybeSync. Null sets hasAccess to false and posts showDialogEvent.
 */
package app.main;

public final class LoadResultLambda extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {

    public final MainViewModel viewModel;

    @Override
    public kotlin.Unit invoke(Boolean value) {
        Boolean it = (Boolean) value;

        MainViewModel viewModel = this.viewModel;
        // loaded is set before maybeSync is called, because maybeSync does nothing until loaded is
        // true.
        viewModel.loaded = true;
        if (it != null) {
            viewModel.hasAccess.e(it.booleanValue());
            this.viewModel.maybeSync();
        } else {
            viewModel.hasAccess.e(false);
            this.viewModel.showDialogEvent.setValue(null);
        }

        return kotlin.Unit.INSTANCE;
    }

    public LoadResultLambda(MainViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
