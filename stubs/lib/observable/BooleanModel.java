package lib.observable;

import androidx.databinding.ObservableBoolean;

/**
 * lib.observable.BooleanModel: androidx.databinding.ObservableBoolean under an invented name, as the
 * floating-button bindings read it: the value is the field value.
 */
public class BooleanModel extends ObservableBoolean {
    public boolean value;

    public BooleanModel() {
    }

    public BooleanModel(boolean value) {
        this.value = value;
    }

    @Override
    public boolean get() {
        return value;
    }

    @Override
    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
