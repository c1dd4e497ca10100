/*
 * Abstract binding base that only holds a ReorderViewModel in mViewModel, which EditCardBinding
 * sets through variable id 25 and reads in f().
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reorder.ReorderViewModel;

public abstract class SimpleBindingBase extends ViewDataBinding {
    // variables
    public ReorderViewModel mViewModel;

    public SimpleBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
