package p.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * p.a.a.a.u_2: Play Billing 3.x's receiver of the store's PURCHASES_UPDATED broadcast (stand-in):
 * a_4 the purchases listener, b whether it is registered, c its manager. Each broadcast goes to
 * the listener with its result and purchases.
 */
public final class u_2 extends BroadcastReceiver {
    public final h a_4;
    public boolean b;
    public final v_2 c;

    public u_2(v_2 manager, h listener) {
        c = manager;
        a_4 = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        g result = r_2.of(p.c.a.b.e.d.a.d(extras, "BillingBroadcastManager"), p.c.a.b.e.d.a.e(extras, "BillingBroadcastManager"));
        List<Purchase> purchases = new ArrayList<>();
        ArrayList<String> data = extras != null ? extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST") : null;
        ArrayList<String> signatures = extras != null ? extras.getStringArrayList("INAPP_DATA_SIGNATURE_LIST") : null;
        for (int k = 0; data != null && signatures != null && k < data.size() && k < signatures.size(); k++) {
            try {
                purchases.add(new Purchase(data.get(k), signatures.get(k)));
            } catch (org.json.JSONException ex) {
                p.c.a.b.e.d.a.b("BillingBroadcastManager", "Got an exception trying to decode the purchase: " + ex);
            }
        }
        a_4.a(result, purchases);
    }
}
