package app.shared.core.util.drag

/** Told of each step of a row being dragged to a new place, and of the drop. */
interface MoveListener {
    /** The row at [from] is now shown at [to]; true if the move was taken. */
    fun onItemMove(from: Int, to: Int): Boolean

    /** The dragged row was let go. */
    fun onMoveFinished()
}
