/*
 * Shows a long Snackbar with an optional OK action, restyled with a drawable background, a
 * resource text colour, up to four lines and a leading icon. When either the view or the message
 * is missing, nothing is built or shown.
 */
package app.data.prefs

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.snackbar.Snackbar
import space.garrarex.app.R

class SnackbarHelper(private val resourceProvider: ResourceReader) {

    fun showSnackbar(view: View?, message: String?, icon: Int, isAction: Boolean) {
        var snackBar: Snackbar? = null
        // If either argument is null, snackBar stays null, and the findViewById lookup below
        // returns from the method before any styling.
        if (view != null && message != null) {
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            if (isAction) {
                val listener: View.OnClickListener = SnackbarDismissListener(snackbar)
                snackbar.setAction("OK", listener)
            }
            snackBar = snackbar
        }


        snackBar?.apply {
            this.view?.background = AppCompatResources.getDrawable(resourceProvider.context, R.drawable.bg_snackbar)
        }
        val textView = snackBar?.view?.findViewById<TextView>(R.id.snackbar_text) ?: return
        textView.maxLines = 4
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextColor(resourceProvider.getColor(R.color.text_button))
        // The icon is a drawable resource id placed at the start of the text; passing 0 shows no
        // icon.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        // These padding values are raw pixels, not dp, so the spacing looks different across
        // screen densities.
        textView.setPadding(0, 16, 16, 16)
        textView.compoundDrawablePadding = 32

        snackBar?.show()
    }

}
