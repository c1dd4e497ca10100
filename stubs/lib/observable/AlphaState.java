package lib.observable;

import androidx.databinding.ObservableFloat;

/**
 * lib.observable.AlphaState: androidx.databinding.ObservableFloat under an invented name, as the
 * floating-button bindings read it: the value is the field value.
 */
public class AlphaState extends ObservableFloat {
    public float value;

    public AlphaState() {
    }

    public AlphaState(float value) {
        this.value = value;
    }

    @Override
    public float get() {
        return value;
    }

    @Override
    public void set(float value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
