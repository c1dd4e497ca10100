/*
 * Passes each non-null view holder from the adapter's drag request to an ItemTouchHelper, which
 * starts the drag; a null holder is ignored.
 */
package space.garrarex.app.ui.global

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.util.drag.DragListener

class DragStartListener(private val touchHelper: ItemTouchHelper) : DragListener {
    override fun onStartDrag(holder: RecyclerView.ViewHolder?) = if (holder != null) {
        touchHelper.startDrag(holder)
    } else Unit
}
