/*
 * Opens the app the way a launcher does and saves a picture of its first screen. The launcher
 * intent's component is resolved to a class, which Robolectric builds and brings to resumed. The
 * main looper is idled so posted work runs. The decor view is then drawn into a bitmap and written
 * out as PNG.
 */
package space.garrarex.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric as the host opens the app the way a launcher does (App from the manifest,
 * the launcher intent's activity) and the screen it shows is written to the PNG file named by the
 * system property "screen" (screen.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded by name because only the manifest says which activity the launcher
        // starts.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        View screen = Robolectric.buildActivity(activity.asSubclass(android.app.Activity.class), intent)
                .setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        // The bitmap takes the decor view's laid-out size; native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
