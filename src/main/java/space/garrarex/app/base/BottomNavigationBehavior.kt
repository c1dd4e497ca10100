/*
 * Extends the hide-on-scroll bottom view behavior so that Snackbars in the same CoordinatorLayout
 * sit on top of the child. When the coordinator asks about a SnackbarLayout, its params are
 * rewritten as a side effect. The method always returns false, so the child never becomes
 * dependent on any view.
 */
package space.garrarex.app.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.snackbar.Snackbar

class BottomNavigationBehavior<V : View> @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : HideBottomViewOnScrollBehavior<V>(context, attributeSet) {
    override fun layoutDependsOn(coordinatorLayout: CoordinatorLayout, child: V, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            val params = dependency.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                // Anchor the snackbar to the top of the child view
                params.anchorId = child.id
                params.anchorGravity = Gravity.TOP
                params.gravity = Gravity.TOP
                dependency.layoutParams = params
            }
        }
        return false
    }

}
