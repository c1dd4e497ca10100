/*
 * Serves the settings fragment: it mirrors three preferences into observable fields, holds
 * BackupEvents for its observers, and exposes action objects built on BackupAction and
 * BackupTrackingAction codes. A pagerState callback posts the selection and stores a theme number.
 * The backup action reads categories and items through the repositories' getAll and turns them
 * into JSON on a background thread. It writes that JSON to a .cbbu file under the app's external
 * files directory and hands the file to BackupFileTask on the main looper.
 */
package app.permission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import app.base.BaseViewModel;
import app.copy.core.base.util.AppLog;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import r.b.j.a;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CopyItem;

public final class BackupViewModel extends BaseViewModel {
    public final String appVersion = "1.4.4";
    public final o.j.k floating = new o.j.k();
    public final BackupEvents events = new BackupEvents();
    public final AppPreferences prefs;
    public final Context context;
    public final o.j.n_2 pagerState;
    public final o.j.k dragAndDrop = new o.j.k();
    public final com.google.gson.Gson gson = new com.google.gson.Gson();
    public final o.j.k catsDisabled = new o.j.k();
    /**
     * Keeps the preference as read at construction, while catsDisabled can change and be written
     * back later by code 7.
     */
    public final boolean initialCatsDisabled;
    /**
     * Field names do not follow the codes, so check each code in BackupAction; for example,
     * selectCategoryAction (code 1) saves drag-and-drop and refreshCountAction (code 6) saves
     * floating.
     */
    public final a resetSelectionAction = new BackupAction(3, this);
    public final a noopAction;
    public final a selectCategoryAction = new BackupAction(1, this);
    /**
     * Each run starts a new thread, so repository reads, JSON building and the file write all
     * happen off the calling thread.
     */
    public final a backupToFileAction = new a() {
        @Override
        public final void run() {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    List<Category> categories = BackupViewModel.this.categoryRepo.getAll();
                    List<CopyItem> items = BackupViewModel.this.itemRepo.getAll();
                    // The result has the form {"categories":[...],"items":[...]}, with each entry
                    // serialized by Gson from its model class.
                    JsonObject jsonObject = new JsonObject();
                    JsonArray jsonArray = new JsonArray();
                    for (Category category : categories) {
                        jsonArray.add(BackupViewModel.this.gson.toJsonTree(category, Category.class));
                    }
                    JsonArray jsonArrayItems = new JsonArray();
                    for (CopyItem item : items) {
                        jsonArrayItems.add(BackupViewModel.this.gson.toJsonTree(item, CopyItem.class));
                    }
                    jsonObject.add("categories", jsonArray);
                    jsonObject.add("items", jsonArrayItems);
                    String backupString = jsonObject.toString();
                    BackupViewModel backupViewModel = BackupViewModel.this;
                    Objects.requireNonNull(backupViewModel);
                    try {
                        Context context = backupViewModel.context;
                        File backupsDir;
                        // Without a context or an external files directory, nothing is written and
                        // no event is posted.
                        if (context != null) {
                            backupsDir = context.getExternalFilesDir("garrarex");
                        } else {
                            backupsDir = null;
                        }
                        if (backupsDir != null) {
                            if (backupsDir.exists()) {
                                backupsDir.mkdirs();
                            }
                            // The name has minute resolution and a 24-hour hour field.
                            SimpleDateFormat format = new SimpleDateFormat("dd_MM_yyyy_HH-mm");
                            Date date = new Date();
                            // The name joins day, month, year, hour and minute as dd_MM_yyyy_HH-mm
                            // with a .cbbu extension, so two backups in the same minute share one
                            // file.
                            File backupFile = new File(backupsDir, format.format(date) + ".cbbu");
                            String backupPath = backupFile.getAbsolutePath().toString();
                            // An existing file with the same name is replaced, not extended.
                            try (OutputStreamWriter myOutWriter = new OutputStreamWriter(new FileOutputStream(new File(backupPath), false))) {
                                myOutWriter.write(backupString);
                            }
                            // The event is delivered on the main thread
                            new Handler(Looper.getMainLooper()).post(new BackupFileTask(backupFile, backupViewModel, backupsDir, backupString));
                        }
                        // Reached after the try body whether or not a file was written.
                        AppLog.log(backupViewModel, "File write ok");
                    } catch (IOException exception) {
                        // An IOException skips the event and the ok message; other exceptions are
                        // not caught here.
                        AppLog.log(backupViewModel, "File write failed: " + exception.toString());
                    }
                }
            }).start();
        }
    };
    public final CopyItemRepository itemRepo;
    public final a trackBackupAction;
    public final a trackRestoreAction;
    public final a notifyItemsAction;
    public final a notifyGroupsAction = new BackupAction(0, this);
    public final CategoryRepository categoryRepo;
    public final a notifyLabelsAction = new BackupAction(2, this);
    public final a trackDeleteAction;
    public final a notifyLayoutAction = new BackupAction(4, this);
    public final a clearRepositoriesAction = new BackupAction(9, this);
    public final a refreshIdAction = new BackupAction(7, this);
    public final a notifyDeletedAction = new BackupAction(5, this);
    public final a refreshCountAction = new BackupAction(6, this);

    public BackupViewModel(CategoryRepository repoCat, CopyItemRepository repoCI, Context context, AppPreferences prefsProvider) {
        this.categoryRepo = repoCat;
        this.itemRepo = repoCI;
        this.context = context;
        this.prefs = prefsProvider;
        // The tracking actions are the shared static instances of BackupTrackingAction, not new
        // objects per model.
        BackupTrackingAction companion = BackupTrackingAction.noOpInstance;
        noopAction = companion;
        trackBackupAction = BackupTrackingAction.trackSecondary;
        trackRestoreAction = BackupTrackingAction.trackPrimary;
        notifyItemsAction = new BackupAction(8, this);
        pagerState = new o.j.n_2();
        trackDeleteAction = BackupTrackingAction.trackTertiary;
        // Each pagerState change posts its value on selectionEvent and stores that value plus one
        // as the default theme: index 0 stores 1, and index 2 stores 3.
        pagerState.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                BackupViewModel viewModel = BackupViewModel.this;
                viewModel.events.selectionEvent.post(viewModel.pagerState.get());
                viewModel.prefs.setDefaultTheme(viewModel.pagerState.get() + 1);
            }
        });
        // These mappings must match BackupAction: floating is written back by code 6, dragAndDrop by
        // code 1, and catsDisabled by code 7.
        this.floating.set(prefsProvider.isFloating());
        this.dragAndDrop.set(prefsProvider.isDragAndDrop());
        // catsDisabled starts from initialCatsDisabled, so both hold the same value right after
        // construction.
        this.initialCatsDisabled = prefsProvider.isCatsDisabled();
        this.catsDisabled.set(this.initialCatsDisabled);
    }

}
