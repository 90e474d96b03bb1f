/*
 * Prepares a flash-card writing review by picking the due knowledge points, making sure their data
 * and their audio and image files are on disk, filling the character cache, and building the
 * launch intent. prepare fetches the queue and downloads missing point data, with the presenter
 * itself as the download listener. warmUp then turns each character's pronunciation and
 * interpretation images into entries keyed by the MD5 of their URL and starts the missing ones.
 * Each FlashCardResourceListener feeds prepareItem, which removes the entry and, once the map is
 * empty, reports onFinished or onError(1). stopPreparing fills CharacterCache and reports
 * onStarted, and createIntent relies on prepare having filled kpIds.
 */
package com.teltatro.review.internal;

import app.course.CourseTypeConfig;
import app.course.SyncAccount;
import app.evvilix.DownloadTask2;
import app.preparation.PreparationController;
import app.preparation.PreparationListener;
import app.review2.CharacterEntry;
import app.review.srs.ReviewKpPicker;
import cynevio.LessonProgressStore;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.CharacterBean;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.review.activity.FlashCardWritingActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.CharacterCache;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.HttpRequest;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReviewFlashCardPresenter implements PreparationController, DownloadTask2.DownloadListener {

    private Context context;
    private PreparationListener listener;

    /**
     * Due knowledge point ids. This is always the ArrayList made in the constructor, and prepare
     * refills it in place, which is what lets createIntent cast it to ArrayList.
     */
    private List<String> kpIds;
    private String language;
    /**
     * Ids from kpIds whose data still has to be downloaded, as collectKpIds returns them in
     * prepare.
     */
    private List<String> pendingKpIds;

    /**
     * Files still downloading, keyed by the MD5 of each resource URL. It is guarded by LOCK in
     * prepareItem and startPreparing, and an empty map marks the end of preparation.
     */
    private ConcurrentHashMap<String, SyncAccount> pendingResources;

    private LessonProgressStore wordStore;
    private ReviewKpPicker resourceLoader;
    private KpResourceManager courseDataHelper;

    private int reviewState;
    private String courseId;
    /**
     * Size of the pool last passed to preloadCache, recorded even when that pool is empty.
     */
    private int totalCount;
    private final CourseTypeConfig courseBundle;

    // 2: ready, 1: stopped
    private int downloadState;
    /**
     * Set by startPreparing and cleared by warmUp. prepareItem reads it to decide whether an
     * emptied map means finished or stopped.
     */
    private boolean cancelled;

    public ReviewFlashCardPresenter(Context context, int reviewState) {

        pendingKpIds = new ArrayList<>();
        kpIds = new ArrayList<>();
        // Starts in the ready state, so a round with no cancellation ends in onFinished.
        downloadState = 2;
        pendingResources = new ConcurrentHashMap<>();

        cancelled = false;
        this.context = context;

        this.reviewState = reviewState;
        this.language = LanguageSettings.getAppCurrentLanguage();
        this.courseDataHelper = new KpResourceManager(context);
        this.courseId = CourseUtils.getCurrentCourseId();
        // A config must exist for the current course id, because its dataSource is read on the
        // next line and its courseTypePrefix is passed to every loader call.
        this.courseBundle = CourseConfig.getCourseInfoById(courseId);
        wordStore  = courseBundle.dataSource;
        this.resourceLoader = new ReviewKpPicker(context, courseId);
    }

    /**
     * Converts each entry to a CharacterBean and replaces the contents of the shared
     * CharacterCache. An empty list empties the cache.
     */
    private void saveReviewChars(List<CharacterEntry> needReviewCharList) {
        ArrayList<CharacterBean> chars = new ArrayList<>();
        for (CharacterEntry v : needReviewCharList) {
            chars.add(DataConverter.toCharacterBean(v));
        }
        CharacterCache.getInstance().setChars(chars);
    }

    @Override
    public Intent createIntent(Context context) {
        // Loads the queued characters by id before the intent is built. If kpIds is empty, the
        // intent carries an empty list.
        KtReviewUtils.INSTANCE.loadCharacters(kpIds);
        Intent intent = new Intent(context, FlashCardWritingActivity.class);
        intent.putStringArrayListExtra("intent_kp_id", (ArrayList<String>) kpIds);
        intent.putExtra("intent_review_type", 4);
        intent.putExtra("is_practise", true);
        return intent;
    }

    @Override
    public void preloadCache(ConcurrentHashMap<String, SyncAccount> pool) {
        totalCount = pool.size();
        if (CollectionUtils.isNotEmptyMap(pool)) {
            for (Map.Entry<String, SyncAccount> entry : pool.entrySet()) {
                SyncAccount resource = entry.getValue();
                DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
                request.setLocation(resource.getUrl());
                request.setDownLoadTarget(resource.getName());
                // Each download gets its own listener holding its resource, so completion, failure
                // and cancel each reach prepareItem with that resource's token.
                request.setFutureListener(new FlashCardResourceListener(resource));
                request.setAllowReTryTimes(1);
                DownloadHelper.startDownload(request);
            }
        }
    }

    @Override
    public void prepare(Context context) {
        kpIds.clear();
        // Requests queue type 1, and the same 1 is passed to collectKpIds and the downloader
        // below.
        kpIds.addAll(KtReviewUtils.INSTANCE.getReviewQueueByType(courseId, 1));

        // An empty queue reports onError(6). The return sits inside the listener check, so with no
        // listener set the method carries on with the empty list.
        if (!CollectionUtils.isNotEmptyCollection(kpIds)) {
            if (null != this.listener) {
                this.listener.onError(6);
                return;
            }
        }
        pendingKpIds = courseDataHelper.collectKpIds(courseBundle.courseTypePrefix,
                1, language, kpIds);
        if (CollectionUtils.isNotEmptyCollection(pendingKpIds)) {
            if (HttpRequest.isNetworkAvailable(this.context)) {
                // The presenter itself is the listener here, so its own future* methods report the
                // outcome: completion gives onCancelled, and error or cancel gives onError(4).
                courseDataHelper.downloadKpsWithDefaultTimeout(courseBundle.courseTypePrefix,
                        0,
                        1,
                        language, pendingKpIds, this);
                return;
            } else {
                if (null != this.listener) {
                    this.listener.onError(5);
                    return;
                }
            }
        } else {
            // All point data is already local, so onCancelled is reported at once, the same
            // callback a finished data download gives.
            if (null != this.listener) {
                this.listener.onCancelled();
            }
        }
    }

    @Override
    public void startPreparing() {
        // Marks the state stopped, cancels all downloads and empties the map, so onError(1) is
        // reported at once. cancelled is never reset here. Downloads that report a cancel later go
        // through prepareItem, find their token gone and report nothing.
        synchronized (LOCK) {
            downloadState = 1;
            DownloadHelper.cancelAllDownloads();
            cancelled = true;
            pendingResources.clear();
            if (pendingResources.size() == 0) {
                if (null != this.listener) {
                    this.listener.onError(1);
                }
            }
        }
    }

    @Override
    public void stopPreparing() {
        // Loads characters for kpIds from local data, so prepare must run first. onStarted is
        // reported even when the list is empty.
        List<CharacterEntry> needReviewCharList = courseDataHelper.loadWordDetails(
                courseBundle.courseTypePrefix, language, kpIds);

        saveReviewChars(needReviewCharList);
        if (null != this.listener) {
            this.listener.onStarted();
        }
    }

    // state: 0 completed, 1 failed, 2 cancelled
    @Override
    public void prepareItem(String token, int state) {
        // An empty token reports onError(4) without touching the map or taking the lock.
        if (TextUtils.isEmpty(token)) {
            if (null != this.listener) {
                this.listener.onError(4);
            }
            return;
        }

        // LOCK is static, so this section is serialized across every presenter instance, not only
        // this one.
        synchronized (LOCK) {
            // A token that was already removed, or cleared by startPreparing, is ignored, so a
            // late cancel callback cannot report a second result.
            if (!pendingResources.containsKey(token)) {
                return;
            }
            // A failed download cancels everything through startPreparing, which empties the map
            // and reports onError(1), and then onError(4) follows. Java monitors are reentrant, so
            // the nested synchronized block does not deadlock.
            if (state == 1) {
                startPreparing();
                if (null != this.listener) {
                    this.listener.onError(4);
                }
            } else {
                // Completed and cancelled downloads both count as done. The outcome depends only
                // on whether startPreparing ran since the last warmUp.
                if (!cancelled) {
                    downloadState = 2;
                } else {
                    downloadState = 1;
                }

                pendingResources.remove(token);
                // For example, with three tokens pending, the first two removals report nothing
                // and the third reports onFinished, or onError(1) if cancelled is set.
                if (pendingResources.size() == 0) {
                    if (null != this.listener) {
                        if (downloadState == 2) {
                            this.listener.onFinished();
                        } else if (downloadState == 1) {
                            this.listener.onError(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void futureStart() {

    }

    @Override
    public void futureInPorgress(long loaded, long total) {

    }

    /**
     * These future* callbacks serve the point data download started in prepare. The files started
     * by preloadCache report through FlashCardResourceListener instead.
     */
    @Override
    public void futureCancel() {
        if (null != this.listener) {
            this.listener.onError(4);
        }
    }

    @Override
    public void futureComplete(String location) {
        if (null != this.listener) {
            this.listener.onCancelled();
        }
    }

    @Override
    public void futureError(int resultCode, String message) {
        if (null != this.listener) {
            this.listener.onError(4);
        }
    }

    @Override
    public void warmUp(Context context) {
        // Rebuilt from kpIds on each call. If no characters load, onError(6) is reported and the
        // map is left as it was.
        List<CharacterEntry> needReviewCharList = courseDataHelper.loadWordDetails(
                courseBundle.courseTypePrefix, language, kpIds);
        if (CollectionUtils.isNotEmptyCollection(needReviewCharList)) {
            // Clearing the map and the flag starts a fresh round, so an earlier stop does not turn
            // this round's completion into onError(1).
            pendingResources.clear();
            cancelled = false;
            for (CharacterEntry v : needReviewCharList) {
                // The audio name and URL both come from the pronunciation, so characters that
                // share a pronunciation get one token and one download.
                String pron = WordTextUtils.getPronAudioName(v.Pron);
                String url = WordTextUtils.getWordAudioUrl(pron);
                String fileName = WordTextUtils.getWordMediaPath(pron);

                SyncAccount resource = new SyncAccount();
                resource.setType(1);
                resource.setName(fileName);
                resource.setUrl(url);
                // The token is the MD5 of the URL, so a second resource with the same URL
                // overwrites the first instead of adding an entry.
                resource.setToken(CryptoFileUtils.md5(resource.getUrl()));
                // Files already on disk are not queued. If every file exists, the map stays empty
                // and onFinished is reported straight away.
                if (!ResourceUrlUtils.isExistingFile(resource)) {
                    pendingResources.put(resource.getToken(), resource);
                }
                // The simplified and traditional interpretation images are each queued only when
                // present, with type 0 against the audio's type 1.
                if (v.getCharacterInterpretation() != null) {
                    SyncAccount imageResource = new SyncAccount();
                    imageResource.setType(0);
                    imageResource.setName(v.getCharacterInterpretation().getPath());
                    imageResource.setUrl(v.getCharacterInterpretation().getUrl());
                    imageResource.setToken(CryptoFileUtils.md5(imageResource.getUrl()));
                    if (!ResourceUrlUtils.isExistingFile(imageResource)) {
                        pendingResources.put(imageResource.getToken(), imageResource);
                    }
                }
                if (v.getCharacterInterpretationTrad() != null) {
                    SyncAccount imageResource = new SyncAccount();
                    imageResource.setType(0);
                    imageResource.setName(v.getCharacterInterpretationTrad().getPath());
                    imageResource.setUrl(v.getCharacterInterpretationTrad().getUrl());
                    imageResource.setToken(CryptoFileUtils.md5(imageResource.getUrl()));
                    if (!ResourceUrlUtils.isExistingFile(imageResource)) {
                        pendingResources.put(imageResource.getToken(), imageResource);
                    }
                }
            }
            if (CollectionUtils.isNotEmptyMap(pendingResources)) {

                if (HttpRequest.isNetworkAvailable(this.context)) {
                    // Starts every missing file, and prepareItem counts each one off as it ends.
                    preloadCache(pendingResources);
                } else {
                    if (null != this.listener) {
                        this.listener.onError(5);
                    }
                }
            } else {
                if (null != this.listener) {
                    this.listener.onFinished();
                }
            }
        } else {
            if (null != this.listener) {
                this.listener.onError(6);
            }
        }
    }

    @Override
    public void setPreparationListener(PreparationListener listener) {
        // A null argument is ignored, so once a listener is set it can be replaced but never
        // cleared.
        if (null != listener) {
            this.listener = listener;
        }
    }

    /**
     * Binds one resource to its download so each callback can pass its token to prepareItem:
     * cancel as 2, complete as 0, error as 1.
     */
    private class FlashCardResourceListener implements DownloadTask2.DownloadListener {

        private SyncAccount resource;

        public FlashCardResourceListener(SyncAccount resource) {
            this.resource = resource;
        }

        @Override
        public void futureStart() {

        }

        @Override
        public void futureInPorgress(long loaded, long total) {

        }

        @Override
        public void futureCancel() {
            prepareItem(resource.getToken(), 2);
        }

        @Override
        public void futureComplete(String location) {
            prepareItem(resource.getToken(), 0);
        }

        @Override
        public void futureError(int resultCode, String message) {
            prepareItem(resource.getToken(), 1);
        }
    }

    /**
     * Static, so every presenter instance shares this single lock.
     */
    private static final Object LOCK = new Object();
}
