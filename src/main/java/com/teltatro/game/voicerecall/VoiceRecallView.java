/*
 * Fetches, caches and hands off the question set for the voice recall game. startGame requests
 * questions from the server. A good reply is decrypted and parsed by loadGameData. The
 * still-encrypted text is then written to a cache directory for the course, version and language,
 * along with the level and time it was stored. prepareGame then starts resource downloads, or
 * reports ready at once if there are none. isCacheValid decides whether the cached file can be
 * reused, and release shuffles the questions and launches the game activity with them.
 */
package com.teltatro.game.voicerecall;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.voicerecall.VoiceRecallQuestion;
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
import java.util.Collections;

public class VoiceRecallView extends GameResourceControl {

    /**
     * Cache time = 5 min.
     */
    private static final int CACHE_TIME_MS = 5 * 60 * 1000;
    /**
     * Question count sent with the request in startGame, through getQuestionNum.
     */
    private static final int QUESTION_NUM = 12;

    private GameLesson<VoiceRecallQuestion> gameData;

    private int gameLevel;

    public VoiceRecallView(Context context) {
        super(context, "s-2-voicerecall");
        this.setCacheTime(CACHE_TIME_MS);
        this.setQuestionNum(QUESTION_NUM);
        // Used in isCacheValid to compare against the level stored with the cache, and stored
        // again after each fresh download.
        gameLevel = GameUtils.levelToScore(dataService.getGameLevel(courseId, "s-2-voicerecall"));
    }

    public String getCacheDirectory(Context context) throws IOException {
        int version = GameUtils.getGameVersion(context, courseId, "s-2-voicerecall");
        // For example, courseId c1, version 3 and language en give root +
        // s-2-voicerecall/c1/3/en/. A change in any part points to a different directory.
        return CacheDirs.getGameRootDir() + "s-2-voicerecall/" + courseId + "/"
                + String.valueOf(version) + "/" + LanguageUtils.getAppCurrentLanguage() + "/";
    }

    @Override
    public boolean isCacheValid() {
        try {
            // Both stored values default to -1 when nothing has been saved yet. A missing time of
            // -1 makes the elapsed time roughly the whole clock value, far beyond the cache time.
            int level = SharedPrefsHelper.getInt2("voicerecall_cache_game_level_key_" + courseId, -1);
            // The cache is stale if the file is missing, the level has changed since it was
            // written, or more than getCacheTime() ms (five minutes, as set in the constructor)
            // have passed.
            if (!new File(getGameDataFilePath()).exists()
                    || gameLevel != level
                    || System.currentTimeMillis()
                    - SharedPrefsHelper.getLong2("voicerecall_cache_time_key_" + courseId, -1L) > getCacheTime() ) {
                return false;
            }
        } catch (IOException e) {
            // A failure while building the path counts as no cache.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        return getCacheDirectory(context) + "data";
    }

    @Override
    public void prepareGame() {
        // gameData must already be loaded, because the download list is built from it.
        this.downloadTasks = buildDownloadTasks(this.gameData);
        if (this.downloadTasks != null && this.downloadTasks.size() > 0) {
            checkNetworkAndDownload();
        } else {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    @Override
    public void loadGameData(String encryptedData) throws IOException {
        String data = CryptoFileUtils.decryptTextWithKey(encryptedData, 1, context);
        this.gameData = JsonUtils.getMapperInstance().readValue(data, new TypeReference<GameLesson<VoiceRecallQuestion>>() {
        });
    }

    @Override
    public void startGame() {
        try {
            BaseRequestTask task = new GameQuestionsTask(context);
            task.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Only code "0" with non-null data counts as success. Any other reply reports
                    // LoadDataError.
                    if (result != null && result.code.equals("0") && result.data != null) {
                        try {
                            // Parsing comes first, so a reply that fails to decrypt or parse
                            // throws before the old cache is deleted, leaving that cache intact.
                            loadGameData(result.data);
                            FileUtils2.deleteRecursively(new File(getCacheDirectory(context)));
                            // The stored text is still encrypted, the same form loadGameData takes
                            // as input.
                            FileUtils2.writeStringToFile(getGameDataFilePath(), result.data);
                            SharedPrefsHelper.putInt2("voicerecall_cache_game_level_key_" + courseId, gameLevel);
                            // The level and time are written after the file, so both cache checks
                            // describe the data just stored.
                            SharedPrefsHelper.putLong2("voicerecall_cache_time_key_" + courseId, System.currentTimeMillis());
                            prepareGame();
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
                public void onTokenInvalid() {

                }

                @Override
                public void onNetworkNotAvailable() {
                    if (listener != null) {
                        listener.onError(ControlError.NotNetwork);
                    }
                }
            });
            // The request parameters come from the saved progress for gameId: its level as a
            // string, the game version, the question count and the course.
            GameProgress progress = getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context, courseId, gameId);
            task.startTask(progress.gameId, GameUtils.levelToString(progress.level),
                    String.valueOf(version), String.valueOf(getQuestionNum()), courseId);
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
        }
    }

    @Override
    public void release() {
        // Needs gameData already loaded. The list is shuffled in place, so the activity receives
        // the questions in shuffled order.
        Collections.shuffle(this.gameData.questions, NumberUtils.getRandomSeed());
        Intent intent = new Intent(this.context, VoiceRecallGameActivity.class);
        intent.putExtra("extra_data", this.gameData);
        this.context.startActivity(intent);
    }
}
