/*
 * Binds category rows. Each bind gives the row binding its category, the drag-mode flag, three
 * CategoryCallbackRunnable actions tied to this adapter and that category, and a touch listener on
 * iconView that starts a drag through dragListener. The owner sets the listener fields. A change
 * to favorite appears only after the rows are bound again, which refresher does.
 */
package app.categories;

import android.view.MotionEvent;
import android.view.View;

import app.base.adapter.BaseAdapter;
import app.base.adapter.BindingViewHolder;
import app.databinding.CategoryItemBinding;
import app.shared.core.util.drag.DragListener;

import kotlin.Unit;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;

/**
 * Binds each Category to a list_item_category row. The edit button, the title and the order button
 * use CategoryCallbackRunnable kinds 0, 1 and 2, and dragging starts from the handle.
 */
public final class CategoriesAdapter extends BaseAdapter<Category> {
    public r.b.j.d<Category, Unit> onEditListener;
    public r.b.j.d<Category, Unit> onDeleteListener;
    public r.b.j.d<Category, Unit> onMoveListener;
    public DragListener dragListener;
    public final int layoutRes = R.layout.list_item_category;
    /** Drag-and-drop mode: rows show the drag handle instead of the order button. */
    public boolean favorite = true;
    /** Rebinds the rows already shown, e.g. after the drag-and-drop mode changed. */
    public final Refresher refresher = new Refresher();

    /**
     * Only stores the flag; rows already on screen keep the old mode until refresher.refresh()
     * rebinds them.
     */
    public final void set(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        // The listeners are made anew on every bind because a recycled row shows a different
        // category.
        Category category = this.data.items.get(position);
        CategoryItemBinding binding = (CategoryItemBinding) holder.binding;
        binding.setItem(category);
        binding.setFavorite(this.favorite);
        binding.setClickListener(new CategoryCallbackRunnable(0, this, category));
        binding.setStartAction(new CategoryCallbackRunnable(1, this, category));
        binding.setEndAction(new CategoryCallbackRunnable(2, this, category));
        // With dragListener null, touching iconView starts nothing.
        binding.iconView.setOnTouchListener(new DragTouchListener(this, holder));
        // Binds at once instead of on the next frame, so the row is measured with this category
        // and not with the one it showed before recycling.
        binding.executePendingBindings();
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    public final class Refresher {
        public final void refresh() {
            notifyDataSetChanged();
        }
    }

    /**
     * Starts dragging the row as soon as its handle is pressed, without a long press.
     */
    public static final class DragTouchListener implements View.OnTouchListener {
        public final CategoriesAdapter adapter;
        public final BindingViewHolder holder;

        public DragTouchListener(CategoriesAdapter adapter, BindingViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the initial press starts the drag; move and up events are ignored here.
            if (event.getAction() == MotionEvent.ACTION_DOWN && adapter.dragListener != null) {
                adapter.dragListener.onStartDrag(holder);
            }
            // Returning false leaves the touch to the view's own handling.
            return false;
        }
    }
}
