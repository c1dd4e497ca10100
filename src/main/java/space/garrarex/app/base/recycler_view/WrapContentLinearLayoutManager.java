/*
 * A horizontal, non-reversed LinearLayoutManager whose layout pass catches any Throwable raised by
 * the standard layout, logs a fixed message and prints the stack trace instead of letting it
 * propagate.
 */
package space.garrarex.app.base.recycler_view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.copy.core.base.util.AppLog;

public final class WrapContentLinearLayoutManager extends LinearLayoutManager {
    protected WrapContentLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            AppLog.log(this, "IOOBE in RecyclerView ");
            e.printStackTrace();
        }
    }
}
