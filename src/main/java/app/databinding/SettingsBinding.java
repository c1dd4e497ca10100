/*
 * Holds the CategoryEditViewModel that CategoryEditBinding stores in setVariable and reads for its
 * category and actions during executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.category.edit.CategoryEditViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
    public CategoryEditViewModel viewModel;
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
