/*
 * Abstract base for bindings driven by a CopyItemEditViewModel in mViewModel. QuickNoteEditBinding
 * sets this field from setVariable and reads it in executeBindings and its inverse listeners.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.copyitem.edit.CopyItemEditViewModel;

public abstract class TextInputBinding extends ViewDataBinding {

    public CopyItemEditViewModel mViewModel;

    public TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInputLayout inputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
