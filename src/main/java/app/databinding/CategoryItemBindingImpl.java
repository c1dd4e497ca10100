/*
 * Binds one Category row by keeping pending changes as bits in mDirtyFlags. Each setter, and each
 * reported change inside the observed item, ORs in a bit under the object lock and requests a
 * rebind. executeBindings snapshots and clears those bits and recomputes only the values whose
 * mask is hit. It then passes text to o.g.b.c.T and actions and flags to AppExtensionsKt for the
 * action button, title, close button and icon. The item is registered as local field 0, so its own
 * change notifications arrive through onFieldChange without a setter call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;
import app.AppExtensionsKt;

public class CategoryItemBindingImpl extends CategoryItemBinding {

    public final Button actionButton;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final ImageButton closeButton;
    /**
     * Bits: 0x1 item, 0x2 click listener, 0x4 favorite, 0x8 start action, 0x10 end action, 0x20
     * item field 7, 0x40 item field 24, 0x80 full refresh. The constructor's invalidateAll
     * replaces the initial all-ones value with 0x80.
     */
    public long mDirtyFlags = -1L;

    public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout maps five tagged views into slots 0 to 4, with no includes and no id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.closeButton = (ImageButton) bindings[4];
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known variable id goes to its setter; any other id changes nothing and returns
        // false.
        if (3 == (variableId)) {
            setClickListener((r.b.j.a) variable);
        } else if (8 == (variableId)) {
            setItem((Category) variable);
        } else if (2 == (variableId)) {
            setFavorite((Boolean) variable);
        } else if (17 == (variableId)) {
            setStartAction((r.b.j.a) variable);
        } else if (20 == (variableId)) {
            setEndAction((r.b.j.a) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStartAction(r.b.j.a startAction) {
        this.startAction = startAction;
        // The lock is needed because executeBindings reads and clears this same field.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setClickListener(r.b.j.a clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setItem(Category item) {
        // Moves observation from the previous item to this one (a null item observes nothing), so
        // later changes inside it reach onChangeItem.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setEndAction(r.b.j.a endAction) {
        this.endAction = endAction;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x80 is part of every mask executeBindings tests, so this
            // bit alone forces every value to be recomputed.
            mDirtyFlags = 0x80L;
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
        switch (localFieldId) {
            case 0: {
                return onChangeItem((Category) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeItem(Category Item, int fieldId) {
        // fieldId 0 (whole item) is treated like setItem. Field 7 feeds the id-based views and
        // field 24 the title; any other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during binding sets fresh bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        r.b.j.a clickListenerLocalVariable = clickListener;
        Category itemLocalVariable = item;
        Boolean favoriteLocalVariable = favorite;
        r.b.j.a startActionLocalVariable = startAction;
        r.b.j.a endActionLocalVariable = endAction;
        long itemId = 0;
        boolean hasId = false;
        String itemTitle = null;
        String orderText = null;
        boolean favoriteValue = false;
        boolean notFavorite = false;
        boolean actionButtonVisible = false;
        boolean iconVisible = false;

        if ((dirtyFlags & 0xe1L) != 0) {
            // The title is read when the item, its field 24 or a full refresh is pending; a null
            // item leaves it null.
            if ((dirtyFlags & 0xc1L) != 0 && itemLocalVariable != null) {
                // read item.title
                itemTitle = itemLocalVariable.getValue();
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                // read item.id
                itemId = (itemLocalVariable) == null ? 0 : itemLocalVariable.getId();
                // read item.id != 0
                hasId = (itemId) != 0;
            }
            // A null item counts as order 0, giving orderText "0".
            if ((dirtyFlags & 0x81L) != 0) {
                // read "" + item.order
                orderText =
                    "" + (itemLocalVariable != null ? itemLocalVariable.getOrder() : 0L);
            }
        }

        // safeUnbox treats a null favorite as false. Exactly one of 0x200 (favorite) or 0x800 (not
        // favorite) ends up set, and either one triggers the id read below.
        if ((dirtyFlags & 0xa5L) != 0) {
            favoriteValue = ViewDataBinding.safeUnbox(favoriteLocalVariable);
            if ((dirtyFlags & 0xa5L) != 0) {
                dirtyFlags |= favoriteValue ? 0x200L : 0x100L;
            }
            // read !favorite
            notFavorite = !favoriteValue;
            if ((dirtyFlags & 0xa5L) != 0) {
                dirtyFlags |= notFavorite ? 0x800L : 0x400L;
            }
        }
        // Recomputes hasId when only favorite changed. Example: setFavorite(true) alone sets dirty
        // 0x4. The 0xa1 block is skipped, but 0xa5 adds 0x200, so hasId comes from item.getId(). A
        // null item falls back to itemId 0, giving false.
        if ((dirtyFlags & 0xa00L) != 0) {
            // read item.id != 0
            hasId = (itemLocalVariable != null ? itemLocalVariable.getId() : itemId) != 0;
        }
        // The icon flag is hasId only for a favorite, and the action button flag is hasId only for
        // a non-favorite. For example, favorite=true with id 5 gives icon true and button false;
        // with id 0 both are false.
        if ((dirtyFlags & 0xa5L) != 0) {
            // read favorite ? item.id != 0 : false
            iconVisible = favoriteValue ? hasId : false;
            // read !favorite ? item.id != 0 : false
            if (notFavorite) {
                actionButtonVisible = hasId;
            }
        }
        // Each setOnClick call reruns only when its own variable or a full refresh is pending: end
        // action to the action button, start action to the title, click listener to the close
        // button.
        if ((dirtyFlags & 0x90L) != 0) {
            AppExtensionsKt.setOnClick(this.actionButton, endActionLocalVariable);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            o.g.b.c.T(this.actionButton, orderText);
        }
        if ((dirtyFlags & 0xa5L) != 0) {
            AppExtensionsKt.setVisible(this.actionButton, actionButtonVisible);
            AppExtensionsKt.setVisible(this.iconView, iconVisible);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            AppExtensionsKt.setOnClick(this.titleText, startActionLocalVariable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            o.g.b.c.T(this.titleText, itemTitle);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            AppExtensionsKt.setOnClick(this.closeButton, clickListenerLocalVariable);
        }
        // The close button's setVisible flag depends only on the id, never on favorite; a null
        // item gives false.
        if ((dirtyFlags & 0xa1L) != 0) {
            AppExtensionsKt.setVisible(this.closeButton, hasId);
        }
    }
}
