package com.ralbedor.pinnaclelive.Models;

/**
 * A brand taking part in an event, with the number of items on its menu.
 */
public class Restaurant {
    String brand_id;
    String brand_name;
    String brand_logo;
    String event_id;
    /**
     * The item count is text, shown as "Items : 3" for three items.
     */
    String item_count;
    String state;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getItem_count() {
        return item_count;
    }

    public String getState() {
        return state;
    }
}
