/*
 * Abstract base that holds a nullable BooleanModel for a marker binding. Its constructor accepts
 * the two top marker views but passes only the component, root view and local field count upward.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lib.observable.BooleanModel;

public abstract class MarkerBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    public BooleanModel booleanModel;

    // constructor
    public MarkerBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
       , @NonNull View markerTopEnd
       , @NonNull View markerTopStart
    ) {
        super(bindingComponent, view, localFieldCount);
    }
}
