/*
 * Runs file downloads through OkDownload, writing into a temp directory and moving the result to
 * the request's target once the download completes. startDownloadTask builds and enqueues the
 * task. It then records the task in two static maps under one key, the temp file name it returns:
 * taskHolders for cancelTask and requestMap for retries. The listener from createDownloadListener
 * relays start and progress to the request's listeners. When the task ends, it drops the map
 * entries, moves or deletes files, and either restarts the request while retries remain or reports
 * the outcome.
 */
package com.teltatro.utils.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.MainApplication;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.StringUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.UnifiedListenerManager;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.zalsalix.network.diagnostic.CdnConnectionModeManager;

import app.evvilix.DownloadTask2;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class DownloadHelper {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_ACTIVE = 1;

    /**
     * Both maps use the key returned by startDownloadTask. taskEnd removes the taskHolders entry
     * first, and each end branch removes the requestMap entry, the ERROR branch only after
     * deciding on a retry.
     */
    private static ConcurrentHashMap<String, DownloadTaskHolder> taskHolders = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, DownloadTask2> requestMap = new ConcurrentHashMap<>();

    private static DownloadHelper instance = null;

    static {
        taskHolders = new ConcurrentHashMap<>();
        // The single instance is created at class load, so getInstance never returns null and
        // startDownloadTask can lock on it.
        instance = new DownloadHelper();
    }

    public static DownloadHelper getInstance() {
        return instance;
    }

    /**
     * Cancels everything in OkDownload's dispatcher, including tasks not started here; an
     * IllegalStateException from OkDownload is printed and otherwise ignored.
     */
    public static synchronized void cancelAllDownloads() {
        try {
            OkDownload.with().downloadDispatcher().cancelAll();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * clientId is the key returned by startDownload or startDownloadTask. Only a PENDING or
     * RUNNING task is cancelled, and map cleanup happens later in the listener's CANCELED branch.
     */
    public static void cancelTask(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }

        DownloadTaskHolder taskHolder = DownloadHelper.taskHolders.get(clientId);
        if (taskHolder == null) {
            return;
        }

        if (taskHolder.task == null) {
            return;
        }

        if (isTaskActive(taskHolder.task)) {
            taskHolder.task.cancel();
        }
    }

    /**
     * Takes the text after the last slash, or the whole string when there is none, because
     * lastIndexOf then gives -1. For example, a/b/song.mp3 gives song.mp3.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * For a DefaultDownloadRequest, futureListeners is the request's own list, so listeners added
     * after the start are still called. Every callback iterates a copy from snapshotListeners so
     * the list can change while it runs.
     */
    private static DownloadListener1 createDownloadListener(String tempTarget, String downLoadTarget, String fileName, ArrayList<DownloadTask2.DownloadListener> futureListeners, boolean continueOldRequest) {
        return new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull final Listener1Assist.Listener1Model model) {
                if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                    for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                        fListener.futureStart();
                    }
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull final DownloadTask task, final long currentOffset, final long totalLength) {
                if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                    for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                        fListener.futureInPorgress(currentOffset, totalLength);
                    }
                }
            }

            @Override
            public void taskEnd(@NonNull final DownloadTask task, @NonNull final EndCause cause, @Nullable final Exception realCause, @NonNull final Listener1Assist.Listener1Model model) {
                // Removing the holder first lets a restart under the same key pass the containsKey
                // check in startDownloadTask, as the ERROR retry does when continueOldRequest is
                // true.
                removeTask(fileName);
                switch (cause) {
                    // These causes are never retried: the failure is reported, the request is
                    // dropped, and listeners get error code 0.
                    case FILE_BUSY:
                    case SAME_TASK_BUSY:
                    case PRE_ALLOCATE_FAILED: {
                        reportTaskFailure(task, realCause, cause);
                        removeRequest(fileName);
                        if (!continueOldRequest) {
                            FileUtils2.deleteFile(tempTarget);
                        }
                        if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                            for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                                fListener.futureError(0, buildErrorMessage(cause, realCause, task));
                            }
                        }
                        notifyTaskEnd(cause, task);
                        return;
                    }

                    case COMPLETED: {
                        removeRequest(fileName);
                        boolean success = false;
                        // A SecurityException from the move is treated like a failed move.
                        try {
                            success = FileUtils2.moveFile(tempTarget, downLoadTarget);
                        } catch (SecurityException se) {
                            success = false;
                        }

                        if (success) {
                            CdnConnectionModeManager.recordFallbackSuccess(
                                    "okDownload",
                                    task.getUrl(),
                                    null);
                            if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                                for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                                    fListener.futureComplete(task.getUrl());
                                }
                            }
                        } else {
                            // When the move fails, both the temp file and any file at the target
                            // are deleted, and listeners get error code 1 with a move_file_error
                            // prefix.
                            FileUtils2.deleteFile(tempTarget);
                            FileUtils2.deleteFile(downLoadTarget);
                            if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                                for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                                    fListener.futureError(1, "move_file_error " + buildErrorMessage(cause, realCause, task));
                                }
                            }
                            notifyTaskEnd(cause, task);
                        }
                        break;
                    }
                    case CANCELED: {
                        // A cancellation is not reported as a failure: it is recorded separately,
                        // and listeners get futureCancel instead of futureError.
                        CdnConnectionModeManager.recordFallbackCanceled(
                                "okDownload",
                                task.getUrl());
                        removeRequest(fileName);
                        if (!continueOldRequest) {
                            FileUtils2.deleteFile(tempTarget);
                        }
                        if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                            for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                                fListener.futureCancel();
                            }
                        }
                        break;
                    }
                    case ERROR: {
                        reportTaskFailure(task, realCause, cause);
                        // When not resuming, the temp file is deleted before any retry, so a retry
                        // starts from nothing.
                        if (!continueOldRequest) {
                            FileUtils2.deleteFile(tempTarget);
                        }

                        // The cast is needed because requestMap is a raw map. Each retry lowers
                        // the request's count by one and restarts it with the same
                        // continueOldRequest flag, without telling listeners. With an allowance of
                        // 2, the third error is the first one reported, through futureError with
                        // code 0.
                        if (getRequestMap().containsKey(fileName)) {
                            DownloadTask2 futureRequest = (DownloadTask2) getRequestMap().get(fileName);
                            int reTryTimes = futureRequest.getAllowReTryTimes();
                            if (reTryTimes > 0) {
                                futureRequest.setAllowReTryTimes(reTryTimes - 1);
                                removeRequest(fileName);
                                // The restarted task gets a new key when continueOldRequest is
                                // false, because startDownloadTask then adds a new UUID; the
                                // listeners carry over since they come from the same request.
                                startDownloadTask(futureRequest, continueOldRequest);
                                return;
                            }
                        }

                        removeRequest(fileName);
                        if (CollectionUtils.isNotEmptyCollection(futureListeners)) {
                            for (DownloadTask2.DownloadListener fListener : snapshotListeners(futureListeners)) {
                                fListener.futureError(0, buildErrorMessage(cause, realCause, task));
                            }
                        }
                        notifyTaskEnd(cause, task);
                        break;
                    }
                }
            }
        };
    }

    private static String buildErrorMessage(@NonNull EndCause cause,
                                            @Nullable Exception realCause,
                                            @Nullable DownloadTask task) {
        return describeTaskEnd(cause, realCause, task);
    }

    /**
     * Copies under the same static lock that DefaultDownloadRequest holds while adding listeners,
     * so a copy never sees a half-finished add.
     */
    private static ArrayList<DownloadTask2.DownloadListener> snapshotListeners(ArrayList<DownloadTask2.DownloadListener> listeners) {
        synchronized (DefaultDownloadRequest.lock) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * Only PENDING and RUNNING count as active; other statuses, such as COMPLETED or IDLE, are
     * left alone by cancelTask.
     */
    private static boolean isTaskActive(DownloadTask task) {
        StatusUtil.Status status = StatusUtil.getStatus(task);
        return status == StatusUtil.Status.PENDING || (status == StatusUtil.Status.RUNNING);
    }

    /**
     * An empty or null key is ignored rather than passed on, since ConcurrentHashMap does not
     * accept null keys.
     */
    private static void removeRequest(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        getRequestMap().remove(fileName);
    }

    private static void removeTask(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        DownloadHelper.taskHolders.remove(fileName);
    }

    private static void reportTaskFailure(@Nullable DownloadTask task,
                                          @Nullable Exception realCause,
                                          @NonNull EndCause cause) {
        if (task == null) {
            return;
        }
        // Without a real cause, a RuntimeException built from the EndCause name is reported, so
        // the report always carries a throwable.
        CdnConnectionModeManager.reportFallbackFailure(
                "okDownload",
                task.getUrl(),
                realCause != null
                        ? realCause
                        : new RuntimeException(cause == null ? "" : cause.toString()),
                null,
                null,
                null);
    }

    private static void notifyTaskEnd(@NonNull EndCause cause, @Nullable DownloadTask task) {
    }

    /**
     * Builds one line from the cause name, the messages along the exception's cause chain, the
     * task URL and any headers, for example cause:ERROR m:outer m:inner url: followed by the
     * task's URL. A null message adds an empty m: entry, and a null cause gives an empty string.
     */
    private static String describeTaskEnd(@NonNull EndCause cause, @Nullable Exception realCause, @Nullable DownloadTask task) {
        StringBuilder resultString = new StringBuilder();

        if (cause == null) {
            return resultString.toString();
        }

        resultString.append("cause:").append(cause.toString());

        if (realCause != null) {
            int currentIndex = 0;
            Throwable currentCause = realCause;
            // currentIndex rises before the check, so at most six messages are appended: the loop
            // stops after the sixth, when currentIndex reaches 6.
            do {
                currentIndex++;
                String message = currentCause.getMessage();
                resultString.append(" m:").append(StringUtils.emptyIfNull(message));
                currentCause = currentCause.getCause();
            } while (currentCause != null && currentIndex <= 5);
        }

        if (task != null) {
            resultString.append(" url:").append(StringUtils.emptyIfNull(task.getUrl()));
            if (CollectionUtils.isNotEmptyMap(task.getHeaderMapFields())) {
                resultString.append(" header:").append(StringUtils.emptyIfNull(task.getHeaderMapFields().toString()));
            }
        }
        return resultString.toString();
    }

    /**
     * Holds a request's source location, target path, retry allowance and listeners. The lock is
     * static, so every request and snapshotListeners share it.
     */
    public static class DefaultDownloadRequest implements DownloadTask2 {
        public static final int MODE_RESUME = 1;
        private ArrayList<DownloadTask2.DownloadListener> futureListeners = new ArrayList<>();
        private String location = null;
        private String downloadTarget = null;
        private int retryTimes = 0;

        private static final Object lock = new Object();

        public void clearFutureListeners() {
            futureListeners.clear();
        }

        @Override
        public void setDownLoadTarget(String path) {
            this.downloadTarget = path;
        }

        @Override
        public String getDownLoadTarget() {
            return downloadTarget;
        }

        @Override
        public void setLocation(String url) {
            this.location = url;
        }


        @Override
        public String getLocation() {
            return location;
        }

        @Override
        public void setFutureListener(DownloadTask2.DownloadListener lsn) {
            if (lsn == null) {
                return;
            }
            synchronized (lock) {
                futureListeners.add(lsn);
            }
        }

        @Override
        public void setFutureListener(ArrayList<DownloadTask2.DownloadListener> lsnList) {
            if (lsnList == null) {
                return;
            }
            synchronized (lock) {
                futureListeners.addAll(lsnList);
            }
        }

        /**
         * Returns the live list, not a copy; the lock covers only reading the reference, so code
         * that iterates the list copies it under the lock, as snapshotListeners does.
         */
        @Override
        public ArrayList<DownloadTask2.DownloadListener> getFutureListener() {
            synchronized (lock) {
                return futureListeners;
            }
        }

        /**
         * The listener's ERROR branch reads this count and lowers it by one per retry.
         */
        @Override
        public void setAllowReTryTimes(int times) {
            retryTimes = times;
        }

        @Override
        public int getAllowReTryTimes() {
            return retryTimes;
        }

    }

    /**
     * Always starts a fresh download under a new UUID-prefixed key.
     */
    public static String startDownload(DownloadTask2 request) {
        return startDownloadTask(request, false);
    }

    /**
     * Returns the download's key, or null for a null request. With continueOldRequest true, the
     * key is the bare target file name, so an earlier temp file for the same target is reused.
     * Otherwise it is a random UUID, an underscore and the file name, so a target of /x/song.mp3
     * gives a UUID followed by _song.mp3.
     */
    public static String startDownloadTask(DownloadTask2 request, boolean continueOldRequest) {
        if (request == null) {
            return null;
        }

        CacheDirs.createMediaDirectories(MainApplication.getContext());

        String location = request.getLocation();

        String fileName = getFileName(request.getDownLoadTarget());
        if (!continueOldRequest) {
            fileName = UUID.randomUUID().toString() + "_" + fileName;
        }
        String tempTarget = CacheDirs.getDownloadResourceTempDir() + fileName;
        String downLoadTarget = request.getDownLoadTarget();

        File file = new File(tempTarget);
        // OkDownload takes the directory and the file name separately, so the temp file's parent
        // is passed along with the key as the file name.
        File parentFile = file.getParentFile();

        // Locking on the single instance makes the containsKey check and the later puts one step
        // among concurrent starts; a key that is already present returns that key and enqueues
        // nothing new.
        synchronized (instance) {
            if (DownloadHelper.taskHolders.containsKey(fileName)) {
                return fileName;
            }

            // Progress callbacks are throttled to at least 30 ms apart. OkDownload's Builder has no
            // match-check switch; a kept temp file is resumed from its breakpoint as OkDownload does.
            DownloadTask.Builder builder = new DownloadTask.Builder(location, parentFile)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(true);

            DownloadTask task = builder.build();
            DownloadListener1 listener = createDownloadListener(tempTarget, downLoadTarget, fileName, request.getFutureListener(), continueOldRequest);
            UnifiedListenerManager manager = new UnifiedListenerManager();
            // The manager drops the listeners registered for this task id once the task ends.
            manager.addAutoRemoveListenersWhenTaskEnd(task.getId());
            manager.enqueueTaskWithUnifiedListener(task, listener);
            // Both maps are filled inside the lock, so a second start for this key waits and then
            // finds it.
            DownloadHelper.taskHolders.put(fileName, new DownloadTaskHolder(manager, task));
            getRequestMap().put(fileName, request);
        }
        return fileName;
    }

    /**
     * This is a raw type, so callers must cast values to DownloadTask2.
     */
    static ConcurrentHashMap getRequestMap() {
        return requestMap;
    }
}
