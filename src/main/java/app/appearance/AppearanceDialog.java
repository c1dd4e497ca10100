/*
 * Shows the full-screen widget appearance dialog bound to an AppearanceViewModel and lets the user
 * pick the screen background and the widget color through a child ColorPickerDialog. Each pick
 * runs from a click listener into showColorPicker, whose callback hands the chosen color to the
 * view model. The background goes in as a ColorDrawable in backgroundDrawable, and the widget
 * color goes through applyColor. Views are looked up through getCachedView and kept in a map that
 * onDestroyView empties, so listeners are attached in onViewCreated, once the layout exists.
 */
package app.appearance;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.garrarex.ui.colorpicker.ColorPickerDialog;
import app.base.BaseDialogFragment;
import app.base.events.Analytics;
import app.databinding.AppBarBinding2;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import space.garrarex.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import t.o.c.g;
import kotlin.jvm.internal.Lambda;

public final class AppearanceDialog extends BaseDialogFragment<AppearanceViewModel, AppBarBinding2> {

    /**
     * Layout, view model class and binding id reach BaseDialogFragment through the three getters
     * below.
     */
    public final int layoutRes = R.layout.dialog_widget_settings;
    public final Class<AppearanceViewModel> viewModelClass = AppearanceViewModel.class;
    public final int bindingVariableId = 25;

    // region Fragment LifeCycle

    public static final int defaultValue = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Event 23 here and 22 in onResume, each tracked with Unit as the value.
        Analytics.INSTANCE.track(23, Unit.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.INSTANCE.track(22, Unit.INSTANCE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applies FullScreenDialogStyle only after the base class has run its own onCreate.
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    @Override
    public int getBindingVariableId() {
        return bindingVariableId;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public Class<AppearanceViewModel> getViewModelClass() {
        return viewModelClass;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        g.e(view, "view");

        // getCachedView returns null while getView() holds no layout, so views must be fetched after it is
        // set.
        LinearLayout bg_bg = (LinearLayout) getCachedView(R.id.color_bg);

        // Opens the picker titled choose_screen_background. The picked int becomes a ColorDrawable
        // whose getCurrent() is passed to backgroundDrawable.
        bg_bg.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppearanceDialog dialog = AppearanceDialog.this;
                String title = dialog.getString(R.string.choose_screen_background);
                g.d(title, "getString(R.string.choose_screen_background)");
                final class BackgroundColorCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
                    public Unit invoke(Integer value) {
                        // The callback gets the color boxed as an Integer, and unboxing through
                        // Number gives the plain int that ColorDrawable takes.
                        int intValue = ((Number) value).intValue();
                        ColorDrawable colorDrawable = new ColorDrawable(intValue);
                        ((AppearanceViewModel) AppearanceDialog.this.getViewModel()).backgroundDrawable.e(colorDrawable.getCurrent());
                        return Unit.INSTANCE;
                    }

                    BackgroundColorCallback() {
                        super(1);
                    }
                }
                dialog.showColorPicker(-1, title, new BackgroundColorCallback());
            }
        });

        LinearLayout color_widget = (LinearLayout) getCachedView(R.id.color_widget);

        // Follows the same flow for the widget color, but the value goes through applyColor, which
        // also saves it to preferences and passes it to Analytics.
        color_widget.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppearanceDialog dialog = AppearanceDialog.this;
                String title = dialog.getString(R.string.choose_widget_background);
                g.d(title, "getString(R.string.choose_widget_background)");
                final class WidgetColorCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
                    public Unit invoke(Integer value) {
                        int intValue = ((Number) value).intValue();
                        AppearanceDialog.this.getViewModel().applyColor(intValue);
                        return Unit.INSTANCE;
                    }

                    WidgetColorCallback() {
                        super(1);
                    }
                }
                dialog.showColorPicker(-1, title, new WidgetColorCallback());
            }
        });

        // Init backgroundDrawable
        Resources resources;
        Drawable drawable;
        o.j.l<Drawable> backgroundDrawable2 = getViewModel().backgroundDrawable;
        Context context = getContext();
        // With no attached context or no resources, null is passed to backgroundDrawable instead
        // of the default background color.
        if (context == null || (resources = context.getResources()) == null) {
            drawable = null;
        } else {
            drawable = new ColorDrawable(resources.getColor(R.color.background)).getCurrent();
        }
        // Passes the default again on every onViewCreated, not only the first.
        backgroundDrawable2.e(drawable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, and without clearing, getCachedView
        // would hand them back after the view is recreated.
        clearFindViewByIdCache();
    }

    /**
     * Maps view ids to views found in the current getView(). getCachedView creates it lazily and
     * clearFindViewByIdCache empties it.
     */
    public HashMap cachedView;

    /**
     * Checks cachedView first and falls back to findViewById on getView(), storing the result. A
     * null from findViewById is stored too, but the map lookup then yields null, so the next call
     * searches again.
     */
    public View getCachedView(int _ID) {
        if (this.cachedView == null) {
            this.cachedView = new HashMap();
        }
        View view = (View) this.cachedView.get(_ID);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(_ID);
            this.cachedView.put(_ID, view);
        }
        return view;
    }

    @Override
    public void clearFindViewByIdCache() {
        // Does nothing when getCachedView has never run, since the map is created lazily.
        HashMap hashMap = this.cachedView;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // endregion

    public final void showColorPicker(int initialColor, String title, Function1<? super Integer, Unit> callback) {

        FragmentManager childFragmentManager2 = getChildFragmentManager();
        g.d(childFragmentManager2, "childFragmentManager");
        g.e(childFragmentManager2, "fm");
        g.e(title, "title");
        g.e(callback, "callback");
        androidx.fragment.app.FragmentTransaction beginTransaction = childFragmentManager2.beginTransaction();
        g.d(beginTransaction, "fm.beginTransaction()");
        // Any picker already under dialog_color_picker_tag is removed in the same transaction that
        // adds the new one.
        Fragment fragment = childFragmentManager2.findFragmentByTag("dialog_color_picker_tag");
        if (fragment != null) {
            beginTransaction.remove(fragment);
        }
        g.e(title, "title");
        g.e(callback, "callback");
        // The new picker is shown under the same tag it was looked up by, so the next call finds
        // it and removes it.
        new ColorPickerDialog(initialColor, title, callback).showInTransaction(beginTransaction, "dialog_color_picker_tag", true);
    }

}
