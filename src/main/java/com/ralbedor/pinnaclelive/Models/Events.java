/*
 * Read-only event record. Dates and times are separate strings, and state is text, so it is
 * compared as a string such as "2" rather than as a number.
 */
package com.ralbedor.pinnaclelive.Models;

/**
 * An event; dates come as yyyy-MM-dd, and a state of "2" means ordering is closed.
 */
public class Events {
    String event_id;
    String event_name;
    String event_logo;
    /**
     * Start date and start time stay apart; a list screen shows the date reordered, for example
     * 18-12-2026.
     */
    String start_dt;
    String start_time;
    String end_dt;
    String end_time;
    String state;

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getEvent_logo() {
        return event_logo;
    }

    public String getStart_dt() {
        return start_dt;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_dt() {
        return end_dt;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getState() {
        return state;
    }
}
