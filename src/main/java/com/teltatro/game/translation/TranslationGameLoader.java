/*
 * Loads the translation game's questions and hands them to the game activity. startGame always
 * requests fresh data from the server. On success, loadGameData decrypts and parses it, the game
 * folder is wiped, the raw response is saved as its data file, and the current level and time are
 * stored so isCacheValid accepts that file for five minutes. prepareGame then builds resource
 * downloads from the parsed lesson and reports ready when none are needed. release shuffles the
 * questions and starts TranslationGameActivity with them. Failures reach the listener as
 * LoadDataError or NotNetwork.
 */
package com.teltatro.game.translation;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.translation.TranslationQuestion;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.SharedPrefsHelper;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class TranslationGameLoader extends GameResourceControl {
    private final static int QUESTION_NUM = 12;
    // Game data cache expire time in milliseconds.
    private final static int CACHE_TIME = 300000;

    private GameLesson<TranslationQuestion> gameData;

    /**
     * Level at construction time, stored beside the cache so data fetched at another level no
     * longer counts as valid.
     */
    private int cachedGameLevel;

    public TranslationGameLoader(Context mContext) {
        super(mContext, "l-2-translation");
        setCacheTime(CACHE_TIME);
        setQuestionNum(QUESTION_NUM);
        cachedGameLevel = GameUtils.levelToScore(dataService.getGameLevel(courseId, "l-2-translation"));
    }

    @Override
    public boolean isCacheValid() {
        int gameLevel = -1;
        try {
            // A missing level reads -1, and a missing timestamp reads -1, which makes the elapsed
            // time roughly the whole current epoch time, so the check fails.
            gameLevel = SharedPrefsHelper.getInt2("translation_cache_game_level_key_" + courseId,-1);

            File file = new File(getGameDataFilePath());
            if (file.exists()
                    && cachedGameLevel == gameLevel
                    && System.currentTimeMillis() - SharedPrefsHelper.getLong2("translation_cache_time_key_"  + courseId,-1) <= getCacheTime()) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        return GameDirectory.getGameDir(context, courseId) + "data";
    }


    @Override
    public void prepareGame() {
        this.downloadTasks = this.buildDownloadTasks(gameData);
        if (downloadTasks == null || downloadTasks.size() <= 0) {
            if (listener != null) {
                listener.onReady();
            }
        } else {
            checkNetworkAndDownload();
        }
    }

    @Override
    public void loadGameData(String jsonData) throws IOException {
        // The response text is saved to disk still encrypted and is decrypted here each time it is
        // parsed; the TypeReference keeps the generic question type for Jackson.
        String decryptedData = CryptoFileUtils.decryptTextWithKey(jsonData, 1, context);

        TypeReference<GameLesson<TranslationQuestion>> ref = new TypeReference<GameLesson<TranslationQuestion>>() {
        };
        gameData = JsonUtils.getMapperInstance().readValue(decryptedData, ref);
    }

    @Override
    public void startGame() {
        requestGameData();
    }

    private void requestGameData() {
        try {
            BaseRequestTask requestTask = new GameQuestionsTask(context);
            requestTask.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    if (result != null && result.code.equals("0") && result.data != null) {
                        try {
                            // Parsing happens first, so a response that fails to decrypt or parse
                            // leaves the existing folder and cache keys untouched and reports
                            // LoadDataError.
                            loadGameData(result.data);
                            // Clearing the folder drops anything cached there before the new data
                            // file is written.
                            FileUtils2.deleteRecursively(new File(GameDirectory.getGameDir(context, courseId)));
                            FileUtils2.writeStringToFile(getGameDataFilePath(), result.data);

                            // Level and timestamp are written only after the file, so a failed
                            // write leaves the old keys in place.
                            SharedPrefsHelper.putInt2("translation_cache_game_level_key_" + courseId, cachedGameLevel);
                            SharedPrefsHelper.putLong2("translation_cache_time_key_" + courseId, System.currentTimeMillis());
                            TranslationGameLoader.this.prepareGame();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(ControlError.LoadDataError);
                            }
                        }
                    } else {
                        if (listener != null) {
                            listener.onError(ControlError.LoadDataError);
                        }
                    }
                }

                @Override
                public void onNetworkNotAvailable() {
                    if (listener != null) {
                        listener.onError(ControlError.NotNetwork);
                    }
                }

                @Override
                public void onTokenInvalid() {

                }
            });

            // The request carries the game id, the level as text, the installed version, the
            // question count (12) and the course id.
            GameProgress record = getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context, courseId, gameId);
            requestTask.startTask(
                    record.gameId,
                    GameUtils.levelToString(record.level),
                    String.valueOf(version),
                    String.valueOf(getQuestionNum()),
                    courseId
            );
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
        }
    }

    @Override
    public void release() {
        // gameData must already be loaded; the question order is reshuffled each time before the
        // activity is launched.
        Collections.shuffle(gameData.questions, NumberUtils.getRandomSeed());
        context.startActivity(
                new Intent(context, TranslationGameActivity.class)
                        .putExtra("extra_data", gameData)
        );
    }
}
