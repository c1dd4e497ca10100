package r.b.k.g;

/** Stands for io.reactivex.internal.schedulers.SingleScheduler under its short name: a new one, wrapped. */
public final class i extends r.b.f {
    public i() {
        super(new io.reactivex.internal.schedulers.SingleScheduler());
    }
}
