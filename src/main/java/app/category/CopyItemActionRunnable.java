/*
 * Sends an action on a CopyItem to one of three optional listeners on a CopyItemAdapter, picked by
 * kind: 0 calls onItemClick, 1 onItemEdit and 2 onItemDelete. A listener left null is skipped, so
 * nothing happens.
 */
package app.category;

import space.garrarex.app.data.models.CopyItem;

public final class CopyItemActionRunnable implements r.b.j.a {
    public final int kind;
    public final Object adapter;
    public final Object item;

    /**
     * The adapter must be a CopyItemAdapter and the item a CopyItem, or run fails with a
     * ClassCastException.
     */
    public CopyItemActionRunnable(int kind, Object adapter, Object item) {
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
                r.b.j.d<CopyItem, kotlin.Unit> deleteListener = ((CopyItemAdapter) this.adapter).onItemDelete;
                if (deleteListener != null) {
                    deleteListener.a((CopyItem) this.item);
                }
                return;
            }
            r.b.j.d<CopyItem, kotlin.Unit> editListener = ((CopyItemAdapter) this.adapter).onItemEdit;
            if (editListener != null) {
                editListener.a((CopyItem) this.item);
            }
            return;
        }
        r.b.j.d<CopyItem, kotlin.Unit> clickListener = ((CopyItemAdapter) this.adapter).onItemClick;
        if (clickListener != null) {
            clickListener.a((CopyItem) this.item);
        }
    }
}
