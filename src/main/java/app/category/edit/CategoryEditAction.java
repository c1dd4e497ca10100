/*
 * Runs one of three category edit steps against a CategoryEditViewModel held as owner; the view
 * model builds one instance per kind and exposes each as an action. A close, and a save or delete
 * that goes through, end by handing null to dismissEvent, which closes the dialog.
 */
package app.category.edit;

import app.base.events.Analytics;

import r.b.j.Action;

// Action of the category edit dialog: kind 0 closes, 1 deletes, 2 saves.
public final class CategoryEditAction implements Action {
    public final int kind;
    public final Object owner;
    public CategoryEditAction(final int kind, final Object o) {
        this.kind = kind;
        this.owner = o;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        // b is always true, so the post below receives 1.
        final boolean b = true;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                // A new category beyond the second is not saved unless locked is set; an event is posted instead.
                if (!((CategoryEditViewModel)this.owner).locked && ((CategoryEditViewModel)this.owner).repository.count() >= 2L && ((CategoryEditViewModel)this.owner).category.getId() == 0L) {
                    final Analytics analytics = Analytics.INSTANCE;
                    Analytics.post(39, (int)(b ? 1 : 0));
                }
                else {
                    ((CategoryEditViewModel)this.owner).repository.put(((CategoryEditViewModel)this.owner).category);
                    ((CategoryEditViewModel)this.owner).dismissEvent.h(null);
                }
            }
            else {
                ((CategoryEditViewModel)this.owner).repository.remove(((CategoryEditViewModel)this.owner).category);
                ((CategoryEditViewModel)this.owner).deletedEvent.h(null);
                ((CategoryEditViewModel)this.owner).dismissEvent.h(null);
            }
        }
        else {
            ((CategoryEditViewModel)this.owner).dismissEvent.h(null);
        }
    }
}
