/*
 * Supplies the pages of a ViewPager from a list of menu titles. The page count and each tab label
 * come from the MenuTitle list. Each page is a PageFragment built from a 1-based page number.
 */
package com.ralbedor.pinnaclelive.Adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralbedor.pinnaclelive.Fragment.PageFragment;
import com.ralbedor.pinnaclelive.Models.MenuTitle;

import java.util.ArrayList;

public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 9;
    private String tabTitles[] = new String[] { "Tab1", "Tab2", "Tab3","Tab1", "Tab2", "Tab3","Tab1", "Tab2", "Tab3" };
    ArrayList<MenuTitle> categoryArrayList = new ArrayList<>();

    /**
     * The passed list replaces the empty default, so a null argument would leave no list to count.
     */
    public SampleFragmentPagerAdapter(FragmentManager fm, ArrayList<MenuTitle> menuTitles) {
        super(fm);
        this.categoryArrayList = menuTitles;
    }

    @Override
    public int getCount() {
       // Page count is the number of menu titles, so each title gets one page.
       return categoryArrayList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Numbering starts at 1, so position 0 yields PageFragment.newInstance(1) and position 3
        // yields newInstance(4).
        return PageFragment.newInstance(position + 1);
    }

    /**
     * The label is the name of the MenuTitle at the same index as the page, so the two stay in
     * step.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return categoryArrayList.get(position).getName();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return super.isViewFromObject(view, o);
    }
}
