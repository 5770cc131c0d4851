/*
 * Plain holder for a menu item's fields, with getters for all of them and setters for all but
 * is_veg. The same type serves both for menu rows and for stored cart rows. Only count is numeric,
 * while price and total are text, so any sum has to be parsed or formatted by the caller.
 */
package com.ralbedor.pinnaclelive.Models;

/**
 * A menu item as the server sends it, and a cart row as the local database stores it. The price
 * and total are text; the count is a number.
 */
public class CategoryDetalis {
    String id;
    String name;
    String price;
    String is_veg;
    String event_id;
    String brand_id;
    String brand_name;
    String brand_image;
    /**
     * Units chosen; stored cart rows read back as values such as 2.0.
     */
    double count;
    /**
     * Line total as text. Nothing here keeps it in step with price and count.
     */
    String total;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * There is no matching setter for is_veg in this class.
     */
    public String getIs_veg() {
        return is_veg;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getBrand_image() {
        return brand_image;
    }

    public double getCount() {
        return count;
    }

    public String getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public void setBrand_image(String brand_image) {
        this.brand_image = brand_image;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
