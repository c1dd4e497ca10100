/*
 * Builds a new ColorPickerViewModel on each get(), then sets its base class's sharedPrefsProvider
 * from the injected AppPreferences provider, because the view model's constructor takes no
 * arguments.
 */
package app.garrarex.ui.colorpicker;

import app.base.BaseViewModel;
import app.data.prefs.AppPreferences;

import javax.inject.Provider;

public final class ColorPickerViewModelFactory implements Provider {
    public final Provider<AppPreferences> provider;
    @Override
    public Object get() {
        BaseViewModel viewModel = new ColorPickerViewModel();
        viewModel.sharedPrefsProvider = this.provider.get();
        return viewModel;
    }
    public ColorPickerViewModelFactory(Provider<AppPreferences> provider) {
        this.provider = provider;
    }
}
