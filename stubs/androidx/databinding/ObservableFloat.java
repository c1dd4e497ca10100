package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's ObservableFloat (not served here): holds one float and
 * tells its callbacks (property id 0) when set() changes it.
 */
public class ObservableFloat extends BaseObservable {
    private float mValue;

    /**
     * Unlike the library class, this one is neither Parcelable nor Serializable and has no
     * constructor taking dependency observables.
     */
    public ObservableFloat() {
    }

    public ObservableFloat(float value) {
        mValue = value;
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
