package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import o.j.d;
import o.j.e;

/**
 * Stand-in for the mapper of the data-binding adapters library (not served here). That library
 * ships no layouts, so it binds none of the ids it is asked about.
 */
public class DataBinderMapperImpl extends d {
    @Override
    public ViewDataBinding b(e bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding c(e bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
