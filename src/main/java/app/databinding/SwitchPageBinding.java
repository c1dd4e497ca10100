/*
 * Abstract base for screens driven by a TestDataViewModel held in mViewModel. Of the views given
 * to its constructor, only backButton is kept as a field. CategoryListBindingImpl fills it from
 * binding slot 1.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.testdata.TestDataViewModel;

public abstract class SwitchPageBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public TestDataViewModel mViewModel;

    public SwitchPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, ImageButton backButton, Switch floatButtonVisibility, Toolbar toolbar,
        TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
    }
}
