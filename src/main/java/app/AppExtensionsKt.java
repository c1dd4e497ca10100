/*
 * Helpers called on Android types from outside. One moves an Observable's subscription to the
 * scheduler held in a.a_4 and delivers its results on the Android main thread. The others attach a
 * click action to a View and switch its visibility from a nullable Boolean. Each passes its
 * receiver to Intrinsics.e first.
 */
package app;

import android.view.View;

import java.util.Objects;

import app.click.ClickListener;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import r.b.l.a;

import t.o.c.Intrinsics;

public final class AppExtensionsKt {

    /** Subscribes on the io scheduler and observes on the main thread. */
    public static final <T> Observable<T> applySchedulers(Observable<T> $this$applySchedulers) {
        Intrinsics.e($this$applySchedulers, "$this$applySchedulers");
        Scheduler ioScheduler = a.a_4;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Observable<T> subscribed = $this$applySchedulers.subscribeOn(ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainScheduler, "scheduler == null");
        int bufferSize = Observable.bufferSize();
        // observeOn needs a positive buffer size, so a non-positive Observable.bufferSize() ends
        // the call with an IllegalArgumentException before anything subscribes.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        // With delayError false, an error reaches the main thread as soon as it arrives and is not
        // held back behind items still buffered.
        Observable<T> observed = subscribed.observeOn(mainScheduler, false, bufferSize);
        Intrinsics.d(observed, "subscribeOn(Schedulers.i\u2026dSchedulers.mainThread())");
        return observed;
    }

    public static final void setOnClick(View view, r.b.j.a action){
        Intrinsics.e(view, "view");
        // The action is wrapped in a ClickListener, and setOnClickListener replaces any listener
        // the view already had.
        view.setOnClickListener(new ClickListener(action));
    }

    public static final void setVisible(View view, Boolean b){
        Intrinsics.e(view, "view");
        // Only a value that Intrinsics.a finds equal to Boolean.TRUE makes the view VISIBLE. Null
        // and false both give GONE, which also frees the view's layout space.
        view.setVisibility(Intrinsics.a(b, Boolean.TRUE) ? View.VISIBLE : View.GONE);
    }
}
