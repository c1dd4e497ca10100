/*
 * Abstract base for WebViewLayoutBinding that keeps the back button and the PrivacyViewModel set
 * through setVariable. The app bar, toolbar, title and WebView passed to the constructor are not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.privacy.PrivacyViewModel;

import com.google.android.material.appbar.AppBarLayout;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public PrivacyViewModel viewModel;
    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbar, ImageButton backButton, Toolbar toolbar, TextView toolbarTitle, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
    }
}
