package t.o.c;

/** Stands for kotlin.jvm.internal.Lambda, the base of the app's hand-written function classes. */
public abstract class h<R> extends kotlin.jvm.internal.Lambda<R> {

    public h(int arity) {
        super(arity);
    }
}
