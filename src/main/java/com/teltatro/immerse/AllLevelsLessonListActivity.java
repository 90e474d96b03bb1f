/*
 * Shows the lesson lists of four levels as pages of a ViewPager, with a horizontal tab strip above
 * it and a switch that is broadcast to the pages. onCreate binds the views, then initViews builds
 * the header, the fragment list, the pager and tabs, and the switch, in that order, because the
 * pager and the switch both read the fragment list. A tap on a tab scrolls the strip, records the
 * position and moves the pager. Page changes are fed back to the tab adapter. onStart registers
 * the two audio play bars under this class's name, onResume chooses which bar to show from the
 * global playback state, and onStop removes both registrations.
 */
package com.teltatro.immerse;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.fragments.LevelLessonListFragment;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.layouts.SelectableLabelText;
import com.teltatro.lesson.adapter.TabAdapter;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.lesson.view.ShiftingLinearLayoutManger;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.views.adapters.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.teltatro.immerse.callback.VisibilityAware;

/**
 * 全级别课程列表，集成四个等级课程列表
 */
public class AllLevelsLessonListActivity extends MainActivity {
    /**
     * Tab titles in page order; the array length sets the tab count in buildTabItems, so it must
     * stay equal to the four fragments built in initFragments, or tab positions will not match
     * pages.
     */
    private static final int[] levelTitleIds = {
            R.string.category_level_1,
            R.string.category_level_2,
            R.string.category_level_3,
            R.string.category_level_4
    };

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @BindView(R.id.headerbar)
    HeaderBar mHeaderbar;
    @BindView(R.id.tab_rv)
    RecyclerView mTabRv;
    @BindView(R.id.switch_bar)
    Switch mSwitchBar;
    @BindView(R.id.hide_learn_container)
    FrameLayout mHideLearnContainer;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;
    @BindView(R.id.tt_play_bar)
    TTAudioPlayBar mTTPlayBar;

    private FragmentListPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private TabAdapter tabAdapter;
    /**
     * Index of the last tab chosen through the tab callback; onTabSelected compares the new tab
     * with it to pick the scroll direction. It starts at 0, and setupViewPager opens that page.
     */
    private int currentPosition = 0;

