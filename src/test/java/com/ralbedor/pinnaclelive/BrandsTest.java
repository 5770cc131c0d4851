/*
 * Drives AllParticles, the brand list of one event. It checks the names and item counts shown for
 * event 1 and the View Menu hand-off to RestaurantMenuDetails with the brand's id, event and
 * title. It also checks both paths that empty the cart after a confirmation dialog: the Clear Cart
 * button and the back button. openBrands blocks until the brands have arrived, because they load
 * from the server.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrandsTest extends ScreenTestBase {

    /**
     * event_id and state_id are the extras AllParticles reads. The method returns once the
     * ListView has at least one child.
     */
    static AllParticles openBrands(String eventId, String stateId) throws Exception {
        AllParticles brands = start(AllParticles.class, new Intent().putExtra("event_id", eventId).putExtra("state_id", stateId));
        final ListView list = brands.findViewById(R.id.allevent_list);
        waitFor(() -> list.getChildCount() > 0);
        return brands;
    }

    @Test
    public void brandsOfTheEventShowAndViewMenuOpensThatBrandsMenu() throws Exception {
        AllParticles brands = openBrands("1", "1");
        ListView list = brands.findViewById(R.id.allevent_list);
        // Row order follows the server data; row 1, Burger Barn, has id 12, which comes back below
        // as merchant_id.
        assertEquals(Arrays.asList("Spice Route", "Burger Barn"), rowTexts(list, R.id.res_name));
        assertEquals(Arrays.asList("Items : 3", "Items : 3"), rowTexts(list, R.id.item_count));

        list.getChildAt(1).findViewById(R.id.viewmenu).performClick();
        // startNext picks up the activity that the click asked to start.
        Activity menu = startNext(brands);
        assertEquals(RestaurantMenuDetails.class, menu.getClass());
        assertEquals("12", menu.getIntent().getStringExtra("merchant_id"));
        assertEquals("1", menu.getIntent().getStringExtra("event_id"));
        assertEquals("Burger Barn", text(menu, R.id.txt_header));
    }

    @Test
    public void clearCartAndBackWithACartAskThenEmptyTheCart() throws Exception {
        RestaurantMenuDetails menu = openMenu("1", "12", "Burger Barn");
        // The cart must hold an item first, because Clear Cart is only checked as visible with a
        // non-empty cart.
        add(menu, 0, 1);
        AllParticles brands = openBrands("1", "1");
        View clear = brands.findViewById(R.id.clearcart_btn);
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        Dialog ask = latestDialog();
        assertEquals("Clear Cart", text(ask, R.id.popup_title));
        ask.findViewById(R.id.popup_yes).performClick();
        // Confirming empties the stored cart and hides the button at once.
        assertEquals(0, MainApplication.getDbHelper().getCartCount());
        assertEquals(View.GONE, clear.getVisibility());

        // A new item gives back something to ask about; confirming that dialog empties the cart
        // and finishes the brand list.
        add(menu, 1, 1);
        tap(brands.findViewById(R.id.back_img));
        latestDialog().findViewById(R.id.popup_yes).performClick();
        assertEquals(0, MainApplication.getDbHelper().getCartCount());
        assertTrue(brands.isFinishing());
    }
}
