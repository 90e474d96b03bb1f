/*
 * Serves a changeable list of fragments to a ViewPager, with a parallel list of ids so pages can
 * be inserted, removed or replaced at runtime. Each added fragment gets a fresh number from
 * nextId, which getItemId returns. getItemPosition reports a fragment's current index or
 * POSITION_NONE, so notifyDataSetChanged moves existing pages and drops removed ones.
 */
package com.teltatro.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private List<Integer> fragmentIds;

    private FragmentManager fragmentManager;

    /**
     * Ids are never reused. After two fragments with ids 0 and 1, insertFragment(0, f) gives ids
     * [2, 0, 1], so a new fragment never takes an old one's id at the same position.
     */
    private int nextId = 0;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // Only the current page is resumed; the other constructor keeps the single-argument super
        // constructor's default behavior.
        super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
        fragmentIds = new ArrayList<>();
        fragmentManager = fm;
        for(Fragment frag : fragmentList){
            fragments.add(frag);
            fragmentIds.add(nextId++);
        }
    }

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragmentIds = new ArrayList<>();
    }

    public void insertFragment(int position, Fragment fragment){
        fragments.add(position,fragment);
        fragmentIds.add(position,nextId++);
        notifyDataSetChanged();
    }

    public void addFragment(Fragment fragment){
        fragments.add(fragment);
        fragmentIds.add(nextId++);
        notifyDataSetChanged();
    }
    public void removeFragment(int position){
        fragments.remove(position);
        fragmentIds.remove(position);
        notifyDataSetChanged();
    }
    public void replaceFragments(List<Fragment> fragmentList){
        fragments.clear();
        fragmentIds.clear();
        for(int i =0;i<fragmentList.size();i++){
            fragments.add(fragmentList.get(i));
            fragmentIds.add(nextId++);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the backing list itself, so changes made through it are not mirrored in fragmentIds.
     */
    public List<Fragment> getFragmentList(){
        return fragments;
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragmentIds.get(position);
    }

    @Override
    public int getItemPosition(Object item) {
        if(item instanceof Fragment){
            if( fragments.contains(item)){
                return fragments.indexOf(item);
            }
            return POSITION_NONE;
        }
        return super.getItemPosition(item);
    }
}
