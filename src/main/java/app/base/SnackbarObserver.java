/*
 * Turns a message string into a snackbar on the content view of the owning fragment's activity,
 * using the fragment's snackbarHelper. The two kinds differ only in icon and last flag: kind 0
 * uses ic_check with true, and kind 1 uses ic_alert with false.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import app.data.prefs.SnackbarHelper;

import androidx.lifecycle.Observer;

import space.garrarex.app.R;

import t.o.c.Intrinsics;

// Shows a message of the owning fragment as a snackbar: kind 0 as success, kind 1 as error.
public final class SnackbarObserver<T> implements Observer<String>
{
    /**
     * Only 0 and 1 are handled; any other value makes onChanged throw.
     */
    public final int kind;
    /**
     * Must be a BaseDataFragment, because it is cast on every message.
     */
    public final Object owner;
    
    public SnackbarObserver(final int kind, final Object o) {
        this.kind = kind;
        this.owner = o;
    }
    
    @Override
    public final void onChanged(final String message) {
        // A null message is shown as this empty text rather than skipped.
        final String fallback = "";
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            final BaseDataFragment<?, ?> fragment = (BaseDataFragment<?, ?>)this.owner;
            final Activity activity = fragment.getActivity();
            // With no activity, for example once the fragment is detached, or with no content
            // view, the message is dropped without error.
            if (activity != null) {
                final View view = activity.findViewById(android.R.id.content);
                if (view != null) {
                    final SnackbarHelper snackbarProvider = fragment.snackbarHelper;
                    // An unset helper ends the call in an exception rather than a silent skip.
                    if (snackbarProvider == null) {
                        Intrinsics.j("snackbarProvider");
                        throw null;
                    }
                    snackbarProvider.showSnackbar(view, message != null ? message : fallback, R.drawable.ic_alert, false);
                }
            }
        }
        else {
            final BaseDataFragment<?, ?> fragment = (BaseDataFragment<?, ?>)this.owner;
            final Activity activity = fragment.getActivity();
            if (activity != null) {
                final View view = activity.findViewById(android.R.id.content);
                if (view != null) {
                    final SnackbarHelper snackbarProvider = fragment.snackbarHelper;
                    if (snackbarProvider == null) {
                        Intrinsics.j("snackbarProvider");
                        throw null;
                    }
                    snackbarProvider.showSnackbar(view, message != null ? message : fallback, R.drawable.ic_check, true);
                }
            }
        }
    }
}
