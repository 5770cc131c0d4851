/*
 * Walks a whole order from the menu to Tracking. It adds two lines, opens the cart, continues to
 * the confirm step and fills the form. It checks that the cash radio toggles and that a short
 * mobile number is refused. After fixing the form, it places the order and checks what the
 * ordering server received, that the cart is cleared and the order id is saved. Last, it follows
 * the success popup's button to Tracking.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.MenuPage;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Activtiy.Tracking;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.Models.CommonConstants;
import com.ralbedor.pinnaclelive.Utility.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlaceOrderTest extends ScreenTestBase {

    /**
     * Replaces the text of the EditText with this id under the form view.
     */
    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aValidFormPlacesTheOrderAndGotItOpensTracking() throws Exception {
        start(MenuPage.class, new Intent());
        RestaurantMenuDetails menu = openMenu("1", "12", "Burger Barn");
        add(menu, 0, 2);
        add(menu, 1, 2);
        CartFragment cart = openCart(menu);
        View form = cart.getView();
        // Continue switches the cart to its confirm step; idling lets the header and payment
        // layout update.
        form.findViewById(R.id.continuebtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Confirm Order", text(menu, R.id.txt_header));
        assertEquals(View.VISIBLE, form.findViewById(R.id.payment_layout).getVisibility());
        // The order list holds a single row priced at the 600.0 sum: 2 × 100 + 2 × 200.
        assertEquals(Arrays.asList("Rs 600.0"), rowTexts((ListView) form.findViewById(R.id.order_list), R.id.itemprice));

        type(form, R.id.name_et, "Asha Rao");
        type(form, R.id.mobile_et, "987654321");
        type(form, R.id.email_et, "asha@example.com");
        type(form, R.id.company_et, "Rao Foods");
        type(form, R.id.hall_no_et, "H2");
        type(form, R.id.table_no_et, "S14");
        RadioButton cash = form.findViewById(R.id.cash_radio);
        // The cash radio toggles on each click: the first click checks it, the second clears it,
        // and the third checks it again.
        cash.performClick();
        cash.performClick();
        assertFalse(cash.isChecked());
        cash.performClick();
        assertTrue(cash.isChecked());
        form.findViewById(R.id.conformorder_btn).performClick();
        // Nine digits are refused with a toast before any order is sent.
        assertEquals("Mobile number must have a minimum of 10 digits", ShadowToast.getTextOfLatestToast());

        type(form, R.id.mobile_et, "9876543210");
        // An email that mixes case, dots, a hyphen and digits across its domain parts is accepted.
        type(form, R.id.email_et, "Asha.Rao@mail.Rao-Foods2.co.in");
        form.findViewById(R.id.conformorder_btn).performClick();
        waitFor(() -> latestDialog().findViewById(R.id.popup_title) != null);
        assertEquals("Order Placed Successfully", text(latestDialog(), R.id.popup_title));
        JsonObject order = server.orders().get(0);
        // The server gets 660: the 600 subtotal plus a tenth of it (60).
        assertEquals("660", order.get("amount").getAsString());
        assertEquals(DEVICE_ID, order.get("device_id").getAsString());
        assertEquals(0, MainApplication.getDbHelper().getCartCount());
        SharedPreferences settings = app.getSharedPreferences(CommonConstants.USER_SETTINGS_PREFERENCE, Context.MODE_PRIVATE);
        // After success the cart database is empty and the new order id is kept in the user
        // settings.
        assertEquals(order.get("order_id").getAsString(), settings.getString(AppConstant.ORDER_ID, ""));

        Dialog placed = latestDialog();
        // popup_yes is the button that starts Tracking with the placed order's id.
        placed.findViewById(R.id.popup_yes).performClick();
        Activity tracking = startNext(menu);
        assertEquals(Tracking.class, tracking.getClass());
        assertEquals(order.get("order_id").getAsString(), tracking.getIntent().getStringExtra("order_id"));
    }
}
