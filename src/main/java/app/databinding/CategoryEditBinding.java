/*
 * Binds a category edit card to a CategoryEditViewModel and its Category. The title text and the
 * delete button depend on whether the category has an id; the name field shows the category value
 * and writes edits back through nameWatcher; the dismiss, save and delete buttons get the view
 * model's actions. The Category is observed in slot 0, so its property changes reach
 * onFieldChange, which sets one dirty bit per field id. setVariable sets the view model bit, and
 * executeBindings consumes the bits and refreshes only the affected views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.AppExtensionsKt;
import app.category.edit.CategoryEditViewModel;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;
import space.garrarex.app.ui.EditTextCustom;

public class CategoryEditBinding extends SettingsBinding {
    public final CardView cardView;
    public final TextView titleText;
    public final ImageButton iconButton;
    public final EditTextCustom nameField;
    public final Button saveButton;
    public final Button deleteButton;
    /**
     * Bits are 0x1 category field 0, 0x2 replaced view model, 0x4 category field 7, 0x8 category
     * field 24 and 0x10 full invalidation.
     */
    public long dirtyFlags = -1L;
    // writes the edited name back into the view model's category
    public o.j.g nameWatcher = new o.j.g() {
        
        @Override
        public void a() {
            // Reads the field's current text through o.g.b.c.z and stores it with setValue only
            // when both the view model and its category are non-null. Otherwise the text is not
            // kept anywhere.
            String name = o.g.b.c.z(CategoryEditBinding.this.nameField);
            CategoryEditViewModel newViewModel = CategoryEditBinding.this.viewModel;
            boolean viewModelNotNull = newViewModel != null;
            boolean categoryNotNull = false;
            Category newCategory = null;
            if (viewModelNotNull) {
                newCategory = newViewModel.category;
                categoryNotNull = newCategory != null;
            }
    
            if (categoryNotNull) {
                newCategory.setValue(name);
            }
        }
    };
    public CategoryEditBinding(o.j.e bindingComponent, View mRoot) {
        // Six tagged views fill slots 0 to 5, and no untagged views are looked up by id.
        this(bindingComponent, mRoot, ViewDataBinding.mapBindings(bindingComponent, mRoot, 6, null, null));
    }

    private CategoryEditBinding(o.j.e bindingComponent, View mRoot, Object[] bindings) {
        // One local field, so observer slot 0 tracks the view model's category.
        super(bindingComponent, mRoot, 1);
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        this.iconButton = ((ImageButton) bindings[2]);
        this.iconButton.setTag(null);
        this.nameField = ((EditTextCustom) bindings[3]);
        this.nameField.setTag(null);
        this.saveButton = ((Button) bindings[4]);
        this.saveButton.setTag(null);
        this.deleteButton = ((Button) bindings[5]);
        this.deleteButton.setTag(null);
        mRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask includes 0x10, and 0x10 alone also triggers the nameWatcher hand-off at
            // the end of executeBindings.
            dirtyFlags = 0x10L;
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
            this.viewModel = (CategoryEditViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeCategory((Category) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCategory(Category category, int fieldId) {
        // Field ids 0, 7 and 24 each map to their own bit. Any other id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryEditViewModel viewModel = this.viewModel;
        boolean deleteButtonVisible = false;
        String titleTextValue;
        String categoryValue;
        r.b.j.a viewModelDismissAction;
        r.b.j.a viewModelDeleteAction;
        r.b.j.a viewModelSaveAction;
        
        if ((dirtyFlags & 0x1fL) != 0L) {
            Category category;
            if (viewModel != null) {
                category = viewModel.category;
            } else {
                category = null;
            }
            // Registers slot 0 on the current category on every pass with any bit set, so a
            // replaced view model's new category is watched. A null category drops the observer.
            updateRegistration(0, category);
            // 0x17 covers field 0, field 7, a new view model and full invalidation, so a change of
            // field 24 alone leaves the title and the delete button untouched.
            long idDirtyFlags = dirtyFlags & 0x17L;
            if (idDirtyFlags != 0L) {
                long categoryId;
                if (category != null) {
                    categoryId = category.getId();
                } else {
                    categoryId = 0L;
                }
                // a category without an id has not been saved yet
                boolean isNewCategory = categoryId == 0L;
                if (idDirtyFlags != 0L) {
                    dirtyFlags |= isNewCategory ? 0x40L : 0x20L;
                }
                // Example: id 0, or no category at all, gives the create_category title and a
                // hidden delete button. Id 42 gives edit_category and shows the delete button.
                titleTextValue = this.titleText.getResources().getString(isNewCategory ? R.string.create_category : R.string.edit_category);
                deleteButtonVisible = categoryId != 0L;
            } else {
                titleTextValue = null;
            }
            // 0x1b covers field 0, field 24, a new view model and full invalidation, so a change
            // of field 7 alone leaves the name field's text as it is.
            categoryValue = (dirtyFlags & 0x1bL) != 0L && category != null ? category.getValue() : null;
            // With no view model, all three actions stay null, and setOnClick then receives null
            // for each button.
            if ((dirtyFlags & 0x12L) != 0L && viewModel != null) {
                viewModelDismissAction = viewModel.dismissAction;
                viewModelDeleteAction = viewModel.deleteAction;
                viewModelSaveAction = viewModel.saveAction;
            } else {
                viewModelSaveAction = null;
                viewModelDeleteAction = null;
                viewModelDismissAction = null;
            }
        } else {
            viewModelSaveAction = null;
            categoryValue = null;
            titleTextValue = null;
            viewModelDeleteAction = null;
            viewModelDismissAction = null;
        }
        if ((dirtyFlags & 0x17L) != 0L) {
            o.g.b.c.T(this.titleText, titleTextValue);
            AppExtensionsKt.setVisible(this.deleteButton, deleteButtonVisible);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            AppExtensionsKt.setOnClick(this.iconButton, viewModelDismissAction);
            AppExtensionsKt.setOnClick(this.saveButton, viewModelSaveAction);
            AppExtensionsKt.setOnClick(this.deleteButton, viewModelDeleteAction);
        }
        if ((dirtyFlags & 0x1bL) != 0L) {
            o.g.b.c.T(this.nameField, categoryValue);
        }
        // Only a full invalidation reaches this, so nameWatcher goes to o.g.b.c.V after each
        // invalidateAll rather than on every rebind.
        if ((dirtyFlags & 0x10L) != 0L) {
            o.g.b.c.V(this.nameField, null, null, null, nameWatcher);
        }
    }
}
