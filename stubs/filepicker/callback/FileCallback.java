package filepicker.callback;

import java.io.File;

/**
 * Stands in for the obsez file chooser's ChooserDialog.Result (onChoosePath), under the name the
 * app's FilePickCallback implements: gets the chosen file's path and the file.
 */
public interface FileCallback {
    void onFileSelected(String path, File file);
}
