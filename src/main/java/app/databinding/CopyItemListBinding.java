/*
 * Binds a copy-item list screen to the CategoryViewModel held in the inherited viewModel field,
 * using a dirty-bit scheme. onFieldChange, setVariable and invalidateAll set bits, and
 * executeBindings snapshots and clears them, then refreshes only the views whose masks match. The
 * observed local fields are searchTitle (0), items (1), loadingState (2) and searchValue (3). Text
 * typed into nameInput returns to searchValue through textCallback. The back button and toolbar
 * title belong to the superclass, which the private constructor feeds from mapped slots 1 and 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import space.garrarex.app.R;
import space.garrarex.app.data.models.CopyItem;
import space.garrarex.app.ui.EditTextCustom;

import app.AppExtensionsKt;
import app.category.CategoryViewModel;
import app.ui.state.ThresholdState;

public class CopyItemListBinding extends ListScreenBinding  {

    /**
     * Gives the app bar, toolbar and list, which carry no binding tag, slots 8 to 10 for
     * mapBindings.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Attached to nameInput on full invalidation only. It writes the input's text, read through
     * o.g.b.c.z, into viewModel.searchValue via e, and does nothing when either is null.
     */
    public o.j.g textCallback = new o.j.g() {
        @Override
        public void a() {
            String textString = o.g.b.c.z(CopyItemListBinding.this.nameInput);
            CategoryViewModel categoryModel = CopyItemListBinding.this.viewModel;
            if (categoryModel != null) {
                o.j.l<String> searchValueModel = categoryModel.searchValue;
                if (searchValueModel != null) {
                    searchValueModel.e(textString);
                }
            }
        }
    };
    // Pending binding updates, one bit per observed field or variable.
    public long dirtyFlags = -1L;
    public final CoordinatorLayout rootLayout;
    public final TextView titleView2;
    public final EditTextCustom nameInput;
    public final ImageButton clearButton2;
    public final AppCompatImageView thumbView;
    public final TextView countView;

    static {
        viewIndexes.put(R.id.appbar, 8);
        viewIndexes.put(R.id.toolbar, 9);
        viewIndexes.put(R.id.recyclerView, 10);
    }

    public CopyItemListBinding(o.j.e bindingComponent, View root) {
        // Eleven slots, 0 to 10, mapped once and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }

    // Receives the views mapped once by mapBindings.
    private CopyItemListBinding(o.j.e bindingComponent, View root, Object[] bindings) {
        // The 4 matches the local field ids 0 to 3. Slot 1 becomes the inherited clearButton and
        // slot 2 the inherited titleView; slots 8 to 10 supply app bar, list and toolbar.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[8], (ImageButton) bindings[1], (RecyclerView) bindings[10], (Toolbar) bindings[9], (TextView) bindings[2]);
        // Inherited views are only assigned by the super call, so their tags are cleared here
        // alongside the local ones.
        this.clearButton.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView2 = (TextView) bindings[3];
        this.titleView2.setTag(null);
        this.nameInput = (EditTextCustom) bindings[4];
        this.nameInput.setTag(null);
        this.clearButton2 = (ImageButton) bindings[5];
        this.clearButton2.setTag(null);
        this.thumbView = (AppCompatImageView) bindings[6];
        this.thumbView.setTag(null);
        this.countView = (TextView) bindings[7];
        this.countView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Comes after all view fields are set, because the first pass it schedules reads them.
        this.invalidateAll();
    }

    /**
     * Bits: 0x1 searchTitle, 0x2 items, 0x4 loadingState, 0x8 searchValue, 0x10 viewModel
     * replaced, 0x20 loadingState field 21, 0x40 full invalidation. 0x100 and 0x80 mark an empty
     * or non-empty list on the local copy only.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a change during this pass sets a new
        // bit and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryViewModel viewModel = this.viewModel;
        r.b.j.a premiumAction;
        r.b.j.a backAction;
        r.b.j.a addAction;
        r.b.j.a clearSearchAction;
        String searchTitle;
        boolean itemsEmpty;
        boolean limitReached;
        o.j.l searchValue;
        String searchText;
        int length;
        boolean clearVisible;
        if ((0x7fL & dirtyFlags) != 0L) {
            // The actions are unobserved fields, so they are read only when viewModel changes or
            // on full invalidation; a null viewModel leaves them null.
            if ((dirtyFlags & 0x50L) != 0L && viewModel != null) {
                premiumAction = viewModel.premiumAction;
                backAction = viewModel.backAction;
                addAction = viewModel.addAction;
                clearSearchAction = viewModel.clearSearchAction;
            } else {
                premiumAction = null;
                backAction = null;
                clearSearchAction = null;
                addAction = null;
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                o.j.l searchTitleModel;
                if (viewModel != null) {
                    searchTitleModel = viewModel.searchTitle;
                } else {
                    searchTitleModel = null;
                }
                // Observes searchTitle as field 0 and takes its e value as a String for the
                // toolbar title; a null model gives a null title.
                updateRegistration(0, searchTitleModel);
                if (searchTitleModel != null) {
                    searchTitle = (String) searchTitleModel.e;
                } else {
                    searchTitle = null;
                }
            } else {
                searchTitle = null;
            }
            long listFlags = dirtyFlags & 0x5aL;
            if (listFlags != 0L) {
                o.j.j<CopyItem> items;
                if (viewModel != null) {
                    items = viewModel.items;
                } else {
                    items = null;
                }
                updateRegistration(1, items);
                // A null items list counts as empty. An empty list flags 0x100 so the search text
                // is checked below.
                itemsEmpty = (items != null ? items.size() : 0) == 0;
                if (listFlags != 0L) {
                    if (itemsEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                itemsEmpty = false;
            }
            if ((dirtyFlags & 0x74L) != 0L) {
                ThresholdState loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.loadingState;
                } else {
                    loadingState = null;
                }
                // loadingState is field 2; when it is null, limitReached stays false.
                updateRegistration(2, loadingState);
                if (loadingState != null) {
                    limitReached = loadingState.limitReached;
                } else {
                    limitReached = false;
                }
            } else {
                limitReached = false;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                if (viewModel != null) {
                    searchValue = viewModel.searchValue;
                } else {
                    searchValue = null;
                }
                updateRegistration(3, searchValue);
                if (searchValue != null) {
                    searchText = (String) searchValue.e;
                } else {
                    searchText = null;
                }
                if (searchText != null) {
                    length = searchText.length();
                } else {
                    length = 0;
                }
                // The clear button shows only for non-empty text: "x" gives length 1 and shows it,
                // while null or "" hides it.
                clearVisible = length > 0;
            } else {
                searchText = null;
                length = 0;
                searchValue = null;
                clearVisible = false;
            }
        } else {
            premiumAction = null;
            backAction = null;
            searchTitle = null;
            itemsEmpty = false;
            clearSearchAction = null;
            addAction = null;
            limitReached = false;
            searchText = null;
            length = 0;
            searchValue = null;
            clearVisible = false;
        }
        boolean emptyVisible;
        // Runs only for an empty list. The text is re-read because it stays null when only items
        // changed, for example dirty 0x2.
        if ((dirtyFlags & 0x100L) != 0L) {
            if (viewModel != null) {
                searchValue = viewModel.searchValue;
            }
            updateRegistration(3, searchValue);
            if (searchValue != null) {
                searchText = (String) searchValue.e;
            }
            // A still-null searchText falls back to length, which is 0 in that case, so null text
            // counts as empty.
            emptyVisible = (searchText != null ? searchText.length() : length) == 0;
        } else {
            emptyVisible = false;
        }
        long listFlags = 0x5aL & dirtyFlags;
        // Forces the empty view off unless a list-related bit is set and the list is empty. Items
        // empty with text "ab" keep it hidden.
        if (listFlags == 0L || !itemsEmpty) {
            emptyVisible = false;
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            // clearButton gets backAction, titleView2 premiumAction, clearButton2
            // clearSearchAction, thumbView addAction.
            AppExtensionsKt.setOnClick(this.clearButton, backAction);
            AppExtensionsKt.setOnClick(this.titleView2, premiumAction);
            AppExtensionsKt.setOnClick(this.clearButton2, clearSearchAction);
            AppExtensionsKt.setOnClick(this.thumbView, addAction);
        }
        if ((dirtyFlags & 0x74L) != 0L) {
            AppExtensionsKt.setVisible(this.titleView2, limitReached);
        }
        if ((0x58L & dirtyFlags) != 0L) {
            // Pushes searchValue's text into nameInput through o.g.b.c.T whenever it or the
            // viewModel changes.
            o.g.b.c.T(this.nameInput, searchText);
            AppExtensionsKt.setVisible(this.clearButton2, clearVisible);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // Attaching textCallback only on bit 0x40 keeps it from being re-added on every pass.
            o.g.b.c.V(this.nameInput, null, null, null, textCallback);
        }
        if (listFlags != 0L) {
            AppExtensionsKt.setVisible(this.countView, emptyVisible);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            // Writes searchTitle into the inherited titleView when field 0, the viewModel or a
            // full invalidation is flagged.
            o.g.b.c.T(this.titleView, searchTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                o.j.l searchTitle = (o.j.l) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                o.j.j items = (o.j.j) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                ThresholdState loadingState = (ThresholdState) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                } else {
                    // loadingState alone also accepts fieldId 21, mapped to 0x20, which refreshes
                    // only titleView2 visibility.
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
                o.j.l searchValue = (o.j.l) object;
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
    public boolean setVariable(int variableId, Object viewModel) {
        boolean handled;
        if (25 == variableId) {
            this.viewModel = (CategoryViewModel) viewModel;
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
