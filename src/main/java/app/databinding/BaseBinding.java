/*
 * Abstract base that only forwards the component, root view and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
