/*
 * Backs a ViewPager with a caller-supplied list of fragments: the page count, each page and its
 * title all come from that list by index.
 */
package com.jalvofen.logomaker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class VpMainAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;

    public VpMainAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the fragment's tag, which is null if the fragment has none.
        return mFragments.get(position).getTag();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

}
