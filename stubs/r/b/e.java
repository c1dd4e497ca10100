package r.b;

import io.reactivex.disposables.Disposable;

/**
 * Stands for io.reactivex.Observer under its short name, with the short member names the copies
 * in r/b/m use: a() = onComplete, b = onError, c = onNext, g = onSubscribe.
 */
public interface e<T> extends io.reactivex.Observer<T> {

    void a();

    void b(Throwable error);

    void c(T value);

    void g(r.b.h.b_2 disposable);

    @Override
    default void onComplete() {
        a();
    }

    @Override
    default void onError(Throwable error) {
        b(error);
    }

    @Override
    default void onNext(T value) {
        c(value);
    }

    @Override
    default void onSubscribe(final Disposable disposable) {
        if (disposable instanceof r.b.h.b_2) {
            g((r.b.h.b_2) disposable);
            return;
        }
        // A Disposable that is not a b_2 gets a fresh wrapper on each call, so g never receives
        // the original object.
        g(new r.b.h.b_2() {
            @Override
            public void d() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        });
    }
}
