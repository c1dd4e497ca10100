/*
 * Holds the state of the category list screen and turns user input into LiveEvents for the
 * fragment. Stored categories arrive from an ObjectBox query that loadCategories subscribes to.
 * showCategories then refills the categories list, which the adapter also displays, putting the
 * uncategorized row first and dropping categories over the free cap. A drag swaps entries in that
 * list while it runs and writes the new orders when it ends. Nothing loads until loadCategories is
 * first called; after that, every change to the search text reloads.
 */
package app.categories;

import app.AppExtensionsKt;
import app.base.BaseViewModel;
import app.base.events.LiveEvent;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;
import app.data.prefs.ResourceReader;
import app.shared.core.util.drag.MoveListener;
import app.ui.state.ThresholdState;

import io.objectbox.query.Query;
import io.objectbox.rx.RxQuery;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import o.j.i;
import o.j.j;
import o.j.k;
import o.j.l;

import r.b.j.Action;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;

/**
 * Backs the category list (CategoriesFragment): the shown categories with an "uncategorized" row
 * for id 0, their adapter, the search text, drag reordering and the cap of 2 categories for
 * non-premium users.
 */
public final class CategoriesPresenter extends BaseViewModel {
    /** Without premium only categories with an order up to this are shown. */
    public static final long FREE_LIMIT = 2L;

    /**
     * Read by the nested actions and handlers, and by MoveCategoryHandler on a thread of its own.
     */
    public final CategoryRepository categoryRepository;
    public final CopyItemRepository itemRepository;
    public final ResourceReader resourceReader;
    public final AppPreferences preferences;

    //** Events and Observables start **/
    public final LiveEvent<Unit> settingsEvent;
    /**
     * Carries both a new category (from addAction) and an existing one to edit (from a row).
     */
    public final LiveEvent<Category> addCategoryEvent;
    public final LiveEvent<Category> categoryClickEvent;
    public final LiveEvent<Category> moveCategoryEvent;
    public final LiveEvent<Unit> permissionEvent;
    public final LiveEvent<Unit> premiumEvent;

    /**
     * The adapter holds this same object, so every change here, drag swaps included, changes the
     * data behind the rows.
     */
    public final j<Category> categories;
    public final l<String> searchQuery;
    /** True while the floating button is on; it hides the button that turns it on. */
    public final k floatingState;
    public final ThresholdState sortState;

    /** Simple Actions start */
    public final Action settingsAction;
    public final Action floatingAction;
    public final Action premiumAction;
    public final Action addAction;
    public final Action clearSearchAction;

    public final CategoriesAdapter adapter;
    public final MoveListener dragCallback;

    /**
     * Replaced on every load; each subscription keeps reading the instance it was made with.
     */
    public Query<Category> query;
    /** The running query subscription; a new load replaces it. */
    public Disposable loading;

    public CategoriesPresenter(
            CategoryRepository categoryRepository,
            CopyItemRepository itemRepository,
            ResourceReader resourceReader,
            AppPreferences preferences
    ) {
        super();
        this.categoryRepository = categoryRepository;
        this.itemRepository = itemRepository;
        this.resourceReader = resourceReader;
        this.preferences = preferences;
        settingsEvent = new LiveEvent<>();
        addCategoryEvent = new LiveEvent<>();
        categoryClickEvent = new LiveEvent<>();
        moveCategoryEvent = new LiveEvent<>();
        permissionEvent = new LiveEvent<>();
        premiumEvent = new LiveEvent<>();
        categories = new j<>();
        searchQuery = new l<>("");
        floatingState = new k(preferences.isFloating());
        // The 2 matches the two categories CategoryEditAction lets a non-premium user create.
        sortState = new ThresholdState((int) FREE_LIMIT);
        // Kinds 0 to 4 must match the cases in CategoriesAction.run; any other kind throws when
        // run.
        settingsAction = new CategoriesAction(0, this);
        floatingAction = new CategoriesAction(1, this);
        premiumAction = new CategoriesAction(2, this);
        addAction = new CategoriesAction(3, this);
        clearSearchAction = new CategoriesAction(4, this);

        adapter = new CategoriesAdapter();
        // The adapter is given this same list, so refilling categories refills the rows.
        adapter.setItems(categories);
        // Kinds 0, 1 and 2 lead to addCategoryEvent, categoryClickEvent and moveCategoryEvent in
        // CategoryHandler.
        adapter.onEditListener = new CategoryHandler(0, this);
        adapter.onDeleteListener = new CategoryHandler(1, this);
        adapter.onMoveListener = new CategoryHandler(2, this);
        // The drag-and-drop preference decides whether rows show drag handles.
        adapter.favorite = preferences.isDragAndDrop();

        // During a drag only the in-memory list changes; the orders are written once it ends.
        dragCallback = new MoveListener() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                // The list changes before the notify call, so the adapter rebinds from the new
                // order.
                Collections.swap(CategoriesPresenter.this.categories, fromPosition, toPosition);
                CategoriesPresenter.this.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onMoveFinished() {
                // Numbers the stored categories from 1 in on-screen order; the uncategorized row
                // (id 0) is not stored.
                List<Category> stored = new ArrayList<>();
                for (Category category : CategoriesPresenter.this.categories) {
                    if (category.getId() != 0L) {
                        // Worked example: [uncategorized, B, A] on screen gives B order 1 and A
                        // order 2; stored.size() + 1 counts only stored rows, so the uncategorized
                        // row leaves no gap.
                        category.setOrder(stored.size() + 1L);
                        stored.add(category);
                    }
                }
                // Once saved, the open ObjectBox query re-emits, and showCategories rebuilds the
                // list in the stored order.
                CategoriesPresenter.this.categoryRepository.putAll(stored);
            }
        };

