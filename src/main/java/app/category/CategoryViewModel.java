/*
 * Holds one category's item list for the screen. The observable items list is shared with the
 * adapter, and the view model also keeps the search fields, the LiveEvents the UI reacts to, and
 * the Action objects for buttons. The constructor wires the adapter callbacks, the
 * CategoryActionRunnable actions and a searchValue listener. That listener binds the text to the
 * query and reloads. loadCategoryItems subscribes to query and refills items, keeping at most
 * three without premium. Drag moves reorder items in memory, and the new orders are saved when the
 * drag finishes.
 */
package app.category;

import android.content.ClipboardManager;

import app.AppExtensionsKt;
import app.base.BaseViewModel;
import app.billing.CategoryRepository;
import app.billing.CopyItemRepository;
import app.data.prefs.AppPreferences;
import app.base.events.LiveEvent;
import app.shared.core.util.drag.MoveListener;
import app.ui.state.ThresholdState;

import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import r.b.j.Action;

import space.garrarex.app.data.models.Category;
import space.garrarex.app.data.models.CopyItem;

import kotlin.collections.CollectionsKt;
import t.o.c.Intrinsics;

public final class CategoryViewModel extends BaseViewModel {

    public final ClipboardManager clipboardManager;
    public final CopyItemRepository repo;
    public final CategoryRepository repoCategory;
    public final AppPreferences prefsProvider;
    /**
     * Starts as a blank Category. Its id chooses the category for new items, for the count in
     * loadCategoryItems, and for the repository reads in MoveItemRunnable and RenumberRunnable.
     */
    public Category category;
    public final LiveEvent<Integer> selectedIdEvent;
    public final LiveEvent<CopyItem> editEvent;
    public final LiveEvent<kotlin.Unit> copiedEvent;
    public final LiveEvent<kotlin.Unit> backEvent;
    public final LiveEvent<CopyItem> moveEvent;
    /**
     * The adapter shows the same items object. Every change to items therefore needs a notify call
     * here before it appears.
     */
    public final CopyItemAdapter adapterHelper;
    public final MoveListener dragHelper;
    public final o.j.j<CopyItem> items;
    /**
     * Starts null. The search listener skips setting parameters while it is null, but
     * loadCategoryItems passes it to RxQuery as it is.
     */
    public Query<CopyItem> query;
    /** search field title property */
    public final o.j.l<String> searchTitle;
    /** search field value property */
    public final o.j.l<String> searchValue;
    public final Action premiumAction;
    public final Action addAction;
    public final Action clearSearchAction;
    public final Action backAction;
    /**
     * Its premium flag decides whether loadCategoryItems applies the three-item cap, and setCount
     * receives the category's stored item count.
     */
    public final ThresholdState loadingState;


