/*
 * Covers first-run screens under Robolectric: with no returning-user setup, launch opens
 * TutorialFragment. onboarding() leaves the tutorial by its close button and returns the dialog
 * fragment tagged "dialog_initial_tag", a child of the current screen; root() gives a dialog's
 * window so its views can be found by text. Each test stores its scenario in the field so the
 * @After method closes it, and tests that relaunch reassign it so that the last one is closed.
 */
package space.garrarex.app.ui.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static space.garrarex.app.AppDriver.activity;
import static space.garrarex.app.AppDriver.find;
import static space.garrarex.app.AppDriver.idle;
import static space.garrarex.app.AppDriver.launch;
import static space.garrarex.app.AppDriver.prefs;
import static space.garrarex.app.AppDriver.screen;
import static space.garrarex.app.AppDriver.tap;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ActivityScenario;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import space.garrarex.app.R;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.categories.CategoriesFragment;

/** First run: the tutorial, the onboarding dialog and the terms and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class TutorialScreenTest {
    /**
     * Every test must set this, since close() uses it without a null check.
     */
    private ActivityScenario<MainActivity> scenario;

    /** A dialog left open can't be restored (it takes its callback in its constructor): close it. */
    @After
    public void close() {
        scenario.close();
    }

    /** Leaves the tutorial of a fresh install; the onboarding dialog it opens. */
    static DialogFragment onboarding(MainActivity activity) {
        // The onboarding dialog lives in the screen's child fragment manager, not the activity's.
        tap(find(activity.getWindow().getDecorView(), activity.getString(R.string.close)));
        return (DialogFragment) screen(activity).getChildFragmentManager().findFragmentByTag("dialog_initial_tag");
    }

    static View root(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void freshInstallShowsTheTutorialWithTwoSampleRows() {
        scenario = launch();
        MainActivity activity = activity(scenario);
        assertTrue(screen(activity) instanceof TutorialFragment);
        // The tutorial shows two sample rows with these texts.
        assertNotNull(find(activity.getWindow().getDecorView(), "Test Category"));
        assertNotNull(find(activity.getWindow().getDecorView(), "Test Quick Note"));
    }

    /** System Back on the first-run tutorial does what its close button does: the onboarding dialog, no list. */
    @Test
    public void backOnTheFirstRunTutorialShowsTheOnboardingDialog() {
        scenario = launch();
        MainActivity activity = activity(scenario);
        // Back must leave the tutorial in place and open the onboarding dialog.
        activity.onBackPressed();
        idle();
        assertTrue(screen(activity) instanceof TutorialFragment);
        assertNotNull(screen(activity).getChildFragmentManager().findFragmentByTag("dialog_initial_tag"));
    }

    @Test
    public void acceptingBothStartsTheAppAndTheNextLaunchOpensTheList() {
        scenario = launch();
        MainActivity activity = activity(scenario);
        DialogFragment onboarding = onboarding(activity);
        // Back on the dialog must not dismiss it: the user has to accept.
        onboarding.getDialog().onBackPressed();
        idle();
        assertTrue(onboarding.getDialog().isShowing());
        View accept = find(root(onboarding), activity.getString(R.string.accept));
        // Accept is enabled only after both boxes are ticked; one is not enough.
        assertFalse(accept.isEnabled());
        tap(find(root(onboarding), activity.getString(R.string.accept_terms)));
        assertFalse(accept.isEnabled());
        tap(find(root(onboarding), activity.getString(R.string.accept_privacy)));
        assertTrue(accept.isEnabled());
        tap(accept);
        // Accepting marks the app as set up, moves to the categories list and first asks for
        // READ_EXTERNAL_STORAGE.
        assertTrue(prefs().isInitialized());
        assertTrue(screen(activity) instanceof CategoriesFragment);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        scenario.close();
        // Prefs persist within the test, so a plain relaunch skips the tutorial.
        scenario = launch();
        assertTrue(screen(activity(scenario)) instanceof CategoriesFragment);
    }

    @Test
    public void onboardingLinksOpenTermsAndPrivacyPages() {
        scenario = launch();
        MainActivity activity = activity(scenario);
        DialogFragment onboarding = onboarding(activity);
        // The tags and links arrays are paired by index.
        String[] tags = {"dialog_terms_tag", "dialog_privacy_tag"};
        int[] links = {R.string.terms, R.string.privacy};
        for (int i = 0; i < 2; i++) {
            tap(find(root(onboarding), activity.getString(links[i])));
            DialogFragment page = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tags[i]);
            WebView web = root(page).findViewById(R.id.webView);
            // The page loads HTML that opens with an h2 of the link's title.
            assertTrue(shadowOf(web).getLastLoadData().data.contains("<h2>" + activity.getString(links[i])));
            tap(find(root(page), activity.getString(R.string.close)));
            // Close removes the page's fragment and returns to the onboarding dialog, still shown.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
            assertTrue(onboarding.getDialog().isShowing());
        }
    }
}
