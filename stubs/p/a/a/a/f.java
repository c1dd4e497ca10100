package p.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * p.a.a.a.f: Play Billing 3.x's BillingFlowParams (stand-in) as the app's inlined code fills it:
 * a SKU has a package name, b account id, c SKU to replace, d old purchase token, e profile id,
 * f proration mode, g the SKUs, h VR purchase.
 */
public final class f {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
