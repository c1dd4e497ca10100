package p.d.a.a.a;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Stands in for the obsez file chooser's file-filter factory (ExtFileFilter) under its shrunk name:
 * a(dirOnly, allowHidden, extensions...) accepts folders, and files ending in one of the
 * extensions (any file when none is given) unless dirOnly; hidden entries only with allowHidden.
 */
public final class l {

    private l() {
    }

    public static FileFilter a(final boolean dirOnly, final boolean allowHidden, final String... extensions) {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (!allowHidden && file.isHidden()) {
                    return false;
                }
                if (file.isDirectory()) {
                    return true;
                }
                if (dirOnly) {
                    return false;
                }
                if (extensions == null || extensions.length == 0) {
                    return true;
                }
                String name = file.getName().toLowerCase(Locale.ROOT);
                for (String extension : extensions) {
                    if (name.endsWith("." + extension.toLowerCase(Locale.ROOT))) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
