/*
 * Gives PrivacyFragment its ResourceReader and events; running clearAction calls h(null) on
 * events.updates, which the fragment observes in order to dismiss itself.
 */
package app.ui.privacy;

import app.base.EventViewModel;
import app.data.prefs.ResourceReader;

public final class PrivacyViewModel extends EventViewModel {
    public final ResourceReader resources;
    public final PrivacyEvents events;
    public final r.b.j.a clearAction;

    public PrivacyViewModel(ResourceReader resourceProvider) {
        super();
        resources = resourceProvider;
        events = new PrivacyEvents();
        clearAction = new r.b.j.a() {
            @Override
            public final void run() {
                PrivacyViewModel.this.events.updates.h(null);
            }
        };
    }
}
