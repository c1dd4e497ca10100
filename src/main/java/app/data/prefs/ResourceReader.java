/*
 * Reads app resources through the held Context: colors through ContextCompat, strings through
 * getString with format arguments, and whole raw resources as text. readRawResource copies the
 * stream into a StringWriter through an 8192-char buffer and closes the reader on success or
 * failure. Any error is rethrown unchecked, so callers see the original IOException or lookup
 * error without a throws clause.
 */
package app.data.prefs;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Arrays;

import t.o.c.Intrinsics;

public final class ResourceReader {
    public final Context context;

    public final int getColor(int res) {
        return ContextCompat.getColor(this.context, res);
    }

    public final String getFormattedString(int res, Object... args) {
        Intrinsics.e(args, "args");
        // Arrays.copyOf gives getString a separate array holding the same format arguments.
        String string = this.context.getString(res, Arrays.copyOf(args, args.length));
        Intrinsics.d(string, "context.getString(res, *args)");
        return string;
    }

    public ResourceReader(Context context) {
        Intrinsics.e(context, "context");
        this.context = context;
    }

    public final String readRawResource(int raw) {
        try {
            // openRawResource throws Resources.NotFoundException for an unknown id, and the outer
            // catch rethrows it unchanged.
            InputStream openRawResource = this.context.getResources().openRawResource(raw);
            Intrinsics.d(openRawResource, "context.resources.openRawResource(raw)");
            // The reader decodes with the platform default charset, which is UTF-8 on Android.
            InputStreamReader inputStreamReader = new InputStreamReader(openRawResource);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String text;
            try {
                Intrinsics.e(bufferedReader, "$this$readText");
                StringWriter stringWriter = new StringWriter();
                Intrinsics.e(bufferedReader, "$this$copyTo");
                Intrinsics.e(stringWriter, "out");
                char[] buffer = new char[8192];
                // The loop ends only when read returns a negative count at end of stream; each
                // chunk of up to 8192 chars is appended in order.
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                text = stringWriter.toString();
                Intrinsics.d(text, "buffer.toString()");
            } catch (Throwable error) {
                // Closes the reader and keeps a close failure as suppressed
                try {
                    throw error;
                } finally {
                    try {
                        bufferedReader.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
            }
            // On the success path the reader is closed here, and a failure in close reaches the
            // outer catch.
            bufferedReader.close();
            return text;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw in front lets the method end without
            // returning a value.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable leaves
        // unchanged, whether checked or not.
        throw (T) thrown;
    }
}
