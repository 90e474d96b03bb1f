package com.teltatro.data.download;

/**
 * The download callbacks of the older screens (DownloadManager's requests).
 */
public final class DownloadManager2 {

    private DownloadManager2() {
    }

    public interface DownloadListener {
        /** The file is in place; url is the request's location. */
        void onDownloadComplete(String url);

        void onDownloadProgress(long have, long total);

        /** The download was cancelled or failed. */
        void onDownloadCancelled();
    }
}
