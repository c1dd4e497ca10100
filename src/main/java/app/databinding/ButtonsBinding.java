/*
 * Binds six plain variables into a two-column layout. Title and description go to the two text
 * views; value and leftCallback set the first button's text and click; subtitle and rightCallback
 * set the second button's text and click. Nothing is observed, so every change comes through
 * setVariable, which sets one dirty bit per variable and requests a rebind. executeBindings then
 * redraws only the views whose bits are set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.AppExtensionsKt;

import space.garrarex.app.R;

public class ButtonsBinding extends ItemBinding {
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView secondText;
    public final Button firstButton;
    public final Button secondButton;
    /**
     * Bits are 0x1 value, 0x2 subtitle, 0x4 title, 0x8 rightCallback, 0x10 leftCallback, 0x20
     * description and 0x40 full invalidation.
     */
    public long dirtyFlags = -1L;
    public ButtonsBinding(o.j.e bindingComponent, View mRoot) {
        // With a null sparse array, all five views must carry binding tags, and slot 0 is the root
        // container.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 5, null, null));
    }

    private ButtonsBinding(o.j.e bindingComponent, View mRoot, Object[] bindings) {
        // Zero local fields means no observable is registered, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, mRoot, 0);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.firstText = ((TextView) bindings[1]);
        this.firstText.setTag(null);
        this.secondText = ((TextView) bindings[2]);
        this.secondText.setTag(null);
        this.firstButton = ((Button) bindings[3]);
        this.firstButton.setTag(null);
        this.secondButton = ((Button) bindings[4]);
        this.secondButton.setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a full invalidation rewrites all
            // six targets.
            dirtyFlags = 0x40L;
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
        if (18 == variableId) {
            this.value = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(18);
            requestRebind();
        }
        else if (11 == variableId) {
            this.subtitle = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(11);
            requestRebind();
        }
        else if (23 == variableId) {
            this.title = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(23);
            requestRebind();
        }
        else if (14 == variableId) {
            this.rightCallback = (r.b.j.a) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(14);
            requestRebind();
        }
        else if (15 == variableId) {
            this.leftCallback = (r.b.j.a) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(15);
            requestRebind();
        }
        else if (10 == variableId) {
            this.description = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(10);
            requestRebind();
        } else {
            // An unknown id returns false without touching dirtyFlags or requesting a rebind.
            return false;
        }
        return true;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String value = this.value;
        String subtitle = this.subtitle;
        String title = this.title;
        r.b.j.a rightCallback = this.rightCallback;
        r.b.j.a leftCallback = this.leftCallback;
        String description = this.description;
        // Each mask pairs one variable bit with 0x40. Example: setVariable(14, callback) sets 0x8,
        // so only the 0x48 test passes and only the second button's click handler is rebound.
        if ((dirtyFlags & 0x44L) != 0L) {
            o.g.b.c.T(this.firstText, title);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            o.g.b.c.T(this.secondText, description);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            AppExtensionsKt.setOnClick(this.firstButton, leftCallback);
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            o.g.b.c.T(this.firstButton, value);
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            AppExtensionsKt.setOnClick(this.secondButton, rightCallback);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            o.g.b.c.T(this.secondButton, subtitle);
        }
    }
}
