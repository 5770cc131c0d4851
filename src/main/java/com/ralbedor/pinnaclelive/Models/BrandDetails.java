package com.ralbedor.pinnaclelive.Models;

/**
 * A menu item by id with its selected count.
 */
public class BrandDetails {
    String id;
    /**
     * The count is a double, matching CategoryDetalis.count.
     */
    double count;

    public String getId() {
        return id;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
