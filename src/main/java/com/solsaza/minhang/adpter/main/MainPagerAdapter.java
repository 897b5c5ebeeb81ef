/*
 * Gives a ViewPager one page per fragment of a list supplied by the caller, with an optional title
 * per page. The list is stored, not copied, so getCount and getItem follow any later change to it.
 */
package com.solsaza.minhang.adpter.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import base.com.jack.baselibrary.base.BaseLazyFragment;

import java.util.List;

/**
 * Pages over a fixed list of fragments; the optional titles feed a TabLayout.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    private List<BaseLazyFragment> mFragmentList;
    private String[] mTitles;

    public MainPagerAdapter(FragmentManager fm, List<BaseLazyFragment> fragmentList) {
        // Without titles, getPageTitle returns null for every page.
        this(fm, fragmentList, null);
    }

    public MainPagerAdapter(FragmentManager fm, List<BaseLazyFragment> fragmentList, String[] titles) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager creates each page from this list, so the entry at position must be a fragment
        // that has not already been added elsewhere.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles array must have at least as many entries as the list. For example, 3
        // fragments and 2 titles throw ArrayIndexOutOfBoundsException at position 2.
        return mTitles == null ? null : mTitles[position];
    }
}
