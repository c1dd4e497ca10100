/*
 * Runs one of three appearance commands against an AppearanceViewModel, choosing the command by
 * the kind fixed at construction. The view model creates one instance per kind and passes itself
 * as owner.
 */
package app.appearance;

import android.graphics.drawable.ColorDrawable;

import app.base.events.Analytics;

import r.b.j.a;

import space.garrarex.app.R;

import kotlin.Pair;

public final class AppearanceAction implements a {

    /**
     * Selects the branch of run(): 0 emits dismissEvent, 1 resets the appearance, and 2 restores
     * the default background.
     */
    public final int kind;
    public final Object owner;

    public AppearanceAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AppearanceViewModel) owner).dismissEvent.emit(null);
                return;
            // Passes 100 to opacity and size and sets positions 0, 1 and 2 to the pair (0, 0). It
            // then sends the stored widget color back through applyColor, so prefs, analytics and
            // widgetDrawable all receive it again.
            case 1:
                ((AppearanceViewModel) owner).opacity.e(100);
                ((AppearanceViewModel) owner).size.e(100);
                ((AppearanceViewModel) owner).prefs.setPosition(0, new Pair<>(0, 0));
                ((AppearanceViewModel) owner).prefs.setPosition(1, new Pair<>(0, 0));
                ((AppearanceViewModel) owner).prefs.setPosition(2, new Pair<>(0, 0));
                Analytics.INSTANCE.track(25, 0);
                AppearanceViewModel appearanceViewModel = (AppearanceViewModel) owner;
                appearanceViewModel.applyColor(appearanceViewModel.prefs.getWidgetColor());
                return;
            // Rebuilds the background from R.color.background, the same color the view model
            // starts with.
            case 2:
                ((AppearanceViewModel) owner).backgroundDrawable.e(new ColorDrawable(((AppearanceViewModel) owner).resourceProvider.getColor(R.color.background)).getCurrent());
                return;
            default:
                throw null;
        }
    }
}
