package app.onboarding;

import app.base.analytics.LiveEvent;

import t.j;

/**
 * OnboardingAction emits both streams with a null payload.
 */
public final class OnboardingEvents {
    public final LiveEvent<j> acceptEvent = new LiveEvent<>();
    public final LiveEvent<j> skipEvent = new LiveEvent<>();
}
