/*
 * Shows short toasts from any thread. On the main looper the toast is shown directly; otherwise a
 * ToastRunnable is posted to a HandlerThread that the constructor starts and this presenter holds.
 */
package app.data.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.Toast;

import t.o.c.Intrinsics;

@SuppressLint("CheckResult")
public final class ToastPresenter {
    public final Context context;
    public final Handler handler;
    public final HandlerThread handlerThread;

    public final void showToast(String text) {
        Intrinsics.e(text, "text");
        Intrinsics.e(text, "text");
        // Comparing the current looper with the main looper tells whether the caller runs on the
        // main thread; duration 0 is Toast.LENGTH_SHORT.
        if (Intrinsics.a(Looper.myLooper(), Looper.getMainLooper())) {
            Toast.makeText(this.context, text, 0).show();
        } else {
            // Off the main looper the toast is posted to the handler thread
            this.handler.post(new ToastRunnable(this, text, 0));
        }
    }

    public ToastPresenter(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
        HandlerThread thread = new HandlerThread("HandlerThread");
        this.handlerThread = thread;
        // The thread is started before getLooper is called, since getLooper returns null for a
        // thread that was never started.
        thread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
    }
}
