/*
 * Fetches, caches and hands over the question set for the word-recognition game. startGame asks
 * the server for questions using the player's level, game version, question count and course id. A
 * good reply is decrypted and parsed into questionData, then written under a path built from game
 * id, course, version, language, today's date and level. prepareGame then downloads any resources
 * the questions need, or reports ready at once. release shuffles the questions and opens the game
 * activity with them.
 */
package com.teltatro.game.wordrecognition;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class WordRecognitionGameData extends GameResourceControl {
    private GameLesson<WordRecognitionQuestion> questionData;
    public WordRecognitionGameData(Context mContext, String mGameId) {
        super(mContext, mGameId);
    }

    /**
     * Each part of this path changes when the version or app language changes, so those changes
     * never read an older cache.
     */
    private String buildGameDirPath() throws IOException {
        int version = GameUtils.getGameVersion(context, courseId, gameId);
        return CacheDirs.getGameRootDir() + gameId + "/" + courseId + "/" + version + "/"
                + LanguageSettings.getAppCurrentLanguage() + "/";
    }

    /**
     * Only checks that today's file for the current level exists; a new day or a level change
     * gives a different path, so the result is false.
     */
    @Override
    public boolean isCacheValid() {
        try {
            // Check file exists
            File gameDataFile = new File(getGameDataFilePath());
            if (gameDataFile.exists()) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void fetchGameData() {
        try {
            BaseRequestTask task = new GameQuestionsTask(context);
            task.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onTokenInvalid() {

                }

                @Override
                public void onNetworkNotAvailable() {
                    if (null != listener) {
                        listener.onError(ControlError.NotNetwork);
                    }
                }

                @Override
                public void onTaskStart() {

                }

                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Accepts only a reply whose code is "0" and whose data is present; anything
                    // else reports LoadDataError.
                    if (result != null && result.code.equals("0") && result.data != null) {
                        try {
                            String dirPath = buildGameDirPath();
                            String fileName = getGameDataFilePath();

                            // Remove the previous data
                            FileUtils2.deleteFolderExcept(dirPath, new File(fileName).getParent());
                            // Parsing happens before the write, so a payload that fails to decrypt
                            // or parse throws here and is never saved as a valid cache.
                            loadGameData(result.data);

                            FileUtils2.writeStringToFile(fileName, result.data);

                            prepareGame();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (null != listener) {
                                listener.onError(ControlError.LoadDataError);
                            }
                        }
                    } else {
                        if (null != listener)
                            listener.onError(ControlError.LoadDataError);
                    }
                }
            });

            // The task reads these by position: game id, level as a string, game version, question
            // count, course id.
            String[] args = new String[5];
            GameProgress gameProgress = getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context, courseId, gameId);
            args[0] = gameProgress.gameId;
            args[1] = GameUtils.levelToString(gameProgress.level);
            args[2] = String.valueOf(version);
            args[3] = String.valueOf(getQuestionNum());
            args[4] = courseId;

            task.startTask(args);
        } catch (IOException e) {
            e.printStackTrace();
            if (null != listener)
                listener.onError(ControlError.LoadDataError);
        }
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        GameProgress gameProgress = dataService.getGameRecord(courseId, gameId);
        float level = gameProgress.level;

        String dirPath = buildGameDirPath();
        // For example, a level string "3" on a given day gives <dir>/<today>/data_3, one file per
        // day and level.
        return dirPath + DateUtils.Companion.getInstance().getTodayDate() + "/data_" + GameUtils.levelToString(level);
    }

    @Override
    public void prepareGame() {
        // Download tasks are built from questionData, so loadGameData must have run first.
        downloadTasks = buildDownloadTasks(questionData);
        if (downloadTasks != null && downloadTasks.size() > 0) {
            checkNetworkAndDownload();
        } else {
            if (null != listener) {
                listener.onReady();
            }
        }
    }

    @Override
    public void loadGameData(String dataStr) throws IOException {

        // The payload arrives encrypted and is decrypted with key index 1 before Jackson maps it
        // to a GameLesson of questions.
        dataStr = CryptoFileUtils.decryptTextWithKey(dataStr, 1, context);

        TypeReference<GameLesson<WordRecognitionQuestion>> typeRef = new TypeReference<GameLesson<WordRecognitionQuestion>>() {};
        this.questionData = JsonUtils.getMapperInstance().readValue(dataStr, typeRef);
    }

    @Override
    public void startGame() {
        fetchGameData();
    }

    @Override
    public void release() {
        // Shuffling here gives each round a new question order before the lesson is passed to the
        // activity as "extra_data".
        Collections.shuffle(questionData.questions, NumberUtils.getRandomSeed());
        context.startActivity(new Intent(context, WordRecognitionGameActivity.class).putExtra("extra_data", questionData));
    }
}
