/*
 * Binds a settings screen to a BackupViewModel both ways: three switches, a spinner, several
 * buttons and texts, and the app version text. Model changes arrive through setVariable or through
 * the change callbacks of four observables. Each source ORs its own bit into mDirtyFlags and
 * requests a rebind, and executeBindings consumes the bits and refreshes only the matching views.
 * Four listeners attached on a full rebind write switch and spinner state back into those
 * observables. The second switch is handed to SwitchBinding and used as the inherited secondSwitch
 * field.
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
 * firstSwitch, secondSwitch, backButton and viewModel are used as inherited fields; the views
 * listed below belong to this class alone.
 */
public class SettingsBinding2 extends SwitchBinding  {

    /**
     * The app bar, toolbar and toolbar title have no binding tags, so they are placed by id into
     * slots 17–19. The constructor casts exactly those slots.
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
    public final Button buttonSix;
    public final Switch switchThree;
    public final AppCompatSpinner spinnerView;
    public final AppCompatButton buttonSeven;

    /**
     * Reads viewModel when it fires, not when it is attached, so it keeps working after
     * setVariable swaps the model; does nothing while viewModel or catsDisabled is null.
     */
    public o.j.g toggleOneListener = new o.j.g() {
        @Override
        public void a() {
            // writes the switch state back into viewModel.catsDisabled
            boolean booleanValue = firstSwitch.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = SettingsBinding2.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.k autoBackup = viewModel.catsDisabled;
                if (autoBackup != null) {
                    // If the observable signals this write as property 0, bit 0x4 is set, and the
                    // following pass writes the stored value back onto firstSwitch.
                    autoBackup.e(booleanValue);
                }
            }
        }
    };
    /**
     * Same pattern as toggleOneListener, for secondSwitch and viewModel.floating.
     */
    public o.j.g toggleTwoListener = new o.j.g() {
        @Override
        public void a() {
            // writes the switch state back into viewModel.floating
            boolean booleanValue = secondSwitch.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = SettingsBinding2.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.k frequencyLive = viewModel.floating;
                if (frequencyLive != null) {
                    // A write signalled as property 0 sets bit 0x1, and the next pass reapplies it
                    // to secondSwitch.
                    frequencyLive.e(booleanValue);
                }
            }
        }
    };
    /**
     * Same pattern as toggleOneListener, for switchThree and viewModel.dragAndDrop.
     */
    public o.j.g switchThreeListener = new o.j.g() {
        @Override
        public void a() {
            // writes the switch state back into viewModel.dragAndDrop
            boolean booleanValue = switchThree.isChecked();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = SettingsBinding2.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.k limitLive = viewModel.dragAndDrop;
                if (limitLive != null) {
                    // A write signalled as property 0 sets bit 0x2, and the next pass reapplies it
                    // to switchThree.
                    limitLive.e(booleanValue);
                }
            }
        }
    };
    /**
     * Stores the spinner's current position into viewModel.pagerState. It looks up viewModel at
     * call time and skips the write while viewModel or pagerState is null.
     */
    public o.j.g spinnerListener = new o.j.g() {
        @Override
        public void a() {
            // writes the selected position back into viewModel.pagerState
            int selected = spinnerView.getSelectedItemPosition();
            boolean viewModelJavaLangObjectNull = false;
            BackupViewModel viewModel = SettingsBinding2.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                o.j.n_2 state = viewModel.pagerState;
                if (state != null) {
                    // A write that comes back as a pagerState change sets 0x8. The rebind then
                    // sees the spinner already at that index and leaves it alone.
                    state.e(selected);
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 floating, 0x2 dragAndDrop, 0x4 catsDisabled, 0x8 pagerState, 0x10 viewModel
     * replaced, 0x20 full rebind. Starts at -1 (all set); the constructor's invalidateAll then
     * sets it to 0x20.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding2(o.j.e bindingComponent, View root) {
        // mapBindings fills 20 slots from root; the private constructor below casts them by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, VIEW_IDS));
    }
    private SettingsBinding2(o.j.e bindingComponent, View root, Object[] objects) {
        // The 4 sets how many observables can be registered, as slots 0–3. Slot 4 goes to the base
        // class as the second switch, so it appears below only as secondSwitch.
        super(bindingComponent, root, 4
            , (AppBarLayout) objects[17]
            , (ImageButton) objects[1]
            , (Switch) objects[6]
            , (Switch) objects[4]
            , (Toolbar) objects[18]
            , (TextView) objects[19]
            );
        backButton.setTag(null);
        firstSwitch.setTag(null);
        secondSwitch.setTag(null);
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
        this.buttonSix = (Button) objects[5];
        buttonSix.setTag(null);
        this.switchThree = (Switch) objects[7];
        switchThree.setTag(null);
        this.spinnerView = (AppCompatSpinner) objects[8];
        spinnerView.setTag(null);
        this.buttonSeven =  (AppCompatButton) objects[9];
        this.buttonSeven.setTag(null);
        // root alone is tagged with this binding, after every mapped view's tag has been cleared.
        root.setTag(space.garrarex.app.R.id.dataBinding, this);
        // The field initializer left -1; this call sets mDirtyFlags to 0x20 and schedules the
        // first executeBindings, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed in one locked step, so a change that arrives later in the pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read keeps the pass on one model; a swap during the pass sets 0x10 for the
        // following pass.
        BackupViewModel viewModel = this.viewModel;
        // Null, false and 0 are the values pushed to the views whenever viewModel or an observable
        // is missing.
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

        // Any of the six bits enters the read phase. With none set, nothing is read or applied.
        if ((dirtyFlags & 0x3fL) != 0) {

            // The actions and appVersion are read only when the model was replaced (0x10) or fully
            // rebound (0x20), never on a single observable's change.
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
            // Example: a floating change sets 0x1; 0x31 & 0x1 is non-zero, so only floating is
            // reread here, while the 0x30 block above is skipped.
            if (((dirtyFlags & 0x31L) != 0) && (viewModel != null)) {
                // read viewModel.floating
                viewModelFrequency = viewModel.floating;
            }
            if (((dirtyFlags & 0x34L) != 0) && (viewModel != null)) {
                // read viewModel.catsDisabled
                viewModelAutoBackupLive = viewModel.catsDisabled;
            }
            // Example: a spinner write sets 0x8, so 0x38 matches and only pagerState is reread;
            // the action block and the other observables are skipped.
            if (((dirtyFlags & 0x38L) != 0) && (viewModel != null)) {
                // read viewModel.pagerState
                viewModelPagerState = viewModel.pagerState;
            }
            if (((dirtyFlags & 0x32L) != 0) && (viewModel != null)) {
                // read viewModel.dragAndDrop
                viewModelLimit = viewModel.dragAndDrop;
            }

            // The registration is updated even when the value is null, so slot 0 always tracks the
            // current model's floating. The slot must match case 0 in onFieldChange.
            if ((dirtyFlags & 0x31L) != 0) {
                    updateRegistration(0, viewModelFrequency);
                    if (viewModelFrequency != null) {
                        // read viewModel.floating value
                        viewModelFrequencyGet = viewModelFrequency.e;
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // Slot 2 pairs with bit 0x4 and case 2; slot indexes and bit values are not in
                    // the same order.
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
        // secondSwitch here gets refreshCountAction as its click action, on top of the
        // checked-state listener attached on a full rebind.
        if ((dirtyFlags & 0x30L) != 0) {

            AppExtensionsKt.setOnClick(this.backButton, viewModelNotifyDeletedAction);
            AppExtensionsKt.setOnClick(this.firstSwitch, viewModelRefreshIdAction);
            AppExtensionsKt.setOnClick(this.secondSwitch, viewModelRefreshCountAction);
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
            AppExtensionsKt.setOnClick(this.buttonSix, viewModelTrackBackupAction);
            AppExtensionsKt.setOnClick(this.switchThree, viewModelSelectCategoryAction);
            AppExtensionsKt.setOnClick(this.buttonSeven, viewModelBackupToFileAction);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // firstSwitch takes catsDisabled's value, false when the model or observable is null.
            o.g.b.c.H(this.firstSwitch, viewModelAutoBackupLiveGet);
        }
        // Only invalidateAll sets 0x20. A plain setVariable does not reattach listeners, because
        // each one reads viewModel when it fires.
        if ((dirtyFlags & 0x20L) != 0) {

            o.g.b.c.P(this.firstSwitch, null, toggleOneListener);
            o.g.b.c.P(this.secondSwitch, null, toggleTwoListener);
            o.g.b.c.P(this.switchThree, null, switchThreeListener);
            AdapterView spinner = spinnerView;
            o.j.g selectionListener = spinnerListener;
            // spinnerListener is a public, non-final field; if it is null, the spinner's
            // item-selected listener is cleared.
            if (selectionListener == null) {
                spinner.setOnItemSelectedListener(null);
            } else {
                // Nulls fill the first two constructor arguments, so only selectionListener is
                // wrapped.
                spinner.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(null, null, selectionListener));
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // secondSwitch follows floating, with false when either is null.
            o.g.b.c.H(this.secondSwitch, viewModelFrequencyGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // switchThree follows dragAndDrop, with false when either is null.
            o.g.b.c.H(this.switchThree, viewModelLimitGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            AdapterView spinner = spinnerView;
            // setSelection is called only when the position differs, so a value the spinner just
            // wrote back does not move it again.
            if (spinner.getSelectedItemPosition() != viewModelPagerStateGet) {
                spinner.setSelection(viewModelPagerStateGet);
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 25 is the only accepted id; others return false. The model is stored before 0x10 is set
        // so the requested rebind sees it.
        if (25 == variableId) {
            this.viewModel = (BackupViewModel) variable;
            synchronized(this) {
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
        // Dispatches a change from registration slot 0–3 to the helper that sets that observable's
        // bit; any other slot returns false.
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
        // Only field id 0 marks floating dirty; other property ids are ignored.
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
        // Only property id 0 sets 0x8 and reports a change; other ids return false.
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
            // Any set bit counts as pending, including the -1 left by the field initializer.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting pending bits with 0x20 is enough, since every mask tested in
            // executeBindings contains 0x20.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
