/*
 * Prepares a lesson review for one topic and reports the outcome to a PreparationListener through
 * numeric error codes (1, 4, 5, 6). prepare picks knowledge-point ids from the topic's lessons.
 * warmUp sends them in a ReviewQuestionsTask, whose listener decrypts the reply and hands it to
 * parseResources. parseResources turns the reply into SyncAccount entries keyed by a hash of their
 * URL, and preloadCache starts one download per entry. Each ResourceFutureListener callback goes
 * into prepareItem, which removes that entry's token and reports once the map is empty. The
 * pending map, the state field and the cancelled flag are shared by these callbacks under a static
 * lock.
 */
package com.teltatro.review.internal;

import app.course.CourseTypeConfig;
import app.course.SyncAccount;
import app.evvilix.DownloadTask2;
import app.evvilix.EvviLixManager;
import app.preparation.PreparationController;
import app.preparation.PreparationListener;
import app.review.srs.ReviewKpPicker;
import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.exception.DecodeException;
import com.teltatro.review.activity.LessonReviewActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.bussiness.GrammarAudioCollector;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.ReviewQuestionsTask;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Prepares a topic review in stages: prepare picks the knowledge points, warmUp requests
 * the review questions, and the decrypted reply is parsed into resources that are downloaded one
 * by one. Preparation ends when the last pending token is removed.
 */
public class ReviewPreparationController implements PreparationController {

    /**
     * Set by prepare to the topic fetched from lessonRepository; warmUp reads its type-0 lesson
     * ids from it.
     */
    private Topic topic;
    private Context context;
    // 2 = finished, 1 = cancelled
    private int state = 2;
    /**
     * Only replaced by a non-null value in setPreparationListener; every report checks it for null
     * first, so results are dropped while no listener is set.
     */
    private PreparationListener listener;
    /**
     * This lock is static, so prepareItem and startPreparing are serialized across all instances,
     * not just this one.
     */
    private static final Object lock = new Object();

    private String topicId;
    private int reviewState;
    private int reviewType;
    /**
     * Filled by prepare, then used by warmUp's request and by createIntent's bundle; the same list
     * instance is cleared and refilled, never replaced.
     */
    private ArrayList<String> reviewKps;
    /**
     * Set true by startPreparing and reset nowhere here; prepareItem reads it to choose state 1
     * instead of 2.
     */
    public boolean cancelled = false;
    private int resourceCount;
    private KpResourceManager resourceLoader;
    /**
     * Maps each resource token (an MD5 of its URL) to a resource still being loaded; preparation
     * counts as complete when the last token is removed.
     */
    private ConcurrentHashMap<String, SyncAccount> pendingResources;
    private String language;
    private String courseId;
    private ReviewKpPicker reviewHelper;
    /**
     * Taken from the course config's dataSource; prepare uses it to count items and fetch the
     * topic.
     */
    private LessonProgressStore lessonRepository;
    /**
     * Created reflectively in the constructor; stays null if that fails.
     */
    private KnowledgePointFilter reviewGenerator;
    private final CourseTypeConfig courseConfig;

