/*
 * Dialog state: a title holder that the dialog fills, and a clearAction that fires the inherited
 * dismissEvent when run.
 */
package app.garrarex.ui.colorpicker;

import app.base.EventViewModel;

import o.j.l;

public final class ColorPickerViewModel extends EventViewModel {

    public final r.b.j.a clearAction = new r.b.j.a() {
        @Override
        public final void run() {
            dismissEvent.h(null);
        }
    };

    public final l<String> titleLiveData = new l<>();
}
