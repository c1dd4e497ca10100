package p.a.a.a;

/** p.a.a.a.r_2: Play Billing 3.x's fixed BillingResults (stand-in), named as the app's inlined code reads them. */
public final class r_2 {
    public static final g c = of(3, "Billing service unavailable on device.");
    public static final g d = of(5, "Client is already in the process of connecting to billing service.");
    public static final g f = of(5, "Invalid SKU type. SKU type can't be empty.");
    public static final g g = of(-2, "Client does not support extra params.");
    public static final g h = of(-2, "Client does not support offer_id_token.");
    public static final g k = of(0, "");
    public static final g l = of(-1, "Service not connected.");
    public static final g m = of(-3, "Timeout communicating with service.");
    public static final g n = of(-2, "Client does not support subscriptions.");
    public static final g o = of(-2, "Client does not support subscriptions update.");
    public static final g p = of(-2, "Client does not support multi-item purchases.");

    private r_2() {
    }

    public static g of(int responseCode, String debugMessage) {
        g result = new g();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
