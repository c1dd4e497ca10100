/*
 * Binds a screen that shows two category rows from a TestDataViewModel, using two included row
 * layouts. Setting the view model marks a bit and requests a rebind. executeBindings then reads
 * the refresh action and both categories, registers each category as an observed local field and
 * hands them to the row bindings. Invalidation, the pending-state check and the lifecycle owner
 * are forwarded to both rows, and every pass ends by flushing both rows.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;
import app.AppExtensionsKt;
import app.testdata.TestDataViewModel;

public class CategoryListBindingImpl extends SwitchPageBinding {

    /**
     * Nine binding slots. Slot 2, the content layout, includes two list_item_category rows whose
     * bindings land in slots 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views known only by id, mapped to slots 5 to 8 and handed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final CoordinatorLayout rootLayout;
    public final LinearLayout contentLayout;
    public final CategoryItemBinding firstItem;
    public final CategoryItemBinding secondItem;
    /**
     * Bits: 0x1 quick-note category changed, 0x2 test category changed, 0x4 view model set, 0x8
     * full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.layouts[2] = new String[]{"list_item_category", "list_item_category"};
        sIncludes.indexes[2] = new int[]{3, 4};
        sIncludes.layoutIds[2] = new int[]{R.layout.list_item_category,
            R.layout.list_item_category};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.toolbar_title, 7);
        sViewsWithIds.put(R.id.float_button_visibility, 8);
    }

    public CategoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CategoryListBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // Slot 1 is the back button. The local field count of 2 matches the two category
        // registrations (slots 0 and 1).
        super(bindingComponent, root, 2, (AppBarLayout) bindings[5],
            (ImageButton) bindings[1], (Switch) bindings[8], (Toolbar) bindings[6],
            (TextView) bindings[7]);
        this.backButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.firstItem = (CategoryItemBinding) bindings[3];
        // Registers the row as a contained binding, so its rebinds are driven from this binding.
        this.setContainedBinding(this.firstItem);
        this.secondItem = (CategoryItemBinding) bindings[4];
        this.setContainedBinding(this.secondItem);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == (variableId)) {
            // Id 25 is stored straight into the inherited field, then bit 0x4 schedules a full
            // re-read of the view model.
            this.mViewModel = (TestDataViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(25);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both rows share this screen's owner.
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Rows are invalidated as well, so a full refresh also rebinds every row view.
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if either row still has unapplied changes.
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelQuickNoteCategory((Category) object, fieldId);
            }
            case 1: {
                return onChangeViewModelTestCategory((Category) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelQuickNoteCategory(Category ViewModelQuickNoteCategory,
        int fieldId) {
        // Only a whole-object change (fieldId 0) marks this screen dirty; other field changes are
        // left to the row binding that observes the same category through its setItem.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTestCategory(Category ViewModelTestCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TestDataViewModel viewModel = mViewModel;
        Category viewModelTestCategory = null;
        r.b.j.a viewModelRefreshAction = null;
        Category viewModelQuickNoteCategory = null;

        // Masks: 0xc (view model or refresh) reads refreshAction, 0xd adds the quick-note bit and
        // 0xe adds the test bit. For example, a test-category change sets only 0x2. That hits 0xe,
        // so testCategory is re-read and firstItem updated, while secondItem is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.refreshAction
                viewModelRefreshAction = viewModel.refreshAction;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.quickNoteCategory
                    viewModelQuickNoteCategory = viewModel.quickNoteCategory;
                }
                // Registration runs even with a null view model, passing null and so dropping
                // observation of the previous category.
                updateRegistration(0, viewModelQuickNoteCategory);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.testCategory
                    viewModelTestCategory = viewModel.testCategory;
                }
                updateRegistration(1, viewModelTestCategory);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            AppExtensionsKt.setOnClick(this.backButton, viewModelRefreshAction);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The first row gets testCategory and the second gets quickNoteCategory.
            this.firstItem.setItem(viewModelTestCategory);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.secondItem.setItem(viewModelQuickNoteCategory);
        }
        // Runs on every pass, so row changes apply within this binding's pass even when none of
        // its own bits were set.
        this.firstItem.executePendingBindings();
        this.secondItem.executePendingBindings();
    }
}
