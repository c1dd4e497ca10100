/*
 * Two shared commands that only report to Analytics: TRACK_SHOWN passes event 37 and SHOW_DIALOG
 * passes event 36, each with 0 as the value.
 */
package app.onboarding;

import app.base.events.Analytics;

import r.b.j.a;

public final class AnalyticsAction implements a {

    public final int kind;

    public AnalyticsAction(int kind) {
        this.kind = kind;
    }

    /**
     * Every OnboardingViewModel reuses these instances, which works because run() reads only kind.
     */
    public static final AnalyticsAction TRACK_SHOWN = new AnalyticsAction(0);
    public static final AnalyticsAction SHOW_DIALOG = new AnalyticsAction(1);

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Analytics.INSTANCE.track(37, 0);
                return;
            case 1:
                Analytics.INSTANCE.track(36, 0);
                return;
            default:
                throw null;
        }
    }
}
