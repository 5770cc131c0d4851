/*
 * Handles each incoming push message in a fixed order. It reads "body" from the data payload,
 * raises the stored count, broadcasts the new count inside the app and then posts a notification.
 * The new count also serves as the PendingIntent request code and the notification id, so each
 * message gets its own notification and tap target and does not replace the one before.
 */
package com.ralbedor.pinnaclelive.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ralbedor.pinnaclelive.Activtiy.NotificationHistory;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.R;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.ralbedor.pinnaclelive.Utility.SOP;

/**
 * Receives push messages. Each one raises the stored FCM_COUNT, tells the open screen through the
 * REGISTRATION_COMPLETE broadcast so that its badge shows the count, and posts a notification on
 * the app's channel that opens NotificationHistory with the message's "body".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    String TAG = "MyFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Read from the data map, not from a notification payload. A message without "body" gives
        // null, which is still logged, passed as the extra and shown as the text.
        String body = remoteMessage.getData().get("body");
        SOP.printLog(TAG, "body---" + body);

        SharedPreferences settings = getApplicationContext().getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        // Starts from 0 when nothing is stored, so the first message yields 1; apply saves in the
        // background.
        int count = settings.getInt(AppConstant.FCM_COUNT, 0) + 1;
        settings.edit().putInt(AppConstant.FCM_COUNT, count).apply();

        Intent registrationComplete = new Intent(AppConstant.REGISTRATION_COMPLETE);
        // Listeners read the new total from the "COUNTS" extra.
        registrationComplete.putExtra("COUNTS", count);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

        Intent intent = new Intent(this, NotificationHistory.class);
        intent.putExtra("body", body);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings an
        // existing NotificationHistory forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A request code that differs per message keeps each earlier pending intent with its own
        // body, because FLAG_UPDATE_CURRENT would otherwise overwrite the extras of a matching
        // one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, count, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.notifications_channel_id))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // With count as the id, a third message posts notification 3 and leaves 1 and 2 showing
        // until they are tapped, because of auto-cancel.
        notificationManager.notify(count, builder.build());
    }
}
