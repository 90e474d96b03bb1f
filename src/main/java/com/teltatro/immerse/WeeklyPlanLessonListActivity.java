/*
 * Shows the current course's weekly plan as a lesson list with a completion count, first fetching
 * basic info for any lessons that are not cached. onCreate loads the plan from ImmerseLocalStore
 * and finishes at once if none exists. Otherwise, either a network task or the pendingRefresh flag
 * leads to buildLessonItems, which reads cached lesson info and stored progress, sorts the entries
 * and updates the progress text. The audio bars and the EventBus subscription are registered in
 * onStart and released in onStop, keyed by this class's name. The edit button opens a bottom
 * dialog that either starts WeeklyPlanFormulationActivity or simply closes, depending on the last
 * reset time.
 */
package com.teltatro.immerse;

import app.lesson.model.LessonBrief;
import app.lesson.model.StudyPlan;
import app.list.model.VocabEntry;
import app.decoration.ItemSpacingDecoration;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.event.ThemeEvent;
import com.teltatro.immerse.adapters.LessonListAdapter2;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.layouts.ImmerseAudioPlayBar;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.lesson.utils.TTAudioBarBindingManager;
import com.teltatro.lesson.utils.ImmerseAudioBarManager;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.tt.TTAudioPlayBar;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseBasicInfoTask;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.RCRelativeLayout;
import com.zalsalix.ui.common.HCButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity for displaying weekly study plan lesson list
 * Provides functionality for:
 * - Displaying list of lessons in the weekly plan
 * - Tracking lesson progress and completion status
 * - Managing audio playback for lessons
 * - Editing/resetting the weekly plan
 * - Monitoring overall progress completion
 */
