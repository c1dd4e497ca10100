package p.a.a.a;

/** p.a.a.a.g: Play Billing 3.x's BillingResult (stand-in) under its shrunk names: code a, debug message b. */
public class g {
    public int a;
    public String b = "";

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
