package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableInt (not served here): holds one int and
 * tells its callbacks (property id 0) when set() changes it.
 */
public class ObservableInt extends BaseObservable {
    private int mValue;

    /**
     * Unlike the library class, this one is neither Parcelable nor Serializable and has no
     * constructor taking dependency observables.
     */
    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
