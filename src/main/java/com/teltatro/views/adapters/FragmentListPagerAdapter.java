/*
 * Pager adapter that serves fragments from a list given at construction; a null list counts as 0
 * pages.
 */
package com.teltatro.views.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment at the given position; the pager asks only for positions below
        // getCount.
        return fragments.get(position);
    }

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments, boolean usingBehavior) {
        // 1: only the current fragment is resumed
        super(fm, 1);
        this.fragments = fragments;
    }
}
