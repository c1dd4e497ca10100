/*
 * Reports an analytics limit event for codes 0 to 2, each with its own numbers, and does nothing
 * for code 3. The four shared static instances are what BackupViewModel assigns to its tracking
 * and no-op action fields.
 */
package app.permission;

import app.base.events.Analytics;

import r.b.j.a;

public final class BackupTrackingAction implements a {


    public final int actionType;

    public static final BackupTrackingAction trackPrimary = new BackupTrackingAction(0);
    public static final BackupTrackingAction trackSecondary = new BackupTrackingAction(1);
    public static final BackupTrackingAction trackTertiary = new BackupTrackingAction(2);
    public static final BackupTrackingAction noOpInstance = new BackupTrackingAction(3);


    public BackupTrackingAction(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public final void run() {
        int i = this.actionType;
        if (i == 0) {
            Analytics.INSTANCE.limitedReached(37, 1);
        } else if (i == 1) {
            Analytics.INSTANCE.limitedReached(36, 1);
        } else if (i == 2) {
            Analytics.INSTANCE.limitedReached(35, 1);
        } else if (i != 3) {
            throw null;
        }
    }
}
