package app.garrarex.billing;

import app.client.main.base.events.LiveEvent;

import t.j;

/**
 * Payload-free events that BillingViewModel fires with null.
 */
public final class PurchaseSignals {
    public final LiveEvent<j> connectSignal = new LiveEvent<>();
    public final LiveEvent<j> skuSignal = new LiveEvent<>();
    public final LiveEvent<j> purchaseSignal = new LiveEvent<>();
    public final LiveEvent<j> reconnectSignal = new LiveEvent<>();
}
