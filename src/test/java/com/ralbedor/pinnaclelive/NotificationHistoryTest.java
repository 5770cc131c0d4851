/*
 * Checks the notification list screen opened from a tapped push, and the same screen with no
 * message. The first test stores event, order and device ids in the user settings, then posts a
 * push through PushTest.deliverPush. It opens the notification's saved intent as a screen and
 * checks the list row, the reset counters, the stored feedback time and the back arrow's target.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.Activtiy.MenuPage;
import com.ralbedor.pinnaclelive.Activtiy.NotificationHistory;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Utility.AppConstant;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationHistoryTest extends ScreenTestBase {

    @Test
    public void aTappedPushShowsItsEventResetsTheCountAndTimesTheFeedbackOfTheStoredOrder() throws Exception {
        SharedPreferences settings = app.getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are in place before the screen reads them.
        settings.edit().putString(AppConstant.EVENT_ID, "1").putString(AppConstant.ORDER_ID, "1001")
                .putString(AppConstant.DEVICE_ID, DEVICE_ID).commit();
        // This is the intent the posted notification fires when tapped; it carries the push body
        // as its "body" extra.
        Intent tapped = shadowOf(PushTest.deliverPush(app, PushTest.BODY).contentIntent).getSavedIntent();

        NotificationHistory history = start(NotificationHistory.class, tapped);
        RecyclerView list = history.findViewById(R.id.recyclerViewNotifications);
        assertEquals("1", text(list.getChildAt(0), R.id.tvEventId));
        assertEquals(View.GONE, history.findViewById(R.id.tvNoNotification).getVisibility());
        // Opening the list clears both the stored unread count and the in-memory total.
        assertEquals(0, settings.getInt(AppConstant.FCM_COUNT, -1));
        assertEquals(0, AppConstant.notificationTotalCount);
        // ORDER_TIME is parsed with the app's dd_MM_yyyy_HH_mm_ss format, and its distance from
        // now must lie in (60000, 120000] ms: more than one and at most two minutes ahead.
        long feedbackIn = AppConstant.dd_MM_yyyy_HH_mm_ss.parse(settings.getString(AppConstant.ORDER_TIME, "")).getTime() - new Date().getTime();
        assertTrue(feedbackIn > 60000 && feedbackIn <= 120000);

        history.findViewById(R.id.back_img).performClick();
        Activity next = startNext(history);
        assertEquals(MenuPage.class, next.getClass());
    }

    @Test
    public void withoutAMessageItShowsNoNotification() {
        NotificationHistory history = start(NotificationHistory.class, new Intent());
        assertEquals(View.VISIBLE, history.findViewById(R.id.tvNoNotification).getVisibility());
        // getDateDiffrence returns 0 for an empty string.
        assertEquals(0, AppConstant.getDateDiffrence(""));
    }
}
