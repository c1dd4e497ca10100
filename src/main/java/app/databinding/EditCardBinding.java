/*
 * Binds an edit card to a ReorderViewModel in both directions: f() copies orderText into
 * inputField and attaches the model's close, set-first, reset and apply actions to the four
 * buttons, while inputFieldTextAttrChanged writes the field's text back into orderText. The bits
 * are 1 orderText changed, 2 view model set through y(), and 4 full rebind from m(). orderText is
 * handed to z as local field 0, and s() turns its change reports into bit 1.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import app.AppExtensionsKt;
import app.reorder.ReorderViewModel;

import space.garrarex.app.R;
import space.garrarex.app.ui.EditTextCustom;

public class EditCardBinding extends SimpleBindingBase {

    // views
    public final CardView cardView;
    public final ImageButton clearButton;
    public final EditTextCustom inputField;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    // listeners
    public o.j.g inputFieldTextAttrChanged = new o.j.g() {
        @Override
        public void a() {
            String text = o.g.b.c.z(EditCardBinding.this.inputField);
            ReorderViewModel viewModel = EditCardBinding.this.mViewModel;
            if (viewModel != null) {
                o.j.l<String> viewModelOrderText = viewModel.orderText;
                if (viewModelOrderText != null) {
                    viewModelOrderText.e(text);
                }
            }
        }
    };
    // state
    public long mDirtyFlags = -1L;
    // methods

    public EditCardBinding(o.j.e bindingComponent, View root) {
        this(bindingComponent, root, r(bindingComponent, root, 6, null, null));
    }

    private EditCardBinding(o.j.e bindingComponent, View root, Object[] bindings) {
        // One local field: orderText, observed under id 0.
        super(bindingComponent, root, 1);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.clearButton = (ImageButton) bindings[1];
        this.clearButton.setTag(null);
        this.inputField = (EditTextCustom) bindings[2];
        this.inputField.setTag(null);
        this.firstButton = (Button) bindings[3];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[4];
        this.secondButton.setTag(null);
        this.thirdButton = (Button) bindings[5];
        this.thirdButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        m();
    }

    @Override
    public void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ReorderViewModel viewModel = mViewModel;
        // Mask 7 covers all three bits, so orderText is reread on its own change, on a new view
        // model, or on a full rebind.
        long dirtyFlagsOrderText = 7L & dirtyFlags;
        r.b.j.a viewModelApplyAction;
        r.b.j.a viewModelSetFirstAction;
        r.b.j.a viewModelCloseAction;
        r.b.j.a viewModelResetAction;
        String viewModelOrderTextGetValue;
        if (dirtyFlagsOrderText != 0L) {
            // Actions are read only when the view model or rebind bit is set; after a bare
            // orderText change they stay null, but those nulls are never applied because the
            // listener block below tests the same 6L mask.
            if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                viewModelApplyAction = viewModel.applyAction;
                viewModelSetFirstAction = viewModel.setFirstAction;
                viewModelCloseAction = viewModel.closeAction;
                viewModelResetAction = viewModel.resetAction;
            } else {
                viewModelApplyAction = null;
                viewModelSetFirstAction = null;
                viewModelCloseAction = null;
                viewModelResetAction = null;
            }
            o.j.l<String> viewModelOrderText;
            if (viewModel != null) {
                viewModelOrderText = viewModel.orderText;
            } else {
                viewModelOrderText = null;
            }
            // Hands the current orderText, possibly null, to z as local field 0 on every pass that
            // reads it, matching case 0 in s().
            z(0, viewModelOrderText);
            // A null view model or orderText leaves the input value null.
            viewModelOrderTextGetValue = viewModelOrderText != null ? viewModelOrderText.e : null;
        } else {
            viewModelOrderTextGetValue = null;
            viewModelApplyAction = null;
            viewModelSetFirstAction = null;
            viewModelCloseAction = null;
            viewModelResetAction = null;
        }
        // close goes to clearButton, setFirst to firstButton, reset to secondButton and apply to
        // thirdButton; a null view model sets all four to null.
        if ((6L & dirtyFlags) != 0L) {
            AppExtensionsKt.setOnClick(this.clearButton, viewModelCloseAction);
            AppExtensionsKt.setOnClick(this.firstButton, viewModelSetFirstAction);
            AppExtensionsKt.setOnClick(this.secondButton, viewModelResetAction);
            AppExtensionsKt.setOnClick(this.thirdButton, viewModelApplyAction);
        }
        if (dirtyFlagsOrderText != 0L) {
            o.g.b.c.T(this.inputField, viewModelOrderTextGetValue);
        }
        // Bit 4 comes only from m() or the initial value, so the text listener is installed on
        // full rebinds, not on every text change.
        if ((dirtyFlags & 4L) != 0L) {
            o.g.b.c.V(this.inputField, null, null, null, inputFieldTextAttrChanged);
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void m() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        v();
    }

    @Override
    public boolean y(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted; it stores the ReorderViewModel in the SimpleBindingBase
        // field and sets bit 2, and any other id returns false.
        if (25 == variableId) {
            mViewModel = (ReorderViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            d(25);
            v();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean s(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelOrderText((o.j.l) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOrderText(o.j.l viewModelOrderText, int fieldId) {
        // Field id 0 marks orderText dirty; the next f() pushes its value into inputField.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
