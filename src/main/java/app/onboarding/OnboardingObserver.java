package app.onboarding;

import androidx.lifecycle.Observer;

import kotlin.Unit;

public final class OnboardingObserver<T> implements Observer {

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
    public final void onChanged(Object t) {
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
