/*
 * Shows the lessons of one topic and starts the chosen lesson once its package is ready. onCreate
 * reads the topic and course from the intent or saved state, builds the course's progress recorder
 * by reflection, loads the topic and fills a RecyclerView through LessonListAdapter. A lesson
 * click goes through startLesson and downloadLesson, which asks LessonDownloadManager on a worker
 * thread to fetch the lesson. Its callbacks on this class drive the loading overlay through the
 * loading, waiting and loadingActive flags until checkDownloadFinished calls launchLessonActivity.
 * A separate LessonDownloader fetches all enterable lessons for offline use, and two audio bar
 * managers are bound in onStart and released in onStop.
 */
package com.teltatro.lesson.activitys;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.course.CourseTypeConfig;
import kotlin.jvm.functions.Function0;
import app.prefs.AppSettings;
import app.review.srs.ReviewKpPicker;
import cynevio.LessonProgressStore;
import cynevio.ProgressRecorder;

import com.teltatro.ActivityTracker;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.charlesson.activity.CharLessonActivity;
import com.teltatro.data.LessonDownloadManager;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.LessonDirectory;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.databinding.LessonPageBinding;
import com.teltatro.event.ThemeEvent;
import com.teltatro.home.HomePageJumper;
import com.teltatro.kotlin.utils.PremiumNavigator;
import com.teltatro.lesson.utils.LessonDownloader;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.pinyin.BaseActivity;
import com.teltatro.review.activity.ReviewLoadingActivity;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.tt.TeacherTalkMainActivity;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.bussiness.ColorResources;
import com.teltatro.utils.bussiness.RateTipHelper;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.AuthLogger;
import com.teltatro.utils.common.NetworkUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.views.adapters.LessonListAdapter;
import com.teltatro.views.dialog.ReminderDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DownloadListener so the single-lesson download in downloadLesson reports back here,
 * and BackNavigationHandler so back presses go through handleBackNavigation.
 */
public class LessonListActivity extends BaseActivity implements LessonDownloadManager.DownloadListener, BackNavigationHandler {

    LessonPageBinding binding;

    /**
     * Bulk offline downloader built in setupLessonList from the lessons the user may enter; it
     * stays null if onCreate exits before that point.
     */
    private LessonDownloader downloadTask;
    private boolean launching = false;
    private boolean autoScroll = true;

    /**
     * The three flags form the loading handshake: loading means the overlay path was entered,
     * waiting means its 2-second minimum has passed, and loadingActive means the lesson download
     * finished successfully.
     */
    private boolean loadingActive = false;
    private boolean loading = false;
    private boolean waiting = false;
    private AlertDialog noticeDialog;
    /**
     * Set when the bulk download's onComplete reports no success; after that, cancelDownload no
     * longer restarts the bulk download.
     */
    private boolean resultShown = false;
    private ReminderDialog promoDialog;

    private Topic topic;

    private LessonListAdapter adapter;
    private LessonDownloadManager lessonDownloader;
    /**
     * Snapshot of the last lesson handed to downloadLesson, read later by launchLessonActivity,
     * countLessonFailure and reportDownloadError after the download callbacks return.
     */
    private String lessonId;
    private int lessonType;
    private int lessonState;
    private int lessonIndex;
    /**
     * Created in onCreate by reflection from the course's progressClassName; downloadLesson reads
     * lesson directories through it.
     */
    private ProgressRecorder lessonLoader;
    /**
     * When true, exitLesson clears the activity stack and opens HomeActivity instead of only
     * finishing this screen.
     */
    private boolean fromPayload = false;
    private boolean premium;

    private int topicType = -1;
    private String topicId;
    private String courseId;
    private CourseTypeConfig courseInfo;
    private LessonProgressStore topicRepo;
    private boolean hasPremiumLesson;
    private AlertDialog retryDialog;
    private ArrayList<Lesson> lessons = new ArrayList<Lesson>();
    private int pendingScrollDone;
    /**
     * Routes a tapped row by lesson type: most types download with the loading overlay, types 4
     * and 6 without it, and the synthetic type -2 row opens Tips & Notes directly without any
     * download.
     */
    private LessonListAdapter.LessonClickListener lessonClickListener = new LessonListAdapter.LessonClickListener() {
        @Override
        public void onClicked(int pos, Lesson lesson) {
            if (ClickThrottle.isRapidClick()) return;
            // Rows in state 0 cannot be opened, so taps on them do nothing.
            if (lesson.lessonState == 0) {
                return;
            }
            // Remembered so scrollToNextLesson can move to the following row when the lesson
            // returns here through onNewIntent.
            clickedIndex = pos;
            switch (lesson.type) {
                case 0:
                case 1:
                case 8:
                case 2:
                case 5:
                    startLesson(pos, lesson, true);
                    return;
                case 4:
                case 6:
                    startLesson(pos, lesson, false);
                    return;
                case -2:
                    // Tips & Notes 条目
                    openTipsAndNotes();
                    return;
                case 50:
                case 51:
                case 52:
                    startLesson(pos, lesson, true);
                    return;
                default:
                    return;
            }
        }
    };

