/*
 * Shows or hides a marker layout from a BooleanModel. setVariable registers the model in slot 0
 * and sets bit 0x1, and property changes set the same bit through onFieldChange. f() clears the
 * bits and passes the model's value to setVisible on the root layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.AppExtensionsKt;
import lib.observable.BindingComponent;
import lib.observable.BooleanModel;
import space.garrarex.app.R;

public class MarkerBinding extends MarkerBaseBinding {

    /**
     * Gives the two markers slots 1 and 2 of the 3-entry binding array; slot 0 is the tagged root
     * LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.marker_top_start, 1);
        VIEW_IDS.put(R.id.marker_top_end, 2);
    }

    // views
    @NonNull
    public final LinearLayout markerLayout;
    // state
    public long dirtyFlags = -1L;

    // constructor
    public MarkerBinding(@Nullable BindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private MarkerBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 (marker_top_end) goes first and slot 1 second, matching the superclass parameter
        // order. Only one observable slot is used.
        super(bindingComponent, view, 1, (View) bindings[2]
            , (View) bindings[1]
        );
        this.markerLayout = (LinearLayout) bindings[0];
        markerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Narrows dirtyFlags from -1 to the invalidate-all bit 0x2, which the mask 0x3 in f()
        // covers.
        m();
    }
    // state methods
    @Override
    public void m() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Only id 9 is accepted. A null model still goes through updateRegistration, which drops
        // the old listener, and still sets 0x1.
        if (9 == variableId) {
            BooleanModel booleanModel = (BooleanModel) variable;
            updateRegistration(0, booleanModel);
            this.booleanModel = booleanModel;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            v();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return localBooleanModel((BooleanModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BooleanModel booleanModel = this.booleanModel;
        boolean booleanModelValue = false;
        // 0x3 covers the model bit and invalidate-all. With no model, booleanModelValue stays
        // false, so false reaches setVisible on the first pass.
        long changed = dirtyFlags & 0x3L;
        if (changed != 0 && booleanModel != null) {
            // read booleanModel.value
            booleanModelValue = booleanModel.value;
        }
        if (changed != 0) {
            AppExtensionsKt.setVisible(this.markerLayout, booleanModelValue);
        }
    }

    private boolean localBooleanModel(BooleanModel localBooleanModel, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the model dirty; other property ids return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): booleanModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
