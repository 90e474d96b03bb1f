/*
 * Fetches, caches and decrypts the matching game's question data for a course, then hands it to
 * MatchingGameActivity. startGame requests questions through GameQuestionsTask; on success
 * loadGameData decrypts and parses the payload, the raw encrypted text replaces the cache
 * directory's data file, and the level and time are recorded in shared preferences. isCacheValid
 * accepts the cache only when the file exists, was written at the current level and is at most
 * five minutes old. prepareGame then downloads the resources the parsed data needs or reports
 * ready, and release shuffles the pictures and launches the activity.
 */
package com.teltatro.game.matching;

import android.content.Context;
import android.content.Intent;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.matching.MatchingQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.SharedPrefsHelper;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchingGameLoader extends GameResourceControl {

    private GameLesson<MatchingQuestion> gameData;
    private int gameLevel;

    /**
     * 5 × 60 × 1000 = 300000 ms, passed to setCacheTime and compared against in isCacheValid.
     */
    private final static int CACHE_TIME_MS = 5 * 60 * 1000;

    public MatchingGameLoader(Context context) {
        super(context, "r-2-matching");
        setCacheTime(CACHE_TIME_MS);
        // The level score is read once here and stored with each cache write, so after a level
        // change isCacheValid rejects the older cache.
        gameLevel = GameUtils.levelToScore(dataService.getGameLevel(courseId, "r-2-matching"));
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        // The file sits under a directory keyed by course, game version and app language, so a
        // change in any of them points to a different, possibly absent, file.
        return getGameDataDir(this.context) + "data";
    }

    @Override
    public boolean isCacheValid() {
        try {
            int level = SharedPrefsHelper.getInt2("matching_cache_game_level_key_" + this.courseId, -1);
            File f = new File(this.getGameDataFilePath());
            if (f.exists()) {
                if (this.gameLevel == level) {
                    // With the -1 default the interval is about the current epoch milliseconds,
                    // far above the limit, so a missing timestamp counts as expired.
                    long cacheTime = SharedPrefsHelper.getLong2("matching_cache_time_key_" + this.courseId, -1);
                    long currentTime = System.currentTimeMillis();
                    long timeInterval = currentTime - cacheTime;
                    // Example: written at t and checked at t + 299000 gives 299000, not above
                    // 300000, so the cache is valid; at t + 301000 it is stale; exactly 300000
                    // still counts as valid.
                    if ((timeInterval) > this.getCacheTime()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

        } catch (IOException e) {
            // An IOException while building the path, such as from the version lookup, falls
            // through and reports the cache invalid.
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void prepareGame() {
        // Reads gameData, so loadGameData must already have run.
        this.downloadTasks = buildDownloadTasks(gameData);
        // A null or empty task list means nothing to fetch, so readiness is reported at once
        // without a network check.
        if (this.downloadTasks != null && this.downloadTasks.size() > 0) {
            this.checkNetworkAndDownload();
        } else {
            if (this.listener != null) {
                this.listener.onReady();
            }
        }
    }

    @Override
    public void loadGameData(String data) throws IOException {
        String content = CryptoFileUtils.decryptTextWithKey(data, 1, this.context);
        // gameData is replaced before parsing. A JSONException is rethrown as an IOException so
        // the caller reports the error.
        this.gameData = new GameLesson<MatchingQuestion>();
        JSONObject parser;
        try {
            parser = new JSONObject(content);
            // optString and optInt give empty text or zero for missing fields instead of throwing,
            // so only malformed JSON reaches the catch.
            String id = parser.optString("id");
            String lang = parser.optString("lang");
            int version = parser.optInt("version");
            // optString returns the field as text, so a nested object arrives as its JSON text for
            // JsonUtils to parse.
            String questionsContent = parser.optString("questions");
            this.gameData.id = id;
            this.gameData.lang = lang;
            this.gameData.version = version;
            MatchingQuestion question = JsonUtils.fromJson(questionsContent, MatchingQuestion.class);
            this.gameData.questions = new ArrayList<>();
            // release reads questions.get(0), so exactly one question is stored.
            this.gameData.questions.add(question);
        } catch(JSONException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void startGame() {
        try {

            BaseRequestTask request = new GameQuestionsTask(this.context);

            request.setTaskListener(new BaseRequestTask.TaskListener() {

                @Override
                public void onTaskStart() {

                }

                @Override
                public void onTokenInvalid() {

                }

                @Override
                public void onNetworkNotAvailable() {
                    if (MatchingGameLoader.this.listener != null) {
                        MatchingGameLoader.this.listener.onError(GameResourceControl.ControlError.NotNetwork);
                    }
                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Only a code of "0" with non-null data counts as success; every other
                    // response reports LoadDataError.
                    if (result != null &&  result.code.equals("0") && result.data != null) {
                        try {
                            // Parsing runs before the cache is touched, so a payload that fails to
                            // decrypt or parse leaves the existing cache file in place.
                            MatchingGameLoader.this.loadGameData(result.data);
                            // The whole directory is cleared before writing, and the stored text
                            // is the encrypted form that loadGameData decrypts.
                            FileUtils2.deleteRecursively(new File(MatchingGameLoader.this.getGameDataDir(MatchingGameLoader.this.context)));
                            FileUtils2.writeStringToFile(MatchingGameLoader.this.getGameDataFilePath(), result.data);
                            // Level and timestamp are saved only after the file write succeeds,
                            // since an IOException there skips straight to the catch.
                            SharedPrefsHelper.putInt2("matching_cache_game_level_key_" + MatchingGameLoader.this.courseId, gameLevel);
                            SharedPrefsHelper.putLong2("matching_cache_time_key_" + MatchingGameLoader.this.courseId, System.currentTimeMillis());
                            MatchingGameLoader.this.prepareGame();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (MatchingGameLoader.this.listener != null) {
                                MatchingGameLoader.this.listener.onError(GameResourceControl.ControlError.LoadDataError);
                            }
                        }
                    } else {
                        if (MatchingGameLoader.this.listener != null) {
                            MatchingGameLoader.this.listener.onError(GameResourceControl.ControlError.LoadDataError);
                        }
                    }
                }
            });

            // An IOException raised while building or starting the request is reported as
            // LoadDataError through the outer catch.
            GameProgress record = this.getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context,courseId,gameId);
            request.startTask(record.gameId, GameUtils.levelToString(record.level),
                    String.valueOf(version), String.valueOf(this.getQuestionNum()),this.courseId);
        } catch(IOException e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onError(GameResourceControl.ControlError.LoadDataError);
            }
        }
    }

    @Override
    public void release() {
        // Shuffles the single question's pictures in place with a seed from NumberUtils before
        // gameData is passed to the activity as the extra_data extra.
        Collections.shuffle(gameData.questions.get(0).pictures, NumberUtils.getRandomSeed());
        this.context.startActivity(new Intent(this.context, MatchingGameActivity.class).putExtra("extra_data", this.gameData));
    }

    public String getGameDataDir(Context context) throws IOException {
        // Example: course c, version 3 and language en give the game root followed by
        // r-2-matching/c/3/en/.
        int version = GameUtils.getGameVersion(context, courseId, "r-2-matching");
        return CacheDirs.getGameRootDir() + "r-2-matching/" + this.courseId + "/" + version + "/"
                + LanguageUtils.getAppCurrentLanguage() + "/";
    }
}
