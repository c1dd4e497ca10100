package lib.observable;

import androidx.databinding.DataBindingComponent;

/**
 * lib.observable.BindingComponent: androidx.databinding.DataBindingComponent under an invented
 * name, as some bindings' constructors take it (o.j.e, the mapper's name for it, extends this).
 */
public interface BindingComponent extends DataBindingComponent {
}
