/*
 * Feeds a ViewPager from a fragment list and a parallel title array, both kept as the same objects
 * the caller passed in.
 */
package org.zendeto.schoolapp.module.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @desc 简单的fragment页面适配器，标题与fragment按下标对应
 */
public class SimplePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final CharSequence[] mTitles;

    public SimplePagerAdapter(FragmentManager fm, List<Fragment> fragments, CharSequence[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list, so extra titles are ignored.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles share the fragments' indices, so the array must be at least as long as the list
        // or this throws ArrayIndexOutOfBoundsException.
        return mTitles[position];
    }
}
