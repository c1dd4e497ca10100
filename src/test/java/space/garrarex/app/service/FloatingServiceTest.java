/*
 * Drives the path from launch to the floating button, and then the button itself. Some launches
 * vary the storage permissions and overlay setting to follow MainActivity's requests, the settings
 * round trip and the error dialog, up to the start of FloatingService. Other tests touch the
 * button's view directly and check the window layout parameters, the positions saved in
 * PreferencesStore and the activities the app starts. Each touch idles the main looper, and settle
 * advances the clock for animations.
 */
package space.garrarex.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.app;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.test.core.app.ActivityScenario;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.ui.MainActivity;

/** The permission chain that starts the floating button, and the button itself on the window manager. */
@RunWith(RobolectricTestRunner.class)
public class FloatingServiceTest {
    /**
     * The order matters, because answer's result codes are matched to these names in this order.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Lets animations (fades, docking) run to their end. */
    static void settle() {
        // 600 ms of looper time, which is enough for the fades and docking these tests wait on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static View button(FloatingService service) {
        // The button view inside the floating root: touches go to it, while the layout parameters
        // belong to the root.
        return service.binding.getRoot().findViewById(R.id.home_icon);
    }

    static WindowManager.LayoutParams window(FloatingService service) {
        return (WindowManager.LayoutParams) service.binding.getRoot().getLayoutParams();
    }

    /** A finger on the button at time t (ms after it went down), at raw screen point (x, y). */
    static void touch(FloatingService service, int action, long t, float x, float y) {
        // All events share down time 1000, so t is the time elapsed in the gesture.
        MotionEvent event = MotionEvent.obtain(1000, 1000 + t, action, x, y, 0);
        button(service).dispatchTouchEvent(event);
        idle();
    }

    static boolean startedService() {
        Intent started = shadowOf(app()).getNextStartedService();
        // Looks only at the next start recorded on the application, and consumes it.
        return started != null && FloatingService.class.getName().equals(started.getComponent().getClassName());
    }

    /** The system's answer to the storage request (no results: the request was cancelled). */
    static void answer(Activity activity, int... results) {
        // Null data is what a cancelled request delivers; otherwise the names and results go in
        // the extras the activity reads the answer from.
        Intent data = results.length == 0 ? null : new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Calls the activity's own dispatch method with request code 1, the code the app asks
        // with, so the answer takes the same path as the system's.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 1), ClassParameter.from(Intent.class, data));
        idle();
    }

    @Test
    public void grantedPermissionsStartTheServiceWhichAddsButtonAndMarkers() {
        FloatingService service = AppDriver.returningUser();
        MainActivity activity = activity(launch());
        assertTrue(startedService());
        assertSame(service, activity.getFloatingService());
        // Robolectric's window manager records each added view in the order it was added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
        // The markers layer goes first, so the button sits above it.
        assertEquals(Arrays.asList(service.markersBinding.getRoot(), service.binding.getRoot()), windows.subList(0, 2));
        // Markers are added hidden and only appear during a drag.
        assertEquals(View.GONE, service.markersBinding.getRoot().getVisibility());
    }

    @Test
    public void storageDeniedOrCancelledAsksAgainAndGrantedGoesOn() {
        AppDriver.runFloatingService();
        // Overlay is allowed and the tutorial seen, but storage is not granted, so the first step
        // of the launch is the storage request.
        prefs().setInitialized();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = activity(launch());
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        assertEquals(STORAGE.length, first.requestedPermissions.length);
        // One denial is enough for the app to ask again.
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);
        // A cancel with no results also makes the app ask again.
        answer(activity);
        assertNotSame(second, shadowOf(activity).getLastRequestedPermission());
        assertTrue(!startedService());
        // The permissions are granted on the application before the all-granted answer arrives.
        shadowOf(app()).grantPermissions(STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // Only the all-granted answer lets the chain go on to start the service.
        assertTrue(startedService());
    }

