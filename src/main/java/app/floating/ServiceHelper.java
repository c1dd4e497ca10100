/*
 * Animator update listener that joins two ValueAnimators, so that one callback moves the floating
 * button window on both axes.
 */
package app.floating;

import android.animation.ValueAnimator;

import space.garrarex.app.service.FloatingService;

/**
 * Moves the floating button while animateTo runs: set on the x animator, it reads x from it and y
 * from the y animator, and lays the button window out again.
 */
public final class ServiceHelper implements ValueAnimator.AnimatorUpdateListener {
    public final FloatingService service;
    public final ValueAnimator translateY;

    public ServiceHelper(FloatingService service, ValueAnimator translateY) {
        this.service = service;
        this.translateY = translateY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        service.homeLayoutParams.x = (Integer) animation.getAnimatedValue();
        // Only the x animator calls back, so y is sampled from translateY at that moment; both
        // casts need the animators to produce Integer values.
        service.homeLayoutParams.y = (Integer) translateY.getAnimatedValue();
        // Without a binding the params still change, but no window is laid out.
        if (service.binding != null) {
            service.windowManager.updateViewLayout(service.binding.getRoot(), service.homeLayoutParams);
        }
    }
}
