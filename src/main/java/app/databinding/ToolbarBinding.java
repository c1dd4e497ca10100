/*
 * Abstract base for AppBarBinding that keeps the back button and the BillingViewModel, which the
 * subclass sets in setVariable and reads in executeBindings. Of the views passed to the
 * constructor, only backButton is stored as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.garrarex.billing.BillingViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public BillingViewModel viewModel;
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, ImageButton backButton, LinearLayout container, Toolbar toolbar, TextView toolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
    }
}
