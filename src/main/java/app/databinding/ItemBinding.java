/*
 * Holds the six variables of the button row layout. ButtonsBinding stores them in setVariable,
 * marks a dirty bit for each and reads them in executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public String subtitle;
    public String value;
    public r.b.j.a leftCallback;
    public String title;
    public r.b.j.a rightCallback;
    public String description;
    public ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
