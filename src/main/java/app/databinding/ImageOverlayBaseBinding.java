/*
 * Abstract base for overlay bindings. It keeps the frame and close button views plus four nullable
 * variables, which a subclass such as FadeOverlayBinding assigns in setVariable and reads in f().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.observable.AlphaState;
import lib.observable.BooleanModel;
import lib.observable.ProgressModel;

public abstract class ImageOverlayBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout frameView;
    @NonNull
    public final ImageButton closeButton;
    // variables
    @Nullable
    public View.OnTouchListener touchListener;
    @Nullable
    public AlphaState alphaModel;
    @Nullable
    public ProgressModel progressModel;
    @Nullable
    public BooleanModel fadeSpec;

    // constructor
    public ImageOverlayBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
        , @NonNull FrameLayout frameView
        , @NonNull ImageButton closeButton
    ) {
        // localFieldCount is the number of observable slots the subclass registers;
        // FadeOverlayBinding passes 3.
        super(bindingComponent, view, localFieldCount);
        this.frameView = frameView;
        this.closeButton = closeButton;
    }
}
