/*
 * Holds the state of a subscription screen: a sorted list of SKU details with no two entries
 * sharing a b() value, the SKU saved in AppPreferences, a loading flag and a title. addSku merges
 * incoming details and may set the title from them. checkSubscription shows the loading text and
 * passes a SubscriptionCallback to the injected launcher's launchPurchaseFlow; the callback's
 * Boolean answer picks the title and ends loading. Observers are signalled through purchaseFlow,
 * which addSku, the callback and the two SignalRunnable actions fire.
 */
package app.garrarex.billing;

import android.app.Activity;

import app.base.BaseViewModel;
import app.data.prefs.AnalyticsTracker;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;
import app.billing.BillingManager;
import app.billing.PurchaseLauncher;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import o.j.k;
import o.j.l;

import p.d.a.a.a.i;

import kotlin.Unit;
import t.o.c.g;
import kotlin.jvm.internal.Lambda;

public final class BillingViewModel extends BaseViewModel {
    /**
     * skuSignal fires when new details are added, and purchaseSignal fires when the callback
     * reports a subscriber.
     */
    public final PurchaseSignals purchaseFlow;
    public final k loadingState;
    public final l<String> titleLiveData;

    public final BillingManager billingController;
    public final ResourceReader resourceProvider;
    public final AppPreferences prefsProvider3;
    public final PurchaseLauncher paymentsRepository;
    public final AnalyticsTracker analyticsProvider;
    /**
     * Only addSku adds to this list, and it re-sorts it with SkuDetailsComparator after each new
     * entry.
     */
    public final List<SkuDetails> skuDetailsList;
    /**
     * Read from AppPreferences here and again when a subscriber is confirmed; when it is null or
     * empty, addSku leaves the title alone.
     */
    public String selectedSku;

    public BillingViewModel(BillingManager billingController, ResourceReader resourceProvider, AppPreferences prefsProvider, PurchaseLauncher paymentsRepository, AnalyticsTracker analyticsProvider) {
        purchaseFlow = new PurchaseSignals();
        skuDetailsList = new ArrayList<>();
        this.billingController = billingController;
        this.resourceProvider = resourceProvider;
        this.prefsProvider3 = prefsProvider;
        this.paymentsRepository = paymentsRepository;
        this.analyticsProvider = analyticsProvider;
        selectedSku = prefsProvider.getSku();
        // Action 0 fires connectSignal and action 1 fires reconnectSignal, as SignalRunnable
        // dispatches them.
        connectAction = new SignalRunnable(0, this);
        reconnectAction = new SignalRunnable(1, this);
        loadingState = new k(false);

        // Starts with the loading text until new details or a subscription check replace it.
        titleLiveData = new l<>(resourceProvider.getFormattedString(space.garrarex.app.R.string.loading));
    }

     public final r.b.j.a connectAction;
     public final r.b.j.a reconnectAction;

    /**
     * Adds SKU details that are not in the list yet, keeps the list sorted and
     * shows the title of the saved subscription once its details arrive.
     */
    public static final void addSku(BillingViewModel viewModel, SkuDetails details) {
        // Linear scan that tests each entry's b() against the new one with g.a, so a repeated
        // delivery only clears loading.
        boolean isNew = true;
        for (SkuDetails existing : viewModel.skuDetailsList) {
            if (g.a(existing.b(), details.b())) {
                isNew = false;
                break;
            }
        }
        if (isNew) {
            viewModel.skuDetailsList.add(details);
            List<SkuDetails> list = viewModel.skuDetailsList;
            // A single entry has nothing to be ordered against, so sorting is skipped.
            if (list.size() > 1) {
                Collections.sort(list, new SkuDetailsComparator<SkuDetails>());
            }
            // Fires only for details that were not already in the list.
            viewModel.purchaseFlow.skuSignal.h(null);
            String sku = viewModel.selectedSku;
            // Only details whose b() passes g.a against a saved, non-empty SKU set the title;
            // other new details leave it unchanged.
            if (sku != null && sku.length() != 0 && g.a(details.b(), sku)) {
                l<String> titleLiveData = viewModel.titleLiveData;
                String title = i.E(details.c(), "(GarraRex)", "", false, 4);
                // Reference comparison: the value is assigned and c() is called whenever the new
                // String is a different object, even if its text is equal.
                if (title != titleLiveData.e) {
                    titleLiveData.e = title;
                    titleLiveData.c();
                }
            }
        }
        // Runs for new and duplicate details alike, so every delivery ends the loading state.
        viewModel.loadingState.e(false);
    }

    /**
     * Receives the launcher's answer: null or false shows the no-subscription text, and true
     * rereads the saved SKU and takes the title from its matching details.
     */
    private final class SubscriptionCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Boolean, Unit> {

        SubscriptionCallback() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean o) {
            Boolean subscriberBool = (Boolean) o;
            if (subscriberBool == null || !subscriberBool) {
                l<String> titleLiveData = BillingViewModel.this.titleLiveData;
                String text = resourceProvider.getFormattedString(space.garrarex.app.R.string.no_subscription);
                if (text != titleLiveData.e) {
                    titleLiveData.e = text;
                    titleLiveData.c();
                }

            } else {
                // Fires before the SKU is looked up, so observers hear of the subscriber even when
                // no details match.
                BillingViewModel.this.purchaseFlow.purchaseSignal.h(null);
                // Reread so that the title follows the SKU saved now, not the one read at
                // construction.
                selectedSku = prefsProvider3.getSku();
                l<String> titleLiveData = BillingViewModel.this.titleLiveData;
                Iterator<SkuDetails> iterator = skuDetailsList.iterator();
                SkuDetails skuDetails = null;
                while (iterator.hasNext()) {
                    SkuDetails next = iterator.next();
                    if (g.a(next.b(), selectedSku)) {
                        skuDetails = next;
                        break;
                    }

                }

                // If no details match, for example while the list is still empty, a subscriber
                // still sees the no-subscription text.
                String text = skuDetails != null ? skuDetails.c() : null;
                if (text != null) {
                    text = i.E(text, "(GarraRex)", "", false, 4);
                } else {
                    text = BillingViewModel.this.resourceProvider.getFormattedString(space.garrarex.app.R.string.no_subscription);
                }

                if (text != titleLiveData.e) {
                    titleLiveData.e = text;
                    titleLiveData.c();
                }

            }
            // Reached on both branches, ending the loading that checkSubscription started.
            loadingState.e(false);
            return Unit.INSTANCE;
        }
    }

    public final void checkSubscription(Activity act) {
        g.e(act, "act");

        // The loading flag and loading title are set before the launch, so the screen stays busy
        // until SubscriptionCallback answers.
        loadingState.e(true);
        l<String> titleLiveData = BillingViewModel.this.titleLiveData;
        String text = resourceProvider.getFormattedString(space.garrarex.app.R.string.loading);
        if (text != titleLiveData.e) {
            titleLiveData.e = text;
            titleLiveData.c();
        }
        paymentsRepository.launchPurchaseFlow(act, new SubscriptionCallback());
    }

}
