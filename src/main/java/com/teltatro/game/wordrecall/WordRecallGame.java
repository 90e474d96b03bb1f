/*
 * Fetches, caches and launches the word-recall game. startGame requests questions for the player's
 * level. On success the response is decrypted and parsed into questionData, the response is saved
 * under a path keyed by game, course, version, language, date and level, and prepareGame either
 * starts resource downloads or reports ready. release shuffles the questions and opens
 * WordRecallGameActivity with them, and failures reach the listener as LoadDataError or
 * NotNetwork.
 */
package com.teltatro.game.wordrecall;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.wordrecall.WordRecallQuestion;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

public class WordRecallGame extends GameResourceControl {

    private GameLesson<WordRecallQuestion> questionData;

    public WordRecallGame(Context mContext,String gameId) {
        super(mContext,gameId);
    }

    /**
     * Example: game g, course c, version 3 and language en give the root directory + "g/c/3/en/".
     */
    private String buildGameDirectory() throws IOException {
        int gameVersion = GameUtils.getGameVersion(context, courseId, gameId);
        return CacheDirs.getGameRootDir() + gameId + "/" + courseId + "/" + gameVersion + "/" + LanguageUtils.getAppCurrentLanguage() + "/";
    }

    private void downloadGameData() {
        try {

            BaseRequestTask task = new GameQuestionsTask(context);
            task.setTaskListener(new BaseRequestTask.TaskListener() {
                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    // Anything other than a non-null result with code "0" and data is reported as
                    // a load failure.
                    if (result != null && result.code.equals("0") && result.data != null) {
                        try {

                            String filePath = buildGameDirectory();
                            String dataPath = getGameDataFilePath();
                            File dataFile = new File(dataPath);
                            // The folder passed as the one to keep is the data file's parent,
                            // which is today's date folder under the game directory.
                            FileUtils2.deleteFolderExcept(filePath, dataFile.getParent());
                            // Parsing runs before the write, so a response that fails to decrypt
                            // or parse throws IOException and is not cached. The stored text is
                            // the response as received, not the decrypted JSON, because
                            // loadGameData only reassigns its own parameter.
                            loadGameData(result.data);
                            FileUtils2.writeStringToFile(dataPath, result.data);
                            // prepareGame reads questionData, which loadGameData has just filled.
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
                public void onTaskStart() {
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

            GameProgress gameProgress = getGameRecord(gameId);
            int gameVersion = GameUtils.getGameVersion(context, courseId, gameId);
            // The request carries the game id from the saved progress, its level as a string, the
            // game version, the question count and the course id.
            task.startTask(gameProgress.gameId,
                    GameUtils.levelToString(gameProgress.level),
                    String.valueOf(gameVersion),
                    String.valueOf(getQuestionNum()),
                    courseId);


        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
        }
    }

    @Override
    public boolean isCacheValid() {
        try {
            File file = new File(getGameDataFilePath());

            // The cache counts as valid only if the file for today and the current level exists,
            // so a new day or a level change forces a fresh download.
            if (!file.exists()) {
                return false;
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String getGameDataFilePath() throws IOException {
        GameProgress gameProgress = this.dataService.getGameRecord(this.courseId, this.gameId);
        // Example: with game directory D, today's date T and level string L, the path is D + T +
        // "/data_" + L.
        return buildGameDirectory() + DateUtils.Companion.getInstance().getTodayDate() + "/data" + "_" + GameUtils.levelToString(gameProgress.level);
    }

    @Override
    public void prepareGame() {
        this.downloadTasks = buildDownloadTasks(questionData);
        // A null or empty task list skips the network check and calls onReady directly.
        if (this.downloadTasks != null && downloadTasks.size() > 0) {
            checkNetworkAndDownload();
        } else {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    @Override
    public void loadGameData(String data) throws IOException {
        // The raw text is decrypted with CryptoFileUtils before Jackson reads it, and the
        // anonymous TypeReference keeps the generic WordRecallQuestion element type that erasure
        // would otherwise lose.
        data = CryptoFileUtils.decryptTextWithKey(data, 1, context);
        TypeReference<GameLesson<WordRecallQuestion>> typeRef = new TypeReference<GameLesson<WordRecallQuestion>>() {
        };
        questionData = JsonUtils.getMapperInstance().readValue(data, typeRef);
    }

    @Override
    public void startGame() {
        downloadGameData();
    }

    @Override
    public void release() {
        // The shuffle works in place before sending, so the activity gets a new order on each
        // launch; questionData must already be loaded or this throws NullPointerException.
        Collections.shuffle(questionData.questions, NumberUtils.getRandomSeed());
        Intent intent = new Intent(this.context, WordRecallGameActivity.class);
        intent.putExtra("extra_data", questionData);
        context.startActivity(intent);
    }
}
