/*
 * Gives view models a shared set of Rx subscriptions and a string event, and disposes the
 * subscriptions when the ViewModel is cleared.
 */
package app.base.viewmodel;

import app.base.events.LiveEvent;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public abstract class CoreViewModel extends ViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<String> liveString = new LiveEvent<>();
    
    /**
     * Hands everything in disposables to d(); a subclass that overrides a() must call super or
     * that step is skipped.
     */
    @Override
    public void onCleared() {
        // Once disposed, the CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
    }
    
}
