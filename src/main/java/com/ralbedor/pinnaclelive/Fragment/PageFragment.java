package com.ralbedor.pinnaclelive.Fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of SampleFragmentPagerAdapter; the page number travels in its arguments.
 */
public class PageFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * The page number goes in the arguments, not a constructor, because Android recreates
     * fragments with the no-argument constructor and restores only their arguments.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
