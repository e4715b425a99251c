/*
 * Feeds data messages to MessagingService as start intents and inspects what it posts through
 * Robolectric's NotificationManager shadow. The "title" and "message" extras become the
 * notification's title and text, and every notification's content intent must open HomeActivity.
 * The deliver helper runs one message and requires exactly one notification to be showing
 * afterwards.
 */
package com.ixrolia.unicornwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import com.ixrolia.unicornwallpaper.activity.HomeActivity;
import com.ixrolia.unicornwallpaper.utility.MessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Notification deliver(Intent message) {
        // create followed by startCommand runs the service as it would run for a single start
        // request, with flags 0 and start id 1.
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
        List<Notification> posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one means this message posted once and nothing else was already showing.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void messagePostsNotificationOpeningHome() {
        Notification n = deliver(new Intent().putExtra("title", "New wallpapers").putExtra("message", "Fresh unicorns"));
        assertEquals("admin_channel", n.getChannelId());
        // The channel must exist on the manager, not just be named on the notification.
        assertNotNull(context.getSystemService(NotificationManager.class).getNotificationChannel("admin_channel"));
        assertEquals("New wallpapers", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh unicorns", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
        assertEquals(context.getColor(R.color.purple_500), n.color);
        // FLAG_AUTO_CANCEL makes a tap dismiss the notification.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The PendingIntent shadow keeps the intent it wraps, so the target activity can be read
        // without sending it.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void eachShowingNotificationOpensHome() throws Exception {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Ids are random, and a clash replaces the earlier one: deliver until two are showing.
        while (shadowOf(manager).getAllNotifications().size() < 2) {
            Robolectric.buildService(MessagingService.class, new Intent().putExtra("message", "New")).create().startCommand(0, 1);
        }
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Each send records an activity start on the application shadow, and that start is
            // taken off the queue before the next notification is sent.
            n.contentIntent.send();
            assertEquals(HomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void messageWithoutTitleStillPosts() {
        Notification n = deliver(new Intent().putExtra("message", "Only text"));
        // A missing "title" extra leaves EXTRA_TITLE null but does not stop the post.
        assertNull(n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Only text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
