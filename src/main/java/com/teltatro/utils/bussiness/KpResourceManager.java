/*
 * Keeps locally stored Kp content (words, characters, grammar groups, grammar questions and video
 * questions) in step with the server, for each category and language. downloadMeta asks the server
 * for content timestamps. ResourceResultListener and ResourceParseTask then compare those
 * timestamps with the DAO, record the sync time that shouldRefresh reads, and call back into
 * downloadAllResources and downloadGrammarQuestions for stale ids. The other methods read stored
 * rows in chunks, decrypt stored question payloads, or build request indexes. Resource types are
 * passed as integers: 0 for words, 1 for characters, 2 for grammar; the switches ignore any other
 * value.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.course.InfoTypeState;
import app.evvilix.DownloadTask2;
import app.prefs.AppPreferences;
import app.review2.CharacterEntry;
import app.review2.ExerciseSpec;
import app.review2.LessonEntry;
import app.review2.TextIndex;
import app.review2.WordEntry;
import com.teltatro.data.bean.unproguard.common.ErrorReport;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.business.KpContentDao;
import com.teltatro.exception.DecodeException;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.ListPartitioner;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GrammarQuestionsTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.KnowledgeTimestampsTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KpResourceManager {

    private static int cachedWordVersion = -1;
    private static int cachedCharVersion = -1;
    private static int cachedGrammarVersion = -1;
    /**
     * Passed as the timeout by downloadKpsWithDefaultTimeout and downloadAllResources, so both
     * share this value.
     */
    private static int defaultTimeout = 15000;
    private KpContentDao dataStore;
    private Context appContext;

    /**
     * Refresh interval in seconds (86400); shouldRefresh compares it with the sync time, which
     * ResourceParseTask stores as epoch seconds.
     */
    public final static long ONE_DAY_SECONDS = 60 * 60 * 24;

    public KpResourceManager(Context context) {
        // Keeps the application context rather than the one passed in, so a manager held by
        // background tasks does not keep a shorter-lived context alive.
        this.appContext = context.getApplicationContext();
        this.dataStore = new KpContentDao(context);
    }

    public void loadVideoMetaData(String category, final String lang, List<String> videoIds,
                                  final DownloadTask2.DownloadListener callback) {
        // When the collection utility reports the list empty, no loader starts and the callback is
        // never called.
        if (!CollectionUtils.isNotEmptyCollection(videoIds)) {
            return;
        }
        final int videoInterpretation = CategoryCodes.getCode(category, "vq");
        final VideoMetaDataLoader videoLoader = new VideoMetaDataLoader(category, videoIds,
                videoInterpretation, lang, callback);
        videoLoader.load();
    }

    /**
     * Turns a JSON object of id-to-timestamp pairs into a map. A null object gives an empty map. A
     * value that cannot be read as a long is stored as 0 after its stack trace is printed, so the
     * id still appears in the result; for example {"a":5,"b":"x"} gives {a=5, b=0}.
     */
    private HashMap<String, Long> jsonToLongMap(JSONObject json) {
        HashMap<String, Long> map = new HashMap<>();
        if (json != null) {
            Iterator<String> kp = json.keys();
            while (kp.hasNext()) {
                String id = kp.next();
                long timestamp = 0;
                try {
                    timestamp = json.getLong(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put(id, timestamp);
            }
        }
        return map;
    }

    // Accessors used by the timestamp parsing task.
    static Context getContext(KpResourceManager manager) {
        return manager.appContext;
    }

    static List<String> fetchGrammarQuestions(KpResourceManager manager, String category, String lang,
                                              HashMap<String, Long> idsMap) {
        return manager.getGrammarQuestions(category, lang, idsMap);
    }

    static HashMap<String, Long> parseLongMap(KpResourceManager manager, JSONObject json) {
        return manager.jsonToLongMap(json);
    }

    /**
     * Passes the server's id-to-timestamp map for grammar questions to the DAO and returns the ids
     * it reports as outdated; ResourceParseTask reaches it through fetchGrammarQuestions.
     */
    private List<String> getGrammarQuestions(String category, String lang, HashMap<String, Long> idsMap) {
        return dataStore.getOutdatedGrammarQuestionIds(category, lang, idsMap);
    }

    private List<String> getVideoQuestions(String category, String lang, HashMap<String, Long> idMap) {
        return dataStore.getOutdatedVideoQuestionIds(category, lang, idMap);
    }

    /**
     * Decrypts one stored payload with the crypto helper, parses it as a JSON array and converts
     * each element to a Question2. Elements that fail to parse are skipped with a printed stack
     * trace, so the list can be shorter than the array. Decryption errors, and a payload that is
     * not a JSON array, propagate to the caller.
     */
    private ArrayList<Question2> decodeQuestionList(String data) throws JSONException {
        String info = CryptoFileUtils.decryptTextWithKey(data, 0, appContext);
        JSONArray jsons = new JSONArray(info);
        ArrayList<Question2> questions = new ArrayList<>();
        for (int i = 0; i < jsons.length(); i++) {
            JSONObject q = jsons.optJSONObject(i);
            try {
                questions.add(Question2.parse(q));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return questions;
    }

    /**
     * Reports a decode failure for one kpid. The code field carries the DecodeException code, or
     * an empty string for any other exception. The retry flag separates the first attempt from the
     * second in getDecodedGrammarQuestions, the only caller, whose name is fixed in pos.
     */
    private void logDecodeError(String kpid, Exception e, boolean isRetry) {
        String code;
        if(e instanceof DecodeException) {
            code = String.valueOf(((DecodeException)e).getCode());
        } else {
            code = "";
        }
        ErrorLogUtils.logError(
                "DecodeError",
                "888",
                Pair.create("pos", "KpResourceManager.getDecodedGrammarQuestions"),
                Pair.create("kpid", kpid),
                Pair.create("retry", String.valueOf(isRetry)),
                Pair.create("code", code),
                Pair.create("msg", e.toString())
        );
    }

    /**
     * Stores grammar question payloads keyed by kpid; each pair holds the encrypted info string
     * and its server timestamp, as downloadGrammarQuestions builds them.
     */
    public void saveKpQuestionInfo(String category, String lang, HashMap<String, Pair<String, Long>> questionsIds) {
        dataStore.saveGrammarQuestions(category, lang, questionsIds);
    }

    public void saveVideoQuestionMeta(String category, String lang, HashMap<String, Pair<String, Long>> videoMetaData) {
        dataStore.saveVideoQuestions(category, lang, videoMetaData);
    }

    /**
     * Joins ids with commas and drops the trailing one: [a, b] becomes "a,b," and then "a,b". A
     * null or empty list gives an empty string.
     */
    public String joinIds(List<String> kpids) {
        StringBuilder ids = new StringBuilder();
        if(kpids != null && kpids.size() != 0) {
            for (String kpid: kpids) {
                ids.append(kpid).append(",");
            }
            ids.deleteCharAt(ids.lastIndexOf(","));
            return ids.toString();
        } else {
            return ids.toString();
        }
    }

    /**
     * The category "cat3" goes to the callback in AppSettings instead of the timestamp request.
     * Every other category sends the character, word, group and grammar-question codes from
     * CategoryCodes, and the reply reaches ResourceResultListener, which carries on the sync in
     * the background.
     */
    public void downloadMeta(final String category, final String lang) {

        if (category.equals("cat3")) {
            AppSettings.callbacks.downloadMeta(this, category, lang);
            return;
        }

        final BaseRequestTask tv = new KnowledgeTimestampsTask(this.appContext);
        tv.setTaskListener(new ResourceResultListener(this, category, lang));

        final int charInterpretation = CategoryCodes.getCode(category, "c");
        final int wordInterpretation = CategoryCodes.getCode(category, "w");
        final int groupInterpretation = CategoryCodes.getCode(category, "g");
        final int grammarQuestionInterpretation = CategoryCodes.getCode(category, "gq");

        tv.startTask(
                String.valueOf(charInterpretation),
                String.valueOf(wordInterpretation),
                String.valueOf(groupInterpretation),
                lang,
                String.valueOf(grammarQuestionInterpretation),
                category
        );
    }


    /**
     * Writes downloaded items for one type through the DAO: 0 for words, 1 for characters, 2 for
     * grammars; any other type writes nothing. Both this method and loadResourceIdsByType are
     * synchronized on the manager, so on one instance a save and a stale-id lookup never overlap.
     */
    public synchronized void saveResourcesByType (
            String category,
            int interpretation,
            int type,
            String lang,
            List<JSONObject> items
    ) {
        switch (type) {
            case 0:
                dataStore.saveWords(category, interpretation, lang, items);
                break;
            case 1:
                dataStore.saveCharacters(category, interpretation, lang, items);
                break;
            case 2:
                dataStore.saveGrammars(category, interpretation, lang, items);
                break;
        }

    }

    /**
     * Builds a request index for a single resource type. The category codes are always filled, but
     * only the ids and version fields of the chosen type are set. For example, type 1 with [c1,
     * c2] and version 3 sets cids to "c1,c2" and cit to "3"; an unknown type leaves every id field
     * as TextIndex sets it.
     */
    public TextIndex buildRequest (
            String category,
            List<String> kpids,
            int version,
            int resourceType,
            String lang
    ) {
        TextIndex requestIndex = new TextIndex();
        requestIndex.cat = category;
        requestIndex.lang = lang;
        requestIndex.cv = String.valueOf(CategoryCodes.getCode(category, "c"));
        requestIndex.wv = String.valueOf(CategoryCodes.getCode(category, "w"));
        requestIndex.gv = String.valueOf(CategoryCodes.getCode(category, "g"));
        switch (resourceType) {
            case 0:
                requestIndex.wids = joinIds(kpids);
                requestIndex.wit = String.valueOf(version);
                break;
            case 1:
                requestIndex.cids = joinIds(kpids);
                requestIndex.cit = String.valueOf(version);
                break;
            case 2:
                requestIndex.gids = joinIds(kpids);
                requestIndex.git = String.valueOf(version);
                break;
        }
        return requestIndex;
    }

    /**
     * Works like buildRequest but covers all three types at once. An empty list sets its ids field
     * to an empty string and leaves its version field unset, so a version is only sent alongside
     * ids.
     */
    public TextIndex buildFullRequest (
            String category,
            List<String> wids,
            int wordInterpretation,
            List<String> cids,
            int charInterpretation,
            List<String> gids,
            int groupInterpretation,
            String lang
    ) {
        TextIndex requestIndex = new TextIndex();
        requestIndex.cat = category;
        requestIndex.lang = lang;
        requestIndex.cv = String.valueOf(CategoryCodes.getCode(category, "c"));
        requestIndex.wv = String.valueOf(CategoryCodes.getCode(category, "w"));
        requestIndex.gv = String.valueOf(CategoryCodes.getCode(category, "g"));
        if (CollectionUtils.isNotEmptyCollection(wids)) {
            requestIndex.wids = joinIds(wids);
            requestIndex.wit = String.valueOf(wordInterpretation);
        } else {
            requestIndex.wids = "";
        }
        if (CollectionUtils.isNotEmptyCollection(cids)) {
            requestIndex.cids = joinIds(cids);
            requestIndex.cit = String.valueOf(charInterpretation);
        } else {
            requestIndex.cids = "";
        }
        if (CollectionUtils.isNotEmptyCollection(gids)) {
            requestIndex.gids = joinIds(gids);
            requestIndex.git = String.valueOf(groupInterpretation);
        } else {
            requestIndex.gids = "";
        }
        return requestIndex;
    }

    /**
     * Reads the stored grammar question payloads for the given kpids and decodes each one; entries
     * with empty payloads are left out. A failed decode is logged and tried once more on the same
     * input. If the second try also fails, that kpid is logged again and skipped while the rest
     * continue.
     */
    public HashMap<String, List<Question2>> getDecodedGrammarQuestions (String category, String lang, List<String> kpids) throws JSONException {
        HashMap<String, List<Question2>> data = new HashMap<>();
        HashMap<String, String> newData = this.dataStore.queryGrammarQuestionMap(category, lang, kpids);
        if (CollectionUtils.isNotEmptyMap(newData)) {
            for (Map.Entry<String, String> entry : newData.entrySet()) {
                String kpid = entry.getKey();
                String val = entry.getValue();
                List<Question2> questions = null;
                if (!TextUtils.isEmpty(val)) {
                    try {
                        questions = decodeQuestionList(val);
                    } catch (Exception e) {
                        logDecodeError(kpid, e, false);
                        try {
                            questions = decodeQuestionList(val);
                        } catch (Exception ee) {
                            logDecodeError(kpid, ee, true);
                            continue;
                        }
                    }
                    data.put(kpid, questions);
                }
            }
        }
        return data;
    }


    /**
     * Decodes stored video question payloads into ExerciseSpec lists per kpid. A decryption error
     * or null result stops the whole loop and returns only the kpids finished so far. A payload
     * that is not a JSON array throws JSONException to the caller. Within a payload, non-object
     * elements are skipped and elements that fail conversion are reported and dropped, so a kpid
     * may map to an empty list.
     */
    public HashMap<String, List<ExerciseSpec>> getDecodedVideoMetaDatas (String category, String lang, List<String> kpids) throws JSONException {
        HashMap<String, List<ExerciseSpec>> data = new HashMap<>();
        HashMap<String, String> newData = this.dataStore.queryVideoQuestionMap(category, lang, kpids);
        if (CollectionUtils.isNotEmptyMap(newData)) {
            for (Map.Entry<String, String> entry : newData.entrySet()) {
                String kpid = entry.getKey();
                String val = entry.getValue();
                List<ExerciseSpec> exSpecs = null;
                if (!TextUtils.isEmpty(val)) {
                    String decodedString = null;
                    try {
                        decodedString = CryptoFileUtils.decryptTextWithKey(val, 3, appContext);
                    } catch (DecodeException e) {
                        ErrorLogUtils.logError("DecodeError", "888",
                                Pair.create("code", String.valueOf(e.getCode())),
                                Pair.create("pos", "KpResourceManager.getDecodedVideoQuestionMetaDatas"),
                                Pair.create("kpid", kpid)
                        );
                        return data;
                    }
                    if (decodedString == null) {
                        return data;
                    }
                    JSONArray videoJsonObjects = new JSONArray(decodedString);
                    exSpecs = new ArrayList<>();
                    for (int i = 0; i < videoJsonObjects.length(); i++) {
                        JSONObject videoItem = videoJsonObjects.optJSONObject(i);
                        if (videoItem != null) {
                            try {
                                exSpecs.add(JsonUtils.fromJson(videoItem.toString(), ExerciseSpec.class));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The report carries the message, the failing JSON and each stack
                                // frame's class, method and line, and is sent through ErrorReport
                                // with code "107".
                                HashMap<String, String> exception = new HashMap<>();
                                exception.put("errInfo", "Video data error");
                                exception.put("errMessage", e.getMessage());
                                exception.put("errjson", videoItem.toString());
                                StackTraceElement[] elements = e.getStackTrace();
                                StringBuilder sb = new StringBuilder();
                                for (StackTraceElement element : elements) {
                                    sb.append("类名:" + element.getClassName());
                                    sb.append(",");
                                    sb.append("方法名:" + element.getMethodName());
                                    sb.append(",");
                                    sb.append("行数:" + element.getLineNumber());
                                }
                                String errorInfo = sb.toString();
                                ErrorReport errorReport = new ErrorReport(this.appContext,
                                        "user video meta data error", errorInfo, exception);
                                errorReport.sendErrorLog(this.appContext, "107");
                            }
                        }
                    }
                    data.put(kpid, exSpecs);
                }
            }
        }
        return data;
    }

    /**
     * Returns exactly what collectKpIds returns.
     */
    public List<String> listKpIds(String category, int resourceCategory,
                                  String lang, List<String> collections) {
        return collectKpIds(category, resourceCategory, lang, collections);
    }

    /**
     * Collects the ids of one type that need downloading. ListPartitioner splits the input; for
     * each chunk the DAO's non-default ids are added first, then its missing ids, so the result
     * keeps chunk order with both groups per chunk. Type 0 queries words, 1 characters and 2
     * grammar; any other type returns an empty list.
     */
    public List<String> collectKpIds(String category, int resourceCategory,
                                     String lang, List<String> collections) {
        List<String> kpids = new ArrayList<>();
        List<List<String>> chunks = ListPartitioner.partition(collections);
        switch (resourceCategory) {
            case 0:
                for (List<String> items: chunks) {
                    List<String> outdatedWordIds = dataStore.getNonDefaultWordIds(category, lang, items);
                    kpids.addAll(outdatedWordIds);
                    List<String> newWords = dataStore.getMissingWordIds(category, lang, items);
                    kpids.addAll(newWords);
                }
                break;
            case 1:
                for (List<String> items: chunks) {
                    List<String> outdatedChars = dataStore.getNonDefaultCharacterIds(category, lang, items);
                    kpids.addAll(outdatedChars);
                    List<String> newChars = dataStore.getMissingCharacterIds(category, lang, items);
                    kpids.addAll(newChars);
                }
                break;
            case 2:
                for (List<String> items: chunks) {
                    List<String> outdated = dataStore.getNonDefaultGrammarIds(category, lang, items);
                    kpids.addAll(outdated);
                    List<String> newIds = dataStore.getMissingGrammarIds(category, lang, items);
                    kpids.addAll(newIds);
                }
                break;
        }
        return kpids;
    }

    public List<String> getGrammarIds(String category, String lang, List<String> kpids) {
        return dataStore.getMissingGrammarQuestionIds(category, lang, kpids);
    }

    public List<String> getPlainIds(String category, String lang, List<String> kpids) {
        return  dataStore.getMissingVideoQuestionIds(category, lang, kpids);
    }

    /**
     * Returns the ids of the given type that the DAO judges outdated against the server timestamps
     * in idsMap; ResourceParseTask calls it for types 1, 0 and 2 in turn.
     */
    public synchronized List<String> loadResourceIdsByType(String category, int type, String lang,
                                              HashMap<String, Long> idsMap) {
        return  dataStore.getOutdatedIdsByType(category, type, lang, idsMap);
    }

    /**
     * Fetches character infos chunk by chunk, using ListPartitioner, and joins them in chunk
     * order; the two methods below do the same for grammar infos and word infos.
     */
    public List<CharacterEntry> loadWordDetails(String category, String lang, List<String> ids) {
        List<List<String>> chunks = ListPartitioner.partition(ids);
        List<CharacterEntry> items = new ArrayList<>();
        for (List<String> chunk: chunks) {
            items.addAll(dataStore.getCharacterInfos(category, lang, chunk));
        }
        return items;
    }

    public List<LessonEntry> loadCharDetails(String category, String lang, List<String> ids) {
        List<List<String>> chunks = ListPartitioner.partition(ids);
        List<LessonEntry> items = new ArrayList<>();
        for (List<String> chunk: chunks) {
            items.addAll(dataStore.getGrammarInfos(category, lang, chunk));
        }
        return items;
    }

    public List<WordEntry> loadSentenceDetails(String category, String lang, List<String> ids) {
        List<List<String>> chunks = ListPartitioner.partition(ids);
        List<WordEntry> items = new ArrayList<>();
        for (List<String> chunk: chunks) {
            items.addAll(dataStore.getWordInfos(category, lang, chunk));
        }
        return items;
    }

    /**
     * Looks up the stored state of one kpid for the given type and returns true when the entry is
     * not enabled or its infoType is not 0.
     */
    public boolean needsUpdate(String category, int resourceCategory,
                                     String lang, String kpid) {
        InfoTypeState s = new InfoTypeState();
        switch (resourceCategory) {
            case 0:
                s = dataStore.queryWordState(category, lang, kpid);
                break;
            case 1:
                s = dataStore.queryCharacterState(category, lang, kpid);
                break;
            case 2:
                s = dataStore.queryGrammarState(category, lang, kpid);
                break;
        }
        return !s.enabled || s.infoType != 0;
    }


    /**
     * Returns true only when a network is available and either the device clock is behind the
     * stored sync time or at least a day has passed. With a sync time of 1000, a now of 87399
     * gives false and 87400 gives true.
     */
    public boolean shouldRefresh(String category, String lang) {
        long now = System.currentTimeMillis() / 1000;
        long savedTime = AppPreferences.getInstanceWithContext(appContext).getKpResourceSyncTime(category, lang);
        if (!HttpRequest.isNetworkAvailable(appContext)) return false;
        // Without this check, a clock set back before the last sync would block refreshing until
        // the clock caught up again.
        if (now < savedTime) return true;
        if (now >= savedTime + ONE_DAY_SECONDS) return true;
        return false;
    }

    /**
     * Fetches grammar question payloads for the given kpids in one request. A reply with code "0"
     * is read as an object keyed by kpid, each entry holding an "info" string and a "ts" long. All
     * entries are saved together only after every one parses, so one malformed entry means none
     * are saved and error 101 is reported. No network, an invalid token or any other reply code
     * also report 101; the callback may be null.
     */
    public void downloadGrammarQuestions(final String category, final String lang, final List<String> grammarKpids,
                                         final DownloadTask2.DownloadListener callback) {
        if(!CollectionUtils.isNotEmptyCollection(grammarKpids)) {
            return;
        }
        String finalIds = joinIds(grammarKpids);
        int grammarQuestionInterpretation  = CategoryCodes.getCode(category, "gq");
        BaseRequestTask taskgq = new GrammarQuestionsTask(appContext);

        taskgq.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onNetworkNotAvailable() {
                if (callback != null) {
                    callback.futureError(101, "");
                }
            }

            @Override
            public void onTokenInvalid() {
                if (callback != null) {
                    callback.futureError(101, "");
                }
            }

            @Override
            public void onGetResult(final BaseRequestTask.ApiResult result) {
                if (result != null && result.code.equals("0")) {
                    try {
                        JSONObject questions = new JSONObject(result.data);
                        HashMap<String, Pair<String, Long>> info = new HashMap<>();
                        Iterator<String> keys = questions.keys();
                        while (keys.hasNext()) {
                            String kpid = keys.next();
                            String rawString = questions.getJSONObject(kpid).getString("info");
                            Long timestamp = questions.getJSONObject(kpid).getLong("ts");
                            info.put(kpid, Pair.create(rawString, timestamp));
                        }
                        saveKpQuestionInfo(category, lang, info);
                        if (callback != null) {
                            callback.futureComplete("grammar_question_downloaded");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.futureError(101, "");
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.futureError(101, "");
                    }
                }
            }
        });

        taskgq.startTask(
                String.valueOf(grammarQuestionInterpretation),
                lang,
                finalIds,
                category
        );
    }

    /**
     * The resource category decides which id slot of MutipleKpDownloadTasksManager receives the
     * ids; the other slots get null and -1. Any other category starts nothing.
     */
    public void downloadKps(String category, int timeout,
                            final int interpretation, final int resourceCategory, final String lang,
                            List<String> kpids, final DownloadTask2.DownloadListener callback) {
        // A null or empty list starts nothing and never calls the callback.
        if(kpids == null || kpids.size() == 0) {
            return;
        }
        switch (resourceCategory) {
            case 0:
                final MutipleKpDownloadTasksManager wtasks = new MutipleKpDownloadTasksManager(category,
                        kpids, interpretation, null, -1, null,
                        -1, timeout, lang, callback);
                wtasks.startDownload();
                break;
            case 1:
                final MutipleKpDownloadTasksManager ctasks = new MutipleKpDownloadTasksManager(category,
                        null, -1, kpids, interpretation, null,
                        -1, timeout, lang, callback);
                ctasks.startDownload();
                break;
            case 2:
                final MutipleKpDownloadTasksManager tasks = new MutipleKpDownloadTasksManager(category,
                        null, -1, null, -1, kpids,
                        interpretation, timeout, lang, callback);
                tasks.startDownload();
                break;
        }
    }

    public void downloadKpsWithDefaultTimeout(String category, final int interpretation, final int resourceCategory,
                                              final String lang, List<String> kpids, final DownloadTask2.DownloadListener callback ) {
        downloadKps(category, defaultTimeout, interpretation, resourceCategory, lang, kpids, callback);
    }

    /**
     * Starts one combined download for all three lists with the default timeout; ResourceParseTask
     * calls it with 0 for each interpretation and a null callback.
     */
    public void downloadAllResources (
            String category,
            List<String> wids,
            int wordInterpretation,
            List<String> cids,
            final int charInterpretation,
            final List<String> gids,
            final int groupInterpretation,
            final String lang,
            final DownloadTask2.DownloadListener callback
    ) {
        final MutipleKpDownloadTasksManager tasks = new MutipleKpDownloadTasksManager(category,
                wids, wordInterpretation, cids, charInterpretation, gids,
                groupInterpretation, defaultTimeout, lang, callback);
        tasks.startDownload();
    }

}
