/*
 * Abstract base for a list binding whose bound variable is a GlobalViewModel; it stores no views
 * of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.global.GlobalViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {
    public GlobalViewModel viewModel;

    /**
     * Passes only component, root and field count upward; every view argument is dropped, and
     * viewModel is not assigned here.
     */
    public ToolbarListBinding(Object components, View root, int localFieldCount, AppBarLayout appbar, RecyclerView recyclerView, Toolbar toolbar, TextView toolbarTitle) {
        super(components, root, localFieldCount);
    }
}
