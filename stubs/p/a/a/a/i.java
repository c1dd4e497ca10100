package p.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** p.a.a.a.i: Play Billing 3.x's SkuDetailsResponseListener (stand-in); a = onSkuDetailsResponse. */
public interface i {
    void a(g billingResult, List<SkuDetails> skuDetailsList);
}
