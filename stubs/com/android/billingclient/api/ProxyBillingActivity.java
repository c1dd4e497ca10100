package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

/**
 * Stands in for Play Billing 3.x's ProxyBillingActivity (not served here): it shows the store's
 * buy screen (the BUY_INTENT it is started with) and closes when that answers. The stand-in store
 * hands out no buy intent, so nothing starts it on this host.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException | NullPointerException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes without passing the result on, whereas Play Billing's activity hands the buy
        // result back to the client before it closes.
        finish();
    }
}
