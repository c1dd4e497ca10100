package t.o.b;

/** Stands for kotlin.jvm.functions.Function0 under its short name; invoke() keeps its real name. */
public interface a<R> extends kotlin.jvm.functions.Function0<R> {
}
