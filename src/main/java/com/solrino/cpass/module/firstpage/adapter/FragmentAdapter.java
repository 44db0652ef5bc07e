/*
 * Serves pages from a caller-supplied Fragment array and titles from a parallel string array,
 * pairing the two by position.
 */
package com.solrino.cpass.module.firstpage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of fragments, each tab titled from the matching string. Without
 * titles the first page's inner tabs (Local, Gov, Media, Life) are named.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    Fragment[] mFragments = null;
    /**
     * These default titles are used by the two-argument constructor; the three-argument
     * constructor replaces them.
     */
    String[] mStrings = {"本地", "政务", "媒体", "生活"};

    public FragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public FragmentAdapter(FragmentManager fm, Fragment[] fragments, String[] strings) {
        super(fm);
        this.mStrings = strings;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same stored instance each time, not a new fragment.
        return this.mFragments[position];
    }

    @Override
    public int getCount() {
        return this.mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must be at least as long as mFragments; for example, five fragments with
        // the four default titles throw ArrayIndexOutOfBoundsException at position 4.
        return mStrings[position];
    }
}
