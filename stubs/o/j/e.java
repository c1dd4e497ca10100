package o.j;

import androidx.databinding.DataBindingComponent;

import lib.observable.BindingComponent;

/**
 * o.j.e: the shrunk name of androidx.databinding.DataBindingComponent, which the bindings'
 * constructors and the mapper take under it. It extends lib.observable.BindingComponent, the same
 * interface under the invented name other bindings' constructors take, so the mapper hands one
 * component to all of them.
 */
public interface e extends DataBindingComponent, BindingComponent {
}
