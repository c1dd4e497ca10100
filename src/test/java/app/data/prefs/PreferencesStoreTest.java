/*
 * Checks that PreferencesStore persists its values: whatever is written through one instance is
 * read back through a second one built on the same application context. The copy counter and the
 * premium flag together decide whether the copy limit is reached.
 */
package app.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The preferences keep what was set across a new store on the same context. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesSurviveANewStore() {
        PreferencesStore store = new PreferencesStore(context);
        // Defaults before anything is set: full opacity and size, a fixed widget colour and no
        // sku.
        assertEquals(100, store.getOpacity());
        assertEquals(100, store.getSize());
        assertEquals(Color.argb(255, 56, 47, 66), store.getWidgetColor());
        assertNull(store.getSku());
        store.setDefaultTheme(2);
        store.setOpacity(40);
        store.setSize(70);
        store.setWidgetColor(Color.RED);
        store.setPosition(1, new Pair<>(12, 34));
        store.setCode(99L);
        store.setSku("year");
        store.setCatsDisabled(true);
        store.setDragAndDrop(true);
        store.setFloating(true);
        store.setInitialized();

        PreferencesStore again = new PreferencesStore(context);
        assertEquals(2, again.getDefaultTheme());
        assertEquals(40, again.getOpacity());
        assertEquals(70, again.getSize());
        assertEquals(Color.RED, again.getWidgetColor());
        assertEquals(new Pair<>(12, 34), again.getPosition(1));
        // Orientation 2 was never set, so its position reads as (0, 0).
        assertEquals(new Pair<>(0, 0), again.getPosition(2));
        assertEquals(99L, again.getCode());
        assertEquals("year", again.getSku());
        assertTrue(again.isCatsDisabled() && again.isDragAndDrop() && again.isFloating() && again.isInitialized());
    }

    @Test
    public void copyLimitIsReachedPastSeventyUnlessMarked() {
        PreferencesStore store = new PreferencesStore(context);
        // Seventy copies are still within the limit; the seventy-first passes it.
        for (int i = 0; i < 70; i++) store.incrementCopyCount();
        assertFalse(store.isCopyLimitReached());
        store.incrementCopyCount();
        // The check reads from a new store, so the count itself is persisted and not only held in
        // the instance.
        assertTrue(new PreferencesStore(context).isCopyLimitReached());
        // Premium lifts the limit even with the count past seventy.
        store.setPremium();
        assertFalse(store.isCopyLimitReached());
    }
}
