package app.onboarding;

import o.n.r_2;

import kotlin.Unit;

public final class OnboardingObserver<T> implements r_2 {

    public final int kind;
    public final Object owner;

    public OnboardingObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Events are emitted with null, and the payload is never read.
     * Kind 0 calls onAccepted; kind 1 dismisses the dialog.
     */
    @Override
    public final void a(Object t) {
        switch (kind) {
            case 0:
                ((OnboardingDialog) owner).onAccepted.invoke();
                return;
            case 1:
                ((OnboardingDialog) owner).dismiss();
                return;
            default:
                throw null;
        }
    }
}
