/*
 * Abstract binding base for a subscription list item: it exposes public price, title, SkuDetails
 * and priceObservable fields, declares their setters for subclasses, and offers a static inflate
 * that builds the binding from the list_item_subscription layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;

import space.garrarex.app.R;

public abstract class PurchaseBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // variables
    public String price;
    public r.b.j.a priceObservable;
    public SkuDetails skuDetails;
    public String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public PurchaseBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** Inflates list_item_subscription into parent and binds it (SkuItemBinding or its v21 twin). */
    public static PurchaseBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic return type of DataBindingUtil.inflate is checked only at this assignment,
        // so a layout bound to another binding class fails here with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_subscription, parent, attachToParent);
    }

    public abstract void setSkuDetails(SkuDetails skuDetails);

    public abstract void setPriceObservable(r.b.j.a priceObservable);

    public abstract void setTitle(String title);

    public abstract void setPrice(String price);
}
