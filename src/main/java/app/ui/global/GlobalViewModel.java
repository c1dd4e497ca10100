/*
 * Backs the global list of copy items: it keeps an item list for GlobalAdapter, refills it from an
 * ObjectBox query, and turns row and screen actions into LiveEvent fields for the view to observe.
 * The query field is assigned from outside; reloadItems subscribes to it, and any change to
 * searchQuery writes its text into the query's "title" and "value" parameters and then reloads.
 * TriggerAction and ItemActionHandler route each action by an integer code fixed in this
 * constructor. Drags swap entries in the in-memory list, and global orders are rewritten and saved
 * only when a drag finishes.
 */
package app.ui.global;

import android.content.ClipData;
import android.content.ClipboardManager;

import app.AppExtensionsKt;
import app.base.BaseViewModel;
import app.base.events.LiveEvent;
import app.billing.CopyItemRepository;
import app.ui.state.ThresholdState;
import app.data.prefs.AppPreferences;
import app.shared.core.util.drag.MoveListener;

import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.j.i;
import o.j.k;
import o.j.l;

import space.garrarex.app.data.models.CopyItem;

import kotlin.Unit;

public final class GlobalViewModel extends BaseViewModel {
    public final ClipboardManager clipboard;
    public final CopyItemRepository repo;
    public final AppPreferences prefs;

    //** Events and Observables start **/
    public final LiveEvent<Integer> tabEvents;
    public final LiveEvent<CopyItem> editEvents;
    public final LiveEvent<Unit> copyEvents;
    public final LiveEvent<Unit> dismissEvents;
    public final LiveEvent<CopyItem> moveEvents;
    public final LiveEvent<Unit> refreshEvents;
    public final LiveEvent<Unit> settingsEvents;
    /**
     * Starts from prefs.isFloating(); TriggerAction code 2 updates the preference and this state
     * together, so the two agree after it runs.
     */
    public final k floatingState;
    /** Simple Actions start */
    public final r.b.j.a dismissAction;
    public final r.b.j.a settingsAction;

    /**
     * Assigned from outside and null until then; the search listener skips the parameter updates
     * while it is null.
     */
    public Query<CopyItem> query;

    public final r.b.j.a premiumAction;

    public final GlobalAdapter adapter;
    public final MoveListener dragCallback;

    /**
     * Filled only by reloadItems and reordered in place by dragCallback; the order of this list is
     * exactly what onMoveFinished saves.
     */
    public final o.j.j<CopyItem> items;
    public final l<String> searchQuery;
    public final r.b.j.a addAction;
    public final r.b.j.a clearSearchAction;
    /** Turns the floating button on; its button hides while floatingState is true. */
    public final r.b.j.a floatingAction;

    /**
     * The 6 passed here is the same number reloadItems uses as its orderGlobal cap, so the two
     * should be changed together.
     */
    public final ThresholdState limitPolicy;

    /**
     * @param clipboardManager System clipboard manager
     * @param repository An instance of the app repository to CRUD copy items
     * @param prefsProvider Simple interface over app preferences
     */
    public GlobalViewModel(ClipboardManager clipboardManager, CopyItemRepository repository, AppPreferences prefsProvider) {
        super();
        clipboard = clipboardManager;
        repo = repository;
        prefs = prefsProvider;
        tabEvents = new LiveEvent<>();
        editEvents = new LiveEvent<>();
        copyEvents = new LiveEvent<>();
        dismissEvents = new LiveEvent<>();
        moveEvents = new LiveEvent<>();
        refreshEvents = new LiveEvent<>();
        settingsEvents = new LiveEvent<>();
        floatingState = new k(prefsProvider.isFloating());
        dismissAction = new TriggerAction(0, this);
        settingsAction = new TriggerAction(4, this);
        adapter = new GlobalAdapter();
        dragCallback = new MoveListener() {
            @Override
            public void onMoveFinished() {
                GlobalViewModel viewModel = GlobalViewModel.this;
                // reset ordering
                int index = 0;
                // Positions become orders starting at 1: a list dragged into [C, A, B] is saved
                // with C=1, A=2, B=3, whatever their earlier orders were.
                for (CopyItem item : viewModel.items) {
                    item.setOrderGlobal(index + 1L);
                    index++;
                }
                // Every item is written in one call, including items whose order did not change.
                viewModel.repo.putAll(viewModel.items);
            }

            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                // Collections.swap exchanges the two entries instead of shifting the ones between
                // them: swap on positions 0 and 2 turns [A, B, C] into [C, B, A]. Returning true
                // reports the move as handled.
                Collections.swap(GlobalViewModel.this.items, fromPosition, toPosition);
                GlobalViewModel.this.adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }
        };
        items = new o.j.j<>();
        new l<>();
        searchQuery = new l<>();
        premiumAction = new TriggerAction(3, this);
        limitPolicy = new ThresholdState((int) 6L);
        addAction = new TriggerAction(1, this);
        clearSearchAction = new TriggerAction(5, this);
        floatingAction = new TriggerAction(2, this);

        adapter.setItems(items);
        // Codes match ItemActionHandler.a: 0 puts the item's value on the clipboard, 1 hands the
        // item to editEvents and 2 hands it to moveEvents, so deleteAction reaches moveEvents.
        adapter.copyAction = new ItemActionHandler<>(0, this);
        adapter.editAction = new ItemActionHandler<>(1, this);
        adapter.deleteAction = new ItemActionHandler<>(2, this);

