/*
 * Converts an older-screen DownloadRequest into a DownloadHelper request and starts it. enqueue
 * copies the request's URL and target path across. When a DownloadManager2 listener is set, it is
 * wrapped in a DownloadTask2 listener. Progress passes through unchanged, completion reports the
 * request's own URL, and both errors and cancels reach the listener as a cancellation.
 */
package com.teltatro.data.download;

import android.content.Context;

import app.evvilix.DownloadTask2;

import com.teltatro.utils.download.DownloadHelper;

/**
 * The older screens' download queue: each request is handed to the app's downloader
 * (DownloadHelper) and its callbacks are passed on to the request's DownloadManager2 listener.
 */
public final class DownloadManager {

    private DownloadManager() {
    }

    /**
     * Plain holder that the caller fills before calling enqueue; the listener has no getter, so
     * enqueue reads the field directly.
     */
    public static class DownloadRequest {
        private String location;
        private String downLoadTarget;
        private DownloadManager2.DownloadListener listener;

        public void setLocation(String url) {
            this.location = url;
        }

        public String getLocation() {
            return location;
        }

        public void setDownLoadTarget(String path) {
            this.downLoadTarget = path;
        }

        public String getDownLoadTarget() {
            return downLoadTarget;
        }

        public void setFutureListener(DownloadManager2.DownloadListener listener) {
            this.listener = listener;
        }
    }

    /** Starts the download; returns the downloader's key, or null when nothing was started. */
    public static String enqueue(final DownloadRequest request, Context context) {
        DownloadHelper.DefaultDownloadRequest task = new DownloadHelper.DefaultDownloadRequest();
        task.setLocation(request.getLocation());
        task.setDownLoadTarget(request.getDownLoadTarget());
        // With no listener, no callback is installed, so the download runs without reporting
        // progress or its outcome back.
        final DownloadManager2.DownloadListener listener = request.listener;
        if (listener != null) {
            task.setFutureListener(new DownloadTask2.DownloadListener() {
                @Override
                public void futureStart() {
                }

                @Override
                public void futureInPorgress(long completedSize, long totalSize) {
                    listener.onDownloadProgress(completedSize, totalSize);
                }

                @Override
                public void futureComplete(String location) {
                    // Ignores the location argument and reports the request's source URL instead.
                    listener.onDownloadComplete(request.getLocation());
                }

                @Override
                public void futureError(int code, String message) {
                    // The error code and message are dropped, so a listener cannot tell an error
                    // from a cancel.
                    listener.onDownloadCancelled();
                }

                @Override
                public void futureCancel() {
                    listener.onDownloadCancelled();
                }
            });
        }
        return DownloadHelper.startDownload(task);
    }
}
