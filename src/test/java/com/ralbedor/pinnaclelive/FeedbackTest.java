/*
 * Covers the rating dialog that screens show when feedback keys are stored. feedbackDue writes
 * EVENT_ID, ORDER_ID, DEVICE_ID and an ORDER_TIME one minute in the past. Submit without a star
 * shows a toast and keeps the dialog open; with a rating it sends the feedback to the server and
 * clears the keys; Cancel clears them without sending. The second test sets the clock to the
 * afternoon and checks that AllParticles and NotificationHistory send created_on on the 24-hour
 * clock.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MenuPage;
import com.ralbedor.pinnaclelive.Activtiy.NotificationHistory;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Utility.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends ScreenTestBase {

    /** Stores the feedback keys as a placed order and its tapped push leave them, due a minute ago. */
    SharedPreferences feedbackDue(String orderId) {
        // The same preferences file in which MyFirebaseMessagingService keeps FCM_COUNT.
        SharedPreferences settings = app.getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        // commit writes synchronously, so the keys are stored before the screen starts and reads
        // them.
        settings.edit().putString(AppConstant.EVENT_ID, "1").putString(AppConstant.ORDER_ID, orderId)
                .putString(AppConstant.DEVICE_ID, DEVICE_ID)
                .putString(AppConstant.ORDER_TIME, AppConstant.dd_MM_yyyy_HH_mm_ss.format(new Date(System.currentTimeMillis() - 60000)))
                .commit();
        return settings;
    }

    /**
     * Returns the last shown dialog that has a submit button, skipping other dialogs, or null if
     * there is none.
     */
    static Dialog ratingDialog() {
        Dialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btnSubmit) != null) {
                latest = dialog;
            }
        }
        return latest;
    }

    @Test
    public void theRatingDialogNeedsARatingThenSendsTheFeedbackAndClearsTheKeys() throws Exception {
        // The order is placed on the server first, so the order_id sent with the feedback refers
        // to a real order.
        String orderId = TrackingTest.placeOrder();
        SharedPreferences settings = feedbackDue(orderId);
        start(MenuPage.class, new Intent());
        Dialog dialog = ratingDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btnSubmit).performClick();
        // The refusal is only a toast; the dialog stays open for another try.
        assertEquals("Please give the rating.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The fourth star, which arrives at the server as ratings "4".
        dialog.findViewById(R.id.btnrtfourth).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // The send is asynchronous, so the test waits for ORDER_ID to become empty before reading
        // what the server received.
        waitFor(() -> settings.getString(AppConstant.ORDER_ID, "").isEmpty());
        JsonObject sent = server.feedback().get(0);
        assertEquals(orderId, sent.get("order_id").getAsString());
        assertEquals("4", sent.get("ratings").getAsString());
        // The keys are stored as empty strings, not removed; a removed key would return the
        // default "x".
        assertEquals("", settings.getString(AppConstant.EVENT_ID, "x"));
        assertEquals("", settings.getString(AppConstant.ORDER_TIME, "x"));
    }

    @Test
    public void theBrandsAndNotificationScreensSendTheFeedbackTimeOnThe24HourClock() throws Exception {
        String orderId = TrackingTest.placeOrder();
        inTheAfternoon();
        // Each screen gets fresh keys from feedbackDue, because the previous submit cleared them.
        for (Class<? extends Activity> screen : Arrays.asList(AllParticles.class, NotificationHistory.class)) {
            SharedPreferences settings = feedbackDue(orderId);
            start(screen, new Intent().putExtra("event_id", "1"));
            ratingDialog().findViewById(R.id.btnrtfourth).performClick();
            ratingDialog().findViewById(R.id.btnSubmit).performClick();
            waitFor(() -> settings.getString(AppConstant.ORDER_ID, "").isEmpty());
        }
        // One feedback per screen, so two in all.
        assertEquals(2, server.feedback().size());
        for (JsonObject sent : server.feedback()) {
            assertTrue(sentInTheAfternoon(sent.get("created_on").getAsString()));
        }
    }

    @Test
    public void cancelClearsTheKeysWithoutSending() {
        SharedPreferences settings = feedbackDue("1001");
        start(AllParticles.class, new Intent().putExtra("event_id", "1"));
        // Cancel leaves ORDER_ID empty and the server receives nothing.
        ratingDialog().findViewById(R.id.btnCancel).performClick();
        assertEquals("", settings.getString(AppConstant.ORDER_ID, "x"));
        assertEquals(0, server.feedback().size());
    }
}
