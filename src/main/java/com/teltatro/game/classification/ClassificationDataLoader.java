/*
 * Fetches classification questions for the current course from the server, caches the encrypted
 * response on disk, and launches the game activity once the questions and any resources they need
 * are ready. startGame sends the request. A successful response is decrypted and parsed into
 * gameData by loadGameData, then written to a file under a directory keyed by game version and app
 * language, and stamped in shared preferences with the game level and the time. isCacheValid
 * compares those stamps with the current level and clock. prepareGame runs any download tasks
 * before reporting ready, and release shuffles each question's words and starts
 * ClassificationGameActivity with the data.
 */
package com.teltatro.game.classification;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.classification.ClassificationQuestion;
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

/**
 * Communication with servers to fetch data for game classification.
 */
public class ClassificationDataLoader extends GameResourceControl {

    /**
     * Five minutes: 5 * 60 * 1000 = 300000 ms. A cached file older than this is rejected.
     */
    private static final int CACHE_TIME_MS = 5 * 60 * 1000;

    private GameLesson<ClassificationQuestion> gameData;
    /**
     * The level is converted to a score when the loader is built. The cache is valid only while
     * this value matches the one stored with it.
     */
    private int gameLevel;

    public ClassificationDataLoader(Context mContext) {
        super(mContext, "r-1-classification");
        setCacheTime(CACHE_TIME_MS);
        gameLevel = GameUtils.levelToScore(dataService.getGameLevel(courseId, "r-1-classification"));
    }

    @Override
    public boolean isCacheValid() {
        try {
            int gameLevelCached = SharedPrefsHelper.getInt2("classification_cache_game_level_key_" + courseId, -1);
            File gameDataFile = new File(getGameDataFilePath());
            // All three conditions must hold: the file exists, the level matches the cached one,
            // and the age is within getCacheTime(). For example, data cached at 1000 and checked
            // at 301000 passes, but checked at 301001 it fails.
            if (gameDataFile.exists() && gameLevel == gameLevelCached) {
                // A missing time reads as -1, which makes the age currentTime + 1, far past the
                // limit.
                long cacheTime = SharedPrefsHelper.getLong2("classification_cache_time_key_" + courseId, -1);
                long currTime = System.currentTimeMillis();
                return currTime - cacheTime <= getCacheTime();
            }
        } catch (IOException e) {
            // A failure while building the path falls through to false, so it counts as no cache.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        // The directory path ends with a slash, so appending the name gives .../<language>/data.
        String dir = getGameDataDir(context);
        String fileName = "data";
        return dir + fileName;
    }

    @Override
    public void prepareGame() {
        // Builds tasks from gameData, so loadGameData must have run first. With nothing to
        // download, the listener is told it is ready at once.
        downloadTasks = buildDownloadTasks(gameData);
        if (downloadTasks != null && downloadTasks.size() > 0) {
            checkNetworkAndDownload();
        } else if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void loadGameData(String json) throws IOException {
        ObjectMapper objectMapper = JsonUtils.getMapperInstance();
        // Both the server response and the cache file hold encrypted text, which is decrypted here
        // before Jackson parses it.
        String decryptedJson = CryptoFileUtils.decryptTextWithKey(json, 1, context);
        TypeReference<GameLesson<ClassificationQuestion>> typeRef;
        // The anonymous TypeReference subclass keeps the generic type at runtime, so Jackson
        // builds ClassificationQuestion elements instead of plain maps.
        typeRef = new TypeReference<GameLesson<ClassificationQuestion>>() {};
        gameData = objectMapper.readValue(decryptedJson, typeRef);
    }

    @Override
    public void startGame() {
        try {
            BaseRequestTask apiUtil = new GameQuestionsTask(context);
            apiUtil.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onTokenInvalid() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Only code "0" with non-null data counts as success. Every other outcome,
                    // including a null result, ends in LoadDataError.
                    if (result != null) {
                        if (result.code.equals("0") && result.data != null) {
                            try {
                                // Parsing runs first, so a bad response throws before the old
                                // cache directory is deleted. The raw encrypted text is what gets
                                // written, not the decrypted JSON.
                                loadGameData(result.data);
                                FileUtils2.deleteRecursively(new File(getGameDataDir(context)));
                                FileUtils2.writeStringToFile(getGameDataFilePath(), result.data);
                                // The level and time are stamped only after the file is written,
                                // so isCacheValid sees them together with the new file.
                                SharedPrefsHelper.putInt2("classification_cache_game_level_key_" + courseId, gameLevel);
                                SharedPrefsHelper.putLong2("classification_cache_time_key_" + courseId, System.currentTimeMillis());
                                prepareGame();
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onError(ControlError.LoadDataError);
                                }
                            }
                            // Returns so the success path does not reach the error report below.
                            // An IOException in this block is reported once, in the catch.
                            return;
                        }
                    }
                    if (listener != null) {
                        listener.onError(ControlError.LoadDataError);
                    }
                }

                @Override
                public void onNetworkNotAvailable() {
                    if (listener != null) {
                        listener.onError(ControlError.NotNetwork);
                    }
                }
            });
            // Request parameters: the game id and level from the saved progress, the question
            // version as the index, and the number of questions wanted.
            GameProgress progress = getGameRecord(gameId);
            int questionVersion = GameUtils.getGameVersion(context, courseId, gameId);
            String level = GameUtils.levelToString(progress.level);
            String index = String.valueOf(questionVersion);
            String count = String.valueOf(getQuestionNum());
            apiUtil.startTask(progress.gameId, level, index, count, courseId);
        } catch (IOException e) {
            // An IOException while building the request is reported as a data load error.
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
        }
    }

    @Override
    public void release() {
        // Requires gameData to be loaded. Each question's words are shuffled in place before the
        // lesson is passed to the activity, so cards do not follow the stored order.
        for (ClassificationQuestion question : gameData.questions) {
            Collections.shuffle(question.Words, NumberUtils.getRandomSeed());
        }
        context.startActivity(new Intent(context, ClassificationGameActivity.class).putExtra(
                "extra_data", gameData));
    }

    public String getGameDataDir(Context mContext) throws IOException {
        // Cache layout is root/r-1-classification/<courseId>/<version>/<language>/. A new game
        // version or app language uses a different directory and never reads an older cache.
        int version = GameUtils.getGameVersion(mContext, courseId, "r-1-classification");
        String rootDir = CacheDirs.getGameRootDir();
        return rootDir + "r-1-classification/" + courseId + "/" + version + "/" + LanguageSettings.getAppCurrentLanguage() + "/";
    }
}
