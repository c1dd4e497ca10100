package p.a.a.a;

/** p.a.a.a.t_2: one SKU of a SKU-details query (Play Billing 3.x stand-in). */
public final class t_2 {
    public final String a;

    public t_2(String sku) {
        a = sku;
    }
}
