/*
 * Checks the pending orders screen for event 1. One test places an order straight through the API,
 * waits for the single list row, checks its number, price and time, then taps it to open Tracking
 * with that order id. The other test points the app at a socket that never answers, then tears the
 * screen down mid-load to see the dialog close with no error popup after it.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralbedor.pinnaclelive.Activtiy.PendingOrder;
import com.ralbedor.pinnaclelive.Activtiy.Tracking;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PendingOrderTest extends ScreenTestBase {

    @Test
    public void pendingOrdersListThePlacedOrderAndATapOpensTracking() throws Exception {
        // placeOrder sends 2 × 250 + 1 × 120 = 620; with 62 service this gives the 682.0 shown.
        String orderId = TrackingTest.placeOrder();
        PendingOrder pending = start(PendingOrder.class, new Intent().putExtra("event_id", "1"));
        ListView list = pending.findViewById(R.id.pendingList);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, pending.findViewById(R.id.no_order).getVisibility());
        View row = list.getChildAt(0);
        assertEquals(orderId, text(row, R.id.order_no_txt));
        assertEquals("Rs 682.0", text(row, R.id.price_txt));
        // The time is shown on a 12-hour clock with AM or PM.
        assertTrue(text(row, R.id.time_txt).matches("\\d\\d:\\d\\d [AP]M"));

        list.performItemClick(row, 0, 0);
        Activity tracking = startNext(pending);
        assertEquals(Tracking.class, tracking.getClass());
        assertEquals(orderId, tracking.getIntent().getStringExtra("order_id"));
    }

    @Test
    public void leavingWhileTheOrdersLoadClosesTheDialogAndShowsNoError() throws Exception {
        // The socket accepts connections into a backlog of one but never reads them, so the orders
        // request stays open and the loading dialog stays up.
        try (ServerSocket slowServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServiceGenerator.API_BASE_URL = "http://127.0.0.1:" + slowServer.getLocalPort() + "/";
            ActivityController<PendingOrder> screen = Robolectric.buildActivity(PendingOrder.class, new Intent().putExtra("event_id", "1")).setup();
            Dialog loading = latestDialog();
            assertTrue(loading.isShowing());
            // Pausing, stopping and destroying the screen must dismiss the dialog while the
            // request is still pending.
            screen.pause().stop().destroy();
            assertFalse(loading.isShowing());
            // Sleeping and then idling lets any late failure callback run. The latest dialog is
            // still the loading one, so no error popup was created.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(loading, latestDialog());
        }
    }
}
