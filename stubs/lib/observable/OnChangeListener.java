package lib.observable;

import androidx.databinding.InverseBindingListener;

/**
 * lib.observable.OnChangeListener: androidx.databinding.InverseBindingListener under an invented
 * name (onChange()).
 */
public interface OnChangeListener extends InverseBindingListener {
}
