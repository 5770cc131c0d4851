package com.ralbedor.pinnaclelive.interfaces;

import com.ralbedor.pinnaclelive.Models.CategoryDetalis;

import java.util.ArrayList;

/**
 * Called by MenuListAdapter when Add raises an item's count.
 */
public interface InterfaceAddMenuList {
    /**
     * The count is a double, matching CategoryDetalis.count.
     */
    void onClickedAddMenu(ArrayList<CategoryDetalis> items, CategoryDetalis categoryDetalis, int position, double count);
}
