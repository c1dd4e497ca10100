package o.j;

import androidx.databinding.InverseBindingListener;

/**
 * o.j.g: the shrunk name of androidx.databinding.InverseBindingListener; callers implement
 * onChange() as a().
 */
public interface g extends InverseBindingListener {
    void a();

    @Override
    default void onChange() {
        a();
    }
}
