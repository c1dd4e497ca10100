package o.j;

import androidx.databinding.Observable;

/**
 * o.j.i: the shrunk name of androidx.databinding.Observable; i.a is its OnPropertyChangedCallback,
 * whose onPropertyChanged(sender, id) callers override as d(sender, id). The senders are the
 * o.j observables (k, l, n_2), which implement this interface.
 */
public interface i extends Observable {

    abstract class a extends Observable.OnPropertyChangedCallback {
        public abstract void d(i sender, int propertyId);

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            d((i) sender, propertyId);
        }
    }
}
