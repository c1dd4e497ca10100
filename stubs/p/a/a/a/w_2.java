package p.a.a.a;

/** p.a.a.a.w_2: Play Billing 3.x's timeout for a SKU-details query (stand-in): the listener gets SERVICE_TIMEOUT. */
public final class w_2 implements Runnable {
    public final i a;

    public w_2(i listener) {
        a = listener;
    }

    @Override
    public void run() {
        a.a(r_2.m, null);
    }
}
