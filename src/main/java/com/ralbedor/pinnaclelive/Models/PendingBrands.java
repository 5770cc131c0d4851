package com.ralbedor.pinnaclelive.Models;

/**
 * A placed order in the pending list; created_dt comes as yyyy-MM-dd HH:mm:ss.
 */
public class PendingBrands {
    String event_id;
    String order_id;
    String device_id;
    String amount;
    /**
     * The time comes as yyyy-MM-dd HH:mm:ss on the 24-hour clock. The amount is text.
     */
    String created_dt;

    public String getEvent_id() {
        return event_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_dt() {
        return created_dt;
    }
}
