/*
 * Action that dismisses the CustomAlertDialog it was built with when it runs.
 */
package app.main;

import app.dialog.CustomAlertDialog;

import r.b.j.Action;

import space.garrarex.app.ui.MainActivity;

public final class DialogDismisser implements Action  {

    public final CustomAlertDialog dialog;

    public DialogDismisser(MainActivity mainActivity, CustomAlertDialog customAlertDialog) {
        super();
        this.dialog = customAlertDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
