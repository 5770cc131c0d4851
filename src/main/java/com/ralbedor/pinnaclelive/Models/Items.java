package com.ralbedor.pinnaclelive.Models;

/**
 * One line of a placed order. Quantity and price are text.
 */
public class Items {
    String name;
    /**
     * Quantity and price are text and must be parsed before any arithmetic.
     */
    String quantity;
    String price;
    String brand_logo;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPrice() {
        return price;
    }

    public String getBrand_logo() {
        return brand_logo;
    }
}
