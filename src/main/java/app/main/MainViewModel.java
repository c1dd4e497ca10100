package app.main;

import app.base.BaseViewModel;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.billing.PurchaseLauncher;
import app.data.prefs.AppPreferences;
import app.log.AppLog;
import app.log.LiveEvent;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import p.c.e.d0.b_2;
import p.c.e.d0.d;
import p.c.e.n_2;
import p.c.e.o_2;
import p.c.e.p_2;
import p.c.e.q_2;
import p.c.e.s_2;
import p.c.e.w_2;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CopyItem;

import t.o.c.Intrinsics;

/**
 * hasAccess starts as true and is overwritten by the load result. isPremium is seeded from
 * isDragAndDrop at construction.
 */
public final class MainViewModel extends BaseViewModel {
    public final AppPreferences prefs;
    public final CategoryRepository repoCategory;
    public final CopyItemRepository repoItems;
    public final PurchaseLauncher paymentsRepository;
    public final LiveEvent<t.j> showDialogEvent;
    public final LiveEvent<t.j> dismissEvent;
    public final o.j.k hasAccess;
    public final o.j.k isPremium;
    public boolean loaded;
    public final p.c.e.i gson;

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
        this.isPremium = new o.j.k(prefs.isDragAndDrop());
        this.gson = new p.c.e.i();
    }

    /**
     * Acts only when the copy limit is reached, access is false and loading has finished. It then
     * fires dismissEvent and calls setPremium.
     */
    public final void maybeSync() {
        if (this.prefs.isCopyLimitReached() && !this.hasAccess.e) {
            if (this.loaded) {
                this.dismissEvent.setValue(null);
                this.prefs.setPremium();
            }

        }
    }


    /** Parses exported JSON and inserts its categories with their items. */
    public static final void importData(MainViewModel viewModel, String file) {
        List<CopyItem> listItems;

        Objects.requireNonNull(viewModel);
        try {
            String text = file;
            AppLog.debug(viewModel, "read: " + text);

            ArrayList<CopyItem> catItems_ = new ArrayList<>();
            ArrayList<Category> categories = new ArrayList<>();

            StringReader stringReader = new StringReader(text);
            n_2 root;
            try {
                p.c.e.d0.a reader_ = new p.c.e.d0.a(stringReader);
                root = s_2.a(reader_);
                Objects.requireNonNull(root);
                // Text after the first JSON value is rejected, except when the root is a p_2.
                if (!(root instanceof p_2) && reader_.j0() != b_2.END_DOCUMENT) {
                    throw new w_2("Did not consume the entire document.");
                }
            } catch (d malformed) {
                throw new w_2(malformed);
            } catch (IOException iOException) {
                throw new o_2(iOException);
            } catch (NumberFormatException nfe) {
                throw new w_2(nfe);
            }


            // A root that is not a q_2 throws here and is caught by the outer handler.
            q_2 q = (q_2) root;

            p.c.e.b0.s_2.e categoriesNode = q.a.c("categories");
            p.c.e.k jsonCat = (p.c.e.k) (categoriesNode != null ? categoriesNode.k : null);
            p.c.e.b0.s_2.e itemsNode = q.a.c("items");
            p.c.e.k jsonCI = (p.c.e.k) (itemsNode != null ? itemsNode.k : null);


            Type typeCat = (new CategoryListType()).b;
            Type typeCI = (new CopyItemListType()).b;

            Object fromCat = viewModel.gson.b(jsonCat, typeCat);
            Intrinsics.d(fromCat, "gson.fromJson<ArrayList<\u2026egory>>(jsonCat, typeCat)");
            categories.addAll((Collection) fromCat);


            Object fromCI = viewModel.gson.b(jsonCI, typeCI);
            Intrinsics.d(fromCI, "gson.fromJson<ArrayList<CopyItem>>(jsonCI, typeCI)");
            catItems_.addAll((Collection) fromCI);


            // LinkedHashMap keeps the file's category order, so categories are inserted in that
            // order.
            LinkedHashMap<Category, List<CopyItem>> catsEdited = new LinkedHashMap<>();
            Iterator<Category> categoryIterator = categories.iterator();

            while(categoryIterator.hasNext()) {
                Category cat = categoryIterator.next();
                final Category finalCat = cat;
                ArrayList<CopyItem> categoryItems = new ArrayList<>();

                for (CopyItem item : catItems_) {
                    // Items are grouped by their old category ids. This must happen before ids are
                    // reset below; after the reset every category has id 0. Items whose categoryId
                    // matches no category are not imported.
                    if (item.getCategoryId() == finalCat.getId()) {
                        categoryItems.add(item);
                    }
                }

                catsEdited.put(cat, categoryItems);
            }

            Set<Category> keys = catsEdited.keySet();
            Iterator<Category> keyIterator = keys.iterator();

            while(keyIterator.hasNext()) {
                Category category = keyIterator.next();
                listItems = catsEdited.get(category);
                // ids are reset so the imported rows get new ones
                category.setId(0L);
                // Each item takes the id returned by insert as its new categoryId, so the links
                // survive new ids.
                long catId = viewModel.repoCategory.insert(category);

                if (listItems != null) {
                    for (CopyItem ci : listItems) {
                        // Id 0 lets the repository store each item as a new row rather than
                        // overwriting one.
                        ci.setId(0L);
                        ci.setCategoryId(catId);
                    }
                }

                if (listItems != null) {
                    viewModel.repoItems.putAll(listItems);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
