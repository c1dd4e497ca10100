/*
 * Binds a label row: a title text and one action button inside a container. The action (id 13) and
 * label (id 22) arrive through setVariable, each setting a dirty bit and requesting a rebind.
 * executeBindings passes the label to o.g.b.c.T for the title and the action to
 * AppExtensionsKt.setOnClick for the button. Nothing is observed, so only setVariable or
 * invalidateAll causes a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import space.garrarex.app.R;
import app.AppExtensionsKt;

public class LabelBindingImpl extends LabelBinding {

    public final Button actionButton;
    public final LinearLayout container;
    public final TextView titleText;
    /**
     * Bits: 0x1 action, 0x2 label, 0x4 full refresh.
     */
    public long mDirtyFlags = -1L;

    public LabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private LabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == (variableId)) {
            this.action = (r.b.j.a) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(13);
            requestRebind();
        } else if (22 == (variableId)) {
            this.label = (String) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields (count 0 in the constructor), so no field change ever
        // causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        r.b.j.a actionLocalVariable = action;
        String labelLocalVariable = label;
        // Each view reruns only for its own bit or a full refresh. For example, setting only the
        // label (0x2) updates the title and leaves the button's click setup alone.
        if ((dirtyFlags & 0x6L) != 0) {
            o.g.b.c.T(this.titleText, labelLocalVariable);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            AppExtensionsKt.setOnClick(this.actionButton, actionLocalVariable);
        }
    }
}
