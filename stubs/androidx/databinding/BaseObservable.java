/*
 * Unlike the library, takes no lock and notifies a snapshot, so a callback removed mid-pass by an
 * earlier one is still called.
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's BaseObservable (not served here): keeps the property
 * callbacks and tells them of a change to one property (id) or to all (id 0). Callers written
 * under the shrunk names use a(callback) = addOnPropertyChangedCallback, c() = notifyChange and
 * d(id) = notifyPropertyChanged. The callbacks are no part of the object's data (transient).
 */
public class BaseObservable implements Observable {
    private final transient List<OnPropertyChangedCallback> callbacks = new ArrayList<>();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    public void a(OnPropertyChangedCallback callback) {
        addOnPropertyChangedCallback(callback);
    }

    public void c() {
        notifyChange();
    }

    public void d(int fieldId) {
        notifyPropertyChanged(fieldId);
    }
}