        // A new search text reloads the list with it.
        searchQuery.addOnPropertyChangedCallback(new i.a() {
            @Override
            public void d(i sender, int propertyId) {
                // Reloading replaces the running subscription, so results for the old text stop
                // arriving.
                loadCategories();
            }
        });
    }

    /**
     * Subscribes to the category query with the current search text and refills the list on every
     * change, capped unless premium. A previous subscription is disposed first.
     */
    public final void loadCategories() {
        // Null is treated as empty, which every title contains.
        final String search = searchQuery.get() != null ? searchQuery.get() : "";
        // A query of its own per load, so a running one is never changed under its subscription.
        query = categoryRepository.query();
        // The database filters stored categories by the "title" parameter; the uncategorized row
        // is not stored, so showCategories filters it separately.
        query.setParameter("title", search);
        if (loading != null) {
            // removing it from disposables also disposes it
            disposables.remove(loading);
        }
        // Each emission, the first and every one after a data change, refills the list; search is
        // captured per load, so later emissions still use the text this load was made with.
        loading = AppExtensionsKt.applySchedulers(RxQuery.observable(query)).subscribe(new Consumer<List<Category>>() {
            @Override
            public void accept(List<Category> list) {
                showCategories(list, search);
            }
        });
        // Kept in disposables so that clearing the view model also ends the subscription.
        disposables.add(loading);
    }

    // Refills categories from one query result.
    final void showCategories(List<Category> list, String search) {
        // Cleared first, so each query result replaces the list instead of adding to it.
        categories.clear();
        // Items without a category are reached through the "uncategorized" row, shown first while
        // such items exist and the search text matches its title.
        String title = resourceReader.getFormattedString(R.string.uncategorized);
        // An empty search is contained in every string, so with no search text the row shows
        // whenever uncategorized items exist; lowercasing both sides with Locale.ROOT ignores
        // case.
        if (itemRepository.countByCategory(0L) > 0L
                && title.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
            Category uncategorized = new Category();
            uncategorized.setValue(title);
            categories.add(uncategorized);
        }
        // Non-premium users see only categories with an order up to 2.
        if (!sortState.premium) {
            ArrayList<Category> limited = new ArrayList<>();
            for (Category category : list) {
                // Example: stored orders 1, 2 and 3 show only the first two; the cap applies to
                // the order, not to how many categories pass the search.
                if (category.getOrder() <= FREE_LIMIT) {
                    limited.add(category);
                }
            }
            categories.addAll(limited);
        } else {
            categories.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // The count is that of every stored category, not of the shown ones.
        sortState.setCount(categoryRepository.count());
    }

    /**
     * One runnable for the screen's buttons, picked by kind: 0 opens settings, 1 turns the floating
     * button on, 2 opens premium, 3 adds a category, 4 empties the search text.
     */
    public static final class CategoriesAction implements Action {
        public final int kind;
        public final CategoriesPresenter presenter;

        public CategoriesAction(int kind, CategoriesPresenter presenter) {
            this.kind = kind;
            this.presenter = presenter;
        }

        @Override
        public final void run() {
            // Each case sets a LiveEvent with setValue, so run must be called on the main thread.
            switch (kind) {
                case 0:
                    presenter.settingsEvent.setValue(null);
                    return;
                case 1:
                    // The preference and the observed state are set together, so the stored
                    // setting and the screen agree.
                    presenter.preferences.setFloating(true);
                    presenter.floatingState.set(true);
                    // Lets the fragment ask for the background permission the button needs.
                    presenter.permissionEvent.setValue(null);
                    return;
                case 2:
                    presenter.premiumEvent.setValue(null);
                    return;
                case 3:
                    // id 0 makes the edit dialog create a new category
                    presenter.addCategoryEvent.setValue(new Category());
                    return;
                case 4:
                    // Setting the text reloads the list through the callback registered on
                    // searchQuery.
                    presenter.searchQuery.set("");
                    return;
                default:
                    throw new IllegalArgumentException("kind " + kind);
            }
        }
    }

    /**
     * What a row hands on (CategoriesAdapter): 0 edits the category, 1 opens it, 2 moves it.
     */
    public static final class CategoryHandler implements r.b.j.d<Category, Unit> {
        public final int kind;
        public final CategoriesPresenter presenter;

        public CategoryHandler(int kind, CategoriesPresenter presenter) {
            this.kind = kind;
            this.presenter = presenter;
        }

        @Override
        public final Object a(Object value) {
            // Anything other than a Category fails with ClassCastException here.
            Category category = (Category) value;
            switch (kind) {
                case 0:
                    presenter.addCategoryEvent.setValue(category);
                    break;
                case 1:
                    presenter.categoryClickEvent.setValue(category);
                    break;
                case 2:
                    presenter.moveCategoryEvent.setValue(category);
                    break;
                default:
                    throw new IllegalArgumentException("kind " + kind);
            }
            return Unit.INSTANCE;
        }
    }
}
