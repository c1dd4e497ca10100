/*
 * Abstract base for list-screen bindings; it keeps the clear button and toolbar title views and
 * holds the CategoryViewModel variable that subclasses fill in setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.category.CategoryViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
    /**
     * Only clearButton and toolbarTitle are stored; the app bar, list and toolbar arguments are
     * accepted but kept nowhere.
     */
    public ListScreenBinding(Object component, View root, int localFieldCount, AppBarLayout appbarLayout, ImageButton clearButton, RecyclerView recyclerView, Toolbar toolbar, TextView toolbarTitle) {
        super(component, root, localFieldCount);
        this.clearButton = clearButton;
        this.titleView = toolbarTitle;
    }

    public final ImageButton clearButton;
    public CategoryViewModel viewModel;
    public final TextView titleView;
}
