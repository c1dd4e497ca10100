package o.n;

/** Stands for androidx.lifecycle.Observer, whose onChanged(T) the app's code names a(T). */
public interface Observer<T> extends androidx.lifecycle.Observer<T> {

    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
