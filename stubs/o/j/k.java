package o.j;

import androidx.databinding.ObservableBoolean;

/**
 * o.j.k: androidx.databinding.ObservableBoolean under its shrunk names: the value is the field e
 * (read directly by callers), e(value) = set(value).
 */
public class k extends ObservableBoolean implements i {
    public boolean e;

    public k() {
    }

    public k(boolean value) {
        e = value;
    }

    @Override
    public boolean get() {
        return e;
    }

    @Override
    public void set(boolean value) {
        if (value != e) {
            e = value;
            notifyChange();
        }
    }

    public void e(boolean value) {
        set(value);
    }
}
