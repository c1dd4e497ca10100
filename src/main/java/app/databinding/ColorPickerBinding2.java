/*
 * Keeps the color picker layout in step with an AppearanceViewModel through a long of dirty bits.
 * setVariable and the observable callbacks only set bits. f() snapshots and clears those bits,
 * rereads only the model fields whose bit is set, re-registers those observables in slots 0 to 3
 * and pushes the values into the views. A field's own bit triggers this, as do the model-replaced
 * bit 0x10 and the invalidate-all bit 0x20. Progress flows the other way through barListener and
 * alphaListener, which write into the model; its observables then set bits for the next f().
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.AppExtensionsKt;
import app.appearance.AppearanceViewModel;
import lib.binding.adapters.BindingAdapters;
import lib.observable.BindingComponent;
import androidx.databinding.ObservableField;
import lib.observable.OnChangeListener;
import androidx.databinding.ObservableInt;
import space.garrarex.app.R;

/**
 * Binds the color picker screen to an AppearanceViewModel. The two seek bars write opacity and
 * size back into the model, and model changes are pushed into the bars, dividers and buttons.
 */
public class ColorPickerBinding2 extends AppBarBinding2 {

    /**
     * Maps layout ids to fixed slots 9 to 13 of the 14-entry array that mapBindings returns. Slots
     * 0 to 8 hold the tagged views the private constructor casts, so these numbers and the indices
     * used there must change together.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.appbar, 9);
        VIEW_IDS.put(R.id.toolbar, 10);
        VIEW_IDS.put(R.id.toolbar_title, 11);
        VIEW_IDS.put(R.id.color_widget, 12);
        VIEW_IDS.put(R.id.color_bg, 13);
    }

    // views
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final AppCompatSeekBar firstSeekBar;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final AppCompatSeekBar secondSeekBar;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final Button secondButton;
    // listeners
    public OnChangeListener barListener = new OnChangeListener() {
        @Override
        public void onChange() {
            // Copies the first bar's progress into appBarModel.opacity. Nothing is written
            // while the model or its opacity field is null.
            int progress = firstSeekBar.getProgress();
            if (appBarModel != null) {
                ObservableInt opacity = appBarModel.opacity;
                if (opacity != null) {
                    opacity.set(progress);
                }
            }
        }
    };

    /**
     * Installed on secondSeekBar in f(), and only when the invalidate-all bit is set, just as
     * barListener is installed on the first bar.
     */
    public OnChangeListener alphaListener = new OnChangeListener() {
        @Override
        public void onChange() {
            // Same as barListener, but the second bar feeds appBarModel.size.
            int progress = secondSeekBar.getProgress();
            if (appBarModel != null) {
                ObservableInt size = appBarModel.size;
                if (size != null) {
                    size.set(progress);
                }
            }
        }
    };

    // state
    public long dirtyFlags = -1L;

