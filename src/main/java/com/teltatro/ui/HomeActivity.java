/*
 * Runs the home screen: a ViewPager2 of tab pages kept index-for-index with a TabLayout of custom
 * tab views, plus overlays inflated from ViewStubs on first need (gift entry, message layer, audio
 * bars, lesson loading view, streak warning, ad board). onCreate binds views and stores, then
 * calls checkUserState, which either builds the home at once through initHomeData or first runs a
 * course sync whose success callback does so; the dataLoaded flag keeps observers and most
 * onResume work idle until then. At runtime the review tab can be inserted at or removed from
 * index 1, and the tab listener switches pages, restyles tabs, clears badges and picks which audio
 * bar and ad board show. onStart registers with EventBus and with the audio-bar and ad-board
 * managers under this class name, and onStop undoes it; sticky events and the
 * MainScreenWIndowManager poster drive the dialogs and overlays.
 */
package com.teltatro.ui;

import app.review.srs.SrsUtils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.AppPreferences;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.badge.BadgeUtils;
import com.teltatro.badge.StreakAndBadgeIntroDialog;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.event.CancelEvent;
import com.teltatro.event.LoadingStateEvent;
import com.teltatro.home.HomePageJumper;
import com.teltatro.home.ReviewFragment;
import com.teltatro.home.adapter.HomeTabAdapter;
import com.teltatro.home.viewmodels.HomeActivityViewModel;
import com.teltatro.hskreading.HskReadingUtils;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.ImmerseCatalogManager;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.lesson.utils.AnimatedViewManager;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.message.MessageCountManager;
import com.teltatro.message.MessageListActivity;
import com.teltatro.premium.SaleType;
import com.teltatro.premium.SpecialSaleActivity;
import com.teltatro.skillpie.SkillPieUtils;
import com.teltatro.streak.dialog.StreakReminderDialog;
import com.teltatro.streak.view.StreakWariningView;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.TabConfigUtils;
import com.teltatro.utils.bussiness.BitFlags;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.PromotionManager;
import com.teltatro.utils.bussiness.ScreenWidgetUtils;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.AnalyticsUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ViewAnimators;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.dialog.ConfirmDialog;
import com.teltatro.views.dialog.SkipLearnDialog;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.LessonLoadingView;
import com.teltatro.views.widgets.PremiumADBoard;
import com.teltatro.views.widgets.SlidePanel;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.network.TaskBlock;
import com.zalsalix.utils.MainScreenWIndowManager;
import com.zalsalix.utils.lesson.FullScopeOption;
import com.zalsalix.widget.SyncWorker;

import app.course.CourseTypeConfig;


import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui2.SaleInfo;

import messageevent.MessageLoadEvent;
import messageevent.MessageRefreshEvent;

public class HomeActivity extends MainActivity implements BackNavigationHandler {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Inflated on the first LoadingStateEvent that asks to show; its inflate listener then stores
     * the view in lessonLoadingView.
     */
    @BindView(R.id.presentation_stub_view)
    ViewStub hc3ProgressViewStub;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    /**
     * While adBoard is still null, onStart hands this stub to the SlidePanel; inflating it runs
     * onAdBoardInflated, which sets adBoard for later starts.
     */
    @BindView(R.id.stub_ad_board)
    ViewStub mAdBoardStub;
    /**
     * Shown by loadTextAuthMask only for paid members whose authorization AuthHelper reports
     * invalid.
     */
    @BindView(R.id.author_mask)
    TextView mAuthMask;
    @BindView(R.id.main_layout)
    RelativeLayout mMainContainer;

    /**
     * Registered with ImmerseAudioBarManager in onStart until it has been inflated; after that the
     * inflated immerseAudioBar is registered instead.
     */
    @BindView(R.id.audio_play_bar_stub)
    ViewStub mAudioPlayBarStub;
    /**
     * Same stub-then-view registration as the immerse bar, but with TTAudioBarBindingManager and
     * ttAudioBar.
     */
    @BindView(R.id.tt_audio_play_bar_stub)
    ViewStub mTTPlayBarStub;
    /**
     * Inflated by updateGiftButton the first time a gift entry must show; onGiftInflated then
     * fills giftButton and giftIcon.
     */
    @BindView(R.id.gift_layer_stub)
    ViewStub mGiftBtnStub;
    /**
     * Visible while a course sync started by loadCourseData runs; hidden on success, in
     * initHomeData and when the retry dialog appears.
     */
    @BindView(R.id.progress_bar)
    HCProgressBar mProgressBar;
    @BindView(R.id.testSaveBtn)
    Button debug;
    @BindView(R.id.streak_warning_view_stub)
    ViewStub streakWariningViewStub;

    /**
     * Inflated by the poster observer in onCreate the first time a new-message display is
     * requested.
     */
    @BindView(R.id.home_hc_3_message_layer_stub)
    ViewStub mMsgLayerStub;
    /**
     * Set by onMsgLayerInflated; null until mMsgLayerStub has been inflated.
     */
    LinearLayout messageLayer;
    /**
     * Inflated once from streakWariningViewStub when the poster first requests a streak warning,
     * then reused.
     */
    StreakWariningView streakWarningView;

    /**
     * True while updateGiftButton shows the gift entry; checkMessageUnread returns early while it
     * is set.
     */
    private boolean giftBtnVisible;
    /**
     * Cleared at the start of every checkMessageUnread; updateMessageBadge requests the message
     * layer only while this is true.
     */
    private boolean hasNewMessage;

