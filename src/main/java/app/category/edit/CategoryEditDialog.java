/*
 * Dialog that edits one category through CategoryEditViewModel. On view creation it reads an
 * optional id argument, loads that category from the repository into the view model's category,
 * hooks onDelete to deletedEvent, and copies the parent's access flag into locked, which the save
 * action checks. Without an id, the view model's fresh category keeps id 0 and is saved as new.
 * The view model's actions do the saving, deleting and closing.
 */
package app.category.edit;

import android.os.Bundle;
import android.view.View;

import app.base.BaseDialogFragment;
import app.base.events.LiveEvent;
import app.databinding.SettingsBinding;
import app.main.MainViewModel;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import t.o.c.Intrinsics;

public final class CategoryEditDialog extends BaseDialogFragment<CategoryEditViewModel, SettingsBinding> {
    public static final int DEFAULT_VALUE;
    public final Class<CategoryEditViewModel> viewModelClass;
    public final int layoutRes;
    public final int bindingVariable;
    /**
     * Run each time the view model's deletedEvent gets a value while the view exists.
     */
    public final Function0<Unit> onDelete;

    public CategoryEditDialog(final Function0<Unit> onDelete) {
        super();
        Intrinsics.e(onDelete, "onDelete");
        this.onDelete = onDelete;
        this.viewModelClass = CategoryEditViewModel.class;
        this.layoutRes = R.layout.dialog_category_edit;
        // The layout and binding variable reach BindingDialogFragment through the getters below.
        this.bindingVariable = 25;
    }

    /** Used when the framework recreates the dialog; a delete then renumbers nothing. */
    public CategoryEditDialog() {
        this(() -> Unit.INSTANCE);
    }

    @Override
    public int getBindingVariableId() {
        return this.bindingVariable;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public Class<CategoryEditViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(1, R.style.DialogStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearFindViewByIdCache() {
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.e(view, "view");
        final Bundle arguments = super.getArguments();
        long id;
        if (arguments != null) {
            // A missing key also yields 0, so an absent id and absent arguments both mean a new
            // category.
            id = arguments.getLong("id");
        }
        else {
            id = 0L;
        }
        if (id != 0L) {
            // Observed with the view lifecycle, so updates stop once the view is destroyed.
            this.getViewModel().repository.findById(id).observe(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(final Object o) {
                    final List list = (List)o;
                    if (list != null) {
                        // An empty result, for example a category deleted in the meantime, leaves
                        // the current fields untouched.
                        if (!(list.size() > 0)) {
                            return;
                        }
                        final Category category = ((CategoryEditViewModel)CategoryEditDialog.this.getViewModel()).category;
                        final Object obj = list.get(0);
                        Intrinsics.d(obj, "it[0]");
                        // Copies into the existing instance rather than replacing it, because the
                        // actions save and delete that same object.
                        category.copyFrom((Category)obj);
                    }
                }
            });
        }
        final LiveEvent<Unit> deletedEvent = ((CategoryEditViewModel)this.getViewModel()).deletedEvent;
        final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.d(lifecycleOwner, "viewLifecycleOwner");
        // onDelete is the callback passed in; the one from the no-argument constructor does
        // nothing.
        deletedEvent.d(lifecycleOwner, (Observer)new Observer<Unit>() {
            @Override
            public void onChanged(final Unit unit) {
                CategoryEditDialog.this.onDelete.invoke();
            }
        });
        final CategoryEditViewModel categoryEditViewModel = (CategoryEditViewModel)this.getViewModel();
        final MainViewModel parentViewModel = this.parentViewModel;
        if (parentViewModel != null) {
            // Read on every view creation; parentViewModel comes from the superclass and must be
            // set by then, or the method throws below.
            categoryEditViewModel.locked = parentViewModel.hasAccess.e;
            return;
        }
        Intrinsics.j("parentViewModel");
        throw null;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
