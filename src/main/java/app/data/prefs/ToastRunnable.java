/*
 * Runnable that shows one toast with the stored text and duration, using the context of the
 * ToastPresenter that created it. It runs on the thread of whichever handler it is posted to.
 */
package app.data.prefs;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final ToastPresenter toastPresenter;
    public final String text;
    public final int duration;

    public ToastRunnable(ToastPresenter toastPresenter, String text, int duration) {
        this.toastPresenter = toastPresenter;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        ToastPresenter presenter = this.toastPresenter;
        Toast.makeText(presenter.context, this.text, this.duration).show();
    }
}
