package t.o.b;

/** Stands for kotlin.jvm.functions.Function2, whose invoke(P1, P2) the app's code names e(Object, Object). */
public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {

    Object e(Object first, Object second);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P1 first, P2 second) {
        return (R) e(first, second);
    }
}
