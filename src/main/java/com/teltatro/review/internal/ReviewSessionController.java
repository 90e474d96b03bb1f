/*
 * Prepares a word or grammar review session, chosen by kpType, and builds the intent for the
 * matching review screen. prepare asks ReviewPlanner for the due ids and the extra-review flag,
 * then hands the matching ids to ResourceDownloader2 with this controller as listener. For grammar
 * only, warmUp queues each lesson sentence's missing subtitle audio under the MD5 of its URL and
 * downloads it. Each ReviewResourceListener reports back through prepareItem, which removes the
 * token and, when the map empties, reports onFinished or onError(1). stopPreparing fills WordCache
 * for word reviews and reports onStarted, after which createIntent is used.
 */
package com.teltatro.review.internal;

import app.course.SyncAccount;
import app.evvilix.DownloadTask2;
import app.preparation.PreparationController;
import app.preparation.PreparationListener;
import app.prefs.AppSettings;
import app.review.srs.ReviewPlanner;
import app.review2.LessonEntry;
import app.review2.WordEntry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.immerse.KtImmerseGrammarReviewActivity;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.review.activity.HC3TypingActivity;
import com.teltatro.review.activity.MatchingPairActivity;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.bussiness.ResourceDownloader2;
import com.teltatro.utils.bussiness.WordCache;
import com.teltatro.utils.bussiness.WordDataManager;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.HttpRequest;
import com.zalsalix.ext.Ext2Kt;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReviewSessionController implements PreparationController, DownloadTask2.DownloadListener {

    private Context context;
    private PreparationListener listener;

    /**
     * prepare replaces this list wholesale with the planner's list, and createIntent copies it
     * before putting it into the intent.
     */
    private List<String> kpIds;

    /**
     * Files still downloading, keyed by the MD5 of each URL. When a removal leaves the map empty,
     * preparation ends.
     */
    private ConcurrentHashMap<String, SyncAccount> pendingResources;

    private ReviewPlanner grammarLoader;

    private ImmerseDataCache wordRepository;
    private WordDataManager sentenceRepository;

    private String courseId;
    // 0: words, 2: grammar
    private int kpType;
    // 2: ready, 1: stopped
    private int state;
    private boolean cancelled;
    /**
     * Taken from the planner's result in prepare and forwarded to the flash card and grammar
     * review screens.
     */
    boolean extraReview;

    public ReviewSessionController(Context context, int reviewState, int kpType) {
        // Starts ready, so a round with no cancellation ends in onFinished.
        state = 2;
        cancelled = false;
        extraReview = false;

        this.context = context;

        this.kpType = kpType;
        this.kpIds = new ArrayList<>();


        this.pendingResources = new ConcurrentHashMap<>();

        courseId = ImmerseLanguageUtils.getCurrentProduct(context);
        grammarLoader = new ReviewPlanner(courseId);

        wordRepository = new ImmerseDataCache(context);
        sentenceRepository = new WordDataManager(context);
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = null;

        ArrayList<String> kps = new ArrayList<>();
        // Copied into a fresh ArrayList, which putStringArrayListExtra and
        // Bundle.putStringArrayList need, whatever list type the planner returned.
        kps.addAll(kpIds);

        switch (kpType) {
            case 0:
                // Word reviews pick a screen by the HC3 review mode setting: 0 gives matching
                // pairs, 2 gives typing, and any other value gives flash cards.
                switch (AppSettings.getInstance().getHC3ReviewMode()) {
                    case 0:
                        intent = new Intent(context, MatchingPairActivity.class);
                        // The matching and typing screens take the ids joined into one string by
                        // tryJoin. The flash card screen takes the list itself.
                        intent.putExtra("intent_kp_id", Ext2Kt.tryJoin(kps));
                        intent.putExtra("intent_review_type", 1);
                        break;
                    case 2:
                        intent = new Intent(context, HC3TypingActivity.class);
                        intent.putExtra("intent_kp_id", Ext2Kt.tryJoin(kps));
                        intent.putExtra("intent_review_type", 1);
                        break;
                    default:
                        intent = new Intent(context, com.teltatro.review.kotlin.activities.FlashCardActivity.class);
                        intent.putStringArrayListExtra("intent_kp_id", kps);
                        intent.putExtra("intent_review_type", 3);
                        intent.putExtra("ITNENT_IS_EXTRA_REVIEW", extraReview);
                        intent.putExtra("intent_kp_type", kpType);
                        intent.putExtra("INTENT_DAILY_QUEST_SOURCE", "daily_quest_word_review");
                        // Returns early because the daily quest source is already set. The shared
                        // put below covers only the matching and typing cases.
                        return intent;
                }
                intent.putExtra("INTENT_DAILY_QUEST_SOURCE", "daily_quest_word_review");
                break;
            case 2:
                // The grammar question bank is built from the ids here and passed serialized in a
                // bundle, together with the id list.
                Lesson2 lesson = ImmerseLessonLoader.buildQuestionBank(courseId, kps);
                Bundle bundle = new Bundle();
                bundle.putSerializable("review_lesson_model", lesson);
                bundle.putStringArrayList("review_kps", kps);

                intent = new Intent(context, KtImmerseGrammarReviewActivity.class);
                intent.putExtra("review_type", 8);
                intent.putExtra("review_bundel", bundle);
                intent.putExtra("ITNENT_IS_EXTRA_REVIEW", extraReview);
                break;
            // Any other kpType returns a null intent.
            default:
                break;
        }
        return intent;
    }

    @Override
    public void preloadCache(ConcurrentHashMap<String, SyncAccount> pool) {
        if (CollectionUtils.isNotEmptyMap(pool)) {
            for (Map.Entry<String, SyncAccount> entry : pool.entrySet()) {
                SyncAccount resource = entry.getValue();
                // Only types 0, 1 and 2 are downloaded. An entry of any other type is skipped and
                // no listener ever removes it from the map.
                switch (resource.getType()) {
                    case 0:
                    case 1:
                    case 2: {
                        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
                        request.setLocation(resource.getUrl());
                        request.setDownLoadTarget(resource.getName());
                        request.setFutureListener(new ReviewResourceListener(resource));
                        request.setAllowReTryTimes(1);
                        DownloadHelper.startDownload(request);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void prepare(Context context) {
        // The planner returns the extra-review flag first and the ids second, and createIntent
        // uses both.
        Pair<Boolean, List<String>> result = grammarLoader.loadReviewQueue(kpType);
        this.kpIds = result.second;
        this.extraReview = result.first;

        // No due ids reports onError(6).
        if (!CollectionUtils.isNotEmptyCollection(kpIds)) {
            if (null != this.listener) {
                this.listener.onError(6);
            }
        } else {
            // Narrows the ids to those queryKpids returns for this course and type. If that result
            // is empty, onCancelled is reported and nothing is downloaded.
            List<String> chars = sentenceRepository.queryKpids(courseId, kpType, kpIds);
            if (!CollectionUtils.isNotEmptyCollection(chars)) {
                if (null != this.listener) {
                    if (null != this.listener) {
                        this.listener.onCancelled();
                    }
                }
            } else {
                if (kpType == 0) {
                    // Word ids go in the downloader's first list slot and grammar ids in the
                    // second, and this controller receives its callbacks.
                    ResourceDownloader2 downloader = new ResourceDownloader2(courseId, chars,
                            null, -1, this);
                    downloader.start();
                } else if (kpType == 2) {
                    ResourceDownloader2 downloader = new ResourceDownloader2(courseId, null,
                            chars, -1, this);
                    downloader.start();
                } else {
                    // Any kpType other than 0 or 2 reports onError(6).
                    if (null != this.listener) {
                        this.listener.onError(6);
                    }
                }
            }
        }
    }

    @Override
    public void startPreparing() {
        synchronized (LOCK) {
            // Stops everything and empties the map, so onError(1) is reported at once. Later
            // cancel callbacks find their token gone and report nothing.
            state = 1;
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
        // Only word reviews fill WordCache. The cache is cleared first so words from an earlier
        // session do not remain, and entries that convert to null are dropped.
        if (kpType == 0) {
            List<WordEntry> words = wordRepository.findKpWords(courseId, kpIds);
            ArrayList<Word> types = new ArrayList<>();
            for (WordEntry word : words) {
                Word item = DataConverter.toWordBean(word);
                if (item != null) {
                    types.add(item);
                }
            }
            WordCache.clear();
            WordCache.getInstance().setWords(types);
        }
        if (null != this.listener) {
            this.listener.onStarted();
        }
    }

    // t: 0 completed, 1 failed, 2 cancelled
    @Override
    public void prepareItem(String token, int t) {


        // An empty token is ignored without any report.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        synchronized (LOCK) {
            // A failure is acted on before any map check, so it cancels the round even for a token
            // already removed. The listener gets onError(1) from startPreparing, then onError(4),
            // and the reentrant static LOCK keeps the nested block from deadlocking.
            if (t == 1) {
                startPreparing();
                if (null != this.listener) {
                    this.listener.onError(4);
                }
            } else {
                if (!cancelled) {
                    state = 2;
                } else {
                    state = 1;
                }
                // A non-null return means this call took the entry out, so only the callback that
                // removes the last token reports, and repeated or late callbacks do nothing. For
                // example, with two tokens that both complete, the second call finds size 0 and
                // reports onFinished.
                if (pendingResources.remove(token) != null && pendingResources.size() == 0) {
                    if (null != this.listener) {
                        if (state == 2) {
                            this.listener.onFinished();
                        } else if (state == 1) {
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
     * These callbacks serve the ResourceDownloader2 started in prepare, not the files started by
     * preloadCache. Completion reports onCancelled, and cancel or error reports onError(4).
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
        // Each round starts with an empty map and a cleared flag, so a stop in an earlier round
        // does not turn this round into onError(1).
        pendingResources.clear();
        cancelled = false;
        // Only grammar reviews have files to fetch here. For words the map stays empty and
        // onFinished is reported at once.
        if (kpType == 2) {
            // Reads kpIds as prepare set them, so prepare must run first.
            List<LessonEntry> lessons = wordRepository.findKpGrammars(courseId, kpIds);
            for (LessonEntry lesson : lessons) {
                List<Sentence2> sentences = lesson.getDSentences(this.context);
                if (CollectionUtils.isNotEmptyCollection(sentences)) {
                    for (int i = 0; i < sentences.size(); i++) {
                        Sentence2 one = sentences.get(i);
                        String url = ImmerseResourcePaths.getSubtitlePath(one.AudioFileName);
                        // Each sentence's audio goes into its parent lesson's resource folder,
                        // which is created first so the download has a target directory.
                        String folder = ImmerseUtils.getLessonResourceDir(one.ParentLesson.Id);

                        FileUtils2.ensureDirectory(folder);
                        String fileName = folder + FileUtils2.getFileNameFromUrl(url);

                        SyncAccount resource = new SyncAccount();
                        resource.setType(1);
                        resource.setUrl(url);
                        resource.setName(fileName);
                        // With the URL's MD5 as the token, two sentences with the same audio URL
                        // share one entry and one download.
                        resource.setToken(CryptoFileUtils.md5(resource.getUrl()));
                        if (!ResourceUrlUtils.isExistingFile(resource)) {
                            pendingResources.put(resource.getToken(), resource);
                        }
                    }
                }
            }
        }
        if (!CollectionUtils.isNotEmptyMap(pendingResources)) {
            if (null != this.listener) {
                this.listener.onFinished();
            }
            return;
        }
        // If files are missing and there is no network, onError(5) is reported and the map stays
        // filled.
        if (HttpRequest.isNetworkAvailable(this.context)) {
            preloadCache(pendingResources);
        } else {
            if (null != this.listener) {
                this.listener.onError(5);
            }
        }
    }

    @Override
    public void setPreparationListener(PreparationListener listener) {
        // Null is accepted, and then every report is skipped by the null checks.
        this.listener = listener;
    }

    /**
     * Holds one resource so each download callback can pass its token to prepareItem: cancel as 2,
     * complete as 0, error as 1.
     */
    private class ReviewResourceListener implements DownloadTask2.DownloadListener {
        private SyncAccount resource;

        public ReviewResourceListener(SyncAccount resource) {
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
     * Static, so one lock is shared by every controller instance.
     */
    private static final Object LOCK = new Object();
}
