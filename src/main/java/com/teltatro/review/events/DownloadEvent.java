package com.teltatro.review.events;

/**
 * Posted by the review video list while a chosen video downloads: state 0 started, 1 ready at
 * path (downloaded from url), 2 failed, 3 no network; the detail screen plays it or tells why not.
 */
public class DownloadEvent {
    public final int state;
    public final String path;
    public final String url;

    public DownloadEvent(int state, String path, String url) {
        this.state = state;
        this.path = path;
        this.url = url;
    }
}
