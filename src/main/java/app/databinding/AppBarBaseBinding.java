/*
 * Abstract ViewDataBinding base that holds a nullable CategoriesPresenter in itemViewModel for
 * subclasses to bind. Its constructor accepts the app bar, content list, toolbar and title views,
 * but hands only the component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.categories.CategoriesPresenter;

public abstract class AppBarBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    public CategoriesPresenter itemViewModel;

    // constructor
    public AppBarBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
       , @NonNull AppBarLayout appbar
       , @NonNull RecyclerView content
       , @NonNull Toolbar toolbar
       , @NonNull TextView toolbarTitle
    ) {
        super(bindingComponent, view, localFieldCount);
    }
}
