/*
 * Holds the one event PrivacyViewModel emits and PrivacyFragment observes to close itself.
 */
package app.ui.privacy;

import app.base.events.LiveEvent;

import kotlin.Unit;

public final class PrivacyEvents {
    public final LiveEvent<Unit> updates = new LiveEvent<>();
}
