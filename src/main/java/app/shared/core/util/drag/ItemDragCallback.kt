/*
 * ItemTouchHelper callback that turns vertical drags into MoveListener calls. Drags must be
 * started explicitly, as DragListener's onStartDrag allows.
 */
package app.shared.core.util.drag

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets rows be dragged up and down (no swiping). Drags start only from a row's drag handle, not
 * from a long press; each step goes to [listener] and so does the drop.
 */
class ItemDragCallback(private val listener: MoveListener) : ItemTouchHelper.Callback() {

    /**
     * Zero swipe flags mean no row can be swiped, which is why onSwiped is empty.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun isLongPressDragEnabled(): Boolean = false

    override fun isItemViewSwipeEnabled(): Boolean = false

    /**
     * The positions are the dragged row's current slot and the slot it passes over; the listener's
     * answer tells ItemTouchHelper whether the row now sits there.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        listener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // clearView runs once the drag and its settle animation end, so onMoveFinished fires once
        // per drop, after super resets the row's look.
        listener.onMoveFinished()
    }
}
