/*
 * State for ReorderDialog: orderValue carries the chosen order, orderText holds the typed text,
 * and four actions map to the ReorderAction kinds.
 */
package app.reorder;

import app.base.EventViewModel;
import app.base.events.LiveEvent;

import o.j.l;

import r.b.j.Action;

public final class ReorderViewModel extends EventViewModel {
    public final LiveEvent<Long> orderValue = new LiveEvent<>();
    /**
     * Read by applyAction as the number to parse.
     */
    public final l<String> orderText = new l<>();

    public final Action closeAction = new ReorderAction(0, this);
    public final Action applyAction = new ReorderAction(3, this);
    public final Action setFirstAction = new ReorderAction(2, this);
    /**
     * Reset sends -1 as the value and setFirst sends 1.
     */
    public final Action resetAction = new ReorderAction(1, this);
}
