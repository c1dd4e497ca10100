/*
 * Gives callers a ready one-argument Kotlin function value that swallows errors; the two shared
 * instances differ only in kind and behave the same.
 */
package app;

/**
 * Both kinds take a Throwable and drop it, returning null. Callers use these to discard errors.
 */
public final class IgnoreErrorFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IgnoreErrorFunction FIRST_KIND = new IgnoreErrorFunction(0);
    public static final IgnoreErrorFunction SECOND_KIND = new IgnoreErrorFunction(1);
    public final int kind;

    public IgnoreErrorFunction(int kind) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Kinds other than 0 and 1 throw NullPointerException.
                throw null;
            }
            // A non-Throwable argument fails here with ClassCastException.
            Throwable error = (Throwable) obj;
            t.o.c.g.f(error, "it");
            return null;
        }
        Throwable error = (Throwable) obj;
        t.o.c.g.f(error, "it");
        return null;
    }
}
