/*
 * Loads a grammar question set from the server, caches it, makes sure its treasure picture is on
 * disk, and then opens the game screen. startGame always goes to requestGameData. A good response
 * is parsed by loadGameData, written under a per-day, per-level path, and then passed to
 * prepareGame, which downloads the picture or calls onReady. grammarData is only set by
 * loadGameData, so prepareGame and release must follow a successful load.
 */
package com.teltatro.game.grammar;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.core.type.TypeReference;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.game.grammar.GrammarQuestionSet;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.control.GameResourceControl;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.BaseRequestTask;
import com.teltatro.utils.http.task.GameQuestionsTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class GrammarGameController extends GameResourceControl {
    /**
     * Null until loadGameData succeeds.
     */
    private GrammarQuestionSet grammarData;

    public GrammarGameController(Context mContext, String gameId) {
        super(mContext, gameId);
    }


    /**
     * Folder shared by every date and level for this game, course, version and app language,
     * ending in a slash: root + gameId/courseId/version/lang/.
     */
    private String getDataFilePath() throws IOException {
        int version = GameUtils.getGameVersion(context,courseId, gameId);
        String dir = CacheDirs.getGameRootDir();

        String langCode = LanguageSettings.getAppCurrentLanguage();
        return dir + gameId + "/" + courseId + "/" + version + "/" + langCode +  "/";
    }

    private void requestGameData() {
        try {
            BaseRequestTask apiTask = new GameQuestionsTask(context);
            apiTask.setTaskListener(new BaseRequestTask.TaskListener() {
                // Any failure, including a non-"0" code or missing data, is reported as
                // LoadDataError.
                @Override
                public void onGetResult(BaseRequestTask.ApiResult result) {
                    if (result != null && result.code.equals("0") && result.data != null) {
                        try {
                            String dir = GrammarGameController.this.getDataFilePath();
                            String gameDataFilePath = getGameDataFilePath();
                            // deleteFolderExcept is given the language folder, with the folder
                            // holding today's data file as the exception.
                            FileUtils2.deleteFolderExcept(dir, new File(gameDataFilePath).getParent());
                            // Parsing runs before the write, so a response Jackson rejects reaches
                            // the catch and is never saved. The string written to disk is the raw
                            // response, not the decrypted JSON.
                            loadGameData(result.data);
                            FileUtils2.writeStringToFile(gameDataFilePath, result.data);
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
            // Request arguments in order: game id, level string, game version, question count and
            // course id.
            GameProgress progress = getGameRecord(gameId);
            int version = GameUtils.getGameVersion(context,courseId, gameId);
            apiTask.startTask(new String[]{progress.gameId, GameUtils.levelToString(progress.level),
                    String.valueOf(version), String.valueOf(getQuestionNum()), courseId});
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError(ControlError.LoadDataError);
            }
        }
    }

    /**
     * Only checks that today's file for the current level exists, and any path error counts as
     * invalid.
     */
    @Override
    public boolean isCacheValid() {
        try {
            return new File(getGameDataFilePath()).exists();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The path ends in today's date and the level, for example .../lang/<today>/data_<level>, so a
     * new day or a new level points to a new file.
     */
    @Override
    public String getGameDataFilePath() throws IOException {
        GameProgress progress = dataService.getGameRecord(courseId, gameId);

        int version = GameUtils.getGameVersion(context,courseId, gameId);
        String dir = CacheDirs.getGameRootDir();
        String langCode = LanguageSettings.getAppCurrentLanguage();

        return dir + gameId + "/" + courseId + "/" + version + "/" + langCode  + "/"
                + DateUtils.Companion.getInstance().getTodayDate()
                + "/data" + "_" + GameUtils.levelToString(progress.level);
    }

    /**
     * Only the treasure picture is checked. If it is already on disk and no tasks were queued, the
     * listener is told ready straight away; otherwise the download goes through the base class's
     * checkNetworkAndDownload.
     */
    @Override
    public void prepareGame() {
        String filePath = grammarData.assets.treasure.getPicture().getPath();
        String url = grammarData.assets.treasure.getPicture().getUrl();
        if (!FileUtils2.fileExists(filePath)) {
            downloadTasks = new ArrayList<>();
            DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
            request.setDownLoadTarget(filePath);
            request.setLocation(url);
            request.setAllowReTryTimes(1);
            request.setFutureListener(new DownloadListener());
            downloadTasks.add(request);
        }

        if (downloadTasks != null && downloadTasks.size() > 0) {
            checkNetworkAndDownload();
        } else {
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    /**
     * The response is decrypted with CryptoFileUtils and then mapped by Jackson. The anonymous
     * TypeReference subclass carries the target type.
     */
    @Override
    public void loadGameData(String sourceJson) throws IOException {
        String json = CryptoFileUtils.decryptTextWithKey(sourceJson, 1, context);
        TypeReference<GrammarQuestionSet> typeRef = new TypeReference<GrammarQuestionSet>() {
        };
        grammarData = JsonUtils.getMapperInstance().readValue(json, typeRef);
    }

    @Override
    public void startGame() {
        requestGameData();
    }

    /**
     * The questions are shuffled in place before the whole set is handed to GrammarGameActivity,
     * so each launch gets a new order.
     */
    @Override
    public void release() {
        Collections.shuffle(grammarData.questions, NumberUtils.getRandomSeed());
        context.startActivity(new Intent(context, GrammarGameActivity.class)
                .putExtra("extra_data", grammarData));
    }

}
