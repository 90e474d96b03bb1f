/*
 * Builds a weekly study plan behind a Lottie animation that works as a state-driven progress
 * screen. When the composition loads, the intro segment plays once; when it ends,
 * downloadResources shows the looping loading segment and pulls user data. When the second
 * listener reports completion, fetchPlan requests the plan. Network callbacks only write the
 * shared state field. The loading animation reads that field: once it leaves STATE_LOADING, the
 * loop stops repeating, and its end shows either a result panel or the exit segment. The result
 * panel's button finishes, fetches the plan again, or retries the download, depending on
 * finishActivity and downloadSucceeded. Exiting returns to HomeActivity when the activity was
 * launched with a payload.
 */
package com.teltatro.immerse;

import app.lesson.model.StudyPlan;
import app.evvilix.DownloadTask2;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.teltatro.BackNavigationHandler;
import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.UserDataSync;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.LessonProgressUtils;
import com.teltatro.ui.HomeActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.CreatePlanTask;
import com.teltatro.utils.http.task.ImmerseBasicInfoTask;

import java.io.IOException;
import java.util.List;

public class WeeklyPlanActivity extends MainActivity implements BackNavigationHandler {

    /**
     * Written by the request and download callbacks and read by the loading animation.
     * STATE_LOADING keeps the loop running; each other value selects a branch in the
     * onAnimationEnd switch.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_NETWORK_UNAVAILABLE = 1;
    private static final int STATE_CLOSED = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_COLLECTION_NOT_PREPARED = 4;
    private static final int STATE_EXIT = 5;

    @BindView(R.id.v_content)
    TextView mContent;
    @BindView(R.id.btn_close)
    ImageView mCloseBtn;
    @BindView(R.id.btn_blur)
    View mBtnBlur;
    @BindView(R.id.rl_bottom)
    RelativeLayout mBottomContainer;
    @BindView(R.id.btn_check)
    TextView mCheckBtn;
    @BindView(R.id.hola)
    LottieAnimationView mLottieView;

    /**
     * Holds the current product from ImmerseLanguageUtils, not an intent extra. It keys the stored
     * plan, the lesson cache and the progress lookups.
     */
    private String planId;
    /**
     * A level string from the intent. After a "126" response it is parsed as an integer and
     * raised, so it must be numeric on that path.
     */
    private String level;
    /**
     * lessonIds and wordIds come from the "cids" and "wds" extras and are passed to CreatePlanTask
     * unchanged.
     */
    private String lessonIds;
    private String wordIds;

    /**
     * Set by the download listeners; decides whether the result button fetches the plan again or
     * downloads again.
     */
    private boolean downloadSucceeded;
    /**
     * Changes three things: the exit navigation, the request arguments in fetchPlan, and whether a
     * reset time is saved.
     */
    private boolean fromPayload;

    /**
     * Asset holding every segment; the code addresses segments by the marker names "in", "1", "2",
     * "3", "4" and "out".
     */
    private String planAnimationPath = "lottie/planstate.json";
    private int state = STATE_LOADING;
    /**
     * Supplies the stored weekly plan, whose creation time fetchPlan sends with the request.
     */
    private ImmerseLocalStore planRecord;

