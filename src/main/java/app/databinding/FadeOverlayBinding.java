/*
 * Drives an overlay from four bindable variables: the frame's fade, the close button's size and
 * touch handling, and the content's alpha. setVariable stores each variable and sets its dirty
 * bit. It also registers the three observable variables in slots 0 to 2, so later property changes
 * reach the same bits through onFieldChange. f() snapshots and clears the bits, then applies only
 * the views whose bit or the invalidate-all bit 0x10 is set.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.observable.AlphaState;
import lib.observable.BindingComponent;
import lib.observable.BooleanModel;
import lib.observable.ProgressModel;
import space.garrarex.app.R;

public class FadeOverlayBinding extends ImageOverlayBaseBinding {

    // views
    @NonNull
    public final LinearLayout contentLayout;
    // state
    public long dirtyFlags = -1L;

    // constructor
    public FadeOverlayBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        // No id map is passed, so all three slots come from tagged views: slot 0 is the frame,
        // slot 1 the content layout and slot 2 the close button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private FadeOverlayBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (FrameLayout) bindings[0]
            , (ImageButton) bindings[2]
        );
        this.frameView.setTag(null);
        this.closeButton.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with only 0x10, which every mask in f() includes, so the first
        // pass applies every view using whatever variables are set by then.
        m();
    }
    // state methods
    @Override
    public void m() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        v();
    }
    @Override
    public boolean j() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 16, 4, 5 and 6 map to the touch listener and the alpha, progress and fade variables;
        // any other id returns false. The touch listener is not observable, so it alone skips
        // updateRegistration.
        if (16 == variableId) {
            this.touchListener = (View.OnTouchListener) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(16);
            v();
        } else if (4 == variableId) {
            AlphaState alphaModel = (AlphaState) variable;
            // Registration moves slot 0 to the new object before the field is assigned. Passing
            // null drops the previous object's listener.
            updateRegistration(0, alphaModel);
            this.alphaModel = alphaModel;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            v();
        } else if (5 == variableId) {
            ProgressModel progressModel = (ProgressModel) variable;
            updateRegistration(1, progressModel);
            this.progressModel = progressModel;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            v();
        } else if (6 == variableId) {
            BooleanModel fadeSpec = (BooleanModel) variable;
            updateRegistration(2, fadeSpec);
            this.fadeSpec = fadeSpec;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            v();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the registrations made in setVariable; ids outside 0 to 2 return false.
        switch (localFieldId) {
            case 0 :
                return localAlphaModel((AlphaState) object, fieldId);
            case 1 :
                return localProgressModel((ProgressModel) object, fieldId);
            case 2 :
                return localFadeSpec((BooleanModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void f() {
        long dirtyFlags;
        // Cleared under the lock, so a change arriving during this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnTouchListener touchListener = this.touchListener;
        AlphaState alphaModel = this.alphaModel;
        ProgressModel progressModel = this.progressModel;
        BooleanModel fadeSpec = this.fadeSpec;
        float alphaModel_value = 0.0f;
        int progressModel_value = 0;
        boolean fadeSpec_value = false;

        if (((dirtyFlags & 0x11L) != 0)) {


                if (alphaModel != null) {
                    // read alphaModel.value
                    alphaModel_value = alphaModel.value;
                }
        }
        if (((dirtyFlags & 0x12L) != 0)) {


                if (progressModel != null) {
                    // read progressModel.value
                    progressModel_value = progressModel.value;
                }
        }
        if (((dirtyFlags & 0x14L) != 0)) {


                if (fadeSpec != null) {
                    // read fadeSpec.value
                    fadeSpec_value = fadeSpec.value;
                }
        }
        // With fadeSpec unset the value stays false, so the first pass after construction takes
        // the fade-out branch. Both branches first cancel any view Animation, then animate alpha
        // linearly over 500 ms.
        if ((dirtyFlags & 0x14L) != 0) {
            // fade the frame in or out over 500 ms
            View view = this.frameView;
            ViewPropertyAnimator animator;
            if (fadeSpec_value) {
                Animation animation = view.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
                animator = view.animate();
                if (animator != null) {
                    animator.alpha(1.0F);
                    animator.setDuration(500L);
                    animator.setInterpolator(new LinearInterpolator());
                    // The fade-in runs VisibilityRunnable with 0 before alpha starts rising.
                    animator.withStartAction(new VisibilityRunnable(0, view));
                    animator.start();
                }
            } else {
                Animation animation = view.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
                animator = view.animate();
                if (animator != null) {
                    animator.alpha(0.0F);
                    animator.setDuration(500L);
                    animator.setInterpolator(new LinearInterpolator());
                    // The fade-out runs VisibilityRunnable with 1 only when alpha reaches 0. An
                    // end action is not run if the animator is cancelled part way.
                    animator.withEndAction(new VisibilityRunnable(1, view));
                    animator.start();
                }
            }
        }
        // 0x18 is the listener bit plus invalidate-all. A null listener is passed straight to
        // setOnTouchListener, which clears it.
        if ((dirtyFlags & 0x18L) != 0) {
            View view = this.closeButton;
            view.setOnTouchListener(touchListener);
        }
        // progressModel.value sets both width and height in pixels: 48 makes the close button a 48
        // by 48 square, and a missing model gives 0 by 0. The params are edited in place and
        // reassigned with setLayoutParams so the view lays out again.
        if ((dirtyFlags & 0x12L) != 0) {
            View view = this.closeButton;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = progressModel_value;
            layoutParams.width = progressModel_value;
            view.setLayoutParams(layoutParams);
        }
        // View.setAlpha exists from API 11. A missing alphaModel leaves 0.0, which makes the
        // content fully transparent.
        if ((dirtyFlags & 0x11L) != 0 && getBuildSdkInt() >= 11) {
            this.contentLayout.setAlpha(alphaModel_value);
        }
    }

    /**
     * Like the other two handlers, it reacts only to fieldId 0 and returns false for any other
     * property id, which leaves the bit unset.
     */
    private boolean localAlphaModel(AlphaState localAlphaModel, int fieldId) {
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

    private boolean localProgressModel(ProgressModel localProgressModel, int fieldId) {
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

    private boolean localFadeSpec(BooleanModel localFadeSpec, int fieldId) {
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
    /* flag mapping
        flag 0 (0x1L): alphaModel
        flag 1 (0x2L): progressModel
        flag 2 (0x4L): fadeSpec
        flag 3 (0x8L): touchListener
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
