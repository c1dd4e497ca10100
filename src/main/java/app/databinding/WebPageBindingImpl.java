/*
 * Binds the web page screen. Its only bound value is the view model's clearAction, which goes to
 * the toolbar action button through AppExtensionsKt.setOnClick. The view model arrives via
 * setVariable id 25. Nothing inside it is observed, so the button is rewired only after
 * setVariable or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

import space.garrarex.app.R;
import app.AppExtensionsKt;
import app.ui.terms.TermsViewModel;

public class WebPageBindingImpl extends WebPageBinding {

    /**
     * The app bar, toolbar, title and web view are referenced only by id, in slots 2 to 5.
     */
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout rootLayout;
    /**
     * Bits: 0x1 view model set, 0x2 full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.webView, 5);
    }

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the action button; slot 0 is the root layout. There are no observed local
        // fields.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2],
            (ImageButton) bindings[1], (Toolbar) bindings[3], (TextView) bindings[4],
            (WebView) bindings[5]);
        this.actionButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == (variableId)) {
            this.mViewModel = (TermsViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(25);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations, a later change to clearAction inside the view model is not picked
        // up until the variable is set again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermsViewModel viewModel = mViewModel;
        r.b.j.a clearActionGet = null;

        // Either bit re-reads clearAction. A null view model passes null to setOnClick for the
        // action button.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel.clearAction
                clearActionGet = viewModel.clearAction;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppExtensionsKt.setOnClick(this.actionButton, clearActionGet);
        }
    }
}
