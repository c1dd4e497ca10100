package t.o.b;

/** Stands for kotlin.jvm.functions.Function1, whose invoke(P) the app's code names i(Object). */
public interface l<P, R> extends kotlin.jvm.functions.Function1<P, R> {

    Object i(Object value);

    @Override
    @SuppressWarnings("unchecked")
    default R invoke(P value) {
        return (R) i(value);
    }
}
