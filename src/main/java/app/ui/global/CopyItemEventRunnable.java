/*
 * Sends an action on a CopyItem to one of three optional actions on a GlobalAdapter, picked by
 * kind: 0 calls copyAction, 1 editAction and 2 deleteAction. Any action left null is skipped.
 */
package app.ui.global;

import space.garrarex.app.data.models.CopyItem;

public final class CopyItemEventRunnable implements r.b.j.a {
    public final int kind;
    public final Object adapter;
    public final Object item;

    /**
     * The adapter must be a GlobalAdapter and the item a CopyItem, or run fails with a
     * ClassCastException.
     */
    public CopyItemEventRunnable(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // r.b.j.a
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Kinds other than 0, 1 or 2 end in a NullPointerException from throwing null.
                    throw null;
                }
                r.b.j.d<CopyItem, kotlin.Unit> deleteListener = ((GlobalAdapter) this.adapter).deleteAction;
                if (deleteListener != null) {
                    deleteListener.a((CopyItem) this.item);
                }
                return;
            }
            r.b.j.d<CopyItem, kotlin.Unit> editListener = ((GlobalAdapter) this.adapter).editAction;
            if (editListener != null) {
                editListener.a((CopyItem) this.item);
            }
            return;
        }
        r.b.j.d<CopyItem, kotlin.Unit> clickListener = ((GlobalAdapter) this.adapter).copyAction;
        if (clickListener != null) {
            clickListener.a((CopyItem) this.item);
        }
    }
}
