/*
 * Checks that push tokens are sent to the ordering server only when needed. The test relies on the
 * application's onCreate having already run, and waits for the saved token. It reruns onCreate
 * with the same token and expects no second send. It then clears the token under a shifted time
 * zone and expects a new send stamped in local time. Last, it checks the notification channel's
 * name.
 */
package com.ralbedor.pinnaclelive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Utility.AppConstant;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TokenTest extends ScreenTestBase {

    @Test
    public void theFirstStartSendsTheTokenAndALaterStartWithTheSameTokenDoesNot() throws Exception {
        SharedPreferences settings = app.getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        // The send is asynchronous, so the loop idles the main looper until the token is saved.
        waitFor(() -> !settings.getString(AppConstant.GCM_TOKEN, "").isEmpty());
        assertEquals(1, server.tokens().size());
        JsonObject sent = server.tokens().get(0);
        assertEquals(DEVICE_ID, sent.get("device_id").getAsString());
        assertEquals(sent.get("token_id").getAsString(), settings.getString(AppConstant.GCM_TOKEN, ""));

        // With the token unchanged, the sleep between two idles gives any send time to reach the
        // server.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.tokens().size());

        // inTheAfternoon shifts the zone so the local hour is 14. Removing the saved token forces
        // a new send, and created_on must read hour 14 or 15, which allows for the hour rolling
        // over.
        inTheAfternoon();
        settings.edit().remove(AppConstant.GCM_TOKEN).commit();
        app.onCreate();
        waitFor(() -> server.tokens().size() == 2);
        assertTrue(sentInTheAfternoon(server.tokens().get(1).get("created_on").getAsString()));

        NotificationChannel channel = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(app.getString(R.string.notifications_channel_id));
        assertEquals(app.getString(R.string.notifications_admin_channel_name), channel.getName().toString());
    }
}
