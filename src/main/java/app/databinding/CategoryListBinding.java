/*
 * Binds a category-list screen to a CategoriesPresenter: it maps the layout's views once, watches
 * four presenter fields plus the presenter variable itself, and pushes click handlers, visibility
 * and search text into the views. Changes come in through onFieldChange, setVariable and
 * invalidateAll, each of which ORs a bit into dirtyFlags. executeBindings then takes and clears
 * those bits under the object lock and updates only the views whose mask matches. Typed text flows
 * back the other way, through textCallback into the presenter's searchQuery. The constructor must
 * assign every view before its closing invalidateAll schedules the first pass.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import space.garrarex.app.R;
import space.garrarex.app.data.models.Category;
import space.garrarex.app.ui.EditTextCustom;

import app.AppExtensionsKt;
import app.categories.CategoriesPresenter;
import app.ui.state.ThresholdState;

public class CategoryListBinding extends AppBarBaseBinding  {

    /**
     * Maps the ids of the app bar, toolbar, toolbar title and list to slots 8 to 11 so mapBindings
     * can place those views; slots 0 to 7 hold the tagged views bound here.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Attached to nameInput only on a full invalidation. It reads the input's text through
     * o.g.b.c.z and passes it to the presenter's searchQuery via e. If there is no presenter or no
     * searchQuery, the text is dropped.
     */
    public o.j.g textCallback = new o.j.g() {
        @Override
        public void a() {
            String textString = o.g.b.c.z(CategoryListBinding.this.nameInput);
            CategoriesPresenter presenter = CategoryListBinding.this.itemViewModel;
            if (presenter != null) {
                o.j.l<String> searchQuery = presenter.searchQuery;
                if (searchQuery != null) {
                    searchQuery.e(textString);
                }
            }
        }
    };
    // Pending binding updates, one bit per observed field or variable.
    public long dirtyFlags = -1L;
    public final CoordinatorLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final EditTextCustom nameInput;
    public final ImageButton clearButton;
    public final AppCompatImageView thumbView;
    public final TextView countView;
    public final Button actionButton;

    static {
        viewIndexes.put(R.id.appbar, 8);
        viewIndexes.put(R.id.toolbar, 9);
        viewIndexes.put(R.id.toolbar_title, 10);
        viewIndexes.put(R.id.recyclerView, 11);
    }

    /**
     * The count 12 covers slots 0 to 11, and the view tree is mapped once before delegating.
     */
    public CategoryListBinding(o.j.e bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIndexes));
    }

    // Receives the views mapped once by mapBindings.
    private CategoryListBinding(o.j.e bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching registration ids 0 to 3 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[8], (RecyclerView) bindings[11], (Toolbar) bindings[9], (TextView) bindings[10]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find each bound view.
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.nameInput = (EditTextCustom) bindings[3];
        this.nameInput.setTag(null);
        this.clearButton = (ImageButton) bindings[4];
        this.clearButton.setTag(null);
        this.thumbView = (AppCompatImageView) bindings[5];
        this.thumbView.setTag(null);
        this.countView = (TextView) bindings[6];
        this.countView.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        // invalidateAll must stay last, because the first binding pass reads every view field
        // assigned above.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Bits: 0x1 floatingState, 0x2 categories, 0x4 sortState, 0x8 searchQuery, 0x10 presenter
     * replaced, 0x20 sortState field 21, 0x40 full invalidation. 0x80 and 0x100 are set only on
     * the local copy, to record whether the list is non-empty or empty.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under one lock, so a change signalled while views update sets
        // a fresh bit for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoriesPresenter presenter = this.itemViewModel;
        r.b.j.a resetAction;
        r.b.j.a doneAction;
        r.b.j.a scrollAction;
        r.b.j.a closeAction;
        r.b.j.a addAction;
        boolean actionVisible;
        boolean categoriesEmpty;
        boolean limitReached;
        o.j.l searchQuery;
        String searchText;
        int length;
        boolean clearVisible;
        if ((0x7fL & dirtyFlags) != 0L) {
            // Mask 0x50 means presenter replaced or full invalidation. The actions are plain
            // presenter fields, not observed, so they are re-read only then.
            if ((dirtyFlags & 0x50L) != 0L && presenter != null) {
                resetAction = presenter.settingsAction;
                doneAction = presenter.floatingAction;
                scrollAction = presenter.premiumAction;
                closeAction = presenter.addAction;
                addAction = presenter.clearSearchAction;
            } else {
                resetAction = null;
                doneAction = null;
                addAction = null;
                closeAction = null;
                scrollAction = null;
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                o.j.k selectionState;
                if (presenter != null) {
                    selectionState = presenter.floatingState;
                } else {
                    selectionState = null;
                }
                // Registers floatingState as local field 0. The button shows when its e is false,
                // and a null state also counts as false.
                updateRegistration(0, selectionState);
                actionVisible = !(selectionState != null ? selectionState.e : false);
            } else {
                actionVisible = false;
            }
            // Mask 0x5a covers categories, searchQuery, presenter and full invalidation, because
            // the empty view depends on both list size and search text.
            long listFlags = dirtyFlags & 0x5aL;
            if (listFlags != 0L) {
                o.j.j<Category> categories;
                if (presenter != null) {
                    categories = presenter.categories;
                } else {
                    categories = null;
                }
                updateRegistration(1, categories);
                // A null list counts as size 0, so it is treated as empty. An empty list sets
                // local bit 0x100, which forces the search text to be read below.
                categoriesEmpty = (categories != null ? categories.size() : 0) == 0;
                if (listFlags != 0L) {
                    if (categoriesEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                categoriesEmpty = false;
            }
            if ((dirtyFlags & 0x74L) != 0L) {
                ThresholdState sortState;
                if (presenter != null) {
                    sortState = presenter.sortState;
                } else {
                    sortState = null;
                }
                // A null sortState leaves limitReached false.
                updateRegistration(2, sortState);
                if (sortState != null) {
                    limitReached = sortState.limitReached;
                } else {
                    limitReached = false;
                }
            } else {
                limitReached = false;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                if (presenter != null) {
                    searchQuery = presenter.searchQuery;
                } else {
                    searchQuery = null;
                }
                updateRegistration(3, searchQuery);
                if (searchQuery != null) {
                    searchText = (String) searchQuery.e;
                } else {
                    searchText = null;
                }
                if (searchText != null) {
                    length = searchText.length();
                } else {
                    length = 0;
                }
                // A null searchQuery or null text gives length 0 and hides the clear button; the
                // text "ab" gives length 2 and shows it.
                clearVisible = length > 0;
            } else {
                searchQuery = null;
                searchText = null;
                length = 0;
                clearVisible = false;
            }
        } else {
            resetAction = null;
            doneAction = null;
            addAction = null;
            actionVisible = false;
            limitReached = false;
            categoriesEmpty = false;
            closeAction = null;
            scrollAction = null;
            searchQuery = null;
            searchText = null;
            length = 0;
            clearVisible = false;
        }
        boolean searchEmpty;
        // Reached only for an empty list. The text is fetched again because the 0x58 branch may
        // have been skipped: with only categories changed (dirty 0x2), searchText is still null at
        // this point.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (presenter != null) {
                searchQuery = presenter.searchQuery;
            }
            updateRegistration(3, searchQuery);
            if (searchQuery != null) {
                searchText = (String) searchQuery.e;
            }
            // If searchText is still null, length is always 0 here, so missing text counts as
            // empty.
            searchEmpty = (searchText != null ? searchText.length() : length) == 0;
        } else {
            searchEmpty = false;
        }
        long listFlags = dirtyFlags & 0x5aL;
        // countView shows only for an empty list with empty search text. An empty list with "ab"
        // keeps it hidden; with "" or null it shows.
        boolean emptyVisible = listFlags != 0L && categoriesEmpty ? searchEmpty : false;
        if ((dirtyFlags & 0x50L) != 0L) {
            // Wiring by value: iconView gets settingsAction, titleView premiumAction, clearButton
            // clearSearchAction, thumbView addAction, actionButton floatingAction.
            AppExtensionsKt.setOnClick(this.iconView, resetAction);
            AppExtensionsKt.setOnClick(this.titleView, scrollAction);
            AppExtensionsKt.setOnClick(this.clearButton, addAction);
            AppExtensionsKt.setOnClick(this.thumbView, closeAction);
            AppExtensionsKt.setOnClick(this.actionButton, doneAction);
        }
        if ((0x74L & dirtyFlags) != 0L) {
            AppExtensionsKt.setVisible(this.titleView, limitReached);
        }
        if ((0x58L & dirtyFlags) != 0L) {
            o.g.b.c.T(this.nameInput, searchText);
            AppExtensionsKt.setVisible(this.clearButton, clearVisible);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // textCallback is attached only when bit 0x40 is set, not on every pass.
            o.g.b.c.V(this.nameInput, null, null, null, textCallback);
        }
        if (listFlags != 0L) {
            AppExtensionsKt.setVisible(this.countView, emptyVisible);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            AppExtensionsKt.setVisible(this.actionButton, actionVisible);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                o.j.k selectionState = (o.j.k) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                o.j.j categories = (o.j.j) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ThresholdState sortState = (ThresholdState) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                } else {
                    // sortState also reacts to fieldId 21 by setting 0x20, which only the 0x74
                    // mask reads, so only titleView visibility refreshes.
                    if (fieldId != 21) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 0x20L;
                    }
                }
                return true;
            }
            case 3: {
                o.j.l searchQuery = (o.j.l) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (25 == variableId) {
            this.itemViewModel = (CategoriesPresenter) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(25);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }
}
