package com.ralbedor.pinnaclelive;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.MenuPage;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class EventsTest extends ScreenTestBase {

    @Test
    public void eventsLoadAndATapOpensThatEventsBrands() throws Exception {
        MenuPage page = start(MenuPage.class, new Intent());
        final RecyclerView list = page.findViewById(R.id.event_list);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Food Fest Bengaluru", "Street Food Carnival", "Winter Bake Expo"), rowTexts(list, R.id.eventName));
        assertEquals("Start Date :18-12-2026", text(list.getChildAt(0), R.id.dateStart));

        list.getChildAt(2).performClick();
        Activity brands = startNext(page);
        assertEquals(AllParticles.class, brands.getClass());
        assertEquals("3", brands.getIntent().getStringExtra("event_id"));
        assertEquals("2", brands.getIntent().getStringExtra("state_id"));
    }

    @Test
    public void aServerThatDoesNotAnswerShowsNetworkError() throws Exception {
        server.stop();
        start(MenuPage.class, new Intent());
        waitFor(() -> latestDialog() != null && latestDialog().findViewById(R.id.popup_text) != null);
        assertEquals("Network Error", text(latestDialog(), R.id.popup_text));
    }
}
