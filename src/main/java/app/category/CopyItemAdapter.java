/*
 * Binds CopyItem rows of a RecyclerView list to their data-binding layout. onBindViewHolder takes
 * the item at the position from the base adapter's data and puts it and its display text on the
 * binding. It gives the click, icon and share actions a CopyItemActionRunnable each, told apart by
 * codes 0, 1 and 2, and hooks a CategoryTouchListener to the icon view.
 */
package app.category;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseAdapter;
import app.base.adapter.BindingViewHolder;
import app.shared.core.util.drag.DragListener;

import app.databinding.CopyItemBinding;

import kotlin.Unit;

import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;

public final class CopyItemAdapter extends BaseAdapter {
    public r.b.j.d<CopyItem, Unit> onItemClick;
    public r.b.j.d<CopyItem, Unit> onItemEdit;
    public r.b.j.d<CopyItem, Unit> onItemDelete;
    public DragListener touchHelper;
    public final int layoutRes = R.layout.list_item_copy_item;
    public boolean showTags = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        // The list must hold CopyItem objects, or this cast fails; the favorite variable set next
        // gets showTags, the same value for every row.
        CopyItem item = (CopyItem) this.data.items.get(position);
        ((CopyItemBinding) bindingHolder.binding).setItem(item);
        ((CopyItemBinding) bindingHolder.binding).setFavorite(this.showTags);
        CopyItemBinding binding = (CopyItemBinding) bindingHolder.binding;
        // Falls back to the value when the item has no title
        String title = item.getTitle();
        // Example: a null or empty title yields 1 and shows the value, while a title "Work" yields
        // 0 and shows "Work".
        binding.setText((title != null && title.length() != 0 ? 0 : 1) != 0 ? item.getValue() : item.getTitle());
        ((CopyItemBinding) bindingHolder.binding).setClickListener(new CopyItemActionRunnable(0, this, item));
        ((CopyItemBinding) bindingHolder.binding).setIconAction(new CopyItemActionRunnable(1, this, item));
        ((CopyItemBinding) bindingHolder.binding).setShareAction(new CopyItemActionRunnable(2, this, item));
        ((CopyItemBinding) bindingHolder.binding).iconView.setOnTouchListener(new CategoryTouchListener(this, bindingHolder));

        ((CopyItemBinding) bindingHolder.binding).executePendingBindings();
    }


@Override
public int getLayoutRes() {
    return this.layoutRes;
    }


}