    @Test
    public void missingOverlayPermissionOpensItsSettingsAndRechecksOnReturn() {
        prefs().setInitialized();
        shadowOf(app()).grantPermissions(STORAGE);
        ShadowSettings.setCanDrawOverlays(false);
        FloatingService service = AppDriver.runFloatingService();
        ActivityScenario<MainActivity> scenario = launch();
        MainActivity activity = activity(scenario);
        // With storage granted but no overlay permission, the app starts the overlay settings for
        // a result.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The data URI names this app's package, so the settings open on its entry.
        assertEquals("package:" + app().getPackageName(), asked.getDataString());
        assertTrue(!startedService());
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is "cancelled" even though overlay is now allowed; the app rechecks the
        // permission on return rather than going by the code.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(startedService());
        // The resumed chain binds the same instance that runFloatingService registered.
        assertSame(service, activity(scenario).getFloatingService());
    }

    @Test
    public void overlaySettingsThatCannotOpenShowTheErrorDialog() {
        prefs().setInitialized();
        shadowOf(app()).grantPermissions(STORAGE);
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = activity(launch());
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        // From here Robolectric's startActivity throws when no activity resolves the intent. Under
        // that, the return ends in the error dialog instead of a new settings request.
        shadowOf(app()).checkActivities(true);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
        idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        // The message text is the first child of the content's first child in the dialog layout.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(app().getString(R.string.settings_overlay_error), message.getText().toString());
        assertTrue(!startedService());
    }

    @Test
    public void storedOpacityAndSizeApplyWhenTheServiceStarts() {
        prefs().setOpacity(50);
        prefs().setSize(80);
        FloatingService service = AppDriver.returningUser();
        idle();
        int full = app().getResources().getDimensionPixelSize(R.dimen.floating_button_size);
        // Size 80 scales the dimension: a 56 px button, for example, gives (int) 44.8 = 44 px of
        // width.
        assertEquals((int) (full * 0.8f), button(service).getLayoutParams().width);
        // Opacity 50 becomes alpha 0.5 on the root's first child, not on the root itself.
        assertEquals(0.5f, ((ViewGroup) service.binding.getRoot()).getChildAt(0).getAlpha(), 0.001f);
    }

    @Test
    public void buttonShowsWhileTheAppIsPausedWithFloatingOnAndHidesOnResume() {
        FloatingService service = AppDriver.returningUser();
        // The flag is set after the service was created, and it still decides what later pauses
        // do.
        prefs().setFloating(true);
        ActivityScenario<MainActivity> scenario = launch();
        View frame = service.binding.getRoot();
        settle();
        // While the app is in front, the button stays hidden.
        assertEquals(View.GONE, frame.getVisibility());
        // Going from RESUMED to STARTED pauses the activity, and the button fades in to full
        // alpha.
        scenario.moveToState(Lifecycle.State.STARTED);
        settle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1f, frame.getAlpha(), 0.01f);
        scenario.moveToState(Lifecycle.State.RESUMED);
        settle();
        assertEquals(View.GONE, frame.getVisibility());
        // With floating off, a later pause leaves the button hidden.
        prefs().setFloating(false);
        scenario.moveToState(Lifecycle.State.STARTED);
        settle();
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void aTapOnTheButtonOpensTheApp() {
        FloatingService service = AppDriver.returningUser();
        // A press and release at one point, 100 ms apart, count as a tap.
        touch(service, MotionEvent.ACTION_DOWN, 0, 300, 100);
        touch(service, MotionEvent.ACTION_UP, 100, 300, 100);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The flags must match exactly: a new task because the start comes from a service context,
        // and single top so an open MainActivity is reused.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, opened.getFlags());
    }

