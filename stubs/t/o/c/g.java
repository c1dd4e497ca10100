package t.o.c;

/** Stands for kotlin.jvm.internal.Intrinsics under another short name: see {@link Intrinsics}. */
public final class g extends Intrinsics {
}
