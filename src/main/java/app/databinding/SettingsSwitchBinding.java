/*
 * Binds a two-checkbox dialog to an OnboardingViewModel in both directions: f() pushes
 * acceptedState into firstCheckBox and skippedState into secondCheckBox, wires four model actions
 * to the title, subtitle and two buttons, and sets positiveButton enabled to true only when both
 * states are true. Two listeners copy each box's checked value back into its state. The bits are 1
 * acceptedState changed, 2 skippedState changed, 4 view model set and 8 full rebind; 0x10 and 0x20
 * are set inside f() from the skipped value. s() maps local fields 0 and 1 to the two state bits.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.AppExtensionsKt;
import app.onboarding.OnboardingViewModel;

import space.garrarex.app.R;

public class SettingsSwitchBinding extends DialogBinding {

    // views
    public final CardView cardView;
    public final TextView titleView;
    public final CheckBox firstCheckBox;
    public final TextView subtitleView;
    public final CheckBox secondCheckBox;
    public final Button positiveButton;
    public final Button negativeButton;
    // listeners
    public o.j.g firstCheckBoxCheckedAttrChanged = new o.j.g() {
        @Override
        public void a() {
            boolean checked = SettingsSwitchBinding.this.firstCheckBox.isChecked();
            OnboardingViewModel viewModel = SettingsSwitchBinding.this.mViewModel;
            if (viewModel != null) {
                o.j.k viewModelAcceptedState = viewModel.acceptedState;
                if (viewModelAcceptedState != null) {
                    viewModelAcceptedState.e(checked);
                }
            }
        }
    };
    /**
     * The same pattern for secondCheckBox and skippedState.
     */
    public o.j.g secondCheckBoxCheckedAttrChanged = new o.j.g() {
        @Override
        public void a() {
            boolean checked = SettingsSwitchBinding.this.secondCheckBox.isChecked();
            OnboardingViewModel viewModel = SettingsSwitchBinding.this.mViewModel;
            if (viewModel != null) {
                o.j.k viewModelSkippedState = viewModel.skippedState;
                if (viewModelSkippedState != null) {
                    viewModelSkippedState.e(checked);
                }
            }
        }
    };
    // state
    public long mDirtyFlags = -1L;
    // methods

    public SettingsSwitchBinding(o.j.e bindingComponent, View root) {
        this(bindingComponent, root, r(bindingComponent, root, 7, null, null));
    }

    private SettingsSwitchBinding(o.j.e bindingComponent, View root, Object[] bindings) {
        // Two local fields: acceptedState as id 0 and skippedState as id 1, matching the cases in
        // s().
        super(bindingComponent, root, 2);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.firstCheckBox = (CheckBox) bindings[2];
        this.firstCheckBox.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.secondCheckBox = (CheckBox) bindings[4];
        this.secondCheckBox.setTag(null);
        this.positiveButton = (Button) bindings[5];
        this.positiveButton.setTag(null);
        this.negativeButton = (Button) bindings[6];
        this.negativeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        m();
    }

    @Override
    public void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OnboardingViewModel viewModel = mViewModel;
        // 0xf covers the four external bits; any of them forces skippedState to be reread because
        // it decides the button's enabled state.
        long dirtyFlagsViewModel = dirtyFlags & 0xfL;
        o.j.k viewModelAcceptedState;
        boolean viewModelAcceptedStateValue;
        r.b.j.a viewModelAcceptAction;
        r.b.j.a viewModelShowDialogAction;
        r.b.j.a viewModelSkipAction;
        r.b.j.a viewModelTrackShownAction;
        boolean viewModelSkippedStateValue;
        if (dirtyFlagsViewModel != 0L) {
            // 0xd is an accepted change, a new view model or a rebind; a skipped-only change (bit
            // 2) skips this read and leaves the value false until the 0x20 block below.
            if ((dirtyFlags & 0xdL) != 0L) {
                if (viewModel != null) {
                    viewModelAcceptedState = viewModel.acceptedState;
                } else {
                    viewModelAcceptedState = null;
                }
                z(0, viewModelAcceptedState);
                if (viewModelAcceptedState != null) {
                    viewModelAcceptedStateValue = viewModelAcceptedState.e;
                } else {
                    viewModelAcceptedStateValue = false;
                }
            } else {
                viewModelAcceptedState = null;
                viewModelAcceptedStateValue = false;
            }
            // Actions are refreshed only for a new view model or a rebind; a null model yields
            // null listeners.
            if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
                viewModelAcceptAction = viewModel.acceptAction;
                viewModelShowDialogAction = viewModel.showDialogAction;
                viewModelSkipAction = viewModel.skipAction;
                viewModelTrackShownAction = viewModel.trackShownAction;
            } else {
                viewModelTrackShownAction = null;
                viewModelAcceptAction = null;
                viewModelShowDialogAction = null;
                viewModelSkipAction = null;
            }
            o.j.k viewModelSkippedState;
            if (viewModel != null) {
                viewModelSkippedState = viewModel.skippedState;
            } else {
                viewModelSkippedState = null;
            }
            z(1, viewModelSkippedState);
            if (viewModelSkippedState != null) {
                viewModelSkippedStateValue = viewModelSkippedState.e;
            } else {
                viewModelSkippedStateValue = false;
            }
            if (dirtyFlagsViewModel != 0L) {
                // the accepted state is only read for the positive button when the second box is checked
                if (viewModelSkippedStateValue) {
                    // 0x20 forces the accepted reread below; otherwise bit 0x10 is set instead.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            viewModelTrackShownAction = null;
            viewModelAcceptedState = null;
            viewModelSkippedStateValue = false;
            viewModelAcceptedStateValue = false;
            viewModelAcceptAction = null;
            viewModelShowDialogAction = null;
            viewModelSkipAction = null;
        }
        boolean positiveButtonEnabled;
        // Worked case: only bit 2 is dirty and skipped is now true, so 0x20 is set, acceptedState
        // is fetched here and passed to z as field 0, and its value, say true, becomes the enabled
        // state.
        if ((0x20L & dirtyFlags) != 0L) {
            if (viewModel != null) {
                viewModelAcceptedState = viewModel.acceptedState;
            }
            positiveButtonEnabled = false;
            z(0, viewModelAcceptedState);
            if (viewModelAcceptedState != null) {
                viewModelAcceptedStateValue = viewModelAcceptedState.e;
            }
        } else {
            positiveButtonEnabled = false;
        }
        long dirtyFlagsEnabled = 0xfL & dirtyFlags;
        // Enabled takes the accepted value only when skipped is true; with accepted true and
        // skipped false it stays false and positiveButton is disabled.
        if (dirtyFlagsEnabled != 0L && viewModelSkippedStateValue) {
            positiveButtonEnabled = viewModelAcceptedStateValue;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // showDialogAction goes to titleView, skipAction to subtitleView, acceptAction to
            // positiveButton and trackShownAction to negativeButton.
            AppExtensionsKt.setOnClick(this.titleView, viewModelShowDialogAction);
            AppExtensionsKt.setOnClick(this.subtitleView, viewModelSkipAction);
            AppExtensionsKt.setOnClick(this.positiveButton, viewModelAcceptAction);
            AppExtensionsKt.setOnClick(this.negativeButton, viewModelTrackShownAction);
        }
        if ((0xdL & dirtyFlags) != 0L) {
            o.g.b.c.H(this.firstCheckBox, viewModelAcceptedStateValue);
        }
        // The checked-change listeners are attached only on full rebinds, since bit 8 comes only
        // from m() or the initial value.
        if ((8L & dirtyFlags) != 0L) {
            o.g.b.c.P(this.firstCheckBox, null, firstCheckBoxCheckedAttrChanged);
            o.g.b.c.P(this.secondCheckBox, null, secondCheckBoxCheckedAttrChanged);
        }
        // 0xe means a skipped change, a new view model or a rebind, each of which updates the
        // second box.
        if ((dirtyFlags & 0xeL) != 0L) {
            o.g.b.c.H(this.secondCheckBox, viewModelSkippedStateValue);
        }
        if (dirtyFlagsEnabled != 0L) {
            this.positiveButton.setEnabled(positiveButtonEnabled);
        }
    }

    @Override
    public boolean j() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void m() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        v();
    }

    @Override
    public boolean y(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 25 is accepted; it stores the OnboardingViewModel and sets bit 4, and any other
        // id returns false.
        if (25 == variableId) {
            mViewModel = (OnboardingViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            d(25);
            v();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean s(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAcceptedState((o.j.k) object, fieldId);
            case 1:
                return onChangeViewModelSkippedState((o.j.k) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAcceptedState(o.j.k viewModelAcceptedState, int fieldId) {
        // Field id 0 marks acceptedState dirty; f() then updates firstCheckBox and the enabled
        // state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSkippedState(o.j.k viewModelSkippedState, int fieldId) {
        // Field id 0 marks skippedState dirty, which also reruns the enabled calculation.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