    /**
     * Language and course id are read once here, so this instance keeps them even if the app's
     * current values change later. The class named by courseConfig.dataClassName must be a
     * KnowledgePointFilter with a public (Context) constructor; any exception from loading or
     * creating it is only printed.
     */
    public ReviewPreparationController(Context context, int reviewState, String topicId, int reivewType) {
        this.context = context;
        this.topicId = topicId;
        this.reviewState = reviewState;
        this.reviewType = reivewType;
        this.reviewKps = new ArrayList<>();
        this.resourceLoader = new KpResourceManager(this.context);
        this.pendingResources = new ConcurrentHashMap<>();
        this.language = LanguageSettings.getAppCurrentLanguage();
        this.courseId = CourseUtils.getCurrentCourseId();
        this.reviewHelper = new ReviewKpPicker(this.context, this.courseId);
        this.courseConfig = CourseConfig.getCourseInfoById(this.courseId);
        // courseConfig is dereferenced directly, so getCourseInfoById must return a config for the
        // current course id.
        this.lessonRepository = courseConfig.dataSource;
        try {
            Class<?> generatorClass = Class.forName(courseConfig.dataClassName);
            Constructor<?> constructor = generatorClass.getConstructor(Context.class);
            this.reviewGenerator = (KnowledgePointFilter) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports each finished item: 0 = complete, 1 = error, 2 = cancelled
    private class ResourceFutureListener implements DownloadTask2.DownloadListener {

        /**
         * The resource whose token is reported back; preloadCache creates one listener per
         * resource.
         */
        private SyncAccount resource;

        public ResourceFutureListener(SyncAccount resource) {
            this.resource = resource;
        }

        /**
         * Progress is ignored; only the terminal events reach prepareItem.
         */
        @Override
        public void futureInPorgress(long progress, long total) {

        }

        @Override
        public void futureComplete(String result) {
            ReviewPreparationController.this.prepareItem(resource.getToken(), 0);
        }

        @Override
        public void futureError(int code, String msg) {
            ReviewPreparationController.this.prepareItem(resource.getToken(), 1);
        }

        @Override
        public void futureCancel() {
            // A cancelled item is passed as state 2, which prepareItem handles like a completion,
            // not like an error.
            ReviewPreparationController.this.prepareItem(resource.getToken(), 2);
        }

        @Override
        public void futureStart() {

        }
    }

    /**
     * Handles the reply of the ReviewQuestionsTask started in warmUp. Success needs code "0" and
     * non-empty data; any other reply is error 4, and a missing network is error 5.
     */
    private BaseRequestTask.TaskListener taskListener = new BaseRequestTask.TaskListener() {
        @Override
        public void onTaskStart() {

        }

        @Override
        public void onNetworkNotAvailable() {
            if (ReviewPreparationController.this.listener != null) {
                ReviewPreparationController.this.listener.onError(5);
            }
        }

        @Override
        public void onGetResult(BaseRequestTask.ApiResult result) {
            if (result != null && result.code.equals("0")) {
                if (!TextUtils.isEmpty(result.data)) {

                    String json = null;
                    try {
                        // A DecodeException is logged with the topic id and becomes error 4, and
                        // nothing is parsed.
                        json = CryptoFileUtils.decryptTextWithKey(result.data, 3, ReviewPreparationController.this.context);
                    } catch (DecodeException ex) {
                        ErrorLogUtils.logError("DecodeError", "888",
                                new Pair<>("code", String.valueOf(ex.getCode())),
                                new Pair<>("pos", "LessonReviewPreparationController.startDownloadProcedure"),
                                new Pair<>("topicID", ReviewPreparationController.this.topicId));
                        if (ReviewPreparationController.this.listener != null) {
                            ReviewPreparationController.this.listener.onError(4);
                        }
                        return;
                    }

                    // Reached only after a successful decrypt, so parseResources always receives
                    // decrypted text.
                    ReviewPreparationController.this.parseResources(json);
                } else {
                    if (ReviewPreparationController.this.listener != null) {
                        ReviewPreparationController.this.listener.onError(4);
                    }
                }
            } else {
                if (ReviewPreparationController.this.listener != null) {
                    ReviewPreparationController.this.listener.onError(4);
                    return;
                }
            }
        }

        // An invalid token is ignored and nothing is reported to the listener.
        @Override
        public void onTokenInvalid() {

        }
    };


    /**
     * A null parse result means the reply could not be turned into resources (error 4); an empty
     * list means nothing needs loading, so preparation finishes at once.
     */
    private void parseResources(String txt) {
        ArrayList<SyncAccount> resources = EvviLixManager.parseWordLesson(txt, this.courseId, this.context);
        if (resources == null) {
            if (listener != null) {
                listener.onError(4);
            }
            return;
        }

        if (resources.size() == 0) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }

        for (SyncAccount resource : resources) {
            switch (resource.getType()) {
                case -1:
                case 0:
                case 1:
                case 2:
                    // Types -1 to 5 get the MD5 of their URL as token, so resources sharing a URL
                    // share one map entry: three resources where two have the same URL leave two
                    // pending tokens. Other types keep the token the parser set.
                    resource.setToken(CryptoFileUtils.md5(resource.getUrl()));
                    break;
                case 3:
                case 4:
                case 5:
                    resource.setToken(CryptoFileUtils.md5(resource.getUrl()));
                    break;
                default:
                    break;
            }
            // Every resource is registered before any download starts, so an early completion
            // can't empty the map while entries are still being added.
            pendingResources.put(resource.getToken(), resource);
        }

        // Downloads start only when the network is available; otherwise error 5 is reported and
        // the entries stay pending.
        if (HttpRequest.isNetworkAvailable(this.context)) {
            this.preloadCache(pendingResources);
        } else {
            if (this.listener != null) {
                this.listener.onError(5);
            }
        }


    }


    @Override
    public void preloadCache(ConcurrentHashMap<String, SyncAccount> resources) {

        // Counts entries after they were merged by token.
        resourceCount = resources.size();

        if (CollectionUtils.isNotEmptyMap(resources)) {
            // Each entry gets its own ResourceFutureListener; a type outside -1 to 5 starts
            // nothing, so its token is never removed and prepareItem can't report completion.
            Iterator iter = resources.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                SyncAccount cur = (SyncAccount) entry.getValue();
                switch (cur.getType()) {
                    // plain files are downloaded by url
                    case -1:
                    case 0:
                    case 1:
                    case 2:
                        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
                        request.setLocation(cur.getUrl());
                        request.setDownLoadTarget(cur.getName());
                        request.setFutureListener(new ResourceFutureListener(cur));
                        request.setAllowReTryTimes(1);
                        DownloadHelper.startDownload(request);

                        break;
                    // the remaining types are loaded by uid lists
                    case 3:
                        // Types 3, 4 and 5 load the resource's uid list in its language and differ
                        // only in the third argument (0, 1, 2).
                        resourceLoader.downloadKpsWithDefaultTimeout(this.courseConfig.courseTypePrefix, 0, 0,
                                cur.getLang(), cur.getUids(), new ResourceFutureListener(cur));
                        break;
                    case 4:
                        resourceLoader.downloadKpsWithDefaultTimeout(this.courseConfig.courseTypePrefix, 0, 1,
                                cur.getLang(), cur.getUids(), new ResourceFutureListener(cur));
                        break;
                    case 5:
                        resourceLoader.downloadKpsWithDefaultTimeout(this.courseConfig.courseTypePrefix, 0, 2,
                                cur.getLang(), cur.getUids(), new ResourceFutureListener(cur));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public Intent createIntent(Context context) {
        // The extras carry the review state, the topic id and the picked kp ids in a bundle under
        // "review_bundel"; review_type is always 1 here.
        Intent intent = new Intent(context, LessonReviewActivity.class);
        intent.putExtra("review_type", 1);
        intent.putExtra("review_state", this.reviewState);
        intent.putExtra("intent_t_id", topicId);
        Bundle b = new Bundle();
        b.putStringArrayList("review_kps", this.reviewKps);
        intent.putExtra("review_bundel", b);
        return intent;
    }

    /**
     * Needs the network (error 5). Each early return here happens only when a listener is set;
     * without one, execution goes on.
     */
    @Override
    public void prepare(Context context) {

        if (!HttpRequest.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onError(5);
                return;
            }
        }

        ReviewKpPicker reviewHelper = new ReviewKpPicker(this.context, this.courseId);
        // The count returned for topicId is the position passed to getLessonAt.
        int topicCount = this.lessonRepository.countItems(this.context, courseId, this.topicId);
        Topic topic = this.lessonRepository.getLessonAt(this.context, courseId, topicCount);

        if (topic == null) {
            if (listener != null) {
                listener.onError(6);
                return;
            }
        }

        this.topic = topic;
        List<String> reviewKps = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(topic.lessons)) {
            for (Lesson curLesson : topic.lessons) {
                // Only lessons of type 0 with lessonState 2 are candidates; for example, lessons
                // (type 0, state 2), (type 0, state 1) and (type 1, state 2) yield one id.
                if (curLesson.type == 0 && curLesson.lessonState == 2) {
                    reviewKps.add(curLesson.id);
                }
            }
        }

        this.reviewKps.clear();
        // Candidates are filtered by excludeTags for the current language and course, then
        // narrowed by pickReviewKps; clearing first keeps repeated calls from piling up ids.
        this.reviewKps.addAll(
                reviewHelper.pickReviewKps(reviewGenerator.excludeTags(reviewKps, this.language, this.courseId))
        );

        if (!CollectionUtils.isNotEmptyCollection(this.reviewKps)) {
            if (listener != null) {
                listener.onError(6);
                return;
            }
        }
        // A non-empty selection is signalled through onCancelled.
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public void startPreparing() {
        // Cancels all downloads, marks the instance cancelled and empties the pending map. Because
        // the map was just cleared, the size check always holds, so each call reports error 1 when
        // a listener is set.
        synchronized (lock) {
            state = 1;
            DownloadHelper.cancelAllDownloads();
            cancelled = true;
            this.pendingResources.clear();
            if (pendingResources.size() == 0) {
                if (listener != null) {
                    listener.onError(1);
                }
            }
        }
    }

    @Override
    public void stopPreparing() {

        // Only forwards onStarted to the listener; nothing is stopped here.
        if (listener != null) {
            listener.onStarted();
        }

    }

    @Override
    public void warmUp(Context context) {

        // This uses reviewKps and topic set by prepare, so prepare must run first.
        // An empty selection gives an empty joined string, which is reported as error 6.
        final String topicIds = GrammarAudioCollector.joinWithComma(this.reviewKps);
        // The topic's type-0 lesson ids go with the request as a second comma-joined list; topic
        // is dereferenced directly here.
        final String kpType = GrammarAudioCollector.joinWithComma(TopicUtils.getLessonIdsByType(Arrays.asList(this.topic), 0));

        if (TextUtils.isEmpty(topicIds)) {
            if (listener != null) {
                listener.onError(6);
            }
        } else {
            BaseRequestTask task;
            if (HttpRequest.isNetworkAvailable(this.context)) {
                task = new ReviewQuestionsTask(this.context);
                task.setTaskListener(this.taskListener);
                // The reply arrives in taskListener.onGetResult, which goes on to decrypt it and
                // call parseResources.
                task.startTask(topicIds, this.courseId, kpType);
            } else {
                if (listener != null) {
                    listener.onError(5);
                }
            }


        }
    }

    @Override
    public void prepareItem(String token, int state) {
        // An empty token can't match a pending entry, so it is reported as error 4.
        if (TextUtils.isEmpty(token)) {
            if (this.listener != null) {
                this.listener.onError(4);
            }
            return;
        }

        // Java monitors are reentrant, so startPreparing can take the same lock again from inside
        // this block. Any failed item cancels every download and then reports error 4 after the
        // error 1 from startPreparing.
        synchronized (lock) {
            // The parameter state shadows the field: here it is the callback code (1 = error),
            // while this.state below is the field.
            if (state == 1) {
                this.startPreparing();

                if (this.listener != null) {
                    this.listener.onError(4);
                }
            } else {
                if (!this.cancelled) {
                    // The field becomes 2 while not cancelled and 1 after startPreparing.
                    this.state = 2;
                } else {
                    this.state = 1;
                }

                // Only the removal that empties the map reports, and only if the token was still
                // pending. With tokens A and B, A completing leaves one entry and reports nothing;
                // B completing then empties the map and calls onFinished. After startPreparing has
                // cleared the map, later callbacks remove nothing and report nothing.
                if (pendingResources.remove(token) != null && pendingResources.size() == 0) {
                    if (listener != null) {
                        if (this.state == 2) {
                            listener.onFinished();
                        } else if (this.state == 1) {
                            listener.onError(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setPreparationListener(PreparationListener listener) {
        // A null argument is ignored, so any earlier listener stays in place.
        if (listener != null) {
            this.listener = listener;
        }
    }

}
