/*
 * Holds the appearance state for the dialog: opacity and size seeded from preferences, a
 * background drawable, a widget drawable, and the three AppearanceAction commands that act on
 * them. Listeners attached in the constructor compare opacity and size to floors of 10 and 70,
 * save them to AppPreferences and report them to Analytics. Every widget color change goes through
 * applyColor.
 */
package app.appearance;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.base.EventViewModel;
import app.base.events.Analytics;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;

import o.j.i;
import o.j.k;
import o.j.l;
import o.j.n_2;

import r.b.j.a;

import space.garrarex.app.R;

public final class AppearanceViewModel extends EventViewModel {

    // region States

    public final n_2 opacity = new n_2();
    public final n_2 size = new n_2();
    /**
     * Starts as R.color.background. AppearanceDialog and the background action are the other
     * places that pass drawables to it.
     */
    public final l<Drawable> backgroundDrawable;
    /**
     * Starts white, but the constructor's final applyColor call passes it the stored widget color.
     */
    public final l<Drawable> widgetDrawable;

    // endregion

    // region Actions

    public final a themeAction = new AppearanceAction(0, this);
    public final a resetAction = new AppearanceAction(1, this);
    public final a backgroundAction = new AppearanceAction(2, this);

    // endregion

    public final AppPreferences prefs;
    public final ResourceReader resourceProvider;

    public AppearanceViewModel(AppPreferences prefsProvider, ResourceReader resourceProvider) {
        super();
        prefs = prefsProvider;
        this.resourceProvider = resourceProvider;

        new k();
        backgroundDrawable = new l<>(new ColorDrawable(resourceProvider.getColor(R.color.background)).getCurrent());
        widgetDrawable = new l<>(new ColorDrawable(Color.WHITE).getCurrent());
        // The stored opacity is passed to opacity before the listener below is attached, so that
        // listener plays no part in loading it.
        opacity.e(prefsProvider.getOpacity());

        opacity.a(new i.a() {
            public void d(i sender, int propertyId) {
                if (opacity.e < 10) opacity.e(10);
                prefs.setOpacity(opacity.e);
                // Tracked as a fraction: an opacity of 55 reaches Analytics as 55 / 100 = 0.55.
                Analytics.INSTANCE.track(24, (float) opacity.e / 100);
            }
        });

        size.e(prefsProvider.getSize());

        size.a(new i.a() {
            public void d(i sender, int propertyId) {
                // Size uses a floor of 70 instead of 10, and a size of 120 is tracked as 1.2.
                if (size.e < 70) size.e(70);
                prefs.setSize(size.e);
                Analytics.INSTANCE.track(26, (float) size.e / 100);
            }
        });

        // With no stored color the preferences give background_title. applyColor writes it back
        // and tracks it on every construction.
        int widgetColor = prefsProvider.getWidgetColor();
        applyColor(widgetColor);
    }

    /**
     * Single path for widget color changes, used by the constructor, the reset action and the
     * dialog's widget picker. It saves the color, passes it with event 27, then passes a
     * ColorDrawable to widgetDrawable.
     */
    public final void applyColor(int color) {
        prefs.setWidgetColor(color);
        Analytics.INSTANCE.track(27, color);
        widgetDrawable.e(new ColorDrawable(color).getCurrent());
    }

}
