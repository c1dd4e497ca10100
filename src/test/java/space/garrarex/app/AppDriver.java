/*
 * Test helpers that play both the host device and the user. The setup calls (returningUser,
 * runFloatingService, playStore, store) must run before launch, because they change the
 * permissions, bind answers and stored data the app reads at start. launch opens MainActivity
 * through the launcher intent, and activity and screen then reach the shown fragment. idle,
 * waitFor, tap, drag and type drive input while pumping the main looper so that background results
 * land.
 */
package space.garrarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ActivityScenario;

import app.billing.CategoryRepositoryImpl;
import app.billing.CopyItemRepositoryImpl;
import app.data.prefs.BoxStoreHolder;
import app.data.prefs.PreferencesStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.service.FloatingService;
import space.garrarex.app.ui.MainActivity;

/** What the tests do as the host and as the user: set the device up, launch, wait, tap, type. */
public final class AppDriver {
    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each call builds a new PreferencesStore; all of them read and write the same application
     * preferences.
     */
    public static PreferencesStore prefs() {
        return new PreferencesStore(app());
    }

    /**
     * A device where the tutorial was seen and storage and overlay permissions are granted. As the
     * host, it runs the floating service that the app starts and binds.
     */
    public static FloatingService returningUser() {
        // Marks the tutorial as seen, so launch opens the list instead of the tutorial.
        prefs().setInitialized();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        return runFloatingService();
    }

    /** Creates the floating service and answers the app's bindService with its binder. */
    public static FloatingService runFloatingService() {
        FloatingService service = Robolectric.buildService(FloatingService.class).create().get();
        // Any bindService for this component is answered with this service's own binder, so the
        // app binds to this very instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FloatingService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * A device with the Play Store: the billing client finds its billing service and binds it. The
     * store answers the bind at once, as a device does within the second the app waits before it asks.
     */
    public static void playStore() {
        android.content.pm.ResolveInfo store = new android.content.pm.ResolveInfo();
        store.serviceInfo = new android.content.pm.ServiceInfo();
        store.serviceInfo.packageName = "com.android.vending";
        store.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(
                "com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), store);
        // Robolectric then calls onServiceConnected inside bindService itself instead of later.
        shadowOf(app()).setBindServiceCallsOnServiceConnectedDirectly(true);
    }

    /** Stores data before the app starts, through the app's own repositories on its store. */
    public static void store(Consumer<Repositories> writer) {
        // Opens the store by the given name on the application; the writer gets repositories built
        // on this holder.
        BoxStoreHolder holder = new BoxStoreHolder(app(), "garrarex-19");
        try {
            writer.accept(new Repositories(holder));
        } finally {
            // Closed even when the writer throws, so every call releases the store it opened.
            holder.boxStore.close();
        }
    }

    public static final class Repositories {
        public final CategoryRepositoryImpl categories;
        public final CopyItemRepositoryImpl items;

        Repositories(BoxStoreHolder holder) {
            categories = new CategoryRepositoryImpl(holder);
            items = new CopyItemRepositoryImpl(holder);
        }

        /**
         * Only the value is set; the order stays at whatever Category starts with.
         */
        public Category category(String value) {
            Category category = new Category();
            category.setValue(value);
            categories.put(category);
            return category;
        }

        /**
         * The screen tests pass a categoryId of 0 to store an item without a category.
         */
        public CopyItem item(long categoryId, String title, String value) {
            CopyItem item = new CopyItem();
            item.setCategoryId(categoryId);
            item.setTitle(title);
            item.setValue(value);
            items.put(item);
            return item;
        }
    }

    /** Opens the app from the launcher, as a user does, with no night mode set, as in a new process. */
    public static ActivityScenario<MainActivity> launch() {
        try {
            // setDefaultNightMode refuses "unspecified", the value a new process starts with.
            java.lang.reflect.Field mode = AppCompatDelegate.class.getDeclaredField("sDefaultNightMode");
            mode.setAccessible(true);
            // The field is static, hence the null target; a previous test in the same JVM may have
            // left a night mode set.
            mode.setInt(null, AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        } catch (ReflectiveOperationException e) {
            // Fails the test rather than launching with a leftover night mode.
            throw new AssertionError(e);
        }
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher intent names the activity the manifest marks for launch, as a user's tap on
        // the icon would.
        ActivityScenario<MainActivity> scenario = ActivityScenario.launch(intent);
        idle();
        return scenario;
    }

    public static MainActivity activity(ActivityScenario<MainActivity> scenario) {
        // A lambda cannot assign a local variable, so a one-element array carries the activity
        // out; onActivity runs the callback before it returns.
        MainActivity[] holder = new MainActivity[1];
        scenario.onActivity(activity -> holder[0] = activity);
        return holder[0];
    }

    /** The screen the navigation graph shows now. */
    public static Fragment screen(MainActivity activity) {
        // The nav host's child manager tracks the current destination fragment as its primary
        // navigation fragment.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Runs the main looper until nothing is due, letting background work (store queries) land. */
    public static void idle() {
        // Five rounds of idling with 20 ms sleeps give background threads about 100 ms to post
        // results, and the final idle runs whatever they posted.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it.
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is five seconds ahead. When it passes, the loop ends without failing, so
        // the caller's assertion reports the state.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        idle();
    }

    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Drags in the list from (x, y) down by distance: a press, steps moves (the looper idled after
     * each), a release there, then a second of the list's animations.
     */
    public static void drag(View list, float x, float y, float distance, int steps) {
        // Every event of the gesture shares this down time, which ties them together as one
        // gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
        for (int step = 1; step <= steps; step++) {
            // Moves are spread evenly: a distance of 300 in 3 steps lands at y + 100, y + 200 and
            // y + 300.
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + step * distance / steps, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + distance, 0));
        idle();
        // Advances the looper clock by a full second so the list's animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void type(TextView field, String text) {
        field.setText(text);
        idle();
    }

    /** The first shown view under root whose text or content description is label, or null. */
    public static View find(View root, CharSequence label) {
        return find(root, label, View.class);
    }

    /** As find(root, label), among views of the given type. */
    public static View find(View root, CharSequence label, Class<? extends View> type) {
        // A hidden view and everything under it is skipped.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches by content description or, for text views, by text. The type filter applies only
        // to the match, so the search still descends through groups of any type.
        if (type.isInstance(root) && (label.toString().equals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && label.toString().equals(((TextView) root).getText().toString()))) {
            return root;
        }
        // The search is depth-first in child order, so the first match in layout order wins.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) root).getChildAt(i), label, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
