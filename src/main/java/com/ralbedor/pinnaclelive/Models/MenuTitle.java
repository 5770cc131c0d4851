package com.ralbedor.pinnaclelive.Models;

/**
 * A menu category title.
 */
public class MenuTitle {
    /**
     * This is the only field read from each category entry.
     */
    String name;

    public String getName() {
        return name;
    }
}
