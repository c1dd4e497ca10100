package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.appearance.AppearanceViewModel;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract base. Of the views passed to the constructor, only backButton is kept as a field.
 * appBarModel holds the AppearanceViewModel.
 */
public abstract class AppBarBinding2 extends ViewDataBinding {

    public AppearanceViewModel appBarModel;
    public final ImageButton backButton;

    public AppBarBinding2(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, ImageButton backButton, LinearLayout actionsLayout,
            LinearLayout blowup, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
    }
}
