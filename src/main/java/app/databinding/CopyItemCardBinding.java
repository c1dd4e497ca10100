/*
 * Binds a CopyItem card layout. Each setter stores its value, ORs one bit into mDirtyFlags and
 * calls d and v; f() takes and clears the flags under the object lock and writes only the views
 * whose bits are set. The bits are 1 item, 2 icon action, 4 favorite, 8 text, 0x10 share action,
 * 0x20 click listener and 0x40 full rebind from m(). y() routes numeric variable ids to the
 * setters, and s() turns a change in the observed item into bit 1.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.AppExtensionsKt;

import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;

public class CopyItemCardBinding extends CopyItemBinding {

    // views
    public final LinearLayout container;
    public final Button primaryButton;
    public final TextView priceText;
    public final ImageButton shareButton;
    // state
    public long mDirtyFlags = -1L;
    // methods

    public CopyItemCardBinding(o.j.e bindingComponent, View root) {
        this(bindingComponent, root, r(bindingComponent, root, 5, null, null));
    }

    private CopyItemCardBinding(o.j.e bindingComponent, View root, Object[] bindings) {
        // Local field count 1 fits the one observed field, the item under id 0 in s(); slot 1 of
        // the array becomes iconView.
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.primaryButton = (Button) bindings[2];
        this.primaryButton.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.shareButton = (ImageButton) bindings[4];
        this.shareButton.setTag(null);
        this.iconView.setTag(null);
        // Views are assigned before m() because the full bind it schedules makes f() read every
        // one of them.
        root.setTag(R.id.dataBinding, this);
        m();
    }

    @Override
    public void f() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setter running during this pass sets its bit again,
        // so its value is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        r.b.j.a iconAction = mStartAction;
        CopyItem item = mItem;
        Boolean favorite = mFavorite;
        String itemOrderString = null;
        String text = mText;
        r.b.j.a clickListener = mClickListener;
        r.b.j.a endAction = mEndAction;
        // Each mask joins one variable bit with 0x40, so after m() the flags are 0x40, 0x42 & 0x40
        // is nonzero, and every view block below runs.
        long dirtyFlagsIconAction = 0x42L & dirtyFlags;
        long dirtyFlagsItem = 0x41L & dirtyFlags;
        if (dirtyFlagsItem != 0L) {
            long itemOrder;
            if (item != null) {
                itemOrder = item.getOrder();
            } else {
                // A null item shows order 0; an order of 12 becomes the string "12".
                itemOrder = 0L;
            }
            itemOrderString = "" + itemOrder;
        }
        long dirtyFlagsFavorite = 0x44L & dirtyFlags;
        // Outside a favorite or rebind pass this stays false, but it is then never applied because
        // the visibility block tests the same bits.
        boolean primaryButtonVisible = dirtyFlagsFavorite != 0L ? !ViewDataBinding.w(favorite) : false;
        long dirtyFlagsText = dirtyFlags & 0x48L;
        long dirtyFlagsEndAction = dirtyFlags & 0x60L;
        // 0x50 selects the share action bit: the action given to setShareAction is held in
        // mClickListener and becomes primaryButton's click handler.
        if ((dirtyFlags & 0x50L) != 0L) {
            AppExtensionsKt.setOnClick(this.primaryButton, clickListener);
        }
        if (dirtyFlagsItem != 0L) {
            o.g.b.c.T(this.primaryButton, itemOrderString);
        }
        if (dirtyFlagsFavorite != 0L) {
            AppExtensionsKt.setVisible(this.primaryButton, primaryButtonVisible);
            AppExtensionsKt.setVisible(this.iconView, favorite);
        }
        // Bit 0x20 comes from setClickListener, whose action is held in mEndAction and attached to
        // priceText.
        if (dirtyFlagsEndAction != 0L) {
            AppExtensionsKt.setOnClick(this.priceText, endAction);
        }
        if (dirtyFlagsText != 0L) {
            o.g.b.c.T(this.priceText, text);
        }
        if (dirtyFlagsIconAction != 0L) {
            AppExtensionsKt.setOnClick(this.shareButton, iconAction);
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void m() {
        synchronized (this) {
            mDirtyFlags = 64L;
        }
        v();
    }

    @Override
    public boolean y(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 3, 8, 2, 23, 20 and 1 each reach one setter; any other id returns false, meaning the
        // variable is not part of this layout.
        if (3 == variableId) {
            setIconAction((r.b.j.a) variable);
        }
        else if (8 == variableId) {
            setItem((CopyItem) variable);
        }
        else if (2 == variableId) {
            setFavorite((Boolean) variable);
        }
        else if (23 == variableId) {
            setText((String) variable);
        }
        else if (20 == variableId) {
            setShareAction((r.b.j.a) variable);
        }
        else if (1 == variableId) {
            setClickListener((r.b.j.a) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIconAction(r.b.j.a action) {
        this.mStartAction = action;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        d(3);
        v();
    }

    @Override
    public void setItem(CopyItem item) {
        // The item goes to z under local field id 0, the id that s() sends to onChangeItem.
        z(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        d(8);
        v();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        this.mFavorite = favorite;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        d(2);
        v();
    }

    @Override
    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        d(23);
        v();
    }

    @Override
    public void setShareAction(r.b.j.a action) {
        this.mClickListener = action;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        d(20);
        v();
    }

    @Override
    public void setClickListener(r.b.j.a action) {
        this.mEndAction = action;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        d(1);
        v();
    }

    @Override
    public boolean s(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((CopyItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(CopyItem item, int fieldId) {
        // Only field id 0 marks the item dirty; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
