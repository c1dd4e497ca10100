/*
 * Groups the four LiveEvent signals that BillingViewModel and SignalRunnable fire, each with null
 * as its value.
 */
package app.garrarex.billing;

import app.base.events.LiveEvent;

import kotlin.Unit;

public final class PurchaseSignals {
    public final LiveEvent<Unit> connectSignal = new LiveEvent<>();
    public final LiveEvent<Unit> skuSignal = new LiveEvent<>();
    public final LiveEvent<Unit> purchaseSignal = new LiveEvent<>();
    public final LiveEvent<Unit> reconnectSignal = new LiveEvent<>();
}
