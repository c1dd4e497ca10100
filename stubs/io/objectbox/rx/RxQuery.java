package io.objectbox.rx;

import java.util.List;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Stand-in for objectbox-rxjava's {@code io.objectbox.rx.RxQuery} (not served here): only the
 * member the app calls. The observable emits the query's results when subscribed and again after
 * every change to the data the query reads; disposing it cancels the ObjectBox subscription.
 */
public abstract class RxQuery {

    public static <T> Observable<List<T>> observable(final Query<T> query) {
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<T>> emitter) {
                // ObjectBox publishes the current results to a new observer first, then on changes.
                final DataSubscription subscription = query.subscribe().observer(new DataObserver<List<T>>() {
                    @Override
                    public void onData(List<T> data) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(data);
                        }
                    }
                });
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        subscription.cancel();
                    }
                });
            }
        });
    }
}
