package r.b.k.g;

/** Stands for io.reactivex.internal.schedulers.ComputationScheduler under its short name: a new one, wrapped. */
public final class a extends r.b.f {
    public a() {
        super(new io.reactivex.internal.schedulers.ComputationScheduler());
    }
}
