package o.j;

import androidx.databinding.ObservableField;

/**
 * o.j.l: androidx.databinding.ObservableField under its shrunk names: the value is the field e
 * (read directly by callers), e(value) = set(value).
 */
public class l<T> extends ObservableField<T> implements i {
    public T e;

    public l() {
    }

    public l(T value) {
        e = value;
    }

    @Override
    public T get() {
        return e;
    }

    @Override
    public void set(T value) {
        if (value != e) {
            e = value;
            notifyChange();
        }
    }

    public void e(T value) {
        set(value);
    }

    /** c() = notifyChange(), after callers set the field e themselves. */
    public void c() {
        notifyChange();
    }
}
