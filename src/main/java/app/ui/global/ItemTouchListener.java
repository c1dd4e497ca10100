/*
 * Starts a drag for a row as soon as a finger touches its icon, by handing the row's holder to the
 * adapter's touchHandler.
 */
package app.ui.global;

import android.view.MotionEvent;
import android.view.View;

import app.base.adapter.BindingViewHolder;
import app.shared.core.util.drag.DragListener;

public final class ItemTouchListener implements View.OnTouchListener {
    public final GlobalAdapter adapter;
    public final BindingViewHolder holder;

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        // Only ACTION_DOWN starts a drag; with a null touchHandler no drag starts.
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            DragListener touchHandler = adapter.touchHandler;
            if (touchHandler != null) {
                touchHandler.onStartDrag(holder);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    public ItemTouchListener(GlobalAdapter adapter, BindingViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
