package o.g.b;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * o.g.b.c: a static class the shrinker merged from several libraries; the members the bindings
 * call hand on to the real ones: T / z / V = TextViewBindingAdapter setText / getTextString /
 * setTextWatcher, H / P = CompoundButtonBindingAdapter setChecked / setListeners, e =
 * PermissionChecker.checkSelfPermission.
 */
public final class c {
    private c() {
    }

    public static int e(Context context, String permission) {
        return PermissionChecker.checkSelfPermission(context, permission);
    }

    public static void T(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static String z(TextView view) {
        return TextViewBindingAdapter.getTextString(view);
    }

    public static void V(TextView view, TextViewBindingAdapter.BeforeTextChanged before,
            TextViewBindingAdapter.OnTextChanged on, TextViewBindingAdapter.AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged);
    }

    public static void H(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }

    public static void P(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChange) {
        CompoundButtonBindingAdapter.setListeners(view, listener, attrChange);
    }
}
