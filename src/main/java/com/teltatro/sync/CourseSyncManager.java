/*
 * Runs up to four background sync jobs for one course and product, and reports their combined
 * outcome to a SyncListener once per start() call. Each job ends by setting one completion flag:
 * progressDone, audioSynced, textSynced or lessonsSynced. Each path that sets a flag then calls
 * postProgressCheck, which schedules checkAllDone through ThreadHelper.runOnMainThread. Any cancel
 * or error also sets localOnly, which stays set for the rest of that run. The user-data pull
 * reaches lessonsSynced through two sub-flags joined in checkLessonsReady, and after a successful
 * pull a plan request may post MyPlanUpdatedEvent.
 */
package com.teltatro.sync;

import android.content.Context;

import com.teltatro.charlesson.LessonSessionStarter;
import com.teltatro.data.business.UserDataSync;
import com.teltatro.hskreading.HskReadingUtils;
import com.teltatro.reading.utils.ReadingSyncManager;
import com.teltatro.zalnevio.ZalneVioSyncMission;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.http.TaskResultHandler;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseMyPlanTask;
import com.zalsalix.network.TaskBlock;
import com.zalsalix.utils.lesson.FullScopeOption;

import events.MyPlanUpdatedEvent;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import app.evvilix.DownloadTask2;

import org.greenrobot.eventbus.EventBus;

import app.prefs.AppPreferences;

/**
 * 统一同步控制器。
 * 四个同步任务全部结束后通知监听器：全部成功时上报 SyncReady，任一失败时上报 OfflineReady。
 */
public class CourseSyncManager {

    /**
     * Read in start() for the membership and past-level checks that decide which jobs run, and
     * passed to the plan request in checkServerStatus.
     */
    private Context context;
    private String courseId;
    /**
     * Passed to UserDataSync at construction and again as the argument of the plan request's
     * startTask.
     */
    private String productId;

    /**
     * Built from the caller's coroutine scope and the application context, not the context passed
     * in; its success or failure handler decides progressDone.
     */
    private final ZalneVioSyncMission scopeRunner;

    private LessonSessionStarter charEvviLix;
    private UserLearnSyncManager lessonSyncer;
    private UserDataSync userSync;
    private ReadingSyncManager readingSync;

    /**
     * Set by any cancelled or failed job and only cleared by start(); checkAllDone uses it to
     * choose onOfflineReady over onSyncReady.
     */
    private boolean localOnly = false;
    /**
     * lessonsSynced, textSynced, audioSynced and progressDone are the four flags checkAllDone
     * waits on; each becomes true when its job ends, whether it succeeded or not.
     */
    private boolean lessonsSynced = false;
    private boolean textSynced = false;
    private boolean audioSynced = false;
    private boolean progressDone = false;
    /**
     * Latches after the first notification so late or repeated checks in the same run cannot call
     * the listener a second time.
     */
    private boolean finished = false;
    private boolean extraDone = false;
    private boolean extraFailed = false;
    /**
     * serverSynced and serverDone come from two separate pull listeners; both must be true before
     * checkLessonsReady sets lessonsSynced.
     */
    private boolean serverSynced = false;
    private boolean serverDone = false;

    /**
     * onStart is called synchronously at the top of start(); after that, at most one of
     * onSyncReady or onOfflineReady follows per run.
     */
    public interface SyncListener {
        void onStart();

        void onSyncReady();

        void onOfflineReady();
    }

    private SyncListener syncListener;

    /**
     * Only builds and configures the sub-syncers; nothing runs until start() is called. The lesson
     * syncer gets a full-scope option, forced sync-all and the sync types for this course; reading
     * sync gets partUploadSRS off.
     */
    public CourseSyncManager(Context context, CoroutineScope scope, String productId, String courseId, SyncListener listener) {
        this.context = context;
        this.courseId = courseId;
        this.productId = productId;


        FullScopeOption fullScopeOption = new FullScopeOption();
        fullScopeOption.setAllFullScope();
        this.lessonSyncer = new UserLearnSyncManager(this.context, this.courseId, UserLearnSyncManager.Companion.getNeedSyncTypes(this.courseId), fullScopeOption);
        this.lessonSyncer.setForceSyncAll(true);

        this.userSync = new UserDataSync(this.context, this.productId);

        this.readingSync = new ReadingSyncManager(this.context, HskReadingUtils.INSTANCE.getDBKey());
        this.readingSync.setPartUploadSRS(false);

        this.scopeRunner = new ZalneVioSyncMission(scope, context.getApplicationContext());

        this.syncListener = listener;
    }

