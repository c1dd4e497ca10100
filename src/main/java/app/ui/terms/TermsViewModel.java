/*
 * Gives TermsFragment its ResourceReader and events; running clearAction calls h(null) on
 * events.updates, which the fragment observes in order to dismiss itself.
 */
package app.ui.terms;

import app.base.EventViewModel;
import app.data.prefs.ResourceReader;

public final class TermsViewModel extends EventViewModel {
    public final ResourceReader resources;
    public final TermsEvents events;
    public final r.b.j.a clearAction;

    public TermsViewModel(ResourceReader resourceProvider) {
        super();
        resources = resourceProvider;
        events = new TermsEvents();
        clearAction = new r.b.j.a() {
            @Override
            public final void run() {
                TermsViewModel.this.events.updates.h(null);
            }
        };
    }
}
