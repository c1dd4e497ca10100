/*
 * Base for data-bound dialogs whose view model is an EventViewModel. Each dialog closes itself
 * when its view model hands a value to dismissEvent, so view-model actions can end the dialog
 * without a fragment reference. showInTransaction adds and commits the dialog, and
 * dialogDisposables holds subscriptions that end on destroy.
 */
package app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.base.events.LiveEvent;
import app.base.fragment.BindingDialogFragment;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import t.o.c.Intrinsics;

public abstract class BaseDialogFragment<VM extends EventViewModel, DataBinding extends ViewDataBinding> extends BindingDialogFragment<VM, DataBinding>
{
    public final CompositeDisposable dialogDisposables;
    
    public BaseDialogFragment() {
        super();
        this.dialogDisposables = new CompositeDisposable();
        new LiveEvent<Unit>();
    }
    
    // Adds this dialog to the transaction and commits it; returns -1 if the commit fails.
    public final int showInTransaction(final FragmentTransaction transaction, final String tag, final boolean allowStateLoss) {
        Intrinsics.e(transaction, "transaction");
        // The add happens before the commit, so both take effect in one transaction.
        transaction.add(this, tag);
        try {
            // The commit returns the back-stack entry id, or a negative value when the transaction
            // was not added to the back stack.
            return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
        }
        catch (IllegalStateException e) {
            // Reached, for example, when commit runs after the host's state was saved and
            // allowStateLoss is false; the error is printed and reported as -1.
            e.printStackTrace();
            return -1;
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ((EventViewModel)this.getViewModel()).dismissEvent.d(this, new Observer<Unit>() {
            @Override
            public void onChanged(final Unit unit) {
                BaseDialogFragment.this.dismiss();
            }
        });
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.dialogDisposables.dispose();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }
    
    @Override
    public void clearFindViewByIdCache() {
    }
}
