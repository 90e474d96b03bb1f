/*
 * Prepares a video review session for the current course in two listener-driven stages, then
 * builds the Intent that opens it. prepare chooses the knowledge-point ids to review: random
 * review ids for paid members, first-lesson words otherwise. When the repository has no video
 * mapping, it fetches the point map from the server first. It then loads video metadata, or for
 * trial users a decrypted trial question, and reports onCancelled or onError. warmUp downloads
 * resources for the knowledge points of completed lessons, builds questions from what prepare
 * gathered and queues video files not yet on disk; each download ends in prepareItem, which under
 * the shared LOCK calls onFinished once mTokenResourceMap is empty. createIntent packs mQuestions
 * and mNeedReadKps, so it only carries questions after warmUp has built them.
 */
package com.teltatro.review.internal;

import app.course.CourseTypeConfig;
import app.course.SyncAccount;
import app.evvilix.DownloadTask2;
import app.preparation.PreparationController;
import app.preparation.PreparationListener;
import app.review.QuestionFactory;
import app.review.ReviewQuestionBuilder;
import app.review.srs.ReviewKpPicker;
import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceShuffleQuestion;
import com.teltatro.data.bean.unproguard.questionmodels.VideoInputQuestion;
import com.teltatro.data.business.repo.KpRepository;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.review.activity.VideoReviewActivity;
import com.teltatro.utils.bussiness.CategoryCodes;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.MutipleKpDownloadTasksManager;
import com.teltatro.utils.bussiness.TopicUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.KnowledgePointMapTask;
import com.teltatro.utils.http.task.SentenceVideoTrialTask;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.ResourceUrlUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Works on the course that is current when the instance is constructed; the course id, tier and
 * lesson map are all fixed in the constructor.
 */
public class ReviewPreparer implements PreparationController {
    /**
     * Static, so every ReviewPreparer instance shares this one monitor. It serializes prepareItem
     * and startPreparing, and because Java monitors are reentrant, prepareItem can call
     * startPreparing while already holding it.
     */
    private static final Object LOCK = new Object();
    private final CourseTypeConfig mCourseTypeConfig;
    private Context mContext;
    private String mLanguage;
    /**
     * Outcome used when the pending map empties in prepareItem: 2 leads to onFinished and 1 to
     * onError(1). startPreparing sets it to 1, and so does any later completion once a run has
     * been cancelled.
     */
    private int mFinishState = 2;
    private PreparationListener mListener;
    /**
     * Chooses between the paid path (random review ids, question pairs, video metadata) and the
     * trial path (first-lesson words, one trial video question). It stays false if the membership
     * check throws.
     */
    private boolean mIsPaidMember = false;
    /**
     * Knowledge-point ids chosen by loadReviewKps. The trial path reads only the first element,
     * and createIntent passes the whole list on to the review screen.
     */
    private List<String> mNeedReadKps = new ArrayList<>();
    private List<Question2> mQuestions = new ArrayList<>();
    /**
     * Resources still to download, keyed by the MD5 of their URL, so two questions pointing at the
     * same video URL share one entry and one download. prepareItem removes entries as their
     * downloads end.
     */
    private ConcurrentHashMap<String, SyncAccount> mTokenResourceMap = new ConcurrentHashMap<>();
    private KpResourceManager mResourceManager;
    /**
     * Completed lessons of the course grouped by topic, each with its knowledge-point ids. prepare
     * refuses to start when this is empty, and warmUp flattens all of its id lists.
     */
    private LinkedHashMap<Topic, List<String>> mCompleteLessonMap = new LinkedHashMap<>();
    /**
     * Set by startPreparing and never cleared in this class, so after one cancellation every later
     * completion seen by prepareItem resolves to finish state 1.
     */
    private boolean mIsCancel = false;
    private int mVqTypeCode = -1;
    /**
     * Created by reflection in the constructor and left null if that fails; warmUp uses it to pick
     * the sentence and word ids to download.
     */
    private KnowledgePointFilter mKpFilter;
    private KpRepository mGraphRepo = new KpRepository();
    private UserRepository mEventRepo = new UserRepository();

    private ReviewKpPicker mKpPicker;
    private LessonProgressStore mLessonStore;

    private String mCurrentCourse;
    /**
     * Decrypted trial question data from SentenceVideoTrialTask. While it is empty, loadQuestions
     * reports error 6 on the trial path.
     */
    private String mTrialData;


