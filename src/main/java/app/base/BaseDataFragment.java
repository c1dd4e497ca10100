/*
 * Base for data-bound fragments whose view model is a BaseViewModel. On create it attaches a
 * SnackbarObserver of kind 0 to successMessage and one of kind 1 to errorMessage, so messages the
 * view model hands those events appear as snackbars over the activity content. It owns
 * viewDisposables for this fragment's subscriptions and disposes them on destroy, together with
 * any set Analytics keeps for this fragment.
 */
package app.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import app.base.events.Analytics;
import app.base.fragment.BindingFragment;

import io.reactivex.disposables.CompositeDisposable;

import t.o.c.Intrinsics;

public abstract class BaseDataFragment<VM extends BaseViewModel, DataBinding extends ViewDataBinding> extends BindingFragment<VM, DataBinding>
{
    /**
     * Disposed in onDestroy; after that, RxJava disposes anything added to it at once.
     */
    public final CompositeDisposable viewDisposables;
    
    public BaseDataFragment() {
        super();
        this.viewDisposables = new CompositeDisposable();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ((BaseViewModel)this.getViewModel()).successMessage.d(this, new SnackbarObserver<String>(0, this));
        ((BaseViewModel)this.getViewModel()).errorMessage.d(this, new SnackbarObserver<String>(1, this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.viewDisposables.dispose();
        // Also disposes the subscriptions registered for this fragment in Analytics.
        final Analytics analytics = Analytics.INSTANCE;
        final Object lifecycle = this;
        Intrinsics.e(lifecycle, "lifecycle");
        // remove both takes the set and unregisters it, so it is disposed only once; null means no
        // set was registered.
        final CompositeDisposable disposables = Analytics.lifecycleDisposables.remove(lifecycle);
        if (disposables != null) {
            disposables.dispose();
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
        this.clearFindViewByIdCache();
    }
    
    @Override
    public void clearFindViewByIdCache() {
    }
}
