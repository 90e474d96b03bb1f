/*
 * Shows a list of video covers and turns taps into DownloadEvent posts on the default EventBus.
 * Code 1 with path and url means the file is ready, 3 means it is missing and no network is
 * available, 0 means a download started, and 2 with nulls means a download failed. A tap on a
 * missing file while online goes through startDownload, whose per-download listener reports
 * completion itself. The other callbacks go to the adapter's handlers.
 */
package com.teltatro.review.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.evvilix.DownloadTask2;
import com.teltatro.review.events.DownloadEvent;

import com.bumptech.glide.Glide;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ResourceUrlHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.http.task.HttpRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows video covers. A tap either reports the local file or downloads it first, and each download
 * gets a listener that reports its own video on completion and forwards other callbacks here.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> implements DownloadTask2.DownloadListener {
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    Context context;
    List<VideoResource> videos;
    /**
     * The last tapped video. A download's completion reports the video that download was started
     * for, not this field.
     */
    VideoResource selectedVideo;
    int type;

    public VideoAdapter(Context context, List<VideoResource> data, int type) {
        this.context = context;
        this.videos = data;
        this.type = type;
    }

    /**
     * Downloads from the video's url to its path, with a listener bound to that video.
     */
    private void startDownload(VideoResource video) {
        // The request fetches video.getUrl() into video.getPath(), the same path that the click
        // handler in onBindViewHolder checks for an existing file.
        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
        request.setLocation(video.getUrl());
        request.setDownLoadTarget(video.getPath());
        request.setFutureListener(new DownloadTask2.DownloadListener() {
            @Override
            public void futureComplete(String extra) {
                EventBus.getDefault().post(
                        new DownloadEvent(1, video.getPath(), video.getUrl())
                );
            }

            @Override
            public void futureInPorgress(long complete, long total) {
                // Progress, error, cancel and start are forwarded to the adapter's own handlers,
                // which either post an event or ignore the callback.
                VideoAdapter.this.futureInPorgress(complete, total);
            }

            @Override
            public void futureError(int code, String extra) {
                VideoAdapter.this.futureError(code, extra);
            }

            @Override
            public void futureCancel() {
                VideoAdapter.this.futureCancel();
            }

            @Override
            public void futureStart() {
                VideoAdapter.this.futureStart();
            }
        });
        DownloadHelper.startDownload(request);
    }

    /**
     * Delegates to DownloadHelper with no argument, so nothing here limits the cancel to downloads
     * started by this adapter.
     */
    public void cancelAllDownloads() {
        DownloadHelper.cancelAllDownloads();
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {

        VideoResource video = this.videos.get(position);
        final ImageView cover_img = holder.itemView.findViewById(R.id.videoCover);
        // Cover urls go through toHttpsUrl before Glide loads them into the videoCover view.
        String cover = ResourceUrlHelper.INSTANCE.toHttpsUrl(this.videos.get(position).CoverUrl);
        Glide.with(context).load(cover).into(cover_img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedVideo = video;
                // A file already at the path is reported as ready at once, with no download.
                boolean isExist = FileUtils2.fileExists(selectedVideo.getPath());
                if (isExist) {
                    EventBus.getDefault().post(
                            new DownloadEvent(1, selectedVideo.getPath(), selectedVideo.getUrl())
                    );
                } else {
                    // With no network the tap posts code 3 instead of trying to download.
                    if (HttpRequest.isNetworkAvailable(context)) {
                        startDownload(selectedVideo);
                    } else {
                        EventBus.getDefault().post(
                                new DownloadEvent(3, selectedVideo.getPath(), selectedVideo.getUrl())
                        );
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.review_video_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void futureComplete(String extra) {
        // Posts nothing if no video has been tapped yet; otherwise it reports the last tapped
        // video.
        if (selectedVideo != null) {
            EventBus.getDefault().post(
                    new DownloadEvent(1, selectedVideo.getPath(), selectedVideo.getUrl())
            );
        }
    }

    @Override
    public void futureInPorgress(long complete, long total) {

    }

    @Override
    public void futureError(int code, String extra) {
        // Errors carry no path or url, so a subscriber cannot tell from the event which video
        // failed.
        EventBus.getDefault().post(
                new DownloadEvent(2, null, null));
    }

    @Override
    public void futureCancel() {

    }

    @Override
    public void futureStart() {
        // Code 0 with nulls marks a download start without naming the video.
        EventBus.getDefault().post(
                new DownloadEvent(0, null, null));
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor each time, so changes to that list
        // count after a refresh.
        return videos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
