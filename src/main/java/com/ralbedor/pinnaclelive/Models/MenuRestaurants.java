/*
 * Holds a name and a list of MenuItems. setItems stores the given list reference, so later changes
 * to that list show through getItems.
 */
package com.ralbedor.pinnaclelive.Models;

import java.util.ArrayList;

public class MenuRestaurants {

    private String Name;

    private ArrayList<MenuItems> Items;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<MenuItems> getItems() {
        return Items;
    }

    public void setItems(ArrayList<MenuItems> list) {
        Items = list;
    }
}
