/*
 * Abstract base for a page driven by a TermsViewModel held in mViewModel. Of the views given to
 * its constructor, only actionButton is kept as a field. WebPageBindingImpl fills it from binding
 * slot 1.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.terms.TermsViewModel;

public abstract class WebPageBinding extends ViewDataBinding {

    public final ImageButton actionButton;

    public TermsViewModel mViewModel;

    public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, ImageButton actionButton, Toolbar toolbar, TextView toolbarTitle,
        WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }
}