    // 检查所有子任务状态
    private void checkAllDone() {
        // Reached only through postProgressCheck; once finished is set, later flag changes in the
        // same run are ignored.
        if (finished)
            return;
        // Example: reading sync errors (localOnly and audioSynced set), then the other three
        // succeed; on the fourth flag this branch sets finished and calls onOfflineReady. With a
        // null listener, finished is still set.
        if (lessonsSynced && textSynced && audioSynced && progressDone) {
            finished = true;
            if (localOnly && syncListener != null) {
                syncListener.onOfflineReady();
            } else if (syncListener != null) {
                syncListener.onSyncReady();
            }
        }
    }

    private void checkLessonsReady() {
        // Order of the two pull callbacks does not matter; whichever arrives second turns
        // lessonsSynced on and posts the final check.
        if (serverSynced && serverDone) {
            lessonsSynced = true;
            postProgressCheck();
        }
    }

    private void checkExtraReady() {
        if (extraDone && extraFailed) {
            textSynced = true;
            postProgressCheck();
        }
    }


    /**
     * Runs only for lifetime members and only after a completed pull. It does not touch any sync
     * flag, so it never delays or changes the listener notification.
     */
    private void checkServerStatus() {
        if (!AuthHelper.isLifetimeMemberSafe(context)) {
            return;
        }
        BaseRequestTask request = new ImmerseMyPlanTask(context);
        request.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onNetworkNotAvailable() {

            }

            @Override
            public void onTokenInvalid() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // Only result codes "0" and "127" trigger the event; a null result or any other
                // code is ignored without retry.
                if (result != null && (result.code.equals("0") || result.code.equals("127"))) {
                    EventBus.getDefault().post(new MyPlanUpdatedEvent());
                }
            }
        });

        request.startTask(productId);
    }

    private void postProgressCheck() {
        // Every flag-setting path goes through here rather than calling checkAllDone directly, so
        // the decision and the listener call are scheduled through ThreadHelper.runOnMainThread.
        ThreadHelper.runOnMainThread(() -> {
            checkAllDone();
        });
    }

    public void start() {
        // Clears every flag, including finished, so the same instance can be started again and
        // notify again.
        finished = false;
        localOnly = false;
        lessonsSynced = false;
        textSynced = false;
        audioSynced = false;
        progressDone = false;

        extraDone = false;
        extraFailed = false;
        serverSynced = false;
        serverDone = false;

        // 启动前调用 onStart
        if (syncListener != null) {
            syncListener.onStart();
        }

        // -------- 声调课程同步 --------

        scopeRunner.startSync(new TaskResultHandler((code, message) -> {
            // Success handler: only marks progressDone. Both handlers set the flag inside a
            // main-thread runnable and then post the check again.
            ThreadHelper.runOnMainThread(() -> {
                progressDone = true;
                postProgressCheck();
            });
            // Returning Unit.INSTANCE satisfies the Kotlin function type that TaskResultHandler
            // takes.
            return Unit.INSTANCE;
        }, (code, message) -> {
            // Failure handler: same as success but also sets localOnly, so the run can end in
            // onOfflineReady at best.
            ThreadHelper.runOnMainThread(() -> {
                localOnly = true;
                progressDone = true;
                postProgressCheck();
            });
            return Unit.INSTANCE;
        }));

        // Reading sync runs for lifetime members or users whose past level is above 1; for
        // example, a non-member at level 1 takes the else branch and audioSynced is marked at
        // once.
        if (AuthHelper.isLifetimeMemberSafe(context) || AppPreferences.getInstanceWithContext(context).getUserPastLevel() > 1) {
            this.readingSync.syncToServer(new DownloadTask2.DownloadListener() {
                @Override
                public void futureStart() {
                }

                @Override
                public void futureInPorgress(long currentBytesRead, long totalBytes) {
                }

                @Override
                public void futureComplete(String filePath) {
                    // Only completion leaves localOnly untouched; cancel and error below both
                    // count as offline but still end the job.
                    audioSynced = true;
                    postProgressCheck();
                }

                @Override
                public void futureCancel() {
                    localOnly = true;
                    audioSynced = true;
                    postProgressCheck();
                }

                @Override
                public void futureError(int errorCode, String errorMessage) {
                    localOnly = true;
                    audioSynced = true;
                    postProgressCheck();
                }
            });
        } else {
            // Counts the skipped reading sync as finished so checkAllDone is not left waiting on
            // audioSynced.
            audioSynced = true;
            postProgressCheck();
        }

        // The first block is success and the second is failure; unlike the other handlers, these
        // set textSynced directly on whatever thread calls them and only the check is posted.
        this.lessonSyncer.startSync(new TaskBlock((code, message) -> {
            textSynced = true;
            postProgressCheck();
            return null;
        }, (code, message) -> {
            localOnly = true;
            textSynced = true;
            postProgressCheck();
            return null;
        }));

        // -------- 用户数据 pull --------
        if (!AuthHelper.isLifetimeMemberSafe(context)) {
            // Non-members at past level 1 or below skip the pull entirely: lessonsSynced is set
            // directly, so serverDone and serverSynced are never needed this run.
            if (AppPreferences.getInstanceWithContext(context).getUserPastLevel() <= 1) {
                lessonsSynced = true;
                postProgressCheck();
                // Returning here also means checkServerStatus cannot run for these users.
                return;
            }
        }

        // pullData gets three listeners. This first one marks lessonsSynced itself only on cancel
        // or error, bypassing the sub-flag pair; its completion does nothing, leaving success to
        // the other two listeners.
        this.userSync.pullData(new DownloadTask2.DownloadListener() {
                                   @Override
                                   public void futureStart() {

                                   }

                                   @Override
                                   public void futureInPorgress(long currentBytesRead, long totalBytes) {
                                   }

                                   @Override
                                   public void futureComplete(String resultContent) {
                                   }

                                   @Override
                                   public void futureCancel() {
                                       localOnly = true;
                                       lessonsSynced = true;
                                       postProgressCheck();
                                   }

                                   @Override
                                   public void futureError(int errorType, String message) {
                                       localOnly = true;
                                       lessonsSynced = true;
                                       postProgressCheck();
                                   }
                               },
                new DownloadTask2.DownloadListener() {
                    @Override
                    public void futureStart() {
                    }

                    @Override
                    public void futureInPorgress(long currentBytesRead, long totalBytes) {
                    }

                    @Override
                    public void futureComplete(String resultContent) {
                        // Successful completion is the only path that starts the plan request, and
                        // it does so after the lessons check.
                        serverDone = true;
                        checkLessonsReady();
                        checkServerStatus();
                    }

                    @Override
                    public void futureCancel() {
                        // A cancelled or failed half still counts as done, so lessonsSynced can be
                        // reached with localOnly set.
                        serverDone = true;
                        localOnly = true;
                        checkLessonsReady();
                    }

                    @Override
                    public void futureError(int code, String message) {
                        serverDone = true;
                        localOnly = true;
                        checkLessonsReady();
                    }
                },
                new DownloadTask2.DownloadListener() {
                    @Override
                    public void futureStart() {
                    }

                    @Override
                    public void futureInPorgress(long currentBytesRead, long totalBytes) {

                    }

                    @Override
                    public void futureComplete(String resultContent) {
                        // The other half of the pair checked in checkLessonsReady; it mirrors the
                        // listener above but sets serverSynced.
                        serverSynced = true;
                        checkLessonsReady();
                    }

                    @Override
                    public void futureCancel() {
                        serverSynced = true;
                        localOnly = true;
                        checkLessonsReady();
                    }

                    @Override
                    public void futureError(int code, String message) {
                        serverSynced = true;
                        localOnly = true;
                        checkLessonsReady();
                    }
                });

    }
}
