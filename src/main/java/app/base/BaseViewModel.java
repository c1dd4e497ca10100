/*
 * Shared view-model state: two message events that BaseDataFragment shows as success and error
 * snackbars, plus a preferences reference that each factory here assigns right after construction.
 */
package app.base;

import app.base.events.LiveEvent;
import app.base.viewmodel.CoreViewModel;
import app.data.prefs.AppPreferences;

import t.o.c.Intrinsics;

public abstract class BaseViewModel extends CoreViewModel
{
    public final LiveEvent<String> successMessage;
    public final LiveEvent<String> errorMessage;
    /**
     * Set by the factories, not by the constructor; read it through getPrefsProvider.
     */
    public AppPreferences sharedPrefsProvider;
    
    public BaseViewModel() {
        super();
        this.successMessage = new LiveEvent<String>();
        this.errorMessage = new LiveEvent<String>();
    }
    
    public final AppPreferences getPrefsProvider() {
        final AppPreferences sharedPrefsProvider = this.sharedPrefsProvider;
        if (sharedPrefsProvider != null) {
            return sharedPrefsProvider;
        }
        // Reached when no factory set the field; the method then throws instead of returning null.
        Intrinsics.j("sharedPrefsProvider");
        throw null;
    }
}
