package r.b.k.g;

/** Stands for io.reactivex.internal.schedulers.NewThreadScheduler under its short name: a new one, wrapped. */
public final class c extends r.b.f {
    public c() {
        super(new io.reactivex.internal.schedulers.NewThreadScheduler());
    }
}
