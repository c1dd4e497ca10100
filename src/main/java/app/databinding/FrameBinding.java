/*
 * Binds a layout that is just one FrameLayout container and uses no variables. invalidateAll sets
 * its single bit 0x2, and executeBindings only clears the flags because there is nothing to
 * refresh.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.main.MainViewModel;

import space.garrarex.app.R;

public class FrameBinding extends BaseBinding {
    public final FrameLayout container;
    public long dirtyFlags = -1L;
    public FrameBinding(o.j.e bindingComponent, View mRoot) {
        // One slot holds the tagged root container, so no sparse ids are needed.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 1, null, null));
    }

    private FrameBinding(o.j.e bindingComponent, View mRoot, Object[] bindings) {
        // Zero local fields, so onFieldChange always returns false.
        super(bindingComponent, mRoot, 0);
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepting id 25 returns true so the caller treats the variable as set. No field stores
        // it and no rebind is requested.
        boolean variableSet;
        if (25 == variableId) {
            // the layout binds nothing from the view model, it is only type-checked
            MainViewModel viewModel = (MainViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
