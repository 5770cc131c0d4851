package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

/**
 * The start: runs the app as Android would, under Robolectric, against the ordering server
 * stand-in on loopback. MainApplication starts, then the launcher screen, and what it shows is
 * printed. Run it with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends ScreenTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen is taken from the launch intent, so the run follows whichever activity the
        // manifest declares as launcher.
        Activity screen = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        RecyclerView events = screen.findViewById(R.id.event_list);
        // Either rows or the empty view ends the wait, so an empty event list still prints.
        waitFor(() -> events.getChildCount() > 0 || screen.findViewById(R.id.no_items).getVisibility() == View.VISIBLE);
        System.out.println("== " + text(screen, R.id.txt_header));
        // Only the rows laid out on screen are printed, not every adapter item.
        for (int i = 0; i < events.getChildCount(); i++) {
            View row = events.getChildAt(i);
            System.out.println(text(row, R.id.eventName) + " | " + text(row, R.id.dateStart) + " " + text(row, R.id.timeStart)
                    + " | " + text(row, R.id.dateEnd) + " " + text(row, R.id.timeEnd));
        }
    }
}
