/*
 * Shows or hides a View when run: kind 0 sets it VISIBLE (0), kind 1 sets it GONE (8), and any
 * other kind throws a NullPointerException.
 */
package app.databinding;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final Object view;

    public VisibilityRunnable(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((View) this.view).setVisibility(8);
            return;
        }
        ((View) this.view).setVisibility(0);
    }
}