    @Test
    public void dragShowsMarkersMovesAndDocksLeftSavingThePositionPerOrientation() {
        FloatingService service = AppDriver.returningUser();
        int startX = window(service).x;
        int startY = window(service).y;
        touch(service, MotionEvent.ACTION_DOWN, 0, 300, 100);
        // A 10 px move 400 ms after the press starts the drag and shows the markers.
        touch(service, MotionEvent.ACTION_MOVE, 400, 310, 110);
        assertEquals(View.VISIBLE, service.markersBinding.getRoot().getVisibility());
        // The window follows the finger from the press point, not from the last move: x goes from
        // 300 to 50, which is -250, and y from 100 to 200, which is +100.
        touch(service, MotionEvent.ACTION_MOVE, 500, 50, 200);
        assertEquals(startX - 250, window(service).x);
        assertEquals(startY + 100, window(service).y);
        // Released near the left edge, the button docks left at minus the marker margin, and that
        // position is saved for portrait.
        touch(service, MotionEvent.ACTION_UP, 600, 50, 200);
        settle();
        int margin = app().getResources().getDimensionPixelSize(R.dimen.position_marker_margin);
        assertEquals(new Pair<>(-margin, startY + 100), prefs().getPosition(Configuration.ORIENTATION_PORTRAIT));
        assertEquals(-margin, window(service).x);
        assertEquals(View.GONE, service.markersBinding.getRoot().getVisibility());
        // A drag never counts as a tap.
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Rotating: landscape has no saved spot (top right), back in portrait the saved one.
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(app().getResources().getConfiguration());
        settle();
        assertEquals(app().getResources().getDimensionPixelSize(R.dimen.position_marker_margin_top), window(service).y);
        assertTrue(window(service).x > 0);
        RuntimeEnvironment.setQualifiers("+port");
        service.onConfigurationChanged(app().getResources().getConfiguration());
        settle();
        assertEquals(0, window(service).x);
        // The saved y comes back on the return to portrait.
        assertEquals(startY + 100, window(service).y);
    }

    @Test
    public void dragIsClampedToTheMarkersAndDocksRight() {
        FloatingService service = AppDriver.returningUser();
        int width = app().getResources().getDisplayMetrics().widthPixels;
        int top = app().getResources().getDimensionPixelSize(R.dimen.position_marker_margin_top);
        int startY = window(service).y;
        touch(service, MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(service, MotionEvent.ACTION_MOVE, 400, 100, 100);
        // Released past the right edge, with a raw y chosen so the window target is startY + (100
        // - startY - 100) = 0, which is above the top marker. Both axes clamp: the button docks
        // right at width minus its width, with y at the top margin.
        touch(service, MotionEvent.ACTION_UP, 500, width, 100 - startY);
        settle();
        View root = service.binding.getRoot();
        assertEquals(new Pair<>(width - root.getWidth(), top), prefs().getPosition(Configuration.ORIENTATION_PORTRAIT));

        // The lowest allowed y is the marker_top_end view's y minus the button's height.
        float bottom = service.markersBinding.getRoot().findViewById(R.id.marker_top_end).getY() - root.getHeight();
        touch(service, MotionEvent.ACTION_DOWN, 0, 100, 100);
        touch(service, MotionEvent.ACTION_MOVE, 400, 100, 100);
        // A far y of 100000 clamps to that bottom. The position is read without settle, so it is
        // saved on release.
        touch(service, MotionEvent.ACTION_UP, 500, width, 100000);
        assertEquals(new Pair<>(width - root.getWidth(), (int) bottom), prefs().getPosition(Configuration.ORIENTATION_PORTRAIT));
    }

    @Test
    public void movingAwayBeforeTheLongPressNeitherDragsNorOpens() {
        FloatingService service = AppDriver.returningUser();
        int x = window(service).x;
        touch(service, MotionEvent.ACTION_DOWN, 0, 300, 100);
        // The first move comes 400 ms after the press but 200 px away on each axis, unlike the 10
        // px move that starts a drag elsewhere. The finger then returns and lifts away.
        touch(service, MotionEvent.ACTION_MOVE, 400, 100, 300);
        touch(service, MotionEvent.ACTION_MOVE, 450, 300, 100);
        touch(service, MotionEvent.ACTION_UP, 500, 100, 300);
        assertEquals(x, window(service).x);
        // Nothing is saved: the portrait position is still the (0, 0) default.
        assertEquals(new Pair<>(0, 0), prefs().getPosition(Configuration.ORIENTATION_PORTRAIT));
        // Nor does it count as a tap, since no activity is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void removingTheTaskRestartsTheServiceThroughAutoStartReceiver() {
        FloatingService service = AppDriver.returningUser();
        launch();
        // Cleared so that only a start caused by onTaskRemoved is seen.
        shadowOf(app()).clearStartedServices();
        service.onTaskRemoved(new Intent());
        idle();
        assertTrue(startedService());
    }
}
