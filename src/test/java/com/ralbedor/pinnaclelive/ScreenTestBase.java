package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MainApplication;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.Utility.AppConstant;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import orderingserver.OrderingServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the screen tests: starts the ordering server stand-in on loopback and
 * points the app at it, gives the device its ANDROID_ID, starts Picasso's provider, and lets
 * server replies reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    static final String DEVICE_ID = "9774d56d682e549c";
    OrderingServer server;
    MainApplication app;

    @Before
    public void startHost() throws Exception {
        // Port 0 lets the system pick a free port, so parallel runs don't clash.
        server = new OrderingServer(0, Paths.get("stubs/server/seed.json"));
        server.start();
        // This is set before any screen starts, so every app request reaches this server.
        ServiceGenerator.API_BASE_URL = server.baseUrl();
        app = (MainApplication) RuntimeEnvironment.getApplication();
        // orders and tokens send this ANDROID_ID as device_id, so tests can compare it with
        // DEVICE_ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // The authority must be the package name plus .com.squareup.picasso.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // These statics outlive a test in the same JVM, so each test starts from an empty
        // database, zero count and no state id.
        MainApplication.setDBHelperAsNULL();
        AppConstant.notificationTotalCount = 0;
        AllParticles.state_id = null;
    }

    @After
    public void stopHost() {
        server.stop();
        // null puts the JVM default time zone back after inTheAfternoon.
        TimeZone.setDefault(null);
    }

    /** Moves the default time zone so that it is now mid-afternoon there. */
    static void inTheAfternoon() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Example: at 09:xx UTC the offset is +5 h, so local time reads 14:xx. Offsets run from -9
        // h to +14 h.
        TimeZone.setDefault(new SimpleTimeZone((14 - utcHour) * 3600000, "Afternoon"));
    }

    /** Whether a time the app sent as "yyyy-MM-dd HH:mm:ss" reads as that afternoon. */
    static boolean sentInTheAfternoon(String time) {
        // 15 is allowed as well as 14, because the clock may pass the hour during the test.
        return time.matches("\\d{4}-\\d\\d-\\d\\d 1[45]:\\d\\d:\\d\\d");
    }

    /** Idles the main looper until the condition holds, so replies from the server arrive. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The wait gives up after 10 seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives the HTTP thread time to post its reply before the next idle.
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that the given one asked for, as Android would. */
    static Activity startNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            fail("no screen was started");
        }
        // The intent is passed on, so the new screen sees the same extras.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Touches the view and lets go, as a finger's tap does. */
    static void tap(View view) {
        // Both events fall at (0, 0) with time 0. Click listeners fire on the up.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Texts of the given view in each row of a list. */
    static List<String> rowTexts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    static Dialog latestDialog() {
        // This is the last dialog created, even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    /** Opens a brand's menu as the brands screen does, and waits for its items. */
    static RestaurantMenuDetails openMenu(String eventId, String brandId, String brandName) throws Exception {
        RestaurantMenuDetails menu = start(RestaurantMenuDetails.class, new Intent()
                .putExtra("merchant_id", brandId).putExtra("event_id", eventId).putExtra("brand_name", brandName));
        final ListView items = menu.findViewById(R.id.menulistview);
        waitFor(() -> items.getChildCount() > 0);
        return menu;
    }

    /** Taps Add on the given menu row the given number of times. */
    static void add(RestaurantMenuDetails menu, int row, int times) {
        ListView items = menu.findViewById(R.id.menulistview);
        for (int i = 0; i < times; i++) {
            // The row is looked up again on every tap, since an add may rebuild the list's rows.
            items.getChildAt(row).findViewById(R.id.add).performClick();
        }
    }

    /** Taps the cart bar and returns the cart that opens over the menu. */
    static CartFragment openCart(RestaurantMenuDetails menu) {
        menu.findViewById(R.id.drink_food_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cart is read from the menu's homeFragment field once the looper has run the
        // transaction.
        return (CartFragment) menu.homeFragment;
    }
}