    /**
     * With a payload, HomeActivity is started with CLEAR_TOP | SINGLE_TOP, which clears activities
     * above an existing home instance and reuses it. This activity then finishes in either case.
     */
    private void exitPlan() {
        if (this.fromPayload) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        this.setContentView(R.layout.ui_weekly_plan);
        ButterKnife.bind(this);

        this.planId = ImmerseLanguageUtils.getCurrentProduct(this);
        this.level = getIntent().getStringExtra("level");
        this.lessonIds = getIntent().getStringExtra("cids");
        this.wordIds = getIntent().getStringExtra("wds");
        this.fromPayload = getIntent().getBooleanExtra("intent_payload", false);
        this.planRecord = new ImmerseLocalStore(this);

        this.mLottieView.setAnimation(this.planAnimationPath);
        // A repeat count of 0 makes the intro play a single pass, so its end listener starts the
        // download once.
        this.mLottieView.setRepeatCount(0);
        this.mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后进行下载
                downloadResources();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The intro waits for the composition to load, then plays from marker "in" to marker "1".
        this.mLottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mLottieView.setMinAndMaxFrame("in", "1", false);
                mLottieView.playAnimation();
            }
        });

    }

    /**
     * Only the close button is handled here. The check button's click handling comes from
     * showResultState, whose setOnClickListener replaces this binding on that button.
     */
    @OnClick({R.id.btn_check, R.id.btn_close})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.btn_close) {
            finish();
        }
    }

    /**
     * Back navigation is consumed with no action.
     */
    @Override
    public void handleBackNavigation() {
        // do nothing
    }

    /**
     * Joins the uncached ids with commas, for example ["a","b","c"] becomes "a,b,c", and requests
     * basic info for them before deciding. Either way, the state becomes STATE_CLOSED only when
     * the plan is final and all its lessons are completed, and STATE_EXIT otherwise. If the token
     * is reported invalid, the state stays STATE_LOADING and the loading loop keeps running.
     */
    private void handlePlanResult(StudyPlan plan, List<String> notCached) {

        if (CollectionUtils.isNotEmptyCollection(notCached)) {
            StringBuilder builder = new StringBuilder();
            int count = 0;
            for (String each : notCached) {
                if (count != 0) {
                    builder.append(",");
                }
                builder.append(each);
                count++;
            }
            BaseRequestTask requestTask = new ImmerseBasicInfoTask(this);
            requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onTokenInvalid() {
                    // do nothing
                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult response) {
                    // The response content is not inspected; only the plan and the local lesson
                    // progress decide the state.
                    if (plan.isFinal() && LessonProgressUtils.isLessonsCompleted(planId, plan.getLessons())) {
                        state = STATE_CLOSED;
                    } else {
                        state = STATE_EXIT;
                    }
                }

                @Override
                public void onNetworkNotAvailable() {
                    // A network failure here still leads to the exit animation rather than an
                    // error panel.
                    state = STATE_EXIT;
                }
            });
            requestTask.startTask(builder.toString());
        } else {
            if (plan.isFinal() && LessonProgressUtils.isLessonsCompleted(planId, plan.getLessons())) {
                state = STATE_CLOSED;
            } else {
                state = STATE_EXIT;
            }
        }

    }

    /**
     * Restarts the loading loop with state reset to STATE_LOADING before the request is sent, so
     * every outcome is shown through that loop's end listener.
     */
    private void fetchPlan() {
        this.showLoadingState();
        BaseRequestTask requestTask = new CreatePlanTask(this);
        requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult response) {
                // 页面已经关闭，不做处理
                if (WeeklyPlanActivity.this.isFinishing() || WeeklyPlanActivity.this.isDestroyed()) {
                    return;
                }
                if (BaseRequestTask.isSuccess(response)) {
                    String planStr = response.data;
                    try {
                        // A parse failure sets STATE_ERROR, which shows the server-error panel
                        // with a retry button.
                        StudyPlan plan = JsonUtils.fromJson(planStr, StudyPlan.class);
                        ImmerseDataCache dataCache = new ImmerseDataCache(WeeklyPlanActivity.this);
                        // Keeps only those lesson ids of the plan that are not yet in the local
                        // cache for this product.
                        List<String> lessonsIds = dataCache.filterLessonsNotCached(WeeklyPlanActivity.this.planId,
                                plan.getLessons());
                        handlePlanResult(plan, lessonsIds);
                        if (fromPayload) {
                            // Records the plan reset time in seconds, only for payload launches
                            // and only after a parsed success.
                            new UserPreferenceStore().setUserLastResetStudyPlanTime(System.currentTimeMillis() / 1000);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        state = STATE_ERROR;
                    }
                } else {
                    // 错误处理
                    if (response != null && response.code.equals("126")) {
                        // Raises the level by one, capped at 4: "2" becomes "3" and "4" stays "4".
                        // Any retry from the result panel then sends the new level.
                        level = String.valueOf(Math.min(Integer.valueOf(level) + 1, 4));
                        state = STATE_COLLECTION_NOT_PREPARED;
                    } else {
                        state = STATE_ERROR;
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                state = STATE_NETWORK_UNAVAILABLE;
            }
        });
        StudyPlan studyPlan = this.planRecord.getWeeklyPlan(this.planId);
        // -1 marks that no plan is stored, and a null creation time is then sent.
        long createTime = -1;
        if (studyPlan != null) {
            createTime = studyPlan.getCreateAt();
        }

        // Payload launches send "1" and no creation time; other launches send null and the stored
        // plan's creation time, when there is one.
        if (fromPayload) {
            requestTask.startTask(this.planId, this.level, this.lessonIds, this.wordIds,
                    "1", null);
        } else {
            requestTask.startTask(this.planId, this.level, this.lessonIds, this.wordIds, null,
                    createTime == -1 ? null : String.valueOf(createTime));
        }
    }

    /**
     * canClose shows or hides the close button. With finishActivity set, the check button closes
     * the activity; otherwise it fetches the plan again after a successful download, or downloads
     * again. All existing listeners are removed first, so the loading loop's end handler does not
     * run again when the "2" to "3" segment finishes.
     */
    private void showResultState(int contentId, boolean canClose, final boolean finishActivity) {
        if (canClose) {
            this.mCloseBtn.setVisibility(View.VISIBLE);
        } else {
            this.mCloseBtn.setVisibility(View.GONE);
        }
        this.mContent.setVisibility(View.VISIBLE);
        this.mBottomContainer.setVisibility(View.VISIBLE);
        this.mCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finishActivity) {
                    finish();
                } else {
                    // 下载成功则重新拉取计划，否则重新下载
                    if (downloadSucceeded) {
                        fetchPlan();
                    } else {
                        downloadResources();
                    }
                }
            }
        });
        this.mContent.setText(contentId);
        this.mLottieView.removeAllAnimatorListeners();
        this.mLottieView.removeAllLottieOnCompositionLoadedListener();
        this.mLottieView.setRepeatCount(0);
        this.mLottieView.setMinAndMaxFrame("2", "3", false);
        this.mLottieView.playAnimation();
    }

    /**
     * Loops the "1" to "2" segment indefinitely. When the loop repeats after the state has
     * changed, the repeat count drops to 0, so that pass is the last one and onAnimationEnd then
     * dispatches on the state. For example, if a network error arrives mid-loop, the current pass
     * finishes and the network-error panel appears.
     */
    private void showLoadingState() {
        this.mCloseBtn.setVisibility(View.GONE);
        this.mBottomContainer.setVisibility(View.GONE);
        this.mContent.setVisibility(View.VISIBLE);
        this.mContent.setText(R.string.plan_action_loading);
        this.state = STATE_LOADING;
        this.mLottieView.removeAllAnimatorListeners();
        this.mLottieView.setRepeatCount(LottieDrawable.INFINITE);
        this.mLottieView.removeAllLottieOnCompositionLoadedListener();
        this.mLottieView.setMinAndMaxFrame("1", "2", false);
        this.mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animation callbacks can arrive after the activity starts closing; in that case
                // no new UI is shown.
                if (WeeklyPlanActivity.this.isFinishing() || WeeklyPlanActivity.this.isDestroyed()) {
                    return;
                }
                switch (WeeklyPlanActivity.this.state) {
                    case STATE_CLOSED:
                        showResultState(R.string.plan_action_closed_msg, false, true);
                        break;
                    case STATE_NETWORK_UNAVAILABLE:
                        showResultState(R.string.plan_action_network_error, true, false);
                        break;
                    case STATE_ERROR:
                        showResultState(R.string.plan_action_server_error, true, false);
                        break;
                    case STATE_COLLECTION_NOT_PREPARED:
                        showResultState(R.string.plan_action_next_level, false, false);
                        break;
                    case STATE_EXIT:
                        // 退场动画
                        showExitAnimation();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (WeeklyPlanActivity.this.state != STATE_LOADING) {
                    WeeklyPlanActivity.this.mLottieView.setRepeatCount(0);
                }
            }
        });
        this.mLottieView.playAnimation();
    }

    /**
     * Hides all text and buttons, plays the "4" to "out" segment once, and calls exitPlan when it
     * ends.
     */
    private void showExitAnimation() {
        this.mCloseBtn.setVisibility(View.GONE);
        this.mBottomContainer.setVisibility(View.GONE);
        this.mContent.setVisibility(View.GONE);

        this.mLottieView.removeAllAnimatorListeners();
        this.mLottieView.removeAllLottieOnCompositionLoadedListener();
        this.mLottieView.setRepeatCount(0);
        this.mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exitPlan();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.mLottieView.setMinAndMaxFrame("4", "out", false);
        this.mLottieView.playAnimation();
    }

    /**
     * Starts the loading loop and passes three listeners to pullData. All three set STATE_ERROR on
     * error, which ends the loop in the server-error panel with retry. Only the second listener
     * reacts to completion, by marking the download as successful and starting fetchPlan.
     */
    private void downloadResources() {
        this.showLoadingState();
        // 先拉取缓存，然后做进一步请求
        final UserDataSync userDataSync = new UserDataSync(this, ImmerseLanguageUtils.getCurrentProduct(this));
        userDataSync.pullData(new DownloadTask2.DownloadListener() {
            @Override
            public void futureStart() {

            }

            @Override
            public void futureComplete(String path) {

            }

            @Override
            public void futureCancel() {

            }

            @Override
            public void futureInPorgress(long cur, long total) {

            }

            @Override
            public void futureError(int code, String msg) {
                downloadSucceeded = false;
                state = STATE_ERROR;
            }
        }, new DownloadTask2.DownloadListener() {
            @Override
            public void futureStart() {

            }

            @Override
            public void futureComplete(String path) {
                downloadSucceeded = true;
                fetchPlan();
            }

            @Override
            public void futureCancel() {

            }

            @Override
            public void futureInPorgress(long cur, long total) {

            }

            @Override
            public void futureError(int code, String msg) {
                downloadSucceeded = false;
                state = STATE_ERROR;
            }

        }, new DownloadTask2.DownloadListener() {
            @Override
            public void futureStart() {

            }

            @Override
            public void futureComplete(String path) {

            }

            @Override
            public void futureCancel() {

            }

            @Override
            public void futureInPorgress(long cur, long total) {

            }

            @Override
            public void futureError(int code, String msg) {
                downloadSucceeded = false;
                state = STATE_ERROR;
            }
        });
    }

}