    private boolean firstResume = true;
    /**
     * scrollTarget is the row scrollToLesson aims for; lastVisibleIndex is the last fully visible
     * row, updated by the scroll listener and by scrollToNextLesson.
     */
    private int scrollTarget = -1;
    private int lastVisibleIndex = -1;
    private int clickedIndex = -1;
    private int reserveIndex = -1;
    private int clickCount = 0;
    /**
     * Counts status-7 download failures per lesson id; a second failure for the same id triggers
     * the Thai notice, and any entry enables error reporting.
     */
    private ConcurrentHashMap<String, Integer> failureCounts = new ConcurrentHashMap<>();
    /**
     * Starts as the app language and can be replaced by the INTENT_OVERWRITE_LANG extra in
     * onCreate; it selects which lesson resources are downloaded.
     */
    private String language = LanguageUtils.getAppCurrentLanguage();

    /**
     * Id of a lesson to open as soon as the list is built; setupLessonList turns it into
     * pendingLesson and pendingPosition.
     */
    String autoStartId = "";
    private Lesson pendingLesson = null;
    private int pendingPosition = -1;

    private Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_plesson_list);

        // A fresh launch reads its arguments from the intent; a recreated activity reads the
        // values saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            topicType = getIntent().getIntExtra("intent_t_t", -1);
            topicId = getIntent().getStringExtra("intent_t_id");
            fromPayload = getIntent().getBooleanExtra("intent_payload", false);

            // The same extra key is read here as a string and above as a boolean; only one of the
            // two reads can find a value of its type, and an empty course id is replaced by the
            // current course further down.
            courseId = getIntent().getStringExtra("intent_payload");
            autoStartId = getIntent().getStringExtra("INTENT_AUTO_START");
        } else {
            topicType = savedInstanceState.getInt("intent_t_t", -1);
            topicId = savedInstanceState.getString("intent_t_id");
            fromPayload = savedInstanceState.getBoolean("intent_payload", false);
            // The course id is not in the saved state, so it is always taken from the intent
            // again.
            courseId = getIntent().getStringExtra("intent_payload");
            // Cleared on restore so a recreated screen does not open the auto-start lesson a
            // second time.
            autoStartId = "";
        }

        String langFormIntent = getIntent().getStringExtra("INTENT_OVERWRITE_LANG");
        if (TextUtils.isEmpty(courseId)) {
            courseId = CourseUtils.getCurrentCourseId();
        }
        if (!TextUtils.isEmpty(langFormIntent)) {
            language = langFormIntent;
        }

        // The course config supplies both the topic repository and the class name of the progress
        // recorder built below.
        this.courseInfo = CourseConfig.getCourseInfoById(courseId);
        this.topicRepo = courseInfo.dataSource;
        this.lessonDownloader = new LessonDownloadManager(this, courseId);
        this.lessonDownloader.language = language;
        // The named class must implement ProgressRecorder and have a public constructor taking a
        // Context; any failure in lookup, construction or the cast leaves the screen through
        // exitLesson.
        try {
            Class<?> c = Class.forName(this.courseInfo.progressClassName);
            Constructor<?> cons = c.getConstructor(Context.class);
            lessonLoader = (ProgressRecorder) cons.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
            exitLesson();
            return;
        }
        // The topic must exist with a title and at least one lesson, otherwise the screen cannot
        // be built and is left at once.
        loadTopic();


        if (topic == null
                || TextUtils.isEmpty(topic.title)
                || !CollectionUtils.isNotEmptyCollection(topic.lessons)) {
            exitLesson();
            return;
        }
        // If the membership check throws, premium keeps its default of false and the user is
        // treated as a non-member.
        try {
            premium = AuthHelper.isPaidMember(MainApplication.getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Both observers are tied to this activity's lifecycle, so they only fire while it is
        // active and are removed when it is destroyed.
        HomePageJumper.INSTANCE.getShowIntroPage().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) showPromoDialog();
            }
        });

        HomePageJumper.INSTANCE.getShowCharLessonFinishPage().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    binding.lessonFinishPage.show();
                }
            }
        });

        // The two-line header with subtitle and description is used only when both texts are
        // present; otherwise only the plain title is shown.
        if (!TextUtils.isEmpty(topic.description) && !TextUtils.isEmpty(topic.subTitle)) {
            binding.secondaryLessonTitle.setText(ChineseTextUtils.formatTitle(topic.title, false));
            binding.lessonSubTitle.setText(ChineseTextUtils.formatTitle(topic.subTitle, false));
            binding.lessonDesc.setText(topic.description);
            binding.lessonTitle.setVisibility(View.GONE);
            binding.subTitleLayout.setVisibility(View.VISIBLE);
        } else {
            binding.lessonTitle.setText(ChineseTextUtils.formatTitle(topic.title, false));
        }

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A positive delta (content moving up) calls toggleBar with true on both audio
                // bars, a negative one with false, and a zero delta changes nothing; each toggle
                // happens only when its bar reports it is settled for that direction.
                int deltaY = scrollY - oldScrollY;
                if (deltaY > 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(LessonListActivity.class.getName(), true)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(LessonListActivity.class.getName(), true);
                    }
                    TTAudioBarBindingManager barMgr = TTAudioBarBindingManager.INSTANCE;
                    if (barMgr.isBarSettled(LessonListActivity.class.getName(), true)) {
                        barMgr.toggleBar(LessonListActivity.class.getName(),true);
                    }
                } else if (deltaY < 0) {
                    if (ImmerseAudioBarManager.getInstance().isBarSettled(LessonListActivity.class.getName(), false)) {
                        ImmerseAudioBarManager.getInstance().toggleBar(LessonListActivity.class.getName(), false);
                    }
                    TTAudioBarBindingManager barMgr = TTAudioBarBindingManager.INSTANCE;
                    if (barMgr.isBarSettled(LessonListActivity.class.getName(), false)) {
                        barMgr.toggleBar(LessonListActivity.class.getName(),false);
                    }
                }
            }
        });

        binding.headerBar.setHeaderBackgroundRes(android.R.color.transparent);
        binding.headerBar.setBackButton(R.drawable.arrow_back_1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitLesson();
            }
        }, ThemeResources.getThemeAttrColor(this, R.attr.rc_title_line_color));

        binding.headerBar.setContainer4Icon(R.drawable.market_mission_refresh_icon
                , ThemeResources.getThemeAttrColor(this, R.attr.rc_title_line_color));
        binding.headerBar.hideTitle();
        binding.headerBar.hideDivider();

        // Closing the overlay by hand resets the handshake flags, stops the 2-second timer so it
        // cannot launch the lesson later, cancels the lesson download and then lets the bulk
        // download continue.
        binding.loadingView.setCloseAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading = false;
                loadingActive = false;
                waiting = false;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                lessonDownloader.cancel(true);
                binding.loadingView.setLoadingViewVisible(false);
                cancelDownload();
            }
        });

        // Both calls read topic, so they must stay after the null and empty checks above.
        initBackground();
        setupLessonList();

        // Both review buttons open the same review screen; updateHeaderColors decides which one is
        // visible, and rapid repeat taps are ignored.
        binding.reviewBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                openReviewActivity();
            }

            @Override
            protected void onFastClick() {
            }
        });
        binding.trueReviewBtn.setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                openReviewActivity();
            }

            @Override
            protected void onFastClick() {
            }
        });

        // Keeps every row's view cached, with a floor of 10; for example 14 lessons give a cache
        // of 14, while 6 lessons still give 10.
        int cacheSize = Math.max(10, lessons.size());
        binding.recyclerView.setItemViewCacheSize(cacheSize);
        // 滚动状态变化时记录最后一个完全可见的位置
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    lastVisibleIndex = llm.findLastCompletelyVisibleItemPosition();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Must run after setupLessonList, which is what finds the lesson matching autoStartId.
        autoStartLesson();
    }

    /**
     * Without a valid topic type and id nothing is loaded and topic stays null, which makes
     * onCreate leave the screen; otherwise the countItems result is passed as the index to
     * getLessonAt.
     */
    private void loadTopic() {
        if (topicType < 0 || TextUtils.isEmpty(topicId)) return;
        int topicIndex = topicRepo.countItems(this, courseId, topicId);
        topic = topicRepo.getLessonAt(this, courseId, topicIndex);
    }

    /**
     * Only types 0, 1, 8 and 2 are counted; the first failure of an id stores 1 and the next one
     * stores 2, which is the threshold onStatusChanged checks.
     */
    private void countLessonFailure() {
        if (lessonType == 0 || lessonType == 1 || lessonType == 8
                || lessonType == 2) {
            if (lessonId != null) {
                if (failureCounts.containsKey(lessonId)) {
                    int tmpCount = failureCounts.get(lessonId);
                    failureCounts.put(lessonId, ++tmpCount);
                } else {
                    failureCounts.put(lessonId, 1);
                }
            }
        }
    }

    private int findAvailableLessonIndex() {
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            for (int i = 0; i < lessons.size(); i++) {
                Lesson lesson = lessons.get(i);
                if (lesson.needPremium() != false) {
                    hasPremiumLesson = true;
                }
            }
            boolean isTopicUnlocked = hasPremiumLesson && premium;

            for (int i = 0; i < lessons.size(); i++) {
                Lesson lesson = lessons.get(i);
                if (lesson.lessonState == 1
                        && (lesson.needPremium() == false || isTopicUnlocked)) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Despite the name, this resumes the bulk offline download through startDownload, unless a
     * failed bulk result has already been shown.
     */
    private void cancelDownload() {
        if (!resultShown && downloadTask != null) {
            downloadTask.startDownload();
        }
    }

    /**
     * Gathers the ids of type 0 lessons in state 2 and returns the review level ReviewKpPicker
     * computes for them; updateHeaderColors chooses the visible review button from that value.
     */
    private int countDownloadedLessons() {
        List<String> allLessons = new ArrayList<String>();
        for (Lesson lesson : lessons) {
            if (lesson.type == 0 && lesson.lessonState == 2) {
                allLessons.add(lesson.id);
            }
        }
        ReviewKpPicker picker = new ReviewKpPicker(this, courseId);
        return picker.getCourseReviewLevel(allLessons);
    }

    /**
     * Only counts for the Russian UI: the second call shows the retry dialog and resets the
     * counter, so calls 1, 2, 3 and 4 show the dialog on calls 2 and 4.
     */
    private void tapRussianCounter() {
        if (language.equals("ru")) {
            clickCount++;
            if (clickCount >= 2) {
                showRetryDialog();
                clickCount = 0;
            }
        }
    }

    /**
     * Builds the synthetic Tips & Notes row; state 2 keeps it clickable, because state 0 rows are
     * ignored, and it reuses the topic id as its own id.
     */
    private Lesson createTipsLesson() {
        Lesson th = new Lesson();
        th.type = -2;
        th.lessonState = 2;
        th.id = topic.id;
        th.pro = 0;
        return th;
    }

    /**
     * Opens the lesson found by setupLessonList with the loading overlay, then clears all three
     * values so the auto-start happens at most once.
     */
    private void autoStartLesson() {
        if (autoStartId != "" && pendingLesson != null && pendingPosition != -1) {
            startLesson(pendingPosition, pendingLesson, true);
            autoStartId = "";
            pendingLesson = null;
            pendingPosition = -1;
        }
    }

    /**
     * Estimates the distance from a fixed 105dp row height; for example a target of 5 with row 3
     * last fully visible gives 2 rows, i.e. 2 × 105dp in pixels plus pendingScrollDone, and a
     * target already visible gives a non-positive offset and no scroll.
     */
    private void scrollToLesson(boolean smooth) {
        int cardHeight = ScreenUtils.dpToPx(105f);
        int offset = scrollTarget - lastVisibleIndex;
        if (offset > 0) {
            offset = offset * cardHeight + pendingScrollDone;
            int[] scrollConsumed = new int[2];  // 消耗的滚动量 [dx, dy]
            int[] scrollOffset = new int[2];    // 偏移量 [dx, dy]

            // 获取实际消耗的滚动量
            binding.recyclerView.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            // The distance is first offered to the nested scrolling parent, so the enclosing
            // header can collapse, and the parent reports in scrollConsumed[1] how much of it it
            // used.
            binding.recyclerView.dispatchNestedPreScroll(0,
                    offset,
                    scrollConsumed,
                    scrollOffset);

            // 计算实际需要补充滚动的量
            int remainingOffset = offset - scrollConsumed[1];
            // 如果有剩余滚动量，进行补充滚动
            if (remainingOffset != 0) {
                // Only the part the parent did not consume is scrolled by the list itself,
                // animated or at once depending on smooth.
                if (smooth) {
                    binding.recyclerView.smoothScrollBy(0, remainingOffset);
                } else {
                    binding.recyclerView.scrollBy(0, remainingOffset);
                }
            }
        }
    }

    /**
     * Both the 2-second timer and onFinished call this, so the lesson opens when whichever arrives
     * second finds both waiting and loadingActive set. When the overlay path was never entered,
     * loading is false and the lesson opens at once. Each path clears the flags before launching,
     * and the method is synchronized so the two callers cannot both launch.
     */
    private synchronized void checkDownloadFinished() {
        if (loading) {
            if (waiting && loadingActive) {
                binding.loadingView.setLoadingViewVisible(false);
                cancelDownload();
                // 启动逻辑
                loadingActive = false;
                waiting = false;
                loading = false;
                launchLessonActivity();
            }
        } else {
            loadingActive = false;
            waiting = false;
            loading = false;
            launchLessonActivity();
        }
    }

    /**
     * Premium lessons the user may not enter open the paywall, except type 6, which is let through
     * and later receives need_pro from launchLessonActivity.
     */
    private void startLesson(final int index, final Lesson lesson, final boolean showLoading) {
        if (lesson.needPremium()) {
            if (!lesson.checkEnterPermission(premium) && lesson.type != 6) {
                PremiumNavigator.openPremiumFrom("course_paywall", false);
                return;
            }
        }

        // A paying member whose stored auth info should be pulled again gets no response to this
        // tap.
        if (lesson.needPremium() && premium && AuthHelper.hasAuthInfo() && AuthHelper.shouldRepullAuth(this)) {
            return;
        }
        // The rest happens in the callback given to checkGuestPremium, which records the row index
        // and starts the download.
        checkGuestPremium(!lesson.needPremium(), new Function0<kotlin.Unit>() {
            @Override
            public Unit invoke() {
                if (lesson.needPremium() && premium) {
                    AuthLogger.logAuth();
                }
                lessonIndex = index;
                downloadLesson(lesson, showLoading);
                return null;
            }
        });

    }

    /**
     * Topics of type 6 load their icon from a fixed "topic/<icon>.webp" path, while other types
     * ask TopicUtils for a course-specific path; both image views get the same picture and the
     * topic colour.
     */
    private void initBackground() {
        String imgPath;
        if (this.topic.topicType == 6) {
            imgPath = "topic/" + this.topic.icon + ".webp";
            TopicUtils.loadTopicIcon(imgPath, binding.topicIcon.requireImg());
            TopicUtils.loadTopicIcon(imgPath, binding.basicTopic.requireImg());
        } else {
            imgPath = TopicUtils.getTopicIconPath(this.courseId, this.topic.icon, false);
            TopicUtils.loadTopicIcon(imgPath, binding.topicIcon.requireImg());
            TopicUtils.loadTopicIcon(imgPath, binding.basicTopic.requireImg());
        }
        binding.topicIcon.hideProgress();
        binding.basicTopic.hideProgress();

        binding.topicIcon.setImageColor(ColorResources.getColorForCode(this, topic.color), true);
        binding.basicTopic.setImageColor(ColorResources.getColorForCode(this, topic.color), true);

        binding.topicMask.setGradient(ColorResources.getColorForCode(this, topic.color),
                ColorResources.getColorForCode(this, topic.color), 0.7f, 0.0f, 2, null, 1f);
        binding.curtain.apply(topic.color);
    }

    /**
     * review_state is 1 only when the topic state is 3; the review screen learns the topic from
     * review_topic_id.
     */
    private void openReviewActivity() {
        final Intent myIntent = new Intent(LessonListActivity.this, ReviewLoadingActivity.class);
        myIntent.putExtra("review_type", 1);
        myIntent.putExtra("intent_payload", "review");
        myIntent.putExtra("review_state", topic.topicState == 3 ? 1 : 0);
        myIntent.putExtra("review_topic_id", topic.id);
        LessonListActivity.this.startActivity(myIntent, 2);
    }

    private void openTipsAndNotes() {
        Intent intent = new Intent(this, TipsAndNotesActivity.class);
        intent.putExtra("intent_t_id", topic.id);
        intent.putExtra("intent_c_id", courseId);
        startActivity(intent, 2);
    }

    /**
     * The row order is fixed here: the Tips & Notes row first when topic.tn is positive, then the
     * topic's lessons as filtered by loadLessons. Adapter positions and clickedIndex refer to this
     * list.
     */
    private void setupLessonList() {
        this.lessons.clear();

        if (this.topic.tn > 0) {
            Lesson tipsNLesson = createTipsLesson();
            lessons.add(tipsNLesson);
        }
        loadLessons();

        // When several rows share the auto-start id, the last match is the one kept.
        if (autoStartId != "") {
            for (int i = 0; i < lessons.size(); i++) {
                Lesson l = lessons.get(i);
                if (l.id != "" && l.id.equals(autoStartId)) {
                    pendingLesson = l;
                    pendingPosition = i;
                }
            }
        }

        adapter = new LessonListAdapter(this, topic.color, premium);
        adapter.setLessonClickListener(this.lessonClickListener);
        adapter.setTopicState(topic.topicState);
        adapter.setData(lessons);

        LinearLayoutManager layoutM = new LinearLayoutManager(this);


        binding.recyclerView.setLayoutManager(layoutM);
        binding.recyclerView.setAdapter(adapter);

        // Only lessons whose checkEnterPermission() passes are handed to the bulk downloader.
        List<Lesson> validLessons = new ArrayList<>();
        for (Lesson l : lessons){
            if (l.checkEnterPermission()) {
                validLessons.add(l);
            }
        }
        downloadTask = new LessonDownloader(this.language, this, courseId, validLessons, new LessonDownloader.DownloadListener() {
            @Override
            public void onFinished(int failCount) {
                // A run with no failures marks the header as downloaded and fills the progress to
                // 100 of 100; any failure simply hides the progress view.
                if (failCount == 0) {
                    binding.headerBar.showDownloaded();
                    binding.offlineView.setProgressRatio(100, 100);
                } else {
                    binding.offlineView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNetworkError() {
                binding.offlineView.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                cancelDownload();
            }

            @Override
            public void onDownloadError() {
                binding.offlineView.setVisibility(View.GONE);
            }

            @Override
            public void onProgressUpdate(float progress, float total) {
                binding.offlineView.setProgressRatioFloat(progress, total);
            }

            @Override
            public void onComplete(boolean success) {
                // Switched to the UI thread because it changes the header; a failed result also
                // sets resultShown, which stops cancelDownload from restarting the bulk download.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            binding.headerBar.showDownloadable();
                        } else {
                            resultShown = true;
                            binding.headerBar.showDownloaded();
                        }
                    }
                });
            }

            @Override
            public void onLessonProgress(int downloadedLesson) {
                // Each finished lesson resets the progress bar to 0 of 100 and calls
                // toggleDownload on the downloader.
                binding.offlineView.setProgressRatio(0, 100);
                downloadTask.toggleDownload();
            }

            @Override
            public void onLessonCounted(int allLessonCount, int unitCount) {
                binding.offlineView.setLessonCount(allLessonCount, unitCount);
            }
        });

        // 点击下载按钮，开始下载
        this.binding.headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOnline = HttpRequest.isNetworkAvailable(LessonListActivity.this);
                if (!isOnline) {
                    tapRussianCounter();
                    ToastHelper.createResToast(LessonListActivity.this,
                            R.string.need_network_text,
                            Toast.LENGTH_SHORT).show();
                } else {
                    binding.offlineView.setVisibility(View.VISIBLE);
                    binding.offlineView.setProgressRatio(0, 100);
                    downloadTask.startPrepare();
                }
            }
        });

        // 点击弹窗中的停止下载按钮，停止下载
        this.binding.offlineView.setClickCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTask.cancel();
                binding.offlineView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Speaking lessons (type 1) are listed only when the speak setting is on; every other type is
     * always added.
     */
    private void loadLessons() {
        boolean showSpeakLesson = AppSettings.getInstance(this).getSpeakSetting();
        for (Lesson lesson : topic.lessons) {
            if (lesson.type == 1) {
                if (showSpeakLesson) {
                    this.lessons.add(lesson);
                }
            } else {
                this.lessons.add(lesson);
            }
        }
    }

    /**
     * When opened through the payload path, every tracked activity is finished and the home screen
     * is started so the user does not land on an empty back stack.
     */
    private void exitLesson() {
        if (fromPayload) {
            ActivityTracker.finishAll();
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            finish();
        }
    }

    /**
     * Only reports for the Thai UI, only when the current time in seconds lies between the two
     * fixed bounds, and only for lessons that already have a failure count; an exception from the
     * logger is ignored.
     */
    private void reportDownloadError(String errMsg) {
        if (language.equals("th")) {
            long now = System.currentTimeMillis() / 1000L;
            if (now > 1575963726L || now < 1574926897L) {
                return;
            }
            if (failureCounts.containsKey(lessonId)) {
                try {
                    ErrorLogUtils.logError("LessonPackageDownloadError", "1123",
                            new Pair<>("id", StringUtils.emptyIfNull(lessonId)),
                            new Pair<>("error", StringUtils.emptyIfNull(errMsg)));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shown only for the Thai UI when NetworkUtils reports network type 0, and only if the
     * activity is not finishing so the dialog still has a window.
     */
    private void showThaiNotice() {
        if (language.equals("th") && NetworkUtils.getNetworkType(this) == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme_AlertDialog));
            builder.setTitle(R.string.lp_notice_dialog_title)
                    .setMessage(R.string.download_failed_thai_notice)
                    .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (noticeDialog != null) {
                                noticeDialog.dismiss();
                            }
                        }
                    });

            noticeDialog = builder.create();

            if (!LessonListActivity.this.isFinishing()) {
                noticeDialog.show();
                noticeDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(LessonListActivity.this
                                , R.color.colorPrimary));
            }
        }
    }

    /**
     * A missing topic falls back to colour code 0. A review level of 0 shows reviewBtn, 1 shows
     * trueReviewBtn, and any other value leaves both buttons as they were.
     */
    private void updateHeaderColors() {
        int color = ColorResources.getColorForCode(this, topic != null ? topic.color : 0);

        binding.reviewIcon.setBackgroundColor(color);
        binding.trueReviewIconContainer.setBackgroundColor(color);

        int downloadedLessonCount = countDownloadedLessons();
        switch (downloadedLessonCount) {
            case 0: {
                binding.trueReviewBtn.setVisibility(View.GONE);
                binding.reviewBtn.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                binding.trueReviewBtn.setVisibility(View.VISIBLE);
                binding.reviewBtn.setVisibility(View.GONE);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * The dialog is kept in retryDialog so its button can dismiss it and onDestroy can close it if
     * it is still open.
     */
    private void showRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme_AlertDialog));
        builder.setTitle(R.string.russian_tip_title)
                .setMessage(R.string.russian_tip_text)
                .setPositiveButton(R.string.dialog_confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        retryDialog.dismiss();
                    }
                });

        retryDialog = builder.create();

        if (!LessonListActivity.this.isFinishing()) {
            retryDialog.show();
            retryDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(LessonListActivity.this
                            , R.color.colorPrimary));
        }
    }

    /**
     * Character lessons (types 50–52) only need a lesson directory; every other type also needs a
     * non-zero version. Without them the whole list screen is left.
     */
    private void downloadLesson(final Lesson lesson, final boolean showLoading) {
        LessonDirectory dir = lessonLoader.getStats(courseId, language, lesson.id);

        if (lesson.type == 52
                || lesson.type == 51
                || lesson.type == 50) {

            if (dir == null) {
                exitLesson();
                return;
            }
        } else {
            if (dir == null || dir.version == 0) {
                exitLesson();
                return;
            }
        }

        // Copied before the worker thread starts, so the download callbacks and
        // launchLessonActivity see the lesson this download was for.
        lessonId = lesson.id;
        lessonState = lesson.lessonState;
        lessonType = lesson.type;

        // The download is started off the UI thread; its callbacks reach this class on whatever
        // thread the manager uses, which is why they post UI work with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                lessonDownloader.setDownloadListener(LessonListActivity.this);
                lessonDownloader.setDownloadResourcesAfterLessonParsed(showLoading);
                lessonDownloader.startLessonById(lessonId, LessonListActivity.this);
            }
        }).start();
    }

    /**
     * Maps the stored lesson type to its screen; types 8 and 2 open their own lesson lists and are
     * started with the plain startActivity, all others with the request code 2.
     */
    private void launchLessonActivity() {
        Intent mIntent = null;
        boolean needResult = true;
        clickCount = 0;
        launching = false;
        switch (lessonType) {
            case 0:
                mIntent = new Intent(this, NormalLessonActivity.class);
                break;
            case 1:
                mIntent = new Intent(this, SpeakingLessonActivity.class);
                break;
            case 3:
            case 4:
                mIntent = new Intent(this, TeacherTalkLessonActivity.class);
                mIntent.putExtra("intent_c_id", courseId);
                mIntent.putExtra("intent_title", topic.title);
                mIntent.putExtra("intent_colorcode", topic.color);
                break;
            case 6: {
                mIntent = new Intent(this, TeacherTalkMainActivity.class);
                String iconPath = TopicUtils.getTopicIconPath(courseId, topic.icon, false);
                mIntent.putExtra("intent_c_id", courseId);
                mIntent.putExtra("intent_t_icon_path", iconPath);
                mIntent.putExtra("intent_t_title", topic.title);
                mIntent.putExtra("intent_colorcode", topic.color);
                // 只要有一节免费的该类课程，就不需要会员
                boolean needPro = true;
                for (int i = 0; i < topic.lessons.size(); i++) {
                    Lesson lesson = topic.lessons.get(i);
                    if (lesson.type == 6 && lesson.pro == 0) {
                        needPro = false;
                    }
                }
                mIntent.putExtra("need_pro", needPro);
                break;
            }
            case -2:
                mIntent = new Intent(this, TipsAndNotesActivity.class);
                break;
            case 5:
                mIntent = new Intent(this, DialogLessonActivity.class);
                break;
            case 8:
                mIntent = new Intent(this, HSKLessonListActivity.class);
                needResult = false;
                mIntent.putExtra("intent_colorcode", topic.color);
                break;
            case 50:
            case 51:
            case 52:
                mIntent = new Intent(this, CharLessonActivity.class);
                break;
            case 2:
                mIntent = new Intent(this, GrammarLessonListActivity.class);
                mIntent.putExtra("intent_colorcode", topic.color);
                needResult = false;
                break;
        }

        // Every target gets the same topic and lesson extras; the topic type is always passed as
        // 0.
        mIntent.putExtra("intent_t_id", topic.id);
        mIntent.putExtra("intent_t_t", 0);
        mIntent.putExtra("intent_l_id", lessonId);
        mIntent.putExtra("intent_l_s", lessonState);
        mIntent.putExtra("intent_l_t", lessonType);
        mIntent.putExtra("intent_l_index", lessonIndex);
        if (needResult) {
            startActivity(mIntent, 2);
        } else {
            startActivity(mIntent);
        }
    }

    /**
     * The reminder dialog is built once and reused on later calls, and it is only shown when
     * RateTipHelper allows it at the current time.
     */
    private void showPromoDialog() {
        long now = System.currentTimeMillis();
        if (RateTipHelper.shouldShowRateTip(now)) {
            if (promoDialog == null) {
                promoDialog = new ReminderDialog.Builder(this).create();
            }

            if (!this.isFinishing()) {
                promoDialog.show();
            }
        }
    }



    /**
     * For courses with flagK and a topic the user can access, the review buttons and the list
     * footer are shown; the list is redrawn in every case so premium changes reach the rows.
     */
    private void refreshAdapter() {
        if (this.courseInfo.flagK) {
            if (TopicUtils.canAccessTopic(this.courseInfo.courseType, this.topic, this.premium)){
                updateHeaderColors();
                adapter.setFooterVisible(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * After a lesson returns here, if the next row is unlocked (state 1) and not fully visible,
     * the list scrolls smoothly to it; for example clicking row 3 with row 3 last fully visible
     * sets the target to 4.
     */
    private void scrollToNextLesson() {
        if (clickedIndex == -1||clickedIndex >= lessons.size()||clickedIndex<0) return;
        LinearLayoutManager llm = (LinearLayoutManager)binding.recyclerView.getLayoutManager();
        lastVisibleIndex = llm.findLastCompletelyVisibleItemPosition();
        if (clickedIndex < lessons.size() - 1 && lastVisibleIndex < clickedIndex + 1) {
            Lesson nextRemark = lessons.get(clickedIndex + 1);
            // 若下一课已解锁，自动滚动到那课
            if (nextRemark.lessonState == 1) {
                scrollTarget = clickedIndex + 1;
                scrollToLesson(true);
            }
        }
    }

    /**
     * On an IOException the previous premium value is kept; the adapter's isVip is updated either
     * way.
     */
    private void updatePremiumStatus() {
        try {
            premium = AuthHelper.isPaidMember(MainApplication.getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter.isVip = premium;
    }


    /********* 下载相关回调 **********/
    @Override
    public void onProgressChanged(int progress, int max, int statusValue) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Status 5 shows the no-network toast, 4 and 7 the update-error toast and 6 the HTTP toast;
     * only 5 and 4 feed the Russian retry counter.
     */
    @Override
    public void onStatusChanged(int status, String errMsg) {
        if (status == 5) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tapRussianCounter();
                    ToastHelper.createResToast(LessonListActivity.this,
                            R.string.need_network_text,
                            Toast.LENGTH_SHORT).show();
                }

            });
        }
        if (status == 4) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tapRussianCounter();
                    ToastHelper.createResToast(LessonListActivity.this,
                            R.string.update_error_text,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (status == 6) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.createResToast(LessonListActivity.this,
                            R.string.response_http_text,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        if (status == 7) {
            // Status 7 is a package failure: it is counted, a second failure for the same lesson
            // also shows the Thai notice, and the error is reported before the toast.
            countLessonFailure();
            if (failureCounts.containsKey(lessonId)) {
                int count = failureCounts.get(lessonId);
                if (count >= 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showThaiNotice();
                        }
                    });
                }
            }
            reportDownloadError(errMsg);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.createResToast(LessonListActivity.this,
                            R.string.update_error_text,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }

        // Runs for every status value, so any status report ends the loading handshake, hides the
        // overlay and lets the bulk download continue.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waiting = false;
                loadingActive = false;
                loading = false;
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                binding.loadingView.setLoadingViewVisible(false);
                cancelDownload();
            }
        });
    }

    @Override
    public void onStepProgress(int step, String message) {

    }

    @Override
    public void onFinished(int failCount) {
        // Special lesson types that had failed files are treated as a failed download: a toast, a
        // reset of the handshake and no launch.
        if (LessonHelper.isSpecialLessonType(lessonType) && failCount > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tapRussianCounter();
                    ToastHelper.createResToast(LessonListActivity.this,
                            R.string.update_error_text,
                            Toast.LENGTH_SHORT).show();
                    waiting = false;
                    loadingActive = false;
                    loading = false;
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    binding.loadingView.setLoadingViewVisible(false);
                    cancelDownload();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Marks the download as finished; the lesson opens now or when the 2-second
                    // timer fires, whichever comes last.
                    loadingActive = true;
                    checkDownloadFinished();
                }
            });
        }
    }

    @Override
    public void handleBackNavigation() {
        // Back first closes a visible loading overlay, the same way its close button does; then it
        // stops a running bulk download (state 1); only otherwise does it leave the screen.
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            loading = false;
            loadingActive = false;
            waiting = false;
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            lessonDownloader.cancel(true);
            binding.loadingView.setLoadingViewVisible(false);
            cancelDownload();
        } else {
            if(downloadTask != null && downloadTask.getDownloadingState()== 1){
                downloadTask.cancel();
                binding.offlineView.setVisibility(View.GONE);
            }else{
                exitLesson();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then tries to scroll to the next
        // lesson and clears any leftover loading state.
        setIntent(intent);
        scrollToNextLesson();
        loading = false;
        waiting = false;
        loadingActive = false;
        cancelDownload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Premium status is refreshed before the adapter so the rows are redrawn with the current
        // isVip value.
        this.updatePremiumStatus();
        this.refreshAdapter();

        if (firstResume) {
            firstResume = false;
        }
        // A bulk download in state 0 is resumed when the screen comes back.
        if(downloadTask!=null&&downloadTask.getDownloadingState()==0){
            cancelDownload();
        }
        // When other audio is playing, the teacher-talk bar is reset and the immersive bar shows
        // the current entry, or is reset if none exists; otherwise both are reset and the
        // teacher-talk bar is attached only while immersive audio plays.
        if (AdvancedTTGlobalManager.INSTANCE.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(LessonListActivity.class.getName());
            AudioEntry audioEntry = AudioPlayController.getInstance(this).getAudioEntry();
            if (audioEntry != null) {
                ImmerseAudioBarManager.getInstance().showBar(LessonListActivity.class.getName(), audioEntry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(LessonListActivity.class.getName());
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(LessonListActivity.class.getName());
            TTAudioBarBindingManager.INSTANCE.reset(LessonListActivity.class.getName());
            if (AdvancedTTGlobalManager.INSTANCE.isImmersePlaying()) {
                binding.ttPlayBar.attachWithCallback(this, new Function0<kotlin.Unit>() {
                    @Override
                    public Unit invoke() {
                        adapter.notifyDataSetChanged();
                        return null;
                    }
                });
                TTAudioBarBindingManager.INSTANCE.show(LessonListActivity.class.getName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the 2-second timer so it cannot call checkDownloadFinished after the activity
        // is gone, and closes any open dialog.
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }

        if (retryDialog != null) {
            retryDialog.dismiss();
        }
        if (promoDialog != null) {
            promoDialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the topic type, topic id and payload flag are saved; onCreate reads the course id
        // from the intent again and clears the auto-start id.
        super.onSaveInstanceState(outState);
        outState.putInt("intent_t_t", topicType);
        outState.putString("intent_t_id", topicId);
        outState.putBoolean("intent_payload", fromPayload);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so the EventBus subscription and both audio bar registrations exist
        // only while the activity is visible.
        EventBus.getDefault().register(this);
        ImmerseAudioBarManager.getInstance().registerAudioBar(LessonListActivity.class.getName(), binding.audioPlayer);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(LessonListActivity.class.getName(), binding.ttPlayBar);

        // The two review buttons are held weakly and registered with both bar managers, which may
        // move them within a 69dp range.
        List<WeakReference<View>> referViews = new ArrayList<>();
        referViews.add(new WeakReference<>(this.binding.reviewBtn));
        referViews.add(new WeakReference<>(this.binding.trueReviewBtn));
        int rangeArg = ScreenUtils.dpToPx(69f);
        ImmerseAudioBarManager.getInstance().registerTranslatableViews(LessonListActivity.class.getName(), referViews, rangeArg);
        TTAudioBarBindingManager.INSTANCE.registerViews(LessonListActivity.class.getName(), referViews, rangeArg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        ImmerseAudioBarManager.getInstance().unregisterKey(LessonListActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(LessonListActivity.class.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleChangeEvent(ThemeEvent statusBarChangeEvent) {
        // Events with any other id are ignored.
        if (!statusBarChangeEvent.eventId.equals("lesson")) {
            return;
        }
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        // A dark event adds the light-status-bar flag to the current flags; otherwise the flags
        // are replaced by the layout-stable and fullscreen pair, which also clears that flag.
        if (statusBarChangeEvent.isDark) {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    public void onDownloadStart() {
        // Set on the calling thread before posting, so checkDownloadFinished already sees the
        // overlay path when onFinished posts its own check.
        loading = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The overlay and its timer start only if the overlay is not already visible, so
                // repeated start callbacks do not stack timers.
                if (binding.loadingView != null
                        && binding.loadingView.getVisibility() != View.VISIBLE) {
                    waiting = false;
                    loadingActive = false;
                    binding.loadingView.setLoadingViewVisible(true);
                    // 加载界面至少显示 2 秒
                    disposable = Observable
                            .intervalRange(0L, 1L, 2000L,
                                    0L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    waiting = true;
                                    checkDownloadFinished();
                                }
                            });
                }
            }
        });
    }
}
