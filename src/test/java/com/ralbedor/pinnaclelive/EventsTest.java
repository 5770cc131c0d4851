/*
 * Covers MenuPage's event list in three cases. First, three events load with day-first dates, and
 * a tap passes the event's id and state to AllParticles. Second, a stopped server leads to a
 * "Network Error" dialog. Third, a pull-to-refresh recovers after a server with no events showed
 * the empty view. ServiceGenerator.API_BASE_URL is a static that this test changes, and it is
 * pointed back at the shared server before the refresh.
 */
package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MenuPage;
import com.ralbedor.pinnaclelive.Api.ServiceGenerator;

import org.junit.Test;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import orderingserver.OrderingServer;

import static org.junit.Assert.assertEquals;

public class EventsTest extends ScreenTestBase {

    @Test
    public void eventsLoadAndATapOpensThatEventsBrands() throws Exception {
        MenuPage page = start(MenuPage.class, new Intent());
        final RecyclerView list = page.findViewById(R.id.event_list);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Food Fest Bengaluru", "Street Food Carnival", "Winter Bake Expo"), rowTexts(list, R.id.eventName));
        // The yyyy-MM-dd start date from the server appears after the label as dd-MM-yyyy.
        assertEquals("Start Date :18-12-2026", text(list.getChildAt(0), R.id.dateStart));

        list.getChildAt(2).performClick();
        Activity brands = startNext(page);
        assertEquals(AllParticles.class, brands.getClass());
        assertEquals("3", brands.getIntent().getStringExtra("event_id"));
        // The third event carries state "2", and the screen passes it on unchanged.
        assertEquals("2", brands.getIntent().getStringExtra("state_id"));
    }

    @Test
    public void aServerThatDoesNotAnswerShowsNetworkError() throws Exception {
        // Stopping the shared server before the screen starts makes the first request fail.
        server.stop();
        start(MenuPage.class, new Intent());
        // Waits for a dialog that has popup_text, not just any dialog.
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.popup_text) != null);
        assertEquals("Network Error", text(latestDialog(), R.id.popup_text));
    }

    @Test
    public void aRefreshAfterAnEmptyListShowsTheEvents() throws Exception {
        Path emptySeed = Files.createTempFile("seed", ".json");
        Files.write(emptySeed, "{\"events\":[]}".getBytes(StandardCharsets.UTF_8));
        // A second server, seeded with an empty event list.
        OrderingServer noEvents = new OrderingServer(0, emptySeed);
        noEvents.start();
        // createService reads API_BASE_URL on every call, so the services built from here on talk
        // to the empty server.
        ServiceGenerator.API_BASE_URL = noEvents.baseUrl();
        MenuPage page = start(MenuPage.class, new Intent());
        View noItems = page.findViewById(R.id.no_items);
        waitFor(() -> noItems.getVisibility() == View.VISIBLE);
        noEvents.stop();
        Files.delete(emptySeed);

        ServiceGenerator.API_BASE_URL = server.baseUrl();
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, which runs the same reload a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.swipeToGetEvents))).onRefresh();
        RecyclerView list = page.findViewById(R.id.event_list);
        // Waits on the adapter's count rather than on laid-out children.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, noItems.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
