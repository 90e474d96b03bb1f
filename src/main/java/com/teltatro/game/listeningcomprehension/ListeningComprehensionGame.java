/*
 * Fetches a listening comprehension question set, caches it, prepares its resources and opens the
 * game screen. startGame requests questions from the server. On success the payload is decrypted
 * and parsed into questionData, the cache directory is replaced with the raw payload, and the
 * level and time are saved. prepareGame then either downloads resources or tells the listener it
 * is ready, and release shuffles the questions and starts the activity. isCacheValid accepts the
 * cached file only at the same level and within the cache time; any failure reaches the listener
 * as onError.
 */
package com.teltatro.game.listeningcomprehension;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.listeningcomprehension.ListeningQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.game.utils.SharedPrefsHelper;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class ListeningComprehensionGame extends GameResourceControl {
    private GameLesson<ListeningQuestion> questionData;
    /**
     * Level converted by levelToScore in the constructor; isCacheValid compares it with the level
     * stored when the cache was written.
     */
    private int level;

    @Override
    public boolean isCacheValid() {
        try {
            // Keys are per course; -1 is returned when nothing is stored, which never matches a
            // converted level unless the level itself is -1.
            int previousGameLevel = SharedPrefsHelper.getInt2("listening_comprehension_cache_game_level_key_" + courseId, -1);
            if (new File(getGameDataFilePath()).exists() && level == previousGameLevel){
                // With no stored time the default -1 makes duration roughly the current epoch
                // time, so the cache is rejected. A file written 4 minutes ago gives 240000,
                // within the 300000 set in the constructor.
                long duration = System.currentTimeMillis() - SharedPrefsHelper.getLong2("listening_comprehension_cache_time_key_" + courseId, -1);
                return duration <= getCacheTime();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        // The path contains the game version and app language through getCacheDir, so a change in
        // either points to a different file.
        return getCacheDir() + "data";
    }

    @Override
    public void prepareGame() {
        // Builds tasks from questionData, so it must run after loadGameData has filled it.
        downloadTasks = buildDownloadTasks(questionData);
        if (downloadTasks != null && downloadTasks.size() > 0) {
            checkNetworkAndDownload();
        } else {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    @Override
    public void loadGameData(String rawGameInfo) throws IOException {
        String decryptedStringInfo;
        decryptedStringInfo = CryptoFileUtils.decryptTextWithKey(rawGameInfo, 1, context); // 这里对文件进行解密
        TypeReference<GameLesson<ListeningQuestion>> type = new TypeReference<GameLesson<ListeningQuestion>>() {
        };
        // The TypeReference keeps the generic type, so the parsed questions are ListeningQuestion
        // objects and not maps.
        questionData = JsonUtils.getMapperInstance().readValue(decryptedStringInfo, type);
    }

    @Override
    public void startGame() {
        loadRemoteData();
    }

    @Override
    public void release() {
        // Shuffles in place, so each call sends the questions to the activity in a new order.
        Collections.shuffle(questionData.questions);
        context.startActivity(
                new Intent(context, ListeningComprehensionGameActivity.class).putExtra("extra_data",questionData)
        );
    }

    public ListeningComprehensionGame(Context mContext, String gameId) {
        super(mContext, gameId);
        // 5 * 60 * 1000 = 300000 ms, five minutes of cache validity.
        setCacheTime(5 * 60 * 1000);
        // Sent as the question count in the request built by loadRemoteData.
        setQuestionNum(11);
        level = GameUtils.levelToScore(dataService.getGameLevel(CourseSession.getCurrentCourseId(), "l-1-comprehension"));
    }

    private String getCacheDir() throws IOException {
        int version = GameUtils.getGameVersion(context, courseId, gameId);
        // Layout is root/gameId/courseId/version/language/, so caches for different courses,
        // versions or languages do not overwrite each other.
        return CacheDirs.getGameRootDir() + gameId + "/" + courseId + "/" + version + "/" + LanguageSettings.getAppCurrentLanguage() + "/";
    }

    private void loadRemoteData() {
        try {
            BaseRequestTask task = new GameQuestionsTask(context);

            task.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Only code "0" with non-null data is a success; every other result falls
                    // through to LoadDataError.
                    if (result != null && result.code.equals("0")) {
                        if (result.data != null) {
                            try {
                                // Parsing comes first: if it throws, the old cache is neither
                                // deleted nor overwritten and the error is reported.
                                loadGameData(result.data);
                                FileUtils2.deleteRecursively(new File(getCacheDir()));
                                // Writes result.data as received, not the decrypted text.
                                FileUtils2.writeStringToFile(ListeningComprehensionGame.this.getGameDataFilePath(), result.data);
                                // Level and time are saved after the file, so isCacheValid sees
                                // them only once the data exists.
                                SharedPrefsHelper.putInt2("listening_comprehension_cache_game_level_key_" + courseId, level);
                                SharedPrefsHelper.putLong2("listening_comprehension_cache_time_key_" + courseId, System.currentTimeMillis());
                                prepareGame();
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (listener != null) {
                                    listener.onError(ControlError.LoadDataError);
                                }
                            }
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

                @Override
                public void onTokenInvalid() {
                }
            });
            GameProgress progress = getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context, courseId, gameId);
            // Level, version, question count and course come from saved progress and settings; an
            // IOException here is reported as LoadDataError.
            task.startTask(progress.gameId, GameUtils.levelToString(progress.level), String.valueOf(version), String.valueOf(getQuestionNum()), courseId);
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
        }
    }
}
