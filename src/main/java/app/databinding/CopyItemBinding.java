/*
 * Abstract binding for one CopyItem row. It holds the icon view, the favorite flag, three action
 * variables, the CopyItem and a text string, and declares their setters for a subclass to
 * implement. setIconAction has no matching field, and setShareAction's parameter is named
 * startAction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import space.garrarex.app.data.models.CopyItem;

public abstract class CopyItemBinding extends ViewDataBinding {

    public final ImageView iconView;
    public Boolean mFavorite;
    public r.b.j.a mEndAction;
    public r.b.j.a mStartAction;
    public r.b.j.a mClickListener;
    public CopyItem mItem;
    public String mText;

    public CopyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setFavorite(Boolean favorite);

    public abstract void setClickListener(r.b.j.a clickListener);

    public abstract void setIconAction(r.b.j.a iconAction);

    public abstract void setShareAction(r.b.j.a startAction);

    public abstract void setItem(CopyItem item);

    public abstract void setText(String text);
}
