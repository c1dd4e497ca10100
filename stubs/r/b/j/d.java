package r.b.j;

/** Stands for io.reactivex.functions.Function, whose apply(T) the app's code names a(Object). */
public interface d<T, R> extends io.reactivex.functions.Function<T, R> {

    Object a(Object value);

    @Override
    @SuppressWarnings("unchecked")
    default R apply(T value) {
        // The cast is unchecked, so a mismatched result fails later.
        return (R) a(value);
    }
}
