/*
 * Passes a picked file to importFile on the MainActivity hosting the owner's fragment, and ignores
 * a null file.
 */
package app.permission

import filepicker.callback.FileCallback
import space.garrarex.app.ui.MainActivity
import space.garrarex.app.ui.settings.SettingsFragment
import java.io.File

class FilePickCallback(
    val owner: SettingsFragment.ImportAction
) : FileCallback {

    override fun onFileSelected(name: String?, file: File?) {
        file?: return
        with (owner) {
            (fragment.activity as MainActivity).importFile(file)
        }
    }
}
