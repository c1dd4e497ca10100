/*
 * Two-way binding for the quick-note edit card. It reads a CopyItemEditViewModel and its CopyItem,
 * and observes the item as local field 0. Item changes and a new view model set dirty bits.
 * executeBindings re-reads only what those bits cover and passes the label, input texts, action
 * values and flags to the views. In the other direction, two inverse listeners write input text
 * back into viewModel.item. They are handed to o.g.b.c.V only on a full refresh, which the
 * constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputLayout;

import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.ui.EditTextCustom;
import app.AppExtensionsKt;
import app.copyitem.edit.CopyItemEditViewModel;

public class QuickNoteEditBinding extends TextInputBinding {

    public static final SparseIntArray sViewsWithIds;
    public final Button cancelButton;
    public final Button saveButton;
    public final CardView cardView;
    public final EditTextCustom nameInput;
    public final EditTextCustom noteInput;
    public final TextView labelView;
    public final ImageButton deleteButton;
    public final TextView hintText;
    /**
     * Takes the string o.g.b.c.z returns for nameInput and stores it with item.setTitle. If the
     * view model or its item is null, the text is dropped.
     */
    public InverseBindingListener titleListener = (new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.item.title
            String title = o.g.b.c.z(nameInput);
            // viewModel.item != null
            CopyItemEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                CopyItem item = viewModel.item;
                if (item != null) {
                    item.setTitle(title);
                }
            }
        }
    });
    /**
     * Same path for noteInput, but the text is stored with item.setValue.
     */
    public InverseBindingListener noteListener = (new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.item.note
            String note = o.g.b.c.z(noteInput);
            // viewModel.item != null
            CopyItemEditViewModel viewModel = mViewModel;
            if (viewModel != null) {
                CopyItem item = viewModel.item;
                if (item != null) {
                    item.setValue(note);
                }
            }
        }
    });
    /**
     * Bits: 0x1 item replaced, 0x2 view model set, 0x4 item field 7 (id), 0x8 item field 23
     * (title), 0x10 item field 24 (note), 0x20 full refresh. 0x40 and 0x80 record the new-item
     * branch during binding.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // inputLayout is bound only by id, in slot 8, and is handed to the base constructor.
        sViewsWithIds.put(R.id.inputLayout, 8);
    }

    public QuickNoteEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private QuickNoteEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single item registration (slot 0).
        super(bindingComponent, root, 1, (TextInputLayout) bindings[8]);
        this.cancelButton = (Button) bindings[6];
        this.cancelButton.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.deleteButton = (ImageButton) bindings[2];
        this.deleteButton.setTag(null);
        this.nameInput = (EditTextCustom) bindings[3];
        this.nameInput.setTag(null);
        this.noteInput = (EditTextCustom) bindings[4];
        this.noteInput.setTag(null);
        this.hintText = (TextView) bindings[5];
        this.hintText.setTag(null);
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 25 sets the view model; bit 0x2 re-reads the item and every value derived from the
        // view model.
        if (25 == (variableId)) {
            this.mViewModel = (CopyItemEditViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(25);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask below and is the only bit that attaches the inverse listeners.
            mDirtyFlags = 0x20L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelItem((CopyItem) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelItem(CopyItem ViewModelItem, int fieldId) {
        // fieldId 0 means the whole item changed; ids 7, 23 and 24 mark only the id, title or note
        // views; anything else returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
        CopyItemEditViewModel viewModel = mViewModel;
        String viewModelItemNote = null;
        String viewModelItemTitle = null;
        boolean hintVisible = false;
        boolean hasId = false;
        String labelText = null;
        r.b.j.a viewModelClearAction = null;
        r.b.j.a viewModelDeleteAction = null;
        r.b.j.a viewModelSaveAction = null;

        // Any pending bit re-reads viewModel.item and moves observation to it, so replacing the
        // item in the view model is followed once a rebind runs.
        if ((dirtyFlags & 0x3fL) != 0) {
            CopyItem viewModelItem = null;
            if (viewModel != null) {
                // read viewModel.item
                viewModelItem = viewModel.item;
            }
            updateRegistration(0, viewModelItem);

            // A null item reads as id 0, which makes hasId false. For example, id 42 gives hasId
            // true and the edit label, and the cancel button's setVisible flag follows hasId.
            if ((dirtyFlags & 0x27L) != 0) {
                long viewModelItemId = 0;
                if (viewModelItem != null) {
                    // read viewModel.item.id
                    viewModelItemId = viewModelItem.getId();
                }
                // read viewModel.item.id != 0
                hasId = (viewModelItemId != 0);
                // read viewModel.item.id == 0
                boolean isNewItem = (viewModelItemId == 0);
                if ((dirtyFlags & 0x27L) != 0) {
                    dirtyFlags |= isNewItem ? 0x80L : 0x40L;
                }
                // A null item reads as id 0, so the label shows create_quick_note, and any nonzero
                // id shows edit_quick_note. The delete button is visible only for a nonzero id.
                labelText = labelView.getResources()
                    .getString(isNewItem ? R.string.create_quick_note : R.string.edit_quick_note);
            }
            if ((dirtyFlags & 0x2bL) != 0 && viewModelItem != null) {
                // read viewModel.item.title
                viewModelItemTitle = viewModelItem.getTitle();
            }
            if ((dirtyFlags & 0x33L) != 0 && viewModelItem != null) {
                // read viewModel.item.note
                viewModelItemNote = viewModelItem.getValue();
            }
            // Only a new view model or a full refresh re-reads isEditing and the three actions. A
            // null view model leaves all actions null and isEditing false, so hintVisible is true.
            if ((dirtyFlags & 0x22L) != 0) {
                boolean viewModelIsEditing = false;
                if (viewModel != null) {
                    // read viewModel.isEditing
                    viewModelIsEditing = viewModel.isEditing;
                    // read viewModel.clearAction
                    viewModelClearAction = viewModel.clearAction;
                    // read viewModel.saveAction
                    viewModelSaveAction = viewModel.saveAction;
                    // read viewModel.deleteAction
                    viewModelDeleteAction = viewModel.deleteAction;
                }
                hintVisible = !viewModelIsEditing;
            }
        }
        if ((dirtyFlags & 0x27L) != 0) {
            o.g.b.c.T(this.labelView, labelText);
            AppExtensionsKt.setVisible(this.cancelButton, hasId);
        }
        // Wiring as coded: deleteAction goes to cancelButton, clearAction to deleteButton and
        // saveAction to saveButton; the hint flag is the inverse of isEditing.
        if ((dirtyFlags & 0x22L) != 0) {
            AppExtensionsKt.setOnClick(this.cancelButton, viewModelDeleteAction);
            AppExtensionsKt.setOnClick(this.deleteButton, viewModelClearAction);
            AppExtensionsKt.setVisible(this.hintText, hintVisible);
            AppExtensionsKt.setOnClick(this.saveButton, viewModelSaveAction);
        }
        // A title change (field 23) updates only nameInput, leaving noteInput untouched.
        if ((dirtyFlags & 0x2bL) != 0) {
            o.g.b.c.T(this.nameInput, viewModelItemTitle);
        }
        // Gated on 0x20 alone, so the listeners are passed once per full refresh rather than on
        // every pass.
        if ((dirtyFlags & 0x20L) != 0) {
            o.g.b.c.V(this.nameInput, null, null, null, (titleListener));
            o.g.b.c.V(this.noteInput, null, null, null, noteListener);
        }
        // Example: typing a note calls noteListener, which calls item.setValue. If the item then
        // reports field 24, bit 0x10 is set and this line passes the new value back to noteInput.
        if ((dirtyFlags & 0x33L) != 0) {
            o.g.b.c.T(this.noteInput, viewModelItemNote);
        }
    }
}
