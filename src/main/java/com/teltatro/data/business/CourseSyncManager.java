/*
 * Two-way sync of one course's learning data (spaced-repetition models, lesson progress,
 * difficulty marks, experience, skill, games, svs and badges) with the server, decided per data
 * type by comparing update timestamps in seconds. fetchAndSync sends the stored local timestamps.
 * When the server answers, compareTimestamps marks each type for download where the server time is
 * newer and for upload where the local one is. applyUpdates then writes the downloaded types
 * locally, and uploadChanges builds and sends the upload payload. The parsed server reply is kept
 * in responseJson and read by the compare and per-type sync methods, so those run only after a
 * fetch succeeds. The srsReset and badgeReset flags carry from the compare step to the apply step,
 * and srsCache, dailyGoalDates and svsMap are filled while the payload is built and read after a
 * successful upload to delete what was sent.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.DayProgress;
import com.teltatro.data.bean.unproguard.common.PlayHistory;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.GameVoice;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.kotlin.utils.KtReviewUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.UserDataJson;
import com.teltatro.utils.bussiness.ThreadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.HttpRequest;
import com.teltatro.utils.http.task.SyncBatchFetchTask;
import com.teltatro.utils.http.task.SyncBatchUploadTask;
import course.UploadOption;
import app.db.entity.UserSvLearnInfo;
import app.review2.ReviewModel;
import app.evvilix.DownloadTask2;
import app.mission.BadgeUtils;
import progress.NodeProgress;
import app.prefs.AppPreferences;
import app.review.srs.SrsJsonCodec;
import app.review.srs.SrsUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseSyncManager {
    private UserRepository repository;
    /**
     * Full sync interval used by shouldSync: 60 * 30 = 1800 seconds.
     */
    public static final int SYNC_INTERVAL_SECONDS = 60 * 30;
    /**
     * Shorter interval, 600 seconds, after which shouldSync also returns true when the course
     * still has cached srs changes waiting to upload.
     */
    public static final int MIN_SYNC_INTERVAL_SECONDS = 60 * 10;

    /**
     * Session user captured when the manager is built; both request callbacks compare it with the
     * current session user and report an error instead of touching local data if the user changed
     * or was empty.
     */
    private String userId;
    private String courseId;
    private Context context;
    private KnowledgePointStore courseStore;
    private UserLearningDataStore timestampStore;
    /**
     * Decrypted server reply from the last fetch; compareTimestamps and every sync method read
     * their sections from it by key, either a plain type name or courseId + "/" + type.
     */
    private JSONObject responseJson;
    /**
     * Set by applyUpdates when any downloaded type fails to apply; decides whether the update
     * listener gets futureError or futureComplete.
     */
    private boolean hasError = false;
    /**
     * Set when handling the upload reply fails for any type, and by the reset branches in
     * applyUpdates; decides the upload listener's outcome.
     */
    private boolean failed = false;

    // local srs need init first
    private boolean srsReset = false;
    /**
     * Set by compareTimestamps when neither side has synced badges (local -1, server 0);
     * applyUpdates then only stamps the badge time instead of downloading.
     */
    private boolean badgeReset = false;

    /**
     * When true, the payload sends all srs models and all daily goals stamped with the current
     * time, and fetchAndSync uploads exp and srs whatever the timestamps say.
     */
    public boolean offlineMode = false;

    /**
     * Cache entries read while building the srs upload; their keys are deleted from the store only
     * after the server accepts the upload, so after a failed upload they are still there for the
     * next payload.
     */
    private HashMap<String,String> srsCache;
    /**
     * Daily goal dates gathered for the exp upload; their keys are deleted from the daily goal
     * cache after a successful upload.
     */
    private HashMap<String,String> dailyGoalDates;
    /**
     * Token-to-sv map gathered for the svs upload; its keys are deleted through the repository
     * after a successful upload.
     */
    private HashMap<String,String> svsMap;
    /**
     * Data types this manager syncs; they choose which local timestamps are read and so which
     * types the fetch and compare consider at all.
     */
    private List<String> syncTypes;

    /**
     * Builds a manager for an explicit list of types, letting a caller sync only part of a
     * course's data.
     */
    public CourseSyncManager(Context context, String courseId, List<String> syncTypes) {
        this.repository = new UserRepository() ;
        this.srsCache = new HashMap<>();
        this.dailyGoalDates = new HashMap<>();
        this.svsMap = new HashMap<>();
        this.syncTypes = new ArrayList<>();
        this.courseStore = new KnowledgePointStore(context);
        this.timestampStore = new UserLearningDataStore(context);
        this.userId = AppPreferences.getInstanceWithContext(context).getSessionUserId();
        this.context = context;
        this.courseId = courseId;
        this.syncTypes = syncTypes;
    }

    /**
     * Builds a manager for every type enabled in the course's config; the config lookup must find
     * this course id.
     */
    public CourseSyncManager(Context context, String courseId) {
        this.repository = new UserRepository() ;
        this.srsCache = new HashMap<>();
        this.dailyGoalDates = new HashMap<>();
        this.svsMap = new HashMap<>();
        this.syncTypes = new ArrayList<>();
        this.courseStore = new KnowledgePointStore(context);
        this.timestampStore = new UserLearningDataStore(context);
        this.userId = AppPreferences.getInstanceWithContext(context).getSessionUserId();
        this.context = context;
        this.courseId = courseId;
        this.syncTypes = CourseConfig.getCourseInfoById(courseId).enabledTags;
    }

    /**
     * try to upload all the changes
     * */
    private void uploadChanges(final DownloadTask2.DownloadListener listener, final UploadOption uploadOption) {
        // Without options nothing can be decided, so this is reported as error 101, posted to the
        // main thread.
        if(uploadOption == null) {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(listener != null) {
                        listener.futureError(101, "");
                    }
                }
            });
            return;
        }

        // Nothing to upload counts as success and is reported without any request.
        if(!uploadOption.anyEnabled()) {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(listener != null) {
                        listener.futureComplete("");
                    }
                }
            });
            return;
        }

        String body;
        try {
            // Besides returning the encrypted body, this fills srsCache, dailyGoalDates and
            // svsMap, which the reply handler below relies on to delete sent entries.
            body = buildUploadPayload(uploadOption);
        } catch (Exception e) {
            e.printStackTrace();
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(listener != null) {
                        listener.futureError(101, "");
                    }
                }
            });
            return;
        }

        // The encrypted payload becomes the request body; the outcome arrives only through the
        // listener callbacks.
        BaseRequestTask task = new SyncBatchUploadTask(this.context);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(BaseRequestTask.ApiResult result) {
                // A reply that arrives after a logout or account switch is dropped as an error, so
                // one user's result never changes another user's stored times or caches.
                if (!TextUtils.isEmpty(userId)
                        && userId.equals(AppPreferences.getInstanceWithContext(context).getSessionUserId())) {
                    // Only code "0" with non-empty data counts as accepted; the error branches
                    // below call the listener directly rather than posting to the main thread.
                    if (result != null && result.code.equals("0")) {
                        if (!TextUtils.isEmpty(result.data)) {
                            ThreadHelper.runInBackground(new Runnable() {
                                @Override
                                public void run() {
                                    // Local update times are read here, when the reply is handled;
                                    // each accepted type compares the server's returned ts with
                                    // these.
                                    HashMap<String, Long> results = timestampStore.getUpdateTimesByTypes(courseId, syncTypes);
                                    // A type with no stored time read here (none yet, not among syncTypes, or cleared by a logout meanwhile) has none to lower.
                                    for (String type : new String[]{"exp", "srs", "progress", "difficulty", "skill", "svs", "badge", "game2"}) results.putIfAbsent(type, Long.MIN_VALUE);
                                    String data = CryptoFileUtils.decryptTextWithKey(result.data, 1, context);
                                    JSONObject resultJson = null;
                                    try {
                                        resultJson = new JSONObject(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // A reply that does not parse fails the whole upload, and no
                                    // cache is deleted.
                                    if(resultJson == null) {
                                        ThreadHelper.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(listener != null) {
                                                    listener.futureError(101, "");
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    if (uploadOption.exp) {
                                        // delete daily goal
                                        try {
                                            // exp's time lives under "universal", while most
                                            // course types are saved under the course id.
                                            JSONObject expDetail = resultJson.getJSONObject("exp");
                                            long ts = expDetail.getLong("ts");
                                            // When the server stored an older time than the local
                                            // one, the local time is lowered to match so the next
                                            // compare sees them equal: local 1000 and server 950
                                            // leave 950 stored, and the next fetch neither uploads
                                            // nor downloads exp. A server time at or above the
                                            // local one leaves the local time as it is.
                                            if (ts < results.get("exp")) {
                                                timestampStore.saveUpdateTime(ts, "exp", "universal");
                                            }
                                            // Sent daily goals leave the cache only after the exp
                                            // section parsed; a missing section sets failed and
                                            // keeps them.
                                            timestampStore.deleteDailyGoalCaches(CollectionUtils.keyList(dailyGoalDates));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    if (uploadOption.srs) {
                                        // delete srs cache at the end
                                        try {
                                            JSONObject srsDetail = resultJson.getJSONObject(courseId + "/srs");
                                            long ts = srsDetail.getLong("ts");
                                            if (ts < results.get("srs")) {
                                                timestampStore.saveUpdateTime(ts, "srs", courseId);
                                            }
                                            // Deletes only the srs cache keys gathered while
                                            // building this payload.
                                            courseStore.deleteSrsTokens(CollectionUtils.keyList(srsCache));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    // Progress, difficulty, skill and badge keep no cache here;
                                    // only their timestamps are reconciled.
                                    if (uploadOption.progress) {
                                        try {
                                            JSONObject progressDetail = resultJson.getJSONObject(courseId + "/progress");
                                            long ts = progressDetail.getLong("ts");
                                            if (ts < results.get("progress")) {
                                                timestampStore.saveUpdateTime(ts, "progress", courseId);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    if (uploadOption.difficulty) {
                                        try {
                                            JSONObject difficultDetail = resultJson.getJSONObject(courseId + "/difficulty");
                                            long ts = difficultDetail.getLong("ts");
                                            if (ts < results.get("difficulty")) {
                                                timestampStore.saveUpdateTime(ts, "difficulty", courseId);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    if (uploadOption.skill) {
                                        try {
                                            // skill and badge sit under top-level keys, but
                                            // skill's time is saved under the course id while
                                            // badge's goes under "universal".
                                            JSONObject skillDetail = resultJson.getJSONObject("skill");
                                            long ts = skillDetail.getLong("ts");
                                            if (ts < results.get("skill")) {
                                                timestampStore.saveUpdateTime(ts, "skill", courseId);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    if (uploadOption.svs) {
                                        try {
                                            JSONObject svsDetail = resultJson.getJSONObject(courseId + "/svs");
                                            long ts = svsDetail.getLong("ts");
                                            if (ts < results.get("svs")) {
                                                timestampStore.saveUpdateTime(ts, "svs", courseId);
                                            }
                                            // Removes the sv entries whose tokens were gathered
                                            // for this upload.
                                            repository.deleteCharlessonIds(CollectionUtils.keyList(svsMap));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    if (uploadOption.badge) {
                                        try {
                                            JSONObject badgeDetail = resultJson.getJSONObject("badge");
                                            long ts = badgeDetail.getLong("ts");
                                            if (ts < results.get("badge")) {
                                                timestampStore.saveUpdateTime(ts, "badge", "universal");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            failed = true;
                                        }
                                    }

                                    if (uploadOption.game2) {
                                        try {
                                            JSONObject gameDetail = resultJson.getJSONObject(courseId + "/game2");
                                            // Unlike the other types, a missing ts reads as 0, so
                                            // with a stored time of 500 the local time becomes 0;
                                            // and any exception, not only JSONException, marks the
                                            // upload failed.
                                            long ts = gameDetail.optLong("ts", 0L);
                                            if (ts < results.get("game2")) {
                                                timestampStore.saveUpdateTime(ts, "game2", courseId);
                                            }
                                        } catch (Exception e) {
                                            failed = true;
                                        }
                                    }

                                    // Runs after every enabled type was handled; one failed type
                                    // makes the whole upload report error 101, although the types
                                    // that succeeded have already saved their times and deleted
                                    // their caches.
                                    if (listener != null) {
                                        ThreadHelper.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (failed) {
                                                    listener.futureError(101, "");
                                                } else {
                                                    listener.futureComplete("");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            if (listener != null) {
                                listener.futureError(101, "");
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.futureError(101, "");
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.futureError(101, "");
                    }
                }
            }

            @Override
            public void onTokenInvalid() {
                if(listener != null) {
                    listener.futureError(101, "");
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if(listener != null) {
                    listener.futureError(101, "");
                }
            }
        });
        task.startTask(body);
    }

    /**
     * Replaces local badges with the server's items and adopts the server badge time under
     * "universal"; needs responseJson from a fetch.
     */
    private void syncBadges() throws JSONException {
        JSONObject badge = this.responseJson.getJSONObject("badge");
        long ts = badge.getLong("ts");
        List<MissionBadge> badges = BadgeUtils.parseBadges(badge.getJSONArray("items"));
        BadgeStore badgeStore = new BadgeStore();
        badgeStore.saveAll(badges);
        this.timestampStore.saveUpdateTime(ts, "badge", "universal");
    }

    /**
     * Replaces the course's difficult points with the server's map and then adopts its time; a
     * missing section throws before anything is written.
     */
    private void syncDifficulty() throws JSONException {
        JSONObject difficuty = responseJson.getJSONObject(this.courseId + "/difficulty");
        long ts = difficuty.getLong("ts");
        HashMap<String, Boolean> points = UserDataJson.parseDifficultMap(difficuty.getJSONArray("items"));
        courseStore.replaceDifficultPoints(this.courseId, points);
        this.timestampStore.saveUpdateTime(ts, "difficulty", this.courseId);
    }

    /**
     * Overwrites the local xp total and saves the server's daily records before adopting the
     * server exp time, so the time is saved only if both writes ran.
     */
    private void syncExp() throws JSONException {
        JSONObject exp = responseJson.getJSONObject("exp");
        long ts = exp.getLong("ts");
        int total = exp.getInt("total");
        List<DayProgress> records = UserDataJson.parseDailyRecords(exp.getJSONArray("records"));
        this.timestampStore.setUserXp(total);
        this.timestampStore.saveDailyGoals(records);
        this.timestampStore.saveUpdateTime(ts, "exp", "universal");
    }

    /**
     * Reads the older game section, whose records arrive as a JSON string; a string that fails to
     * parse as a map of lists leaves an empty map, so empty records are saved rather than the sync
     * failing.
     */
    private void syncGames() throws JSONException, IOException {
        JSONObject game = responseJson.getJSONObject(this.courseId + "/game");
        String recordJson = game.getString("records");

        Map recordMap = new HashMap<>();
        try {
            recordMap = JsonUtils.fromJsonMap(recordJson, List.class);
        } catch (Exception exception) {
            // do nothing
        }
        List<GameProgress> records = UserDataJson.parseGameRecords(recordMap);
        GameDataStore store = new GameDataStore(this.context);
        store.saveGameRecords(this.courseId, records);
        // Touches the game time instead of adopting the server ts.
        this.timestampStore.touchUpdateTime("game", this.courseId);
    }

    /**
     * Saves the game2 progress lists keyed by node; a missing game2 section throws to
     * applyUpdates, but any failure after that is swallowed, so applyUpdates sees success while
     * the time is left untouched.
     */
    private void syncGame2() throws JSONException {
        JSONObject game2 = responseJson.getJSONObject(this.courseId + "/game2");
        try {
            JSONObject data = game2.getJSONObject("data");
            Map<String, List<NodeProgress>> records = UserDataJson.parseRecordLists(data);

            this.repository.saveGameProgressMap(this.courseId, records);
            this.timestampStore.touchUpdateTime("game2", this.courseId);
        } catch (Exception e) {
        }
    }

    /**
     * Merges server lesson progress with stored progress, keeping the higher value per lesson, and
     * saves high scores only when the server sent a score object.
     */
    private void syncProgress() throws JSONException {
        JSONObject progress = responseJson.getJSONObject(this.courseId + "/progress");
        JSONObject progressDetail = progress.getJSONObject("data");
        JSONObject scoreDetail = progress.optJSONObject("score");
        long ts = progress.getLong("ts");
        Map<String, Integer> lessonProgresses = UserDataJson.parseIntMap(progressDetail);

        LessonProgressStore store = new LessonProgressStore(this.context);
        // The server map is passed as the first argument, so with maxOnly a lesson on both sides
        // keeps the larger value and lessons known only locally are kept.
        Map<String, Integer> merged = this.mergeProgressMaps(lessonProgresses, store.getCourseProgress(this.courseId), true);
        store.saveCourseProgress(this.courseId, merged, false);

        if(scoreDetail != null) {
            UserHighScoreRepository highScoreRepository = new UserHighScoreRepository(this.context);
            Map<String, Float> scores = UserDataJson.parseFloatMap(scoreDetail);
            highScoreRepository.saveHighScores(this.courseId, scores, true);
        }
        // A merged map larger than the server's means the device had lessons the server lacks:
        // server {a:2} and stored {a:1, b:3} merge to {a:2, b:3}, size 2 over 1, so the time is
        // touched rather than set to the server ts; otherwise the server ts is adopted.
        if(merged.size() > lessonProgresses.size()) {
            this.timestampStore.touchUpdateTime("progress", this.courseId);
        } else {
            this.timestampStore.saveUpdateTime(ts, "progress", this.courseId);
        }
        // Clears cached lesson data for this course through the data source of the currently
        // selected course.
        CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).dataSource.clearLesson(this.context, this.courseId);
    }

    /**
     * Replaces all srs models of the course with those parsed from the whole section text, applies
     * its completed-task data, then adopts the server srs time.
     */
    private void syncSrs() throws JSONException {
        JSONObject jsonSrs = responseJson.getJSONObject(this.courseId + "/srs");
        long ts = jsonSrs.getLong("ts");
        ArrayList<ReviewModel> models = SrsJsonCodec.parseModels(jsonSrs.toString());
        courseStore.replaceSrsModels(this.courseId, models);
        KtReviewUtils.INSTANCE.applyCompletedTask(courseId, jsonSrs);
        this.timestampStore.saveUpdateTime(ts, "srs", this.courseId);
    }

    /**
     * Each svs item is itself a JSON array turned into one learn info for this course; all are
     * imported before the time is saved.
     */
    private void syncSvs() throws JSONException {
        JSONObject svs = responseJson.getJSONObject(this.courseId + "/svs");
        long ts = svs.getLong("ts");

        JSONArray items = svs.getJSONArray("items");
        List<UserSvLearnInfo> infos = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            infos.add(UserSvLearnInfo.Companion.fromJson(this.courseId, items.getJSONArray(i)));
        }
        this.repository.importCourseSvs(this.courseId, infos);
        this.timestampStore.saveUpdateTime(ts, "svs", this.courseId);
    }

    /**
     * The skill section is read as text and mapped to PlayHistory; after saving it, the
     * "universal" skill time is touched.
     */
    private void syncSkill() throws JSONException, IOException {
        String detail = responseJson.getString("skill");
        PlayHistory history = JsonUtils.fromJson(detail, PlayHistory.class);
        this.timestampStore.saveAllSkillData(history);
        this.timestampStore.touchUpdateTime("skill", "universal");
    }

    /**
     * which items need to be updated and which need to be uploaded
     */
    private void compareTimestamps(HashMap<String, Long> localTimestamps, UploadOption uploadOption, UploadOption updateOption) throws JSONException {
        // For each type present in the local map, the server ts decides the direction: newer on
        // the server sets updateOption, older sets uploadOption, equal sets neither. A type
        // missing from the local map is skipped, while a present type whose server section is
        // missing throws JSONException and aborts the rest of the comparison.
        long ts;
        // srs
        if(localTimestamps.containsKey("srs")) {
            JSONObject srsData = responseJson.getJSONObject(this.courseId + "/srs");
            ts = srsData.getLong("ts");
            long local = localTimestamps.get("srs");
            // Local -1 with server 0 means neither side has synced srs, so the local srs is
            // initialised during apply rather than uploaded or downloaded.
            this.srsReset = local == -1L && ts == 0L;
            if(this.srsReset) {
                updateOption.srs = true;
                uploadOption.srs = false;
            } else if(ts > local) {
                updateOption.srs = true;
            } else if(ts < local) {
                uploadOption.srs = true;
            }
        }
        // progress
        if(localTimestamps.containsKey("progress")) {
            JSONObject progressData = responseJson.getJSONObject(this.courseId + "/progress");
            long local = localTimestamps.get("progress");
            ts = progressData.getLong("ts");
            if(ts > local) {
                updateOption.progress = true;
            } else if(ts < local) {
                uploadOption.progress = true;
            }
        }
        // difficulty
        if(localTimestamps.containsKey("difficulty")) {
            JSONObject difficultData = responseJson.getJSONObject(this.courseId + "/difficulty");
            ts = difficultData.getLong("ts");
            long local = localTimestamps.get("difficulty");
            if(ts > local) {
                updateOption.difficulty = true;
            } else if(ts < local) {
                uploadOption.difficulty = true;
            }
        }
        // exp
        if(localTimestamps.containsKey("exp")) {
            JSONObject expData = responseJson.getJSONObject("exp");

            ts = expData.getLong("ts");
            long local = localTimestamps.get("exp");

            // neither side synced yet: keep the local xp if it is higher, else take the server total
            if(local == -1L && ts == 0L) {
                int total = expData.getInt("total");
                int localXp = this.timestampStore.getUserXp();
                // Example: local xp 120 and server total 80 stamp the local time with now, so ts 0
                // is below it and exp is uploaded; local xp 50 takes the total 80 and sets local
                // to 0, so the times are equal and nothing moves.
                if(localXp > total) {
                    local = System.currentTimeMillis() / 1000;
                    this.timestampStore.saveUpdateTime(local, "exp", "universal");
                } else {
                    this.timestampStore.setUserXp(total);
                    local = ts;
                    this.timestampStore.saveUpdateTime(local, "exp", "universal");
                }
            }

            if(ts > local) {
                updateOption.exp = true;
            } else if(ts < local) {
                uploadOption.exp = true;
            }
        }
        // skill
        if(localTimestamps.containsKey("skill")) {
            JSONObject skillData = responseJson.getJSONObject("skill");
            ts = skillData.getLong("ts");
            long local = localTimestamps.get("skill");
            if(ts > local) {
                updateOption.skill = true;
            } else if(ts < local) {
                uploadOption.skill = true;
            }
        }
        // game2
        if(localTimestamps.containsKey("game2")) {
            JSONObject gameData = responseJson.getJSONObject(this.courseId + "/game2");
            ts = gameData.getLong("ts");
            long local = localTimestamps.get("game2");
            if(ts > local) {
                updateOption.game2 = true;
            } else if(ts < local) {
                uploadOption.game2 = true;
            }
        }
        // game
        if(localTimestamps.containsKey("game")) {
            JSONObject gameData = responseJson.getJSONObject(this.courseId + "/game");
            ts = gameData.getLong("ts");
            long local = localTimestamps.get("game");
            if(ts > local) {
                updateOption.game = true;
            } else if(ts < local) {
                uploadOption.game = true;
            }
        }
        // svs
        if(localTimestamps.containsKey("svs")) {
            JSONObject svsData = responseJson.getJSONObject(this.courseId + "/svs");
            ts = svsData.getLong("ts");
            long local = localTimestamps.get("svs");
            // With neither side synced, svs only gets a fresh local time; the else-if chain marks
            // no upload this round, but the next compare sees server 0 below that time.
            if(local == -1L && ts == 0L) {
                local = System.currentTimeMillis() / 1000;
                this.timestampStore.saveUpdateTime(local, "svs", this.courseId);
            } else if(ts > local) {
                updateOption.svs = true;
            } else if(ts < local) {
                uploadOption.svs = true;
            }
        }

        // badge
        if(localTimestamps.containsKey("badge")) {
            JSONObject badgeData = responseJson.getJSONObject("badge");
            ts = badgeData.getLong("ts");
            long local = localTimestamps.get("badge");
            // Same rule as srs: a first sync with no badges on either side downloads nothing, and
            // applyUpdates just stamps the badge time.
            this.badgeReset = local == -1L && ts == 0L;
            if(this.badgeReset) {
                updateOption.badge = true;
                uploadOption.badge = false;
            } else if(ts > local) {
                updateOption.badge = true;
            } else if(ts < local) {
                uploadOption.badge = true;
            }
        }
    }

    /**
     * Builds the fetch request body: each local time becomes {"ts": time}, keyed by the type name
     * for types UserDataJson treats as sync types and by courseId + "/" + type otherwise. With
     * course c1 and local {"exp": 100, "srs": 90}, if only exp is such a type the text is
     * {"exp":{"ts":100},"c1/srs":{"ts":90}}, which is then encrypted.
     */
    private String buildTimestampJson(HashMap<String,Long> localTimestamps) throws JSONException {
        JSONObject resultJson = new JSONObject();
        for(Map.Entry<String,Long> entry : localTimestamps.entrySet()) {
            String field = entry.getKey();
            long time = entry.getValue();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ts", time);

            if(UserDataJson.isSyncType(field)) {
                resultJson.put(field, jsonObject);
            } else {
                resultJson.put(this.courseId + "/" + field,jsonObject);
            }
        }
        String result = resultJson.toString();
        if(!TextUtils.isEmpty(result)) {
            return CryptoFileUtils.encryptText(result, 1, this.context);
        }
        return "";
    }

    private String buildUploadPayload(UploadOption uploadOption) throws JSONException, IOException {
        // Times are read again here, so the payload carries the stored times as they are at build
        // time, after this round's downloads.
        HashMap<String, Long> timestamps = this.timestampStore.getUpdateTimesByTypes(this.courseId, this.syncTypes);
        JSONObject resultJson = new JSONObject();
        if (uploadOption.anyEnabled()) {
            // srs
            if (uploadOption.srs) {
                JSONArray disModels;
                // Offline: every srs model of the course is sent, stamped with the current time in
                // seconds, and srsCache is left as it was.
                if (this.offlineMode) {
                    List<String> kpIds = this.courseStore.getSrsKpIds(this.courseId);
                    List<ReviewModel> models = this.courseStore.getSrsModels(this.courseId, kpIds);
                    disModels = SrsJsonCodec.toJsonArray(models);

                    JSONObject srsJson = UserDataJson.buildSrsJson(KtReviewUtils.INSTANCE.buildCompletedTaskJson(this.courseId), disModels, System.currentTimeMillis() / 1000);
                    resultJson.put(this.courseId + "/srs", srsJson);
                } else {
                    // Online: only models whose ids are the cache values are sent with the stored
                    // srs time, and the cache map is kept so its keys can be deleted after
                    // success.
                    srsCache = this.courseStore.getSrsCache(this.courseId);
                    List<String> kpIds = CollectionUtils.valueList(srsCache);
                    List<ReviewModel> models = this.courseStore.getSrsModels(this.courseId, kpIds);
                    disModels = SrsJsonCodec.toJsonArray(models);
                    JSONObject srsJson = UserDataJson.buildSrsJson(KtReviewUtils.INSTANCE.buildCompletedTaskJson(this.courseId), disModels, timestamps.get("srs"));
                    resultJson.put(this.courseId + "/srs", srsJson);
                }
            }

            if (uploadOption.progress) {
                // Progress and high scores are read with the application context rather than
                // this.context.
                LessonProgressStore courseProgressManager = new LessonProgressStore(MainApplication.getContext());
                Map<String, Integer> progress = courseProgressManager.getCourseProgress(this.courseId);
                UserHighScoreRepository highScoreRepository = new UserHighScoreRepository(MainApplication.getContext());
                Map<String, Float> highScores = highScoreRepository.getHighScores(this.courseId);
                JSONObject progressJson = UserDataJson.buildProgressJson(progress, highScores, null, timestamps.get("progress"));
                resultJson.put(this.courseId + "/progress", progressJson);
            }

            if (uploadOption.exp) {
                // Offline sends every daily goal with the current time; online sends only the
                // cached dates and keeps them in dailyGoalDates.
                if(this.offlineMode) {
                    List<DayProgress> disProgress = this.timestampStore.getAllDailyGoals();
                    JSONObject expJson = UserDataJson.buildExpJson(disProgress, System.currentTimeMillis() / 1000, this.timestampStore.getUserXp());
                    resultJson.put("exp", expJson);
                } else {
                    dailyGoalDates = this.timestampStore.getAllCachedDailyGoalDate();
                    List<DayProgress> disProgress = this.timestampStore.getDailyGoalsByDates(CollectionUtils.valueList(dailyGoalDates));
                    JSONObject expJson = UserDataJson.buildExpJson(disProgress, timestamps.get("exp"), this.timestampStore.getUserXp());
                    resultJson.put("exp", expJson);
                }
            }

            if (uploadOption.difficulty) {
                HashMap<String, Boolean> points = this.courseStore.getDifficultPointsWithAuto(this.courseId);
                JSONObject difficultJson = UserDataJson.buildDifficultJson(points, timestamps.get("difficulty"));
                resultJson.put(this.courseId + "/difficulty", difficultJson);
            }

            // svs
            if (uploadOption.svs) {
                // The repository map is cast to HashMap so it can be kept in svsMap; its values
                // pick the sv infos to send.
                this.svsMap = (HashMap)this.repository.getTokenToSvMap(this.courseId);
                List<UserSvLearnInfo> svInfos = this.repository.getSvInfos(this.courseId, CollectionUtils.valueList(this.svsMap));
                JSONObject svsJson = UserDataJson.buildSvJson(KtReviewUtils.INSTANCE.toJsonArray(svInfos), timestamps.get("svs"));
                resultJson.put(this.courseId + "/svs", svsJson);
            }

            if (uploadOption.skill) {
                PlayHistory history = new PlayHistory();
                GameVoice current = this.timestampStore.getUserSkill();
                if (current == null) {
                    current = new GameVoice();
                }
                Map<String, Map<String, Float>> historys = this.timestampStore.getSkillHistorys();
                // An empty history still gets a "voice_time" entry, so the uploaded skill object
                // always carries that key.
                if (!CollectionUtils.isNotEmptyMap(historys)) {
                    historys.put("voice_time", new HashMap<String, Float>());
                }
                history.current = current;
                history.history = historys;
                history.ts = timestamps.get("skill");

                JSONObject skillJson = new JSONObject(JsonUtils.toJsonString(history));
                resultJson.put("skill", skillJson);
            }

            // Older game records go under courseId + "/game", while game2 data goes under courseId
            // + "/game2".
            if (uploadOption.game) {
                GameDataStore store = new GameDataStore(context);
                List<GameProgress> records = store.getGameRecords(this.courseId);
                JSONObject gameJson = UserDataJson.buildGameJson(records, timestamps.get("game"));
                resultJson.put(this.courseId + "/game", gameJson);
            }

            if (uploadOption.game2) {
                Map<String, List<NodeProgress>> records = this.repository.getGameRecords(this.courseId);
                JSONObject gameJson = UserDataJson.buildGameDataJson(records, timestamps.get("game2"));
                resultJson.put(this.courseId + "/game2", gameJson);
            }

            if (uploadOption.badge) {
                BadgeStore badgeStore = new BadgeStore();
                List<MissionBadge> badges = badgeStore.getAllBadges();
                JSONObject badgeJson = UserDataJson.buildBadgeJson(BadgeUtils.toJsonArray(badges), timestamps.get("badge"));
                resultJson.put("badge", badgeJson);
            }
            String result = resultJson.toString();
            if(!TextUtils.isEmpty(result)) {
                return CryptoFileUtils.encryptText(result, 1, this.context);
            }
        }
        return "";
    }

    /**
     * Combines two lesson-progress maps. When exactly one is non-empty that map itself is
     * returned, not a copy; both empty give a new empty map. Otherwise a copy of dis is overlaid
     * with local: local {a:2, b:5} and dis {b:3, c:1} give {a:2, b:5, c:1}; with local b:2 and dis
     * b:3, maxOnly keeps 3 and otherwise 2.
     */
    private Map<String,Integer> mergeProgressMaps(Map<String,Integer> local, Map<String,Integer> dis, boolean maxOnly) {
        boolean localNotEmpty = CollectionUtils.isNotEmptyMap(local);
        boolean disNotEmpty = CollectionUtils.isNotEmptyMap(dis);
        if(!localNotEmpty && disNotEmpty) {
            return dis;
        }
        if(localNotEmpty && !disNotEmpty) {
            return local;
        }
        if(!localNotEmpty && !disNotEmpty) {
            return new HashMap<>();
        }

        Map<String,Integer> result = new HashMap<>(dis);
        for(Map.Entry<String,Integer> entry : local.entrySet()) {
            String field = entry.getKey();
            int value = entry.getValue();
            if(maxOnly) {
                if(!result.containsKey(field)) {
                    result.put(field, value);
                } else {
                    if(result.get(field) < value) {
                        result.put(field, value);
                    }
                }
            } else {
                result.put(field, value);
            }
        }
        return result;
    }

    /**
     * Applies each type marked for download in a fixed order, progress first and badge last; each
     * type's failure is caught on its own and only sets a flag, so later types still run. The
     * listener is called directly on the caller's thread, which in fetchAndSync is the background
     * thread.
     */
    private void applyUpdates(final DownloadTask2.DownloadListener listener, UploadOption option) {
        // Nothing newer on the server counts as a completed update.
        if(!option.anyEnabled()) {
            if(listener != null) {
                listener.futureComplete("");
            }
            return;
        }
        if(option.progress) {
            try {
                this.syncProgress();
            } catch (Exception e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.srs) {
            // The reset flag from compareTimestamps is consumed here and cleared, so the
            // initialisation runs once per comparison.
            if(this.srsReset) {
                try {
                    SrsUtils.initCourseSrs(this.context, this.courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.failed = true;
                }
                this.srsReset = false;
            } else {
                try {
                    this.syncSrs();
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.hasError = true;
                }

            }
        }

        if(option.exp) {
            try {
                this.syncExp();
            } catch (JSONException e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.difficulty) {
            try {
                this.syncDifficulty();
            } catch (JSONException e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.svs) {
            try {
                this.syncSvs();
            } catch (JSONException e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.skill) {
            try {
                this.syncSkill();
            } catch (Exception e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.game) {
            try {
                this.syncGames();
            } catch (Exception e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.game2) {
            try {
                this.syncGame2();
            } catch (Exception e) {
                e.printStackTrace();
                this.hasError = true;
            }
        }

        if(option.badge) {
            // First badge sync with nothing on either side: stamp the current time instead of
            // downloading.
            if(this.badgeReset) {
                try {
                    this.timestampStore.saveUpdateTime(System.currentTimeMillis() / 1000, "badge", "universal");
                } catch (Exception e) {
                    e.printStackTrace();
                    this.failed = true;
                }
                this.badgeReset = false;
            } else {
                try {
                    this.syncBadges();
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.hasError = true;
                }

            }
        }

        // Only hasError decides this outcome; failures the reset branches record in failed do not
        // affect this listener.
        if(listener != null) {
            if(this.hasError) {
                listener.futureError(101, "");
            } else {
                listener.futureComplete("");
            }
        }
    }

    public void clearCourseData() {
        // Records the course's sync time, from which shouldSync measures its intervals.
        this.timestampStore.saveSyncTime(this.courseId);
    }

    /**
     * Stamps every sync type with the same current time, under "universal" for sync types and
     * under the course otherwise; fromIterable with no scheduler runs the consumer synchronously,
     * so all times are saved before this returns.
     */
    public void updateAllTimestamps() {
        final long nowTs = System.currentTimeMillis() / 1000;
        Observable.fromIterable(this.syncTypes).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if(UserDataJson.isSyncType(s)) {
                    timestampStore.saveUpdateTime(nowTs, s, "universal");
                } else {
                    timestampStore.saveUpdateTime(nowTs, s, courseId);
                }
            }
        });
    }

    public boolean isCourseSynced() {
        return this.timestampStore.isCourseSynced(this.courseId);
    }

    /**
     * Syncs only with a network. Example with sync time 10000: now 9000 (clock moved back) returns
     * true; now 11800 has 1800 seconds passed and returns true; now 10700 returns true only if the
     * srs cache holds entries; now 10500 returns false.
     */
    public boolean shouldSync() {
        if(HttpRequest.isNetworkAvailable(context)) {
            long now = System.currentTimeMillis() / 1000;
            long syncTime = this.timestampStore.getSyncTime(this.courseId);
            // time changed
            if (now < syncTime) {
                return true;
            }

            long passed = now - syncTime;
            // sync every 30 mins
            if (passed >= SYNC_INTERVAL_SECONDS) {
                return true;
            }

            // if pass 10 mins to sync srs if changed
            if (CollectionUtils.isNotEmptyMap(this.courseStore.getSrsCache(this.courseId))) {
                if (passed >= MIN_SYNC_INTERVAL_SECONDS) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * fetch the server timestamps, apply newer server data locally and upload newer local data
     * */
    public void fetchAndSync(final DownloadTask2.DownloadListener listenerSync, final DownloadTask2.DownloadListener listenerUpload, final DownloadTask2.DownloadListener listenerUpdate) {
        // Local times for the configured types are both the request body and the compare input;
        // with none stored, nothing is fetched and listenerSync gets error 101.
        HashMap<String, Long> timestamps = this.timestampStore.getUpdateTimesByTypes(this.courseId, this.syncTypes);
        if(!CollectionUtils.isNotEmptyMap(timestamps)) {
            if(listenerSync != null) {
                listenerSync.futureError(101, "");
            }
            return;
        }

        BaseRequestTask task = new SyncBatchFetchTask(this.context);
        task.setTaskListener(new BaseRequestTask.TaskListener() {
            @Override
            public void onTaskStart() {

            }

            @Override
            public void onGetResult(final BaseRequestTask.ApiResult result) {
                // As in the upload, a reply for a user other than the one captured at construction
                // is dropped as an error.
                if (!TextUtils.isEmpty(userId)
                        && userId.equals(AppPreferences.getInstanceWithContext(context).getSessionUserId())) {
                    if (result != null && result.code.equals("0")) {
                        // Decrypting, comparing, applying and starting the upload run off the main
                        // thread; listenerSync results inside this block are posted to the main
                        // thread.
                        ThreadHelper.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                String data = CryptoFileUtils.decryptTextWithKey(result.data, 1, context);
                                try {
                                    responseJson = new JSONObject(data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ThreadHelper.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listenerSync != null) {
                                                listenerSync.futureError(101, "");
                                            }
                                        }
                                    });
                                    return;
                                }
                                if (responseJson != null) {
                                    UploadOption uploadOption = new UploadOption();
                                    UploadOption updateOption = new UploadOption();
                                    try {
                                        // Must run before applyUpdates, since it sets the reset
                                        // flags the apply step reads; a missing server section
                                        // stops here before any downloaded data is applied.
                                        compareTimestamps(timestamps, uploadOption, updateOption);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ThreadHelper.runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (listenerSync != null) {
                                                    listenerSync.futureError(101, "");
                                                }
                                            }
                                        });
                                        return;
                                    }
                                    // Downloads are applied before the upload payload is built, so
                                    // the payload reads the local stores after this round's
                                    // downloads were written.
                                    applyUpdates(listenerUpdate, updateOption);
                                    // offline mode always uploads exp and srs
                                    if (offlineMode) {
                                        uploadOption.exp = true;
                                        uploadOption.srs = true;
                                    }
                                    // The upload starts only after applyUpdates returns; its
                                    // outcome goes to listenerUpload, independently of
                                    // listenerSync.
                                    uploadChanges(listenerUpload, uploadOption);
                                }
                                // listenerSync completes once the exchange was decided and the
                                // upload request started, not when the upload finishes.
                                ThreadHelper.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listenerSync != null) {
                                            listenerSync.futureComplete("");
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        if (listenerSync != null) {
                            listenerSync.futureError(101, "");
                        }
                    }
                } else {
                    if (listenerSync != null) {
                        listenerSync.futureError(101, "");
                    }
                }
            }

            @Override
            public void onTokenInvalid() {
                if(listenerSync != null) {
                    listenerSync.futureError(101, "");
                }
            }

            @Override
            public void onNetworkNotAvailable() {
                if(listenerSync != null) {
                    listenerSync.futureError(101, "");
                }
            }
        });
        try {
            // The timestamps are sent encrypted; an encoding failure reports error 101 and no
            // request starts.
            task.startTask(buildTimestampJson(timestamps));
        } catch (JSONException e) {
            e.printStackTrace();
            if(listenerSync != null) {
                listenerSync.futureError(101, "");
            }
        }
    }
}
