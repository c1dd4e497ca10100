/*
 * Binds each CopyItem row of a list: it sets the item, the selected flag and a label on the row
 * binding, wires three row actions, and puts a touch listener on the icon that can start a drag.
 * GlobalViewModel builds this adapter, gives it its items and assigns copyAction, editAction and
 * deleteAction.
 */
package app.ui.global;

import androidx.recyclerview.widget.RecyclerView;

import app.base.adapter.BaseAdapter;
import app.base.adapter.BindingViewHolder;
import app.databinding.CopyItemBindingBase;
import app.shared.core.util.drag.DragListener;

import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;

import kotlin.Unit;

public final class GlobalAdapter extends BaseAdapter {
    public r.b.j.d<CopyItem, Unit> copyAction;
    public r.b.j.d<CopyItem, Unit> editAction;
    public r.b.j.d<CopyItem, Unit> deleteAction;
    public DragListener touchHandler;
    public final int layoutId;
    public boolean selectable;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingViewHolder holder = (BindingViewHolder) viewHolder;
        CopyItem item = (CopyItem) data.items.get(position);
        CopyItemBindingBase binding = (CopyItemBindingBase) holder.binding;
        binding.setItem(item);
        binding.setSelected(selectable);
        String title = item.getTitle();
        // The title is shown unless it is null or empty, in which case the value is used; a title
        // of "" with value "abc" gives the label "abc".
        binding.setLabel(title == null || title.length() == 0 ? item.getValue() : item.getTitle());

        // click listeners
        binding.setRightAction(new CopyItemEventRunnable(0, this, item));
        binding.setLeftAction(new CopyItemEventRunnable(1, this, item));
        binding.setFooterAction(new CopyItemEventRunnable(2, this, item));
        // New listeners are built on every bind, so a recycled holder never keeps the item or
        // holder of the row it showed before.
        binding.iconView.setOnTouchListener(new ItemTouchListener(this, holder));

        binding.i();
    }

    public GlobalAdapter() {
        layoutId = R.layout.list_item_global_item;
        // selectable starts true here; GlobalViewModel overwrites it from the drag-and-drop
        // preference.
        selectable = true;
    }

    @Override
    public int getLayoutRes() {
        return layoutId;
    }
}
