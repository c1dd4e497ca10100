/*
 * Wraps each observer in an EventObserver with its own pending flag, which filters LiveData's
 * usual replay of the last value: setValue raises every flag, and a wrapper passes a value on only
 * while its flag is up. The undelivered flag lets an observer that registers after setValue, but
 * before anyone has consumed the value, still receive it. As with MutableLiveData, setValue and
 * its aliases must be called on the main thread.
 */
package app.base.events;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A LiveData for one-off events: each value set is delivered once to each observer that is there
 * when it is set, and a value nobody has taken yet goes to the first observer that comes. An
 * observer that comes again (a new view, a new dialog) is not handed an event it has seen.
 * Events without a payload are sent with null.
 */
public class LiveEvent<T> extends MutableLiveData<T> {

    private final List<EventObserver> observers = new ArrayList<>();
    // A value was set that no observer has taken yet.
    private boolean undelivered;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // A new observer starts pending only if the current value has not reached anyone yet, so a
        // value already consumed is not replayed to it.
        EventObserver wrapper = new EventObserver(observer, undelivered);
        observers.add(wrapper);
        super.observe(owner, wrapper);
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        EventObserver wrapper = new EventObserver(observer, undelivered);
        observers.add(wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        for (EventObserver wrapper : new ArrayList<>(observers)) {
            // Matching the wrapper itself matters: LiveData removes the observer of a destroyed
            // owner by passing the wrapper, and that wrapper must also leave the list.
            if (wrapper == observer || wrapper.observer == observer) {
                observers.remove(wrapper);
                super.removeObserver(wrapper);
            }
        }
    }

    @Override
    public void setValue(T value) {
        // The flags are raised before super.setValue, because that call dispatches to active
        // observers at once.
        undelivered = true;
        for (EventObserver wrapper : observers) {
            wrapper.pending = true;
        }
        super.setValue(value);
    }

    /** Same as setValue. */
    public void post(T value) {
        setValue(value);
    }

    /** Same as setValue. */
    public void emit(T value) {
        setValue(value);
    }

    /** Same as setValue. */
    public void h(T value) {
        setValue(value);
    }

    /** Same as observe. */
    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    private final class EventObserver implements Observer<T> {
        final Observer<? super T> observer;
        boolean pending;

        EventObserver(Observer<? super T> observer, boolean pending) {
            this.observer = observer;
            this.pending = pending;
        }

        @Override
        public void onChanged(T value) {
            if (pending) {
                pending = false;
                // The first observer to take the value ends the handover to newcomers, even while
                // other registered observers are still pending.
                undelivered = false;
                observer.onChanged(value);
            }
        }
    }
}
