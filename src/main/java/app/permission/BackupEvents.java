/*
 * Groups the LiveEvent channels of the backup screen, which BackupAction, BackupFileTask and
 * BackupViewModel post to and observers subscribe to. Unit events carry null or Unit.INSTANCE,
 * backupFileEvent carries the written file, and selectionEvent and positionEvent carry ints.
 */
package app.permission;

import app.base.events.LiveEvent;

import java.io.File;

import kotlin.Unit;

public final class BackupEvents {
    public final LiveEvent<Unit> clearEvent = new LiveEvent<>();
    public final LiveEvent<Unit> resetEvent = new LiveEvent<>();
    public final LiveEvent<File> backupFileEvent = new LiveEvent<>();
    public final LiveEvent<Integer> selectionEvent = new LiveEvent<>();
    public final LiveEvent<Unit> updateEvent = new LiveEvent<>();
    public final LiveEvent<Unit> deleteEvent = new LiveEvent<>();
    public final LiveEvent<Integer> positionEvent = new LiveEvent<>();
    public final LiveEvent<Boolean> dragAndDropEvent = new LiveEvent<>();
    public final LiveEvent<Unit> reloadEvent = new LiveEvent<>();
    public final LiveEvent<Unit> notifyEvent = new LiveEvent<>();
}
