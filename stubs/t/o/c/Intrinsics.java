package t.o.c;

/**
 * Stands for kotlin.jvm.internal.Intrinsics under the short names the app's Java code calls it by;
 * each member hands on to the real one.
 */
public class Intrinsics {
    /** checkNotNullParameter */
    public static void e(Object value, String name) {
        // A thrown exception's trace starts at this stub's frame, not at the caller's as with
        // direct calls.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** The other parameter check; same as {@link #e}. */
    public static void f(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /** throwUninitializedPropertyAccessException */
    public static void j(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
