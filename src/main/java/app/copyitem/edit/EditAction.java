/*
 * Runs one of three edit steps on a CopyItemEditViewModel held as target, chosen by actionType: 0
 * posts dismissEvent, 1 deletes the item, and 2 saves it subject to a per-category limit.
 */
package app.copyitem.edit;

import app.base.events.Analytics;

import r.b.j.a;

public final class EditAction implements a {
    public final int actionType;
    public final Object target;

    @Override
    public final void run() {
        int i = this.actionType;
        // For a delete, remove is called first, then deletedEvent and dismissEvent are posted, so
        // the dialog's callback follows the removal request.
        if (i == 0) {
            ((CopyItemEditViewModel) this.target).dismissEvent.post(null);
        } else if (i == 1) {
            ((CopyItemEditViewModel) this.target).repository.remove(((CopyItemEditViewModel) this.target).item);
            ((CopyItemEditViewModel) this.target).deletedEvent.post(null);
            ((CopyItemEditViewModel) this.target).dismissEvent.post(null);
        } else if (i == 2) {
            // A new item is refused once its category holds three items, unless isEditing is set
            if (!((CopyItemEditViewModel) this.target).isEditing && ((CopyItemEditViewModel) this.target).repository.countByCategory(((CopyItemEditViewModel) this.target).item.getCategoryId()) >= 3 && ((CopyItemEditViewModel) this.target).item.getId() == 0) {
                // Nothing is saved and dismissEvent is not posted, so the dialog stays open; for
                // example, a fourth new item in a category that holds three is refused.
                Analytics.INSTANCE.limitedReached(39, 2);
            } else {
                ((CopyItemEditViewModel) this.target).repository.put(((CopyItemEditViewModel) this.target).item);
                ((CopyItemEditViewModel) this.target).dismissEvent.post(null);
            }
        } else {
            // Any other code throws a NullPointerException, as throw null does.
            throw null;
        }
    }

    public EditAction(int i, Object obj) {
        this.actionType = i;
        this.target = obj;
    }
}
