/*
 * Turns a numeric id into one SettingsFragment action when its LiveData event fires: a
 * background-permission check, the appearance dialog, a back press, the store page or a support
 * email. The observed value is ignored. Ids outside 0 to 4 throw NullPointerException, and arg is
 * always cast to SettingsFragment.
 */
package space.garrarex.app.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import app.permission.MiuiPermissionHelper
import app.permission.SettingsToggleHandler
import app.appearance.AppearanceDialog
import space.garrarex.app.ui.MainActivity

class SettingsEventHandler<T>(val id: Int, val arg: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (id) {
            0 -> {
                var frag = (arg as SettingsFragment)

                // If the fragment has no context, the event is dropped without any check.
                MiuiPermissionHelper.checkBackgroundPermission(frag.context ?: return, SettingsToggleHandler(frag))
            }
            1 -> {
                (arg as SettingsFragment).childFragmentManager.let {
                    // Removing the old dialog and adding the new one go into this single
                    // transaction, which is handed to showInTransaction.
                    val ft = it.beginTransaction()

                    // Drop a dialog still showing before opening a new one
                    it.findFragmentByTag("dialog_widget_settings_tag")?.let { f ->
                        ft.remove(f)
                    }

                    AppearanceDialog().showInTransaction(ft, "dialog_widget_settings_tag", true)
                }
            }
            2 -> {
                ((arg as SettingsFragment).activity as MainActivity).handleBackPress()
            }
            3 -> {
                val frag = (arg as SettingsFragment)

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + frag.context?.packageName))

                // These flags open the store page as a new document task each time and keep it out
                // of the history once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

                try {
                    frag.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    frag.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + frag.context?.packageName))
                    )
                }
            }
            4 -> {
                val frag = (arg as SettingsFragment)
                val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + "support@app.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support")
                frag.startActivity(Intent.createChooser(emailIntent, "Send email"))
            }
            else -> throw NullPointerException()
        }
    }
}
