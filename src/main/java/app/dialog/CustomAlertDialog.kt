/*
 * Wraps an AlertDialog whose body is a data-bound layout placed inside the shared
 * custom_base_alert_dialog frame. Callers call inflate first, set variables on the returned
 * binding, then call show. Because dialog is lateinit and only inflate assigns it, calling show,
 * cancel or dismiss before inflate throws UninitializedPropertyAccessException.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import space.garrarex.app.R

class CustomAlertDialog(val context: Context) : DialogInterface {
    lateinit var dialog: AlertDialog
    var binding: ViewDataBinding? = null

    fun inflate(layoutId: Int): ViewDataBinding? {
        val content = View.inflate(context, R.layout.custom_base_alert_dialog, null) as FrameLayout
        // The binding is inflated with content as its layout parent but not attached, so its root
        // is added by hand to the inner R.id.content frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, content, false)

        val contentLayout: FrameLayout = content.findViewById(R.id.content)
        contentLayout.addView(binding?.root)

        dialog = AlertDialog.Builder(context).setView(content).create()

        return binding
    }

    fun show(): AlertDialog {
        val alertDialog = dialog
        try {
            binding?.i()

            alertDialog.show()
            val window = alertDialog.window ?: return alertDialog

            val displayMetrics = Resources.getSystem().displayMetrics
            val width = displayMetrics.widthPixels

            // Width is 85% of the system display width (1080 px gives 918) and height wraps the
            // content. Any exception in this block is only printed, and the dialog is still
            // returned.
            window.setLayout((width.toDouble() * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return alertDialog
    }

    override fun cancel() {
        dialog.cancel()
    }

    override fun dismiss() {
        dialog.dismiss()
    }
}
