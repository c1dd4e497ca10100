package p.d.a.a.a;

import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stands for the shrinker's merged static class p.d.a.a.a.i, for the two members the RxJava copies
 * in r/ call; each hands on to the real one. The app's own callers of its other members are
 * pointed at the real APIs instead (see obfuscation-map §9a).
 */
public final class i {

    private i() {
    }

    /** RxJavaPlugins.onError */
    public static void A(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    /** RxJavaPlugins.init*Scheduler (all four are the same while no hook is set). */
    @SuppressWarnings("unchecked")
    public static r.b.f b(Callable scheduler) {
        return (r.b.f) RxJavaPlugins.initIoScheduler(scheduler);
    }

    /** dagger.internal.Preconditions.checkNotNull(reference, template, arg) (screens helper). */
    public static <T> T c(T reference, String errorMessageTemplate, Object errorMessageArg) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessageTemplate, errorMessageArg);
    }

    /**
     * The obsez file chooser's FileUtil.getStoragePath(context, removable) (screens helper): the
     * primary external storage, or the first removable volume's folder (null when there is none).
     */
    public static String q(android.content.Context context, boolean removable) {
        if (!removable) {
            return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        android.os.storage.StorageManager storage = context.getSystemService(android.os.storage.StorageManager.class);
        for (android.os.storage.StorageVolume volume : storage.getStorageVolumes()) {
            if (volume.isRemovable() && volume.getDirectory() != null) {
                return volume.getDirectory().getAbsolutePath();
            }
        }
        return null;
    }

    /** kotlin.comparisons compareValues(a, b) for two longs (billing helper). */
    public static int f(long a, long b) {
        return Long.compare(a, b);
    }

    /** kotlin.text.StringsKt.replace$default(text, old, new, ignoreCase, mask) (billing helper). */
    public static String E(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        // The mask is ignored here; in Kotlin's replace$default, a set bit 8 in the mask makes
        // ignoreCase false whatever value is passed.
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
