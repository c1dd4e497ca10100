/*
 * Binds a settings screen of buttons, texts, three switches and a spinner to a BackupViewModel in
 * both directions. From model to view, setVariable and the change callbacks of four observables
 * set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those
 * bits, rereads only the model parts they cover, and pushes them to the views. From view to model,
 * four listeners attached on a full rebind copy switch and spinner state back into the same
 * observables. The constructor must end with invalidateAll so that the first pass attaches the
 * listeners and click actions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;

import app.AppExtensionsKt;
import app.permission.BackupViewModel;

/**
 * The app bar, back button, first switch, toolbar and title are handed to SwitchBinding, and
 * backButton, firstSwitch and viewModel are used as inherited fields. Every other view is kept
 * here as a final field.
 */
public class PreferencesBinding extends SwitchBinding  {

    /**
     * The three untagged ids fill slots 17–19 of the 20-slot array. Slots 0–16 are the views the
     * constructor casts and untags, so these indexes must not overlap them.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(space.garrarex.app.R.id.appbar, 17);
        VIEW_IDS.put(space.garrarex.app.R.id.toolbar, 18);
        VIEW_IDS.put(space.garrarex.app.R.id.toolbar_title, 19);
    }
    public final CoordinatorLayout coordinatorLayout;
    public final Button buttonOne;
    public final AppCompatButton buttonTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    public final Switch switchTwo;
    public final Button buttonSix;
    public final Switch switchThree;
    public final AppCompatSpinner spinnerView;
    public final AppCompatButton buttonSeven;

    /**
     * Reads viewModel when it fires, so it survives setVariable swaps; it is skipped when
     * viewModel or catsDisabled is null.
     */
    public o.j.g toggleOneListener = new o.j.g() {
        @Override
        public void a() {
            // writes the switch state back into viewModel.catsDisabled
            boolean booleanValue = firstSwitch.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = PreferencesBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.k autoBackup = viewModel.catsDisabled;
                if (autoBackup != null) {
                    // If the observable reports this write as property 0, onFieldChange sets 0x4,
                    // and the next pass reapplies the stored value to firstSwitch.
                    autoBackup.e(booleanValue);
                }
            }
        }
    };
    /**
     * Writes switchTwo's state into viewModel.floating; it does nothing while either one is null.
     */
    public o.j.g toggleTwoListener = new o.j.g() {
        @Override
        public void a() {
            // writes the switch state back into viewModel.floating
            boolean booleanValue = switchTwo.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = PreferencesBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.k frequencyLive = viewModel.floating;
                if (frequencyLive != null) {
                    // The same round trip through bit 0x1 brings switchTwo back in line with the
                    // value just stored.
                    frequencyLive.e(booleanValue);
                }
            }
        }
    };
    /**
     * Writes switchThree's state into viewModel.dragAndDrop, with the same null checks.
     */
    public o.j.g toggleThreeListener = new o.j.g() {
        @Override
        public void a() {
            // writes the switch state back into viewModel.dragAndDrop
            boolean booleanValue = switchThree.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = PreferencesBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.k limitLive = viewModel.dragAndDrop;
                if (limitLive != null) {
                    // The same round trip through bit 0x2 reapplies the stored value to
                    // switchThree.
                    limitLive.e(booleanValue);
                }
            }
        }
    };
    /**
     * Copies the spinner's selected position into viewModel.pagerState when fired. Like the switch
     * listeners, it reads viewModel at call time and does nothing while viewModel or pagerState is
     * null.
     */
    public o.j.g spinnerListener = new o.j.g() {
        @Override
        public void a() {
            // writes the selected position back into viewModel.pagerState
            int selected = spinnerView.getSelectedItemPosition();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = PreferencesBinding.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.n_2 state = viewModel.pagerState;
                if (state != null) {
                    // If this write comes back as a pagerState change, it sets 0x8, and
                    // executeBindings then finds the spinner already at that position and skips
                    // setSelection.
                    state.e(selected);
                }
            }
        }
    };
    /**
     * Bits: 0x1 floating, 0x2 dragAndDrop, 0x4 catsDisabled, 0x8 pagerState, 0x10 viewModel replaced,
     * 0x20 full rebind. It starts as -1 until invalidateAll sets it to 0x20.
     */
    public long mDirtyFlags = -1L;

    public PreferencesBinding(o.j.e bindingComponent, View root) {
        // mapBindings walks root and fills the 20 slots that the private constructor then casts by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
    }
    private PreferencesBinding(o.j.e bindingComponent, View root, Object[] objects) {
        // localFieldCount 4 reserves registration slots 0–3, which are used for floating,
        // dragAndDrop, catsDisabled and pagerState. Null goes in the second-switch position, so
        // switchTwo (slot 4) stays a field of this class.
        super(bindingComponent, root, 4
            , (AppBarLayout) objects[17]
            , (ImageButton) objects[1]
            , (Switch) objects[6]
            , null
            , (Toolbar) objects[18]
            , (TextView) objects[19]
            );
        backButton.setTag(null);
        firstSwitch.setTag(null);
        this.coordinatorLayout =  (CoordinatorLayout) objects[0];
        this.coordinatorLayout.setTag(null);
        this.buttonOne = (Button) objects[10];
        buttonOne.setTag(null);
        this.buttonTwo = (AppCompatButton) objects[11];
        buttonTwo.setTag(null);
        this.textOne = (TextView) objects[12];
        textOne.setTag(null);
        this.textTwo = (TextView) objects[13];
        textTwo.setTag(null);
        this.textThree = (TextView) objects[14];
        textThree.setTag(null);
        this.textFour = (TextView) objects[15];
        textFour.setTag(null);
        this.buttonThree = (Button) objects[16];
        buttonThree.setTag(null);
        this.buttonFour = (Button) objects[2];
        buttonFour.setTag(null);
        this.buttonFive = (Button) objects[3];
        buttonFive.setTag(null);
        this.switchTwo = (Switch) objects[4];
        switchTwo.setTag(null);
        this.buttonSix = (Button) objects[5];
        buttonSix.setTag(null);
        this.switchThree = (Switch) objects[7];
        switchThree.setTag(null);
        this.spinnerView = (AppCompatSpinner) objects[8];
        spinnerView.setTag(null);
        this.buttonSeven =  (AppCompatButton) objects[9];
        this.buttonSeven.setTag(null);
        // Only root is tagged with this binding under R.id.dataBinding; every mapped child has its
        // tag cleared above.
        root.setTag(space.garrarex.app.R.id.dataBinding, this);
        // Sets mDirtyFlags to 0x20 and requests the first rebind. Without this call, nothing would
        // attach the listeners or click actions until some other bit was set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets a change that arrives mid-pass set new
        // bits and schedule another pass instead of being erased at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading viewModel once gives the whole pass one model. A setVariable during the pass
        // sets 0x10 and is handled by the next pass.
        BackupViewModel viewModel = this.viewModel;
        // These defaults (null, false, 0) are what reach the views when viewModel or one of its
        // observables is null.
        o.j.k viewModelAutoBackupLive = null;
        boolean viewModelAutoBackupLiveGet = false;
        int viewModelPagerStateGet = 0;
        r.b.j.a viewModelBackupToFileAction = null;
        r.b.j.a viewModelClearRepositoriesAction = null;
        boolean viewModelFrequencyGet = false;
        o.j.k viewModelFrequency = null;
        r.b.j.a viewModelNoopAction = null;
        r.b.j.a viewModelRefreshCountAction = null;
        boolean viewModelLimitGet = false;
        String viewModelAppVersion = null;
        r.b.j.a viewModelNotifyGroupsAction = null;
        r.b.j.a viewModelTrackRestoreAction = null;
        r.b.j.a viewModelRefreshIdAction = null;
        r.b.j.a viewModelTrackBackupAction = null;
        r.b.j.a viewModelResetSelectionAction = null;
        r.b.j.a viewModelSelectCategoryAction = null;
        r.b.j.a viewModelTrackDeleteAction = null;
        o.j.k viewModelLimit = null;
        o.j.n_2 viewModelPagerState = null;
        r.b.j.a viewModelNotifyLayoutAction = null;
        r.b.j.a viewModelNotifyItemsAction = null;
        r.b.j.a viewModelNotifyDeletedAction = null;
        r.b.j.a viewModelNotifyLabelsAction = null;

        // 0x3f covers all six bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: setVariable alone sets 0x10, so this block rereads the 15 actions and
            // appVersion. Every 0x3x mask below also matches, so all four observables are reread
            // and re-registered. 0x20 is clear, so the listeners are not reattached.
            if (((dirtyFlags & 0x30L) != 0) && (viewModel != null)) {
                // read viewModel.noopAction
                viewModelNoopAction = viewModel.noopAction;
                // read viewModel.appVersion
                viewModelAppVersion = viewModel.appVersion;
                // read viewModel.trackBackupAction
                viewModelTrackBackupAction = viewModel.trackBackupAction;
                // read viewModel.backupToFileAction
                viewModelBackupToFileAction = viewModel.backupToFileAction;
                // read viewModel.selectCategoryAction
                viewModelSelectCategoryAction = viewModel.selectCategoryAction;
                // read viewModel.refreshIdAction
                viewModelRefreshIdAction = viewModel.refreshIdAction;
                // read viewModel.clearRepositoriesAction
                viewModelClearRepositoriesAction = viewModel.clearRepositoriesAction;
                // read viewModel.trackDeleteAction
                viewModelTrackDeleteAction = viewModel.trackDeleteAction;
                // read viewModel.notifyGroupsAction
                viewModelNotifyGroupsAction = viewModel.notifyGroupsAction;
                // read viewModel.notifyItemsAction
                viewModelNotifyItemsAction = viewModel.notifyItemsAction;
                // read viewModel.trackRestoreAction
                viewModelTrackRestoreAction = viewModel.trackRestoreAction;
                // read viewModel.notifyLabelsAction
                viewModelNotifyLabelsAction = viewModel.notifyLabelsAction;
                // read viewModel.resetSelectionAction
                viewModelResetSelectionAction = viewModel.resetSelectionAction;
                // read viewModel.refreshCountAction
                viewModelRefreshCountAction = viewModel.refreshCountAction;
                // read viewModel.notifyLayoutAction
                viewModelNotifyLayoutAction = viewModel.notifyLayoutAction;
                // read viewModel.notifyDeletedAction
                viewModelNotifyDeletedAction = viewModel.notifyDeletedAction;
            }
            // Example: a dragAndDrop change sets 0x2; 0x31 & 0x2 is 0, so floating is not reread, but
            // the 0x32 check below passes.
            if (((dirtyFlags & 0x31L) != 0) && (viewModel != null)) {
                // read viewModel.floating
                viewModelFrequency = viewModel.floating;
            }
            // catsDisabled is reread on its own bit 0x4 or whenever the model is replaced or fully
            // rebound (0x30).
            if (((dirtyFlags & 0x34L) != 0) && (viewModel != null)) {
                // read viewModel.catsDisabled
                viewModelAutoBackupLive = viewModel.catsDisabled;
            }
            if (((dirtyFlags & 0x38L) != 0) && (viewModel != null)) {
                // read viewModel.pagerState
                viewModelPagerState = viewModel.pagerState;
            }
            if (((dirtyFlags & 0x32L) != 0) && (viewModel != null)) {
                // read viewModel.dragAndDrop
                viewModelLimit = viewModel.dragAndDrop;
            }

            // updateRegistration runs even with a null value, so the registration in slot 0
            // follows the current model. Slot 0 must match case 0 in onFieldChange.
            if ((dirtyFlags & 0x31L) != 0) {
                    updateRegistration(0, viewModelFrequency);
                    if (viewModelFrequency != null) {
                        // read viewModel.floating value
                        viewModelFrequencyGet = viewModelFrequency.e;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // Slot numbers do not follow bit order: slot 2 is catsDisabled (bit 0x4),
                    // while slot 1 is dragAndDrop (bit 0x2).
                    updateRegistration(2, viewModelAutoBackupLive);
                    if (viewModelAutoBackupLive != null) {
                        // read viewModel.catsDisabled value
                        viewModelAutoBackupLiveGet = viewModelAutoBackupLive.e;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    updateRegistration(3, viewModelPagerState);
                    if (viewModelPagerState != null) {
                        // read viewModel.pagerState value
                        viewModelPagerStateGet = viewModelPagerState.e;
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    updateRegistration(1, viewModelLimit);
                    if (viewModelLimit != null) {
                        // read viewModel.dragAndDrop value
                        viewModelLimitGet = viewModelLimit.e;
                    }
            }
        }
        // Click actions and the version text change only when the model is replaced or fully
        // rebound. With a null viewModel, each of these calls receives null.
        if ((dirtyFlags & 0x30L) != 0) {

            AppExtensionsKt.setOnClick(this.backButton, viewModelNotifyDeletedAction);
            AppExtensionsKt.setOnClick(this.firstSwitch, viewModelRefreshIdAction);
            AppExtensionsKt.setOnClick(this.buttonOne, viewModelNotifyLayoutAction);
            AppExtensionsKt.setOnClick(this.buttonTwo, viewModelClearRepositoriesAction);
            AppExtensionsKt.setOnClick(this.textOne, viewModelNoopAction);
            o.g.b.c.T(this.textOne, viewModelAppVersion);
            AppExtensionsKt.setOnClick(this.textTwo, viewModelNotifyItemsAction);
            AppExtensionsKt.setOnClick(this.textThree, viewModelTrackRestoreAction);
            AppExtensionsKt.setOnClick(this.textFour, viewModelNotifyLabelsAction);
            AppExtensionsKt.setOnClick(this.buttonThree, viewModelNotifyGroupsAction);
            AppExtensionsKt.setOnClick(this.buttonFour, viewModelTrackDeleteAction);
            AppExtensionsKt.setOnClick(this.buttonFive, viewModelResetSelectionAction);
            AppExtensionsKt.setOnClick(this.switchTwo, viewModelRefreshCountAction);
            AppExtensionsKt.setOnClick(this.buttonSix, viewModelTrackBackupAction);
            AppExtensionsKt.setOnClick(this.switchThree, viewModelSelectCategoryAction);
            AppExtensionsKt.setOnClick(this.buttonSeven, viewModelBackupToFileAction);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // firstSwitch gets catsDisabled's value, which is false when viewModel or catsDisabled
            // is null.
            o.g.b.c.H(this.firstSwitch, viewModelAutoBackupLiveGet);
        }
        // Listeners are attached only on 0x20, from invalidateAll, and not on setVariable's 0x10,
        // because they look up viewModel each time they fire.
        if ((dirtyFlags & 0x20L) != 0) {

            // firstSwitch carries both refreshIdAction as a click action (set above) and this
            // listener for its checked state.
            o.g.b.c.P(this.firstSwitch, null, toggleOneListener);
            o.g.b.c.P(this.switchTwo, null, toggleTwoListener);
            o.g.b.c.P(this.switchThree, null, toggleThreeListener);
            AdapterView spinner = spinnerView;
            o.j.g selectionListener = spinnerListener;
            // spinnerListener is public and not final, so it may be null here; in that case the
            // item-selected listener is cleared instead of wrapped.
            if (selectionListener == null) {
                spinner.setOnItemSelectedListener(null);
            } else {
                // Only the third constructor argument is non-null, so selectionListener is the
                // only callback wrapped.
                spinner.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, selectionListener));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // switchTwo follows floating; the value is false when viewModel or floating is null.
            o.g.b.c.H(this.switchTwo, viewModelFrequencyGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            o.g.b.c.H(this.switchThree, viewModelLimitGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            AdapterView spinner = spinnerView;
            // Comparing first skips setSelection when the spinner already shows the stored
            // position, which ends the write-back round trip started by spinnerListener.
            if (spinner.getSelectedItemPosition() != viewModelPagerStateGet) {
                spinner.setSelection(viewModelPagerStateGet);
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The field is assigned before the bit is set, so the rebind this triggers reads the new
        // model. Any id other than 25 returns false and leaves all state unchanged.
        if (25 == variableId) {
            this.viewModel = (BackupViewModel) variable;
            synchronized(this) {
                // 0x10 rereads every model part but leaves the listeners alone, since they find
                // the new model when they fire.
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(25);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps registration slots 0–3 to the helpers that set bits 0x1, 0x2, 0x4 and 0x8. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return viewModelFrequencyOnProperty((o.j.k) object, fieldId);
            case 1 :
                return viewModelLimitOnProperty((o.j.k) object, fieldId);
            case 2 :
                return viewModelAutoBackupLiveOnProperty((o.j.k) object, fieldId);
            case 3 :
                return viewModelPagerStateOnProperty((o.j.n_2) object, fieldId);
        }
        return false;
    }
    private boolean viewModelFrequencyOnProperty(o.j.k _viewModelFrequency, int fieldId) {
        // Only property id 0 counts as a change and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean viewModelLimitOnProperty(o.j.k _viewModelLimit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean viewModelAutoBackupLiveOnProperty(o.j.k _viewModelAutoBackupLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean viewModelPagerStateOnProperty(o.j.n_2 _viewModelPagerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set, including the initial -1 before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning drops pending bits 0x1–0x10. No update is lost, because 0x20 lies inside
            // every mask that executeBindings tests.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
