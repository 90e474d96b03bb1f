/*
 * Fetches and caches fluency question data for a course, then launches the game activity.
 * startGame requests questions from the server. On success the response is decoded into gameData,
 * written to the cache directory, and the level and save time are stored in shared preferences.
 * prepareGame then either starts media downloads or reports ready. isCacheValid reports whether
 * the saved file can be reused, and release shuffles the questions and starts FluencyGameActivity
 * with them.
 */
package com.teltatro.game.fluency;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.fluency.FluencyQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.SharedPrefsHelper;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class FluencyGameLoader extends GameResourceControl {

    /**
     * Five minutes in milliseconds, which is 300000.
     */
    private static final int CACHE_TIME = 5 * 60 * 1000;

    private GameLesson<FluencyQuestion> gameData;

    /**
     * The level is parsed to an int once at construction and compared with the stored level in
     * isCacheValid, so a level change invalidates the cache.
     */
    private int cachedLevel;

    public FluencyGameLoader(Context mContext) {
        super(mContext, "s-1-fluency");
        setCacheTime(CACHE_TIME);
        cachedLevel = Integer.parseInt(
                GameUtils.levelToString(
                        dataService.getGameLevel(courseId, "s-1-fluency")
                )
        );
    }

    private void requestGameData() {
        try {
            BaseRequestTask requestTask = new GameQuestionsTask(context);
            requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult mResult) {
                    // Only code "0" with non-null data counts as success; a null result or any
                    // other code falls through to LoadDataError.
                    if (mResult != null && mResult.code.equals("0")) {
                        if (mResult.data != null) {
                            try {
                                // Decoding runs before the directory is wiped, so a decode failure
                                // that throws IOException leaves the existing cache in place.
                                loadGameData(mResult.data);
                                // 缓存时清空目录
                                File cacheDir = new File(FluencyFilePaths.getCacheDirPath(context, courseId));
                                FileUtils2.deleteRecursively(cacheDir);
                                // The file holds the response exactly as received, still
                                // encrypted.
                                FileUtils2.writeStringToFile(getGameDataFilePath(),
                                        mResult.data);

                                // Both preference keys are per course and are written after the
                                // data file.
                                SharedPrefsHelper.putInt2(
                                        "fluency_cache_game_level_key_" + courseId,
                                        cachedLevel
                                );
                                SharedPrefsHelper.putLong2(
                                        "fluency_cache_time_key_" + courseId,
                                        System.currentTimeMillis()
                                );

                                // The return skips the error report that follows.
                                prepareGame();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onError(ControlError.LoadDataError);
                                }
                                return;
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onError(ControlError.LoadDataError);
                    }
                }

                @Override
                public void onTokenInvalid() {

                }

                @Override
                public void onNetworkNotAvailable() {
                    if (listener != null) {
                        listener.onError(ControlError.NotNetwork);
                    }
                }
            });
            // Request arguments, in order: game id, level string, game version, question count and
            // course id.
            GameProgress progress = getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context, courseId, gameId);
            requestTask.startTask(new String[]{
                    progress.gameId,
                    GameUtils.levelToString(progress.level),
                    String.valueOf(version),
                    String.valueOf(getQuestionNum()),
                    courseId
            });
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
            return;
        }
    }

    @Override
    public boolean isCacheValid() {
        try {
            int level = SharedPrefsHelper.getInt2(
                    "fluency_cache_game_level_key_" + courseId,
                    -1
            );
            boolean isFileOK = new File(getGameDataFilePath()).exists();
            // Valid only if the file exists, the stored level equals cachedLevel, and no more than
            // CACHE_TIME has passed. Example: saved 4 minutes ago gives 240000 <= 300000, so it is
            // valid. A missing time key reads as -1, making the elapsed time huge and the cache
            // invalid.
            return isFileOK && cachedLevel == level && System.currentTimeMillis()
                    - SharedPrefsHelper.getLong2(
                    "fluency_cache_time_key_" + courseId,
                    -1
            ) <= getCacheTime();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        return getGameDataDir(context) + "data";
    }

    @Override
    public void prepareGame() {
        // gameData must already be loaded. A null or empty task list reports ready at once without
        // any network check.
        downloadTasks = this.buildDownloadTasks(gameData);
        if (downloadTasks == null || downloadTasks.size() <= 0) {
            if (listener != null) {
                listener.onReady();
            }
            return;
        }

        checkNetworkAndDownload();
    }

    @Override
    public void loadGameData(String json) throws IOException {
        // The text is decrypted before Jackson maps it. The anonymous TypeReference subclass keeps
        // the generic GameLesson<FluencyQuestion> type for the mapper.
        String jsonStr = CryptoFileUtils.decryptTextWithKey(json, 1, context);
        TypeReference<GameLesson<FluencyQuestion>> typeRef = new TypeReference<GameLesson<FluencyQuestion>>() {
        };
        gameData = JsonUtils.getMapperInstance().readValue(jsonStr, typeRef);
    }

    @Override
    public void startGame() {
        requestGameData();
    }

    @Override
    public void release() {
        // The questions are shuffled in place before being passed on, so the order differs each
        // time. gameData must be loaded.
        Collections.shuffle(gameData.questions, NumberUtils.getRandomSeed());
        context.startActivity(new Intent(context, FluencyGameActivity.class)
                .putExtra("extra_data", gameData));
    }

    /**
     * Same layout as FluencyFilePaths.getCacheDirPath, so the data file sits inside the directory
     * wiped on refresh and in FluencyGame.onComplete.
     */
    public String getGameDataDir(Context mContext) throws IOException {
        int version = GameUtils.getGameVersion(mContext, courseId, "s-1-fluency");
        return CacheDirs.getGameRootDir() + "s-1-fluency/" + courseId
                + "/" + version + "/" + LanguageSettings.getAppCurrentLanguage() + "/";
    }
}
