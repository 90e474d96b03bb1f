/*
 * Shows word, character and grammar resource lists as three pages of a ViewPager, with a custom
 * tab strip kept in step with the pager in both directions. The starting page comes from the
 * intent's "resource_type" extra, default 0. A header button opens ResourceSearchActivity, and the
 * back arrow closes the screen. EventBus is registered from onStart to onStop, so audio requests
 * and download errors are handled only while the screen is visible. One ResourceAudioController
 * plays the audio: it is blocked on pause, unblocked on resume and released on destroy.
 */
package com.teltatro.review.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.teltatro.MainActivity;
import com.teltatro.R;
import app.course2.LessonItem;
import app.course.ThemeResources;
import com.teltatro.event.ResourceEvent;
import com.teltatro.service.download.ResourceDownloadErrorEvent;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.review.kotlin.fragments.KpCharTopicedListFragment;
import com.teltatro.review.kotlin.fragments.KpGrammarTopicedListFragment;
import com.teltatro.review.kotlin.fragments.KpWordTopicedListFragment;
import com.teltatro.views.adapters.FragmentListPagerAdapter;
import com.teltatro.views.widgets.HeaderBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Three tabs (word, character, grammar), each the current list fragment of the resource_type that
 * equals its page index. Audio requests arrive through EventBus.
 */
public class ResourceListActivity extends MainActivity {

    /**
     * The initial 1 never takes effect: onCreate overwrites it from the intent before initTabs
     * reads it.
     */
    private int selectedTab = 1;

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<Fragment> fragments;

    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Tab titles, in page order 0 to 2.
     */
    private static final int[] titleResIds = new int[]{
            R.string.review_title_word,
            R.string.review_title_character,
            R.string.review_title_grammar
    };

    private ArrayList<LessonItem> lessonItems;

    private ResourceAudioController audioPlayer;

    /**
     * The current word, character and grammar lists, one per resource_type 0, 1 and 2.
     */
    private Fragment createFragment(int type) {
        Fragment fragment = type == 0 ? new KpWordTopicedListFragment()
                : type == 1 ? new KpCharTopicedListFragment() : new KpGrammarTopicedListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds the fragments in type order, so each page index equals its resource_type, which
     * onResourceListDownloadErrorEvent relies on.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(createFragment(0));
        fragments.add(createFragment(1));
        fragments.add(createFragment(2));
    }

    private void initHeaderBar() {
        mHeaderBar.setRightOneDrawable(R.drawable.ic_magnifier);
        mHeaderBar.setIconTintAttr(R.attr.colorWidgetHeaderIcon);
        mHeaderBar.setLeftDrawable(R.drawable.ic_lesson_back_arrow);
        mHeaderBar.setRightOneAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ResourceListActivity.this, ResourceSearchActivity.class);
                // Opens the search screen through the two-argument startActivity that this class
                // inherits.
                startActivity(intent, 2);
            }
        });
        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);

        // Tabs are built after the adapter is set, in the same order as the pages.
        initTabs(mTabLayout, getLayoutInflater(), titleResIds);

        // Swipes select the matching tab here, and the tab listener from initTabs moves the pager
        // on taps.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // With three pages, a limit of 2 keeps the other two pages alive from any page.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void initTabs(TabLayout tabEntries, LayoutInflater inflater, int[] titles) {
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabEntries.newTab();
            View contentView = inflater.inflate(R.layout.tab_resourse_list_layout, null);
            TextView titleView = (TextView) contentView.findViewById(R.id.tab_resourse_list_title);
            // Only the starting tab is pre-styled here; the listener below restyles tabs only when
            // the selection changes.
            if (i == this.selectedTab) {
                titleView.setTextColor(com.teltatro.utils.common.ThemeResources.getThemeAttrColor(this, R.attr.colorTextPrimary));
                PinyinTypefaceHelper.getInstance(this).setBoldTypeface(titleView);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
            titleView.setText(titles[i]);
            tab.setCustomView(contentView);
            tabEntries.addTab(tab);
        }

        tabEntries.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab becomes bold, 16sp and primary color; an unselected one goes back
                // to normal, 14sp and secondary color.
                mViewPager.setCurrentItem(tab.getPosition());
                TextView titleView = tab.getCustomView().findViewById(R.id.tab_resourse_list_title);
                titleView.setTextColor(com.teltatro.utils.common.ThemeResources.getThemeAttrColor(ResourceListActivity.this, R.attr.colorTextPrimary));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                PinyinTypefaceHelper.getInstance(ResourceListActivity.this).setBoldTypeface(titleView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView titleView = tab.getCustomView().findViewById(R.id.tab_resourse_list_title);
                titleView.setTextColor(com.teltatro.utils.common.ThemeResources.getThemeAttrColor(ResourceListActivity.this, R.attr.colorTextSecondary));
                PinyinTypefaceHelper.getInstance(ResourceListActivity.this).setNormalTypeface(titleView);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).setColor(com.teltatro.utils.common.ThemeResources.getThemeAttrColor(this, R.attr.colorAppBackground)).applyTheme();;
        setContentView(R.layout.activity_resource_list);
        ButterKnife.bind(this);

        // Read before any views are set up, because initTabs styles this tab.
        selectedTab = getIntent().getIntExtra("resource_type", 0);

        initHeaderBar();
        initFragments();
        initViewPager();
        // Moving the pager also selects the matching tab through the page-change listener, which
        // restyles both tabs.
        mViewPager.setCurrentItem(selectedTab, true);
        audioPlayer = new ResourceAudioController(this, new ThemeResources(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.releasePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.blockPlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent event) {
        // Plays only events coded "resource" that carry a resource, and only once the controller
        // exists.
        if (event.resource != null && event.code.equals("resource")) {
            if (audioPlayer != null) {
                audioPlayer.playResource(event.resource, event.view);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResourceListDownloadErrorEvent(ResourceDownloadErrorEvent event) {
        // Returns if the pager is not bound.
        if (mViewPager == null) {
            return;
        }

        int current = mViewPager.getCurrentItem();
        // Compares the failed resource type with the current page index, so only a failure on the
        // visible list shows the toast and closes the screen.
        if (event.resourceType == current) {
            Toast.makeText(this, getResources().getString(R.string.lesson_download_failed), Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (audioPlayer != null) {
            audioPlayer.unblockPlayback();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the subscribers get no events while the activity is
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
