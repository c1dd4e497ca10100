/*
 * Kotlin one-argument callback that receives the permission answer and, when it is false, switches
 * floating off in both stored and live state.
 */
package app.categories;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import space.garrarex.app.ui.categories.CategoriesFragment;

/**
 * Answer of the background-permission check after the floating button was turned on: false (the
 * user cancelled) turns it off again; true changes nothing.
 */
public final class SwitchToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final CategoriesFragment fragment;

    public SwitchToggleHandler(CategoriesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (!granted) {
            CategoriesPresenter presenter = fragment.getViewModel();
            // The preference is cleared for later starts and floatingState for the current screen,
            // so both agree again.
            presenter.preferences.setFloating(false);
            presenter.floatingState.set(false);
        }
        return Unit.INSTANCE;
    }
}
