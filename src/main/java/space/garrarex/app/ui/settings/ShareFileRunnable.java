/*
 * Carries out a choice from a backup-sharing dialog on SettingsFragment. Kind 0 builds an
 * ACTION_SEND intent typed application/json and puts a FileProvider content URI for the file,
 * under authority "garrarex", in the stream extra. It then sets subject and text and starts a
 * chooser from the fragment before closing the dialog.
 */
package space.garrarex.app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Objects;

import androidx.core.content.FileProvider;
import app.dialog.CustomAlertDialog;

/**
 * Kind 0 shares the backup file as JSON through a chooser, then cancels the dialog. Kind 1 only
 * cancels the dialog.
 */
public final class ShareFileRunnable implements r.b.j.a {
    public final int kind;
    public final Object fragment;
    public final Object file;
    public final Object dialog;

    public ShareFileRunnable(int kind, Object fragment, Object file, Object dialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.file = file;
        this.dialog = dialog;
    }

    @Override // r.b.j.a
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any other kind throws NullPointerException.
                throw null;
            }
            ((CustomAlertDialog) this.dialog).cancel();
            return;
        }
        SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
        File file = (File) this.file;
        int flag = SettingsFragment.defaultFlag;
        // A null fragment fails here with NullPointerException.
        Objects.requireNonNull(settingsFragment);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("application/json");
        Context context = settingsFragment.getContext();
        Uri uri = null;
        // Without a context the intent still goes out, with a null stream extra.
        if (context != null) {
            t.o.c.g.d(context, "it");
            t.o.c.g.e(context, "context");
            t.o.c.g.e(file, "file");
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for authority "garrarex".
            uri = FileProvider.getUriForFile(context, "garrarex", file);
        }
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.SUBJECT", "GarraRex Backup File...");
        intent.putExtra("android.intent.extra.TEXT", "GarraRex Backup File...");
        // The dialog is cancelled only after startActivity returns, so an exception there leaves
        // it open.
        settingsFragment.startActivity(Intent.createChooser(intent, "Share File"));
        ((CustomAlertDialog) this.dialog).cancel();
    }
}