    /**
     * The level number travels to the fragment under the "intent_payload" key; for example, lv 3
     * gives arguments {intent_payload=3}.
     */
    private Fragment createLevelFragment(int lv) {
        Fragment fragment = new LevelLessonListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_payload", lv);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Marks only index 0 as first and index length-1 as last, so with four titles tab 0 is first,
     * tab 3 is last, and tabs 1 and 2 are neither. createTabItem uses these flags to set the edge
     * margins.
     */
    private List<TabAdapter.TabItem> buildTabItems() {
        List<TabAdapter.TabItem> tabItems = new ArrayList<>();
        for (int i = 0; i < levelTitleIds.length; i++) {
            int resId = levelTitleIds[i];
            String content = getResources().getString(resId);
            boolean isFirst = (i == 0);
            boolean isLast = (i == levelTitleIds.length - 1);
            SelectableLabelText tabItem = createTabItem(content, isFirst, isLast);
            tabItems.add(tabItem);
        }
        return tabItems;
    }

    private void setupSwitchBar() {
        // The switch is unchecked before the listener is attached, so this reset fires no
        // callback; fragments hear only later user changes.
        mSwitchBar.setChecked(false);
        mSwitchBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only fragments that implement VisibilityAware are told the new state; others are
                // skipped.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) instanceof VisibilityAware) {
                        ((VisibilityAware) fragments.get(i)).onSwitchChanged(isChecked);
                    }
                }
            }
        });
    }

    /**
     * List order is pager order: position 0 holds level 1 and position 3 holds level 4.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(createLevelFragment(1));
        fragments.add(createLevelFragment(2));
        fragments.add(createLevelFragment(3));
        fragments.add(createLevelFragment(4));
    }

    private void setupHeaderBar() {
        mHeaderbar.setBackAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeaderbar.setTitle(R.string.category_lesson_list_name);
        mHeaderbar.hideDivider();
    }

    /**
     * Requires initFragments to have run, since the adapter is built on the fragments list.
     */
    private void setupViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Read once here and captured by the tab callback below, so a language change takes effect
        // only when this screen is created again.
        boolean isRtl = LanguageSettings.isRtl();

        tabAdapter = new TabAdapter();
        List<TabAdapter.TabItem> tabItems = buildTabItems();
        tabAdapter.setData(tabItems);
        tabAdapter.setTabSelectCallback(new TabAdapter.TabSelectCallback() {
            @Override
            public void onTabSelected(int pos) {
                // When the user moves to a higher index, the strip scrolls one tab beyond the
                // chosen one so the next tab comes into view, clamped at the ends. For example, in
                // LTR going from 1 to 2 scrolls to 3, and going from 2 to 3 finds 4 is not below 4
                // and scrolls to 3. In RTL the neighbour index is mirrored, so pos-1 is used.
                if (pos > currentPosition) {
                    if (isRtl) {
                        if (pos - 1 >= 0) {
                            mTabRv.smoothScrollToPosition(pos - 1);
                        } else {
                            mTabRv.smoothScrollToPosition(pos);
                        }
                    } else {
                        if (pos + 1 < tabAdapter.getItemCount()) {
                            mTabRv.smoothScrollToPosition(pos + 1);
                        } else {
                            mTabRv.smoothScrollToPosition(pos);
                        }
                    }
                } else if (pos < currentPosition) {
                    if (isRtl) {
                        if (pos + 1 < tabAdapter.getItemCount()) {
                            mTabRv.smoothScrollToPosition(pos + 1);
                        } else {
                            mTabRv.smoothScrollToPosition(pos);
                        }
                    } else {
                        if (pos - 1 >= 0) {
                            mTabRv.smoothScrollToPosition(pos - 1);
                        } else {
                            mTabRv.smoothScrollToPosition(pos);
                        }
                    }
                }
                // The stored position must be updated before the next tap so the direction test
                // compares against this tab.
                currentPosition = pos;
                mViewPager.setCurrentItem(pos, true);
            }
        });

        // The strip itself is forced to LTR; right-to-left ordering is left to the isRtl argument
        // given to the layout manager below.
        mTabRv.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        ShiftingLinearLayoutManger shiftingLinearLayoutManger = new ShiftingLinearLayoutManger(this, LinearLayoutManager.HORIZONTAL, isRtl, 0.5f);
        shiftingLinearLayoutManger.setStackFromEnd(false);
        mTabRv.setLayoutManager(shiftingLinearLayoutManger);
        mTabRv.setAdapter(tabAdapter);
        // In RTL, the scroll to tab 0 is posted so it runs after the adapter and layout manager
        // just set have been laid out.
        if (isRtl) {
            mTabRv.post(new Runnable() {
                @Override
                public void run() {
                    mTabRv.scrollToPosition(0);
                }
            });
        }

        // The tab adapter also listens to the pager, so swiping pages updates the tab selection
        // without going through onTabSelected.
        mViewPager.addOnPageChangeListener(tabAdapter);
        // A limit of 3 with four pages keeps every page alive on both sides of the current one, so
        // no level list is destroyed and rebuilt when switching.
        mViewPager.setOffscreenPageLimit(3);
        // currentPosition is still 0 here, so the pager opens on level 1 without animation.
        mViewPager.setCurrentItem(currentPosition, false);
    }

    /**
     * Builds one 32dp-high, wrap-width tab. Outer edges get 20dp and the gap after each non-last
     * tab is 10dp. In LTR: tab 0 gets start 20 and end 10, tabs 1 and 2 get end 10, and tab 3 gets
     * end 20.
     */
    private SelectableLabelText createTabItem(String content, boolean isFirst, boolean isLast) {
        SelectableLabelText text = new SelectableLabelText(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPx(32f));
        lp.gravity = Gravity.CENTER_VERTICAL;
        if (isFirst) {
            if (LanguageSettings.isRtl()) {
                lp.setMarginEnd(ScreenUtils.dpToPx(20f));
            } else {
                lp.setMarginStart(ScreenUtils.dpToPx(20f));
            }
        }
        if (isLast) {
            if (LanguageSettings.isRtl()) {
                lp.setMarginStart(ScreenUtils.dpToPx(20f));
            } else {
                lp.setMarginEnd(ScreenUtils.dpToPx(20f));
            }
        } else {
            lp.setMarginEnd(ScreenUtils.dpToPx(10f));
        }
        text.setLayoutParams(lp);
        text.setRadius(ScreenUtils.dpToPx(20f));
        text.setContent(content);
        text.applyNormalFont();
        text.setTextSize(ScreenUtils.dpToPx(16f));
        text.setUnselectedStyle();
        return text;
    }

    /**
     * The order matters: the fragments must exist before setupViewPager and setupSwitchBar read
     * them.
     */
    private void initViews() {
        setupHeaderBar();
        initFragments();
        setupViewPager();
        setupSwitchBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.layout_all_levels_lesson_list);
        // Binding must come after setContentView, so the views exist, and before initViews, which
        // uses them.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When other audio is playing, the TT bar is cleared and the immersion bar shows the
        // controller's current entry, or is reset if there is none.
        if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(AllLevelsLessonListActivity.class.getName());
            AudioEntry audioEntry = AudioPlayController.getInstance(this).getAudioEntry();
            if (audioEntry != null) {
                ImmerseAudioBarManager.getInstance().showBar(AllLevelsLessonListActivity.class.getName(), audioEntry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(AllLevelsLessonListActivity.class.getName());
            }
        } else {
            // Otherwise both bars are reset, and the TT bar is attached and shown only while
            // immersion TT playback is running.
            ImmerseAudioBarManager.getInstance().resetBar(AllLevelsLessonListActivity.class.getName());
            TTAudioBarBindingManager.INSTANCE.reset(AllLevelsLessonListActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                mTTPlayBar.attachTo(this);
                TTAudioBarBindingManager.INSTANCE.show(AllLevelsLessonListActivity.class.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both managers key bars by this class's name; the same key is used in onResume and
        // removed in onStop.
        ImmerseAudioBarManager.getInstance().registerAudioBar(AllLevelsLessonListActivity.class.getName(), mAudioPlayBar);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(AllLevelsLessonListActivity.class.getName(), mTTPlayBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Drops the bar registrations made in onStart so the managers no longer drive this
        // screen's bars once it is stopped.
        ImmerseAudioBarManager.getInstance().unregisterKey(AllLevelsLessonListActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(AllLevelsLessonListActivity.class.getName());
    }
}
