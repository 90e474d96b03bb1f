/*
 * Loads the full content of one lesson whose brief is looked up in ImmerseDataCache at
 * construction. It either reads a local lesson file or fetches the lesson from the server, and
 * checks whether the media the lesson refers to is already on disk. fetchLesson writes the data
 * exactly as received to the lesson file and stores a download time in seconds, which isExpired
 * later compares against. getLocalImmerseLesson reads that file back through the same
 * decrypt-and-parse step. Nearly every instance method reads lessonInfo.lesson_id, and
 * buildQuestionBank is a separate static helper that builds review questions from knowledge-point
 * grammar entries.
 */
package com.teltatro.immerse.business;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Lesson2;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion2;
import com.teltatro.data.business.ImmerseDataCache;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.exception.DecodeException;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.immerse.utils.ImmerseUtils;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.ImmerseLessonDataTask;

import app.lesson.model.DialogLine;
import app.lesson.model.Lesson;
import app.lesson.model.LessonBrief;
import app.lesson.model.Video;
import com.teltatro.immerse.callback.LessonLoadCallback;
import app.review2.LessonEntry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ImmerseLessonLoader {

    /**
     * The lesson file name is this prefix followed by the product for the current language.
     */
    public static final String LESSON_FILE_PREFIX = "lesson_";


    private LessonBrief lessonInfo;
    private Context context;
    private ImmerseDataCache dataStore;
    private String productId;


    /**
     * If findLessonBasicInfo returns null, every method that dereferences lessonInfo throws a
     * NullPointerException.
     */
    public ImmerseLessonLoader(Context context, String lessonId) {
        this.context = context;
        productId = ImmerseLanguageUtils.getCurrentProduct(context);
        dataStore = new ImmerseDataCache(context);
        this.lessonInfo = dataStore.findLessonBasicInfo(productId, lessonId);
    }

    /**
     * Only the file name is taken from the URL, so two URLs ending in the same file name map to
     * the same local file.
     */
    public String getLocalMediaPath(String url) {
        return ImmerseUtils.getLessonResourceDir(this.lessonInfo.lesson_id) + FileUtils2.getFileNameFromUrl(url);
    }

    /**
     * Collects the video chosen by the simplified/traditional setting, the podcast and each dialog
     * line's audio path, skipping empty entries. hasAllMedia then checks each of them under the
     * lesson's resource directory. A lesson with no media gives an empty list and therefore counts
     * as cached.
     */
    public boolean isMediaCached(Lesson lesson) {
        if (lesson == null) {
            return false;
        }
        List<String> urls = new ArrayList<>();
        Video uv = Lesson.getVideoBySimpleTradSetting(lesson.getVideo(), lesson.getVideo_Trad());
        if (!(uv == null || uv.getUrl() == null || TextUtils.isEmpty(uv.getUrl()))) {
            urls.add(uv.getUrl());
        }
        if (!(lesson.getPodcast() == null || lesson.getPodcast().getUrl() == null || TextUtils.isEmpty(lesson.getPodcast().getUrl()))) {
            urls.add(lesson.getPodcast().getUrl());
        }
        if (!(lesson.getDialog() == null || !CollectionUtils.isNotEmptyCollection(lesson.getDialog().getItems()))) {
            List<DialogLine> lines = lesson.getDialog().getItems();
            for (int i = 0; i < lines.size(); i++) {
                if (lines.get(i).getSentence() != null && !TextUtils.isEmpty(lines.get(i).getSentence().AudioFileName)) {
                    urls.add(ImmerseResourcePaths.getSubtitlePath(lines.get(i).getSentence().AudioFileName));
                }
            }
        }
        return hasAllMedia(urls);
    }

    public boolean hasLocalLessonFile() {
        return FileUtils2.fileExists(getLocalLessonDataFilePath());
    }

    public LessonBrief getLessonBasicInfo() {
        return lessonInfo;
    }


    /**
     * The product suffix is computed on every call from the language, while dataStore lookups use
     * the productId fixed at construction.
     */
    public String getLocalLessonDataFilePath() {
        return ImmerseUtils.getLessonDir(lessonInfo.lesson_id) + LESSON_FILE_PREFIX + ImmerseLanguageUtils.getProductForLanguage(context);
    }

    /**
     * Throws IllegalArgumentException for an empty product id or empty kpids, and returns null
     * when no grammar entries match. Otherwise it builds one question per entry that has
     * sentences, picking a sentence according to the stored progress map and marking its foreign
     * words. Each question gets a random Uid and a single knowledge point carrying the entry's
     * Uid. Entries without sentences are skipped, so the returned lesson can hold an empty
     * question list.
     */
    public static Lesson2 buildQuestionBank(String productId, List<String> kpids) {
        if (TextUtils.isEmpty(productId) || !CollectionUtils.isNotEmptyCollection(kpids)) {
            throw new IllegalArgumentException("pid or kpids is null");
        }
        ImmerseDataCache dataStore = new ImmerseDataCache(MainApplication.getContext());
        ImmerseLocalStore localStore = new ImmerseLocalStore(MainApplication.getContext());
        Map<String, Integer> session = localStore.getProgressMap(productId);
        List<LessonEntry> entries = dataStore.findKpGrammars(productId, kpids);
        if (!CollectionUtils.isNotEmptyCollection(entries)) {
            return null;
        }
        List<Question2> questions = new ArrayList<>();

        for (LessonEntry entry : entries) {
            SentenceOptionsQuestion2 modelItem = new SentenceOptionsQuestion2();
            List<Sentence2> dSentences = entry.getDSentences(MainApplication.getContext());
            if (CollectionUtils.isNotEmptyCollection(dSentences)) {
                modelItem.Sentence = KtReviewUtils.INSTANCE.markForeignWords(KtReviewUtils.INSTANCE.pickSentenceForProgress(dSentences, session));
                Question2 item = new Question2();
                item.MId = 105;
                item.Model = modelItem;
                item.Type = 0;
                item.Uid = UUID.randomUUID().toString();
                KnowledgePoint kp = new KnowledgePoint();
                kp.Id = entry.Uid;
                item.setKp(Arrays.asList(kp));
                questions.add(item);
            }
        }
        Lesson2 retLesson = new Lesson2();
        retLesson.Questions = questions;
        return retLesson;
    }

    /**
     * The text is decrypted before parsing, and a null decryption result returns null. Malformed
     * JSON is printed and returns null, while a DecodeException from decryption propagates to the
     * caller.
     */
    private Lesson parseLesson(String jsonData) throws DecodeException {
        String json = CryptoFileUtils.decryptTextWithPermissionCheck(false, jsonData, 3, context);
        ObjectMapper om = JsonUtils.getMapperInstance();
        if (json == null) {
            return null;
        }
        try {
            return om.readValue(json, Lesson.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A read failure deletes the file, so the next call no longer finds it and a new fetch is
     * needed. A DecodeException or unparseable content keeps the file and just returns null.
     */
    public Lesson getLocalImmerseLesson() {
        if (hasLocalLessonFile()) {
            try {
                String jsonData = FileUtils2.readFileAsString(new File(getLocalLessonDataFilePath()));
                return parseLesson(jsonData);
            } catch (IOException e) {
                e.printStackTrace();
                FileUtils2.deleteFile(getLocalLessonDataFilePath());
                return null;
            } catch (DecodeException e2) {
                return null;
            }
        }


        return null;
    }


    /**
     * Unlike the catalog check, the boundary here is strict: exactly 21,600 seconds still counts
     * as fresh. A stored time equal to or later than now counts as expired.
     */
    public boolean isExpired() {
        long d = dataStore.getLessonPackageDownloadTime(productId, this.lessonInfo.lesson_id);
        // timestamps are in seconds; the package is kept for six hours
        long diff = System.currentTimeMillis() / 1000 - d;
        return diff > 21600 || diff <= 0;
    }

    /**
     * Null or empty input counts as fully present; otherwise it stops at the first missing file.
     */
    public boolean hasAllMedia(List<String> urls) {
        if (!CollectionUtils.isNotEmptyCollection(urls)) {
            return true;
        }
        for (String url : urls) {
            if (!FileUtils2.fileExists(getLocalMediaPath(url))) {
                return false;
            }
        }
        return true;
    }


    /**
     * Reports error 1 when the network is missing and 2 for a null reply, bad data or a failed
     * write. Server code "123" maps to 4 and "122" to 5. An invalid token is ignored, so the
     * callback gets neither onLoaded nor onError.
     */
    public void fetchLesson(final LessonLoadCallback callback, boolean isFreeLesson) {
        BaseRequestTask requestTask = new ImmerseLessonDataTask(this.context);
        requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                Lesson lesson = null;
                if (result == null) {
                    if (callback != null) {
                        callback.onError(2);
                    }
                    return;
                }
                // The data is parsed before anything is written, so only content that decrypts and
                // parses replaces the local file; a DecodeException is printed and handled like a
                // parse that returned null.
                if (result.code.equals("0")) {
                    try {
                        lesson = parseLesson(result.data);
                    } catch (DecodeException e) {
                        e.printStackTrace();
                    }
                    if (lesson != null) {
                        try {
                            // The old file is removed first, and onLoaded runs before the download
                            // time is saved, so isExpired called from inside onLoaded still sees
                            // the previous time.
                            FileUtils2.deleteFile(getLocalLessonDataFilePath());
                            FileUtils2.writeStringToFile(getLocalLessonDataFilePath(), result.data);
                            if (callback != null) {
                                callback.onLoaded(lesson);
                            }
                            dataStore.saveLessonPackageInfo(productId, lessonInfo.lesson_id, System.currentTimeMillis() / 1000);
                            return;
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            FileUtils2.deleteFile(getLocalLessonDataFilePath());
                            if (callback != null) {
                                callback.onError(2);
                                return;
                            }
                            return;
                        }
                    }
                    // Reached only when parsing failed, and it also deletes any earlier local copy
                    // of the lesson.
                    FileUtils2.deleteFile(getLocalLessonDataFilePath());
                    if (callback != null) {
                        callback.onError(2);
                    }
                } else if (result.code.equals("123")) {
                    if (callback != null) {
                        callback.onError(4);
                    }
                } else if (result.code.equals("122")) {
                    if (callback != null) {
                        callback.onError(5);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if (callback != null) {
                    callback.onError(1);
                }
            }

            @Override
            public void onTaskStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onTokenInvalid() {

            }
        });
        // The format is sent as a string, and the third argument is "1" for a free lesson and null
        // otherwise.
        requestTask.startTask(this.lessonInfo.lesson_id, String.valueOf(this.lessonInfo.format), isFreeLesson ? "1" : null);
    }
}
