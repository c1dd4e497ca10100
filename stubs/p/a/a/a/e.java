package p.a.a.a;

/** p.a.a.a.e: Play Billing 3.x's BillingClientStateListener (stand-in); a = onBillingServiceDisconnected, b = onBillingSetupFinished. */
public interface e {
    void a();

    void b(g billingResult);
}
