package r.b.k.g;

/** Stands for io.reactivex.internal.schedulers.IoScheduler under its short name: a new one, wrapped. */
public final class b_2 extends r.b.f {
    public b_2() {
        super(new io.reactivex.internal.schedulers.IoScheduler());
    }
}
