/*
 * Shows a dialog that creates or edits one CopyItem through CopyItemEditViewModel. showEditDialog
 * puts the item id and category id in the arguments. onViewCreated then either observes the stored
 * item and copies it into the model's item, or sets the category on a new one. It also wires
 * deletedEvent to the delete callback and, from the parent model's hasAccess, chooses between an
 * unlimited input and a 200-character one. findCachedView and clearViewCache share viewCache,
 * which onDestroyView empties.
 */
package app.copyitem.edit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.base.BaseDialogFragment;
import app.base.events.LiveEvent;
import app.databinding.TextInputBinding;
import app.main.MainViewModel;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;

public final class CopyItemEditDialog extends BaseDialogFragment<CopyItemEditViewModel, TextInputBinding> {
    public final int layoutRes = R.layout.dialog_copy_item_edit;
    public final Class<CopyItemEditViewModel> viewModelClass = CopyItemEditViewModel.class;
    public final int bindingVariableId = 25;
    public HashMap viewCache;
    public final Function0<Unit> onDeleteCallback;

    /**
     * Any dialog already under the same tag is removed in the transaction that shows the new one;
     * id and categoryId reach onViewCreated through the arguments.
     */
    public static final void showEditDialog(FragmentManager fm, long id, long categoryId, Function0<Unit> onDelete) {
        androidx.fragment.app.FragmentTransaction trans = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("dialog_copy_item_edit_tag");
        if (prev != null) {
            trans.remove(prev);
        }
        CopyItemEditDialog  dialog = new CopyItemEditDialog(onDelete);
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putLong("categoryId", categoryId);
        dialog.setArguments(args);
        dialog.showInTransaction(trans, "dialog_copy_item_edit_tag", true);
    }



    public CopyItemEditDialog(Function0<Unit> onDelete) {
        this.onDeleteCallback = onDelete;
    }

    /** Used when the framework recreates the dialog; a delete then renumbers nothing. */
    public CopyItemEditDialog() {
        // The callback only returns Unit.INSTANCE, so a delete still posts its events but triggers
        // no outside action.
        this(() -> Unit.INSTANCE);
    }

    /**
     * Finds each view id once and then answers from viewCache. Before the fragment has a view it
     * returns null and stores nothing, and a lookup that found null is tried again on the next
     * call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getBindingVariableId() {
        return this.bindingVariableId;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public Class<CopyItemEditViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.DialogStyle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed keeps findCachedView from handing out
        // views of the old hierarchy.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Missing arguments leave the id at 0, which is treated as a new item; a new item's
        // categoryId likewise falls back to 0.
        long tagId = 0;
        long cid = 0;
        if (getArguments() != null) {
            tagId = getArguments().getLong("id");
        }
        if (tagId != 0) {
            ((CopyItemEditViewModel) getViewModel()).repository.findById(tagId).observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object t) {
                    // Only the first entry of the list is copied into the model's existing item; a
                    // null or empty list leaves it unchanged.
                    List list = (List) t;
                    if (list != null && list.size() > 0) {
                        CopyItem item = ((CopyItemEditViewModel) CopyItemEditDialog.this.getViewModel()).item;
                        Object obj = list.get(0);
                        item.copyFrom((CopyItem) obj);
                    }
                }
            });
        } else {
            if (getArguments() != null) {
                cid = getArguments().getLong("categoryId");
            }
            ((CopyItemEditViewModel) getViewModel()).item.setCategoryId(cid);
        }
        LiveEvent liveEvent = getViewModel().deletedEvent;
        LifecycleOwner owner = getViewLifecycleOwner();
        // deletedEvent comes only from the delete action, so onDeleteCallback runs only after a
        // delete.
        liveEvent.observe(owner, new Observer() {
            @Override
            public void onChanged(Object it) {
                CopyItemEditDialog.this.onDeleteCallback.invoke();
            }
        });
        CopyItemEditViewModel copyItemEditViewModel = (CopyItemEditViewModel) getViewModel();
        MainViewModel mainViewModel = this.parentViewModel;
        // hasAccess is read once per view creation; when true, EditAction's save skips the
        // three-item limit and no length filter is set below.
        copyItemEditViewModel.isEditing = mainViewModel.hasAccess.get();
        if (((CopyItemEditViewModel) getViewModel()).isEditing) {
            // The editing branch returns before the filter code, so this method puts no length
            // limit on the text.
            TextInputLayout inputLayout = (TextInputLayout) findCachedView(R.id.inputLayout);
            inputLayout.setCounterMaxLength(-1);
            return;
        }
        // The filter cuts longer input: pasting 250 characters into the empty field keeps the
        // first 200, matching the counter.
        InputFilter[] filterArray = {new InputFilter.LengthFilter(200)};
        TextInputLayout inputLayout2 = (TextInputLayout) findCachedView(R.id.inputLayout);
        inputLayout2.setCounterMaxLength(200);
        TextInputLayout inputLayout3 = (TextInputLayout) findCachedView(R.id.inputLayout);
        EditText editText = inputLayout3.getEditText();
        if (editText != null) {
            editText.setFilters(filterArray);
        }
    }


}
