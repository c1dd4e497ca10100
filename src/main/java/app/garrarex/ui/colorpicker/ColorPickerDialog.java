package app.garrarex.ui.colorpicker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.base.BaseDialogFragment;
import app.databinding.ColorPickerBaseBinding;

import com.flask.colorpicker.ColorPickerView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import t.o.c.g;

/**
 * Dialog that opens on initialColor and passes the picked color to callback when set_color is
 * tapped.
 */
public final class ColorPickerDialog extends BaseDialogFragment<ColorPickerViewModel, ColorPickerBaseBinding> {

    public final Class<ColorPickerViewModel> viewModelClass;
    public final int layoutId;
    public final int bindingVariableId;
    public final String title;
    public final int initialColor;
    public final Function1<Integer, Unit> callback;
    public HashMap viewCache;

    public ColorPickerDialog(int initialColor, String title, Function1<? super Integer, Unit> callback) {
        this.initialColor = initialColor;
        this.title = title;
        this.callback = (Function1<Integer, Unit>) callback;
        viewModelClass = ColorPickerViewModel.class;
        layoutId = space.garrarex.app.R.layout.dialog_color_picker;
        bindingVariableId = 25;
    }

    @Override
    public int getBindingVariableId() {
        return bindingVariableId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public Class<ColorPickerViewModel> getViewModelClass() {
        return viewModelClass;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        g.e(view, "view");
        getViewModel().titleLiveData.e(title);

       ColorPickerView colorPickerView = (ColorPickerView) findCachedViewById(space.garrarex.app.R.id.color_picker_view);
       g.d(colorPickerView, "color_picker_view");
        // Preselects the caller's color, so an untouched picker returns initialColor unchanged.
        colorPickerView.setSelectedColor(initialColor);

        ((Button) findCachedViewById(space.garrarex.app.R.id.set_color)).setOnClickListener(new View.OnClickListener() {
            @Override
           public final void onClick(View v) {
                // The color is read at click time, so it reflects the user's last change. The
                // callback runs before dismiss().
                callback.invoke(((ColorPickerView) findCachedViewById(space.garrarex.app.R.id.color_picker_view)).getSelectedColor());
                dismiss();
            }
        });
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() so later lookups search getView() instead of reusing
        // cached views.
        clearFindViewByIdCache();
    }

    /**
     * Caches views by layout id; the map is created on first use. Without a view this returns
     * null and caches nothing. An id not found stores null, so it is searched again on the next
     * call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
