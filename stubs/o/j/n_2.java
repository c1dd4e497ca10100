package o.j;

import androidx.databinding.ObservableInt;

/**
 * o.j.n_2: androidx.databinding.ObservableInt under its shrunk names: the value is the field e
 * (read directly by callers), e(value) = set(value).
 */
public class n_2 extends ObservableInt implements i {
    public int e;

    public n_2() {
    }

    public n_2(int value) {
        e = value;
    }

    @Override
    public int get() {
        return e;
    }

    @Override
    public void set(int value) {
        if (value != e) {
            e = value;
            notifyChange();
        }
    }

    public void e(int value) {
        set(value);
    }
}
