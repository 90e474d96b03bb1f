/*
 * Hosts the introductory lesson as a series of fragment pages whose class names come from
 * LessonHelper, shown one at a time in the page container. Each NextPageEvent records the result
 * of the current page and then shows the next one; when no page is left, routeToNextScreen reports
 * completion and leaves. The page flow, the close path and the JSON report all share currentPage,
 * currentFragment and pageRecords. Pages ask for audio through PlayAudioEvent and get playback
 * state back as AudioStateEvent, both over EventBus while the activity is started.
 */
package com.teltatro.introduction;

import app.data.session.ScoredItem;
import app.course.ThemeResources;
import app.lesson2.Lesson;
import app.lesson2.TypedLesson;
import app.prefs.AppSettings;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.ActivityTracker;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.introduction.hc3.BasePageFragment;
import com.teltatro.lesson.activitys.LessonListActivity;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.dialog.QuitLessonDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import events.NextPageEvent;
import events.PlayAudioEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import action.ActionEvent;

public class IntroductLessonActivity extends MainActivity implements BackNavigationHandler {

    @BindView(R.id.fragment_page_container)
    FrameLayout mPageContainer;
    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.progress_bar)
    CustomProgressBar mProgressBar;

    /**
     * Fully qualified fragment class names in display order, filled once in initLessonComponents.
     */
    private List<String> pageClassNames = new ArrayList<>();
    /**
     * Index of the next page to show, not of the page on screen: showPage increments it after
     * committing, so with three pages it reads 3 once the last page is visible.
     */
    private int currentPage = 0;
    private QuitLessonDialog closeDialog;
    protected SoundEffectEngine voiceHelper;

    /**
     * Holds the intent_payload extra and survives recreation. It decides whether leaving replaces
     * the task stack or only finishes this activity.
     */
    private boolean fromPayload = false;
    /**
     * Read once at construction; it gates the task report and the progress write in
     * routeToNextScreen.
     */
    private boolean isEngagementEnabled = Hc3Flags.INSTANCE.isHc3Enabled();

    /**
     * Per-page results sent as the process list of the report; recordPageResult adds at most one
     * entry per page fragment.
     */
    protected ArrayList<ScoredItem> pageRecords = new ArrayList<>();
    private ResourceAudioController audioManager;
    /**
     * lastFragment and currentRecord let recordPageResult update the entry of a page that was
     * already recorded instead of adding a second one.
     */
    private Fragment lastFragment;
    private ScoredItem currentRecord;
    private Fragment currentFragment;
    /**
     * Stays false until the first animated page change, that is, the first NextPageEvent; until
     * then, closing exits without a confirmation dialog.
     */
    boolean hasAnimated = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduct_lesson);
        ButterKnife.bind(this);

        // A recreated instance does not rebuild the lesson: it treats the lesson as done and
        // routes onward at once, using the saved payload flag.
        if (savedInstanceState != null) {
            fromPayload = savedInstanceState.getBoolean("intent_payload", false);
            routeToNextScreen();
            return;
        } else {
            fromPayload = this.getIntent().getBooleanExtra("intent_payload", false);
        }

        enableTimeEngagementStatic();

        initLessonComponents();
        initHeaderBar();
        prepareLessonData();
    }

    private void routeToNextScreen() {
        if (isEngagementEnabled) {
            // The report is sent before progress is saved, so its re flag shows whether the lesson
            // was already completed before this run.
            sendLessonTask(1);
            LessonProgressStore progressStore = new LessonProgressStore(this);
            int progress = progressStore.getLessonProgress(CourseUtils.getCurrentCourseId(), "U0-s0");
            // Only when stored progress is below 1 is U0-s0 marked done, the course's lesson data
            // cleared and the U1 change animation queued; later completions skip all three.
            if (progress < 1) {
                progressStore.saveLessonProgress(CourseUtils.getCurrentCourseId(), "U0-s0", 1);
                CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource.clearLesson(this, CourseUtils.getCurrentCourseId());
                CourseUtils.AnimationInfo animationInfo = new CourseUtils.AnimationInfo("U1", "U0-s0", "change");
                CourseUtils.INSTANCE.setPendingAnimationInfo(animationInfo);
            }
        } else {
            // Without the engagement flag, a payload launch replaces the whole task stack. It
            // opens the list for the course's first topic, or the home screen when there is no
            // such topic, and returns before finish(2).
            if (fromPayload) {
                Topic topic = CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource.getLessonAt(this, CourseUtils.getCurrentCourseId(), 0);
                if (topic != null) {
                    Intent intent = new Intent(this, LessonListActivity.class);
                    intent.putExtra("intent_t_t", 0);
                    intent.putExtra("intent_t_id", topic.id);
                    intent.putExtra("intent_payload", true);
                    ActivityTracker.finishAll();
                    startActivity(intent);
                } else {
                    ActivityTracker.finishAll();
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent);
                }
                return;
            }
        }
        // Reached on the engagement path and on the plain path without a payload.
        finish(2);
    }

    private void sendLessonTask(int isSuccess) {
        if (isEngagementEnabled) {
            try {
                Ext2Kt.sendTask(
                        buildLessonJson(isSuccess)
                );
            } catch (Exception e) {
            }
        }
    }

    /**
     * Serializes a report for lesson U0-s0. re is 0 when stored progress is below 1 and 1
     * otherwise, and state is the caller's 1 for completion or 0 for exit. end_time is in whole
     * seconds (for example, 5999 ms gives 5), and process carries the recorded page results.
     */
    private String buildLessonJson(int isSuccess) throws IOException {
        AppSettings settings = AppSettings.getInstance();
        TypedLesson data = new TypedLesson("intro_lesson");
        data.setLid("U0-s0");
        Lesson.LessonInfo info = new Lesson.LessonInfo();
        LessonProgressStore progressStore = new LessonProgressStore(this);
        int progress = progressStore.getLessonProgress(CourseUtils.getCurrentCourseId(), "U0-s0");
        if (progress < 1) {
            info.setRe(0);
        } else {
            info.setRe(1);
        }
        data.setInfo(info);
        data.setState(isSuccess);
        data.setSettings(Ext2Kt.buildBasicLessonSettings(settings));
        data.setStart_time(getTimeEngagementStaticStartAt());
        data.setEnd_time(System.currentTimeMillis() / 1000);
        data.setDuration(getTimeEngagementStaticDuration());
        data.setProcess(pageRecords);
        return JsonUtils.toJsonString(data);
    }

    private void initLessonComponents() {
        List<String> pageClasses = LessonHelper.getIntroductLessonPages();
        pageClassNames.addAll(pageClasses);
        // The bar's total equals the page count; current starts at 0 because no page has been
        // shown yet.
        mProgressBar.setTotalProgress(pageClassNames.size());
        mProgressBar.setCurrentProgress(currentPage);
        mProgressBar.setShowAdvanceLight(true);

        // Hardware volume keys adjust media volume while this screen is in front.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        this.voiceHelper = SoundEffectEngine.getInstance(this);
        this.voiceHelper.preloadType(2);

        // The controller reports playback to this activity's onPlayStart, onCompletion, onError
        // and onStopPlaying, which rebroadcast it as AudioStateEvent.
        this.audioManager = new ResourceAudioController(this, new ThemeResources(this));
        this.audioManager.setPlayListener(this);
        this.mMediaPlayer = new AudioPlayer(this);
    }

    private void initHeaderBar() {
        mHeaderBar.hideRightOne();
        mHeaderBar.hideRightTwo();
        mHeaderBar.hideRightThree();
        mHeaderBar.setLeftDrawable(R.drawable.lesson_close);
        mHeaderBar.setLeftAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCloseDialog();
            }
        });
    }

    private void prepareLessonData() {
        String language = LanguageUtils.getAppCurrentLanguage();
        // When intro data for the current language is already available, the first page is shown
        // right away.
        if (LessonHelper.hasIntroData(language)) {
            loadNextPage(false);
            return;
        }
        Context appContext = this.getApplicationContext();
        // Otherwise the data loads off the main thread, and the first page is shown from a
        // callback posted back to the UI thread.
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                LessonHelper.loadIntroData(appContext, language);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed while loading; without this check a
                        // fragment would be committed to a finished activity.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        loadNextPage(false);
                    }
                });
            }
        });
    }

    private void loadNextPage(boolean isAnimate) {
        if (isAnimate && !hasAnimated) {
            hasAnimated = true;
        }
        stopAudioPlayer();
        // False means no page was shown, either because every page was used or because
        // instantiation failed; both cases end the lesson.
        if (!showPage(isAnimate)) {
            routeToNextScreen();
        }
    }

    private void initCloseDialog() {
        if (!hasAnimated) {
            exitLesson();
        } else {
            this.closeDialog = this.initCloseDialog(1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitLesson();
                }
            }, null);
            // The confirm button of the dialog runs exitLesson; the dialog is not shown on a
            // finishing activity.
            if (!isFinishing()) {
                closeDialog.show(this);
            }
        }
    }

    private boolean showPage(boolean isAnimate) {
        // currentPage equal to the list size means every page has been shown.
        if (pageClassNames == null || currentPage >= pageClassNames.size()) {
            return false;
        }
        updateProgress();
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        try {
            // Pages are created by class name through the fragment manager's factory. A name that
            // cannot be instantiated ends the lesson the same way as running out of pages.
            currentFragment = getSupportFragmentManager()
                    .getFragmentFactory()
                    .instantiate(getClassLoader(), pageClassNames.get(currentPage));
        } catch (Fragment.InstantiationException e) {
            return false;
        }
        // Only animated changes slide in, so the first page appears without animation;
        // right-to-left locales use the mirrored enter and exit animations.
        if (isAnimate) {
            if (LanguageUtils.isRtl()) {
                trans.setCustomAnimations(R.anim.page_enter_rtl, R.anim.page_exit_rtl);
            } else {
                trans.setCustomAnimations(R.anim.page_enter, R.anim.page_exit);
            }
        }
        trans.replace(R.id.fragment_page_container, currentFragment);
        // Allowing state loss lets the swap commit even when it runs after state was saved, such
        // as from the background loader callback.
        trans.commitAllowingStateLoss();
        // onPageChanged receives the one-based number of the page just shown.
        onPageChanged(currentPage + 1);
        currentPage++;
        return true;
    }

    private void updateProgress() {
        // The first page leaves the bar at its initial 0. After that the bar shows currentPage +
        // 1, so showing the second page (currentPage 1) sets it to 2.
        if (currentPage != 0) {
            mProgressBar.setCurrentProgress(currentPage + 1);
        }
    }

    private void exitLesson() {
        // Exit records the page on screen with status 0 before the report is built, so the report
        // includes that page.
        recordPageResult(0);
        if (isEngagementEnabled) {
            sendLessonTask(0);
        }
        // A payload launch clears the stack and opens the home screen; otherwise the activity just
        // finishes.
        if (fromPayload) {
            onLessonStopped();
            ActivityTracker.finishAll();
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        } else {
            finish();
        }
    }

    private void onPageChanged(int page) {

    }

    private void onLessonStopped() {

    }

    private void stopAudioPlayer() {
        audioManager.clearImage();
    }

    private void recordPageResult(int status) {
        // Only pages extending BasePageFragment are recorded; other pages, and the state before
        // any page is shown, add nothing.
        if (!(currentFragment instanceof BasePageFragment)) {
            return;
        }
        BasePageFragment page = (BasePageFragment) currentFragment;
        ScoredItem record = null;
        // The first time a fragment is recorded, a new entry is added. Recording the same fragment
        // again, for example status 1 and then 0, overwrites that entry's duration and status
        // instead of adding another.
        if (lastFragment != currentFragment || currentRecord == null) {
            record = new ScoredItem();
            record.dur = page.getCurrentPageDuration();
            record.setM(page.getPageType());
            record.setS(status);
            pageRecords.add(record);
            lastFragment = currentFragment;
            currentRecord = record;
        } else {
            currentRecord.dur = page.getCurrentPageDuration();
            currentRecord.setS(status);
        }
    }

    /**
     * Exposes the inherited checkPermission to callers outside the activity.
     */
    public void goCheckPermission(PermissionUtils.PermissionCallback listener, Pair<String, String>... pairs) {
        checkPermission(listener, pairs);
    }

    @Override
    public void handleBackNavigation() {
        // Back follows the same path as the close button.
        initCloseDialog();
    }

    /*  事件（Event）分发  */
    @Override
    protected void onStart() {
        super.onStart();
        // Events are handled only between onStart and onStop; page events posted while the
        // activity is stopped reach no handler here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Releases the audio player and dismisses a close dialog that is still open before
        // teardown.
        if (this.audioManager != null) {
            this.audioManager.releasePlayer();
        }
        if (this.closeDialog != null) {
            this.closeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onPlayStart() {
        // Playback callbacks map to state codes 0 started, 3 completed, 2 error and 1 stopped,
        // posted for the pages listening on EventBus.
        EventBus.getDefault().post(new AudioStateEvent(0));
    }

    @Override
    public void onCompletion() {
        EventBus.getDefault().post(new AudioStateEvent(3));

    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new AudioStateEvent(2));
    }

    @Override
    public void onStopPlaying() {
        EventBus.getDefault().post(new AudioStateEvent(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with blockPlayback in onPause, bracketing the time the activity is in the
        // foreground.
        this.audioManager.unblockPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.audioManager.blockPlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAction(ActionEvent actionEvent) {
        // Action id 15 stops the sound-effect engine; other actions are ignored here.
        if (actionEvent != null && actionEvent.getActionId() == 15) {
            if (this.voiceHelper != null) {
                this.voiceHelper.stop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayEvent(PlayAudioEvent event) {
        // The event's config is applied first; playback then starts at the event's speed with its
        // image view passed along.
        this.audioManager.setConfig(event.getConfig());
        this.audioManager.playFileWithSpeed(event.getFilePath(), true, event.getImageView(), event.speed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextPageEvent(NextPageEvent event) {
        // The page being left is recorded as completed (status 1) before the next page replaces
        // currentFragment.
        recordPageResult(1);
        loadNextPage(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persisted so that onCreate of a recreated instance still knows how the lesson was
        // launched.
        outState.putBoolean("intent_payload", fromPayload);
    }
}
