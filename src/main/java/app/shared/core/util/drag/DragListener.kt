/*
 * Contract a list row uses to ask its owner to begin an ItemTouchHelper drag.
 */
package app.shared.core.util.drag

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a list row, e.g. when its drag handle is touched. */
interface DragListener {
    fun onStartDrag(holder: RecyclerView.ViewHolder?)
}
