package r.b.j;

/** Stands for io.reactivex.functions.Consumer, whose accept(T) the app's code names a(T). */
public interface c<T> extends io.reactivex.functions.Consumer<T> {

    void a(T value);

    @Override
    default void accept(T value) {
        a(value);
    }
}