    /**
     * Shows the tip dot on each tab tagged "me" when the list has entries and hides it otherwise;
     * the badge and skill-pie observers choose which list to pass. Tabs built by setupTabs and
     * addReviewTab all carry a custom view with a tip_img, which this lookup relies on.
     */
    private void updateMeTabBadge(List<String> strings) {
        boolean judge = CollectionUtils.isNotEmptyCollection(strings);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getTag() != null && tab.getTag().equals("me")) {
                ImageView tabTip = tab.getCustomView().findViewById(R.id.tip_img);
                if (judge) {
                    tabTip.setVisibility(View.VISIBLE);
                } else {
                    tabTip.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Only sets the show-new-message flag on MainScreenWIndowManager; the poster observer
     * registered in onCreate does the showing. Example: hasNewMessage true with 4 unread gives
     * true; true with 0 unread, or hasNewMessage false, gives false.
     */
    private void updateMessageBadge() {
        AppPreferences appPres = AppPreferences.getInstanceWithContext(MainApplication.getContext());
        int count = appPres.getMessageUnreadCount();
        if (hasNewMessage) {
            if (count > 0) {
                MainScreenWIndowManager.INSTANCE.setShowNewMessage(true);
            } else {
                MainScreenWIndowManager.INSTANCE.setShowNewMessage(false);
            }
        } else {
            MainScreenWIndowManager.INSTANCE.setShowNewMessage(false);
        }
    }

    /**
     * Decides whether the promotion gift entry sits over the bottom bar. It is hidden when there
     * is no active promotion, when the personal enter flag for this sale id is set, or when no tab
     * is tagged "me"; otherwise it is inflated if needed, sized to one tab, set swinging, and a
     * tap opens the sale screen and switches to the "me" tab. giftBtnVisible records the outcome
     * for checkMessageUnread.
     */
    private void updateGiftButton() {
        SaleInfo prom = PromotionManager.INSTANCE.getPromotion();
        if (prom != null && prom.isActive()) {
            if (userData.getPersonalEnterFlag(prom.getSaleId())) {
                if (giftButton != null) {
                    giftButton.setVisibility(View.GONE);
                }
                giftBtnVisible = false;
            } else {
                // me tag click check
                final int CHECKED_TAG = -1;
                // Stays -1 when no "me" tab exists; the loop keeps only the first match.
                int checkedTabIndex = CHECKED_TAG;
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab != null && tab.getTag() != null && tab.getTag().equals("me")) {
                        checkedTabIndex = i;
                        break;
                    }
                }

                // Copied into a final local so the anonymous click listener can capture it.
                final int finalCheckedTabIndex = checkedTabIndex;
                if (checkedTabIndex == CHECKED_TAG) {
                    giftBtnVisible = false;
                    if (giftButton != null) {
                        giftButton.setVisibility(View.GONE);
                    }
                    return;
                }

                // show the entry
                giftBtnVisible = true;
                // Inflating fires onGiftInflated through the listener set in bindStubListeners,
                // which assigns giftButton and giftIcon before the next lines read them.
                if (giftButton == null) {
                    mGiftBtnStub.inflate();
                }
                ViewGroup.LayoutParams params = giftButton.getLayoutParams();
                // One tab's width, from the screen width less a fixed getDp(20) margin: with a
                // 1080-pixel screen, getDp(20) giving 60 and 5 tabs, (1080 - 60) / 5 = 204 pixels.
                int tabWidth = (ScreenUtils.getScreenWidth() - Ext2Kt.getDp(20)) / mTabLayout.getTabCount();
                params.width = tabWidth;
                giftButton.setLayoutParams(params);
                giftButton.setVisibility(View.VISIBLE);
                giftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap hides the entry at once; the next updateGiftButton, run from a
                        // loaded onResume, shows it again only if its conditions still hold.
                        giftBtnVisible = false;
                        if (giftButton != null) {
                            giftButton.setVisibility(View.GONE);
                        }
                        startActivity(SpecialSaleActivity.createIntent(HomeActivity.this, SaleType.PROMOTION));
                        if (finalCheckedTabIndex != CHECKED_TAG) {
                            setCurrentTab(finalCheckedTabIndex);
                        }
                    }
                });

