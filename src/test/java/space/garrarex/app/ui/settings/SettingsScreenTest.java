/*
 * Drives the settings screen of MainActivity under Robolectric, one behaviour per test. Every test
 * reaches the screen through openSettings, then taps rows found by the text of a string resource
 * and checks the result in prefs(), in the view model's repoCategory and repoItems, in the newest
 * dialog, in the next started intent or in the screen shown. The backup tests share the BACKUP
 * JSON and the "garrarex" external files folder, which export writes to and import reads from.
 * Process-wide state also carries between steps: ShadowDialog's latest dialog, AppCompatDelegate's
 * default night mode and Analytics.subscriptions.
 */
package space.garrarex.app.ui.settings;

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
import static space.garrarex.app.AppDriver.waitFor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ActivityScenario;

import app.base.events.Analytics;
import app.databinding.SettingsBinding2;
import app.main.MainViewModel;
import app.ui.privacy.PrivacyFragment;
import app.ui.terms.TermsFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsez.android.lib.filechooser.permissions.PermissionActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import space.garrarex.app.AppDriver;
import space.garrarex.app.R;
import space.garrarex.app.ui.MainActivity;
import space.garrarex.app.ui.global.GlobalFragment;
import space.garrarex.app.ui.settings.pro.PremiumFragment;
import space.garrarex.app.ui.tutorial.TutorialFragment;

