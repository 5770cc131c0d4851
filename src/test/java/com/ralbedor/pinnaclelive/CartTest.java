/*
 * Exercises CartFragment opened from Burger Barn's menu. It covers row names, line totals,
 * subtotal, service charge and grand total, and changing a count through the wheel picker. It also
 * covers deleting a row after a confirmation dialog, the refusal dialog that keeps a too-small
 * order from reaching payment, and back returning to the menu list. storedCounts reads the counts
 * straight from the local database, so the assertions check saved state as well as the views.
 */
package com.ralbedor.pinnaclelive;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.Models.CategoryDetalis;
import com.ralbedor.pinnaclelive.WheelView.RecycleWheelView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends ScreenTestBase {

    /**
     * One count per stored cart row, in the order the database returns them.
     */
    static List<Double> storedCounts() {
        List<Double> counts = new ArrayList<>();
        for (CategoryDetalis row : MainApplication.getDbHelper().getAllCartValues()) {
            counts.add(row.getCount());
        }
        return counts;
    }

    @Test
    public void cartShowsRowsAndTotalsAndTheWheelChangesACount() throws Exception {
        RestaurantMenuDetails menu = openMenu("1", "12", "Burger Barn");
        add(menu, 0, 2);
        add(menu, 1, 1);
        CartFragment cart = openCart(menu);
        View view = cart.getView();
        ListView rows = view.findViewById(R.id.cart_list);
        assertEquals(Arrays.asList("Fries", "Veggie Burger"), rowTexts(rows, R.id.item_name));
        // Each line total here is 200.0: two Fries and one Veggie Burger both come to that.
        assertEquals(Arrays.asList("Rs: 200.0", "Rs: 200.0"), rowTexts(rows, R.id.item_price_total));
        assertEquals("Rs 400.0", text(view, R.id.subtotal_txt));
        // The service charge is a tenth of the subtotal: 400.0 × 0.1 = 40.0, so the grand total is
        // 440.0.
        assertEquals("Rs 40.0", text(view, R.id.service_txt));
        assertEquals("Rs 440.0", text(view, R.id.grandtotal_txt));

        // The quantity field opens the wheel on touch rather than on click, so a raw ACTION_DOWN
        // is dispatched. Idling the main looper then runs any posted work before the checks.
        rows.getChildAt(1).findViewById(R.id.item_qty).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.count_drum_layout).getVisibility());
        RecycleWheelView wheel = menu.findViewById(R.id.dateWheelView);
        // The wheel opens at index 0 even though the row's count is 1.
        assertEquals(0, wheel.getSelectedItem());
        // Only rows that are laid out are children, so this relies on the "3" row being on screen;
        // its click goes through WheelAdapter to setSelectedItem.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (((TextView) wheel.getChildAt(i)).getText().toString().equals("3")) {
                wheel.getChildAt(i).performClick();
            }
        }
        menu.findViewById(R.id.done_drum).performClick();
        assertEquals(View.GONE, menu.findViewById(R.id.count_drum_layout).getVisibility());
        // After Done, the second row goes from 1.0 to 3.0 and the first keeps 2.0.
        assertEquals(Arrays.asList(2.0, 3.0), storedCounts());
        // 200 for Fries plus 3 × 200 for the burger gives 800. The refreshed label carries the "Rs
        // :" form, not the "Rs " form of the first render, and both are pinned here.
        assertEquals("Rs :800.0", text(view, R.id.subtotal_txt));
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndASmallOrderIsRefused() throws Exception {
        RestaurantMenuDetails menu = openMenu("1", "12", "Burger Barn");
        add(menu, 0, 1);
        add(menu, 1, 1);
        CartFragment cart = openCart(menu);
        ListView rows = cart.getView().findViewById(R.id.cart_list);

        // Deletes the second row, the Veggie Burger, leaving only Fries.
        rows.getChildAt(1).findViewById(R.id.delete_img).performClick();
        assertEquals("Delete Item", text(latestDialog(), R.id.popup_title));
        latestDialog().findViewById(R.id.popup_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Fries"), rowTexts(rows, R.id.item_name));
        assertEquals(Arrays.asList(1.0), storedCounts());

        // A cart holding one Fries is refused with "Sorry!", and the payment layout stays hidden.
        cart.getView().findViewById(R.id.continuebtn).performClick();
        assertEquals("Sorry!", text(latestDialog(), R.id.popup_title));
        assertEquals(View.GONE, cart.getView().findViewById(R.id.payment_layout).getVisibility());

        // Back pops the cart instead of leaving: the back stack is empty, the menu list shows, no
        // activity starts and the screen stays open.
        menu.onBackPressed();
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menulistview).getVisibility());
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }
}