                // animation
                Keyframe k0 = Keyframe.ofFloat(0f, 0f);
                // Keyframe fractions are parts of one run: the icon swings 0 → 12 → -12 → 0
                // degrees by 37.5% of the run. The previous animator is cancelled before a new
                // one starts.
                Keyframe k1 = Keyframe.ofFloat(0.125f, 12f);
                Keyframe k2 = Keyframe.ofFloat(0.25f, -12f);
                Keyframe k3 = Keyframe.ofFloat(0.375f, 0f);
                if (giftAnim != null) {
                    giftAnim.cancel();
                }
                // ViewAnimators.rotationKeyframes builds the animator on giftIcon from the four
                // keyframes; set to repeat forever, it runs until the next call cancels it.
                giftAnim = ViewAnimators.rotationKeyframes(1600, giftIcon, k0, k1, k2, k3);
                giftAnim.setRepeatCount(ObjectAnimator.INFINITE);
                giftAnim.start();

            }
        } else {
            // No active promotion: hide the entry if it was ever inflated and clear the flag.
            if (giftButton != null) {
                giftButton.setVisibility(View.GONE);
            }
            giftBtnVisible = false;
        }
    }

    /**
     * Pairs of a Long key and a factory that creates the page's Fragment, loaded by loadTabPages
     * and handed to HomeTabAdapter; addReviewTab inserts a pair of the same shape.
     */
    private List<Pair<Long, kotlin.jvm.functions.Function0<Fragment>>> tabPages;

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, its first child; sizing the item
     * view cache to the page count keeps all tab pages cached. It must run again whenever the page
     * count changes, as addReviewTab and selectReviewTab do.
     */
    private void refreshViewPagerCache() {
        RecyclerView rv = (RecyclerView) mViewPager.getChildAt(0);
        rv.setItemViewCacheSize(tabAdapter.getItemCount());
    }

    /**
     * Brings the review tab in line with a fresh refreshPremiumState result; the old hasReviewTab
     * is read before the call overwrites it. Example: it was false and pending SRS ids now exist,
     * so it turns true and addReviewTab inserts the tab at index 1; it was true and is now false,
     * so selectReviewTab removes index 1.
     */
    private void syncTabState() {
        if (!hasReviewTab) {
            refreshPremiumState();
            if (hasReviewTab) {
                addReviewTab();
            }
        } else {
            refreshPremiumState();
            if (!hasReviewTab) {
                selectReviewTab();
            }
        }
    }

    /**
     * Created in setupViewPager, so null until the course data has loaded; layoutGiftMargins
     * guards for that.
     */
    private HomeTabAdapter tabAdapter;
    PremiumADBoard adBoard;
    ImmerseAudioPlayBar immerseAudioBar;
    TTAudioPlayBar ttAudioBar;
    /**
     * A fresh SlidePanel is made in each onStart and registered with AnimatedViewManager under
     * this class name.
     */
    private SlidePanel adBoardHelper;
    /**
     * For tabs tagged "immerse": hides the tip when premiumLocked is set, otherwise shows it while
     * the click counter is below 50 and TabConfigUtils allows it. The unlocked branch never hides
     * it; selecting or reselecting the tab does.
     */
    private void updateImmerseTabBadge() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getTag() != null && tab.getTag().equals("immerse")) {
                ImageView tabTip = tab.getCustomView().findViewById(R.id.tip_img);
                if (premiumLocked) {
                    tabTip.setVisibility(View.GONE);
                } else {
                    if (userData.getImmerseTabClickNum() < 50 && TabConfigUtils.shouldShowImmerseTip()) {
                        tabTip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Builds a review tab with the same item layout as setupTabs, in the unselected colours, and
     * inserts it at index 1 in both the TabLayout and the adapter. Tab index and page index must
     * stay equal, because tab clicks call setCurrentTab with the tab position and page changes
     * select the tab at the page position.
     */
    private void addReviewTab() {
        TabLayout.Tab tab = mTabLayout.newTab();
        View view = getLayoutInflater().inflate(R.layout.view_mainpage_tab_item, null);
        ImageView tabImage = view.findViewById(R.id.tab_img);
        TextView textView = view.findViewById(R.id.tab_text);
        tabImage.setImageResource(R.drawable.icon_homepage_bottom_review);
        textView.setTextColor(Ext2Kt.requireAttrColor(this, R.attr.tab_default_color));
        tabImage.setImageTintList(ColorStateList.valueOf(Ext2Kt.requireAttrColor(this, R.attr.tab_default_color)));
        textView.setText(getString(R.string.tab_review));
        tab.setCustomView(view);
        tab.setTag("review");
        mTabLayout.addTab(tab, 1);
        tabAdapter.addTab(1, 1203L, ReviewFragment::new);
        refreshViewPagerCache();
    }

    /**
     * Shows or hides the tip dot on each tab tagged "reading", following hasTag.
     */
    private void updateReadingTabBadge(boolean hasTag) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null && tab.getTag() != null && tab.getTag().equals("reading")) {
                ImageView tabTip = tab.getCustomView().findViewById(R.id.tip_img);
                if (hasTag) {
                    tabTip.setVisibility(View.VISIBLE);
                } else {
                    tabTip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Created in onCreate through ViewModelProvider(this), so it is scoped to this activity.
     */
    public HomeActivityViewModel mViewModel;
    /**
     * Created in initHomeData and null before it, which checkMessageUnread checks.
     */
    private UserPreferenceStore userData;
    private LessonProgressStore dataStore;
    private UserLearningDataStore syncHelper;
    private KnowledgePointStore businessHelper;
    private KpResourceManager homeHelper;
    /**
     * Set from AuthHelper.isLifetimeMember by loadPremiumFlag; an IOException there leaves the
     * previous value.
     */
    private boolean premiumLocked = false;
    private CourseTypeConfig courseConfig;
    private String courseId;
    private SkipLearnDialog promptDialog;
    private ConfirmDialog hintDialog;
    private StreakReminderDialog streakReminderDialog;
    private StreakAndBadgeIntroDialog streakIntroDialog;
    /**
     * True once the course is synced and initHomeData has run; the jump, badge and pie observers
     * and most of onResume do nothing before that.
     */
    private boolean dataLoaded = false;
    private cynevio.LessonProgressStore lessonRepo;
    /**
     * Recomputed by refreshPremiumState; it also picks the tab configuration index in
     * getCourseTabConfigIndex.
     */
    private boolean hasReviewTab = false;

    private HomePathAnimationStart pathAnimation;
    /**
     * Guards observeJumpEvents, which is reached from initHomeData and every loaded onResume, so
     * the LiveData observers are attached only once.
     */
    private boolean observersRegistered = false;
    /**
     * Kept so the retry button and onDestroy can dismiss it.
     */
    private AlertDialog errorDialog;

    /**
     * Computes hasReviewTab: true if the language is supported or the course's saved preference is
     * on; otherwise true when any SRS knowledge-point ids are pending, which also saves the
     * preference so the tab stays on. Example: preference off and 3 pending ids, so the preference
     * is saved and the result is true; later calls return true from the preference even with no
     * ids left.
     */
    private void refreshPremiumState() {
        hasReviewTab = CourseUtils.isLanguageSupported()
                || userData.getShowReviewTab(courseId);
        if (!hasReviewTab) {
            List<String> pendingIds = businessHelper.getSrsKpIds(courseId);
            if (pendingIds.size() > 0) {
                userData.setShowReviewTab(courseId, true);
                hasReviewTab = true;
            }
        }
    }

    /**
     * Removes the tab and the page at index 1, where addReviewTab puts the review tab, keeping
     * both lists in step and resizing the cache.
     */
    private void selectReviewTab() {
        mTabLayout.removeTabAt(1);
        tabAdapter.removeTab(1);
        refreshViewPagerCache();
    }

    /**
     * sectionB when the review tab is present, sectionA otherwise; pages, icons, titles and tags
     * are all looked up with this one index so they line up.
     */
    private int getCourseTabConfigIndex() {
        if (hasReviewTab) {
            return courseConfig.sectionB;
        }
        return courseConfig.sectionA;

    }

    /**
     * Set from a showing LoadingStateEvent; sent in a CancelEvent and cleared to "" on back
     * navigation or by the loading view's close control.
     */
    String sessionId = "";

    /**
     * Builds the home once course data is available. The order matters: userData must exist before
     * refreshPremiumState, refreshPremiumState sets the hasReviewTab that loadTabPages uses for
     * the config index, and tabPages must be loaded before setupViewPager builds the adapter from
     * it. homeInitialized, cleared in onCreate, is set only at the end.
     */
    private void initHomeData() {
        // basic configuration
        mProgressBar.setVisibility(View.GONE);
        // Deletes the entry under HskReadingUtils' DB key on each build, before the view model's
        // full sync starts.
        UserRepository repository = new UserRepository();
        repository.deleteHskKey(HskReadingUtils.INSTANCE.getDBKey());
        mViewModel.fullSync();
        // init models
        userData = new UserPreferenceStore();
        dataStore = new LessonProgressStore(this);
        // load user preference
        refreshPremiumState();
        // load tabs
        loadTabPages();
        setupViewPager();
        loadTextAuthMask();
        observeJumpEvents();
        checkGuestPremiumValid();

        MainApplication.homeInitialized = true;
    }

    /**
     * Loads the page list for the current config index; it must follow refreshPremiumState.
     */
    private void loadTabPages() {
        tabPages = TabConfigUtils.getTabFragments(getCourseTabConfigIndex());
    }

    /**
     * loadPremiumFlag runs first because setupTabs reads premiumLocked to choose the animated
     * stories icon. Swiping is turned off, so pages change only through setCurrentTab, and item
     * prefetch is off as well.
     */
    private void setupViewPager() {
        loadPremiumFlag();
        tabAdapter = new HomeTabAdapter(this, tabPages);
        mViewPager.setUserInputEnabled(false);
        RecyclerView recyclerView = (RecyclerView) mViewPager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        layoutManager.setItemPrefetchEnabled(false);
        mViewPager.setAdapter(tabAdapter);
        refreshViewPagerCache();
        setupTabs(mTabLayout, getLayoutInflater(),
                TabConfigUtils.getTabIcons(getCourseTabConfigIndex()),
                TabConfigUtils.getTabTitles(getCourseTabConfigIndex()),
                TabConfigUtils.getTabTags(getCourseTabConfigIndex()));
        // setCurrentTab moves only the pager, so this callback selects the matching tab, giving
        // programmatic jumps the same tab highlight as taps.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    mTabLayout.selectTab(tab);
                }
            }
        });
    }

    /**
     * Refreshes the paid-content data through the view model; called after a sync completes and on
     * each loaded onResume.
     */
    private void refreshHomeViewModel() {
        mViewModel.simplyUpdatePayContentData();
    }

    /**
     * Collects the ids of the lessons TopicUtils.getLessonsByType picks from the course's lesson
     * list and, if any, passes them with kpIds to SrsUtils.addLearnedKps; with no lessons nothing
     * is recorded.
     */
    private void recommendLessons(List<String> kpIds) {
        ArrayList<String> lessonIds = new ArrayList<>();
        List<Lesson> filterLessons = TopicUtils.getLessonsByType(lessonRepo.listItems(this, courseId), 0, 0, 1);
        for (Lesson l : filterLessons) {
            lessonIds.add(l.id);
        }
        if (CollectionUtils.isNotEmptyCollection(lessonIds)) {
            SrsUtils.addLearnedKps(this, courseId, kpIds, lessonIds);
        }
    }

    /**
     * A synced course builds the home at once; otherwise loadCourseData syncs first and its
     * callback builds it.
     */
    private void checkUserState() {
        boolean hasAudio = syncHelper.isCourseSynced(courseId);
        if (!hasAudio) {
            dataLoaded = false;
            loadCourseData();
        } else {
            dataLoaded = true;
            initHomeData();
        }
    }

    /**
     * Adds one custom tab per icon, reading titles and tags at the same index, so all three lists
     * must be at least as long as tabIcons. The tag stored on each tab is what the listeners and
     * the jump and badge code search for.
     */
    private void setupTabs(TabLayout tabs, LayoutInflater inflater,
                           List<Integer> tabIcons,
                           List<Integer> tabTitles,
                           List<String> tabTags) {
        for (int i = 0; i < tabIcons.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            View view = inflater.inflate(R.layout.view_mainpage_tab_item, null);
            ImageView tabImage = view.findViewById(R.id.tab_img);
            ImageView tabImageSelected = view.findViewById(R.id.selected_tab_img);
            TextView textView = view.findViewById(R.id.tab_text);
            tabImage.setImageResource(tabIcons.get(i));
            String key = tabTags.get(i);
            int tabColor = Ext2Kt.requireColor(this, TabConfigUtils.getTabColor(key));
            //first btn set selected
            if (i == 0) {
                // The selection listener is attached only after this loop, so the first tab, which
                // TabLayout selects when it is added, never gets onTabSelected styling and is
                // given its tag colour and untinted icon here.
                textView.setTextColor(tabColor);
                tabImage.setImageTintList(null);
            } else {
                textView.setTextColor(Ext2Kt.requireAttrColor(this, R.attr.tab_default_color));
                tabImage.setImageTintList(ColorStateList.valueOf(Ext2Kt.requireAttrColor(this, R.attr.tab_default_color)));

            }
            // The stories icon is replaced by a Lottie animation unless premiumLocked is set;
            // INVISIBLE keeps the static icon's space in the layout.
            if (tabIcons.get(i) == R.drawable.icon_homepage_bottom_stories && !premiumLocked) {
                LottieAnimationView tabLottieView = findOrInflateTabAnimation(view);
                tabLottieView.setVisibility(View.VISIBLE);
                tabImage.setVisibility(View.INVISIBLE);
                playTabLottie(tabLottieView);
            }

            textView.setText(tabTitles.get(i));
            tab.setCustomView(view);
            tab.setTag(key);
            tabs.addTab(tab);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Read once up front: it decides both which audio bar shows and whether the ad
                // board may appear.
                AudioEntry entry = AudioPlayController.getInstance(HomeActivity.this).getAudioEntry();
                // Audio bars: when other audio plays, the TT bar and ad board are cleared and the
                // immerse bar shows the current entry, or is reset if there is none; otherwise the
                // immerse bar is reset and the TT bar shows only while isImmersePlaying. onResume
                // repeats this logic, so both must change together.
                if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
                    TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());
                    AnimatedViewManager.getInstance().dismiss(HomeActivity.class.getName());
                    if (entry != null) {
                        ImmerseAudioBarManager.getInstance().showBar(HomeActivity.class.getName(), entry);
                    } else {
                        ImmerseAudioBarManager.getInstance().resetBar(HomeActivity.class.getName());
                    }
                } else {
                    ImmerseAudioBarManager.getInstance().resetBar(HomeActivity.class.getName());
                    // check tt bar
                    TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());
                    if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                        AnimatedViewManager.getInstance().dismiss(HomeActivity.class.getName());
                        TTAudioBarBindingManager.INSTANCE.show(HomeActivity.class.getName());
                    }
                }
                String tab_tag = (String) tab.getTag();

                // A failure in analytics is swallowed so the tab switch still happens.
                try {
                    AnalyticsUtils.logAction("home_tab_click_" + tab_tag + "_v2");
                } catch (Exception e) {
                    // skip log error
                }

                // Keeps the page at the same index as the tab.
                setCurrentTab(tab.getPosition());
                View view = tab.getCustomView();
                ImageView tip_img = view.findViewById(R.id.tip_img);
                TextView textView = view.findViewById(R.id.tab_text);
                ImageView imageView = view.findViewById(R.id.tab_img);

                LottieAnimationView lottieView = view.findViewById(R.id.tab_img_animation);
                // Selected tabs use the tag's own colour and an untinted icon; onTabUnselected
                // puts the default tint back.
                textView.setTextColor(Ext2Kt.requireColor(HomeActivity.this, TabConfigUtils.getTabColor(tab_tag)));
                imageView.setImageTintList(null);
                // The immerse click counter stops at 50 and the last click time is stored in
                // seconds, both only when premiumLocked is not set; the tip is hidden in every
                // case.
                if (tab_tag.equals("immerse")) {
                    if (!premiumLocked) {
                        if (userData.getImmerseTabClickNum() < 50) {
                            userData.setImmerseTabClickNum(userData.getImmerseTabClickNum() + 1);
                        }
                        userData.setImmerseLastClickTime(System.currentTimeMillis() / 1000);
                    }
                    tip_img.setVisibility(View.GONE);
                }


                // The reading tab shows its static icon while selected; its Lottie view may not
                // exist yet, since it is inflated on demand, hence the null check.
                if (tab_tag.equals("reading")) {
                    if (lottieView != null) {
                        lottieView.cancelAnimation();
                        lottieView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    tip_img.setVisibility(View.GONE);
                }

                // 点击我的时，清除badge提示
                if (tab_tag.equals("me")) {
                    // Lists are replaced only when non-empty, so observers fire only on a real
                    // change. Trace with both non-empty: clearing badges calls updateMeTabBadge
                    // with the still-filled pie list, leaving the dot; clearing pies then passes
                    // the now-empty badge list and hides it.
                    List<String> tmpBadge = BadgeUtils.INSTANCE.getBadgeUpdateNotice().getValue();
                    List<String> tmpSkill = SkillPieUtils.INSTANCE.getPieUpdateNotice().getValue();
                    if (CollectionUtils.isNotEmptyCollection(tmpBadge)) {
                        BadgeUtils.INSTANCE.getBadgeUpdateNotice().setValue(new ArrayList<>());
                    }
                    if (CollectionUtils.isNotEmptyCollection(tmpSkill)) {
                        SkillPieUtils.INSTANCE.getPieUpdateNotice().setValue(new ArrayList<>());
                    }

                    MainScreenWIndowManager.INSTANCE.setShowNewMessage(false);
                    if (messageLayer != null) {
                        messageLayer.setVisibility(View.GONE);
                    }
                }

                // Non-lifetime members see the ad board only on the immerse tab with no audio
                // entry; every other case dismisses it.
                if (!AuthHelper.isLifetimeMemberSafe(HomeActivity.this)) {
                    if (entry != null || !tab_tag.equals("immerse")) {
                        AnimatedViewManager.getInstance().dismiss(HomeActivity.class.getName());
                    } else {
                        AnimatedViewManager.getInstance().show(HomeActivity.class.getName());

                    }
                } else {
                    AnimatedViewManager.getInstance().dismiss(HomeActivity.class.getName());

                }
            }

            // Restores the default tint; the reading tab goes back to its animation, inflated on
            // demand, unless premiumLocked is set. The animation is cancelled before playTabLottie
            // so it starts over.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tab_text);
                ImageView imageView = view.findViewById(R.id.tab_img);
                LottieAnimationView lottieView = view.findViewById(R.id.tab_img_animation);
                textView.setTextColor(Ext2Kt.requireAttrColor(HomeActivity.this, R.attr.tab_default_color));
                imageView.setImageTintList(ColorStateList.valueOf(Ext2Kt.requireAttrColor(HomeActivity.this, R.attr.tab_default_color)));
                if (((String) tab.getTag()).equals("reading")) {
                    if (!premiumLocked) {
                        LottieAnimationView lv = findOrInflateTabAnimation(view);
                        lv.cancelAnimation();
                        lv.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.INVISIBLE);
                        playTabLottie(lv);
                    }

                }
            }

            // Same reading and immerse handling as in onTabSelected, but without colour, audio or analytics
            // changes.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                View view = tab.getCustomView();
                ImageView tip_img = view.findViewById(R.id.tip_img);
                ImageView imageView = view.findViewById(R.id.tab_img);
                LottieAnimationView lottieView = view.findViewById(R.id.tab_img_animation);
                String tab_tag = (String) tab.getTag();
                if (tab_tag.equals("reading")) {
                    if (lottieView != null) {
                        lottieView.cancelAnimation();
                        lottieView.setVisibility(View.GONE);
                    }
                    imageView.setVisibility(View.VISIBLE);
                }
                if (tab_tag.equals("immerse")) {
                    if (!premiumLocked) {
                        if (userData.getImmerseTabClickNum() < 50) {
                            userData.setImmerseTabClickNum(userData.getImmerseTabClickNum() + 1);
                        }
                        userData.setImmerseLastClickTime(System.currentTimeMillis() / 1000);
                    }
                    tip_img.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Filled by onGiftInflated; null until mGiftBtnStub is inflated.
     */
    FrameLayout giftButton;
    ImageView giftIcon;
    /**
     * The running swing animation; null until the gift entry first shows.
     */
    private ObjectAnimator giftAnim;

    /**
     * Places the message layer: start margin 5 dp and end margin of half the screen width divided
     * by the page count, less 12 pixels. Example: 1080 pixels and 5 pages give 1080 × 0.5 / 5 =
     * 108, so an end margin of 96. The count is at least 1, so a missing or empty adapter cannot
     * divide by zero. Needs messageLayer set, as it is when called from onMsgLayerInflated.
     */
    private void layoutGiftMargins() {
        int tabCount = 1;
        if (tabAdapter != null) {
            tabCount = Math.max(tabAdapter.getItemCount(), 1);
        }
        int tabWidth = (int) (ScreenUtils.getScreenWidth() * 0.5f / tabCount);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messageLayer.getLayoutParams();
        lp.setMarginStart(ScreenUtils.dpToPx(5f));
        lp.setMarginEnd(tabWidth - 12);
        messageLayer.setLayoutParams(lp);
    }


    /**
     * Shown when course sync fails. It checks isFinishing before posting to the UI thread and
     * again before show, as the activity may finish in between. The dialog cannot be cancelled;
     * its only button dismisses it and reruns loadCourseData.
     */
    private void showErrorDialog() {
        if(isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(
                        new ContextThemeWrapper(HomeActivity.this, R.style.DefaultAlertStyle));
                builder1.setTitle("");
                builder1.setCancelable(false);
                builder1.setMessage(R.string.sync_error_retry_msg);
                builder1.setPositiveButton(
                        R.string.sync_error_retry,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                errorDialog.dismiss();
                                loadCourseData();
                            }
                        });
                errorDialog = builder1.create();
                if (!isFinishing()) {
                    errorDialog.show();
                    // AlertDialog creates its buttons when shown, so the colour can be set only
                    // after show.
                    errorDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(HomeActivity.this, R.color.colorHcBlue));

                }
            }
        });
    }

    /**
     * Each call makes a new dialog and keeps it so onDestroy can dismiss it.
     */
    private void showStreakIntro() {
        streakIntroDialog = new StreakAndBadgeIntroDialog();
        if (!isFinishing()) {
            streakIntroDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Same pattern as showStreakIntro, for the streak reminder.
     */
    private void showStreakReminder2() {
        streakReminderDialog = new StreakReminderDialog();
        if (!isFinishing()) {
            streakReminderDialog.show(getSupportFragmentManager());
        }
    }

    /**
     * Set by onProgressInflated; package-private because LoadingCloseListener reads it.
     */
    LessonLoadingView lessonLoadingView;

    /**
     * Returns the tab's Lottie view, inflating its stub the first time. A ViewStub can inflate
     * only once; later calls find the inflated view by tab_img_animation. The animation asset is
     * picked for light or dark mode.
     */
    private LottieAnimationView findOrInflateTabAnimation(View view) {
        LottieAnimationView lottieView = view.findViewById(R.id.tab_img_animation);
        if (lottieView == null) {
            ViewStub stub = view.findViewById(R.id.lottie_stub);
            lottieView = (LottieAnimationView) stub.inflate();
            lottieView.setAnimation(Ext2Kt.darkModeValue("lottie/tab_stories.json", "lottie/tab_stories_dark.json"));
        }
        return lottieView;
    }

    /**
     * Without a path animation the Lottie plays at once; with one, the view is handed to
     * pathAnimation instead of being started here.
     */
    private void playTabLottie(LottieAnimationView view) {
        if (pathAnimation == null) {
            view.playAnimation();
        } else {
            pathAnimation.setAnimationView(view);
        }
    }

    /**
     * Called from setupViewPager and every onResume so premiumLocked follows membership changes.
     */
    private void loadPremiumFlag() {
        try {
            premiumLocked = AuthHelper.isLifetimeMember(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the course and builds the home. The sync time is saved and dataLoaded cleared before
     * the sync starts. The first TaskBlock callback builds the home; the second shows the retry
     * dialog, whose button calls this method again. Both move to the UI thread before touching
     * views, and the build is skipped if the activity is finishing.
     */
    private void loadCourseData() {
        mProgressBar.setVisibility(View.VISIBLE);
        dataLoaded = false;
        syncHelper.saveSyncTime(courseId);
        UserLearnSyncManager manager = new UserLearnSyncManager(this, courseId, UserLearnSyncManager.Companion.getNeedSyncTypes(courseId), new FullScopeOption());
        TaskBlock block = new TaskBlock(
                new kotlin.jvm.functions.Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    dataLoaded = true;
                                    mProgressBar.setVisibility(View.GONE);
                                    initHomeData();
                                    // onResume ran before the course had loaded, so its page fetch runs now.
                                    refreshHomeViewModel();
                                }
                            }
                        });
                        return null;
                    }
                },
                new kotlin.jvm.functions.Function2<Integer, String, Unit>() {
                    @Override
                    public Unit invoke(Integer integer, String s) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showErrorDialog();
                            }
                        });
                        return null;
                    }
                }
        );
        manager.startSync(block);
    }

    /**
     * Observes HomePageJumper's LiveData for jumps by index and by tag; each sets jumpByProgram to
     * 1 on the view model before switching. A tag jump switches to every matching tab in turn, so
     * with duplicate tags the last one wins. The observers are bound to this activity's lifecycle.
     */
    private void observeJumpEvents() {
        if (observersRegistered) return;
        HomePageJumper.INSTANCE.getJumpTo().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                mViewModel.getJumpByProgram().setValue(1);
                if (dataLoaded) {
                    setCurrentTab(integer);
                }
            }
        });
        HomePageJumper.INSTANCE.getJumpByTag().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mViewModel.getJumpByProgram().setValue(1);
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = mTabLayout.getTabAt(i);
                    if (tab != null && tab.getTag() != null && tab.getTag().equals(s)) {
                        setCurrentTab(i);
                    }
                }
            }
        });
        observersRegistered = true;
    }

    /**
     * Switches without smooth scroll; the page callback from setupViewPager then selects the tab.
     */
    private void setCurrentTab(int position) {
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Each on*Inflated callback runs once, when its stub is inflated, and stores the new view in
     * its field.
     */
    private void onAdBoardInflated(ViewStub stub, View view) {
        adBoard = (PremiumADBoard) view;
    }

    private void onGiftInflated(ViewStub stub, View view) {
        giftButton = (FrameLayout) view;
        giftIcon = view.findViewById(R.id.icon);
    }

    /**
     * The bar's close callback resets this activity's immerse bar in ImmerseAudioBarManager.
     */
    private void onAudioBarInflated(ViewStub stub, View view) {
        immerseAudioBar = (ImmerseAudioPlayBar) view;
        immerseAudioBar.setAudioBarCloseCallBack(new AudioBarCloseCallback(this));
    }

    /**
     * Both the close action and the no-item action reset the TT bar binding for this class name;
     * attachTo binds the bar to this activity.
     */
    private void onTTBarInflated(ViewStub stub, View view) {
        ttAudioBar = (TTAudioPlayBar) view;
        ttAudioBar.setOnCloseClicked(new ImmerseCloseAction(this));
        ttAudioBar.setOnNoItemEventAction(new NoItemEventAction(this));
        ttAudioBar.attachTo(this);
    }

    /**
     * Its close control cancels the loading session, as back navigation does.
     */
    private void onProgressInflated(ViewStub stub, View view) {
        lessonLoadingView = (LessonLoadingView) view;
        lessonLoadingView.setCloseAction(new LoadingCloseListener(this));
    }

    /**
     * Taps go to onViewClicked, which opens the message list for this layer's id; the margins need
     * messageLayer set, so they follow the assignment.
     */
    private void onMsgLayerInflated(ViewStub stub, View view) {
        messageLayer = (LinearLayout) view;
        view.setOnClickListener(this::onViewClicked);
        layoutGiftMargins();
    }

    /**
     * Decides whether to request the message layer. It does nothing before initHomeData has
     * created userData, or while the gift entry shows. Once the showed flag is saved, each call
     * requests it again; the flag is first saved when the current course's progress map has at
     * least 3 entries. Example: 2 entries do nothing; 3 set and save the flag. updateMessageBadge
     * still needs an unread count above 0.
     */
    private void checkMessageUnread() {
        hasNewMessage = false;
        if (userData == null) {
            return;
        }
        if (giftBtnVisible) {
            return;
        }
        if (userData.getUserMessageShowed()) {
            hasNewMessage = true;
            updateMessageBadge();
            return;
        }
        LessonProgressStore store = new LessonProgressStore(MainApplication.getContext());
        HashMap<String, Integer> progress = store.getCourseProgress(CourseUtils.getCurrentCourseId());
        if (CollectionUtils.isNotEmptyMap(progress) && progress.size() >= 3) {
            hasNewMessage = true;
            userData.setUserMessageShowed(true);
            updateMessageBadge();
        }
    }

    /**
     * Sets up views, stores and observers, then starts checkUserState. ButterKnife.bind must come
     * before bindStubListeners, and syncHelper, courseConfig and businessHelper must exist before
     * checkUserState, which may call initHomeData and refreshPremiumState at once.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_home_new);
        ButterKnife.bind(this);
        bindStubListeners();

        BadgeUtils.INSTANCE.resetBadgeCaches();

        // Cleared here and set at the end of initHomeData, so it stays false while a course sync
        // runs.
        MainApplication.homeInitialized = false;
        mViewModel = new ViewModelProvider(this).get(HomeActivityViewModel.class);
        syncHelper = new UserLearningDataStore(this);
        // Fetches the immerse catalog off the main thread, reading the activity through selfRef
        // and skipping the work if that reference is cleared.
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                HomeActivity self = selfRef.get();
                if (self != null) {
                    ImmerseCatalogManager catalogManager = new ImmerseCatalogManager(self);
                    catalogManager.fetchIfMissing(self);
                }
            }
        });

        homeHelper = new KpResourceManager(this);
        courseId = CourseUtils.getCurrentCourseId();
        courseConfig = CourseConfig.getCourseInfoById(courseId);
        // bit 0x80 of sectionB turns on the path animation
        if ((courseConfig.sectionB & 0x80) != 0) {
            pathAnimation = new HomePathAnimationStart(this);
        }

        businessHelper = new KnowledgePointStore(this);
        lessonRepo = courseConfig.dataSource;
        // Resets the course's lesson source before any home build reads it.
        lessonRepo.reset();

        checkUserState();
        // The shared MainScreenWIndowManager is cleared before this activity starts observing its
        // poster.
        MainScreenWIndowManager.INSTANCE.clear();
        ScreenWidgetUtils.INSTANCE.refreshAppWidgets(this);
        // Shows the requested windows. The streak warning's flag and payload are cleared after
        // showing so a later update does not show it again; the message layer is inflated on first
        // need.
        MainScreenWIndowManager.INSTANCE.getPoster().observe(this, new Observer<MainScreenWIndowManager.WindowDisplayOrder>() {
            @Override
            public void onChanged(MainScreenWIndowManager.WindowDisplayOrder displayOrder) {
                if (displayOrder.getShowNewUserIntro()) {
                    showStreakIntro();
                }
                if (displayOrder.getShowStreakWarning()) {
                    if (streakWarningView == null) {
                        streakWarningView = (StreakWariningView) streakWariningViewStub.inflate();
                    }
                    streakWarningView.updateHighlight(displayOrder.getStreakWarningPayload());
                    streakWarningView.setVisibility(View.VISIBLE);

                    displayOrder.setStreakWarningPayload(null);
                    displayOrder.setShowStreakWarning(false);
                }
                if (displayOrder.getShowNewMessage()) {
                    if (messageLayer == null) {
                        mMsgLayerStub.inflate();
                    }
                    messageLayer.setVisibility(View.VISIBLE);
                }
                if (displayOrder.getShowStreakRemainder()) {
                    showStreakReminder2();
                }
            }
        });
        // Each observer pairs its list with the other's current value, so the "me" dot stays while
        // either list has entries; for example, empty badges with one pie update still show it.
        // Updates are ignored until data has loaded.
        BadgeUtils.INSTANCE.getBadgeUpdateNotice().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (dataLoaded) {
                    List<String> pies = SkillPieUtils.INSTANCE.getPieUpdateNotice().getValue();
                    updateMeTabBadge(CollectionUtils.isNotEmptyCollection(strings) ? strings : pies);
                }
            }
        });
        SkillPieUtils.INSTANCE.getPieUpdateNotice().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (dataLoaded) {
                    List<String> badges = BadgeUtils.INSTANCE.getBadgeUpdateNotice().getValue();
                    updateMeTabBadge(CollectionUtils.isNotEmptyCollection(strings) ? strings : badges);
                }
            }
        });
    }

    /**
     * Must run before any stub is inflated, since these listeners are what fill the view fields.
     */
    private void bindStubListeners() {
        mAudioPlayBarStub.setOnInflateListener((viewStub, view) -> onAudioBarInflated(viewStub, view));
        mTTPlayBarStub.setOnInflateListener((viewStub, view) -> onTTBarInflated(viewStub, view));
        hc3ProgressViewStub.setOnInflateListener((viewStub, view) -> onProgressInflated(viewStub, view));
        mGiftBtnStub.setOnInflateListener((viewStub, view) -> onGiftInflated(viewStub, view));
        mMsgLayerStub.setOnInflateListener((viewStub, view) -> onMsgLayerInflated(viewStub, view));
    }

    /**
     * Weak reference to this activity, read by the background catalog task.
     */
    private final WeakReference<HomeActivity> selfRef = new WeakReference<>(this);

    /**
     * Ends the path animation and dismisses any dialogs still held before the activity goes.
     */
    @Override
    protected void onDestroy() {
        if (pathAnimation != null) {
            pathAnimation.destroy();
        }
        if (streakReminderDialog != null) {
            streakReminderDialog.dismiss();
        }
        if (streakIntroDialog != null) {
            streakIntroDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Refreshes data and UI on each return. loadPremiumFlag comes first so later steps see current
     * membership. Most work waits for dataLoaded; before that, the sync callback in loadCourseData
     * does the page fetch. updateGiftButton must run before checkMessageUnread, which reads
     * giftBtnVisible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPremiumFlag();
        UserLearnSyncManager manager = new UserLearnSyncManager(this, courseId, UserLearnSyncManager.Companion.getNeedSyncTypes(courseId), new FullScopeOption());
        // A one-time background sync is queued only when the course has loaded and the manager
        // reports a sync is due.
        if (dataLoaded &&
                manager.needsSync()) {
            SyncWorker.Companion.oneTimeUnsupervisedSync(this);
        }
        // With BitFlags.hasFlag1 set on displayMode, metadata for the course type prefix and app
        // language is downloaded when homeHelper says a refresh is due.
        if (dataLoaded && BitFlags.hasFlag1(courseConfig.displayMode) && homeHelper.shouldRefresh(
                courseConfig.courseTypePrefix,
                LanguageUtils.getAppCurrentLanguage()
        )) {
            homeHelper.downloadMeta(
                    courseConfig.courseTypePrefix,
                    LanguageUtils.getAppCurrentLanguage()
            );
        }
        if (dataLoaded && BitFlags.hasFlag4(courseConfig.displayMode)) {
            KtReviewUtils.INSTANCE.startUpdateSentenceVideoInfos(courseId);
        }
        // The message count refresh needs a network connection and MessageCountManager's own due
        // check.
        if (HttpRequest.isNetworkAvailable(this)
                && MessageCountManager.needsRefresh()) {
            MessageCountManager.refreshMessageCount();
        }
        if (dataLoaded) {
            refreshHomeViewModel();
            observeJumpEvents();
            syncTabState();
            updateGiftButton();
            checkMessageUnread();
            updateImmerseTabBadge();
            mViewModel.updateSKillPie(this);
        }

        if (HttpRequest.isNetworkAvailable(this)
                && BitFlags.hasFlag2(courseConfig.displayMode)) {
            AppPreferences appPres = AppPreferences.getInstanceWithContext(this);
            long currentTime = System.currentTimeMillis() / 1000;
            long courseUpdateTime = appPres.getCourseUpdateTime(courseId, LanguageUtils.getAppCurrentLanguage());
            // refresh interval in seconds: 24h for "newhsk", 12h otherwise
            long refresh_time = "newhsk".equals(courseId) ? 86400L : 43200L;
            // Refreshes when the interval has passed or the stored time lies ahead of now.
            // Example: stored 1,000,000 and now 1,043,200 with the 12-hour interval give 1,043,200
            // ≤ now, so it refreshes; now 999,000 gives a negative difference and also refreshes.
            long interval = courseUpdateTime + refresh_time;
            if (interval <= currentTime || currentTime - courseUpdateTime < 0) {
                mViewModel.updateCourseStructure(this, courseId);
            }
        }
        // set tab entry if immerse playing or tt playing
        if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());
            AnimatedViewManager.getInstance().dismiss(HomeActivity.class.getName());
            AudioEntry entry = AudioPlayController.getInstance(this).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(HomeActivity.class.getName(), entry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(HomeActivity.class.getName());
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(HomeActivity.class.getName());
            // check tt bar
            TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                AnimatedViewManager.getInstance().dismiss(HomeActivity.class.getName());
                TTAudioBarBindingManager.INSTANCE.show(HomeActivity.class.getName());
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (immerseAudioBar == null) {
            ImmerseAudioBarManager.getInstance().registerStub(HomeActivity.class.getName(), mAudioPlayBarStub);
        } else {
            ImmerseAudioBarManager.getInstance().registerAudioBar(HomeActivity.class.getName(), immerseAudioBar);
        }
        if (ttAudioBar == null) {
            TTAudioBarBindingManager.INSTANCE.registerStub(HomeActivity.class.getName(), mTTPlayBarStub);
        } else {
            TTAudioBarBindingManager.INSTANCE.registerAudioBar(HomeActivity.class.getName(), ttAudioBar);
        }
        adBoardHelper = new SlidePanel();
        if (adBoard == null) {
            // While the board is not inflated, the SlidePanel gets the stub, and onAdBoardInflated
            // records the board when it inflates.
            mAdBoardStub.setOnInflateListener((viewStub, view) -> onAdBoardInflated(viewStub, view));
            adBoardHelper.setStub(mAdBoardStub, ScreenUtils.dpToPx(64f));
        } else {
            adBoardHelper.setView(adBoard, ScreenUtils.dpToPx(64f));
        }
        AnimatedViewManager.getInstance().registerWidget(HomeActivity.class.getName(), adBoardHelper);
    }

    /**
     * Undoes onStart's registrations; sticky events posted while stopped wait until the next
     * onStart.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        ImmerseAudioBarManager.getInstance().unregisterKey(HomeActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(HomeActivity.class.getName());
        AnimatedViewManager.getInstance().unregister(HomeActivity.class.getName());
    }

    /**
     * Removed from the sticky store first so it is handled once. State 0 rechecks unread messages
     * and posts a MessageRefreshEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageLoadEvent(MessageLoadEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        if (e != null && e.getState() == 0) {
            checkMessageUnread();
            EventBus.getDefault().post(new MessageRefreshEvent());
        }
    }

    /**
     * Only sets the flag; the poster observer in onCreate shows the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showStreakReminder(StreakReminderDialog.EmptyHolder holder) {
        EventBus.getDefault().removeStickyEvent(holder);
        MainScreenWIndowManager.INSTANCE.setShowStreakRemainder(true);
    }

    /**
     * Sets the warning flag with the rect; the poster observer shows the view and clears both.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showStreakWarining(StreakWariningView.HighlightInfo displayRect) {
        EventBus.getDefault().removeStickyEvent(displayRect);
        MainScreenWIndowManager.INSTANCE.setShowStreakWarning(true);
        MainScreenWIndowManager.INSTANCE.setStreakWarningPayload(displayRect.getRect());
    }

    /**
     * Not removed from the sticky store, so the last loading event is delivered again on each
     * onStart. A show event saves its session id and inflates the loading view on first use; a
     * hide event only hides an existing view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHC3LoadingEvent(LoadingStateEvent e) {
        if (e.getShow()) {
            sessionId = e.getSessionId();
            if (lessonLoadingView == null) {
                hc3ProgressViewStub.inflate();
            }
            lessonLoadingView.setSubTip(e.getLoadingType());
            lessonLoadingView.setVisibility(View.VISIBLE);
        } else {
            if (lessonLoadingView != null) {
                lessonLoadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes each touch's masked action to the path animation, then dispatches as usual with the
     * result unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pathAnimation != null) {
            pathAnimation.onTouchAction(ev.getActionMasked());
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null unless the course's sectionB has the 0x80 bit.
     */
    public HomePathAnimationStart getPathAnimationStart() {
        return pathAnimation;
    }

    /**
     * While the loading view shows, back cancels the session, as LoadingCloseListener does, and
     * stays on this screen.
     */
    @Override
    public void handleBackNavigation() {
        if (lessonLoadingView != null && lessonLoadingView.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new CancelEvent(sessionId));
            sessionId = "";
            lessonLoadingView.setLoadingViewVisible(false);
            return;
        }
        // 直接点击返回按钮的时候，不退出软件
        moveTaskToBack(true);
        return;
    }

    /**
     * ButterKnife routes clicks on author_mask and progress_bar here, and onMsgLayerInflated
     * routes the message layer; only the message layer's id does anything. It opens the message
     * list, telling it whether unread messages exist, then clears the new-message flag and hides
     * the layer.
     */
    @OnClick({R.id.author_mask, R.id.progress_bar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.home_hc_3_message_layer) {
            MessageListActivity.start(this,
                    AppPreferences.getInstanceWithContext(this).getMessageUnreadCount() > 0);
            MainScreenWIndowManager.INSTANCE.setShowNewMessage(false);
            if (messageLayer != null) {
                messageLayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The mask shows only for paid members whose authorization AuthHelper reports invalid; an
     * IOException leaves the current visibility.
     */
    private void loadTextAuthMask() {
        try {
            if (AuthHelper.isPaidMember(this)) {
                if (AuthHelper.isAuthInvalid(this)) {
                    mAuthMask.setVisibility(View.VISIBLE);
                } else {
                    mAuthMask.setVisibility(View.GONE);
                }
            } else {
                mAuthMask.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On regaining focus, asks the path animation to invalidate its view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pathAnimation != null) {
            pathAnimation.invalidateView();
        }
    }
}
