/*
 * Binds a color-picker card layout to a ColorPickerViewModel: the title text follows the model's
 * titleLiveData, and the image button runs the model's clearAction. setVariable and title changes
 * set bits in mDirtyFlags and request a rebind. executeBindings then consumes those bits and
 * refreshes only the views they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;

import space.garrarex.app.R;

import app.AppExtensionsKt;
import app.garrarex.ui.colorpicker.ColorPickerViewModel;

public class ColorPickerBinding extends ColorPickerBaseBinding {
  /**
   * Ids without binding tags go to slots 3–5 of the six-slot array that mapBindings fills. The
   * constructor casts exactly those slots to the picker, slider and button, so the numbers must
   * stay in step.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Bits: 0x1 title data changed, 0x2 viewModel replaced, 0x4 full rebind. The -1 start value is
   * replaced by 0x4 when the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public final CardView cardView;
  public final TextView titleText;
  public final ImageButton imageButton;

  static {
    VIEW_IDS.put(R.id.color_picker_view, 3);
    VIEW_IDS.put(R.id.v_lightness_slider, 4);
    VIEW_IDS.put(R.id.set_color, 5);
  }

  public ColorPickerBinding(o.j.e bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private ColorPickerBinding(o.j.e bindingComponent, View root, Object[] objects) {
    // localFieldCount 1 gives one observed slot, id 0, which updateRegistration and onFieldChange
    // both use for titleLiveData.
    super(bindingComponent, root, 1, (ColorPickerView) objects[3], (Button) objects[5], (LightnessSlider) objects[4]);
    this.cardView = (CardView) objects[0];
    this.cardView.setTag(null);
    this.titleText = (TextView) objects[1];
    this.titleText.setTag(null);
    this.imageButton = (ImageButton) objects[2];
    this.imageButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 25 is the only variable id accepted; any other id returns false and changes nothing.
    if (25 == variableId) {
      this.mViewModel = (ColorPickerViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(25);
      requestRebind();
    }
    else  {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return viewModelTitleLiveDataOnProperty((o.j.l) object, fieldId);
    }
    return false;
  }
  private boolean viewModelTitleLiveDataOnProperty(o.j.l ViewModelTitleLiveData,
    int fieldId) {
    // Only property id 0 of the title data counts as a change; any other id returns false without
    // dirtying the binding.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshotting and clearing under the same lock the callbacks use means a change that
      // arrives during this pass sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelTitleLiveDataValue = null;
    ColorPickerViewModel viewModel = mViewModel;
    r.b.j.a viewModelClearAction = null;
    o.j.l viewModelTitleLiveData = null;

    if ((dirtyFlags & 0x7L) != 0) {

      // Example: a title change sets only 0x1, so the 0x7 check passes and the title is reread,
      // but 0x6 fails and the click handler is not reset.
      if (((dirtyFlags & 0x6L) != 0) && (viewModel != null)) {
        // read viewModel.clearAction
        viewModelClearAction = viewModel.clearAction;
      }

      if (viewModel != null) {
        // read viewModel.titleLiveData
        viewModelTitleLiveData = viewModel.titleLiveData;
      }
      // Registering even a null value keeps slot 0 on the current model's data, so a replaced
      // model's old title no longer marks this binding dirty.
      updateRegistration(0, viewModelTitleLiveData);

      if (viewModelTitleLiveData != null) {
        // read viewModel.titleLiveData value
        viewModelTitleLiveDataValue = (String) viewModelTitleLiveData.e;
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The value passed is null when viewModel or titleLiveData is null.
      o.g.b.c.T(this.titleText, viewModelTitleLiveDataValue);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      AppExtensionsKt.setOnClick(this.imageButton, viewModelClearAction);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning replaces any pending bits rather than adding to them; 0x4 lies in both the 0x7
      // and 0x6 masks, so every view is still refreshed.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
