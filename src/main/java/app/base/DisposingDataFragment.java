/*
 * Activity base built on BindingActivity that owns one CompositeDisposable for its subscriptions
 * and disposes it after the superclass's onDestroy, so they end with the activity.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import app.base.activity.BindingActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class DisposingDataFragment<VM extends BaseViewModel, DataBinding extends ViewDataBinding> extends BindingActivity<VM, DataBinding>
{
    public final CompositeDisposable disposables;
    
    public DisposingDataFragment() {
        this.disposables = new CompositeDisposable();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
    }
}
