package x.a;

import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Field;

import permissions.dispatcher.PermissionUtils;

/**
 * Stands for permissions.dispatcher.PermissionUtils under its shrunk name: {@link #a} is that
 * class's table of the SDK level each permission was introduced in, read from it.
 */
public final class a {
    @SuppressWarnings("unchecked")
    public static final SimpleArrayMap<String, Integer> a = minSdkPermissions();

    private a() {
    }

    @SuppressWarnings("unchecked")
    private static SimpleArrayMap<String, Integer> minSdkPermissions() {
        try {
            Field field = PermissionUtils.class.getDeclaredField("MIN_SDK_PERMISSIONS");
            field.setAccessible(true);
            return (SimpleArrayMap<String, Integer>) field.get(null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails class initialization, which shows up as
            // ExceptionInInitializerError on first use.
            throw new IllegalStateException(e);
        }
    }
}
