/*
 * Handles the two actions of a CustomAlertDialog. Kind 0 opens the system app-details settings
 * screen for this app's own package, then cancels the dialog and passes true to the callback. Kind
 * 1 only cancels the dialog and passes false. In both cases the dialog is closed before the
 * callback runs.
 */
package app.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class SettingsActionRunnable implements r.b.j.a {
    public final int kind;
    public final Object context;
    public final Object dialog;
    public final Object callback;

    public SettingsActionRunnable(int kind, Object context, Object dialog, Object callback) {
        this.kind = kind;
        this.context = context;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override // r.b.j.a
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 throws a NullPointerException.
                throw null;
            }
            ((app.dialog.CustomAlertDialog) this.dialog).cancel();
            ((kotlin.jvm.functions.Function1) this.callback).invoke(Boolean.FALSE);
            return;
        }
        Context context = (Context) this.context;
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Context packageContext = (Context) this.context;
        // The data is a package-scheme URI holding the app's package name, which is how the
        // app-details settings action knows which app to show.
        intent.setData(Uri.fromParts("package", packageContext != null ? packageContext.getPackageName() : null, null));
        // The settings screen is started first, and only then is the dialog cancelled and true
        // reported.
        context.startActivity(intent);
        ((app.dialog.CustomAlertDialog) this.dialog).cancel();
        ((kotlin.jvm.functions.Function1) this.callback).invoke(Boolean.TRUE);
    }
}
