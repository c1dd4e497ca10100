/*
 * Holds the one event TermsViewModel emits and TermsFragment observes to close itself.
 */
package app.ui.terms;

import app.base.events.LiveEvent;

import kotlin.Unit;

public final class TermsEvents {
    public final LiveEvent<Unit> updates = new LiveEvent<>();
}
