package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableField (not served here): holds one value and
 * tells its callbacks (property id 0) when set() replaces it with another object.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    /**
     * Unlike the library class, this one is not Serializable and has no constructor taking
     * dependency observables.
     */
    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
