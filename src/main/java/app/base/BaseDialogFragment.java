package app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.base.events.LiveEvent;
import app.base.fragment.BindingDialogFragment;

import o.k.b.FragmentTransaction;
import o.n.Observer;

import r.b.h.CompositeDisposable;

import t.Unit;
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
        transaction.e(0, this, tag, 1);
        try {
            // allowStateLoss picks which commit call is used. Only IllegalStateException is
            // caught; other exceptions propagate.
            return allowStateLoss ? transaction.d() : transaction.c();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            return -1;
        }
    }
    
    @Override
    public void L(final Bundle bundle) {
        super.L(bundle);
        ((EventViewModel)this.getViewModel()).dismissEvent.d(this, new Observer<Unit>() {
            @Override
            public void a(final Unit unit) {
                BaseDialogFragment.this.x0();
            }
        });
    }
    
    @Override
    public void P() {
        this.F = true;
        // Everything added to dialogDisposables is disposed here.
        this.dialogDisposables.d();
    }
    
    @Override
    public void Q() {
        super.Q();
        this.clearFindViewByIdCache();
    }
    
    @Override
    public void clearFindViewByIdCache() {
    }
}