    // constructor
    public ColorPickerBinding2(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, VIEW_IDS));
    }

    private ColorPickerBinding2(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 13 (color_bg) and slot 12 (color_widget) go to the superclass as LinearLayouts, and
        // slot 1 goes as backButton; this class keeps slots 0 and 2 to 8.
        super(bindingComponent, view, 4, (AppBarLayout) bindings[9], (ImageButton) bindings[1], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (Toolbar) bindings[10], (TextView) bindings[11]);
        // Each setTag(null) clears the tag the view carried for mapBindings. The root is then
        // tagged with this binding under R.id.dataBinding.
        backButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[2];
        frameLayout.setTag(null);
        this.firstSeekBar = (AppCompatSeekBar) bindings[3];
        firstSeekBar.setTag(null);
        this.secondSeekBar = (AppCompatSeekBar) bindings[4];
        secondSeekBar.setTag(null);
        this.firstDivider = (View) bindings[5];
        firstDivider.setTag(null);
        this.secondDivider = (View) bindings[6];
        secondDivider.setTag(null);
        this.firstButton = (Button) bindings[7];
        firstButton.setTag(null);
        this.secondButton = (Button) bindings[8];
        secondButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Runs after every view field is assigned. It replaces the initial -1 in dirtyFlags with
        // just 0x20, which every mask in f() includes, so the first pass updates all views and
        // installs the seek bar listeners.
        m();
    }
    // state methods
    @Override
    public void m() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        v();
    }
    @Override
    public boolean j() {
        synchronized (this) {
            // Reports true while any bit is pending. Because f() clears the field before it reads
            // the model, a bit set by a callback during a pass still counts here.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 25 is accepted; any other id leaves state untouched and returns false.
        // The model itself is not registered here. Its observable fields are registered in f(),
        // where bit 0x10 makes every mask match.
        if (25 == variableId) {
            this.appBarModel = (AppearanceViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(25);
            v();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the registration slots used in f(): 0 backgroundDrawable, 1 size, 2
        // opacity, 3 widgetDrawable. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return localBackgroundDrawable((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return localOpacity((ObservableInt) object, fieldId);
            case 2 :
                return localBrightness((ObservableInt) object, fieldId);
            case 3 :
                return localWidgetDrawable((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }

    @Override
    public void f() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int sizeValue = 0;
        int opacityValue = 0;
        AppearanceViewModel appBarModel = this.appBarModel;
        Drawable localBackgroundDrawable = null;
        ObservableInt size = null;
        ObservableInt opacity = null;
        ObservableField<Drawable> widgetDrawable0 = null;
        r.b.j.a backgroundAction = null;
        ObservableField<Drawable> localBackgroundDrawable0 = null;
        r.b.j.a themeAction = null;
        r.b.j.a resetAction = null;
        Drawable widgetDrawable = null;

        // 0x3f is the union of all six bits. Each inner mask is one field bit plus 0x10 and 0x20.
        // For example, after setVariable sets 0x10, all five inner tests pass and every field is
        // reread.
        if (((dirtyFlags & 0x3fL) != 0)) {


            if (((dirtyFlags & 0x31L) != 0)) {

                    if (appBarModel != null) {
                        // read appBarModel.backgroundDrawable
                        localBackgroundDrawable0 = appBarModel.backgroundDrawable;
                    }
                    // Called even when the field is null, which drops any listener left in slot 0
                    // by an earlier model; slots 1 to 3 below work the same way.
                    updateRegistration(0, localBackgroundDrawable0);
                    if (localBackgroundDrawable0 != null) {    // read appBarModel.backgroundDrawable.value
                        localBackgroundDrawable = (Drawable) localBackgroundDrawable0.get();
                    }
            }
            // The three actions are plain fields, not observables, so they are reread only when
            // the model is replaced or everything is invalidated.
            if (((dirtyFlags & 0x30L) != 0)) {

                    if (appBarModel != null) {
                        // read appBarModel.resetAction
                        resetAction = appBarModel.resetAction;
                        // read appBarModel.backgroundAction
                        backgroundAction = appBarModel.backgroundAction;
                        // read appBarModel.themeAction
                        themeAction = appBarModel.themeAction;
                    }
            }
            if (((dirtyFlags & 0x32L) != 0)) {

                    if (appBarModel != null) {
                        // read appBarModel.size
                        size = appBarModel.size;
                    }
                    updateRegistration(1, size);
                    if (size != null) {    // read appBarModel.size.value
                        sizeValue = size.get();
                    }
            }
            if (((dirtyFlags & 0x34L) != 0)) {

                    if (appBarModel != null) {
                        // read appBarModel.opacity
                        opacity = appBarModel.opacity;
                    }
                    updateRegistration(2, opacity);
                    if (opacity != null) {    // read appBarModel.opacity.value
                        opacityValue = opacity.get();
                    }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (appBarModel != null) {
                        // read appBarModel.widgetDrawable
                        widgetDrawable0 = appBarModel.widgetDrawable;
                    }
                    updateRegistration(3, widgetDrawable0);
                    if (widgetDrawable0 != null) {    // read appBarModel.widgetDrawable.value
                        widgetDrawable = (Drawable) widgetDrawable0.get();
                    }
            }
        }
        // With a null model all three actions stay null and are passed to setOnClick as null.
        if ((dirtyFlags & 0x30L) != 0) {
            AppExtensionsKt.setOnClick(this.backButton, themeAction);
            AppExtensionsKt.setOnClick(this.firstButton, resetAction);
            AppExtensionsKt.setOnClick(this.secondButton, backgroundAction);
        }
        // frameLayout and secondDivider share the background drawable. A null model or field
        // passes null to setBackground.
        if ((dirtyFlags & 0x31L) != 0) {
            this.frameLayout.setBackground(localBackgroundDrawable);
            this.secondDivider.setBackground(localBackgroundDrawable);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            SeekBar bar = this.firstSeekBar;
            // Skips setProgress when the bar already shows the value. Trace: if barListener copies
            // a progress of 40 into opacity, slot 2's callback sets 0x4, and the next f() finds
            // the bar already at 40 and leaves it alone.
            if (opacityValue != bar.getProgress()) {
                bar.setProgress(opacityValue);
            }
        }
        // Only the invalidate-all bit reinstalls the listeners. Replacing the model (0x10) keeps
        // the listeners installed on the first pass.
        if ((dirtyFlags & 0x20L) != 0) {
            BindingAdapters.setSeekBarListener(this.firstSeekBar, null, null, null, this.barListener);
            BindingAdapters.setSeekBarListener(this.secondSeekBar, null, null, null, this.alphaListener);
        }
        // Same guard for the second bar and size. With no model, sizeValue stays 0 and the bar is
        // moved to 0.
        if ((dirtyFlags & 0x32L) != 0) {
            SeekBar bar = this.secondSeekBar;
            if (sizeValue != bar.getProgress()) {
                bar.setProgress(sizeValue);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.firstDivider.setBackground(widgetDrawable);
        }
    }

    /**
     * Handles slot 2, which f() registers on appBarModel.opacity, so it marks bit 0x4, the bit
     * that repositions firstSeekBar. Only fieldId 0 sets the bit; other property ids return false.
     */
    private boolean localBrightness(ObservableInt localBrightness, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, which is registered on appBarModel.size, and marks bit 0x2, the bit that f()
     * ties to secondSeekBar.
     */
    private boolean localOpacity(ObservableInt localOpacity, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the background drawable; marking 0x1 refreshes frameLayout and secondDivider on the
     * next pass.
     */
    private boolean localBackgroundDrawable(ObservableField<Drawable> localBackgroundDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the widget drawable; marking 0x8 refreshes firstDivider on the next pass.
     */
    private boolean localWidgetDrawable(ObservableField<Drawable> localWidgetDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): appBarModel.backgroundDrawable
        flag 1 (0x2L): appBarModel.size
        flag 2 (0x4L): appBarModel.opacity
        flag 3 (0x8L): appBarModel.widgetDrawable
        flag 4 (0x10L): appBarModel
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
