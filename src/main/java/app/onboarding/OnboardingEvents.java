/*
 * Holds the two LiveEvent channels that OnboardingAction emits and OnboardingDialog observes.
 */
package app.onboarding;

import app.base.events.LiveEvent;

import kotlin.Unit;

public final class OnboardingEvents {
    public final LiveEvent<Unit> acceptEvent = new LiveEvent<>();
    public final LiveEvent<Unit> skipEvent = new LiveEvent<>();
}
