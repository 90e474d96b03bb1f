/*
 * Shows a two-tab screen of word and grammar resource lists and plays their audio. onCreate binds
 * the views, picks the starting tab from the intent, builds one list fragment per tab, and wires
 * the tabs and the pager so each follows the other. Audio requests arrive as EventBus events
 * between onStart and onStop. A controller plays them, and the pause, resume and destroy callbacks
 * pause, resume and release it.
 */
package com.teltatro.immerse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.common.ImageLoader;
import com.teltatro.common.audio.AudioController2;
import com.teltatro.common.theme.FontManager;
import com.teltatro.utils.common.ThemeUtils;
import com.teltatro.immerse.fragments.ImmerseResourceListFragment;
import com.teltatro.model.bean.lesson.style.MaskStyle;
import com.teltatro.event.AudioPlayEvent;
import com.teltatro.views.adapter.ResourcePagerAdapter;
import com.teltatro.views.widgets.HeaderBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImmerseKpResourceListActivity extends MainActivity {

    /**
     * Titles by tab position; their order must match the fragments list built in initFragments.
     */
    private static final int[] TAB_TITLES = new int[]{R.string.immerse_words, R.string.immerse_grammar};

    private List<Fragment> fragments;
    private ResourcePagerAdapter pagerAdapter;

    /**
     * Starting tab position; it also decides which tab title initTabs first draws in the selected
     * style.
     */
    private int selectedTab = 1;// 0 for words, 1 for grammar

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private AudioController2 audioPlayer;

    /**
     * The index is passed to the fragment as its resource_type argument, not as a tab position.
     */
    private Fragment createFragment(int index) {
        Fragment f = new ImmerseResourceListFragment();
        Bundle args = new Bundle();
        args.putInt("resource_type", index);
        f.setArguments(args);
        return f;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(createFragment(0));
        // Tab position 1 shows resource type 2, so tab positions and resource types differ.
        fragments.add(createFragment(2));
    }

    private void initHeaderBar() {
        mHeaderBar.setLeftDrawable(R.drawable.ic_lesson_back_arrow);
        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPager() {
        pagerAdapter = new ResourcePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        initTabs(mTabLayout, getLayoutInflater(), TAB_TITLES);
        // Page swipes select the matching tab through this listener, while the tab listener set in
        // initTabs moves the pager on tab clicks, keeping the two in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // A limit of 2 covers both pages, so neither list fragment is torn down while the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void initTabs(TabLayout tabs, LayoutInflater inflater, final int[] tabTitles) {
        for (int i = 0; i < tabTitles.length; i++) {
            final TabLayout.Tab tabHeader = tabs.newTab();
            // Inflated without a parent; setCustomView below attaches the view to the tab.
            View tabView = inflater.inflate(R.layout.tab_resourse_list_layout, null);
            TextView title = (TextView) tabView.findViewById(R.id.tab_resourse_list_title);
            if (i == selectedTab) {
                title.setTextColor(ThemeUtils.getThemeColor(this, R.attr.colorTextPrimary));
                FontManager.getInstance(this).applyPrimaryFont(title);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the selected title is 16sp, while a tab
                // gets 14sp once it is unselected.
                title.setTextSize(2, 16.0f);
            }
            title.setText(tabTitles[i]);
            tabHeader.setCustomView(tabView);
            tabs.addTab(tabHeader);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Restyles the title with the same primary color, 16sp size and primary font used
                // at creation.
                mViewPager.setCurrentItem(tab.getPosition());
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_resourse_list_title);
                title.setTextColor(ThemeUtils.getThemeColor(
                        ImmerseKpResourceListActivity.this, R.attr.colorTextPrimary));
                title.setTextSize(2, 16.0f);
                FontManager.getInstance(ImmerseKpResourceListActivity.this).applyPrimaryFont(title);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = (TextView) tab.getCustomView().findViewById(R.id.tab_resourse_list_title);
                title.setTextColor(ThemeUtils.getThemeColor(
                        ImmerseKpResourceListActivity.this, R.attr.colorTextSecondary));
                title.setTextSize(2, 14.0f);
                FontManager.getInstance(ImmerseKpResourceListActivity.this).applySecondaryFont(title);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageLoader.with(this).background(ThemeUtils.getThemeColor(this, R.attr.colorAppBackground)).apply();

        setContentView(R.layout.activity_resource_list);
        // Binding must come before the init calls, because they all use the bound views.
        ButterKnife.bind(this);
        // Only 0 selects the words tab. Any other value, including 2, opens the grammar tab, and a
        // missing extra defaults to 0.
        int intExtra = getIntent().getIntExtra("resource_type", 0);
        selectedTab = intExtra == 0 ? 0 : 1;

        initHeaderBar();
        initFragments();
        initViewPager();
        // Runs after initViewPager so the adapter is set when the page is chosen.
        mViewPager.setCurrentItem(selectedTab, true);
        audioPlayer = new AudioController2(this, new MaskStyle(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(AudioPlayEvent event) {
        // Only events with a path and the immerse_resource source are played; events meant for
        // other screens are ignored.
        if (event.audioPath == null || !event.source.equals("immerse_resource")) {
            return;
        }
        if (audioPlayer != null) {
            audioPlayer.play(event.audioPath,event.option);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (audioPlayer != null) {
            audioPlayer.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so audio events reach this screen only
        // while it is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
