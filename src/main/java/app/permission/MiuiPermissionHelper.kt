/*
 * Detects MIUI through a system property and, if found, shows a dialog asking for background
 * permission. Other devices get onCheck(true) at once, without any dialog.
 */
package app.permission

import android.content.Context
import app.dialog.CustomAlertDialog
import space.garrarex.app.R

object MiuiPermissionHelper {

    @JvmStatic
    fun checkBackgroundPermission(context: Context, onCheck: (avaibility: Boolean) -> Unit) {
        // Reflection reaches the hidden SystemProperties.get. A non-empty ro.miui.ui.version.code
        // is taken to mean MIUI.
        val c = Class.forName("android.os.SystemProperties")
        val versionCode =
            c.getMethod("get", String::class.java).invoke(c, "ro.miui.ui.version.code") as String
        if (versionCode.isNotEmpty()) {
            val dialog = CustomAlertDialog(context)
            // Numbers are the data binding variable ids of the alert_base layout
            dialog.inflate(R.layout.alert_base)?.run {
                setVariable(23, context.getString(R.string.app_name))
                setVariable(10, context.getString(R.string.background_permission_request))
                setVariable(18, context.getString(R.string.setup))
                setVariable(11, context.getString(R.string.cancel))
                // The two runnables differ only in their first argument, 0 or 1. Both receive the
                // dialog and onCheck, so the answer to the caller comes from them.
                setVariable(15, SettingsActionRunnable(0, context, dialog, onCheck))
                setVariable(14, SettingsActionRunnable(1, context, dialog, onCheck))
            }
            dialog.show()
        } else {
            onCheck.invoke(true)
        }
    }
}
