/*
 * Drives the restaurant menu screen through helpers inherited from ScreenTestBase, which open a
 * menu against the seeded ordering server and wait until its rows load. One test checks that Add
 * taps feed both the cart bar and the local cart database, and that reopening the menu reads the
 * counts back. Another checks that a closed event blocks adding. A third checks that the back
 * arrow starts the brands screen once.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenuTest extends ScreenTestBase {

    @Test
    public void addRaisesCountsAndTheCartBarShowsTotalAndCount() throws Exception {
        RestaurantMenuDetails menu = openMenu("1", "12", "Burger Barn");
        ListView items = menu.findViewById(R.id.menulistview);
        assertEquals(Arrays.asList("Fries", "Veggie Burger", "Chicken Burger"), rowTexts(items, R.id.items_name));
        assertEquals("Price : 100 Rs", text(items.getChildAt(0), R.id.item_price));

        add(menu, 0, 2);
        add(menu, 1, 1);
        // Row 0 costs 100, so the 400.0 total means row 1 costs 200: 2 × 100 + 1 × 200. The bar
        // counts 3 items while the database holds 2 cart rows, one per distinct item.
        assertEquals("Rs : 400.0", text(menu, R.id.price));
        assertEquals("3", text(menu, R.id.cart_count));
        assertEquals(2, MainApplication.getDbHelper().getCartCount());

        // A fresh screen for the same event and brand must rebuild its row counts from the stored
        // cart, and one more Fries raises the total from 400.0 to 500.0.
        RestaurantMenuDetails again = openMenu("1", "12", "Burger Barn");
        ListView rows = again.findViewById(R.id.menulistview);
        assertEquals(Arrays.asList("2", "1"), rowTexts(rows, R.id.count_add).subList(0, 2));
        add(again, 0, 1);
        assertEquals("Rs : 500.0", text(again, R.id.price));
    }

    @Test
    public void aClosedEventShowsItsPopupInsteadOfAdding() throws Exception {
        // Event 3's first brand is reached through the brands screen, as a user would reach it,
        // and ordering for that event is closed.
        AllParticles brands = BrandsTest.openBrands("3", "2");
        ((ListView) brands.findViewById(R.id.allevent_list)).getChildAt(0).findViewById(R.id.viewmenu).performClick();
        Activity menu = startNext(brands);
        final ListView items = menu.findViewById(R.id.menulistview);
        waitFor(() -> items.getChildCount() > 0);

        add((RestaurantMenuDetails) menu, 0, 1);
        Dialog popup = latestDialog();
        assertEquals("The ordering for the event is closed", text(popup, R.id.popup_text));
        // The popup takes the place of the add, so nothing reaches the cart database.
        assertEquals(0, MainApplication.getDbHelper().getCartCount());
    }

    @Test
    public void oneTapOnTheBackArrowGoesBackToTheBrandsOnce() throws Exception {
        RestaurantMenuDetails menu = openMenu("1", "12", "Burger Barn");
        tap(menu.findViewById(R.id.back_img));
        assertEquals(AllParticles.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // tap sends a down and then an up touch event. The first getNextStartedActivity consumes
        // the one queued start, so null here shows that no second start was queued.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }
}
