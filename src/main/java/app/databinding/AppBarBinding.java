/*
 * Binds an app bar to a BillingViewModel. The back and close buttons get the view model's connect
 * and reconnect actions, the title view follows titleLiveData, and the close button is dimmed and
 * unclickable while the loading state holds true. Changes come through setVariable or through the
 * two observed fields, and each one sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then takes and clears the bits under the lock and refreshes only the views whose
 * bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.AppExtensionsKt;
import app.garrarex.billing.BillingViewModel;

import com.google.android.material.appbar.AppBarLayout;

import space.garrarex.app.R;

public class AppBarBinding extends ToolbarBinding {
    public final CoordinatorLayout appBarLayout;
    public final TextView titleView;
    public final ImageButton closeButton;
    
    /**
     * Maps view ids with no binding tag to slots 4 to 7 of the array built by mapBindings. Slots 0
     * to 3 hold the tagged root, back button, title and close button.
     */
    public static final SparseIntArray sparseIds = new SparseIntArray();
    static {
        sparseIds.put(R.id.appbar, 4);
        sparseIds.put(R.id.toolbar, 5);
        sparseIds.put(R.id.toolbar_title, 6);
        sparseIds.put(R.id.container, 7);
    }
    /**
     * Bits are 0x1 for a loading state change, 0x2 for a title change, 0x4 for a replaced view
     * model and 0x8 for full invalidation. The field starts as all ones until the constructor's
     * invalidateAll sets it to 0x8.
     */
    public long dirtyFlags = -1L;
    public AppBarBinding(o.j.e bindingComponent, View mRoot) {
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 8, null, sparseIds));
    }

    private AppBarBinding(o.j.e bindingComponent, View mRoot, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the loading state and slot 1 for
        // the title LiveData.
        super(bindingComponent, mRoot, 2, (AppBarLayout) bindings[4], (ImageButton) bindings[1], (LinearLayout) bindings[7], (Toolbar) bindings[5], (TextView) bindings[6]);
        this.backButton.setTag(null);
        this.appBarLayout = ((CoordinatorLayout) bindings[0]);
        this.appBarLayout.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        this.closeButton = ((ImageButton) bindings[3]);
        this.closeButton.setTag(null);
        // Stores this binding on the root view so the library can later find this instance from
        // the root.
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x8, so the next pass refreshes all views.
            dirtyFlags = 0x8L;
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
        // Only id 25 is handled: it stores the view model and sets 0x4, which refreshes the
        // actions, the title and the loading state. Any other id returns false.
        if (25 == variableId) {
            this.viewModel = (BillingViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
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
        // Local field 0 is the loading state and field 1 is the title LiveData, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((o.j.k) object, fieldId);
            case 1 :
                return onChangeViewModelTitleLiveData((o.j.l) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(o.j.k viewModelLoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLiveData(o.j.l viewModelTitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits in one locked step. A change that arrives during binding
            // then sets a new bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BillingViewModel viewModel = this.viewModel;
        boolean viewModelLoadingStateValue = false;
        boolean closeButtonClickable = false;
        float closeButtonAlpha = 0.0F;
        r.b.j.a viewModelSkuSignal;
        String viewModelTitleLiveDataValue;
        r.b.j.a viewModelConnectSignal;
        
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xd covers a loading change, a new view model and full invalidation. Example: if
            // only the title changed, the flags are 0x2, and 0x2 & 0xd is 0, so the close button
            // is left alone.
            long loadingDirtyFlags = dirtyFlags & 0xdL;
            if (loadingDirtyFlags != 0L) {
                o.j.k viewModelLoadingState;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.loadingState;
                } else {
                    viewModelLoadingState = null;
                }
                // Moves observer slot 0 to the current loading state so its later changes reach
                // onFieldChange. A null view model passes null, which drops the observer.
                updateRegistration(0, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateValue = viewModelLoadingState.e;
                }
                if (loadingDirtyFlags != 0L) {
                    dirtyFlags |= viewModelLoadingStateValue ? 0x20L : 0x10L;
                }
                // while loading the close button is dimmed and not clickable
                closeButtonAlpha = viewModelLoadingStateValue ? 0.4F : 1.0F;
                closeButtonClickable = !viewModelLoadingStateValue;
            }
            // Actions are read only under 0xc, meaning a new view model or full invalidation.
            // Otherwise they stay null, and the same mask keeps them from being applied below.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                viewModelSkuSignal = viewModel.reconnectAction;
                viewModelConnectSignal = viewModel.connectAction;
            } else {
                viewModelSkuSignal = null;
                viewModelConnectSignal = null;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                o.j.l viewModelTitleLiveData;
                if (viewModel != null) {
                    viewModelTitleLiveData = viewModel.titleLiveData;
                } else {
                    viewModelTitleLiveData = null;
                }
                // Moves observer slot 1 to the current title LiveData. The title is null when the
                // view model or its LiveData is null.
                updateRegistration(1, viewModelTitleLiveData);
                if (viewModelTitleLiveData != null) {
                    viewModelTitleLiveDataValue = (String) viewModelTitleLiveData.e;
                } else {
                    viewModelTitleLiveDataValue = null;
                }
            } else {
                viewModelTitleLiveDataValue = null;
            }
        } else {
            viewModelTitleLiveDataValue = null;
            viewModelSkuSignal = null;
            viewModelConnectSignal = null;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            AppExtensionsKt.setOnClick(this.backButton, viewModelConnectSignal);
            AppExtensionsKt.setOnClick(this.closeButton, viewModelSkuSignal);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            o.g.b.c.T(this.titleView, viewModelTitleLiveDataValue);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // View.setAlpha exists only from API level 11, so older platforms keep full opacity
            // and rely on the clickable flag alone.
            if (getBuildSdkInt() >= 11) {
                this.closeButton.setAlpha(closeButtonAlpha);
            }
            this.closeButton.setClickable(closeButtonClickable);
        }
    }
}