    public CategoryViewModel(
            ClipboardManager clipboardManager,
            CopyItemRepository repo,
            CategoryRepository repoCategory,
            AppPreferences prefsProvider
    ) {
        super();
        Intrinsics.e(clipboardManager, "clipboardManager");
        Intrinsics.e(repo, "repo");
        Intrinsics.e(repoCategory, "repoCat");
        Intrinsics.e(prefsProvider, "prefsProvider");
        this.clipboardManager = clipboardManager;
        this.repo = repo;
        this.repoCategory = repoCategory;
        this.prefsProvider = prefsProvider;
        this.selectedIdEvent = new LiveEvent<>();
        this.editEvent = new LiveEvent<>();
        this.copiedEvent = new LiveEvent<>();
        this.backEvent = new LiveEvent<>();
        this.moveEvent = new LiveEvent<>();
        this.adapterHelper = new CopyItemAdapter();
        // onItemMove only reorders items in memory. Nothing reaches the repository until
        // onMoveFinished writes orders 1 to n and saves the whole list.
        this.dragHelper = new MoveListener() {
            @Override
            public void onMoveFinished() {
                // store the new positions as 1-based orders
                Iterator<CopyItem> orderedIter = CategoryViewModel.this.items.iterator();
                int index = 0;
                while (orderedIter.hasNext()) {
                    CopyItem item = orderedIter.next();
                    int next = index + 1;
                    // The index goes negative only after int overflow. In that case the loop
                    // throws rather than writing wrapped orders. Three items get orders 1, 2 and
                    // 3.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    item.setOrder(index + 1L);
                    index = next;
                }
                // Only the rows currently in items are renumbered and saved. While a search filter
                // or the three-item cap is active, the other rows keep their old orders.
                CategoryViewModel.this.repo.putAll(CategoryViewModel.this.items);
            }

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                Collections.swap(CategoryViewModel.this.items, fromPosition, toPosition);
                // The adapter is told about a single move, not a full data change.
                CategoryViewModel.this.adapterHelper.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
        };
        // items is assigned after dragHelper is built. This works because the callbacks read items
        // only when they are invoked.
        this.items = new o.j.j<>();
        this.searchTitle = new o.j.l<>();
        this.searchValue = new o.j.l<>();
        this.category = new Category();
        this.premiumAction =  new CategoryActionRunnable(2, this);
        this.loadingState = new ThresholdState((int) 3L);
        this.addAction = new CategoryActionRunnable(0, this);
        this.clearSearchAction =  new CategoryActionRunnable(3, this);
        this.backAction = new CategoryActionRunnable(1, this);
        // The adapter and the view model share this one list, so later changes only need a notify
        // call.
        this.adapterHelper.setItems(this.items);
        // Click copies the item, edit posts it to editEvent, and the onItemDelete slot posts it to
        // moveEvent.
        this.adapterHelper.onItemClick = new CategoryItemConsumer<>(0, this);
        this.adapterHelper.onItemEdit = new CategoryItemConsumer<>(1, this);
        this.adapterHelper.onItemDelete = new CategoryItemConsumer<>(2, this);

        // Every change to searchValue, including the clear done by clearSearchAction, binds the
        // same text to both query parameters and reloads.
        searchValue.a(new o.j.i.a() {
            @Override
            public void d(o.j.i sender, int propertyId) {
                Query<CopyItem> titleQuery = CategoryViewModel.this.query;
                if (titleQuery != null) {
                    titleQuery.setParameter("title", searchValue.e);
                }
                Query<CopyItem> valueQuery = CategoryViewModel.this.query;
                if (valueQuery != null) {
                    valueQuery.setParameter("value", searchValue.e);
                }

                // The reload runs even when query is null.
                loadCategoryItems();
            }
        });

        this.adapterHelper.showTags = prefsProvider.isDragAndDrop();
        this.adapterHelper.notifyDataSetChanged();

    }


    /**
     * Each call replaces the earlier subscription in disposables with a new one.
     */
    public final void loadCategoryItems() {
        // The clear comes first so an earlier load subscription stops feeding items before the new
        // one starts.
        disposables.clear();
        // RxQuery.observable emits the query's current results, and emits again whenever the
        // matching data changes.
        io.reactivex.Observable observable = io.objectbox.rx.RxQuery.observable(query);
        Intrinsics.d(observable, "RxQuery.observable(query)");
        // applySchedulers delivers each result on the main thread, so items and the adapter are
        // only changed there.
        disposables.add(AppExtensionsKt.applySchedulers(observable).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object result) {
                List list = (List) result;
                CategoryViewModel viewModel = CategoryViewModel.this;
                Intrinsics.d(list, "it");
                Objects.requireNonNull(viewModel);
                Intrinsics.e(list, "list");
                // The list is emptied before every refill, so each emission replaces the rows and
                // does not add to them.
                viewModel.items.clear();
                // Without premium only the first three items by position are kept, whatever
                // their orders (a delete on the global list leaves gaps).
                if (!viewModel.loadingState.premium) {
                    // only the first three items are shown
                    o.j.j<CopyItem> target = viewModel.items;
                    ArrayList<CopyItem> limited = new ArrayList<>();
                    Iterator iterator = list.iterator();

                    // The loop walks the whole result even after three items are kept. With 5
                    // results, items ends up with the first 3 in result order.
                    while(iterator.hasNext()) {
                        CopyItem item = (CopyItem) iterator.next();
                        if (limited.size() < 3) {
                            limited.add(item);
                        }
                    }

                    target.addAll(limited);
                } else {
                    viewModel.items.addAll(list);
                }

                viewModel.adapterHelper.notifyDataSetChanged();
                viewModel = CategoryViewModel.this;
                // The count comes from countByCategory for the category's id, not from the size of
                // items. It can therefore be 5 while only 3 rows are shown.
                viewModel.loadingState.setCount(viewModel.repo.countByCategory(viewModel.category.getId()));
            }
        }));
    }
}
