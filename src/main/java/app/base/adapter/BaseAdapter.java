/*
 * Keeps a RecyclerView in step with an observable list by turning every change the list reports
 * into the matching notify call, so rows update without the owner notifying by hand. Subclasses
 * name the row layout and bind the rows, and each view holder carries the generic binding, which
 * the binding code must cast. The list lives in data.items and should be swapped only through
 * setItems, which moves the change listener along with it.
 */
package app.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: one row layout (getLayoutRes) inflated through data binding per
 * row, over the observable list in data.items. A list handed to setItems is followed: each change
 * to it is passed on to the RecyclerView.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    public final Data<T> data = new Data<>();

    /**
     * Passes each list change on as a RecyclerView notification, and is registered on at most one
     * list at a time.
     */
    private final ObservableList.OnListChangedCallback<ObservableList<T>> listCallback =
            new ObservableList.OnListChangedCallback<ObservableList<T>>() {
                @Override
                public void onChanged(ObservableList<T> sender) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                    // RecyclerView can only report a single item moving, so a block of several
                    // moved items falls back to a full refresh: moving 3 items from 0 to 5 rebinds
                    // every row.
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition, toPosition);
                    } else {
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }
            };

    /** The row layout. */
    public abstract int getLayoutRes();

    /** Shows items from now on, following its changes. */
    public void setItems(ObservableList<T> items) {
        // The old list is unhooked first; otherwise its later changes would still reach this
        // adapter and report positions in a list no longer shown.
        data.items.removeOnListChangedCallback(listCallback);
        data.items = items;
        items.addOnListChangedCallback(listCallback);
        // A full refresh is needed because the new list can differ from the old one at every
        // position.
        notifyDataSetChanged();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutRes(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return data.items.size();
    }

    /** The adapter's rows. */
    public static final class Data<T> {
        /**
         * Starts empty, so getItemCount returns 0 before setItems is called; assigning this field
         * directly skips the change listener.
         */
        public ObservableList<T> items = new ObservableArrayList<>();
    }
}
