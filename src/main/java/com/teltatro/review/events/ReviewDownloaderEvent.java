package com.teltatro.review.events;

/**
 * Posted while the review loading screen downloads a session's resources: 0, 1 and 2 are the
 * downloader's error kinds (each shows its toast once and stops the launch), 3 cancelled,
 * 4 finished, 5 all resources in place.
 */
public class ReviewDownloaderEvent {
    public final int state;

    public ReviewDownloaderEvent(int state) {
        this.state = state;
    }
}
