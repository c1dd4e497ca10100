package app.ui.privacy;

import app.mobile.core.base.events.LiveEvent;

import t.j;

/**
 * Single event stream observed by PrivacyFragment; PrivacyViewModel posts null on it.
 */
public final class PrivacyEvents {
    public final LiveEvent<j> updates = new LiveEvent<>();
}
