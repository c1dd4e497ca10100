/*
 * Abstract base for the color-picker binding. It holds the ColorPickerViewModel that subclasses
 * read. Its constructor forwards only bindingComponent, root and localFieldCount to
 * ViewDataBinding and does not keep the picker, button or slider arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;

import app.garrarex.ui.colorpicker.ColorPickerViewModel;

public abstract class ColorPickerBaseBinding extends ViewDataBinding {
  public ColorPickerViewModel mViewModel;

  public ColorPickerBaseBinding(Object bindingComponent,
    View root,
    int localFieldCount,
    ColorPickerView colorPickerView,
    Button setColor,
    LightnessSlider lightnessSlider

  ) {
    super(bindingComponent, root, localFieldCount);
  }
}
