/*
 * Holds a name and a price, both kept as text. Each stays null until its setter runs.
 */
package com.ralbedor.pinnaclelive.Models;

public class MenuItems {
    private String Name;
    private String Price;

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
