package t.k;

/** Stands for kotlin.collections.CollectionsKt under its short name; each member hands on to the real one. */
public final class b_2 {

    private b_2() {
    }

    /** throwIndexOverflow */
    public static void b() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