        // Both query parameters get the same search text, so one search is applied to title and to
        // value before the list is reloaded.
        searchQuery.a(new i.a() {
            @Override
            public void d(i sender, int propertyId) {
                GlobalViewModel viewModel = GlobalViewModel.this;
                Query<CopyItem> query = viewModel.query;
                if (query != null) {
                    query.setParameter("title", viewModel.searchQuery.e);
                }
                GlobalViewModel viewModel1 = GlobalViewModel.this;
                Query<CopyItem> query1 = viewModel1.query;
                if (query1 != null) {
                    query1.setParameter("value", viewModel1.searchQuery.e);
                }
                GlobalViewModel.this.reloadItems();
            }
        });

        // The selectable flag follows the drag-and-drop preference, and the full refresh makes
        // rows already bound pick up the change.
        adapter.selectable = prefsProvider.isDragAndDrop();
        adapter.notifyDataSetChanged();
    }

    // subscribes to the query and refills the list, capped unless premium
    public final void reloadItems() {
        // Each call replaces the earlier subscription with a new one.
        disposables.clear();
        io.reactivex.Observable observable = io.objectbox.rx.RxQuery.observable(query);
        disposables.add(AppExtensionsKt.applySchedulers(observable).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                List list = (List) value;
                GlobalViewModel viewModel = GlobalViewModel.this;
                // Each emission replaces the whole list, so items never mixes rows from an earlier
                // result with the new one.
                viewModel.items.clear();
                // Without premium only rows with orderGlobal up to 6 are kept: stored orders 1 to
                // 8 leave the six rows with orders 1 to 6.
                if (!viewModel.limitPolicy.premium) {
                    ArrayList filtered = new ArrayList<>();
                    for (Object element : list) {
                        if (((CopyItem) element).getOrderGlobal() <= 6L) {
                            filtered.add(element);
                        }
                    }
                    viewModel.items.addAll(filtered);
                } else {
                    viewModel.items.addAll(list);
                }
                viewModel.adapter.notifyDataSetChanged();
                GlobalViewModel viewModel1 = GlobalViewModel.this;
                // setCount receives repo.countByCategory(-1L) rather than the size of items, so
                // the cap above does not lower it; nine stored rows with six shown still pass
                // nine.
                viewModel1.limitPolicy.setCount(viewModel1.repo.countByCategory(-1L));
            }
        }));
    }

    /**
     * One runnable for several view-model actions, picked by code: 0 posts dismissEvents, 1 posts
     * editEvents with a new CopyItem, 3 posts tab 2, 4 posts settingsEvents, 5 empties the search
     * text.
     */
    public static final class TriggerAction implements r.b.j.a {
        /**
         * Fixed by the constructor; codes outside 0 to 5 reach the default branch.
         */
        public final int action;
        /**
         * Held as Object and cast to GlobalViewModel in every branch, so only a GlobalViewModel
         * may be passed as owner.
         */
        public final Object owner;

        @Override
        public final void run() {
            switch (action) {
                case 0:
                    ((GlobalViewModel) owner).dismissEvents.h(null);
                    return;
                case 1:
                    ((GlobalViewModel) owner).editEvents.h(new CopyItem());
                    return;
                case 2:
                    // turns the floating button on (floatingAction)
                    ((GlobalViewModel) owner).prefs.setFloating(true);
                    ((GlobalViewModel) owner).floatingState.e(true);
                    return;
                case 3:
                    ((GlobalViewModel) owner).tabEvents.h(2);
                    return;
                case 4:
                    ((GlobalViewModel) owner).settingsEvents.h(null);
                    return;
                case 5: {
                    // clear the search query
                    l<String> query = ((GlobalViewModel) owner).searchQuery;
                    // Nothing happens when e already refers to the "" literal; otherwise e is
                    // replaced and c() is called on the same object.
                    if ("" != query.e) {
                        query.e = "";
                        query.c();
                    }
                    return;
                }
                default:
                    throw null;
            }
        }

        public TriggerAction(int action, Object owner) {
            this.action = action;
            this.owner = owner;
        }
    }

    // what gets called when user takes action on an item (copy, edit, move)
    public static final class ItemActionHandler<T, R> implements r.b.j.d {
        /**
         * Same scheme as TriggerAction: a code fixed per instance, and an owner cast to
         * GlobalViewModel in each branch.
         */
        public final int action;
        public final Object owner;

        @Override
        public final Object a(Object value) {
            switch (action) {
                case 0: {
                    CopyItem item = (CopyItem) value;
                    // The clip text is always the item's value, never its title, even when the row
                    // displays the title.
                    ClipData clip = ClipData.newPlainText("Copied", item.getValue());
                    ClipboardManager manager = ((GlobalViewModel) owner).clipboard;
                    // With no clipboard manager nothing is copied, yet copyEvents.h and
                    // incrementCopyCount still run below.
                    if (manager != null) {
                        manager.setPrimaryClip(clip);
                    }
                    ((GlobalViewModel) owner).copyEvents.h(null);

                    // update our copy counter preference
                    ((GlobalViewModel) owner).prefs.incrementCopyCount();
                    // Each branch returns Unit.INSTANCE because the interface method must return a
                    // value.
                    return Unit.INSTANCE;
                }
                case 1: {
                    CopyItem item = (CopyItem) value;
                    ((GlobalViewModel) owner).editEvents.h(item);
                    return Unit.INSTANCE;
                }
                case 2: {
                    CopyItem item = (CopyItem) value;
                    ((GlobalViewModel) owner).moveEvents.h(item);
                    return Unit.INSTANCE;
                }
                default:
                    throw null;
            }
        }

        public ItemActionHandler(int action, Object owner) {
            this.action = action;
            this.owner = owner;
        }
    }
}
