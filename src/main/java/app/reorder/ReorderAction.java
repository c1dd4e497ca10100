/*
 * Runs one reorder dialog step against a ReorderViewModel held as owner. Every kind ends by
 * handing null to dismissEvent, so the dialog closes whatever the outcome. Kinds 1 to 3 first give
 * orderValue a number, which ReorderDialog passes on to its onUpdate.
 */
package app.reorder;

import app.base.events.LiveEvent;

import r.b.j.Action;

// Action of the reorder dialog: kind 0 closes, 1 posts -1, 2 posts 1, 3 posts the entered number.
public final class ReorderAction implements Action {
    public final int kind;
    public final Object owner;
    public ReorderAction(final int kind, final Object o) {
        this.kind = kind;
        this.owner = o;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        throw null;
                    }
                    // Example: the text "7" yields 7L. The text "abc" throws
                    // NumberFormatException, which is printed, so orderValue gets nothing but the
                    // dialog still closes.
                    try {
                        final LiveEvent<Long> orderValue = ((ReorderViewModel)this.owner).orderValue;
                        final String text = ((ReorderViewModel)this.owner).orderText.e;
                        // Null text gives orderValue a null value instead of throwing.
                        if (text != null) {
                            final Long order = Long.parseLong(text);
                            orderValue.h(order);
                        }
                        else {
                            orderValue.h(null);
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    ((ReorderViewModel)this.owner).dismissEvent.h(null);
                }
                else {
                    ((ReorderViewModel)this.owner).orderValue.h(1L);
                    ((ReorderViewModel)this.owner).dismissEvent.h(null);
                }
            }
            else {
                ((ReorderViewModel)this.owner).orderValue.h(-1L);
                ((ReorderViewModel)this.owner).dismissEvent.h(null);
            }
        }
        else {
            ((ReorderViewModel)this.owner).dismissEvent.h(null);
        }
    }
}
