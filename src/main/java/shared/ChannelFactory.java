/*
 * Builds the high-importance notification channel "admin_channel" and adds its description,
 * lights, magenta light colour and vibration in separate calls on one instance. Each apply method
 * only changes the object, so they count only when called before the channel is registered with
 * NotificationManager.
 */
package shared;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The push notifications' channel "admin_channel" (API 26+), built and then set up step by step.
 */
public final class ChannelFactory {
    public static NotificationChannel create() {
        return new NotificationChannel("admin_channel", "Admin notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription("Messages from the app's admin");
    }

    public static void applyLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void applyLightColor(NotificationChannel channel) {
        // Has a visible effect only when applyLights has enabled the lights.
        channel.setLightColor(Color.MAGENTA);
    }

    public static void applyVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
}
