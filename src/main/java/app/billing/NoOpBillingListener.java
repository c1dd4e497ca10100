/*
 * Shared listener whose a method does nothing with the result beyond passing it to t.o.c.g.e.
 */
package app.billing;

public final class NoOpBillingListener implements p.a.a.a.b_2 {

    public static final NoOpBillingListener INSTANCE = new NoOpBillingListener();


    @Override
    public final void a(p.a.a.a.g it) {
        t.o.c.g.e(it, "it");
    }

}
