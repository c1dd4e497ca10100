/*
 * Fills a purchasable item row from a SkuDetails, two strings and a click value. With no
 * registered observables, changes come only through setVariable or the four setters. Each setter
 * stores its value, sets its dirty bit and notifies its property id. f() snapshots and clears the
 * bits and rewrites only the views whose bit or the invalidate-all bit 0x10 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;

import app.AppExtensionsKt;
import lib.binding.adapters.BindingAdapters;
import lib.observable.BindingComponent;
import space.garrarex.app.R;

public class SkuItemBinding extends PurchaseBindingBase {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final Button actionButton;
    // state
    public long dirtyFlags = -1L;

    // constructor
    public SkuItemBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // Five tagged views fill slots 0 to 4; no id map is passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    private SkuItemBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        this.buttonContainer = (LinearLayout) bindings[1];
        buttonContainer.setTag(null);
        this.titleView = (TextView) bindings[2];
        titleView.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        descriptionView.setTag(null);
        this.actionButton = (Button) bindings[4];
        actionButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        m();
    }
    // state methods
    @Override
    public void m() {
        synchronized (this) {
            // Overwrites the initial -1 with 0x10, which every mask in f() contains. The first
            // pass therefore writes all bound views, with null text and click values when nothing
            // is set yet.
            dirtyFlags = 0x10L;
        }
        v();
    }
    @Override
    public boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 8, 23, 12 and 19 dispatch to the typed setters. A non-null value of another type
        // makes the cast throw ClassCastException, and unknown ids return false.
        if (8 == variableId) {
            setSkuDetails((SkuDetails) variable);
        } else if (23 == variableId) {
            setPrice((String) variable);
        } else if (12 == variableId) {
            setPriceObservable((r.b.j.a) variable);
        } else if (19 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no field change can arrive here.
        return false;
    }

    // setters
    @Override
    public void setSkuDetails(@Nullable SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        v();
    }
    @Override
    public void setPriceObservable(@Nullable r.b.j.a priceObservable) {
        this.priceObservable = priceObservable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        v();
    }
    @Override
    public void setPrice(@Nullable String price) {
        this.price = price;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        v();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        v();
    }
    @Override
    public void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SkuDetails skuDetails = this.skuDetails;
        String price = this.price;
        r.b.j.a priceObservable = this.priceObservable;
        String description = null;
        String title = this.title;

        // The description comes from SkuDetails only on bit 0x1 or invalidate-all. A null
        // SkuDetails leaves it null, and that null is written to descriptionView.
        if (((dirtyFlags & 0x11L) != 0)) {
            if (skuDetails != null) {
                // read skuDetails.description
                description = skuDetails.getDescription();
            }
        }
        // Both the container and the action button receive the same priceObservable value through
        // setOnClick, null included.
        if ((dirtyFlags & 0x14L) != 0) {
            AppExtensionsKt.setOnClick(this.buttonContainer, priceObservable);
            AppExtensionsKt.setOnClick(this.actionButton, priceObservable);
        }
        // The price string is what titleView shows.
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setText(this.titleView, price);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setText(this.descriptionView, description);
        }
        // The title string is the action button's text. Trace: setTitle alone sets 0x8, so 0x18 is
        // the only mask that matches on the next pass.
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setText(this.actionButton, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): skuDetails
        flag 1 (0x2L): price
        flag 2 (0x4L): priceObservable
        flag 3 (0x8L): title
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
