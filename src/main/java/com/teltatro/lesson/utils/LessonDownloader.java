/*
 * Checks and downloads the lessons of one course. startDownload runs a background pass that
 * decrypts each local lesson file, parses it by lesson type and checks that its referenced files
 * are on disk, then reports once through onComplete. startPrepare builds the pending list through
 * EvviLixManager. toggleDownload then starts or cancels a worker thread that hands lessons one at
 * a time to a LessonDownloadManager, waiting on the busy flag under QUEUE_LOCK for each callback.
 * Results reach the DownloadListener through a main-thread handler, and download() fetches a
 * single lesson for another listener type.
 */
package com.teltatro.lesson.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.LessonDownloadManager;
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel;
import com.teltatro.data.bean.unproguard.common.CourseDetail;
import com.teltatro.data.bean.unproguard.common.CourseInfo;
import com.teltatro.data.bean.unproguard.common.CourseSummary;
import com.teltatro.data.bean.unproguard.common.HtmlLesson;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.LessonDirectory;
import com.teltatro.data.bean.unproguard.common.TTLesson;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.http.task.HttpRequest;
import app.evvilix.EvviLixManager;
import com.teltatro.utils.AppSettings;
import cynevio.KnowledgePointFilter;
import cynevio.ProgressRecorder;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Per-run state sits in plain fields shared by the caller, the prepare and download threads, the
 * LessonDownloadManager callbacks and the main-thread handler. Only the busy handoff and the state
 * check against cancel() are done under locks.
 */
public class LessonDownloader {

    private static final String TAG = "LessonDownload";

    public static final int STATE_IDLE = 0; // 停止状态
    public static final int STATE_DOWNLOADING = 1; // 下载中
    public static final int STATE_PREPARING = 2; // 下载中,但是并未执行任何实际的下载动作

    /**
     * Message codes the worker threads post to handler, which turns each into at most one listener
     * call.
     */
    private static final int MSG_COUNT_LESSONS = 1;
    private static final int MSG_LESSON_SKIPPED = 2;
    private static final int MSG_FINISHED = 3;
    private static final int MSG_PROGRESS = 4;
    private static final int MSG_CANCELLED = 5;
    private static final int MSG_DONE = 6;
    private static final int MSG_NETWORK_ERROR = 7;
    private static final int MSG_DOWNLOAD_ERROR = 8;

    /**
     * Static, so every LessonDownloader instance shares it. It guards the busy handoff between the
     * download thread and the download callbacks, and it is also the monitor the thread waits on.
     */
    private static Object QUEUE_LOCK = new Object();
    /**
     * Guards the download thread's per-lesson state check against cancel(), which drops the state
     * to STATE_IDLE under the same lock.
     */
    private static Object STATE_LOCK = new Object();

    /**
     * Calls that come through handler run on the main thread. onComplete is called straight from
     * the startDownload background thread.
     */
    public interface DownloadListener {
        public void onLessonCounted(int finished, int countNeedDownload);
        public void onFinished(int totalDownloaded);
        public void onCancel();
        public void onNetworkError();
        public void onDownloadError();
        public void onComplete(boolean hasError);
        public void onLessonProgress(int total);
        public void onProgressUpdate(float percentage, float totalpercentage);
    }

    /**
     * Lessons to check or prepare. The constructor stores the caller's list itself, cast to
     * ArrayList, rather than a copy.
     */
    private ArrayList<Lesson> lessons = new ArrayList<>();
    private Context context;
    private String language;
    /**
     * Built by reflection from the course config, and stays null when that reflection throws.
     */
    private ProgressRecorder courseProvider;
    private String courseId;
    private DownloadListener listener;

