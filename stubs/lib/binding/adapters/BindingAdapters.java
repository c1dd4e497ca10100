package lib.binding.adapters;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * lib.binding.adapters.BindingAdapters: the data-binding adapters under an invented name; each
 * member hands on to the real one: setText = TextViewBindingAdapter.setText, setSeekBarListener =
 * SeekBarBindingAdapter.setOnSeekBarChangeListener.
 */
public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void setSeekBarListener(SeekBar view, SeekBarBindingAdapter.OnStartTrackingTouch start,
            SeekBarBindingAdapter.OnStopTrackingTouch stop,
            SeekBarBindingAdapter.OnProgressChanged progressChanged, InverseBindingListener attrChanged) {
        SeekBarBindingAdapter.setOnSeekBarChangeListener(view, start, stop, progressChanged, attrChanged);
    }
}
