/*
 * Routes an action on a category to one of three optional listeners on a CategoriesAdapter, picked
 * by kind: 0 calls the edit listener, 1 the delete listener and 2 the move listener. Each listener
 * gets the stored category when run is called. A listener that is null is skipped, so the call
 * then does nothing.
 */
package app.categories;

import space.garrarex.app.data.models.Category;

public final class CategoryCallbackRunnable implements r.b.j.a {
    public final int kind;
    public final Object adapter;
    public final Object category;

    /**
     * The adapter must be a CategoriesAdapter and the category a Category, or run fails with a
     * ClassCastException.
     */
    public CategoryCallbackRunnable(int kind, Object adapter, Object category) {
        this.kind = kind;
        this.adapter = adapter;
        this.category = category;
    }

    @Override // r.b.j.a
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Any kind other than 0, 1 or 2 ends in a NullPointerException, because
                    // throwing null does that.
                    throw null;
                }
                r.b.j.d<Category, kotlin.Unit> moveListener = ((CategoriesAdapter) this.adapter).onMoveListener;
                if (moveListener != null) {
                    moveListener.a((Category) this.category);
                }
                return;
            }
            r.b.j.d<Category, kotlin.Unit> deleteListener = ((CategoriesAdapter) this.adapter).onDeleteListener;
            if (deleteListener != null) {
                deleteListener.a((Category) this.category);
            }
            return;
        }
        r.b.j.d<Category, kotlin.Unit> editListener = ((CategoriesAdapter) this.adapter).onEditListener;
        if (editListener != null) {
            editListener.a((Category) this.category);
        }
    }
}
