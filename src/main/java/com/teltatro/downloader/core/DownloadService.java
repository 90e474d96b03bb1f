/*
 * Runs downloads as an Android service: each start intent carries an entry and an action code, the
 * entry is swapped for the instance dao already holds for that id, and dispatchAction routes it to
 * scheduling, pausing, resuming or cancelling. scheduleTask starts a DownloadTask while fewer than
 * the configured maximum are in tasks, and otherwise queues the entry in pendingQueue as waiting.
 * Tasks report back through handler: finishing messages free the slot and start the next queued
 * entry, and every message is forwarded to dao.notifyChanged. On creation, stored entries left
 * downloading or waiting become paused or idle before being registered with dao.
 */
package com.teltatro.downloader.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.data.DownloadDao;
import com.teltatro.downloader.db.DownloadStore;
import com.teltatro.downloader.entities.DownloadEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class DownloadService extends Service {

    /**
     * Action codes read from the key_download_action extra by dispatchAction, which also accepts
     * 7, a code with no constant here.
     */
    public static final int ACTION_START = 0x001;
    public static final int ACTION_PAUSE = 0x002;
    public static final int ACTION_RESUME = 0x003;
    public static final int ACTION_CANCEL = 0x004;
    public static final int ACTION_PAUSE_ALL = 0x005;
    public static final int ACTION_RESUME_ALL = 0x006;

    private DownloadDao dao;
    private DownloadStore store;
    /**
     * Running tasks keyed by entry id; its size is what scheduleTask compares with the configured
     * maximum, and the pause, cancel and finish paths all remove entries from it.
     */
    private HashMap<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Cached pool handed to each DownloadTask; it creates threads as needed, so the limit on
     * parallel downloads comes from scheduleTask, not from the pool.
     */
    private ExecutorService executor;
    /**
     * Entries waiting for a free slot, served first in first out: scheduleTask offers at the tail
     * and onTaskFinished polls from the head.
     */
    private LinkedBlockingDeque<DownloadEntry> pendingQueue = new LinkedBlockingDeque<>();

    /**
     * Built without a Looper argument, so it binds to the thread creating the service, and
     * handleMessage runs on that thread alongside the lifecycle callbacks that change tasks and
     * pendingQueue.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 任务结束，启动等待中的任务
                case 3:
                case 4:
                case 6:
                    // msg.obj is taken as the task's DownloadEntry; this frees its slot and may
                    // start one queued entry.
                    onTaskFinished((DownloadEntry) msg.obj);
                    break;
                default:
                    break;
            }

            // Runs for every message, finishing or not, so observers of dao see each status a task
            // reports.
            dao.notifyChanged((DownloadEntry) msg.obj);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; clients drive it only through start
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        executor = Executors.newCachedThreadPool();
        dao = DownloadDao.getInstance(getApplicationContext());
        // dao and store must be set before restoreTasks, which reads store and fills dao.
        store = DownloadStore.getInstance(getApplicationContext());

        // 恢复下载状态
        restoreTasks();
    }

    /**
     * tasks is empty at creation, so entries stored as downloading or waiting have no live task;
     * each becomes paused when the server supports ranges, keeping its progress, or is reset to
     * idle otherwise, then is rescheduled with auto-resume or only saved without it. Every entry,
     * changed or not, is then put in dao.
     */
    private void restoreTasks() {
        ArrayList<DownloadEntry> entries = store.queryAll();
        if (entries != null) {
            for (DownloadEntry entry : entries) {
                if (entry.status == DownloadEntry.DownloadStatus.downloading || entry.status == DownloadEntry.DownloadStatus.waiting) {
                    if (DownloadManager.getConfig().isAutoResume()) {
                        // 自动恢复下载
                        if (entry.isSupportRange) {
                            entry.status = DownloadEntry.DownloadStatus.paused;
                        } else {
                            // 不支持断点下载，重新下载
                            entry.status = DownloadEntry.DownloadStatus.idle;
                            entry.reset();
                        }
                        // Once earlier entries in this loop fill the configured maximum, later
                        // ones are queued as waiting.
                        scheduleTask(entry);
                    } else {
                        // 只更新存储的状态
                        if (entry.isSupportRange) {
                            entry.status = DownloadEntry.DownloadStatus.paused;
                        } else {
                            entry.status = DownloadEntry.DownloadStatus.idle;
                            entry.reset();
                        }
                        store.save(entry);
                    }
                }
                dao.put(entry.id, entry);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent, which is ignored here.
        if (intent != null) {
            DownloadEntry newEntry = (DownloadEntry) intent.getSerializableExtra("key_download_entry");
            // A null or unknown entry passes through unchanged; a known id yields the dao
            // instance, so status changes land on the object observers and pendingQueue already
            // hold.
            DownloadEntry mergedEntry = newEntry == null || !dao.contains(newEntry.id) ? newEntry : dao.get(newEntry.id);

            // The default -1 matches no case, so an intent without an action does nothing.
            int action = intent.getIntExtra("key_download_action", -1);
            dispatchAction(action, mergedEntry);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void dispatchAction(int action, DownloadEntry entry) {
        switch (action) {
            case ACTION_START:
                scheduleTask(entry);
                break;
            case ACTION_PAUSE:
                pauseTask(entry);
                break;
            case ACTION_RESUME:
                resumeTask(entry);
                break;
            case ACTION_CANCEL:
                cancelTask(entry);
                break;
            case ACTION_PAUSE_ALL:
                pauseAll();
                break;
            case ACTION_RESUME_ALL:
                startAll();
                break;
            // 取消全部
            case 7:
                cancelAll();
                break;
            default:
                break;
        }
    }

    /**
     * Starts at most one queued entry, directly through startTask without the capacity check,
     * because exactly one slot was just freed.
     */
    private void onTaskFinished(DownloadEntry entry) {
        tasks.remove(entry.id);

        DownloadEntry pendingTask = pendingQueue.poll();
        if (pendingTask != null) {
            startTask(pendingTask);
        }
    }

    /**
     * Entries already running or queued are skipped so a repeated resume-all starts no duplicates;
     * the rest go through scheduleTask, so those beyond the maximum end up waiting.
     */
    private void startAll() {
        ArrayList<DownloadEntry> entries = dao.queryAll();
        if (entries != null) {
            for (DownloadEntry entry : entries) {
                if ((entry.status == DownloadEntry.DownloadStatus.paused || entry.status == DownloadEntry.DownloadStatus.idle)
                        && !tasks.containsKey(entry.id) && !pendingQueue.contains(entry)) {
                    scheduleTask(entry);
                }
            }
        }
    }

    private void scheduleTask(DownloadEntry entry) {
        // Example: with a maximum of 3 and three tasks running, a fourth entry is queued and
        // marked waiting, and starts only when onTaskFinished polls it.
        if (tasks.size() >= DownloadManager.getConfig().getMaxDownloadTasks()) {
            pendingQueue.offer(entry);
            entry.status = DownloadEntry.DownloadStatus.waiting;
            dao.notifyChanged(entry);
        } else {
            startTask(entry);
        }
    }

    /**
     * Queued entries are drained and marked paused without ever getting a task; running tasks are
     * asked to pause and then all are dropped from tasks at once.
     */
    private void pauseAll() {
        while (pendingQueue.iterator().hasNext()) {
            DownloadEntry pendingEntry = pendingQueue.poll();
            pendingEntry.status = DownloadEntry.DownloadStatus.paused;
            dao.notifyChanged(pendingEntry);
        }

        for (Map.Entry<String, DownloadTask> running : tasks.entrySet()) {
            running.getValue().pause();
        }
        tasks.clear();
    }

    /**
     * A running entry is cancelled through its task; an entry with no task is removed from
     * pendingQueue if present and marked cancelled directly.
     */
    private void cancelTask(DownloadEntry entry) {
        DownloadTask runningTask = tasks.remove(entry.id);
        if (runningTask != null) {
            runningTask.cancel();
        } else {
            pendingQueue.remove(entry);
            entry.status = DownloadEntry.DownloadStatus.cancelled;
            dao.notifyChanged(entry);
        }
    }

    /**
     * Unlike cancelTask, queued entries are dropped here without a status change or notification.
     */
    private void cancelAll() {
        for (Map.Entry<String, DownloadTask> running : tasks.entrySet()) {
            running.getValue().cancel();
        }

        tasks.clear();
        pendingQueue.clear();
    }

    /**
     * Takes the same path as a start, so the entry runs now or waits depending on free slots.
     */
    private void resumeTask(DownloadEntry entry) {
        scheduleTask(entry);
    }


    /**
     * Same split as cancelTask: a running entry pauses through its task, otherwise it leaves the
     * queue and is marked paused here.
     */
    private void pauseTask(DownloadEntry entry) {
        DownloadTask runningTask = tasks.remove(entry.id);
        if (runningTask != null) {
            runningTask.pause();
        } else {
            pendingQueue.remove(entry);
            entry.status = DownloadEntry.DownloadStatus.paused;
            dao.notifyChanged(entry);
        }
    }

    /**
     * Recording the task under entry.id is what lets pause, cancel and onTaskFinished find it
     * later.
     */
    private void startTask(DownloadEntry entry) {
        DownloadTask task = new DownloadTask(entry, handler, executor);
        task.start();
        tasks.put(entry.id, task);
    }
}
