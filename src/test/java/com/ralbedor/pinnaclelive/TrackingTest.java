/*
 * Checks the Tracking and ViewOrder screens for an order placed straight through the API. Tracking
 * must show the order number, the total and the received stage marked red. One tap on the help
 * button must open exactly one ViewOrder, whose list and totals are checked against the placed
 * lines.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralbedor.pinnaclelive.Activtiy.Tracking;
import com.ralbedor.pinnaclelive.Activtiy.ViewOrder;
import com.ralbedor.pinnaclelive.Api.RequestApi;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TrackingTest extends ScreenTestBase {

    /** Places 2 Paneer Tikka (250) and 1 Masala Dosa (120) at event 1, as the cart sends them. */
    static String placeOrder() throws Exception {
        // Quantities go as decimal strings, the form the cart sends them in.
        String lines = "[{\"item_id\":\"111\",\"brand_id\":\"11\",\"quantity\":\"2.0\"},"
                + "{\"item_id\":\"113\",\"brand_id\":\"11\",\"quantity\":\"1.0\"}]";
        // execute runs the call synchronously, and the returned order id is read from the reply
        // body.
        return ServiceGenerator.createService(RequestApi.class)
                .addOrder("1", "H2", "S14", lines, "Asha Rao", "9876543210", "asha@example.com", "Rao Foods", DEVICE_ID)
                .execute().body().getOrder_id();
    }

    /**
     * Returns the drawable resource id the view's background was created from, so the colour of
     * each stage dot can be compared.
     */
    static int backgroundOf(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void trackingShowsTheOrderAndViewOrderListsItsItemsAndTotals() throws Exception {
        String orderId = placeOrder();
        Tracking tracking = start(Tracking.class, new Intent().putExtra("order_id", orderId));
        // The order section turns visible once the server's reply is shown.
        waitFor(() -> tracking.findViewById(R.id.traking_order).getVisibility() == View.VISIBLE);
        assertEquals(orderId, text(tracking, R.id.order_no_txt));
        assertEquals("Rs 682.0", text(tracking, R.id.price_txt));
        // At this stage only the received dot is red; confirm and delivery stay gray.
        assertEquals(R.drawable.circle_red, backgroundOf(tracking, R.id.order_receive_dot));
        assertEquals(R.drawable.circle_gray, backgroundOf(tracking, R.id.order_conform_dot));
        assertEquals(R.drawable.circle_gray, backgroundOf(tracking, R.id.order_delivery_dot));

        tap(tracking.findViewById(R.id.view_order_help));
        Activity viewOrder = startNext(tracking);
        // startNext consumed the one queued start, so null means the tap started only one screen.
        assertNull(shadowOf(tracking).getNextStartedActivity());
        assertEquals(ViewOrder.class, viewOrder.getClass());
        ListView items = viewOrder.findViewById(R.id.vieworder_list);
        waitFor(() -> items.getChildCount() == 2);
        assertEquals(Arrays.asList("Paneer Tikka", "Masala Dosa"), rowTexts(items, R.id.item_name));
        assertEquals(Arrays.asList("2", "1"), rowTexts(items, R.id.item_qty));
        assertEquals(Arrays.asList("Rs: 500.0", "Rs: 120.0"), rowTexts(items, R.id.item_price_total));
        // 2 × 250 = 500 and 1 × 120 give a 620 subtotal; service is a tenth (62), for 682 to pay.
        assertEquals("Rs 620.0", text(viewOrder, R.id.subtotal_txt));
        assertEquals("Rs 62.0", text(viewOrder, R.id.service_txt));
        assertEquals("Rs 682.0", text(viewOrder, R.id.amount_pay));
        assertEquals("Rs 682.0", text(viewOrder, R.id.grandtotal_txt));
    }
}