/** The settings screen, driven from its own controls. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    /**
     * One category and one item whose categoryId 5 points at it; the import tests only check that
     * the stored item points at the stored "Trip" category, whatever id the store gives it.
     */
    static final String BACKUP = "{\"categories\":[{\"id\":5,\"value\":\"Trip\",\"order\":1}],"
            + "\"items\":[{\"id\":9,\"title\":\"Hotel\",\"value\":\"Ritz\",\"categoryId\":5,\"order\":1}]}";

    /** A returning user opens settings from the categories list. */
    static ActivityScenario<MainActivity> openSettings() {
        // Set before launch, which reads it; without it the app opens on the first-run tutorial,
        // as TutorialScreenTest shows.
        AppDriver.returningUser();
        ActivityScenario<MainActivity> scenario = launch();
        tapLabel(activity(scenario), R.string.settings);
        // Fails at once if the row did not navigate, so no test goes on from the wrong screen.
        assertTrue(screen(activity(scenario)) instanceof SettingsFragment);
        return scenario;
    }

    /**
     * Searches the whole window for a view showing the resource's text; a null result means
     * nothing matched, which is what the drag and delete-all tests rely on.
     */
    static View label(MainActivity activity, int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    static void tapLabel(MainActivity activity, int text) {
        tap(label(activity, text));
    }

    /**
     * Only valid once a dialog has been shown: getLatestDialog gives null before that, and this
     * line throws.
     */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static MainViewModel store(MainActivity activity) {
        return activity.getViewModel();
    }

    /**
     * The folder export writes to and the import chooser lists.
     */
    static File backups(MainActivity activity) {
        return activity.getExternalFilesDir("garrarex");
    }

    @Test
    public void floatingSwitchStoresItsState() {
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.floating_button);
        // Each tap is stored at once, so the second tap must turn the flag back off.
        assertTrue(prefs().isFloating());
        tapLabel(activity, R.string.floating_button);
        assertFalse(prefs().isFloating());
    }

    @Test
    public void onMiuiTheFloatingSwitchAsksForBackgroundWorkAndCancelTurnsItOff() {
        // With this property set, turning the switch on shows a dialog about background work
        // before anything else happens.
        ShadowSystemProperties.override("ro.miui.ui.version.code", "12");
        MainActivity activity = activity(openSettings());
        Switch floating = (Switch) label(activity, R.string.floating_button);
        tap(floating);
        // Setup opens this package's app-details settings page and leaves the switch on.
        tap(find(dialog(), activity.getString(R.string.setup)));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:space.garrarex.app", settings.getDataString());
        assertTrue(floating.isChecked());
        // The first tap turns it off; the second turns it on again and brings the dialog back, and
        // that dialog's Cancel must leave the switch off.
        tap(floating);
        tap(floating);
        tap(find(dialog(), activity.getString(R.string.cancel)));
        assertFalse(floating.isChecked());
    }

    @Test
    public void disablingCategoriesOpensTheAppOnTheGlobalList() {
        ActivityScenario<MainActivity> scenario = openSettings();
        tapLabel(activity(scenario), R.string.hide_categories);
        assertTrue(prefs().isCatsDisabled());
        // The setting only takes effect on a new start, so the scenario is closed and the app
        // launched again.
        scenario.close();
        scenario = launch();
        // Lets the new launch finish choosing its first screen before the assertion.
        idle();
        MainActivity activity = activity(scenario);
        assertTrue(screen(activity) instanceof GlobalFragment);
        // The settings row must also be reachable from the global list, not only from categories.
        tapLabel(activity, R.string.settings);
        assertTrue(screen(activity(scenario)) instanceof SettingsFragment);
    }

    @Test
    public void dragAndDropShowsHandlesInTheLists() {
        // One stored category gives the list a row to draw a handle on.
        AppDriver.store(repos -> repos.category("Work"));
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.drag_and_drop);
        assertTrue(prefs().isDragAndDrop());
        tapLabel(activity, R.string.back);
        // The list redraws after Back, so the test waits until a view with the drag label shows
        // up.
        waitFor(() -> label(activity, R.string.drag) != null);
        assertNotNull(label(activity, R.string.drag));
    }

    @Test
    public void darkModeIsStoredAppliedAndAppliedAgainOnTheNextStart() {
        ActivityScenario<MainActivity> scenario = openSettings();
        // A night mode recreates every activity alive in the process: drop those earlier tests left.
        for (Object owner : new java.util.ArrayList<>(Analytics.subscriptions.keySet())) {
            if (owner instanceof MainActivity && owner != activity(scenario)) {
                ((MainActivity) owner).getDelegate().onDestroy();
            }
        }
        SettingsFragment settings = (SettingsFragment) screen(activity(scenario));
        ((SettingsBinding2) settings.getBinding()).spinnerView.setSelection(1);
        idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, prefs().getDefaultTheme());
        // The next launch must leave the default night mode at MODE_NIGHT_YES.
        scenario.close();
        launch();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void exportWritesEverythingToABackupAndOffersToShareIt() throws IOException {
        AppDriver.store(repos -> repos.item(repos.category("Work").getId(), "Mail", "me@example.com"));
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.export_backup);
        // The export ends by showing a dialog, so its appearance marks the file as written.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        File[] files = backups(activity).listFiles();
        assertEquals(1, files.length);
        // The .cbbu ending is what the import chooser filters on: the import test below shows a
        // .txt file is left out.
        assertTrue(files[0].getName().endsWith(".cbbu"));
        JsonObject backup = JsonParser.parseString(new String(Files.readAllBytes(files[0].toPath()))).getAsJsonObject();
        assertEquals("Work", backup.getAsJsonArray("categories").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("Mail", backup.getAsJsonArray("items").get(0).getAsJsonObject().get("title").getAsString());
        // Restricting the match to Button picks the share button rather than another view with the
        // same text.
        tap(find(dialog(), activity.getString(R.string.share), android.widget.Button.class));
        // The started activity is a chooser that wraps the real send intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The file is shared through a content URI under the backups path, not as a file URI.
        assertEquals("content://garrarex/backups/" + files[0].getName(), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void twoExportsLeaveValidBackupsThatRestoreEveryNoteAfterDeleteAll() throws IOException {
        AppDriver.store(repos -> {
            repos.item(repos.category("Work").getId(), "Mail", "me@example.com");
            // Category id 0 stands for an item with no category; the restore must keep it at 0.
            repos.item(0L, "Loose", "uncategorized");
        });
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.export_backup);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        tapLabel(activity, R.string.export_backup);
        // The second export is detected by a dialog different from the first one.
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        File[] files = backups(activity).listFiles();
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()));
            JsonParser.parseString(text).getAsJsonObject();
            // A serialised observable must not bring its listener list, kept in a field named
            // callbacks, into the file; the text is the assertion message so a failure shows the
            // whole backup.
            assertFalse(text, text.contains("callbacks"));
        }
        tapLabel(activity, R.string.delete_all);
        // Opening the backup with ACTION_VIEW in a fresh MainActivity is the restore path, run
        // after the store has been emptied.
        MainActivity viewer = activity(ActivityScenario.launch(
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(files[0]), AppDriver.app(), MainActivity.class)));
        waitFor(() -> store(viewer).repoItems.getAll().size() == 2);
        assertEquals("Work", store(viewer).repoCategory.getAll().get(0).getValue());
        java.util.Map<String, Long> categoryOf = new java.util.HashMap<>();
        store(viewer).repoItems.getAll().forEach(item -> categoryOf.put(item.getTitle(), item.getCategoryId()));
        // The restored Mail item must point at the restored Work category by its new id, whatever
        // that id is.
        assertEquals(store(viewer).repoCategory.getAll().get(0).getId(), (long) categoryOf.get("Mail"));
        assertEquals(0L, (long) categoryOf.get("Loose"));
    }

    @Test
    public void importOffersBackupsInTheChooserAndAddsThePickedOne() throws IOException {
        MainActivity activity = activity(openSettings());
        Files.write(new File(backups(activity), "trip.cbbu").toPath(), BACKUP.getBytes());
        Files.write(new File(backups(activity), "notes.txt").toPath(), BACKUP.getBytes());
        tapLabel(activity, R.string.import_backup);
        // As the host, the chooser's permission step runs.
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index -1 means no entry contains the text, so only .cbbu files are offered.
        assertEquals(-1, shadowOf(chooser.getListView()).findIndexOfItemContainingText("notes.txt"));
        shadowOf(chooser.getListView()).clickFirstItemContainingText("trip.cbbu");
        // The import runs after the pick, so the test waits for the item to arrive.
        waitFor(() -> store(activity).repoItems.getAll().size() == 1);
        long tripId = store(activity).repoCategory.getAll().get(0).getId();
        assertEquals("Trip", store(activity).repoCategory.getAll().get(0).getValue());
        assertEquals(tripId, store(activity).repoItems.getAll().get(0).getCategoryId());
    }

    @Test
    public void openingABackupFileImportsItAndABrokenOneNothing() throws IOException {
        AppDriver.returningUser();
        // Truncated JSON: opening it must store nothing and must not crash the launch.
        File broken = File.createTempFile("broken", ".cbbu");
        Files.write(broken.toPath(), "{\"categories\":[".getBytes());
        MainActivity activity = activity(ActivityScenario.launch(
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(broken), AppDriver.app(), MainActivity.class)));
        idle();
        assertTrue(store(activity).repoCategory.getAll().isEmpty());
        // A temporary file outside the backups folder shows that any file URI can be opened, not
        // only those export wrote.
        File good = File.createTempFile("good", ".cbbu");
        Files.write(good.toPath(), BACKUP.getBytes());
        MainActivity viewer = activity(ActivityScenario.launch(
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(good), AppDriver.app(), MainActivity.class)));
        waitFor(() -> store(viewer).repoItems.getAll().size() == 1);
        assertEquals("Trip", store(viewer).repoCategory.getAll().get(0).getValue());
    }

    @Test
    public void deleteAllEmptiesTheStore() {
        AppDriver.store(repos -> repos.item(repos.category("Work").getId(), "Mail", "me@example.com"));
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.delete_all);
        assertTrue(store(activity).repoCategory.getAll().isEmpty());
        assertTrue(store(activity).repoItems.getAll().isEmpty());
        tapLabel(activity, R.string.back);
        // After Back the list must no longer show the deleted category.
        assertNull(find(activity.findViewById(R.id.recyclerView), "Work"));
    }

    @Test
    public void rateAndSupportOpenTheStoreAndAnEmail() {
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.rate);
        // Rating opens the store page for this package.
        assertEquals("market://details?id=space.garrarex.app", shadowOf(activity).getNextStartedActivity().getDataString());
        tapLabel(activity, R.string.support);
        // Support goes through a chooser too, so the mail intent is read from EXTRA_INTENT.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@app.example", mail.getDataString());
    }

    @Test
    public void afterPremiumAndBackEachRowActsOnce() {
        MainActivity activity = activity(openSettings());
        // Two visits to premium and back, so any listener added again on each return shows up as a
        // second action.
        for (int visit = 0; visit < 2; visit++) {
            tapLabel(activity, R.string.get_premium);
            assertTrue(screen(activity) instanceof PremiumFragment);
            activity.onBackPressed();
            idle();
        }
        tapLabel(activity, R.string.appearance);
        // One tap on Appearance must add exactly one child fragment and show exactly one dialog.
        assertEquals(1, screen(activity).getChildFragmentManager().getFragments().size());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void rowsOpenTermsPrivacyTutorialAndPremium() {
        MainActivity activity = activity(openSettings());
        tapLabel(activity, R.string.terms);
        // Terms and privacy open as dialogs in the activity's fragment manager, found by tag,
        // while the settings screen stays under them.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog_terms_tag") instanceof TermsFragment);
        tapLabel(activity, R.string.privacy);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("dialog_privacy_tag") instanceof PrivacyFragment);
        tapLabel(activity, R.string.get_premium);
        assertTrue(screen(activity) instanceof PremiumFragment);
        // Back from premium returns to settings, where the tutorial row is tapped next.
        activity.onBackPressed();
        idle();
        tapLabel(activity, R.string.show_tutorial);
        assertTrue(screen(activity) instanceof TutorialFragment);
    }
}
