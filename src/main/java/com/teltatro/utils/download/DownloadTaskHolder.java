/*
 * Pairs an OkDownload task with the UnifiedListenerManager that enqueued it; DownloadHelper keeps
 * one per download key so cancelTask can reach the task.
 */
package com.teltatro.utils.download;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.UnifiedListenerManager;

public class DownloadTaskHolder {
    public UnifiedListenerManager listenerManager;
    public DownloadTask task;

    public DownloadTaskHolder(UnifiedListenerManager listenerManager, DownloadTask task) {
        this.listenerManager = listenerManager;
        this.task = task;
    }
}
