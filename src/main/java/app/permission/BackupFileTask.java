/*
 * Posts the written backup file on backupFileEvent; BackupViewModel posts this task to the main
 * looper once the file is written.
 */
package app.permission;

import java.io.File;

public final class BackupFileTask implements Runnable {
    public final File file;
    public final BackupViewModel viewModel;


    public BackupFileTask(File file, BackupViewModel viewModel, File fileDir, String backupString) {
        this.file = file;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        viewModel.events.backupFileEvent.post(file);
    }
}
