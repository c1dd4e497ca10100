/*
 * Abstract binding base for a layout with a back button and two switches, with a BackupViewModel
 * field for subclasses to set. The constructor also receives the app bar, toolbar and title views,
 * but keeps only the back button and both switches as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.permission.BackupViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SwitchBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public BackupViewModel viewModel;
    public final Switch firstSwitch;
    public final Switch secondSwitch;
    public SwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, ImageButton backButton, Switch firstSwitch, Switch secondSwitch, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }
}
