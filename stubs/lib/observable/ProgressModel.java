package lib.observable;

import androidx.databinding.ObservableInt;

/**
 * lib.observable.ProgressModel: androidx.databinding.ObservableInt under an invented name, as the
 * floating-button bindings read it: the value is the field value.
 */
public class ProgressModel extends ObservableInt {
    public int value;

    public ProgressModel() {
    }

    public ProgressModel(int value) {
        this.value = value;
    }

    @Override
    public int get() {
        return value;
    }

    @Override
    public void set(int value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
