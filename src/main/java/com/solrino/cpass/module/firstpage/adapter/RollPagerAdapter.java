/*
 * Keeps the RollPagerView handed to its @Inject constructor, so Dagger can build it wherever a
 * RollPagerView can be provided.
 */
package com.solrino.cpass.module.firstpage.adapter;

import com.jude.rollviewpager.RollPagerView;

import javax.inject.Inject;

/**
 * Adapter of the first page's rolling banner, bound to the RollPagerView it fills. The banner is
 * now a ConvenientBanner, so nothing asks Dagger for this one.
 */
public class RollPagerAdapter {
    private RollPagerView mViewPager;

    @Inject
    public RollPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }
}
