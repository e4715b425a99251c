/*
 * Turns each incoming push message into a system notification that opens HomeActivity when tapped.
 * onMessageReceived creates the notification channel on Android 8 and later, wraps the intent in a
 * one-shot PendingIntent, reads the title and text from the message's data map and posts the
 * notification under a random id. onDeletedMessages does nothing.
 */
package com.ixrolia.unicornwallpaper.utility;

import shared.ChannelFactory;
import shared.MessagePayload;
import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.ixrolia.unicornwallpaper.R;
import com.ixrolia.unicornwallpaper.activity.HomeActivity;

import java.util.Random;

public class MessagingService extends FirebaseMessagingService {
    @Override
    public final void onDeletedMessages() {
    }

    @Override
    public final void onMessageReceived(MessagePayload message) {
        Intent intent = new Intent(this, HomeActivity.class);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is between 0 and 2999 and serves as both the PendingIntent request code and the
        // notification id. If two messages draw the same value, the later notification replaces
        // the earlier one.
        int notificationId = new Random().nextInt(3000);
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = ChannelFactory.create();
            ChannelFactory.applyDescription(notificationChannel);
            ChannelFactory.applyLights(notificationChannel);
            ChannelFactory.applyLightColor(notificationChannel);
            ChannelFactory.applyVibration(notificationChannel);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // If HomeActivity is already in the task, the activities above it are finished rather than
        // a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE is required when targeting API 31+; FLAG_ONE_SHOT lets the intent fire
        // only once, so each notification gets its own, keyed by its id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap bitmapLargeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "admin_channel");
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        notificationBuilder.setLargeIcon(bitmapLargeIcon);
        // getOrDefault returns null when a key is missing, so that line of the notification stays
        // empty.
        notificationBuilder.setContentTitle(message.getData().getOrDefault("title", null));
        notificationBuilder.setContentText(message.getData().getOrDefault("message", null));
        // The notification is removed once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(notificationSound);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setColor(getResources().getColor(R.color.purple_500));

        notificationManager.notify(notificationId, notificationBuilder.build());
    }
}
