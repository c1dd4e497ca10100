/*
 * Dialog that asks for a new order value for an item currently at order. show replaces any dialog
 * under the same tag, onViewCreated seeds the input with the current order, and each value from
 * the view model reaches onUpdate as the pair (order, value).
 */
package app.reorder;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.base.BaseDialogFragment;
import app.databinding.SimpleBindingBase;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import space.garrarex.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import t.o.c.Intrinsics;

/**
 * Dialog for a new order value of one item. Results reach onUpdate with order first and the value
 * second.
 */
public final class ReorderDialog extends BaseDialogFragment<ReorderViewModel, SimpleBindingBase> {
    public final Class<ReorderViewModel> viewModelClass;
    public final int layoutRes;
    public final int bindingVariable;
    public final long order;
    public final Function2<Long, Long, Unit> onUpdate;

    public static final void show(final FragmentManager fm, final long order, final Function2<? super Long, ? super Long, Unit> onUpdate) {
        Intrinsics.e(fm, "fm");
        Intrinsics.e(onUpdate, "onUpdate");
        final FragmentTransaction transaction = fm.beginTransaction();
        Intrinsics.d(transaction, "fm.beginTransaction()");
        // The old dialog is removed in the same transaction that adds the new one, which keeps at
        // most one dialog under this tag.
        final Fragment existing = fm.findFragmentByTag("dialog_reorder_tag");
        if (existing != null) {
            transaction.remove(existing);
        }
        Intrinsics.e(onUpdate, "onUpdate");
        final ReorderDialog reorderDialog = new ReorderDialog(order, onUpdate);
        // State loss is allowed, so the call also works after the host's state is saved; the
        // returned commit id is not used.
        reorderDialog.showInTransaction(transaction, "dialog_reorder_tag", true);
    }

    public ReorderDialog(final long order, final Function2<? super Long, ? super Long, Unit> onUpdate) {
        super();
        Intrinsics.e(onUpdate, "onUpdate");
        this.order = order;
        // The cast is unchecked; a callback typed on supertypes of Long still accepts the Long
        // values passed to it.
        this.onUpdate = (Function2<Long, Long, Unit>) onUpdate;
        this.viewModelClass = ReorderViewModel.class;
        this.layoutRes = R.layout.dialog_reorder;
        this.bindingVariable = 25;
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
    public Class<ReorderViewModel> getViewModelClass() {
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
        ((ReorderViewModel)this.getViewModel()).orderText.e(String.valueOf(this.order));
        final ReorderViewModel reorderViewModel = (ReorderViewModel)this.getViewModel();
        // Observed with this dialog as owner. Each value calls onUpdate with order first, e.g.
        // order 12 and value -1 give (12, -1).
        reorderViewModel.orderValue.d(this, (Observer)new Observer<Long>() {
            @Override
            public void onChanged(final Long value) {
                final Function2<Long, Long, Unit> onUpdate = ReorderDialog.this.onUpdate;
                final Long order = ReorderDialog.this.order;
                Intrinsics.d(value, "it");
                onUpdate.invoke(order, value);
            }
        });
    }
}
