/*
 * Handles a boolean toggle from SettingsFragment by clearing the floating field of the fragment's
 * BackupViewModel.
 */
package app.permission;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import space.garrarex.app.ui.settings.SettingsFragment;

/**
 * Reacts only to false, which turns floating off; true changes nothing.
 */
public final class SettingsToggleHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final SettingsFragment fragment;

    public SettingsToggleHandler(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }

    @Override
    public Unit invoke(Boolean obj) {
        // The boxed value is unboxed here, so a null argument throws a NullPointerException;
        // otherwise the call always returns Unit.INSTANCE.
        invoke(obj.booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean enabled) {
        if (!enabled) {
            ((BackupViewModel) fragment.getViewModel()).floating.set(false);
        }
    }
}
