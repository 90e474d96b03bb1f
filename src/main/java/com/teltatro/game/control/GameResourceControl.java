/*
 * Downloads a game lesson's missing media files and reports through ControlListener when they are
 * all in place. A subclass builds tasks with buildDownloadTasks, which resets the completed and
 * failed counters, assigns them to downloadTasks, and then calls checkNetworkAndDownload. Each
 * task's DownloadListener bumps a counter and goes through checkDownloadDone to checkAllDone,
 * which fires onReady or onError once every task has ended. Loading the data, starting the game
 * and checking the cache are left to subclasses.
 */
package com.teltatro.game.control;

import android.content.Context;

import app.evvilix.DownloadTask2;

import com.teltatro.data.bean.unproguard.game.GameLesson;
import com.teltatro.data.bean.unproguard.game.GameProgress;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GameResourceControl extends  BaseGameControl{
    protected String gameId;
    protected GameDataStore dataService;
    protected DownloadHelper downloadManager;
    /**
     * Read by checkNetworkAndDownload and checkAllDone, so it must be assigned before either runs.
     */
    protected ArrayList<DownloadTask2> downloadTasks;


    /**
     * cacheTime and questionNum are only stored and returned here.
     */
    private long cacheTime;
    private int questionNum;

    public ControlListener listener;

    public enum ControlError {
        NotNetwork,
        LoadDataError
    }

    public interface ControlListener{
        void onReady();
        void onError(ControlError e);
    }

    /**
     * Incremented by DownloadListener callbacks and reset to zero by buildDownloadTasks.
     */
    protected int completedCount;
    protected int failedCount;


    public abstract void loadGameData(String path) throws IOException;

    public abstract void prepareGame();

    public abstract void startGame();

    public abstract void release();

    public abstract String getGameDataFilePath() throws IOException;

    public abstract boolean isCacheValid();

    public GameResourceControl(Context context, String gameId) {
        super(context);
        this.gameId = gameId;
        dataService = new GameDataStore(this.context);
        downloadManager = DownloadHelper.getInstance();
    }

    // Notifies the listener once every download task has either finished or failed.
    private synchronized void checkAllDone(){
        // Example: three tasks with two completed and one failed reach the total of three and
        // report LoadDataError. With an empty task list, no callback ever comes to run this check.
        if (this.completedCount + this.failedCount == this.downloadTasks.size()) {
            if (this.failedCount == 0) {
                if (listener != null) {
                    this.listener.onReady();
                }
            } else {
                if (listener != null) {
                    this.listener.onError(ControlError.LoadDataError);
                }
            }
        }
    }


    public void cancelDownloads(){
        // Cancels every download held by the shared DownloadHelper instance, not only this
        // control's tasks.
        DownloadHelper.getInstance().cancelAllDownloads();
    }


    protected ArrayList<DownloadTask2> buildDownloadTasks(GameLesson lesson) {
        ArrayList<DownloadTask2> list = new ArrayList<>();
        this.completedCount = 0;
        this.failedCount = 0;

        // Gathers audios, pictures and word resources and creates a request only for those whose
        // local path is missing, so a lesson that is fully on disk yields an empty list.
        List<MediaSource> resources = new ArrayList<>();
        resources.addAll(lesson.getAudios());
        resources.addAll(lesson.getPictures());
        resources.addAll(lesson.getWordResources());

        for (int i = 0; i < resources.size(); i ++) {
            MediaSource resource = resources.get(i);
            if (!FileUtils2.fileExists(resource.getPath())) {
                DownloadHelper.DefaultDownloadRequest request =
                        new DownloadHelper.DefaultDownloadRequest();
                // Each request allows one retry and reports to a new DownloadListener bound to
                // this control.
                request.setAllowReTryTimes(1);
                request.setFutureListener(new DownloadListener());
                request.setLocation(resource.getUrl());
                request.setDownLoadTarget(resource.getPath());
                list.add(request);
            }
        }
        return list;
    }

    public class DownloadListener implements DownloadTask2.DownloadListener {

        @Override
        public void futureStart() {
        }

        @Override
        public void futureCancel() {
        }

        @Override
        public void futureComplete(String result) {
            completedCount ++;
            checkDownloadDone(GameResourceControl.this);
        }

        @Override
        public void futureError(int code, String msg) {
            failedCount ++;
            checkDownloadDone(GameResourceControl.this);
        }

        @Override
        public void futureInPorgress(long loaded, long total) {

        }
    }

    /**
     * Static bridge that lets the inner listener reach the private synchronized checkAllDone on
     * the given control.
     */
    static void checkDownloadDone(GameResourceControl mcontrol){
        mcontrol.checkAllDone();
    }

    public GameProgress getGameRecord(String gameid){
        return dataService.getGameRecord(this.courseId, gameid);
    }

    protected void ensureTempIconFile() {
        File mFile = new File(CacheDirs.getTempIconFilePath());
        // Creates the temp icon directory through CacheDirs when that path does not exist yet.
        if (!mFile.exists()) {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath() ,false);
        }
    }


    public long getCacheTime() {
        return cacheTime;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setOnEntranceControlListener(ControlListener mListener) {
        listener = mListener;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    protected void checkNetworkAndDownload() {
        // Without a network the listener gets NotNetwork and no task starts. Otherwise each task
        // in downloadTasks goes to DownloadHelper.startDownload, and the per-task listeners report
        // completion later.
        if (!HttpRequest.isNetworkAvailable(this.context)) {
            if (listener != null) {
                listener.onError(ControlError.NotNetwork);
            }
        } else {
            ensureTempIconFile();
            Iterator<DownloadTask2> iterator = downloadTasks.iterator();
            while(iterator.hasNext()) {
                DownloadTask2 task = iterator.next();
                DownloadHelper.startDownload(task);
            }
        }
    }
}
