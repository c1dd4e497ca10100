/*
 * Maps a numeric id to one reaction of GlobalFragment to a LiveData event. The observed value is
 * ignored, and only the id chosen at construction decides what runs.
 */
package space.garrarex.app.ui.global

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import space.garrarex.app.R
import space.garrarex.app.ui.MainActivity

/**
 * arg is cast to GlobalFragment, and its activity to MainActivity, on every event; any id other
 * than 0, 1 or 2 throws NullPointerException on the first emission.
 */
class GlobalEventHandler<T>(val id: Int, val arg: Any) : Observer<T> {
    override fun onChanged(t: T) {
        when (id) {
            0 -> {
                ((arg as GlobalFragment).activity as MainActivity).navigateTo(
                    ActionOnlyNavDirections(R.id.action_globalFragment_to_settingsFragment)
                )
            }
            1 -> {
                val frag = arg as GlobalFragment
                Toast.makeText(frag.context, R.string.copied_to_clipboard, Toast.LENGTH_LONG).show()
                (frag.activity as MainActivity).handleBackPress()
                frag.activity?.moveTaskToBack(true)
            }
            2 -> {
                ((arg as GlobalFragment).activity as MainActivity).handleBackPress()
            }
            else -> throw NullPointerException()
        }
    }
}
