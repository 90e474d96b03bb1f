package com.teltatro.utils;

import android.view.View;
import android.widget.TextView;

import com.teltatro.data.download.DownloadManager;
import com.teltatro.data.download.DownloadManager2;

import java.io.File;

/**
 * Helpers of the older screens.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Fetches url into path. removeOldFile deletes what is at path first; a file that is already
     * there is kept (and reported complete at once) unless overwrite is set.
     */
    public static void download(String url, String path, boolean removeOldFile, boolean overwrite,
                                DownloadManager2.DownloadListener listener) {
        File file = new File(path);
        if (removeOldFile && file.exists()) {
            file.delete();
        }
        if (file.isFile() && !overwrite) {
            if (listener != null) {
                listener.onDownloadComplete(url);
            }
            return;
        }
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
        request.setLocation(url);
        request.setDownLoadTarget(path);
        request.setFutureListener(listener);
        DownloadManager.enqueue(request, null);
    }

    /** Height the text view takes for its text when nothing limits it. */
    public static int getTextViewHeight(TextView textView) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        return textView.getMeasuredHeight();
    }
}
