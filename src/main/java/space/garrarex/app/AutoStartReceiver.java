package space.garrarex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import space.garrarex.app.service.FloatingService;

/**
 * Starts FloatingService again when it broadcasts RESTART as the app's task is removed, and when
 * the device has booted. The service itself shows the button only while floating is on.
 */
public final class AutoStartReceiver extends BroadcastReceiver {
    public static final String RESTART = "space.garrarex.app.AutoStartReceiver.RESTART";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (RESTART.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            context.startService(new Intent(context, FloatingService.class));
        }
    }
}
