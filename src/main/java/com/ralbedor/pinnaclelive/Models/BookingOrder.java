package com.ralbedor.pinnaclelive.Models;

/**
 * One order line as sent to the server in order_items; field names are the JSON names.
 */
public class BookingOrder {
    /**
     * Gson writes these field names as the JSON keys, so renaming one changes the request.
     * Quantity is sent as text.
     */
    String item_id;
    String brand_id;
    String quantity;

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
