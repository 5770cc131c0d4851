/*
 * Holder that is mostly written, for one brand's total in the payment table. Setters fill all six
 * fields, but getters expose only the name, quantity and total price. The quantity is a double and
 * the total price is text.
 */
package com.ralbedor.pinnaclelive.Models;

/**
 * A brand total kept in the payment table.
 */
public class Orders {
    String event_id;
    String brand_id;
    String brand_name;
    String brand_img;
    /**
     * Sum of the brand's item counts, kept as a double like CategoryDetalis.count.
     */
    double brand_qty;
    String total_price;

    public String getBrand_name() {
        return brand_name;
    }

    public double getBrand_qty() {
        return brand_qty;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public void setBrand_qty(double brand_qty) {
        this.brand_qty = brand_qty;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
