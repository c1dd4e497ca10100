/*
 * Robolectric tests for the subscription check a returning user's start runs. Each starts the app,
 * waits until the view model reports loaded, and then checks three things: access, the stored code
 * and sku, and the error dialog shown when offline. Purchases are placed in the BillingClient test
 * account, which is emptied after every test so no purchase leaks into the next.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.app;
import static space.garrarex.app.AppDriver.find;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;
import static space.garrarex.app.AppDriver.tap;
import static space.garrarex.app.AppDriver.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.main.MainViewModel;
import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.ui.MainActivity;

/** The subscription check a returning user's start runs, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckTest {

    @After
    public void emptyAccount() {
        BillingClient.clearTestPurchases();
    }

    static MainViewModel start() {
        AppDriver.returningUser();
        MainActivity activity = activity(launch());
        // The check is asynchronous; assertions are valid only once loaded is set.
        waitFor(() -> activity.getViewModel().loaded);
        return activity.getViewModel();
    }

    static void network(boolean up) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; up gives a connected Wi-Fi
        // network.
        shadowOf(connectivity).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    static void purchase(String type, String sku, String json) throws Exception {
        // The purchase JSON is built from sku, with json appended before the closing brace; e.g.
        // sku year with ",\"acknowledged\":false" gives productId year, purchaseToken t-year and
        // acknowledged false.
        BillingClient.addTestPurchase(type, new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"t-" + sku + "\"" + json + "}", "sig"));
    }

    @Test
    public void unpaidStartDeniesAccess() {
        MainViewModel viewModel = start();
        assertFalse(viewModel.hasAccess.get());
        // With no purchase, code stays 0, sku stays empty and no dialog is shown.
        assertEquals(0L, prefs().getCode());
        assertEquals("", prefs().getSku());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A stored code that is no recent check counts for nothing: the store is asked and both are cleared. */
    @Test
    public void staleStoredCodeIsClearedAndAccessDenied() {
        prefs().setCode(99L);
        prefs().setSku("year");
        assertFalse(start().hasAccess.get());
        assertEquals(0L, prefs().getCode());
        assertEquals("", prefs().getSku());
    }

    @Test
    public void offlineShowsCheckErrorAndTryAgainRunsTheCheckAgain() throws Exception {
        // Going offline before start makes the check fail and show its error dialog.
        network(false);
        MainViewModel viewModel = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(viewModel.hasAccess.get());
        network(true);
        AppDriver.playStore();
        purchase("inapp", "lifetime", "");
        // Try again reruns the whole check, now online and with a lifetime purchase, so access is
        // granted and the dialog closes.
        tap(find(dialog.getWindow().getDecorView(), app().getString(R.string.try_again)));
        // Access is granted asynchronously, so the test waits for it.
        waitFor(viewModel.hasAccess::get);
        assertFalse(dialog.isShowing());
        assertTrue(viewModel.hasAccess.get());
    }

    @Test
    public void basicClosesTheCheckError() {
        network(false);
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Basic only has to close the dialog; access stays unchanged.
        tap(find(dialog.getWindow().getDecorView(), app().getString(R.string.basic)));
        assertFalse(dialog.isShowing());
    }

    /** A subscription in the account unlocks, writes code and sku and gets acknowledged. */
    @Test
    public void purchaseInTheAccountUnlocksAndIsAcknowledged() throws Exception {
        AppDriver.playStore();
        // The purchase is stored as not yet acknowledged, so acknowledging it is left to the app.
        purchase("subs", "year", ",\"acknowledged\":false");
        assertTrue(start().hasAccess.get());
        assertNotEquals(0L, prefs().getCode());
        assertEquals("year", prefs().getSku());
        // Acknowledgement happens after access is granted and asynchronously, hence the wait
        // before the final assertion.
        waitFor(() -> BillingClient.purchases("subs").get(0).isAcknowledged());
        assertTrue(BillingClient.purchases("subs").get(0).isAcknowledged());
    }
}
