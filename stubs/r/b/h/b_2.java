package r.b.h;

/** Stands for io.reactivex.disposables.Disposable, whose dispose() the copies in r/b/m name d(). */
public interface b_2 extends io.reactivex.disposables.Disposable {

    void d();

    @Override
    default void dispose() {
        d();
    }
}
