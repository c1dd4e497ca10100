/*
 * Binds a list screen's toolbar, search field, buttons and empty-state label to a GlobalViewModel
 * using a dirty-bit scheme. setVariable and onFieldChange OR bits into dirtyFlags, and setVariable
 * and invalidateAll also call requestRebind. executeBindings then takes and clears the bits under
 * the lock. It recomputes only the values whose masks overlap those bits, re-registers the
 * observed objects in slots 0 to 3, and pushes the results to the views. Typed search text flows
 * the other way, through textChangedListener into the view model's search query.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.AppExtensionsKt;
import app.ui.state.ThresholdState;
import app.ui.global.GlobalViewModel;
import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.ui.EditTextCustom;

/**
 * Dirty bits: 0x1 floating, 0x2 items, 0x4 limit policy, 0x8 search query, 0x10 view model
 * replaced, 0x20 limit policy field 21, 0x40 full refresh. 0x80 and 0x100 are set only on the
 * local copy inside executeBindings.
 */
public class CopyListBinding extends ToolbarListBinding {

    // Views without binding expressions, mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Indices 8 to 11 are the views handed to the superclass constructor, so they must match
        // the casts made there.
        VIEW_IDS.put(R.id.appbar, 8);
        VIEW_IDS.put(R.id.toolbar, 9);
        VIEW_IDS.put(R.id.toolbar_title, 10);
        VIEW_IDS.put(R.id.recyclerView, 11);
    }

    public final CoordinatorLayout rootLayout;
    public final ImageView logoView;
    public final TextView titleView;
    public final EditTextCustom searchInput;
    public final ImageButton clearButton;
    public final AppCompatImageView iconView;
    public final TextView countView;
    public final Button submitButton;
    // Two-way binding: writes the typed text back into the view model's search query.
    public InverseBindingListener textChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String searchInputString = TextViewBindingAdapter.getTextString(searchInput);
            GlobalViewModel viewModel = CopyListBinding.this.viewModel;
            // Either link may be null, for example before setVariable runs, and then the typed
            // text is dropped rather than stored.
            if (viewModel != null) {
                ObservableField<String> searchQuery = viewModel.searchQuery;
                if (searchQuery != null) {
                    searchQuery.set(searchInputString);
                }
            }
        }
    };
    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x40 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;

    public CopyListBinding(DataBindingComponent component, View root) {
        // The 12 is the size of the bindings array. The constructor reads every index from 0 to
        // 11, so a layout with fewer tagged views would fail there.
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, null, VIEW_IDS));
    }

    private CopyListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 matches the registration slots 0 to 3 that executeBindings passes to
        // updateRegistration.
        super(component, root, 4, (AppBarLayout) bindings[8],
                (RecyclerView) bindings[11],
                (Toolbar) bindings[9],
                (TextView) bindings[10]
        );

        this.rootLayout = ((CoordinatorLayout) bindings[0]);
        // The tags are cleared once the views are captured.
        this.rootLayout.setTag(null);
        this.logoView = ((ImageView) bindings[1]);
        this.logoView.setTag(null);
        this.searchInput = ((EditTextCustom) bindings[3]);
        this.searchInput.setTag(null);
        this.clearButton = ((ImageButton) bindings[4]);
        this.clearButton.setTag(null);
        this.iconView = ((AppCompatImageView) bindings[5]);
        this.iconView.setTag(null);
        this.countView = ((TextView) bindings[6]);
        this.countView.setTag(null);
        this.submitButton = ((Button) bindings[7]);
        this.submitButton.setTag(null);
        this.titleView = ((TextView) bindings[2]);
        this.titleView.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets it be looked up from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // This must run last, after every view field is assigned, because the rebind it requests
        // reads those fields.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the same lock as onFieldChange means a change arriving
        // mid-pass sets a fresh bit for the next pass instead of being lost.
        synchronized (CopyListBinding.this) {
            dirtyFlags = CopyListBinding.this.dirtyFlags;
            CopyListBinding.this.dirtyFlags = 0L;
        }
        GlobalViewModel viewModel = this.viewModel;
        r.b.j.a settingsAction;
        r.b.j.a floatingAction;
        r.b.j.a premiumAction;
        r.b.j.a addAction;
        r.b.j.a clearSearchAction;
        boolean submitVisible;
        int emptyItems;
        boolean titleVisible;
        ObservableField<String> searchQuery;
        String searchQueryValue;
        int searchQueryLength;
        boolean clearVisible;
        // Each mask below includes 0x40, so a full refresh recomputes every value. 0x7f covers all
        // bits a caller can set.
        if ((0x7fL & dirtyFlags) != 0L) {
            // The five actions are read only when the view model is replaced or on a full refresh.
            // A change to those fields alone is not observed.
            if ((dirtyFlags & 0x50L) != 0L && viewModel != null) {
                settingsAction = viewModel.settingsAction;
                floatingAction = viewModel.floatingAction;
                premiumAction = viewModel.premiumAction;
                addAction = viewModel.addAction;
                clearSearchAction = viewModel.clearSearchAction;
            } else {
                settingsAction = null;
                floatingAction = null;
                clearSearchAction = null;
                addAction = null;
                premiumAction = null;
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                ObservableBoolean floating;
                if (viewModel != null) {
                    floating = viewModel.floatingState;
                } else {
                    floating = null;
                }
                // Registering in slot 0 routes this field's changes back through onFieldChange as
                // bit 0x1. Registering null drops the previous observer.
                updateRegistration(0, floating);
                // Submit is hidden while floating is on. A null field counts as off.
                submitVisible = !(floating != null ? floating.get() : false);
            } else {
                submitVisible = false;
            }
            // Items are re-evaluated for list changes (0x2), query changes (0x8), a new view model
            // or a full refresh, because the empty label depends on both the list and the query.
            long itemsFlags = dirtyFlags & 0x5aL;
            if (itemsFlags != 0L) {
                ObservableList<CopyItem> items;
                if (viewModel != null) {
                    items = viewModel.items;
                } else {
                    items = null;
                }
                updateRegistration(1, items);
                if ((items != null ? items.size() : 0) == 0) {
                    emptyItems = 1;
                } else {
                    emptyItems = 0;
                }
                if (itemsFlags != 0L) {
                    // The query only matters for the empty view when the list is empty.
                    if (emptyItems != 0) {
                        // These local bits choose the next step: 0x100 makes the query read below
                        // happen, while 0x80 leaves queryEmpty false.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                emptyItems = 0;
            }
            // 0x74 includes 0x20, so a change to limit policy field 21 also refreshes the title
            // visibility.
            if ((dirtyFlags & 0x74L) != 0L) {
                ThresholdState limitPolicy;
                if (viewModel != null) {
                    limitPolicy = viewModel.limitPolicy;
                } else {
                    limitPolicy = null;
                }
                updateRegistration(2, limitPolicy);
                if (limitPolicy != null) {
                    titleVisible = limitPolicy.limitReached;
                } else {
                    titleVisible = false;
                }
            } else {
                titleVisible = false;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                if (viewModel != null) {
                    searchQuery = viewModel.searchQuery;
                } else {
                    searchQuery = null;
                }
                updateRegistration(3, searchQuery);
                if (searchQuery != null) {
                    searchQueryValue = searchQuery.get();
                } else {
                    searchQueryValue = null;
                }
                if (searchQueryValue != null) {
                    searchQueryLength = searchQueryValue.length();
                } else {
                    searchQueryLength = 0;
                }
                // For example, a query of "ab" has length 2 and shows the clear button, while an
                // empty or null query hides it.
                if (searchQueryLength > 0) {
                    clearVisible = true;
                } else {
                    clearVisible = false;
                }
            } else {
                searchQuery = null;
                searchQueryValue = null;
                searchQueryLength = 0;
                clearVisible = false;
            }
        } else {
            settingsAction = null;
            floatingAction = null;
            clearSearchAction = null;
            submitVisible = false;
            titleVisible = false;
            emptyItems = 0;
            addAction = null;
            premiumAction = null;
            searchQuery = null;
            searchQueryValue = null;
            searchQueryLength = 0;
            clearVisible = false;
        }
        boolean queryEmpty;
        // The query is read again here, because in a pass where only 0x2 is set the 0x58 branch
        // above left it null.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                searchQuery = viewModel.searchQuery;
            }
            updateRegistration(3, searchQuery);
            if (searchQuery != null) {
                searchQueryValue = searchQuery.get();
            }
            // If the value is null, the length from the earlier branch is used, and that length is
            // 0 whenever the value was null.
            if ((searchQueryValue != null ? searchQueryValue.length() : searchQueryLength) == 0) {
                queryEmpty = true;
            } else {
                queryEmpty = false;
            }
        } else {
            queryEmpty = false;
        }
        long itemsFlags = dirtyFlags & 0x5aL;
        // For example, 0 items with query "" shows countView, 0 items with query "ab" hides it,
        // and 3 items hides it whatever the query.
        boolean emptyVisible = itemsFlags != 0L && emptyItems != 0 ? queryEmpty : false;

        if ((dirtyFlags & 0x50L) != 0L) {
            AppExtensionsKt.setOnClick(logoView, settingsAction);
            AppExtensionsKt.setOnClick(titleView, premiumAction);
            AppExtensionsKt.setOnClick(clearButton, clearSearchAction);
            AppExtensionsKt.setOnClick(iconView, addAction);
            AppExtensionsKt.setOnClick(submitButton, floatingAction);
        }
        if ((0x74L & dirtyFlags) != 0L) {
            AppExtensionsKt.setVisible(titleView, titleVisible);
        }
        if ((0x58L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(searchInput, searchQueryValue);
            AppExtensionsKt.setVisible(clearButton, clearVisible);
        }
        // The text watcher is attached only on a full refresh. Replacing the view model keeps the
        // existing listener, which reads the current view model when it runs.
        if ((0x40L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, textChangedListener);
        }
        // The count label is shown only for an empty list with an empty query.
        if (itemsFlags != 0L) {
            AppExtensionsKt.setVisible(countView, emptyVisible);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            AppExtensionsKt.setVisible(submitButton, submitVisible);
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the slot given to updateRegistration in executeBindings. Slots 0, 1 and
        // 3 react only to field id 0.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (CopyListBinding.this) {
                        CopyListBinding.this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                ObservableList items = (ObservableList) object;
                if (fieldId == 0) {
                    synchronized (CopyListBinding.this) {
                        CopyListBinding.this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                ThresholdState limitPolicy = (ThresholdState) object;
                if (fieldId == 0) {
                    synchronized (CopyListBinding.this) {
                        CopyListBinding.this.dirtyFlags |= 4L;
                    }
                } else {
                    // The limit policy also reacts to field id 21, recorded as 0x20. Any other id
                    // is ignored and returns false.
                    if (fieldId != 21) {
                        return changed;
                    }
                    synchronized (CopyListBinding.this) {
                        CopyListBinding.this.dirtyFlags |= 0x20L;
                    }
                }
                // Both accepted ids for the limit policy report a change.
                return true;
            case 3:
                ObservableField searchQuery = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (CopyListBinding.this) {
                        CopyListBinding.this.dirtyFlags |= 8L;
                        changed = true;
                    }
                }
                return changed;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 25, the view model, is accepted. Any other id returns false and leaves
        // the flags alone.
        switch (variableId) {
            case 25:
                viewModel = (GlobalViewModel) variable;
                synchronized (CopyListBinding.this) {
                    dirtyFlags |= 16L;
                }
                // Listeners of this binding are told about the new view model before the rebind is
                // scheduled.
                notifyPropertyChanged(25);
                requestRebind();
                return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (CopyListBinding.this) {
            // Any bit counts as pending, including a lone 0x20 from the limit policy.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (CopyListBinding.this) {
            // Assigning rather than ORing drops any single-field bits, which is harmless because
            // 0x40 is in every mask and forces everything to be recomputed.
            dirtyFlags = 64;
        }
        requestRebind();
    }

}
