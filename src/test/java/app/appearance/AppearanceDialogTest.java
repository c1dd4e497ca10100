/*
 * Robolectric tests that drive the real app through AppDriver. They launch as a returning user
 * with floating on, open settings and then appearance, and check three things: the stored
 * preferences, the seek bars, and the live FloatingService button window. The service comes back
 * through a one-element array filled by openAppearance. Views are found by their visible text or
 * content description, not by id, and the main looper is advanced by hand so that the service's
 * queued work runs before anything is asserted.
 */
package app.appearance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.tap;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.function.Predicate;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.service.FloatingService;
import space.garrarex.app.ui.MainActivity;

/** The appearance dialog opened from settings, with the colour picker, and the floating button taking its changes. */
@RunWith(RobolectricTestRunner.class)
public class AppearanceDialogTest {

    /**
     * Depth-first pre-order search that returns the first matching view, with the root tested
     * first; it returns null when nothing in the tree matches.
     */
    static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View text(View root, int string) {
        String wanted = root.getContext().getString(string);
        // A view without a content description compares against the text "null", because
        // String.valueOf turns null into that.
        return find(root, v -> v instanceof TextView && wanted.contentEquals(((TextView) v).getText())
                || wanted.contentEquals(String.valueOf(v.getContentDescription())));
    }

    static SeekBar bar(View root, int index) {
        // Index 0 picks the opacity bar; any other index picks the size bar.
        View label = text(root, index == 0 ? R.string.opacity : R.string.size);
        ViewGroup parent = (ViewGroup) label.getParent();
        // The bar is taken to be the sibling right after its label, so a layout that moves either
        // of them breaks this cast.
        return (SeekBar) parent.getChildAt(parent.indexOfChild(label) + 1);
    }

    /** Launches as a returning user with the floating button on and opens settings, then appearance. */
    static AppearanceDialog openAppearance(FloatingService[] service) {
        // The array is an out parameter that hands the started service back to the test.
        service[0] = AppDriver.returningUser();
        prefs().setFloating(true);
        MainActivity activity = activity(launch());
        tap(text(activity.getWindow().getDecorView(), R.string.settings));
        Fragment settings = screen(activity);
        tap(text(settings.requireView(), R.string.appearance));
        // The dialog is looked up by the tag the settings screen shows it under; it is null if the
        // tag differs.
        return (AppearanceDialog) settings.getChildFragmentManager().findFragmentByTag("dialog_widget_settings_tag");
    }

    static void settle() {
        // Advances the main looper's clock by 600 ms so delayed posts and animations run, not just
        // the work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static int icon(FloatingService service) {
        ImageView icon = service.binding.getRoot().findViewById(R.id.home_icon);
        // getCreatedFromResId gives the drawable resource the icon was set from, so tests can
        // compare against R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void slidersStoreOpacityAndSizeAndTheButtonTakesThemAtOnce() {
        FloatingService[] service = new FloatingService[1];
        View dialog = openAppearance(service).requireView();
        settle();
        View frame = service[0].binding.getRoot();
        // After settling, the button is shown because floating is on and the app was left.
        assertEquals(View.VISIBLE, frame.getVisibility());
        bar(dialog, 0).setProgress(40);
        bar(dialog, 1).setProgress(80);
        idle();
        assertEquals(40, prefs().getOpacity());
        assertEquals(80, prefs().getSize());
        // Opacity 40 reaches the button as alpha 40 / 100 = 0.4 on its first child.
        assertEquals(0.4f, ((ViewGroup) frame).getChildAt(0).getAlpha(), 0.001f);
        int full = frame.getResources().getDimensionPixelSize(R.dimen.floating_button_size);
        // Size 80 becomes factor 0.8, and the icon width is the full size times 0.8, truncated to
        // an int.
        assertEquals((int) (full * 0.8f), service[0].binding.getRoot().findViewById(R.id.home_icon).getLayoutParams().width);
    }

    @Test
    public void slidersStopAtTheirFloors() {
        FloatingService[] service = new FloatingService[1];
        View dialog = openAppearance(service).requireView();
        // Values below the floors are raised: opacity 4 becomes 10 and size 50 becomes 70, both in
        // the preferences and on the bars.
        bar(dialog, 0).setProgress(4);
        bar(dialog, 1).setProgress(50);
        idle();
        assertEquals(10, prefs().getOpacity());
        assertEquals(70, prefs().getSize());
        assertEquals(10, bar(dialog, 0).getProgress());
        assertEquals(70, bar(dialog, 1).getProgress());
    }

    @Test
    public void pickedWidgetColourIsStoredAndTintsTheButton() {
        FloatingService[] service = new FloatingService[1];
        AppearanceDialog appearance = openAppearance(service);
        // With no colour stored, the button shows the default icon.
        assertEquals(R.drawable.ic_app, icon(service[0]));
        tap(appearance.requireView().findViewById(R.id.color_widget));
        View picker = ((DialogFragment) appearance.getChildFragmentManager().findFragmentByTag("dialog_color_picker_tag")).requireView();
        View wheel = picker.findViewById(R.id.color_picker_view);
        // The centre of the wheel is white.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
        tap(picker.findViewById(R.id.set_color));
        assertEquals(0xFFFFFFFF, prefs().getWidgetColor());
        // The white tint makes the service switch to the dark icon.
        assertEquals(R.drawable.ic_app_dark, icon(service[0]));
        // Opened again, the appearance dialog keeps the stored white.
        Fragment settings = appearance.requireParentFragment();
        appearance.dismiss();
        // Tapping appearance again reopens the dialog, which must keep the stored white and not
        // reset it.
        tap(text(settings.requireView(), R.string.appearance));
        assertEquals(0xFFFFFFFF, prefs().getWidgetColor());
    }

    @Test
    public void resetRestoresSlidersAndThePosition() {
        prefs().setOpacity(30);
        prefs().setSize(75);
        prefs().setPosition(Configuration.ORIENTATION_PORTRAIT, new Pair<>(-8, 200));
        FloatingService[] service = new FloatingService[1];
        View dialog = openAppearance(service).requireView();
        assertEquals(30, bar(dialog, 0).getProgress());
        // The stored portrait position's y of 200 reaches the window layout params.
        assertEquals(200, ((WindowManager.LayoutParams) service[0].binding.getRoot().getLayoutParams()).y);
        tap(text(dialog, R.string.reset));
        settle();
        assertEquals(100, prefs().getOpacity());
        assertEquals(100, prefs().getSize());
        assertEquals(100, bar(dialog, 0).getProgress());
        // Reset stores the position as 0,0.
        assertEquals(new Pair<>(0, 0), prefs().getPosition(Configuration.ORIENTATION_PORTRAIT));
        int top = dialog.getResources().getDimensionPixelSize(R.dimen.position_marker_margin_top);
        // The stored 0,0 puts the window at the marker top margin, so y is that dimension and not
        // 0.
        assertEquals(top, ((WindowManager.LayoutParams) service[0].binding.getRoot().getLayoutParams()).y);
        // Opacity 100 gives alpha 1.
        assertEquals(1f, ((ViewGroup) service[0].binding.getRoot()).getChildAt(0).getAlpha(), 0.001f);
    }
}
