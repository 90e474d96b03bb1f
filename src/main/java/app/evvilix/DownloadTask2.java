/*
 * Describes a download task that may cover several objects. It carries a location, a download
 * target, an allowed retry count and listeners given as a list or singly. Its nested callback
 * reports start, progress as completed and total sizes, completion with a location, an error with
 * a code and message, and cancellation.
 */
package app.evvilix;

import java.util.ArrayList;

// 一个任务可能包括几个对象的下载
public interface DownloadTask2 {

    public String getLocation();

    public void setLocation(String location);

    public ArrayList<DownloadListener> getFutureListener();

    public void setFutureListener(ArrayList<DownloadListener> listener);

    public void setFutureListener(DownloadListener listener);

    public void setAllowReTryTimes(int times);

    public int getAllowReTryTimes();

    public void setDownLoadTarget(String downLoadTarget);

    public String getDownLoadTarget();

    // 下载回调
    public interface DownloadListener {
        // 下载开始
        void futureStart();

        // 下载进度
        void futureInPorgress(long completedSize, long totalSize);

        // 下载完成
        void futureComplete(String location);

        // 下载出错
        void futureError(int code, String message);

        // 下载中断
        void futureCancel();

    }

}
