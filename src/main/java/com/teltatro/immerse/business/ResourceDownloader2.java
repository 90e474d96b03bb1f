/*
 * Downloads a lesson's media (video, podcast, dialog audio) or a given URL map into a target
 * directory through DownloadHelper, combining per-file progress and reporting a single outcome to
 * a ResourceDownloadListener. Calls must follow the order prepare, then setResource, then start,
 * because prepare's reset clears the pending URLs and the listener. start creates a task only for
 * files not already in the target directory and launches them all. Each task's listener updates
 * the shared size maps and counters, and checkFinished reports once completed plus failed equals
 * the task count. A per-run session directory under the temp dir is created alongside, and removed
 * when nothing is downloaded or the network is missing.
 */
package com.teltatro.immerse.business;

import android.content.Context;
import android.text.TextUtils;

import app.lesson.model.DialogLine;
import app.lesson.model.Lesson;
import app.lesson.model.Video;
import app.evvilix.DownloadTask2;

import com.teltatro.data.business.CacheDirs;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.HttpRequest;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ResourceDownloader2 {

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;

    public static final String RESPONSE_CODE_FIRST = "123";
    public static final String RESPONSE_CODE_SECOND = "122";

    /**
     * Keyed by each task's target file path: totalSizes holds the last reported total bytes and
     * currentSizes the bytes received so far.
     */
    private ConcurrentHashMap<String, Long> totalSizes;
    private ConcurrentHashMap<String, Long> currentSizes;

    /**
     * Built by start; its size is the divisor for both the progress gate and the finish check.
     */
    private ArrayList<DownloadTask2> tasks;

    private String targetDir;
    private String sessionDir;
    private Context context;
    private DownloadHelper downloader;
    /**
     * Count finished tasks; errors and cancellations both go into failedCount. Both are reset by
     * buildTasks and reset.
     */
    private int completedCount;
    private int failedCount;
    private String sessionId;
    private boolean addNomediaMark;
    private ResourceDownloadListener listener;

    /**
     * Maps each URL to a flag that becomes the task listener's resumeDownload: true for video and
     * podcast, false for dialog audio.
     */
    private HashMap<String, Boolean> pendingUrls;
    private Lesson lesson;

    /**
     * Error codes used in this class are 1 when the network is missing and 2 when any task fails
     * or is cancelled.
     */
    public interface ResourceDownloadListener {


        void onError(int ErrorCode);
        void onStart();
        void onProgress(long current, long total);
        void onPause();
        void onComplete();
        void onResume();
        void onCancel();

        /**
         * Every method is empty, so callers can subclass it and override only the events they
         * need.
         */
        class NoOpDownloadListener implements ResourceDownloadListener {
            @Override
            public void onError(int ErrorCode) {
            }
            @Override
            public void onStart() {
            }
            @Override
            public void onProgress(long current, long total) {
            }
            @Override
            public void onPause() {
            }
            @Override
            public void onComplete() {
            }
            @Override
            public void onResume() {
            }
            @Override
            public void onCancel() {
            }
        }
    }
    public ResourceDownloader2(Context context) {
        this.context = context;
        this.downloader = DownloadHelper.getInstance();
    }
    /**
     * A null targetDir throws. Each call picks a fresh UUID, so the session directory is tempDir
     * followed by that UUID and a separator.
     */
    private void initSession(String tempDir, boolean addNomediaMark, String targetDir) {
        if (targetDir == null) {
            throw new RuntimeException("downloadDir cant be null");
        }
        this.sessionId = UUID.randomUUID().toString();
        this.sessionDir = tempDir + this.sessionId + File.separator;
        this.targetDir = targetDir;
        this.addNomediaMark = addNomediaMark;
    }

    /**
     * The video is added only with a non-empty URL, but the podcast is added whenever its URL is
     * not null, even if empty. Map keys collapse duplicate URLs, and a null lesson leaves the map
     * empty.
     */
    private void collectLessonUrls() {
        this.pendingUrls = new HashMap();
        if (this.lesson != null) {
            Video v1 = Lesson.getVideoBySimpleTradSetting(this.lesson.getVideo(), this.lesson.getVideo_Trad());
            if (!(v1 == null || v1.getUrl() == null)) {
                if (!TextUtils.isEmpty(v1.getUrl())) {
                    this.pendingUrls.put(v1.getUrl(), Boolean.valueOf(true));
                }
            }
            if (!(this.lesson.getPodcast() == null || this.lesson.getPodcast().getUrl() == null)) {
                this.pendingUrls.put(this.lesson.getPodcast().getUrl(), Boolean.valueOf(true));
            }
            if (!(this.lesson.getDialog() == null || !CollectionUtils.isNotEmptyCollection(this.lesson.getDialog().getItems()))) {
                List<DialogLine> lines = this.lesson.getDialog().getItems();
                for (int i = 0; i < lines.size(); i++) {
                    if (lines.get(i).getSentence() != null && lines.get(i).getSentence().AudioFileName != null) {
                        this.pendingUrls.put(ImmerseResourcePaths.getSubtitlePath(lines.get(i).getSentence().AudioFileName), Boolean.valueOf(false));
                    }
                }
            }
        }
    }

    /**
     * Runs only once tasks exist and the network is up. It also creates fresh size maps for each
     * run, so progress never mixes two runs.
     */
    private void prepareDirectories() {
        FileUtils2.ensureDirectory(this.sessionDir);
        FileUtils2.ensureDirectory(this.targetDir);
        if (this.addNomediaMark) {
            CacheDirs.ensureDirectory(this.sessionDir,false);
            CacheDirs.ensureDirectory(this.targetDir,false);
        }
        this.totalSizes = new ConcurrentHashMap();
        this.currentSizes = new ConcurrentHashMap();
    }


    private void deleteSessionDir() {
        if (!TextUtils.isEmpty(this.sessionDir)) {
            if (FileUtils2.fileExists(this.sessionDir)) {
                FileUtils2.deleteRecursively(new File(this.sessionDir));
            }
        }
    }

    /**
     * One instance per task, remembering the target path it reports sizes under.
     */
    private class FileDownloadListener implements DownloadTask2.DownloadListener {
        private String filePath;
        private boolean resumeDownload;

        public boolean isResumeDownload() {
            return resumeDownload;
        }

        public FileDownloadListener(String filePath, boolean resumeDownload) {
            this.filePath = filePath;
            this.resumeDownload = resumeDownload;
        }

        @Override
        public void futureStart() {
        }

        @Override
        public void futureError(int errorCode, String errorMessage) {
            ResourceDownloader2.this.failedCount++;
            checkFinished();
        }

        /**
         * For example, with two tasks reporting 10 of 100 and 30 of 50 bytes, the listener gets
         * onProgress(40, 150). Calls are synchronized on the listener object.
         */
        @Override
        public void futureInPorgress(long current, long total) {
            ResourceDownloader2.this.totalSizes.put(this.filePath, total);
            ResourceDownloader2.this.currentSizes.put(this.filePath, current);
            // progress is reported only once every task has reported its size
            if (listener != null) {
                if (ResourceDownloader2.this.totalSizes.size() == ResourceDownloader2.this.tasks.size()) {
                    synchronized (listener) {
                        listener.onProgress(sumBytes(ResourceDownloader2.this.currentSizes), sumBytes(ResourceDownloader2.this.totalSizes));
                    }
                }
            }
        }

        @Override
        public void futureCancel() {
            ResourceDownloader2.this.failedCount++;
            checkFinished();

        }

        @Override
        public void futureComplete(String localUri) {
            ResourceDownloader2.this.completedCount++;
            checkFinished();
        }
    }

    /**
     * Returns until every task has reported. A single failure then produces onError(2) followed by
     * cancel(), which also delivers onCancel; with no listener, cancel is not called.
     */
    private synchronized void checkFinished() {
        if (completedCount + failedCount != tasks.size())   {
            return;
        }
        if (failedCount != 0) {
            if (this.listener != null) {
                this.listener.onError(2);
                cancel();
            }
            return;
        } else {
            if (this.listener != null) {
                this.listener.onComplete();
                return;
            }
            return;
        }
    }

    /**
     * An empty map sums to 0.
     */
    private long sumBytes(Map<String, Long> bytes) {
        long sum = 0;
        for (Map.Entry<String, Long> b : bytes.entrySet()) {
            sum += b.getValue().longValue();
        }
        return sum;
    }

    /**
     * Resets both counters and returns an empty list for a null or empty map. Each task is allowed
     * one retry.
     */
    private ArrayList<DownloadTask2> buildTasks(Map<String, Boolean> pendingUrls) {
        ArrayList<DownloadTask2> tasks = new ArrayList();
        this.completedCount = 0;
        this.failedCount = 0;
        if (CollectionUtils.isNotEmptyMap(pendingUrls)) {
            Iterator it = pendingUrls.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Boolean> entry = (Map.Entry) it.next();
                String url = entry.getKey();
                String path = this.targetDir + FileUtils2.getFileNameFromUrl(url);
                // files already present in the target directory are skipped
                if (!FileUtils2.fileExists(path)) {
                    DownloadTask2 task = new DownloadHelper.DefaultDownloadRequest();
                    task.setLocation(url);
                    task.setDownLoadTarget(path);
                    task.setFutureListener(new FileDownloadListener(path, entry.getValue()));
                    task.setAllowReTryTimes(1);
                    tasks.add(task);
                }
            }


        }
        return tasks;
    }

    /**
     * Calls DownloadHelper.cancelAllDownloads, then notifies the listener if one is set.
     */
    public void cancel() {
        DownloadHelper.cancelAllDownloads();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    /**
     * Must be called before setResource, because reset empties pendingUrls and clears the
     * listener.
     */
    public void prepare(boolean addNomediaMark, String downloadDir) {
        reset();
        initSession(CacheDirs.getImmerseTempDir(), addNomediaMark, downloadDir);
    }

    public void setResource(Lesson lesson) {
        this.lesson = lesson;
        collectLessonUrls();
    }

    /**
     * Copies the map; null or empty input leaves an empty map, which makes start report onComplete
     * straight away.
     */
    public void setResource(HashMap<String, Boolean> urls) {
        this.pendingUrls = new HashMap<>();
        if (CollectionUtils.isNotEmptyMap(urls))    {
            this.pendingUrls.putAll(urls);
        }
    }

    /**
     * Checks only that every task has reported a positive total size, not that it has finished.
     * Before any size is reported, or with no tasks, it returns true.
     */
    public boolean isAllDownloaded() {
        if (CollectionUtils.isNotEmptyMap(this.totalSizes) && CollectionUtils.isNotEmptyCollection(this.tasks)) {
            for (DownloadTask2 task : this.tasks) {
                if (this.totalSizes.get(task.getDownLoadTarget()) == null) {
                    return false;
                }
                if (this.totalSizes.get(task.getDownLoadTarget()).longValue() <= 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Leaves the session directory on disk; only start's early exits delete it.
     */
    public void reset() {
        if (CollectionUtils.isNotEmptyCollection(this.tasks)) {
            this.tasks.clear();
        }
        DownloadHelper.cancelAllDownloads();
        this.completedCount = 0;
        this.failedCount = 0;
        if (CollectionUtils.isNotEmptyMap(this.totalSizes)) {
            this.totalSizes.clear();
        }
        if (CollectionUtils.isNotEmptyMap(this.currentSizes)) {
            this.currentSizes.clear();
        }
        if (CollectionUtils.isNotEmptyMap(this.pendingUrls))    {

            this.pendingUrls.clear();
        }
        this.targetDir = null;
        this.listener = null;
    }

    public void start(ResourceDownloadListener listener) {
        this.listener = listener;
        // With a null listener this check is skipped, and the empty map then yields no tasks, so
        // nothing is reported.
        if (!CollectionUtils.isNotEmptyMap(this.pendingUrls) && listener != null) {
                listener.onComplete();
                deleteSessionDir();
                return;
        }
        this.tasks = buildTasks(this.pendingUrls);
        if (this.tasks != null && this.tasks.size() > 0) {
            // The network is checked only when some file is actually missing. With a null listener
            // the session directory is not deleted.
            if (!HttpRequest.isNetworkAvailable(this.context)) {
                if (listener != null) {
                    listener.onError(1);
                    deleteSessionDir();
                    return;
                }
                return;
            }
            prepareDirectories();
            if (listener != null) {
                listener.onStart();
            }
            for (DownloadTask2 task : this.tasks) {
                DownloadHelper.startDownloadTask(task, true);
            }
        } else if (listener != null) {
            listener.onComplete();
            deleteSessionDir();
        }
    }
}
