/*
 * Checks what one incoming push does. deliverPush resolves the app's service for the messaging
 * action, runs it with the body and returns the newest posted notification. The test checks that
 * the open MenuPage badge reads 1 and that the notification uses the app's channel. It also checks
 * that the notification's tap intent opens NotificationHistory with the same body.
 */
package com.ralbedor.pinnaclelive;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ralbedor.pinnaclelive.Activtiy.MenuPage;
import com.ralbedor.pinnaclelive.Activtiy.NotificationHistory;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends ScreenTestBase {
    /**
     * JSON push payload; NotificationHistoryTest reuses it through deliverPush.
     */
    static final String BODY = "{\"event_id\":\"1\",\"order_id\":\"1001\",\"dispatch_time\":\"2026-12-18 12:30:00\",\"mobile\":\"9876500000\"}";

    /** Delivers a push as FCM does: starts the service the manifest registers for MESSAGING_EVENT. */
    static Notification deliverPush(Context app, String body) throws Exception {
        // Setting the package restricts resolution to this app's own services.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()).putExtra("body", body);
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(push, 0);
        // Takes the first matching service; get(0) throws if none is registered.
        Class<? extends Service> service = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // create runs onCreate, then startCommand calls onStartCommand with flags 0 and start id
        // 1.
        Robolectric.buildService(service, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last notification in the list is the one this push added.
        return posted.get(posted.size() - 1);
    }

    @Test
    public void aPushRaisesTheOpenScreensBadgeAndPostsANotificationThatOpensNotifications() throws Exception {
        MenuPage page = start(MenuPage.class, new Intent());
        Notification notification = deliverPush(app, BODY);
        // The base setup resets the total to 0, so one push makes the badge read 1.
        assertEquals("1", text(page, R.id.notificationCount));
        assertEquals(app.getString(R.string.notifications_channel_id), notification.getChannelId());

        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationHistory.class.getName(), opens.getComponent().getClassName());
        assertEquals(BODY, opens.getStringExtra("body"));
    }
}
