/*
 * Drives the upsell prompt and the premium screen. start() launches a returning user with
 * AppDriver.playStore and waits for the view model's loaded flag; prompt() posts bus event 39 and
 * returns the newest dialog; premium() goes from that prompt to the premium screen and waits until
 * its price rows are drawn. texts() flattens a view tree into its TextView texts in depth-first
 * order, so a row can be compared as one list string. Tests then check dialog buttons, row texts,
 * FirebaseAnalytics log lines and the view model's hasAccess.
 */
package space.garrarex.app.ui.settings.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.app;
import static space.garrarex.app.AppDriver.find;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.tap;
import static space.garrarex.app.AppDriver.waitFor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.base.events.Analytics;
import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.categories.CategoriesFragment;

/** The upsell prompts and the premium screen, against the billing stand-in (it sells nothing). */
@RunWith(RobolectricTestRunner.class)
public class PremiumScreenTest {

    static MainActivity start() {
        AppDriver.returningUser();
        AppDriver.playStore();
        MainActivity activity = activity(launch());
        // Every test reads the view model or posts events only after this flag is set.
        waitFor(() -> activity.getViewModel().loaded);
        return activity;
    }

    /** The prompt a limit posts on the bus (payload 1: the category limit, on the categories screen). */
    static Dialog prompt() {
        Analytics.post(39, 1);
        // Runs the main looper so the posted event is handled and its dialog shown before
        // getLatestDialog reads it.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static View button(Dialog dialog, int text) {
        // Looks in the dialog's own window, since the dialog is not in the activity's view tree.
        return find(dialog.getWindow().getDecorView(), app().getString(text));
    }

    /** The premium screen, reached from the prompt, once its rows are drawn (the last is the dearest). */
    static ViewGroup premium(MainActivity activity) {
        tap(button(prompt(), R.string.get_premium));
        // The rows fill in after the screen opens, so they are read from the container only after
        // waiting.
        ViewGroup rows = activity.findViewById(R.id.container);
        waitFor(() -> {
            // Each poll moves the main looper clock 20 ms so delayed posts run; the wait ends once
            // the €9.99 row is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(rows, new ArrayList<>()).contains("€9.99");
        });
        return rows;
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, and a view that is not a
     * ViewGroup ends the loop at once. For the first row this gives [€1.99, No limits for three
     * months, Premium for 3 months ], trailing space included.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void limitPromptOffersThePremiumScreen() {
        MainActivity activity = start();
        premium(activity);
        assertTrue(screen(activity) instanceof PremiumFragment);
    }

    @Test
    public void cancelClosesThePrompt() {
        MainActivity activity = start();
        Dialog dialog = prompt();
        tap(button(dialog, R.string.cancel));
        assertFalse(dialog.isShowing());
        assertTrue(screen(activity) instanceof CategoriesFragment);
    }

    @Test
    public void premiumScreenListsTheSkusByPriceWithTitlesAndStatus() {
        MainActivity activity = start();
        ViewGroup rows = premium(activity);
        // Child 0 is the cheapest row and child 3 the dearest; rows 1 and 2 are not checked.
        assertEquals("[€1.99, No limits for three months, Premium for 3 months ]", texts(rows.getChildAt(0), new ArrayList<>()).toString());
        assertEquals("[€9.99, No limits, paid once, Premium for life ]", texts(rows.getChildAt(3), new ArrayList<>()).toString());
        // With nothing bought, the screen shows the no-subscription text.
        assertNotNull(find(activity.getWindow().getDecorView(), app().getString(R.string.no_subscription)));
    }

    @Test
    public void buyingStartsTheFlowThatTheStoreRefuses() {
        MainActivity activity = start();
        ViewGroup rows = premium(activity);
        // The title is matched with its trailing space, as the row shows it.
        tap(find(rows.getChildAt(3), "Premium for life "));
        // The wait ends once the FirebaseAnalytics log shows BCsetBillingClient; the next line
        // then looks for the refusal logged for the lifetime product.
        waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("BCsetBillingClient")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.contains("issue=No Play Store on this device: lifetime")));
        // A refused purchase must leave access off and the user on the premium screen.
        assertFalse(activity.getViewModel().hasAccess.get());
        assertTrue(screen(activity) instanceof PremiumFragment);
    }

    /** After 71 copies an unpaid user is offered premium once. */
    @Test
    public void copyCountNagShowsOnceWhenUnpaid() {
        // The count is written before launch, so the check runs during startup.
        prefs().preferences.edit().putLong("copy_count", 71).commit();
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), app().getString(R.string.get_premium_hint)));
        // The nag is shown without setting the copy-limit flag.
        assertFalse(prefs().isCopyLimitReached());
    }

    /** With "Start with all notes" the nag shows on the global list, and its button opens premium from there. */
    @Test
    public void copyCountNagOnTheGlobalListOpensPremium() {
        // Start with the global list, as the setting does, to show the nag there too.
        prefs().setCatsDisabled(true);
        prefs().preferences.edit().putLong("copy_count", 71).commit();
        MainActivity activity = start();
        tap(button(ShadowDialog.getLatestDialog(), R.string.get_premium));
        assertTrue(screen(activity) instanceof PremiumFragment);
    }

    /** A purchase made in the store shows by name as soon as Refresh checks it. */
    @Test
    public void refreshAfterABuyNamesTheSubscriptionAtOnce() throws Exception {
        MainActivity activity = start();
        premium(activity);
        // The test purchase list is static on BillingClient, so the finally clears it and later
        // tests don't see a product that was never bought.
        com.android.billingclient.api.BillingClient.addTestPurchase("subs", new com.android.billingclient.api.Purchase(
                "{\"productId\":\"year\",\"purchaseToken\":\"t-year\"}", "sig"));
        try {
            tap(find(activity.getWindow().getDecorView(), app().getString(R.string.refresh)));
            // Refresh must grant access, and the no-subscription text must then be gone.
            waitFor(() -> activity.getViewModel().hasAccess.get());
            assertNull(find(activity.getWindow().getDecorView(), app().getString(R.string.no_subscription)));
        } finally {
            com.android.billingclient.api.BillingClient.clearTestPurchases();
        }
    }

    @Test
    public void hiddenToggleFlipsAccessAndSaysSo() {
        MainActivity activity = start();
        assertFalse(activity.getViewModel().hasAccess.get());
        // Event 1000 turns access on and shows a toast saying so.
        Analytics.post(1000, 0);
        idle();
        assertTrue(activity.getViewModel().hasAccess.get());
        assertEquals("Premium turned on", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
