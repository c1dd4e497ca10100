/*
 * RxJava Consumer that FloatingService registers once per bus event kind. The kind picks the
 * branch, and service is cast back to FloatingService on every value, so one class serves every
 * subscription and holds no other state.
 */
package space.garrarex.app.service;

import io.reactivex.functions.Consumer;

/**
 * Bus events for the floating button, one kind per id FloatingService subscribes to: 0 (22, app
 * left) shows the button if floating is on, 1 (23, app back) hides it, 2 (24) sets the opacity
 * and 3 (26) the size factor, both floats, 4 (27) tints the icon with the colour int, 5 (25,
 * positions reset) puts the button back at its default spot, 6 (30) shows or hides the markers.
 * Any other kind throws a NullPointerException.
 */
public final class ServiceCallback<T> implements Consumer<T> {
    public final int kind;
    public final Object service;

    public ServiceCallback(int kind, Object service) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void accept(T value) {
        // The cast runs before the switch, so a service of another type fails even for a valid
        // kind.
        FloatingService floatingService = (FloatingService) this.service;
        switch (kind) {
            case 0:
                floatingService.updateHomeState();
                return;
            case 1:
                // Hiding only clears homeState; the posted value is ignored.
                floatingService.homeState.set(false);
                return;
            case 2:
                // The posted value must be a Float here; any other boxed type fails with a
                // ClassCastException.
                floatingService.alphaState.set((Float) value);
                return;
            case 3:
                // The factor (0.70 to 1.0) scales the button's full size.
                floatingService.sizeState.set((int) (floatingService.floatingButtonSize * (Float) value));
                return;
            case 4:
                // The value must be an Integer colour; the service chooses how to tint with it.
                floatingService.tintHomeIcon((Integer) value);
                return;
            case 5:
                // The params are recomputed for the current orientation first, then pushed to the
                // window only when a button view exists.
                floatingService.applyPosition(floatingService.getResources().getConfiguration().orientation);
                if (floatingService.binding != null) {
                    floatingService.windowManager.updateViewLayout(floatingService.binding.getRoot(), floatingService.homeLayoutParams);
                }
                return;
            case 6:
                // The value must be a Boolean.
                floatingService.markersState.set((Boolean) value);
                return;
            default:
                throw null;
        }
    }
}
