/*
 * Runs one of ten steps against a BackupViewModel held as target, picked by actionType. Most codes
 * post an event from its BackupEvents, three write a preference from the model's observable
 * fields, and code 9 empties both repositories. BackupViewModel creates one instance for each code
 * from 0 to 9.
 */
package app.permission;

import r.b.j.a;

public final class BackupAction implements a {
    public final int actionType;
    public final Object target;



    @Override
    public final void run() {
        switch (actionType) {
            case 0:
                ((BackupViewModel) this.target).events.reloadEvent.post(null);
                break;
            // Saves dragAndDrop to the preference and posts the same value, so listeners see what was
            // stored.
            case 1:
                ((BackupViewModel) this.target).getPrefsProvider().setDragAndDrop(((BackupViewModel) this.target).dragAndDrop.get());
                ((BackupViewModel) this.target).events.dragAndDropEvent.post(((BackupViewModel) this.target).dragAndDrop.get());
                break;
            case 2:
                ((BackupViewModel) this.target).events.updateEvent.post(null);
                break;
            // positionEvent always carries 0 from here.
            case 3:
                ((BackupViewModel) this.target).events.positionEvent.post(0);
                break;
            // resetEvent carries Unit.INSTANCE, while the other Unit events posted here carry
            // null.
            case 4:
                ((BackupViewModel) this.target).events.resetEvent.post(kotlin.Unit.INSTANCE);
                break;
            case 5:
                ((BackupViewModel) this.target).events.clearEvent.post(null);
                break;
            // floating is always saved; deleteEvent follows only when the stored value is true.
            case 6:
                ((BackupViewModel) this.target).getPrefsProvider().setFloating(((BackupViewModel) this.target).floating.get());
                if (((BackupViewModel) this.target).floating.get()) {
                    ((BackupViewModel) this.target).events.deleteEvent.post(null);
                }
                break;
            case 7:
                ((BackupViewModel) this.target).getPrefsProvider().setCatsDisabled(((BackupViewModel) this.target).catsDisabled.get());
                break;
            case 8:
                ((BackupViewModel) this.target).events.notifyEvent.post(null);
                break;
            // Categories are cleared before items, and no event is posted.
            case 9:
                ((BackupViewModel) this.target).categoryRepo.clear();
                ((BackupViewModel) this.target).itemRepo.clear();
                break;
            // Codes outside 0 to 9 throw a NullPointerException.
            default:
                throw null;
        }
    }

    public BackupAction(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }
}
