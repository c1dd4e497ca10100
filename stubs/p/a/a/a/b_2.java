package p.a.a.a;

/** p.a.a.a.b_2: Play Billing 3.x's AcknowledgePurchaseResponseListener (stand-in); a = onAcknowledgePurchaseResponse. */
public interface b_2 {
    void a(g billingResult);
}
