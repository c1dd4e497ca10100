package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.android.billingclient.api.SkuDetails;

/**
 * Abstract base holding the price, title, priceObservable and SkuDetails variables. Subclasses
 * implement the four setters.
 */
public abstract class PurchaseBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // variables
    public String mPrice;
    public r.b.j.a mPriceObservable;
    public SkuDetails mSkuDetails;
    public String mTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public PurchaseBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setSkuDetails(SkuDetails skuDetails);

    public abstract void setPriceObservable(r.b.j.a priceObservable);

    public abstract void setTitle(String title);

    public abstract void setPrice(String price);
}
