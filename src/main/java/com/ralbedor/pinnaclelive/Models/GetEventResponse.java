package com.ralbedor.pinnaclelive.Models;

import java.util.ArrayList;

/**
 * Event list response: the error object plus the events.
 */
public class GetEventResponse {
    ErrorObject err;
    /**
     * This is null when the reply has no "events" key. An empty array gives an empty list, and the
     * screen then shows its no-items view.
     */
    ArrayList<Events> events;

    public ErrorObject getErr() {
        return err;
    }

    public ArrayList<Events> getEvents() {
        return events;
    }
}
