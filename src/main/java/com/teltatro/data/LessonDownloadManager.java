package com.teltatro.data;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.LessonDirectory;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ShortcutLessonTask;
import com.zalsalix.download.GeneralLessonPackageDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.course.SyncAccount;
import app.evvilix.DownloadTask2;
import app.evvilix.EvviLixManager;
import cynevio.ProgressRecorder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Gets one lesson ready to open: its package file first (kept by the course's ProgressRecorder
 * under the lesson's version folder), then the media that the parsed lesson names. It serves the
 * lesson list, the shortcut screen and the bulk LessonDownloader, and finds the file a lesson
 * opens from. Callers run the start methods off the main thread; they block until done.
 */
public class LessonDownloadManager {

    public interface DownloadListener {
        void onDownloadStart();

        /** The lesson is ready; failCount of its media files could not be fetched. */
        void onFinished(int failCount);

        /** progress of total media files done; status 1 marks a file that failed. */
        void onProgressChanged(int progress, int total, int status);

        /**
         * The download stopped: 4 the lesson file is missing or unusable, 5 no network, 6 the
         * server gave no lesson file, 7 its media could not be fetched.
         */
        void onStatusChanged(int status, String message);

        void showMessage(String message);

        /** 1 once the lesson file is on disk, 2 once its media list is known. */
        void onStepProgress(int step, String message);
    }

    public String language;
    private final Context context;
    private final String courseId;
    private DownloadListener listener;
    private boolean downloadResourcesAfterLessonParsed = true;
    /** Whether partly fetched media files are continued rather than restarted. */
    public boolean resumeFromBreakPoint = false;
    private volatile boolean cancelled = false;
    private final List<String> tokens = new ArrayList<>();

    public LessonDownloadManager(Context context, String courseId) {
        this.context = context.getApplicationContext();
        this.courseId = courseId;
        this.language = LanguageUtils.getAppCurrentLanguage();
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** With false, a lesson counts as ready once its file is on disk and parses. */
    public void setDownloadResourcesAfterLessonParsed(boolean download) {
        this.downloadResourcesAfterLessonParsed = download;
    }

    public void startLessonById(String lessonId, Context c) {
        LessonDirectory lesson = null;
        try {
            ProgressRecorder recorder = (ProgressRecorder) Class.forName(CourseConfig.getCourseInfoById(courseId).progressClassName)
                    .getConstructor(Context.class).newInstance(context);
            lesson = recorder.getStats(courseId, language, lessonId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lesson == null) {
            cancelled = false;
            notifyStart();
            notifyStatus(4, "no lesson " + lessonId);
            return;
        }
        startLessonDownload(lesson, c);
    }

    public void startLessonDownload(LessonDirectory lesson, Context c) {
        cancelled = false;
        notifyStart();
        if (findLessonFile(lesson, context, courseId) == null) {
            boolean hasOld = findFallbackLessonFile(lesson, context, courseId) != null;
            if (!HttpRequest.isNetworkAvailable(context)) {
                if (!hasOld) {
                    notifyStatus(5, "no network");
                    return;
                }
            } else {
                int state = downloadPackage(lesson);
                if (cancelled) {
                    return;
                }
                if (state != 5 && !hasOld) {
                    notifyStatus(state == 7 ? 5 : 6, "lesson " + lesson.lessonId + " state " + state);
                    return;
                }
            }
        }
        prepareAndFetchMedia(lesson);
    }

    /** A topic's tips lesson (type -2): its file comes with the course tips; only its media is fetched. */
    public void startTopicDownload(Context c, String lessonId) {
        cancelled = false;
        notifyStart();
        LessonDirectory lesson = new LessonDirectory();
        lesson.lessonId = lessonId;
        lesson.lessonType = -2;
        if (findTopicLessonFile(lessonId, context, courseId) == null) {
            notifyStatus(4, "no topic lesson " + lessonId);
            return;
        }
        prepareAndFetchMedia(lesson);
    }

    /**
     * A shortcut quiz (a test-out of the topics before the shortcut's index): the server builds its
     * package (ShortcutLessonTask), which is parsed as a word lesson; then the knowledge points and
     * media it names are fetched.
     */
    public void startShortcutDownload(int shortcutIndex, Context c) {
        cancelled = false;
        notifyStart();
        if (!HttpRequest.isNetworkAvailable(context)) {
            notifyStatus(5, "no network");
            return;
        }
        ShortcutLessonTask task = new ShortcutLessonTask(context);
        task.setTaskListener((BaseRequestTask.OnGetResultListener) result -> {
            if (cancelled) {
                return;
            }
            if (!BaseRequestTask.isSuccess(result) || result.data == null || result.data.isEmpty()) {
                notifyStatus(6, "shortcut " + shortcutIndex);
                return;
            }
            String lesson;
            try {
                lesson = CryptoFileUtils.decryptTextWithKey(result.data, 3, context);
            } catch (Exception e) {
                lesson = null;
            }
            ArrayList<SyncAccount> resources = lesson == null ? null : EvviLixManager.parseWordLesson(lesson, courseId, context);
            if (resources == null || EvviLixManager.getLessonModel() == null) {
                notifyStatus(4, "shortcut " + shortcutIndex + " does not parse");
                return;
            }
            fetch(resources);
        });
        task.startTask(String.valueOf(shortcutIndex), courseId);
    }

    /** Stops the running download; with dropListener, its listener hears nothing more of it. */
    public void cancel(boolean dropListener) {
        cancelled = true;
        synchronized (tokens) {
            for (String token : tokens) {
                DownloadHelper.cancelTask(token);
            }
            tokens.clear();
        }
        if (dropListener) {
            listener = null;
        }
    }

    /** The lesson's current version file, or null when it is not on disk. */
    public static String findLessonFile(LessonDirectory lesson, Context context, String courseId) {
        if (lesson == null) {
            return null;
        }
        String path = lesson.getNewLessonFilePath(context, courseId);
        return FileUtils2.fileExists(path) ? path : null;
    }

    /** The version the device had before, used while the current one cannot be fetched. */
    public static String findFallbackLessonFile(LessonDirectory lesson, Context context, String courseId) {
        if (lesson == null || lesson.oldVersion == -1) {
            return null;
        }
        String path = lesson.getOldLessonFilePath(context, courseId);
        return FileUtils2.fileExists(path) ? path : null;
    }

    /** A topic's tips lesson file, or null when it is not on disk. */
    public static String findTopicLessonFile(String lessonId, Context context, String courseId) {
        String path = CacheDirs.getTipTopicPath(courseId, lessonId, context);
        return FileUtils2.fileExists(path) ? path : null;
    }

    private int downloadPackage(LessonDirectory lesson) {
        final int[] result = {4};
        try {
            GeneralLessonPackageDownloader downloader = new GeneralLessonPackageDownloader(language, courseId,
                    lesson.lessonId, lesson.version, formatVersionType(lesson.lessonType));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    downloader.startDownload(state -> {
                        if (state != 2) {
                            result[0] = state;
                        }
                        return Unit.INSTANCE;
                    }, continuation));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result[0];
    }

    private static String formatVersionType(int lessonType) {
        switch (lessonType) {
            case 4:
            case 6:
            case 305:
                return "tt";
            case 303:
                return "s4";
            case 306:
                return "hz";
            default:
                return "CORE";
        }
    }

    private void prepareAndFetchMedia(LessonDirectory lesson) {
        notifyStep(1, lesson.lessonId);
        EvviLixManager.LoadResult result = EvviLixManager.prepareLesson(courseId, lesson, context);
        if (result == null || !result.loaded) {
            notifyStatus(4, "lesson " + lesson.lessonId + " does not parse");
            return;
        }
        notifyStep(2, lesson.lessonId);
        if (!downloadResourcesAfterLessonParsed || result.empty || result.resources.isEmpty()) {
            notifyFinished(0);
            return;
        }
        if (!HttpRequest.isNetworkAvailable(context)) {
            notifyStatus(5, "no network");
            return;
        }
        fetch(result.resources);
    }

    /** Fetches the knowledge points and media files a parsed lesson lists. */
    private void fetch(final List<SyncAccount> media) {
        if (media.isEmpty()) {
            notifyFinished(0);
            return;
        }
        final int total = media.size();
        final AtomicInteger done = new AtomicInteger();
        final AtomicInteger failed = new AtomicInteger();
        for (SyncAccount item : media) {
            DownloadTask2.DownloadListener itemListener = new DownloadTask2.DownloadListener() {
                @Override
                public void futureStart() {
                }

                @Override
                public void futureInPorgress(long completedSize, long totalSize) {
                }

                @Override
                public void futureComplete(String location) {
                    onMediaDone(false);
                }

                @Override
                public void futureError(int code, String message) {
                    onMediaDone(true);
                }

                @Override
                public void futureCancel() {
                }

                private void onMediaDone(boolean error) {
                    if (error) {
                        failed.incrementAndGet();
                    }
                    int count = done.incrementAndGet();
                    DownloadListener l = listener;
                    if (l != null && !cancelled) {
                        l.onProgressChanged(count, total, error ? 1 : 0);
                    }
                    if (count == total) {
                        notifyFinished(failed.get());
                    }
                }
            };
            // Entries of types 3, 4 and 5 list the lesson's words, characters and grammar points,
            // which come as knowledge points; the others are media files.
            if (item.getType() >= 3 && item.getType() <= 5) {
                new KpResourceManager(context).downloadKpsWithDefaultTimeout(CourseConfig.getCourseInfoById(courseId).courseTypePrefix,
                        0, item.getType() - 3, item.getLang(), item.getUids(), itemListener);
                continue;
            }
            DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
            request.setLocation(item.getUrl());
            request.setDownLoadTarget(item.getName());
            request.setAllowReTryTimes(1);
            request.setFutureListener(itemListener);
            String token = DownloadHelper.startDownloadTask(request, resumeFromBreakPoint);
            synchronized (tokens) {
                tokens.add(token);
            }
        }
    }

    private void notifyStart() {
        DownloadListener l = listener;
        if (l != null) {
            l.onDownloadStart();
        }
    }

    private void notifyStep(int step, String message) {
        DownloadListener l = listener;
        if (l != null && !cancelled) {
            l.onStepProgress(step, message);
        }
    }

    private void notifyStatus(int status, String message) {
        DownloadListener l = listener;
        if (l != null && !cancelled) {
            l.onStatusChanged(status, message);
        }
    }

    private void notifyFinished(int failCount) {
        DownloadListener l = listener;
        if (l != null && !cancelled) {
            l.onFinished(failCount);
        }
    }
}