    /**
     * The lessons argument must be an ArrayList, since it is cast. The progress recorder class is
     * named by CourseConfig for courseId and must have a public constructor taking a Context.
     */
    public LessonDownloader(String lang,  Context c, String courseId, List<Lesson> lessons, DownloadListener listener) {
        this.context = c;
        this.courseId = courseId;
        this.lessons = (ArrayList<Lesson>)lessons;
        try {
            Class<?> providerClass = Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName);
            Constructor<?> constructor = providerClass.getConstructor(Context.class);
            this.courseProvider = (ProgressRecorder) constructor.newInstance(context);
        } catch (Exception e) {

        }
        language = lang;
        this.listener = listener;
    }

    /**
     * Outcome of one lesson check. valid false means the lesson content could not be parsed or
     * checked, and missingResource true means a needed file or entry is absent. A fresh result
     * with both defaults counts as a pass.
     */
    public class ValidationResult {
        public boolean missingResource = false;
        public boolean valid = true;
    }

    /**
     * Each parse method below follows one pattern: it parses the decrypted content into a model,
     * walks its media list and stops at the first path FileUtils2 reports absent. Any exception
     * yields valid false. This one reads the content as a TTLesson.
     */
    private ValidationResult parseLessonResources(String content) {
        ValidationResult r = new ValidationResult();
        try {
            TTLesson lesson = TTLesson.Companion.parse(content);
            List<MediaSource> resources = lesson.provideResources();
            for (int i = 0; i < resources.size(); i++) {
                if (!FileUtils2.fileExists(resources.get(i).getPath())) {
                    r.missingResource = true;
                    return r;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }
        return r;
    }

    /**
     * Same check for character lessons. A null model from parse is a pass with nothing checked.
     */
    private ValidationResult parseCharLessonResources(String content) {
        ValidationResult r = new ValidationResult();
        try {
            CharLessonModel lesson = CharLessonModel.Companion.parse(content, true, "char_lesson");
            if (lesson != null) {
                List<MediaSource> resources = lesson.provideResources();
                for (int i = 0; i < resources.size(); i++) {
                    if (!FileUtils2.fileExists(resources.get(i).getPath())) {
                        r.missingResource = true;
                        return r;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }

        return r;
    }

    /**
     * Same check over the resources of a CourseInfo. A null parse result passes.
     */
    private ValidationResult parseDefaultResources(String content) {
        ValidationResult r = new ValidationResult();
        try {
            CourseInfo lesson = CourseInfo.parse(content);
            if (lesson != null) {
                List<MediaSource> resources = lesson.getResources();
                for (int i = 0; i < resources.size(); i++) {
                    if (!FileUtils2.fileExists(resources.get(i).getPath())) {
                        r.missingResource = true;
                        return r;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }

        return r;
    }

    /**
     * Same check over CourseDetail resources, and the id and context arguments are not read. A
     * null Resources block or list is a pass.
     */
    private ValidationResult parseQResources(String content, String id, Context c) {
        ValidationResult r = new ValidationResult();
        try {
            CourseDetail detail = CourseDetail.parse(content);
            if (detail != null) {
                if (detail.Resources != null && detail.Resources.Resource != null) {
                    for (int i = 0; i < detail.Resources.Resource.size(); i++) {
                        if (!FileUtils2.fileExists(detail.Resources.Resource.get(i).getPath())) {
                            r.missingResource = true;
                            return r;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }

        return r;
    }

    /**
     * Same check over CourseSummary resources, and id and context are not read.
     */
    private ValidationResult parseTResources(String content, String id, Context c) {
        ValidationResult r = new ValidationResult();
        try {
            CourseSummary tt = CourseSummary.parse(content);
            if (tt != null) {
                if (tt.Resources != null && tt.Resources.Resource != null) {
                    for (int i = 0; i < tt.Resources.Resource.size(); i++) {
                        if (!FileUtils2.fileExists(tt.Resources.Resource.get(i).getPath())) {
                            r.missingResource = true;
                            return r;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }

        return r;
    }

    /**
     * Checks the lesson's own media, then asks KpResourceManager for knowledge-point ids of this
     * lesson at levels 0, 1 and 2. The first non-empty id list marks the lesson as missing
     * resources.
     */
    private ValidationResult parseLessonWithSentences(String content, String lessonId, String cId, Context c) {
        ValidationResult r = new ValidationResult();
        try {
            Lesson2 l = Lesson2.parse(content);

            if (l != null) {
                if (l.Resources != null && l.Resources.Resource != null) {
                    for (int i = 0; i < l.Resources.Resource.size(); i++) {
                        if (!FileUtils2.fileExists(l.Resources.Resource.get(i).getPath())) {
                            r.missingResource = true;
                            // Uses break, not return, so the knowledge-point queries still run.
                            // missingResource stays true whatever they return.
                            break;
                        }
                    }
                }
            }

            // Each query takes the course's table prefix, a level, the language and a key list
            // that a course-specific KnowledgePointFilter derives from this single lesson id.
            KpResourceManager manager = new KpResourceManager(MainApplication.getContext());
            // 依次检查本课相关的几类知识点资源
            List<String> dones = new ArrayList<>();
            dones.add(lessonId);
            String tablePrefix = CourseConfig.getCourseInfoById(cId).courseTypePrefix;
            // The filter class comes from the course config's dataClassName and is built by
            // reflection with the application context. A failure here lands in the catch and marks
            // the lesson invalid.
            Class<?> providerClass = Class.forName(CourseConfig.getCourseInfoById(cId).dataClassName);
            Constructor<?> constructor = providerClass.getConstructor(Context.class);
            KnowledgePointFilter filter = (KnowledgePointFilter) constructor.newInstance(MainApplication.getContext());
            ArrayList<String> ids = (ArrayList<String>) manager.listKpIds(tablePrefix,
                    0, language, filter.trimKeys(dones, language, cId));
            if (CollectionUtils.isNotEmptyCollection(ids)) {
                r.missingResource = true;
                return r;
            }

            ArrayList<String> resourceIds = new ArrayList<>();

            // The level 1 keys depend on the app's Chinese display setting: a value of 0 uses
            // sortItems, and any other value uses filterKeys.
            if (AppSettings.getInstance(MainApplication.getContext()).getChineseDisplay() == 0) {
                resourceIds = (ArrayList<String>) manager.listKpIds(tablePrefix,
                        1, language,
                        filter.sortItems(dones, language, cId));
            } else {
                resourceIds = (ArrayList<String>) manager.listKpIds(tablePrefix,
                        1, language,
                        filter.filterKeys(dones, language, cId));
            }

            if (CollectionUtils.isNotEmptyCollection(resourceIds)) {
                r.missingResource = true;
                return r;
            }

            ArrayList<String> wordIds = (ArrayList<String>) manager.listKpIds(tablePrefix,
                    2, language,
                    filter.filterByTag(dones, language, cId));
            if (CollectionUtils.isNotEmptyCollection(wordIds)) {
                r.missingResource = true;
                return r;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }

        return r;
    }

    /**
     * Same check over HtmlLesson resources.
     */
    private ValidationResult parseRResources(String content) {
        ValidationResult r = new ValidationResult();
        try {
            HtmlLesson hl = HtmlLesson.parse(content);

            if (hl != null) {
                if (hl.Resources != null && hl.Resources.Resource != null) {
                    for (int i = 0; i < hl.Resources.Resource.size(); i++) {
                        if (!FileUtils2.fileExists(hl.Resources.Resource.get(i).getPath())) {
                            r.missingResource = true;
                            return r;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }

        return r;
    }

    private ValidationResult verifyResourceFileList(String content) {
        ValidationResult r = new ValidationResult();
        try {
            JSONObject json = new JSONObject(content);
            JSONArray resources = json.getJSONArray("resources");
            for (int k = 0; k < resources.length(); k++) {
                String uri = resources.getString(k);
                String url = ResourceUrlHelper.INSTANCE.toHttpsUrl(uri);

                // The lazy first group leaves exactly the last two path segments to groups 2 and
                // 3, and only group 3 is used.
                String regEx="(.*?)\\/([^\\/]*)/([^\\/]*)$";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(url);
                String fileName = "";
                if (m.find()) {
                    String server = m.group(1);
                    String type = m.group(2);
                    fileName = m.group(3);
                }

                String fullPath = CacheDirs.getTipImagePath(fileName);
                File f = new File(fullPath);
                if (!f.exists() && !f.isDirectory()) {
                    r.missingResource = true;
                    return r;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            r.valid = false;
            return r;
        }
        return r;
    }

    /**
     * Threads started by startPrepare and toggleDownload. They are kept as references only and
     * never joined.
     */
    private Thread prepareThread;
    private Thread downloadThread;

    /**
     * The handler posts to the main thread, so this object may be created on any thread (the
     * silent pre-download creates it on IO threads). All listener callbacks from messages run there.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNT_LESSONS:
                    // Derives the finished count from how many lessons the callback has removed
                    // from pendingLessons. With totalCount 5 and 2 still pending, finishedCount
                    // becomes 3.
                    finishedCount = totalCount - pendingLessons.size();
                    if (listener != null) {
                        listener.onLessonCounted(finishedCount, totalCount);
                    }
                    break;
                case MSG_FINISHED:
                    if (listener != null) {
                        listener.onLessonProgress(totalCount);
                    }
                    break;
                case MSG_PROGRESS:
                    if (listener != null) {
                        // Returns early so nothing is divided by zero before preparation has
                        // counted any lessons.
                        if (totalCount == 0) return;
                        // Each progress message adds 1/(totalCount × arg2) of the whole, where
                        // arg2 is the file count reported for the current lesson; when that count
                        // is 0 it adds 1/totalCount. With 4 lessons of 10 files each, every step
                        // is 0.025, so 40 messages reach 100 percent.
                        float each = 1.0f / ((float)((msg.arg2 != 0) ? (totalCount * msg.arg2): totalCount));
                        progress += each;
                        listener.onProgressUpdate(progress * 100.0f, 100.0f);
                    }
                    break;
                case MSG_CANCELLED:
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
                case MSG_DONE:
                    if (listener != null) {
                        // Passes 1 when any lesson ended with an error or a skipped file and 0
                        // otherwise, not a count of lessons.
                        listener.onFinished(((downloadError || skipped)? 1 : 0));
                    }
                    break;
                case MSG_NETWORK_ERROR:
                    ToastHelper.createResToast(context, R.string.network_low_quality, Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onNetworkError();
                    }
                    break;
                case MSG_DOWNLOAD_ERROR:
                    ToastHelper.createResToast(context, R.string.download_error, Toast.LENGTH_SHORT).show();
                    if (listener != null) {
                        listener.onDownloadError();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Manager of the lesson now downloading. The download thread sets it and the callbacks clear
     * it, so cancel() reads it once into a local.
     */
    private LessonDownloadManager currentDownloader;

    /**
     * Written by prepareLessons, cancel() and the handler, and read by the public getters.
     */
    private int finishedCount = 0;
    private int totalCount = 0;
    /**
     * True while a lesson has been handed to a manager and its callback has not yet ended it. The
     * download thread waits on QUEUE_LOCK until it is false.
     */
    private boolean busy = false;

    /**
     * Set by the error and skip callbacks during a run and reset at the start of
     * startDownloadThread. It decides MSG_DONE's argument and whether MSG_DOWNLOAD_ERROR is
     * posted.
     */
    private boolean downloadError = false;
    private boolean skipped = false;

    private LessonDirectory currentLesson = null;

    private boolean cancelled = false;
    private boolean networkError = false;
    /**
     * Fraction of the whole run, from 0 to 1, which the handler scales to percent.
     */
    private float progress = 0;

    private int currentIndex = 0;
    private int totalLessons = 0;

    /**
     * Unsynchronized except in the download thread's check and in cancel(). startDownload and
     * startPrepare use STATE_PREPARING to refuse a second start.
     */
    private int downloadingState = STATE_IDLE;

    /**
     * Receives events from each per-lesson LessonDownloadManager and turns them into the queue
     * handoff, the error flags and handler messages.
     */
    private LessonDownloadManager.DownloadListener downloadCallback = new LessonDownloadManager.DownloadListener() {

        @Override
        public void onDownloadStart() {

        }

        @Override
        public void onFinished(int caches) {
            synchronized (QUEUE_LOCK) {

                // A lesson that skipped a file or reported a positive cache count counts as an
                // error and stays in pendingLessons, so a later run retries it.
                if (skipped || caches > 0) {
                    downloadError = true;
                }

                if (currentLesson != null && !skipped && caches <= 0) {
                    pendingLessons.remove(currentLesson);
                }

                // Clearing busy and notifying lets the download thread, blocked in its wait, hand
                // over the next lesson or end the run.
                handler.sendEmptyMessage(MSG_COUNT_LESSONS);
                busy = false;
                Log.v(TAG, "one lesson download finish.");
                currentDownloader = null;
                QUEUE_LOCK.notifyAll();
            }
        }

        @Override
        public void onProgressChanged(int offset, int totalnum, int result) {

            // A result of 1 marks a skipped file instead of a progress step, so it does not move
            // the progress bar.
            if (result != 1) {
                Message msg = Message.obtain();
                msg.what = MSG_PROGRESS;
                msg.arg1 = offset;
                msg.arg2 = totalnum;
                handler.sendMessage(msg);
            }

            // 跳过标记
            if (result == 1) {
                skipped = true;
                // During a real download, a skip triggers a network check that cancels the whole
                // run when no network is available.
                if (downloadingState == STATE_DOWNLOADING && !checkNetwork()) {
                    networkError = true;
                }
            }
        }

        @Override
        public void onStatusChanged(int level, String message) {
            Log.v(TAG, "========= error report =========");
            Log.v(TAG, "level : " + level);
            if (downloadingState == STATE_DOWNLOADING && !checkNetwork()) {
                networkError = true;
            }

            // An error report also ends the lesson. busy is released so the queue moves on, but
            // the lesson is not removed from pendingLessons.
            downloadError = true;

            synchronized (QUEUE_LOCK) {
                busy = false;
                currentDownloader = null;
                QUEUE_LOCK.notifyAll();
            }
            Log.v(TAG, "=================================");
        }

        @Override
        public void showMessage(String msg) {

        }

        @Override
        public void onStepProgress(int step, String msg) {

        }

    };

    /**
     * When HttpRequest reports no network, returns false and cancels the whole run, posting a
     * network error toast and callback.
     */
    private boolean checkNetwork() {
        if (!HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
            networkError = true;
            cancel();
            handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            return false;
        }
        return true;
    }

    private ArrayList<LessonDirectory> pendingLessons = new ArrayList<>();
    /**
     * Load result of each prepared lesson keyed by lesson id, filled in by prepareLessons.
     */
    private HashMap<String, EvviLixManager.LoadResult> lessonResults = new HashMap<>();

    /**
     * When set, stops prepareLessons after the current lesson and keeps startPrepare from posting
     * MSG_FINISHED.
     */
    private boolean cancelRequested = false;
    /**
     * Rebuilds pendingLessons from scratch. Type -2 items get a bare directory with only type and
     * id, and the others take their stats from the progress recorder. EvviLixManager decides per
     * lesson whether anything is left to fetch, and empty results are left out, so totalCount
     * counts only lessons that still need downloading.
     */
    private void prepareLessons() {
        finishedCount = 0;
        totalCount = 0;
        progress = 0;
        pendingLessons.clear();
        for (Lesson item : lessons) {
            LessonDirectory lesson = new LessonDirectory();
            if (item.type == -2) {
                lesson.lessonType = -2;
                lesson.lessonId = item.id;
            } else {
                lesson = courseProvider.getStats(courseId, language, item.id);
            }

            EvviLixManager.LoadResult r = EvviLixManager.prepareLesson(courseId, lesson, context);
            lessonResults.put(item.id, r);

            // The result is stored before the cancel check, so the lesson in hand is recorded but
            // not queued.
            if (cancelRequested) {
                break;
            }

            if (r.empty) {
                handler.sendEmptyMessage(MSG_LESSON_SKIPPED);
                continue;
            }

            pendingLessons.add(r.lessonUnit);
        }
        totalCount = pendingLessons.size();
        // Returns to idle so toggleDownload can start the run.
        downloadingState = STATE_IDLE;
    }

    /**
     * Runs the pending lessons one by one on a new thread. It works on a copy of pendingLessons
     * because the callback removes finished lessons from the original while the loop runs.
     */
    private void startDownloadThread() {
        downloadError = false;
        skipped = false;

        final ArrayList<LessonDirectory> pending = new ArrayList<>();
        pending.addAll(pendingLessons);

        // Clears any busy flag left by an earlier run so that the first lesson does not wait
        // forever.
        synchronized (QUEUE_LOCK) {
            busy = false;
            QUEUE_LOCK.notifyAll();
        }

        downloadThread = new Thread() {
            @Override
            public void run() {
                totalLessons = pending.size();
                currentIndex = 0;
                cancelled = false;

                for (LessonDirectory lesson : pending) {
                    Log.v(TAG, "lesson " + lesson.lessonId + " wait to execute...");
                    currentIndex++;
                    synchronized (QUEUE_LOCK) {
                        // Waits until the previous lesson's callback clears busy, then claims the
                        // slot for this lesson.
                        while (busy) {
                            try {
                                QUEUE_LOCK.wait();
                            } catch (InterruptedException i) {
                                i.printStackTrace();
                            }
                        }
                        busy = true;
                    }

                    // 下载线程隔一会就检查以下状态
                    synchronized (STATE_LOCK) {
                        if (downloadingState != STATE_DOWNLOADING) {
                            // 配合cancel时可以让下载线程快速结束掉, 否则下一课没开始下，本课完全下完了，
                            // 才发现已经取消了结果所有取消的操作就被拖延了
                            busy = false;
                            break;
                        }
                    }

                    currentLesson = lesson;
                    skipped = false;

                    // A new manager is made for each lesson and wired to the shared
                    // downloadCallback, which is what later clears busy.
                    currentDownloader = new LessonDownloadManager(context, courseId);
                    currentDownloader.language = language;
                    currentDownloader.setDownloadListener(downloadCallback);


                    // Type -2 items are fetched as topics by id, and all others as full lessons.
                    if  (lesson.lessonType == -2) {
                        currentDownloader.startTopicDownload(context, lesson.lessonId);
                    } else {
                        currentDownloader.startLessonDownload(lesson, context);
                    }
                    // the last element , should wait the task finish
                    if (currentIndex == totalLessons) {
                        synchronized (QUEUE_LOCK) {
                            while (busy) {
                                try {
                                    QUEUE_LOCK.wait();
                                } catch (InterruptedException i) {
                                    i.printStackTrace();
                                }
                            }
                            // Claiming busy again after the last lesson leaves the flag set. The
                            // next run's startDownloadThread clears it.
                            busy = true;
                        }
                    }
                }

                // Only a run that was not cancelled is still DOWNLOADING here, because cancel()
                // has already set IDLE otherwise.
                if (downloadingState == STATE_DOWNLOADING) {
                    downloadingState = STATE_IDLE;
                }

                Log.v(TAG, "result state : network -- " + networkError + ", downloaderror : " + downloadError);

                // cancel() already posts MSG_CANCELLED itself, so only MSG_DONE is posted here.
                if (!cancelled) {
                    handler.sendEmptyMessage(MSG_DONE);
                }

                // The error toast is left out when the run was cancelled or a network error was
                // already reported, so the user sees one message.
                if (!cancelled && !networkError && downloadError) {
                    handler.sendEmptyMessage(MSG_DOWNLOAD_ERROR);
                }
            }
        };
        downloadThread.start();
    }

    /**
     * Can be called from any thread, including from checkNetwork on a worker thread. The state
     * change under STATE_LOCK stops the download thread at its next lesson. The current manager is
     * cancelled through a local copy because the callbacks may null the field at the same time.
     */
    public void cancel() {
        cancelled = true;
        synchronized (STATE_LOCK) {
            // 先切断state, 让下载线程快速结束
            downloadingState = STATE_IDLE;
            finishedCount = 0;
            totalLessons = 0;
            progress = 0;
        }

        LessonDownloadManager downloader = currentDownloader;
        if (downloader != null) {
            downloader.cancel(true);
        }
        handler.sendEmptyMessage(MSG_CANCELLED);
    }

    /**
     * Downloads nothing. On a background thread it checks each lesson's local file and resources
     * in list order and stops at the first problem. It calls onComplete(true) once for that
     * problem, or onComplete(false) once after all lessons pass. Both calls come from the
     * background thread, not the handler.
     */
    public void startDownload() {
        if (downloadingState != STATE_IDLE) {
            return;
        }
        downloadingState = STATE_PREPARING;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean hasError = false;
                for (Lesson item : lessons) {
                    LessonDirectory lesson = new LessonDirectory();
                    if (item.type == -2) {
                        lesson.lessonType = -2;
                        lesson.lessonId = item.id;
                    } else {
                        lesson = courseProvider.getStats(courseId, language, item.id);
                    }

                    // 确认资源是否完全存在
                    String lessonFile = "";
                    // Topic lessons have a single lookup. Other lessons try findLessonFile and
                    // then findFallbackLessonFile, and a lesson with no file fails the check.
                    if (lesson.lessonType == -2) {
                        lessonFile = LessonDownloadManager.findTopicLessonFile(lesson.lessonId, context, courseId);
                        if (lessonFile == null) {
                            hasError = true;
                            if (listener != null) {
                                listener.onComplete(hasError);
                            }
                            break;
                        }
                    } else {
                        // 找不到时再用备用方式查找
                        lessonFile = LessonDownloadManager.findLessonFile(lesson, context, courseId);
                        if (lessonFile == null) {
                            lessonFile = LessonDownloadManager.findFallbackLessonFile(lesson, context, courseId);
                            if (lessonFile == null) {
                                hasError = true;
                                if (listener != null) {
                                    listener.onComplete(hasError);
                                }
                                break;
                            }
                        }
                    }

                    String lessonContent = null;
                    try {
                        // A decode failure is logged and leaves lessonContent null, which is
                        // handled below like any unreadable file.
                        lessonContent = CryptoFileUtils.decryptFileText(lessonFile, 3, context);
                    } catch (DecodeException ex) {
                        ErrorLogUtils.logError("DecodeError", "1000", new Pair<>("where", "LessonDownloadUtils_roughScan"), new Pair<>("exception", ex.toString()));
                    }
                    // An unreadable lesson file is deleted so that a later download fetches it
                    // again.
                    if (lessonContent == null) {
                        hasError = true;
                        File f = new File(lessonFile);
                        if (f.exists() && !f.isDirectory()) {
                            f.delete();
                        }
                        if (listener != null) {
                            listener.onComplete(hasError);
                        }
                        break;
                    }

                    ValidationResult valid = new ValidationResult();
                    // Picks the checker by lesson type. An unlisted type keeps the default result
                    // and passes unchecked.
                    switch (lesson.lessonType) {
                        case 0:
                            valid = parseLessonWithSentences(lessonContent, lesson.lessonId, courseId, context);
                            break;
                        case 2:
                            valid = parseQResources(lessonContent, lesson.lessonId, context);
                            break;
                        case 4:
                            valid = parseRResources(lessonContent);
                            break;
                        case 6:
                            valid = parseLessonResources(lessonContent);
                            break;
                        case 5:
                            valid = parseDefaultResources(lessonContent);
                            break;
                        case 50:
                        case 51:
                        case 52:
                            valid = parseCharLessonResources(lessonContent);
                            break;
                        case -2:
                            valid = verifyResourceFileList(lessonContent);
                            break;
                        default:
                            break;
                    }
                    // An unparsable file is deleted too, but a file whose media are merely missing
                    // is kept.
                    if (!valid.valid) {
                        File f = new File(lessonFile);
                        if (f.exists() && !f.isDirectory()) {
                            f.delete();
                        }

                        hasError = true;
                        if (listener != null) {
                            listener.onComplete(hasError);
                        }
                        break;
                    }

                    if (valid.missingResource) {
                        hasError = true;
                        if (listener != null) {
                            listener.onComplete(hasError);
                        }
                        break;
                    }
                }
                // Resets to idle even after an early break, so a check or a preparation can be
                // started again.
                downloadingState = STATE_IDLE;

                if (listener != null && !hasError) {
                    listener.onComplete(hasError);
                }
            }
        }).start();
    }

    public int getCurrentFinishedLessonNum() {
        return finishedCount;
    }

    public int getDownloadingState() {
        return downloadingState;
    }

    public int getTotalNeedDownloadNum() {
        return totalCount;
    }

    /**
     * Counts the lessons still needing download on a background thread. When done, the listener's
     * onLessonProgress receives totalCount through the handler.
     */
    public void startPrepare() {
        if (downloadingState != STATE_IDLE) {
            return;
        }
        downloadingState = STATE_PREPARING;
        prepareThread = new Thread() {
            @Override
            public void run() {
                prepareLessons();
                if (cancelRequested) {
                    return;
                }
                handler.sendEmptyMessage(MSG_FINISHED);
            }
        };
        prepareThread.start();
    }

    /**
     * Acts like a start/stop button. From idle it checks the network and starts the download
     * thread, during a download it cancels, and while preparing or checking it does nothing.
     * networkError is reset on each press so an earlier failure does not suppress a new run's
     * error toast.
     */
    public void toggleDownload() {

        networkError = false;

        switch (downloadingState) {
            // 在可下载状态时，点击开始下载
            case STATE_IDLE:
                if (!checkNetwork()) {
                    return;
                }

                downloadingState = STATE_DOWNLOADING;
                startDownloadThread();
                break;
            // 下载中时点击取消下载
            case STATE_DOWNLOADING:
                networkError = false;
                downloadingState = STATE_IDLE;
                cancel();
                break;
            case STATE_PREPARING:
                break;
            default:
                break;
        }
    }

    /** One lesson of a topic's silent pre-download: its course, language and package record. */
    public static class LessonParams {
        public final String courseId;
        public final String language;
        public final LessonDirectory lesson;
        /** Whether a partly fetched media file of this lesson is continued rather than restarted. */
        public boolean allowResumeFromBreakPoint = false;

        public LessonParams(String courseId, String language, LessonDirectory lesson) {
            this.courseId = courseId;
            this.language = language;
            this.lesson = lesson;
        }

        /** True while the lesson's current file is not on disk. */
        public boolean needsDownload() {
            return LessonDownloadManager.findLessonFile(lesson, MainApplication.getContext(), courseId) == null;
        }
    }

    /**
     * Set only by the single-lesson constructor and read by download().
     */
    private LessonParams single;

    /** A downloader of the single lesson in params; recorderClassName names the course's ProgressRecorder. */
    public LessonDownloader(LessonParams params, String recorderClassName) {
        // Uses the application context. The lesson list stays empty and listener stays null, so
        // only download() applies to an instance made this way.
        this.context = MainApplication.getContext();
        this.courseId = params.courseId;
        this.language = params.language;
        this.single = params;
        try {
            // A failed reflective construction leaves courseProvider null.
            this.courseProvider = (ProgressRecorder) Class.forName(recorderClassName).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the single lesson, file and media, and reports to l: complete with the lesson file's
     * path, an error with the download's status, or the count of media files that failed.
     */
    public void download(final app.evvilix.DownloadTask2.DownloadListener l) {
        // Each call builds its own manager, and resuming a partial file follows the lesson's
        // allowResumeFromBreakPoint flag.
        final LessonDownloadManager manager = new LessonDownloadManager(context, courseId);
        manager.language = language;
        manager.resumeFromBreakPoint = single.allowResumeFromBreakPoint;
        manager.setDownloadListener(new LessonDownloadManager.DownloadListener() {
            @Override
            public void onDownloadStart() {
                l.futureStart();
            }

            @Override
            public void onFinished(int failCount) {
                // A positive fail count is reported as error 7 with the count in the message.
                // Otherwise the lesson file is looked up again so futureComplete receives its
                // path.
                if (failCount > 0) {
                    l.futureError(7, failCount + " media files failed");
                } else {
                    l.futureComplete(LessonDownloadManager.findLessonFile(single.lesson, context, courseId));
                }
            }

            @Override
            public void onProgressChanged(int progress, int total, int status) {
                // Forwards every progress event whatever its status, unlike the multi-lesson
                // callback, which treats status 1 as a skip.
                l.futureInPorgress(progress, total);
            }

            @Override
            public void onStatusChanged(int status, String message) {
                // Each status report becomes an error for the listener, with the status and
                // message passed through unchanged.
                l.futureError(status, message);
            }

            @Override
            public void showMessage(String message) {
            }

            @Override
            public void onStepProgress(int step, String message) {
            }
        });
        manager.startLessonDownload(single.lesson, context);
    }
}
