/*
 * Abstract binding base for a copy-item view: it keeps the iconView passed to its constructor,
 * holds public fields for three actions, a selection flag, the item and a label, and declares the
 * setters that a subclass such as CopyItemRowBinding implements by storing into these fields and
 * marking them dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import space.garrarex.app.data.models.CopyItem;

public abstract class CopyItemBindingBase extends ViewDataBinding {
    // variables
    public r.b.j.a mStartAction;
    public r.b.j.a mEndAction;
    public r.b.j.a mRightAction;
    public Boolean mSelected;
    public CopyItem mItem;
    public String mLabel;
    // views
    public final ImageView iconView;

    public CopyItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setFooterAction(r.b.j.a action);

    public abstract void setRightAction(r.b.j.a action);

    public abstract void setLabel(String label);

    public abstract void setLeftAction(r.b.j.a action);

    public abstract void setItem(CopyItem item);

    public abstract void setSelected(Boolean selected);
}
