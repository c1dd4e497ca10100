/*
 * Touch listener for one adapter row. On ACTION_DOWN it asks the adapter's touchHelper to start
 * dragging that row's holder.
 */
package app.category;

import android.view.MotionEvent;
import android.view.View;

import app.base.adapter.BindingViewHolder;
import app.shared.core.util.drag.DragListener;

import t.o.c.Intrinsics;

/**
 * Starts dragging the item when it is touched.
 */
public final class CategoryTouchListener implements View.OnTouchListener {

    public final CopyItemAdapter adapter;
    public final BindingViewHolder holder;

    public CategoryTouchListener(CopyItemAdapter adapter, BindingViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        Intrinsics.d(motionEvent, "motionEvent");
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            DragListener touchHelper = adapter.touchHelper;
            // While touchHelper is null, no drag starts.
            if(touchHelper != null) touchHelper.onStartDrag(holder);
        }

        // Returning false leaves the event unconsumed, so the view's own click and touch handling
        // still run.
        return false;
    }

}
