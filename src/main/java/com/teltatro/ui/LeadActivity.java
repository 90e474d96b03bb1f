/*
 * Shows the intro pages in a ViewPager backed by the pages list. For each page it draws a row of
 * position icons and keeps the selected icon in step with swipes. Leaving, by back key or through
 * the LeadCallback finishLead, always opens PreLoadActivity with clear-top and new-task flags and
 * finishes. Only finishLead also turns off the setting that shows this intro. The adapter, the
 * page listener and the icon builder all read the same pages list and currentPage index.
 */
package com.teltatro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.teltatro.R;
import com.teltatro.core.settings.MessageManager;
import com.teltatro.ui.lead.LeadCallback;
import com.teltatro.ui.lead.LeadPage;
import com.teltatro.ui.lead.LeadPageFactory;
import com.teltatro.ui.layouts.LeadPageTransformer;

import java.util.ArrayList;

public class LeadActivity extends BaseActivity implements LeadCallback {

    public final static String KEY_JUMP_TYPE = "key_jump_type";
    public final static int JUMP_TYPE_DEFAULT = 0;
    public final static int JUMP_TYPE_ALT = 1;

    /**
     * Sentinel checked in onPageSelected before the old icon is reset; currentPage starts at 0.
     */
    private final static int NO_PAGE = -1;
    private int jumpType;
    ViewPager pager;
    LeadPagerAdapter pagerAdapter;
    LinearLayout navContainer;
    LeadPageChangeListener pageListener;
    private ArrayList<Fragment> pages = new ArrayList<Fragment>();
    private int currentPage = 0;

    private void buildNavIcons() {
        // With one page or none, no icons are added; onPageSelected has the same guard, so it
        // never asks navContainer for a child that was not created.
        if (pages.size() <= 1)
            return;
        for (int i = 0; i < pages.size(); i++) {

            View v = new View(this);
            int s = this.getResources().getDimensionPixelSize(R.dimen.nav_icon_size);
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(s, s);
            int m = this
                    .getResources()
                    .getDimensionPixelSize(R.dimen.nav_icon_padding);
            // Every icon but the first gets a left margin as spacing; with three icons the left
            // margins are 0, m and m.
            if (i > 0) {
                lparams.setMargins(m, 0, 0, 0);
            }

            v.setLayoutParams(lparams);

            v.setBackgroundResource(R.drawable.nav_icon);

            // Replaces the plain drawable set just above for the icon at currentPage.
            if (i == currentPage) {
                v.setBackgroundResource(R.drawable.nav_icon_selected);
            }
            navContainer.addView(v);
        }
    }

    /**
     * Back-key exit: unlike finishLead, it leaves the display-lead setting unchanged and passes
     * is_finish true to PreLoadActivity.
     */
    private void jumpToPreLoad() {
        Intent intent = new Intent(
                LeadActivity.this, PreLoadActivity.class);
        intent.putExtra("is_finish", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void finishLead() {
        // Cleared before the launch, so the intro is marked done even though this activity
        // finishes next.
        MessageManager.getInstance(getApplicationContext()).setDisplayLead(false);
        Intent intent = new Intent(
                LeadActivity.this, PreLoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lead);
        jumpType = getIntent().getIntExtra(KEY_JUMP_TYPE, JUMP_TYPE_DEFAULT);

        // The list holds the single page built by the factory, so the icon row and page listener
        // return early.
        pages.add(LeadPageFactory.create(true));

        // Keeps currentPage in range; with one page, any value above 0 is reset to 0.
        if (this.currentPage > this.pages.size() - 1) {
            this.currentPage = 0;
        }

        pager = (ViewPager) this.findViewById(R.id.lead_pages);
        pagerAdapter = new LeadPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        pager.setPageTransformer(true, new LeadPageTransformer());
        pager.setCurrentItem(currentPage);

        pageListener = new LeadPageChangeListener();
        // The listener is attached after setCurrentItem, so the first positioning does not run its
        // icon updates.
        pager.setOnPageChangeListener(pageListener);

        // Must be found before buildNavIcons and before any swipe, because both read its children
        // by index.
        navContainer = (LinearLayout) findViewById(R.id.nav_container);

        buildNavIcons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and turned into the PreLoadActivity exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            jumpToPreLoad();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private class LeadPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Trace with three pages: currentPage 2 and a swipe to 1 calls onLeave on page 2, resets
         * icon 2 to plain and marks icon 1 as selected.
         */
        @Override
        public void onPageSelected(int arg0) {
            if (pages.size() <= 1)
                return;

            if (currentPage == pages.size() - 1) {
                // leave last page
                ((LeadPage) pages.get(currentPage)).onLeave();
            }

            if (currentPage != NO_PAGE)
                navContainer.getChildAt(currentPage).setBackgroundResource(R.drawable.nav_icon);
            currentPage = arg0;
            navContainer.getChildAt(arg0).setBackgroundResource(R.drawable.nav_icon_selected);
        }

    }

    /**
     * Returns the fragments already held in pages instead of building new ones, so the page count
     * and order come only from that list.
     */
    private class LeadPagerAdapter extends FragmentPagerAdapter {

        public LeadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

    }

}
