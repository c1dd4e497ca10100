/*
 * Main-screen state: the access and drag-and-drop flags as observable booleans, two LiveEvents for
 * a dialog, and an importer for exported JSON. LoadResultLambda sets loaded and hasAccess and then
 * calls maybeSync. FileReadRunnable passes file text to importData, which parses it with gson and
 * writes categories, then their items, then uncategorized items through the repositories on the
 * caller's thread.
 */
package app.main;

import app.base.BaseViewModel;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.billing.PurchaseLauncher;
import app.data.prefs.AppPreferences;
import kotlin.Unit;
import app.copy.core.base.util.AppLog;
import app.base.events.LiveEvent;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CopyItem;

import t.o.c.Intrinsics;

/**
 * hasAccess starts as true and is overwritten by the load result. dragAndDrop is seeded from
 * isDragAndDrop at construction.
 */
public final class MainViewModel extends BaseViewModel {
    public final AppPreferences prefs;
    public final CategoryRepository repoCategory;
    public final CopyItemRepository repoItems;
    public final PurchaseLauncher paymentsRepository;
    public final LiveEvent<Unit> showDialogEvent;
    public final LiveEvent<Unit> dismissEvent;
    public final o.j.k hasAccess;
    public final o.j.k dragAndDrop;
    /**
     * False until LoadResultLambda runs. maybeSync waits on it.
     */
    public boolean loaded;
    public final Gson gson;

    public MainViewModel(AppPreferences prefs, CategoryRepository repoCategory, CopyItemRepository repoItems, PurchaseLauncher paymentsRepository) {
        super();
        Intrinsics.e(prefs, "prefsProvider");
        Intrinsics.e(repoCategory, "repoCat");
        Intrinsics.e(repoItems, "repoCI");
        Intrinsics.e(paymentsRepository, "paymentsRepository");
        this.prefs = prefs;
        this.repoCategory = repoCategory;
        this.repoItems = repoItems;
        this.paymentsRepository = paymentsRepository;
        this.showDialogEvent = new LiveEvent<>();
        this.dismissEvent = new LiveEvent<>();
        this.hasAccess = new o.j.k(true);
        this.dragAndDrop = new o.j.k(prefs.isDragAndDrop());
        this.gson = new Gson();
    }

    public final void maybeSync() {
        // Acts only when the copy limit is reached, access is false and a load result has already
        // arrived. In that case it posts dismissEvent and calls setPremium.
        if (this.prefs.isCopyLimitReached() && !this.hasAccess.e) {
            if (this.loaded) {
                this.dismissEvent.setValue(null);
                this.prefs.setPremium();
            }

        }
    }


    /** Parses exported JSON and inserts its categories with their items. */
    public static final void importData(MainViewModel viewModel, String text) {
        List<CopyItem> listItems;

        Objects.requireNonNull(viewModel);
        try {
            AppLog.debug(viewModel, "read: " + text);

            ArrayList<CopyItem> items = new ArrayList<>();
            ArrayList<Category> categories = new ArrayList<>();

            // Text after the first JSON value is rejected; a root that is not an object throws
            // here. Both are caught by the outer handler.
            JsonObject root = JsonParser.parseReader(new StringReader(text)).getAsJsonObject();
            // A value that is not an array fails this cast. A missing key leaves null, which gson
            // turns into a null list that addAll rejects. Either way, the catch below ends the
            // import before anything is inserted.
            JsonArray jsonCat = (JsonArray) root.get("categories");
            JsonArray jsonCI = (JsonArray) root.get("items");


            // The TypeToken subclasses keep the generic ArrayList element types at runtime, so
            // gson builds Category and CopyItem objects rather than maps.
            Type typeCat = (new CategoryListType()).getType();
            Type typeCI = (new CopyItemListType()).getType();

            Object fromCat = viewModel.gson.fromJson(jsonCat, typeCat);
            Intrinsics.d(fromCat, "gson.fromJson<ArrayList<\u2026egory>>(jsonCat, typeCat)");
            categories.addAll((Collection) fromCat);


            Object fromCI = viewModel.gson.fromJson(jsonCI, typeCI);
            Intrinsics.d(fromCI, "gson.fromJson<ArrayList<CopyItem>>(jsonCI, typeCI)");
            items.addAll((Collection) fromCI);


            // LinkedHashMap keeps the categories in file order, so they are inserted in that
            // order.
            LinkedHashMap<Category, List<CopyItem>> catsEdited = new LinkedHashMap<>();
            Iterator<Category> categoryIterator = categories.iterator();

            while(categoryIterator.hasNext()) {
                Category cat = categoryIterator.next();
                ArrayList<CopyItem> categoryItems = new ArrayList<>();

                for (CopyItem item : items) {
                    // Items are grouped by their old category ids. This must happen before ids are
                    // reset below; after the reset every category has id 0. Uncategorized items
                    // (categoryId 0) are imported after the categories.
                    if (item.getCategoryId() == cat.getId()) {
                        categoryItems.add(item);
                    }
                }

                catsEdited.put(cat, categoryItems);
            }

            Set<Category> keys = catsEdited.keySet();
            Iterator<Category> keyIterator = keys.iterator();

            while(keyIterator.hasNext()) {
                Category category = keyIterator.next();
                // The lookup happens before setId below changes the key, while the key is still as
                // it was when stored.
                listItems = catsEdited.get(category);
                // ids are reset so the imported rows get new ones
                category.setId(0L);
                // insert returns the new row id, and the category's items take that id as their
                // categoryId.
                long catId = viewModel.repoCategory.insert(category);

                if (listItems != null) {
                    for (CopyItem ci : listItems) {
                        ci.setId(0L);
                        ci.setCategoryId(catId);
                    }
                }

                if (listItems != null) {
                    // Each category's items are saved right after that category, so a failure part
                    // way through leaves the earlier categories and their items stored.
                    viewModel.repoItems.putAll(listItems);
                }
            }

            // Only items whose categoryId is still 0 after the loop above end up here. Items
            // pointing to a category id that is neither 0 nor in the file are imported nowhere.
            ArrayList<CopyItem> uncategorized = new ArrayList<>();
            for (CopyItem item : items) {
                if (item.getCategoryId() == 0L) {
                    item.setId(0L);
                    uncategorized.add(item);
                }
            }
            viewModel.repoItems.putAll(uncategorized);
        } catch (Exception exception) {
            // Any failure is printed and ends the import. Rows already inserted stay stored.
            exception.printStackTrace();
        }

    }
}
