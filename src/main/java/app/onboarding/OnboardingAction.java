/*
 * Runs the onboarding commands for an OnboardingViewModel, choosing by kind: 0 accepts and 2
 * skips.
 */
package app.onboarding;

import r.b.j.a;

public final class OnboardingAction implements a {

    public final int kind;
    public final Object owner;

    public OnboardingAction(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((OnboardingViewModel) owner).prefs.setInitialized();
                ((OnboardingViewModel) owner).events.acceptEvent.emit(null);
                return;
            case 1:
                throw null;
            case 2:
                ((OnboardingViewModel) owner).events.skipEvent.emit(null);
                return;
            default:
                throw null;
        }
    }
}
