/*
 * Backs OnboardingDialog: acceptAction and skipAction emit through events, and the two analytics
 * actions are shared AnalyticsAction instances.
 */
package app.onboarding;

import app.base.EventViewModel;
import app.data.prefs.AppPreferences;

import o.j.k;

import r.b.j.a;

public final class OnboardingViewModel extends EventViewModel {

    // region Events

    public final OnboardingEvents events = new OnboardingEvents();

    // endregion

    // region States

    public final k acceptedState = new k();
    public final k skippedState = new k();

    // endregion

    // region Actions

    public final a acceptAction = new OnboardingAction(0, this);
    /**
     * Kind 2, not 1, is the skip command in OnboardingAction.
     */
    public final a skipAction = new OnboardingAction(2, this);
    public final a showDialogAction = AnalyticsAction.SHOW_DIALOG;
    public final a trackShownAction = AnalyticsAction.TRACK_SHOWN;

    // endregion

    public final AppPreferences prefs;

    /**
     * acceptAction marks these preferences initialized.
     */
    public OnboardingViewModel(AppPreferences prefsProvider) {
        super();
        prefs = prefsProvider;
    }

}
