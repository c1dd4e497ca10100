/*
 * View model holding two sample categories and refresh and reset events; running refreshAction
 * hands null to refreshEvent. Preferences arrive through the constructor into settingsProvider,
 * which is separate from the inherited field that the factory sets.
 */
package app.testdata;

import app.base.BaseViewModel;
import app.base.events.LiveEvent;
import app.data.prefs.AppPreferences;

import r.b.j.Action;

import space.garrarex.app.data.models.Category;

import kotlin.Unit;
import t.o.c.Intrinsics;

public final class TestDataViewModel extends BaseViewModel {
    public final AppPreferences settingsProvider;
    public final LiveEvent<Unit> refreshEvent;
    /**
     * No action in this class gives this event a value.
     */
    public final LiveEvent<Unit> resetEvent;
    public final Action refreshAction;
    public final Category testCategory;
    public final Category quickNoteCategory;

    public TestDataViewModel(final AppPreferences settingsProvider) {
        Intrinsics.e(settingsProvider, "prefsProvider");
        this.settingsProvider = settingsProvider;
        this.refreshEvent = new LiveEvent<Unit>();
        this.resetEvent = new LiveEvent<Unit>();
        this.refreshAction = (Action)new Action() {
            @Override
            public final void run() {
                TestDataViewModel.this.refreshEvent.h(null);
            }
        };
        // Both samples get order 1 and differ only in their text.
        final Category testCategory = new Category();
        testCategory.setOrder(1L);
        testCategory.setValue("Test Category");
        this.testCategory = testCategory;
        final Category quickNoteCategory = new Category();
        quickNoteCategory.setOrder(1L);
        quickNoteCategory.setValue("Test Quick Note");
        this.quickNoteCategory = quickNoteCategory;
    }
}
