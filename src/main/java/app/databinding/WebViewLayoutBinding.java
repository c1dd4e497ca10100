/*
 * Binds a web page screen to a PrivacyViewModel, and the back button's click is the only thing
 * bound, set to the view model's clearAction. setVariable sets bit 0x1 and invalidateAll sets bit
 * 0x2. executeBindings takes and clears both under the lock and rebinds the click when either is
 * present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.AppExtensionsKt;
import app.ui.privacy.PrivacyViewModel;

import com.google.android.material.appbar.AppBarLayout;

import space.garrarex.app.R;

public class WebViewLayoutBinding extends WebViewBinding {
    public final CoordinatorLayout appBarLayout;
    
    /**
     * The untagged app bar, toolbar, title and WebView are found by id and placed in slots 2 to 5.
     * Slot 0 is the root and slot 1 is the tagged back button.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        sparseIds.put(R.id.appbar, 2);
        sparseIds.put(R.id.toolbar, 3);
        sparseIds.put(R.id.toolbar_title, 4);
        sparseIds.put(R.id.webView, 5);
    }
    public long dirtyFlags = -1L;
    public WebViewLayoutBinding(o.j.e bindingComponent, View mRoot) {
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 6, null, sparseIds));
    }

    private WebViewLayoutBinding(o.j.e bindingComponent, View mRoot, Object[] bindings) {
        // Zero local fields means nothing in the view model is observed. clearAction is read only
        // when the view model is set or everything is invalidated.
        super(bindingComponent, mRoot, 0, (AppBarLayout) bindings[2], (ImageButton) bindings[1], (Toolbar) bindings[3], (TextView) bindings[4], (WebView) bindings[5]);
        this.backButton.setTag(null);
        this.appBarLayout = ((CoordinatorLayout) bindings[0]);
        this.appBarLayout.setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (25 == variableId) {
            this.viewModel = (PrivacyViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        r.b.j.a viewModelClearAction = null;
        PrivacyViewModel viewModel = this.viewModel;
        // Example: a null view model leaves the action null, and setOnClick still receives that
        // null on each pass with bit 0x1 or 0x2 set.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (viewModel != null) {
                viewModelClearAction = viewModel.clearAction;
            }
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            AppExtensionsKt.setOnClick(this.backButton, viewModelClearAction);
        }
    }
}
