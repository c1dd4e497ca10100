package r.b;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Stands for io.reactivex.Observable under its short name, for the copies in r/b/m: their
 * subscribeActual is named f and takes the short-named observer {@link e}; a real observer is
 * handed on through one.
 */
public abstract class b_2<T> extends io.reactivex.Observable<T> {

    public abstract void f(e<? super T> observer);

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(final Observer<? super T> observer) {
        if (observer instanceof e) {
            f((e<? super T>) observer);
            return;
        }
        f(new e<T>() {
            @Override
            public void a() {
                observer.onComplete();
            }

            @Override
            public void b(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void c(T value) {
                observer.onNext(value);
            }

            @Override
            public void g(r.b.h.b_2 disposable) {
                observer.onSubscribe(disposable);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                observer.onSubscribe(disposable);
            }
        });
    }
}
