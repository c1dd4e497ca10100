package app.viewmodel;

import app.copy.core.base.util.LiveEvent;

import o.n.z;

public abstract class BaseViewModel extends z {

    public final r.b.h.a disposables = new r.b.h.a();
    public final LiveEvent<String> liveString = new LiveEvent<>();
    
    /**
     * Hands everything in disposables to d(); a subclass that overrides a() must call super or
     * that step is skipped.
     */
    @Override
    public void a() {
        disposables.d();
    }
    
}