    /**
     * Everything here runs synchronously, including reading the lesson list. No listener exists
     * yet, so a failure to create the filter can only be shown as a toast.
     */
    public ReviewPreparer(Context context, int reviewType) {
        mContext = context;
        mListener = null;
        mResourceManager = new KpResourceManager(mContext);
        mLanguage = LanguageUtils.getAppCurrentLanguage();
        try {
            // An IOException from this check leaves the user on the trial path.
            if (AuthHelper.isPaidMember(mContext.getApplicationContext())) {
                mIsPaidMember = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mCurrentCourse = CourseUtils.getCurrentCourseId();
        mKpPicker = new ReviewKpPicker(mContext, mCurrentCourse);

        mCourseTypeConfig = CourseConfig.getCourseInfoById(mCurrentCourse);
        mLessonStore = mCourseTypeConfig.dataSource;

        try {
            // The course configuration names the filter class, which needs a public constructor
            // taking a Context.
            mKpFilter = (KnowledgePointFilter) Class.forName(mCourseTypeConfig.dataClassName).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.createResToast(context, R.string.app_status_error, Toast.LENGTH_SHORT).show();
        }
        mVqTypeCode = CategoryCodes.getCode(mCourseTypeConfig.courseTypePrefix, "vq");
        // Keeps the topics that pass the state-and-type filter (arguments 0 and 1) and the
        // visibility filter, then maps them to their completed lessons. The result decides whether
        // prepare can start at all.
        mCompleteLessonMap = TopicUtils.getCompletedLessonMap(TopicUtils.filterVisibleTopics(
                TopicUtils.filterTopicsByStateAndType(mLessonStore.listItems(context, mCurrentCourse),
                        0, 1)));
    }


    /**
     * Fills mQuestions from the ids and data gathered during prepare. The paid path replaces the
     * list with built question pairs; the trial path appends at most one video question, built
     * from the first id and mTrialData. Errors are reported as 6 but do not stop the caller,
     * prepareDownloads, which checks the list afterwards.
     */
    private void loadQuestions() {
        if (mIsPaidMember) {
            try {
                mQuestions = ReviewQuestionBuilder.buildQuestionPairs(mContext, mNeedReadKps);
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onError(6);
                }

            }
        } else {
            QuestionFactory factory = new QuestionFactory(mContext);
            if (TextUtils.isEmpty(mTrialData)) {
                if (mListener != null) {
                    mListener.onError(6);
                }
                return;
            }

            try {
                // On this path the id list has at least one element, because loadReviewKps only
                // reaches fetchVideoResources with a non-empty list.
                Question2 q = factory.createVideoQuestionFromJson(mContext, mNeedReadKps.get(0), mTrialData);
                if (q != null) {
                    mQuestions.add(q);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onError(6);
                }
            }
        }
    }

    /**
     * Used when the repository has no video mapping for the course and language. A successful
     * KnowledgePointMapTask is followed by loadReviewKps; failure, no network and an invalid token
     * all end in error 6.
     */
    private void fetchReviewKps() {
        BaseRequestTask task = new KnowledgePointMapTask(mCurrentCourse, mLanguage);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                if (BaseRequestTask.isSuccess(result)) {
                    loadReviewKps();
                } else {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (mListener != null) {
                    mListener.onError(6);
                }
            }

            @Override
            public void onTokenInvalid() {
                if (mListener != null) {
                    mListener.onError(6);
                }
            }
        });
        task.startTask();
    }

    /**
     * Second stage, run after warmUp's downloads. It builds the questions, then collects the video
     * of each question with MId 107 or 44 as a type 2 resource; a question with any other MId, or
     * with no video, gets no token. Example: three video questions, where one file already exists
     * and the other two share a URL, give a map of one entry, and prepareItem reports onFinished
     * when that single download ends.
     */
    private void prepareDownloads() {
        loadQuestions();

        // Cleared before refilling, so that tokens from an earlier run cannot keep prepareItem
        // waiting for downloads that never start.
        mTokenResourceMap.clear();
        if (CollectionUtils.isNotEmptyCollection(mQuestions)) {
            for (int i = 0; i < mQuestions.size(); i++) {
                Question2 q = mQuestions.get(i);
                SyncAccount resourceInfo = new SyncAccount();
                switch (q.MId) {
                    case 107:
                        VideoInputQuestion videoInputQuestion = (VideoInputQuestion) q.Model;
                        if (videoInputQuestion.Video != null) {
                            resourceInfo.setType(2);
                            resourceInfo.setUrl(videoInputQuestion.Video.getUrl());
                            resourceInfo.setName(videoInputQuestion.Video.getPath());
                            // The MD5 of the URL becomes the map key that prepareItem later
                            // removes.
                            resourceInfo.setToken(CryptoFileUtils.md5(resourceInfo.getUrl()));
                        }
                        break;
                    case 44:
                        SentenceShuffleQuestion sentenceShuffleQuestion = (SentenceShuffleQuestion) q.Model;
                        if (sentenceShuffleQuestion.Video != null) {
                            resourceInfo.setType(2);
                            resourceInfo.setUrl(sentenceShuffleQuestion.Video.getUrl());
                            resourceInfo.setName(sentenceShuffleQuestion.Video.getPath());
                            resourceInfo.setToken(CryptoFileUtils.md5(resourceInfo.getUrl()));
                        }
                        break;
                }
                // An empty token means the question had no video, so nothing is queued for it.
                if (!TextUtils.isEmpty(resourceInfo.getToken())) {
                    if (!ResourceUrlUtils.isExistingFile(resourceInfo)) {
                        mTokenResourceMap.put(resourceInfo.getToken(), resourceInfo);
                    }
                }
            }

            // An empty map means every video is already on disk, so the stage finishes at once.
            // Otherwise downloading needs the network, and its absence is reported as error 5.
            if (CollectionUtils.isNotEmptyMap(mTokenResourceMap)) {
                if (HttpRequest.isNetworkAvailable(mContext)) {
                    preloadCache(mTokenResourceMap);
                } else {
                    if (mListener != null) {
                        mListener.onError(5);
                    }
                }
            } else {
                if (mListener != null) {
                    mListener.onFinished();
                }
            }
        } else {
            if (mListener != null) {
                mListener.onError(6);
            }
        }
    }

    /**
     * Paid users get video metadata for all chosen ids. Trial users get one encrypted trial
     * question for the first id, decrypted into mTrialData. Success on either path is reported
     * through onCancelled, and failures through onError(6).
     */
    private void fetchVideoResources() {
        if (mIsPaidMember) {
            mResourceManager.loadVideoMetaData(mCourseTypeConfig.courseTypePrefix, mLanguage, mNeedReadKps, new DownloadTask2.DownloadListener() {
                @Override
                public void futureStart() {

                }

                @Override
                public void futureComplete(String path) {
                    if (mListener != null) {
                        mListener.onCancelled();
                    }
                }

                @Override
                public void futureCancel() {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }

                @Override
                public void futureInPorgress(long cur, long total) {

                }

                @Override
                public void futureError(int code, String desc) {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }
            });
        } else {
            BaseRequestTask task = new SentenceVideoTrialTask(mLanguage, mNeedReadKps.get(0), mCourseTypeConfig.courseTypePrefix);
            task.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    if (BaseRequestTask.isSuccess(result)) {
                        try {
                            // If decryption throws, mTrialData keeps its earlier value and error 6
                            // is reported.
                            mTrialData = CryptoFileUtils.decryptTextWithKey(result.data, 3, mContext);
                            if (mListener != null) {
                                mListener.onCancelled();
                            }
                        } catch (Exception e) {
                            if (mListener != null) {
                                mListener.onError(6);
                            }
                        }
                    } else {
                        if (mListener != null) {
                            mListener.onError(6);
                        }
                    }
                }

                @Override
                public void onNetworkNotAvailable() {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }

                @Override
                public void onTokenInvalid() {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }
            });
            task.startTask();

        }
    }

    /**
     * Chooses the ids to review and decides whether video data must still be fetched. The earlier
     * list is cleared, then replaced by the one returned for the user's tier. A paid user whose
     * ids have no missing sentences skips the fetch and gets onCancelled at once; an empty choice
     * for either tier gives error 6.
     */
    private void loadReviewKps() {
        mNeedReadKps.clear();
        if (mIsPaidMember) {
            mNeedReadKps = KtReviewUtils.INSTANCE.getRandomReviewKpids(mCurrentCourse, mLanguage);
        } else {
            mNeedReadKps = KtReviewUtils.INSTANCE.getFirstLessonWord(mCurrentCourse, mLanguage);
        }
        if (CollectionUtils.isNotEmptyCollection(mNeedReadKps)) {
            if (!mIsPaidMember) {
                fetchVideoResources();
            } else {
                // Only missing sentence ids trigger a fetch, but the fetch itself still requests
                // metadata for every chosen id.
                List<String> missing = mGraphRepo.getMissingSentenceIds(mCurrentCourse, mLanguage, mNeedReadKps);
                if (CollectionUtils.isNotEmptyCollection(missing)) {
                    fetchVideoResources();
                } else {
                    if (mListener != null) {
                        mListener.onCancelled();
                    }
                }
            }


        } else {
            if (mListener != null) {
                mListener.onError(6);
            }
        }
    }

    /**
     * Builds the lesson model from mQuestions using the stored context. It packs that model, the
     * chosen ids and the membership flag into an Intent for VideoReviewActivity with review type
     * 5, and the bundle travels under the extra key review_bundel.
     */
    @Override
    public Intent createIntent(Context context) {
        Lesson2 lesson2 = Lesson2.parseQuestionsIntoLessonModel(mContext, mCurrentCourse, mQuestions);
        Bundle bundle = new Bundle();
        bundle.putSerializable("review_lesson_model", lesson2);
        bundle.putStringArrayList("review_kps", (ArrayList<String>) mNeedReadKps);
        Intent intent = new Intent(context, VideoReviewActivity.class);
        intent.putExtra("review_type", 5);
        intent.putExtra("review_bundel", bundle);
        intent.putExtra("premium_user", mIsPaidMember);
        return intent;
    }

    /**
     * Starts one download per entry and gives each its own ResourceFutureListener, so every
     * finished download returns that entry's token to prepareItem. Entries whose type falls
     * outside 0 to 5 start no download and are never removed from the map by a callback.
     */
    @Override
    public void preloadCache(ConcurrentHashMap<String, SyncAccount> resourceMap) {
        if (CollectionUtils.isNotEmptyMap(resourceMap)) {
            for (Map.Entry<String, SyncAccount> r : resourceMap.entrySet()) {
                SyncAccount res = r.getValue();
                // Types 0-2 are plain file downloads, 3-5 are fetched through the resource manager; others are skipped
                switch (res.getType()) {
                    case 5:
                        // Types 5, 4 and 3 differ only in the third argument passed here: 2, 1 and
                        // 0.
                        mResourceManager.downloadKpsWithDefaultTimeout(
                                mCourseTypeConfig.courseTypePrefix,
                                0, 2, res.getLang(), res.getUids(),
                                new ResourceFutureListener(res));
                        break;
                    case 4:
                        mResourceManager.downloadKpsWithDefaultTimeout(
                                mCourseTypeConfig.courseTypePrefix,
                                0, 1, res.getLang(), res.getUids(),
                                new ResourceFutureListener(res));
                        break;
                    case 3:
                        mResourceManager.downloadKpsWithDefaultTimeout(
                                mCourseTypeConfig.courseTypePrefix,
                                0, 0, res.getLang(), res.getUids(),
                                new ResourceFutureListener(res));
                        break;
                    case 0:
                    case 1:
                    case 2:
                        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
                        request.setLocation(res.getUrl());
                        request.setDownLoadTarget(res.getName());
                        request.setFutureListener(new ResourceFutureListener(res));
                        // A download that still fails reaches futureError, and prepareItem then
                        // cancels every other download.
                        request.setAllowReTryTimes(1);
                        DownloadHelper.startDownload(request);
                        break;
                }
            }
        }
    }

    /**
     * First stage. It requires a listener and checks that the course has completed lessons, then
     * chooses ids either from local data or after a server fetch. The result may arrive later
     * through the listener callbacks rather than when this method returns.
     */
    @Override
    public void prepare(Context context) {
        if (mListener == null) {
            throw new IllegalStateException("please set PreparationListen to keep function working");
        }

        if (!CollectionUtils.isNotEmptyMap(mCompleteLessonMap)) {
            if (mListener != null) {
                mListener.onError(6);
            }
            return;
        }

        // A stored video mapping lets the ids be chosen at once; without one, the mapping is
        // downloaded first.
        if (mGraphRepo.hasVideoMapping(mCurrentCourse, mLanguage)) {
            loadReviewKps();
        } else {
            fetchReviewKps();
        }
    }

    /**
     * Cancels the run: it marks the run cancelled, stops all downloads started through
     * DownloadHelper, forgets the pending tokens and reports onError(1). Because the map is
     * emptied here, later cancel callbacks for those tokens find nothing to remove and raise no
     * second result.
     */
    @Override
    public void startPreparing() {
        synchronized (LOCK) {
            mFinishState = 1;
            DownloadHelper.cancelAllDownloads();
            mTokenResourceMap.clear();
            mIsCancel = true;
            if (mListener != null) {
                mListener.onError(1);
            }
        }
    }

    /**
     * Only reports onStarted to the listener; it stops nothing.
     */
    @Override
    public void stopPreparing() {
        if (mListener != null) {
            mListener.onStarted();
        }
    }

    /**
     * ResourceFutureListener calls this with 0 for complete, 2 for cancel and 1 for error.
     * Example: with tokens A and B pending, A completing leaves one entry and nothing is reported,
     * then B completing empties the map and onFinished fires. If A fails instead, the map is
     * cleared and onError(1) then onError(4) follow, while B's later callback removes nothing.
     */
    @Override
    public void prepareItem(String key, int state) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (LOCK) {
            // state 1 means the download failed; completed and cancelled items are removed from the pending map
            if (state != 1) {
                if (!mIsCancel) {
                    mFinishState = 2;
                } else {
                    mFinishState = 1;
                }
                // Checking the removal result stops a repeated or late callback, for a token that
                // is already gone, from reporting the final result a second time.
                if (mTokenResourceMap.remove(key) != null && mTokenResourceMap.size() == 0) {
                    if (mListener != null) {
                        switch (mFinishState) {
                            case 2:
                                mListener.onFinished();
                                break;
                            case 1:
                                mListener.onError(1);
                                break;
                        }
                    }
                }
            } else {
                startPreparing();
                if (mListener != null) {
                    mListener.onError(4);
                }
            }
        }
    }

    /**
     * Downloads resources for the knowledge points of every completed lesson before the questions
     * are built. Ids kept by filterByTag are collected with type 2 and ids from trimKeys with type
     * 0, and both lists are downloaded together only if either is non-empty. Either way
     * prepareDownloads follows, so prepare must already have chosen the ids, and for trial users
     * fetched mTrialData.
     */
    @Override
    public void warmUp(Context context) {
        List<String> sentenceKpIds = new ArrayList<>();
        List<String> wordKpIds = new ArrayList<>();
        List<String> filteredKps = new ArrayList<>();

        for (Map.Entry<Topic, List<String>> entry : mCompleteLessonMap.entrySet()) {
            filteredKps.addAll(entry.getValue());
        }

        sentenceKpIds.addAll(mResourceManager.collectKpIds(
                mCourseTypeConfig.courseTypePrefix,
                2, mLanguage, mKpFilter.filterByTag(filteredKps, mLanguage, mCurrentCourse)));

        wordKpIds.addAll(mResourceManager.collectKpIds(
                mCourseTypeConfig.courseTypePrefix, 0, mLanguage,
                mKpFilter.trimKeys(filteredKps, mLanguage, mCurrentCourse)));

        if (CollectionUtils.isNotEmptyCollection(sentenceKpIds)

                || CollectionUtils.isNotEmptyCollection(wordKpIds)
                ) {
            MutipleKpDownloadTasksManager kpDownloadTasksManager = new MutipleKpDownloadTasksManager(
                    mCourseTypeConfig.courseTypePrefix,
                    !CollectionUtils.isNotEmptyCollection(wordKpIds) ? null : wordKpIds,
                    0,
                    null, 0,
                    !CollectionUtils.isNotEmptyCollection(sentenceKpIds) ? null : sentenceKpIds,
                    0,
                    5000, mLanguage, new DownloadTask2.DownloadListener() {
                @Override
                public void futureStart() {

                }

                @Override
                public void futureComplete(String path) {
                    // The questions are built only after this download succeeds; a cancel or an
                    // error ends the stage with error 6 instead.
                    prepareDownloads();
                }

                @Override
                public void futureCancel() {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }

                @Override
                public void futureInPorgress(long cur, long total) {

                }

                @Override
                public void futureError(int code, String desc) {
                    if (mListener != null) {
                        mListener.onError(6);
                    }
                }
            }
            );
            kpDownloadTasksManager.startDownload();
        } else {
            prepareDownloads();
        }
    }

    /**
     * A null listener is ignored, so once a listener is set it cannot be removed through this
     * method.
     */
    @Override
    public void setPreparationListener(PreparationListener listener) {
        if (listener != null) {
            this.mListener = listener;
        }
    }

    /**
     * Bound to one resource, it turns each end of that download into a prepareItem call with the
     * resource's token: 0 on completion, 2 on cancel and 1 on error. Start and progress events are
     * ignored.
     */
    private class ResourceFutureListener implements DownloadTask2.DownloadListener {
        private SyncAccount mResourceAccount;

        public ResourceFutureListener(SyncAccount resource) {
            mResourceAccount = resource;
        }

        @Override
        public void futureStart() {

        }

        @Override
        public void futureComplete(String path) {
            prepareItem(mResourceAccount.getToken(), 0);
        }

        @Override
        public void futureCancel() {
            prepareItem(mResourceAccount.getToken(), 2);
        }

        @Override
        public void futureInPorgress(long cur, long total) {

        }

        @Override
        public void futureError(int code, String desc) {
            prepareItem(mResourceAccount.getToken(), 1);
        }
    }

}
