package r.b.k.g;

/** Stands for io.reactivex.internal.schedulers.TrampolineScheduler: a = its one instance, wrapped. */
public final class j extends r.b.f {
    public static final j a = new j();

    private j() {
        super(io.reactivex.internal.schedulers.TrampolineScheduler.instance());
    }
}
