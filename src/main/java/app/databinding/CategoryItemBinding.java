/*
 * Abstract binding for one category row. It holds the icon view and five variables: start action,
 * click listener, Category item, end action and favorite flag. CategoryItemBindingImpl implements
 * the setters for these variables and maps them onto its views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import space.garrarex.app.data.models.Category;

public abstract class CategoryItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public r.b.j.a startAction;
    public r.b.j.a clickListener;
    public Category item;
    public r.b.j.a endAction;
    public Boolean favorite;

    /**
     * The icon view is supplied by the subclass from its mapped binding slot 1.
     */
    public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setStartAction(r.b.j.a startAction);

    public abstract void setClickListener(r.b.j.a clickListener);

    public abstract void setItem(Category item);

    public abstract void setEndAction(r.b.j.a endAction);

    public abstract void setFavorite(Boolean favorite);
}