public class WeeklyPlanLessonListActivity extends MainActivity {
    private LessonListAdapter2 adapter;
    private UserPreferenceStore userSettings;
    private Dialog resetDialog;
    private ImmerseDataCache lessonRepository;
    private ImmerseLocalStore studyPlanRepository;
    private StudyPlan plan;
    private String currentCourseId;
    /**
     * Set once lesson info is known to be cached, either in onCreate or after a successful fetch;
     * from then on, every onResume rebuilds the list.
     */
    private boolean pendingRefresh;
    /**
     * Written by buildLessonItems and read straight after it. Java evaluates arguments left to
     * right, so updateItems(buildLessonItems(plan), allLessonsCompleted) passes the freshly
     * computed value.
     */
    private boolean allLessonsCompleted = false;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.header_container)
    LinearLayout mHeaderContainer;

    @BindView(R.id.header_step)
    View mHeaderStep;

    @BindView(R.id.header_container_step)
    View mHeaderContainerStep;

    @BindView(R.id.penBg)
    ImageView mPenBg;

    @BindView(R.id.progress_tv)
    TextView mProgressTv;

    @BindView(R.id.progressBar)
    HCProgressBar mProgressBar;

    @BindView(R.id.edit_plan)
    View mEditPlan;

    @BindView(R.id.level_info)
    TextView mLevelInfo;

    @BindView(R.id.level_label_container)
    RCRelativeLayout mLevelLabelContainer;

    @BindView(R.id.level_icon)
    ImageView mLevelIcon;

    @BindView(R.id.level_label)
    TextView mLevelLabel;

    @BindView(R.id.lesson_list_header_container)
    ConstraintLayout mLessonListHeaderContainer;

    @BindView(R.id.lesson_list_back)
    ImageButton mLessonListBack;

    @BindView(R.id.lesson_list_middle_title)
    TextView mLessonListMiddleTitle;

    @BindView(R.id.main_container)
    CoordinatorLayout mMainContainer;

    @BindView(R.id.real_header_bar)
    RelativeLayout mRealHeaderBar;

    @BindView(R.id.audio_play_bar)
    ImmerseAudioPlayBar mAudioPlayBar;

    @BindView(R.id.tt_play_bar)
    TTAudioPlayBar mTTPlayBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_lesson_list2);
        ButterKnife.bind(this);
        userSettings = new UserPreferenceStore();
        this.currentCourseId = ImmerseLanguageUtils.getCurrentProduct(this);
        lessonRepository = new ImmerseDataCache(this);
        studyPlanRepository = new ImmerseLocalStore(this);
        // A missing plan closes the screen before any list setup, so the rest of onCreate does not
        // run.
        plan = studyPlanRepository.getWeeklyPlan(this.currentCourseId);
        if (plan == null) {
            ToastHelper.createResToast(this, R.string.immerse_cannot_open_lesson, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new ItemSpacingDecoration(ScreenUtils.dpToPx(10.0F), true, true));
        setupBackButton();
        initBackground();
        adapter = new LessonListAdapter2(this, new ArrayList<>());
        mRv.setAdapter(adapter);
        // Only lessons whose basic info is not cached are fetched. When all are cached, the list
        // is built on the first onResume instead.
        List<String> unloadedLessons = lessonRepository.filterLessonsNotCached(this.currentCourseId, plan.getLessons());
        if (CollectionUtils.isNotEmptyCollection(unloadedLessons)) {
            loadLessonDetails(unloadedLessons);
        } else {
            pendingRefresh = true;
        }
        mEditPlan.setOnClickListener(view -> showResetPlanDialog());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from staying attached to a destroyed activity.
        if (this.resetDialog != null) {
            this.resetDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvancedTTGlobalManager ttManager = AdvancedTTGlobalManager.INSTANCE;
        // While other audio plays, the TT bar is reset and the immerse bar shows the controller's
        // current entry, or is reset when there is none. Otherwise, the immerse bar is reset and
        // the TT bar reappears only if isImmersePlaying.
        if (ttManager.isOtherAudioPlaying()) {
            TTAudioBarBindingManager.INSTANCE.reset(WeeklyPlanLessonListActivity.class.getName());
            com.teltatro.immerse.items.AudioEntry entry = AudioPlayController.getInstance(this).getAudioEntry();
            if (entry != null) {
                ImmerseAudioBarManager.getInstance().showBar(WeeklyPlanLessonListActivity.class.getName(), entry);
            } else {
                ImmerseAudioBarManager.getInstance().resetBar(WeeklyPlanLessonListActivity.class.getName());
            }
        } else {
            ImmerseAudioBarManager.getInstance().resetBar(WeeklyPlanLessonListActivity.class.getName());
            TTAudioBarBindingManager manager = TTAudioBarBindingManager.INSTANCE;
            manager.reset(WeeklyPlanLessonListActivity.class.getName());
            if (ttManager.isImmersePlaying()) {
                mTTPlayBar.attachTo(this);
                manager.show(WeeklyPlanLessonListActivity.class.getName());
            }
        }
        // Rebuilds from the repositories on every resume, not only the first, so stored progress
        // is read again.
        if (pendingRefresh) {
            adapter.updateItems(buildLessonItems(plan), allLessonsCompleted);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The registration key is this class's name, matching the reset, show and unregister calls
        // elsewhere in this activity.
        ImmerseAudioBarManager.getInstance().registerAudioBar(WeeklyPlanLessonListActivity.class.getName(), this.mAudioPlayBar);
        TTAudioBarBindingManager.INSTANCE.registerAudioBar(WeeklyPlanLessonListActivity.class.getName(), this.mTTPlayBar);
        // Paired with unregister in onStop. EventBus rejects registering the same subscriber
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        ImmerseAudioBarManager.getInstance().unregisterKey(WeeklyPlanLessonListActivity.class.getName());
        TTAudioBarBindingManager.INSTANCE.clearAll(WeeklyPlanLessonListActivity.class.getName());
    }

    /**
     * Handles theme change events
     * Updates status bar appearance
     *
     * @param statusBarChangeEvent Event containing theme change info
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleChangeEvent(ThemeEvent statusBarChangeEvent) {
        // Only events tagged "lesson" are handled.
        if (!statusBarChangeEvent.eventId.equals("lesson")) {
            return;
        }
        int flag = getWindow().getDecorView().getSystemUiVisibility();
        if (statusBarChangeEvent.isDark) {
            // When dark, the existing flags are kept and the light-status-bar bit is added.
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Otherwise the flags are replaced rather than combined, which also clears any
            // light-status-bar bit set earlier.
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * Builds the list of lessons for the weekly plan
     * Orders lessons by completion status and weekly plan membership
     *
     * @param plan Current weekly study plan
     * @return List of formatted lesson entries for display
     */
    private List<VocabEntry> buildLessonItems(StudyPlan plan) {
        // Reset first so that a null plan leaves the flag false.
        this.allLessonsCompleted = false;
        List<VocabEntry> items = new ArrayList<>();
        if (plan == null) {
            return items;
        }
        List<String> weeklyLessons = plan.getWeeklyLessons();
        List<LessonBrief> lessonInfos = lessonRepository.findLessonBasicInfos(this.currentCourseId, plan.getLessons());
        HashMap<String, Integer> progressMap = (HashMap) studyPlanRepository.getProgressesForLessons(this.currentCourseId, plan.getLessons());
        List<VocabEntry> completedItems = new ArrayList<>();
        List<VocabEntry> weeklyFavorites = new ArrayList<>();
        List<VocabEntry> regularItems = new ArrayList<>();
        // Counts every completed lesson, weekly ones included, for both the progress text and the
        // all-done check.
        int completedCount = 0;
        for (int i = 0; i < lessonInfos.size(); i++) {
            VocabEntry item = new VocabEntry();
            LessonBrief lesson = lessonInfos.get(i);
            // The VocabEntry fields carry lesson data here: word holds the title, pinyin the
            // course id and meaning the lesson id, while favorite marks weekly membership and
            // known marks completion.
            item.word = lesson.title;
            item.pinyin = this.currentCourseId;
            item.meaning = lesson.lesson_id;
            if (weeklyLessons.contains(item.meaning)) {
                item.favorite = true;
            }
            // A lesson with no stored progress counts as not complete.
            if (progressMap.containsKey(lesson.lesson_id) && LessonProgressUtils.isLessonComplete(lesson.type, progressMap.get(lesson.lesson_id))) {
                item.known = true;
                completedCount++;
            } else {
                item.known = false;
            }
            // Weekly membership takes priority over completion when bucketing.
            if (item.favorite) {
                weeklyFavorites.add(item);
            } else if (item.known) {
                completedItems.add(item);
            } else {
                regularItems.add(item);
            }
        }
        // Example: A weekly and complete, B complete, and C neither gives the order B, A, C, with
        // completedCount 2 of 3 and allLessonsCompleted false.
        items.addAll(completedItems);
        items.addAll(weeklyFavorites);
        items.addAll(regularItems);
        // An empty lesson list also counts as all completed, because 0 equals 0.
        if (completedCount == lessonInfos.size()) {
            this.allLessonsCompleted = true;
        }
        // Updates the header as a side effect, so every rebuild refreshes the count.
        mProgressTv.setText(AppSettings.INSTANCE.getProgressText(completedCount, lessonInfos.size()));
        return items;
    }

    /**
     * Loads detailed information for lessons that aren't cached
     * Shows loading indicator and updates UI when data is received
     *
     * @param lessonIds List of lesson IDs to load details for
     */
    private void loadLessonDetails(List<String> lessonIds) {
        // The progress bar is shown for the fetch, and only the success path hides it.
        showLoading();
        // Joins the ids with commas and no trailing separator; for example, the ids a, b and c
        // become "a,b,c".
        StringBuilder lessonIdList = new StringBuilder();
        int index = 0;
        for (String lessonId : lessonIds) {
            if (index != 0) {
                lessonIdList.append(",");
            }
            lessonIdList.append(lessonId);
            index++;
        }
        BaseRequestTask task = new ImmerseBasicInfoTask(this);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            public void onTaskStart() {
            }

            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Results that arrive while the screen is closing or already destroyed are
                // dropped, so no views of that activity are touched.
                if (WeeklyPlanLessonListActivity.this.isFinishing() || WeeklyPlanLessonListActivity.this.isDestroyed()) {
                    return;
                }
                // On success, buildLessonItems reads the lesson info from lessonRepository.
                // Setting pendingRefresh lets later resumes rebuild the list.
                if (BaseRequestTask.isSuccess(result)) {
                    WeeklyPlanLessonListActivity.this.pendingRefresh = true;
                    WeeklyPlanLessonListActivity.this.hideLoading();
                    adapter.updateItems(buildLessonItems(plan), allLessonsCompleted);
                    return;
                }
                // Any unsuccessful result shows the toast and closes the screen.
                ToastHelper.createResToast(WeeklyPlanLessonListActivity.this, R.string.immerse_cannot_open_lesson, Toast.LENGTH_SHORT).show();
                WeeklyPlanLessonListActivity.this.finish();
            }

            public void onNetworkNotAvailable() {
                ToastHelper.createResToast(WeeklyPlanLessonListActivity.this, R.string.no_network_tips, Toast.LENGTH_SHORT).show();
                WeeklyPlanLessonListActivity.this.finish();
            }

            // An invalid token is ignored here: no toast, finish or hideLoading happens.
            public void onTokenInvalid() {
            }
        });
        task.startTask(lessonIdList.toString());
    }

    private void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
    }

    private void setupBackButton() {
        mLessonListBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WeeklyPlanLessonListActivity.this.finish();
            }
        });
    }

    private void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void showResetPlanDialog() {
        // A new dialog is created on every click and replaces the field, so onDestroy dismisses
        // only the latest one.
        this.resetDialog = new Dialog(this, R.style.roundCorneredDialog);
        this.resetDialog.setContentView(R.layout.dialog_reset_plan);
        this.resetDialog.getWindow().setGravity(Gravity.BOTTOM);
        this.resetDialog.getWindow().setWindowAnimations(R.style.dialogBottomAnim);
        this.resetDialog.getWindow().setDimAmount(0.1f);
        this.resetDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.resetDialog.getWindow().getAttributes();
        // The dialog fills the screen width, wraps its content height and is anchored to the
        // bottom.
        params.width = ScreenUtils.getScreenWidth();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.resetDialog.getWindow().setAttributes(params);
        long lastEditTime = userSettings.getUserLastResetStudyPlanTime();
        TextView content = (TextView) this.resetDialog.findViewById(R.id.text_content);
        HCButton confirm = (HCButton) this.resetDialog.findViewById(R.id.confirm);
        // If the last plan reset was not in the same month according to DateUtils, the confirm
        // button starts WeeklyPlanFormulationActivity. Otherwise, the dialog only shows the
        // already-edited text and confirm just closes it.
        if (!DateUtils.isSameMonth(lastEditTime)) {
            content.setText(R.string.immerse_reset_plan_dialog_content_no_edit);
            confirm.setText(R.string.immerse_choose_set_up_weekly);
            confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (WeeklyPlanLessonListActivity.this.resetDialog != null) {
                        WeeklyPlanLessonListActivity.this.resetDialog.dismiss();
                    }
                    Intent intent = new Intent(WeeklyPlanLessonListActivity.this, WeeklyPlanFormulationActivity.class);
                    // The flag is carried through the formulation steps and on to
                    // WeeklyPlanActivity.
                    intent.putExtra("intent_payload", true);
                    WeeklyPlanLessonListActivity.this.startActivity(intent);
                }
            });
        } else {
            content.setText(R.string.immerse_reset_plan_dialog_content_already_edit);
            confirm.setText(R.string.confirm);
            confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (WeeklyPlanLessonListActivity.this.resetDialog != null) {
                        WeeklyPlanLessonListActivity.this.resetDialog.dismiss();
                    }
                }
            });
        }
        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing()) {
            this.resetDialog.show();
        }
    }

    /**
     * Initializes UI background and status bar heights
     * Also sets the level label and icon based on current level
     */
    private void initBackground() {
        setStatusBarHeight(mHeaderContainerStep);
        setStatusBarHeight(mHeaderStep);
        int level = plan.getLevel();
        mLevelLabel.setText(ImmerseUtils.getLevelName(this, level));
        // Levels 1 to 4 each pick a matching icon; any other level keeps the layout's icon, though
        // the label is still set above.
        switch (level) {
            case 1:
                mLevelIcon.setImageResource(R.drawable.immerse_level_refresh_1);
                return;
            case 2:
                mLevelIcon.setImageResource(R.drawable.immerse_level_refresh_2);
                return;
            case 3:
                mLevelIcon.setImageResource(R.drawable.immerse_level_refresh_3);
                return;
            case 4:
                mLevelIcon.setImageResource(R.drawable.immerse_level_refresh_4);
                return;
            default:
                return;
        }
    }
}
