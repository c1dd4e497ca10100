package app.ui.terms;

import app.mobile.core.base.events.LiveEvent;

import t.j;

/**
 * Single event stream observed by TermsFragment; TermsViewModel posts null on it.
 */
public final class TermsEvents {
    public final LiveEvent<j> updates = new LiveEvent<>();
}
