/*
 * Broadcast receiver that starts the floating-button service again when it gets one custom action.
 */
package space.garrarex.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import space.garrarex.app.service.FloatingService;

/**
 * Starts FloatingService again when it broadcasts RESTART as the app's task is removed. The
 * service itself shows the button only while floating is on.
 */
public final class AutoStartReceiver extends BroadcastReceiver {
    /**
     * Sender and receiver must use this exact action string.
     */
    public static final String RESTART = "space.garrarex.app.AutoStartReceiver.RESTART";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; calling equals on the constant also copes with an intent
        // that has no action.
        if (RESTART.equals(intent.getAction())) {
            context.startService(new Intent(context, FloatingService.class));
        }
    }
}
