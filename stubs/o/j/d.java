package o.j;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * o.j.d: androidx.databinding.DataBinderMapper under its shrunk names, as the app's
 * DataBinderMapperImpl overrides it: a() = collectDependencies(), b(..View..) and c(..View[]..) =
 * getDataBinder(...). The component handed on is an o.j.e (or null, the default).
 */
public abstract class d extends DataBinderMapper {
    public List<d> a() {
        return Collections.emptyList();
    }

    public abstract ViewDataBinding b(e bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding c(e bindingComponent, View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return b((e) bindingComponent, view, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return c((e) bindingComponent, views, layoutId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(a());
    }
}
