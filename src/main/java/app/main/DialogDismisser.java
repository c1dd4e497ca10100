package app.main;

import r.b.j.Action;

import space.garrarex.app.ui.MainActivity;

public final class DialogDismisser implements Action  {

    public final p.e.a.a.a.a dialog;

    /**
     * mainActivity is not kept; run() only dismisses the dialog.
     */
    public DialogDismisser(MainActivity mainActivity, p.e.a.a.a.a customAlertDialog) {
        super();
        this.dialog = customAlertDialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
