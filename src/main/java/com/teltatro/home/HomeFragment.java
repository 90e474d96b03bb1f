/*
 * Builds the home screen: a scrolling list of course topics under a header that holds the entrance
 * bar, gift box, sale board, AI review button and daily quest progress. onCreateView binds the
 * views, loads the current course's progress into CourseTopicAdapter, and wires the billing
 * listeners and LiveData observers. onResume refreshes the header widgets, streak state and daily
 * quest counts, while onStart and onStop attach the audio bars and save the scroll position.
 * EventBus events refresh the list or the streak while the view exists, and a coin purchase
 * started from the revive dialog carries its product id in pendingProductId until verifyPurchases
 * matches it. Daily quest counting runs on a background thread and posts back to the main thread,
 * guarded by a version counter.
 */
package com.teltatro.home;

import cynevio.KnowledgePointFilter;

import app.db.entity.DailyQuestItem2;
import app.review.srs.ReviewKpPicker;
import app.course.CourseIdConfig;
import app.prefs.AppPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.model.path.AttachedGameNode;
import app.decoration.DividerDecoration;

import coin.CoinPurchaseHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.DayStreak;
import com.teltatro.data.bean.unproguard.common.ShortcutItem;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.event.CidEvent;
import com.teltatro.event.DateEvent;
import com.teltatro.event.CourseEvent;
import com.teltatro.home.adapter.CourseTopicAdapter;
import com.teltatro.home.viewmodels.HomeActivityViewModel;
import com.teltatro.home.viewmodels.HomeViewModel;
import com.teltatro.iap.view.IAPCoinLayout;
import com.teltatro.iap.view.IAPCoinPurchaseDialog;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.introduction.IntroductLessonActivity;
import com.teltatro.kotlin.utils.ActivityUtil;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.lesson.activitys.ShortCutPrepareActivity;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.mission.dailyquest.DailyQuestManager;
import com.teltatro.mission.dailyquest.QuestLevelChecks;
import com.teltatro.mission.dailyquest.activity.DailyQuestDisplayActivity;
import com.teltatro.mission.dailyquest.view.DailyQuestProgressView;
import com.teltatro.pinyin.PLessonListActivity;
import com.teltatro.pinyin.PyMainActivity;
import com.teltatro.premium.BillingCallbacks;
import com.teltatro.premium.BillingLifecycle;
import com.teltatro.reading.TopicReadingActivity;
import com.teltatro.reading.utils.ReadingDataManager;
import com.teltatro.review.kotlin.activities.AIReviewChooseActivity;
import com.teltatro.streak.ReviveSuccActivity;
import com.teltatro.streak.StreakHolder;
import com.teltatro.streak.dialog.ReviveDialog;
import com.teltatro.streak.vm.ShopViewModel;
import com.teltatro.streak.vm.StreakViewModel;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.ChangeCourseActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.UserItemUtils;
import com.teltatro.utils.bussiness.UserVersionUtils;
import com.teltatro.utils.bussiness.DiscountGiftViewController;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.bussiness.FlashSaleManager;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.dialog.LevelDialog;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.OnSaleBoard;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.EntranceBar;
import com.zalsalix.ui.common.CountDownGiftBox;
import com.zalsalix.utils.MainScreenWIndowManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main home screen fragment.
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
        
    @BindView(R.id.cover_gradient)
    View mCoverGradient;
    @BindView(R.id.entrance_bar)
    EntranceBar entranceBar;
    @BindView(R.id.review_icon)
    ImageView mReviewIcon;

    @BindView(R.id.ai_review_layout)
    FrameLayout mAiReviewLayout;

    @BindView(R.id.ai_review_prog_txt)
    TextView mAiReviewProgressTxt;

    @BindView(R.id.price_off_btn)
    FrameLayout mPrice0ffBtn;
    
    @BindView(R.id.gift_box)
    CountDownGiftBox giftBox;

    @BindView(R.id.cover_img)
    ImageView mCoverImg;

    @BindView(R.id.header_img)
    ImageView mHeaderImg;

    @BindView(R.id.course_tip)
    LinearLayout mCourseTipLayer;

    @BindView(R.id.course_tip_txt)
    TextView mCourseTipTxt;

    @BindView(R.id.box)
    ImageView mBox;

    @BindView(R.id.cover_form_layout)
    ConstraintLayout mHomeMainLayout;

    @BindView(R.id.guideline)
    Guideline mGuideline;

    @BindView(R.id.view_for_height_hint)
    View mGuidelineForHint;

    @BindView(R.id.lesson_audio_play_bar_step)
    View mAudioPlayBarStep;

    @BindView(R.id.rl_daily_quest_task)
    DailyQuestProgressView mDailyQuestProgressView;

    @BindView(R.id.progress_bar)
    HCProgressBar progressBar;

    @BindView(R.id.cover_iv_tag)
    ImageView mTag;

    @BindView(R.id.onsale_board)
    OnSaleBoard mOnsaleBoard;

    /**
     * Binding handle returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Course data source looked up from CourseConfig for the current course id. clearLesson and
     * loadProgress fill the topic list, and saveLesson runs on every resume and after a forced
     * configuration refresh.
     */
    private cynevio.LessonProgressStore courseDataRepo;
    /**
     * Read once in onCreateView. Scroll-state keys, event filtering, reflection lookup and adapter
     * data all use this value, so they keep the same course until the view is created again.
     */
    private String currentCourseId;

    /**
     * App language captured in onCreateView; updateCourseEntranceVisibility uses it to pick the
     * language's course config.
     */
    private String currentLanguage;

    /**
     * Instantiated by reflection from the course's configured class name; it stays null if that
     * fails, because the exception is only printed.
     */
    private KnowledgePointFilter pluginView;

    /**
     * Becomes true at the end of the first onResume and returns to false in onDestroyView. It
     * gates attached-game-node updates and the repeated updateGameMapping call on later resumes.
     */
    private boolean resumed = false;
    private UserPreferenceStore userStatus;

    /**
     * Adapter for the topic list; its click listener routes each topic type to its own screen.
     */
    private CourseTopicAdapter topicAdapter;

    /**
     * Built in onCreateView for the current course id.
     */
    private ReviewKpPicker dailyQuestManager;

    private AppPreferences soundPlayer;
    /**
     * Supplies per-date daily goal progress to hasHitStreakTopic.
     */
    private UserLearningDataStore lessonDataManager;

    /**
     * Shared billing instance from BillingLifecycle.getInstance; this fragment overwrites its
     * error and ready listeners each time the view is created.
     */
    private BillingLifecycle billingManager;
    /**
     * Used by verifyPurchases to find the purchase that matches pendingProductId and to credit
     * coins.
     */
    private ShopViewModel purchaseVerifier;

    /**
     * Drives the gift box and cover image; refreshed on resume and when the discount LiveData
     * fires.
     */
    private DiscountGiftViewController giftBoxController;
    /**
     * Subscription for the repeating gift animation timer, disposed in onDestroy so the interval
     * stops emitting.
     */
    private Disposable giftTimerDisposable;

    private HomeViewModel homeViewModel;
    private StreakViewModel streakViewModel;
    private ReviveDialog reviveDialog;
    private IAPCoinPurchaseDialog iapCoinDialog;
    private LevelDialog hskLevelDialog;
    private AlertDialog purchaseFailDialog;
    private AlertDialog purchaseRetryDialog;
    private FlashSaleManager flashSaleManager;
    /**
     * Scoped to this fragment; supplies the attached game node and the new-streak intro trigger.
     */
    private HomeActivityViewModel entryViewModel;
    /**
     * Saved pixel top of the first visible row and its adapter position. A value of -1 means
     * unknown, and both restore and save are skipped while either is -1. Both are loaded from
     * preferences per course, updated when scrolling stops and written out in onStop.
     */
    private int scrollOffset = -1;
    private int scrollPosition = -1;
    /**
     * Each refreshDailyQuest increments this counter, and a background result is applied only if
     * the version it captured still equals the counter. For example, if refreshes 3 and 4 are both
     * started, the result of 3 is dropped because the counter is already 4.
     */
    private long dailyQuestRefreshVersion = 0;
    /**
     * Product id of the coin purchase launched from here. While it is null, verifyPurchases
     * ignores incoming purchase lists.
     */
    private String pendingProductId = null;

    /**
     * Shows the course switcher only when the language config lists more than one course id and
     * the user is on an extended language or is a new user. Every other combination hides it, for
     * example a language with a single course.
     */
    private void updateCourseEntranceVisibility() {
        CourseIdConfig config = CourseConfig.getLanguageConfig(this.currentLanguage);
        if (config.supportCourseIds.size() > 1 ) {
            if (UserVersionUtils.instance.isExtendedLanguage() || UserVersionUtils.instance.isNewUser()) {
                showCourseEntrance();
            } else {
                hideCourseEntrance();
            }
        } else {
            hideCourseEntrance();
        }
    }

    /**
     * Shows or hides the full-screen progress spinner that runs during billing operations.
     */
    private void setProgressVisible(boolean visible) {
        Ext2Kt.changVisible(progressBar, visible);
    }

    /**
     * Goes through the date strings returned by getDatesFromToday(2) and returns true at the first
     * day whose daily goal requires a streak hit. Days with no stored goal are skipped, and false
     * is returned if none qualify.
     */
    private boolean hasHitStreakTopic() {
        DateUtils dateUtils = new DateUtils();
        List<String> dateStrRange = dateUtils.getDatesFromToday(2);
        for (int i = 0; i < dateStrRange.size(); i++) {
            String curDateString = dateStrRange.get(i);
            DayProgress pro = lessonDataManager.getDailyGoal(curDateString);
            if (pro != null && pro.requireHitStreak()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns quietly when the view is unbound or the fragment has no context. The background task
     * receives the application context instead of the fragment's activity context.
     */
    private void refreshDailyQuest() {
        if (mDailyQuestProgressView == null || getContext() == null) return;
        Context appContext = getContext().getApplicationContext();
        
        // Newer refreshes supersede older ones still running in the background
        final long currentVersion = ++dailyQuestRefreshVersion;
        
        ThreadHelper.runInBackground(new DailyQuestRefresher(this, appContext, currentVersion));
    }

    /**
     * Counts today's quests off the main thread and passes the totals to DailyQuestUiUpdater.
     */
    private static class DailyQuestRefresher implements Runnable {
        private final HomeFragment fragment;
        private final Context appContext;
        private final long refreshVersion;
        
        DailyQuestRefresher(HomeFragment fragment, Context appContext, long refreshVersion) {
            this.fragment = fragment;
            this.appContext = appContext;
            this.refreshVersion = refreshVersion;
        }
        
        @Override
        public void run() {
            // The counts start at zero. If an exception happens before the quests are read, the
            // totals stay 0/0 and the updater hides the view. If it happens inside the loop, the
            // partial counts are kept.
            int total = 0, finished = 0;
            try {
                String today = DateUtils.Companion.getInstance().getTodayDate();
                DailyQuestManager manager = new DailyQuestManager(appContext);
                List<DailyQuestItem2> quests = manager.getQuestsForDate(today);
                total = quests.size();
                for (DailyQuestItem2 quest : quests) {
                    // A quest counts as finished when its state passes isCoreOrHardLevel. For
                    // example, 3 quests with 2 passing give finished 2 and total 3.
                    if (QuestLevelChecks.isCoreOrHardLevel(quest.getState())) {
                        finished++;
                    }
                }
            } catch (Exception ignored) {
            }
            
            final int finalTotal = total;
            final int finalFinished = finished;
            // Hands the results to the main thread together with this refresher, so the updater
            // can reach the fragment and the version the refresher captured.
            ThreadHelper.runOnMainThread(new DailyQuestUiUpdater(this, finalTotal, finalFinished));
        }
    }
    
    /**
     * Main-thread step that applies the counts to the progress view.
     */
    private static class DailyQuestUiUpdater implements Runnable {
        private final DailyQuestRefresher refresher;
        private final int total;
        private final int finished;
        
        DailyQuestUiUpdater(DailyQuestRefresher refresher, int total, int finished) {
            this.refresher = refresher;
            this.total = total;
            this.finished = finished;
        }
        
        @Override
        public void run() {
            // Drops the result if the fragment was detached or its views were unbound while the
            // count was running.
            if (!refresher.fragment.isAdded() || refresher.fragment.mDailyQuestProgressView == null) {
                return;
            }
            // Stale results are discarded when a newer refresh has already incremented the
            // fragment's version.
            if (refresher.refreshVersion != refresher.fragment.dailyQuestRefreshVersion) {
                return;
            }
            // With no quests for today the view is hidden. Otherwise it shows finished against
            // total, for example 2 of 3.
            if (total <= 0) {
                refresher.fragment.mDailyQuestProgressView.setVisibility(View.GONE);
            } else {
                refresher.fragment.mDailyQuestProgressView.setVisibility(View.VISIBLE);
                refresher.fragment.mDailyQuestProgressView.setProgress(finished, total, null);
            }
        }
    }

    /**
     * Does nothing while offline; otherwise asks the view model to send its cached session.
     */
    private void refreshIfNetworkAvailable() {
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            return;
        }
        homeViewModel.sendCacheSession();
    }

    private void hideCourseEntrance() {
        entranceBar.showCourseEntrance(false);
        mCourseTipLayer.setVisibility(View.GONE);
    }

    /**
     * Hides the tip first, then lets showCourseTip decide whether to reveal it again.
     */
    private void showCourseEntrance() {
        entranceBar.showCourseEntrance(true);
        mCourseTipLayer.setVisibility(View.GONE);
        showCourseTip();
    }

    /**
     * The dialog is built on every call and kept in a field so onDestroy can dismiss it, but it is
     * shown only while the fragment is attached and not being removed.
     */
    private void showHskLevelDialog(int level) {
        LevelDialog.Builder builder = new LevelDialog.Builder(requireContext(), level);
        hskLevelDialog = builder.create();
        if (isAdded() && !isRemoving()) {
            hskLevelDialog.show();
        }
    }

    /**
     * Until the user has ever tapped the course entrance, this decides whether to show the tip.
     * For languages whose config supports "newhsk", the tip shows with the hanyu3 text once the
     * current course's progress list has more than one entry. For other languages it shows with
     * the default text only when the course is "cat1_main". Both click listeners are attached in
     * every case.
     */
    private void showCourseTip() {
        if (!userStatus.getUserEverClickCourseEnteranceButton()) {
            mCourseTipTxt.setText(R.string.course_enterance_tip);

            String currentLang = LanguageUtils.getAppCurrentLanguage();
            CourseIdConfig config = CourseConfig.getLanguageConfig(currentLang);

            if (config.supportsCourse("newhsk")) {
                // Counts the progress entries stored for the current course; more than one entry
                // reveals the tip.
                int ct = new LessonProgressStore(MainApplication.getContext()).getCourseProgress(currentCourseId).size();
                if (ct > 1) {
                    MainScreenWIndowManager.INSTANCE.setShowNewCourse(true);
                    mCourseTipLayer.setVisibility(View.VISIBLE);
                    if (config.supportsCourse("newhsk")) {
                        mCourseTipTxt.setText(R.string.course_enterance_tip_hanyu3);
                    }
                }
            } else if (currentCourseId.equals("cat1_main")) {
                MainScreenWIndowManager.INSTANCE.setShowNewCourse(true);
                mCourseTipLayer.setVisibility(View.VISIBLE);
            }
        }
        // Tapping the tip hides it, clears the window manager's new-course flag and records the
        // click so the tip is never offered again. It then opens ChangeCourseActivity.
        mCourseTipLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCourseTipLayer.setVisibility(View.GONE);
                MainScreenWIndowManager.INSTANCE.setShowNewCourse(false);
                userStatus.setUserEverClickCourseEnteranceButton(true);
                
                // The listener can fire after the fragment is detached, so a missing context stops
                // here, after the click has already been recorded.
                Context context = getContext();
                if (context == null) {
                    return;
                }
                
                Intent starter = new Intent(context, ChangeCourseActivity.class);
                context.startActivity(starter);
                // Right-to-left languages slide in from the left so the motion matches the reading
                // direction.
                if (LanguageUtils.isRtlLanguage()) {
                    getActivity().overridePendingTransition(R.anim.slide_left_in,
                            R.anim.slide_left_out);
                } else {
                    getActivity().overridePendingTransition(R.anim.slide_right_in,
                            R.anim.slide_right_out);
                }
            }
        });

        // The course change button in the entrance bar records the click and opens the course
        // picker the same way the tip does.
        entranceBar.requireCourseChangeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainScreenWIndowManager.INSTANCE.setShowNewCourse(false);
                userStatus.setUserEverClickCourseEnteranceButton(true);
                mCourseTipLayer.setVisibility(View.GONE);
                
                Context context = getContext();
                if (context == null) {
                    return;
                }
                
                Intent starter = new Intent(context, ChangeCourseActivity.class);
                context.startActivity(starter);
                if (LanguageUtils.isRtlLanguage()) {
                    getActivity().overridePendingTransition(R.anim.slide_left_in,
                            R.anim.slide_left_out);
                } else {
                    getActivity().overridePendingTransition(R.anim.slide_right_in,
                            R.anim.slide_right_out);
                }
            }
        });
    }

    /**
     * Reloads the sale state before reading it. An active sale tags the entrance bar source as
     * "flash_sale" and starts a countdown of the remaining milliseconds; a deadline 90,000 ms away
     * starts a 90,000 ms countdown. With no sale, the board is hidden.
     */
    private void updateOnsaleBoard() {
        flashSaleManager.reloadSaleInfo();
        if (flashSaleManager.isSaleAvailable()) {
            entranceBar.setSourceFrom("flash_sale");
            mOnsaleBoard.showCountdown(flashSaleManager.getDeadlineInMills() - System.currentTimeMillis());
        } else {
            entranceBar.setSourceFrom("entrancebar");
            mOnsaleBoard.setVisibility(View.GONE);
        }
    }

    /**
     * The gradient height is the status bar height plus 60dp. For example, a 63px status bar at
     * density 3 gives 63 + 180 = 243px. The change is made before the first layout pass, so it
     * takes effect when the view is laid out.
     */
    private void applyHomeHeaderStyle() {
        ViewGroup.LayoutParams params = mCoverGradient.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight() + ScreenUtils.dpToPx(60.0F);
        mCoverGradient.setBackground(ThemeResources.getHomePageDefaultTopBackground());

        mHeaderImg.setVisibility(ThemeResources.getHomePageHeaderImgVisibilty());
    }

    /**
     * Any StreakHolder event refreshes the coin count in the entrance bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinAmountChange(StreakHolder holder) {
        entranceBar.updateCoin();
    }

    /**
     * Removes the sticky copy so it is not delivered again. Only an event for the current course
     * rebinds every row, with the "update_review_state" payload so the adapter can apply a partial
     * update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseAsyncFreshEvent(CidEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (isAdded()) {
            if (event.getCid().equals(currentCourseId)) {
                topicAdapter.notifyItemRangeChanged(0, topicAdapter.getItemCount(), "update_review_state");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The course id must be set before the course config, data source and saved scroll state
        // are looked up further down.
        currentCourseId = CourseUtils.getCurrentCourseId();
        entranceBar.showNormalCourseIcon();

        // Registration here pairs with unregister in onDestroyView, so events arrive only while
        // the view exists. Because onDailyQuestPlanUpdatedEvent is sticky, a DateEvent posted
        // earlier is delivered as soon as this call is made.
        EventBus.getDefault().register(this);

        CourseUtils.INSTANCE.reset();
        
        entryViewModel = new ViewModelProvider(this).get(HomeActivityViewModel.class);
        
        // Starts the header guideline at the status bar height so the header content sits below
        // the status bar.
        mGuideline.setGuidelineBegin(ScreenUtils.getStatusBarHeight());
        courseDataRepo = CourseConfig.getCourseInfoById(currentCourseId).dataSource;

        flashSaleManager = new FlashSaleManager();
        purchaseVerifier = new ViewModelProvider(this).get(ShopViewModel.class);

        try {
            // Billing setup; failures anywhere in this block mark products as unavailable.
            billingManager = BillingLifecycle.getInstance(requireActivity().getApplication());
            billingManager.errorListener = new BillingCallbacks.ErrorListener() {
                @Override
                public void onError(final int msg_id, final String msg) {
                    // Billing errors may arrive on another thread, so the UI work is posted to the
                    // activity's UI thread; nothing runs if the fragment has no activity.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setProgressVisible(false);
                                // Every error first hides the spinner. Code 4 then shows the
                                // checkout failure dialog, and code 6 shows the spinner again and
                                // re-queries purchases, whose result arrives through the purchases
                                // LiveData.
                                if (msg_id == 4) {
                                    showPurchaseErrorDialog();
                                }
                                if (msg_id == 6) {
                                    setProgressVisible(true);
                                    billingManager.queryPurchases();
                                }
                            }
                        });
                    }
                }
            };
            // Once billing is ready, two observers are tied to the view lifecycle: product details
            // are cached for the coin purchase dialog, and purchase lists go to verifyPurchases.
            billingManager.readyListener = new BillingCallbacks.ReadyListener() {
                @Override
                public void onReady() {
                    try {
                        billingManager.productDetails.observe(getViewLifecycleOwner(), new Observer<Map<String, ProductDetails>>() {
                            @Override
                            public void onChanged(Map<String, ProductDetails> stringProductDetailsMap) {
                                CoinPurchaseHelper.INSTANCE.cacheProductDetails(stringProductDetailsMap);
                            }
                        });

                        billingManager.purchases.observe(getViewLifecycleOwner(), new Observer<List<Purchase>>() {
                            @Override
                            public void onChanged(List<Purchase> purchases) {
                                try {
                                    verifyPurchases(purchases);
                                } catch (Exception e) {
                                    // If verification throws, the user gets a retry dialog holding
                                    // the same purchase list.
                                    showPurchaseRetryDialog(purchases);
                                    setProgressVisible(false);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Observing can fail if the view lifecycle owner is unavailable. Marking
                        // products unavailable keeps the revive flow from opening the coin dialog.
                        billingManager.productsAvailable = false;
                    }
                }

                @Override
                public void onDisconnected() {

                }
            };
        } catch (Exception e) {
            billingManager.productsAvailable = false;
        }

        try {
            // Looks up the class name configured for the course and calls its constructor that
            // takes a Context.
            pluginView = (KnowledgePointFilter) Class.forName(CourseConfig.getCourseInfoById(currentCourseId).dataClassName)
                                                       .getConstructor(Context.class)
                                                       .newInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        applyHomeHeaderStyle();

        // The gift controller animates the cover image, the gradient and the gift box together.
        giftBoxController = new DiscountGiftViewController(getContext(), mCoverImg, mCoverGradient, giftBox);
        giftBoxController.setGiftListener(new DiscountGiftViewController.GiftListener() {
            @Override
            public void onGiftReady() {
                if (isAdded()) {
                    // The interval ticks once right away and then every 4200 ms on the main
                    // thread. Each tick animates the gift while the fragment is attached, and
                    // onDestroy disposes the subscription.
                    giftTimerDisposable = Observable.interval(0L, 4200L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (!isAdded() || giftBoxController == null) {
                                        return;
                                    }
                                    giftBoxController.startAnimation();
                                }
                            });
                }
            }
        });
        // Rebinding lets the controller show the gift state and call onGiftReady when it applies.
        giftBoxController.rebind();

        lessonDataManager = new UserLearningDataStore(getContext());
        soundPlayer = AppPreferences.getInstanceWithContext(getContext());
        dailyQuestManager = new ReviewKpPicker(getContext(), currentCourseId);
        currentLanguage = LanguageUtils.getAppCurrentLanguage();

        userStatus = new UserPreferenceStore();

        // Restores the scroll state saved for this course; -1 values mean no restore will happen.
        scrollOffset = userStatus.getHomepageOffset(currentCourseId);
        scrollPosition = userStatus.getHomepageTopviewPosition(currentCourseId);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setHasFixedSize(false);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int offset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Records the position only when scrolling settles, using the first child's top
                // and its adapter position. For example, item 7 partly scrolled off with top -40
                // is stored as offset -40 and position 7. An empty list leaves the previous values
                // in place.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRv == null) {
                        return;
                    }
                    
                    RecyclerView.LayoutManager layoutMgr = mRv.getLayoutManager();
                    if (layoutMgr != null && layoutMgr instanceof LinearLayoutManager) {
                        if (layoutMgr.getChildCount() == 0) {
                            return;
                        }
                        View v = layoutMgr.getChildAt(0);
                        if (v != null) {
                            scrollOffset = v.getTop();
                            scrollPosition = layoutMgr.getPosition(v);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down (dy greater than 0) asks both audio bar managers about state
                // true, and scrolling up or not moving asks about false. Each bar toggles only
                // when it reports that settled state, so repeated scroll events in one direction
                // do not toggle it back and forth.
                if (dy > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), true);
                    }

                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), true)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), true);
                    }

                } else {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(HomeActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(HomeActivity.class.getName(), false);
                    }

                    if (TTAudioBarBindingManager.INSTANCE.isBarSettled(HomeActivity.class.getName(), false)) {
                        TTAudioBarBindingManager.INSTANCE.toggleBar(HomeActivity.class.getName(), false);
                    }
                }
            }
        });

        // One-shot restore on the first layout after attaching: the listener removes itself and
        // scrolls to the saved position and offset. While the fragment is detached it returns
        // without removing itself, so the next layout tries again.
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAdded()) {
                    return;
                }
                mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                
                RecyclerView.LayoutManager layoutMgr = mRv.getLayoutManager();
                if (layoutMgr != null && layoutMgr instanceof LinearLayoutManager) {
                    if (scrollOffset != -1 && scrollPosition != -1) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutMgr;
                        llm.scrollToPositionWithOffset(scrollPosition, scrollOffset);
                    }
                }
            }
        });


        // Routes topic clicks by topicType. Rapid repeat clicks and clicks while detached are
        // ignored, and an unknown type does nothing.
        topicAdapter = new CourseTopicAdapter(getContext(), new CourseTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(Topic topic) {
                if (ClickThrottle.isRapidClick() || !isAdded()) {
                    return;
                }
                
                int type = topic.topicType;
                
                // Type 0: a topicState of 0 only shows the locked toast. Any other state opens
                // LessonListActivity with the topic id and an intent_t_t extra of 0.
                if (type == 0) {
                    if (topic.topicState == 0) {
                        ToastHelper.createResToast(getContext(), R.string.the_topic_is_not_unlocked, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Every navigating branch clears the reading highlight before leaving the
                    // screen.
                    ReadingDataManager.INSTANCE.setShouldHightlightTopicId(null);
                    Intent starter = new Intent(getContext(), LessonListActivity.class);
                    starter.putExtra("intent_t_t", 0);
                    starter.putExtra("intent_t_id", topic.id);
                    startActivity(starter);

                    if (LanguageUtils.isRtlLanguage()) {
                        getActivity().overridePendingTransition(R.anim.slide_left_in,
                                R.anim.slide_left_out);
                    } else {
                        getActivity().overridePendingTransition(R.anim.slide_right_in,
                                R.anim.slide_right_out);
                    }
                    return;
                }
                
                // Type 1 acts only on ShortcutItem topics. A passed shortcut shows the level
                // dialog for its hskLevel; otherwise ShortCutPrepareActivity opens with the
                // shortcut's index.
                if (type == 1) {
                    if (topic instanceof ShortcutItem) {
                        ShortcutItem sci = (ShortcutItem) topic;
                        if (sci.isPassed) {
                            showHskLevelDialog(sci.hskLevel);
                        } else {
                            ReadingDataManager.INSTANCE.setShouldHightlightTopicId(null);
                            Intent starter = new Intent(getContext(), ShortCutPrepareActivity.class);
                            starter.putExtra("sc_index", sci.index);
                            startActivity(starter);
                            getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                        }
                    }
                    return;
                }

                // Type 2 opens PLessonListActivity with no extras and no lock check.
                if (type == 2) {
                    ReadingDataManager.INSTANCE.setShouldHightlightTopicId(null);
                    Intent starter = new Intent(getContext(), PLessonListActivity.class);
                    startActivity(starter);

                    if (LanguageUtils.isRtlLanguage()) {
                        getActivity().overridePendingTransition(R.anim.slide_left_in,
                                R.anim.slide_left_out);
                    } else {
                        getActivity().overridePendingTransition(R.anim.slide_right_in,
                                R.anim.slide_right_out);
                    }
                    return;
                }

                // Type 3 passes the count from courseDataRepo.countItems as the lesson id, and the
                // lesson type is 1 only when that count is exactly 5. For example, a count of 5
                // sends id 5 and type 1, while a count of 3 sends id 3 and type 0.
                if (type == 3) {
                    ReadingDataManager.INSTANCE.setShouldHightlightTopicId(null);
                    Intent starter = new Intent(getContext(), PyMainActivity.class);
                    int pid = 0;
                    pid = courseDataRepo.countItems(getContext(), currentCourseId, topic.id);
                    starter.putExtra("key_lesson_id", pid);
                    int pys = 0;
                    if (pid == 5) {
                        pys = 1;
                    }
                    starter.putExtra("key_lesson_type", pys);
                    startActivity(starter);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

                    return;
                }
                
                // Type 4 opens IntroductLessonActivity with no extras.
                if (type == 4) {
                    ReadingDataManager.INSTANCE.setShouldHightlightTopicId(null);
                    Intent starter = new Intent(getContext(), IntroductLessonActivity.class);
                    startActivity(starter);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    return;
                }

                // Type 5 applies the same lock check as type 0 and then opens TopicReadingActivity
                // with the topic id.
                if (type == 5) {
                    if (topic.topicState == 0) {
                        ToastHelper.createResToast(getContext(), R.string.the_topic_is_not_unlocked, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ReadingDataManager.INSTANCE.setShouldHightlightTopicId(null);
                    
                    Intent starter = new Intent(getContext(), TopicReadingActivity.class);
                    
                    starter.putExtra("intent_t_id", topic.id);
                    startActivity(starter);

                    if (LanguageUtils.isRtlLanguage()) {
                        getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                    } else {
                        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
                    }
                }
            }
        });

        mRv.setAdapter(topicAdapter);

        // Adds a divider decoration built with a 74dp size.
        DividerDecoration decor = new DividerDecoration(ScreenUtils.dpToPx(74.0F), null, true);


        mRv.addItemDecoration(decor);
        // Clears the course's lesson cache before loading progress, so the list is built from a
        // fresh load. The raw list is passed directly to the adapter.
        courseDataRepo.clearLesson(getContext(), currentCourseId);
        List progressList = (List) courseDataRepo.loadProgress(getContext(), currentCourseId);
        topicAdapter.setData(progressList);
        topicAdapter.notifyDataSetChanged();

        // Node updates are applied only after the first resume. Before that, any value emitted by
        // the mapping request below is ignored, and onResume requests it again.
        entryViewModel.getAttachedGameNode().observe(getViewLifecycleOwner(), new Observer<AttachedGameNode>() {
            @Override
            public void onChanged(AttachedGameNode attachedGameNode) {
                if (resumed) {
                    topicAdapter.setAttachedNode(attachedGameNode);
                }
            }
        });

        // Every emission, whatever its value, flags the new-user intro and asks the window manager
        // to choose what to display.
        entryViewModel.getShowNewStreakAndBadgeIntro().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needShown) {
                MainScreenWIndowManager.INSTANCE.setShowNewUserIntro(true);
                MainScreenWIndowManager.INSTANCE.chooseWindowDisplay();
            }
        });

        // First mapping request; later resumes repeat it once resumed is true.
        entryViewModel.updateGameMapping(currentCourseId);

        updateCourseEntranceVisibility();

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        streakViewModel = new ViewModelProvider(this).get(StreakViewModel.class);
        
        // Each streak update refreshes the bar and passes the streak button's bounds, which the
        // warning display uses alongside the streak state.
        streakViewModel.getCurrentDayStreakStateInfoPoster().observe(getViewLifecycleOwner(), new Observer<DayStreak>() {
            @Override
            public void onChanged(DayStreak currentDayStreakStateInfo) {
                if (entranceBar != null) {
                    entranceBar.updateStreak(currentDayStreakStateInfo);
                    streakViewModel.showStreakWarning(currentDayStreakStateInfo, entranceBar.requireStreakButtonRect());
                    streakViewModel.showStreakReminder(currentDayStreakStateInfo);
                }
            }
        });

        // Only a true first value is acted on: it stores the payload and flag with the window
        // manager, and the poster observer below decides when the dialog actually appears.
        streakViewModel.getRevivePageShowSendor().observe(getViewLifecycleOwner(), new Observer<Triple<Boolean, List<String>, String>>() {
            @Override
            public void onChanged(Triple<Boolean, List<String>, String> booleanListStringStringTriple) {
                if (booleanListStringStringTriple.getFirst()) {
                    MainScreenWIndowManager.INSTANCE.setShowReviveDialog(true);
                    MainScreenWIndowManager.INSTANCE.setReviveDialogPayload(booleanListStringStringTriple);
                }
            }
        });

        // Handles one window per poster. The new-course flag wins and returns early. Otherwise a
        // revive request shows only when a payload exists and no revive dialog is visible; the
        // flag is cleared first so the same request cannot open a second dialog.
        MainScreenWIndowManager.INSTANCE.getPoster().observe(getViewLifecycleOwner(), new Observer<MainScreenWIndowManager.WindowDisplayOrder>() {
            @Override
            public void onChanged(MainScreenWIndowManager.WindowDisplayOrder poster) {
                if (poster.getShowNewCourse()) {
                    showCourseTip();
                    return;
                }
                if (poster.getShowReviveDialog()) {
                    MainScreenWIndowManager manager = MainScreenWIndowManager.INSTANCE;
                    if (manager.getReviveDialogPayload() != null && (reviveDialog == null || !reviveDialog.isVisible())) {
                        manager.setShowReviveDialog(false);
                        reviveDialog = new ReviveDialog(
                                manager.getReviveDialogPayload(),
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        streakViewModel.updateCurrentDayStreakState();
                                        entranceBar.updateCoin();
                                        streakViewModel.openLesson(requireContext(), currentCourseId);
                                        ActivityUtil.INSTANCE.startActivityWithParams(ReviveSuccActivity.class, new HashMap<>());
                                        return null;
                                    }
                                },
                                new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        if (billingManager.productsAvailable) {
                                            iapCoinDialog = new IAPCoinPurchaseDialog(
                                                    CoinPurchaseHelper.INSTANCE.getCacheCoinInfoMap(),
                                                    new Function1<IAPCoinLayout.CoinDetail, Unit>() {
                                                        @Override
                                                        public Unit invoke(IAPCoinLayout.CoinDetail coinDetail) {
                                                            if (coinDetail != null && coinDetail.getDetails() != null) {
                                                                launchCoinPurchase(coinDetail.getDetails());
                                                            }
                                                            return null;
                                                        }
                                                    }
                                            );
                                            if (isAdded() && !isRemoving()) {
                                                iapCoinDialog.show(getParentFragmentManager());
                                            }
                                        }
                                        return null;
                                    }
                                }
                        );
                        if (isAdded() && !isRemoving()) {
                            reviveDialog.show(getParentFragmentManager());
                        }
                    }
                }
            }
        });

        // Opens the AI review chooser with a slide-in transition.
        mAiReviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent starter = new Intent(getContext(), AIReviewChooseActivity.class);
                startActivity(starter);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });

        mDailyQuestProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyQuestDisplayActivity.Companion.start();
            }
        });

        // AI review state: a null second value shows the plain icon without progress text, "gone"
        // hides the whole button, and any other string is shown as the progress text with the
        // progress icon.
        homeViewModel.getStateOfAIReview().observe(getViewLifecycleOwner(), new Observer<Pair<String, String>>() {
            @Override
            public void onChanged(Pair<String, String> stringStringPair) {
                if (stringStringPair.getSecond() == null) {
                    mAiReviewLayout.setVisibility(View.VISIBLE);
                    mAiReviewProgressTxt.setVisibility(View.GONE);
                    mReviewIcon.setBackgroundResource(R.color.ai_review_progress_bg);
                    mReviewIcon.setImageResource(R.drawable.ai_review_icon);
                } else {
                    if (stringStringPair.getSecond().equals("gone")) {
                        mAiReviewLayout.setVisibility(View.GONE);
                    } else {
                        mAiReviewLayout.setVisibility(View.VISIBLE);
                        mAiReviewProgressTxt.setVisibility(View.VISIBLE);
                        mAiReviewProgressTxt.setText(stringStringPair.getSecond());
                        mReviewIcon.setBackgroundResource(R.color.dialog_btn_normal_bg);
                        mReviewIcon.setImageResource(R.drawable.ai_review_btn_progress_icon);
                    }
                }
            }
        });

        // The premium button in the entrance bar is shown only to users who are not premium.
        homeViewModel.getUserP().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPremium) {
                entranceBar.showPremiumBtn(!isPremium);
            }
        });

        // Refreshes the gift box and sale board on demand; exceptions are swallowed so a failed
        // refresh leaves the header unchanged.
        HomePageJumper.INSTANCE.getRefreshDiscountInfo().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                try {
                    giftBoxController.refresh();
                    updateOnsaleBoard();
                } catch (Exception e) {

                }
            }
        });

        return view;
    }

    /**
     * Sticky, so a date change posted before the view existed is still delivered, then removed so
     * it fires once. An empty date always refreshes; any other date refreshes only when it equals
     * today.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDailyQuestPlanUpdatedEvent(DateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        String eventDate = event.getDate();
        if (!TextUtils.isEmpty(eventDate)) {
            String todayDate = DateUtils.Companion.getInstance().getTodayDate();
            if (!eventDate.equals(todayDate)) {
                return;
            }
        }
        refreshDailyQuest();
    }

    /**
     * Stops the gift animation timer and dismisses every dialog this fragment may have created,
     * checking each field for null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (giftTimerDisposable != null && !giftTimerDisposable.isDisposed()) {
            giftTimerDisposable.dispose();
        }

        if (hskLevelDialog != null) {
            hskLevelDialog.dismiss();
        }
        if (reviveDialog != null) {
            reviveDialog.dismiss();
        }
        if (purchaseFailDialog != null) {
            purchaseFailDialog.dismiss();
        }
        if (purchaseRetryDialog != null) {
            purchaseRetryDialog.dismiss();
        }
        if (iapCoinDialog != null) {
            iapCoinDialog.dismiss();
        }

    }

    /**
     * Pairs with registration in onCreateView. Resetting resumed makes a recreated view treat its
     * next resume as the first one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        EventBus.getDefault().unregister(this);
        resumed = false;
    }

    /**
     * Applies only to the current course: it rebuilds the topic list from a fresh load and then
     * saves lesson state, the same clear-then-load order used in onCreateView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceCourseConfigrationRefreshEvent(CourseEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (isAdded()) {
            if (event.courseId.equals(currentCourseId)) {
                courseDataRepo.clearLesson(getContext(), currentCourseId);
                List progressList = (List) courseDataRepo.loadProgress(getContext(), currentCourseId);
                topicAdapter.setData(progressList);
                topicAdapter.notifyDataSetChanged();
                
                courseDataRepo.saveLesson(getContext(), currentCourseId, false);
            }
        }
    }

    /**
     * Becoming visible again refreshes the quest counts, since quest progress may have changed
     * while the fragment was hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        
        if (!hidden) {
            refreshDailyQuest();
        }
    }

    /**
     * Refreshes everything the user may have changed on other screens. The mapping request is
     * skipped on the first resume because onCreateView already made it.
     */
    @Override
    public void onResume() {
        super.onResume();
        
        if (resumed) {
            entryViewModel.updateGameMapping(currentCourseId);
        }

        refreshIfNetworkAvailable();
        giftBoxController.refresh();
        updateOnsaleBoard();
        updateCourseEntranceVisibility();

        entranceBar.updateCoin();

        if (getContext() != null) {
            homeViewModel.updateAIReviewMission(getContext());
        }

        // Set before the streak and intro checks so the attached-node observer accepts updates
        // from here on.
        resumed = true;
        streakViewModel.updateCurrentDayStreakState();
        streakViewModel.showReviveDialogIfNeed();

        entryViewModel.showNewStreakAndBadge();
        homeViewModel.updateUserAuth();
        
        // Called after the streak, revive and intro checks above have raised their flags, so the
        // window manager sees all pending requests when it chooses one.
        MainScreenWIndowManager.INSTANCE.chooseWindowDisplay();
        
        // Saves lesson state for the current course on every resume and then refreshes the quest
        // counts.
        courseDataRepo.saveLesson(getContext(), currentCourseId, false);
        refreshDailyQuest();
    }

    /**
     * Registers the AI review button and the audio bar step as views that shift by 69dp when an
     * audio bar appears, with the step as the bar's anchor. It then shows whichever bar matches
     * current playback. The views are held in weak references.
     */
    @Override
    public void onStart() {
        super.onStart();

        List<WeakReference<View>> bottoms = new ArrayList<>();
        bottoms.add(new WeakReference<>(mAiReviewLayout));
        bottoms.add(new WeakReference<>(mAudioPlayBarStep));

        ImmerseAudioBarManager.getInstance().registerTranslatableViews(HomeActivity.class.getName(), bottoms, ScreenUtils.dpToPx(69.0F));
        ImmerseAudioBarManager.getInstance().registerAnchor(HomeActivity.class.getName(), mAudioPlayBarStep);

        TTAudioBarBindingManager.INSTANCE.registerViews(HomeActivity.class.getName(), bottoms, ScreenUtils.dpToPx(69.0F));
        TTAudioBarBindingManager.INSTANCE.registerTargetView(HomeActivity.class.getName(), mAudioPlayBarStep);

        // If other audio is playing, the TT bar is reset and the immerse bar shows the current
        // audio entry, if there is one. Otherwise the immerse bar is reset and the TT bar shows
        // only while immersive playback runs.
        if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(HomeActivity.class.getName());

            AudioEntry entry = AudioPlayController.getInstance(getContext()).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(HomeActivity.class.getName(), entry);
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(HomeActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                TTAudioBarBindingManager.INSTANCE.show(HomeActivity.class.getName());
            }
        }
    }

    /**
     * Saves the scroll state only when both values are known and a course id is set, so a
     * never-scrolled list with no saved state does not overwrite anything.
     */
    @Override
    public void onStop() {
        super.onStop();
        
        if (scrollPosition != -1 && scrollOffset != -1 && !TextUtils.isEmpty(currentCourseId)) {
            homeViewModel.logOffSet(currentCourseId, scrollOffset, scrollPosition, null);
        }
    }

    /**
     * Using an item can change the streak, so the streak state is reloaded while the fragment is
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserItemUsedEvent(UserItemUtils.ItemsChangedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (isAdded()) {
            streakViewModel.updateCurrentDayStreakState();
        }
    }

    /**
     * Shows the spinner and records the product id so verifyPurchases can match the resulting
     * purchase. If the launch fails, the callback shows the error dialog and hides the spinner.
     */
    private void launchCoinPurchase(ProductDetails productDetails) {
        setProgressVisible(true);
        if (billingManager != null) {
            pendingProductId = productDetails.getProductId();
            CoinPurchaseHelper.INSTANCE.launchPurchase(requireActivity(),
                    billingManager,
                    productDetails,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            showPurchaseErrorDialog();
                            setProgressVisible(false);
                            return null;
                        }
                    });
        }
    }

    /**
     * Ignores empty lists and lists that arrive when no purchase was launched here. A purchase
     * matching pendingProductId is credited through buyCoin: success refreshes the revive dialog
     * and coin count, and failure offers a retry. If no purchase matches, the spinner is hidden
     * and the error dialog shown.
     */
    private void verifyPurchases(List<Purchase> purchases) {
        try {
            if (purchases.size() > 0) {
                if (pendingProductId != null) {
                    Purchase targetPurchase = purchaseVerifier.findPurchase(purchases, pendingProductId);
                    if (targetPurchase != null) {
                        purchaseVerifier.buyCoin(requireContext(), targetPurchase, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                if (reviveDialog != null) {
                                    reviveDialog.refreshReviveState();
                                }
                                entranceBar.updateCoin();
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                showPurchaseRetryDialog(purchases);
                                return null;
                            }
                        });
                        return;
                    }
                    setProgressVisible(false);
                    showPurchaseErrorDialog();
                }
            }
        } catch (Exception e) {
            // Any exception during matching or crediting offers a retry with the same purchase
            // list.
            showPurchaseRetryDialog(purchases);
            setProgressVisible(false);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must retry; retry runs verifyPurchases again
     * with the same list. The button colour is set after show because AlertDialog creates its
     * buttons only when it is shown.
     */
    private void showPurchaseRetryDialog(List<Purchase> purchases) {
        setProgressVisible(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                requireContext(),
                R.style.AlertDialogCustom
        ));

        builder.setTitle(R.string.error_dialog_title_checkout_failed);
        builder.setMessage(getResources().getString(R.string.premium_msg_purchase_error_tryagain));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.dialog_btn_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                purchaseRetryDialog.dismiss();
                verifyPurchases(purchases);
            }
        });

        purchaseRetryDialog = builder.create();
        if (isAdded() && !isRemoving()) {
            purchaseRetryDialog.show();
            purchaseRetryDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.loyal_blue));
        }
    }

    /**
     * Shows a single-button checkout failure dialog that the user dismisses with OK. The button
     * colour is applied after show, as in the retry dialog.
     */
    private void showPurchaseErrorDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(
                requireContext(),
                R.style.AlertDialogCustom
        ));

        builder.setTitle(R.string.error_dialog_title_checkout_failed);
        builder.setMessage(getResources().getString(R.string.premium_msg_purchase_error_no_cta));

        // Add the buttons
        builder.setPositiveButton(R.string.bt_label_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
                purchaseFailDialog.dismiss();
            }
        });

        purchaseFailDialog = builder.create();
        if (isAdded() && !isRemoving()) {
            purchaseFailDialog.show();
            purchaseFailDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.loyal_blue));
        }
    }

}
