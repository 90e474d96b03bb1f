/*
 * Plays one audio resource or file and keeps a speaker ImageView in step with it. A resource whose
 * file is already on disk plays at once; otherwise the file is downloaded to its path and played
 * from futureComplete, and the icon cannot be clicked while the download runs. AudioPlayer
 * callbacks swap the icon between the animated and idle drawables and are passed on to the
 * optional listener. The blocked, stopped and speed fields, set by the public play, stop and block
 * calls, decide whether a later play goes ahead and how fast.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import app.course.ThemeResources;
import app.evvilix.DownloadTask2;
import app.prefs.AppSettings;

import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.download.DownloadHelper;

public class ResourceAudioController implements AudioPlayer.PlaybackCallback, DownloadTask2.DownloadListener {

    private ThemeResources config;
    private Context context;
    private ImageView imageView;
    private AudioPlayer player;
    /**
     * blocked stops any new playback, including one that follows a download, until
     * unblockPlayback. stopped only keeps a finishing download from starting playback after
     * stopPlayback.
     */
    private boolean blocked = false;
    private boolean animating = false;
    private boolean stopped = false;

    private boolean ignoreTint = false;

    /**
     * When true, setClickableState leaves the view's clickable state untouched.
     */
    public boolean clickDisabled = false;

    private MediaSource resource;

    private AudioPlayer.PlaybackCallback listener;

    /**
     * A cap on the saved play speed, where a value of 0 or below means no cap.
     */
    public float speed = -1.0f;

    public ResourceAudioController(Context context, ThemeResources config) {
        this.context = context;
        player = new AudioPlayer(context);
        player.setPlayListener(this);
        this.config = config;
    }

    private void playCurrentResource(){

        if (resource == null){
            return;
        }

        String resourcePath = resource.getPath();
        String resourceName =resource.getUrl();

        // For example, a saved speed of 1.5 with a cap of 1.0 plays at 1.0, and with the cap at -1
        // it plays at 1.5.
        float speed = AppSettings.getInstance(context).getPlaySpeed();

        if (this.speed > 0){
            speed = Math.min(speed, this.speed);
        }

        // A download starts only when both a URL and a target path exist. An empty path, or an
        // empty URL with a missing file, plays nothing.
        if (TextUtils.isEmpty(resourcePath) || !FileUtils2.fileExists(resourcePath)) {
            if (!TextUtils.isEmpty(resourceName) && !TextUtils.isEmpty(resourcePath)) {
                DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
                request.setFutureListener(this);
                request.setDownLoadTarget(resourcePath);
                request.setLocation(resourceName);
                DownloadHelper.startDownload(request);
            }
        } else {
            if (player != null && !blocked) {
                player.playFileAtSpeed(resourcePath, speed);
            }
        }
    }

    private void playFile(String filePath, boolean isAsset){
        float speed = AppSettings.getInstance(context).getPlaySpeed();
        if (this.speed > 0){
            speed = Math.min(speed, this.speed);
        }
        if (!TextUtils.isEmpty(filePath) && player != null && !blocked){
            player.playFileOrAssetAtSpeed(filePath, isAsset, speed);
        }
    }

    private void showPlayingAnimation() {
        if (imageView == null) {
            return;
        }

        // Resets to the idle state first when an animation is already running, so the drawable is
        // replaced before the new animation starts.
        if (animating){
            showIdleIcon();
        }

        animating = true;
        imageView.setImageDrawable(context.getResources().getDrawable(config.emptyIconResId));
        if (!ignoreTint){
            imageView.setImageTintList(ColorStateList.valueOf(config.themeColor));
        }
        // The drawable behind emptyIconResId must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
        anim.start();
    }


    public void playResource(MediaSource res, ImageView image){
        showIdleIcon();
        setClickableState(true);
        stopped = false;
        this.resource = res;
        this.imageView = image;
        // -1 clears any cap left by an earlier playResourceWithSpeed call.
        this.speed = -1;

        playCurrentResource();
    }

    public void playResourceWithSpeed(MediaSource res, ImageView image, float speed){
        showIdleIcon();
        setClickableState(true);
        stopped = false;
        this.resource = res;
        this.imageView = image;
        this.speed = speed;

        playCurrentResource();
    }

    public void playFileWithSpeed(String filePath, boolean isAsset, ImageView image, float speed){
        this.speed = speed;
        showIdleIcon();
        setClickableState(true);
        stopped = false;
        this.imageView = image;
        playFile(filePath, isAsset);
    }

    public void setClickableState(boolean clickable){
        if (imageView == null || clickDisabled){
            return;
        }
        if (clickable){
            imageView.setClickable(true);
        }else{
            imageView.setClickable(false);
        }
    }

    public void showIdleIcon() {
        if (imageView != null) {
            animating = false;
            imageView.setImageDrawable(context.getResources().getDrawable(config.iconResId));
            if (!ignoreTint){
                imageView.setImageTintList(ColorStateList.valueOf(config.themeAttrValue));
            }
        }
    }

    @Override
    public void futureCancel() {
        setClickableState(true);
    }

    @Override
    public void futureComplete(String url) {
        // A completed download plays only if its URL matches the current resource's URL, so
        // downloads for an earlier resource are ignored once another one was chosen.
        if (resource != null && !TextUtils.isEmpty(resource.getUrl()) && resource.getUrl().equals(url)) {
            setClickableState(true);
            if (player != null && !blocked && !stopped) {
                float speed = AppSettings.getInstance(context).getPlaySpeed();
                if (this.speed > 0){
                    speed = Math.min(speed, this.speed);
                }
                player.playFileAtSpeed(resource.getPath(), speed);
            }
        }
    }

    @Override
    public void futureError(int code, String msg) {
        setClickableState(true);
    }

    @Override
    public void futureInPorgress(long current, long total) {

    }

    @Override
    public void futureStart() {
        // The icon cannot be clicked while a download runs, and cancel, error and completion make
        // it clickable again.
        setClickableState(false);
    }

    public void stopPlayback(){
        // Setting stopped before stopping the player keeps a download that ends later from
        // starting playback.
        stopped = true;
        player.stop();
        showIdleIcon();
        setClickableState(true);
    }

    public void blockPlayback(){
        blocked = true;
    }

    public void unblockPlayback(){
        blocked = false;
    }

    public void releasePlayer(){
        if (player != null){
            player.release();
        }
    }

    public void clearImage(){
        imageView = null;
    }

    public void setConfig(ThemeResources config) {
        this.config = config;
    }


    @Override
    public void onCompletion() {
        // All four player callbacks do nothing without a config, since the icons and the tint come
        // from it.
        if (config == null){
            return;
        }
        if (listener != null){
            listener.onCompletion();
        }
        showIdleIcon();
    }

    @Override
    public void onError() {
        if (config == null){
            return;
        }
        if (listener != null){
            listener.onError();
        }
        showIdleIcon();
    }

    @Override
    public void onPlayStart() {
        if (config == null){
            return;
        }
        if (listener != null){
            listener.onPlayStart();
        }
        showPlayingAnimation();
    }

    @Override
    public void onStopPlaying() {
        if (config == null){
            return;
        }
        if (listener != null){
            listener.onStopPlaying();
        }
        showIdleIcon();
    }

    public void setIgnoreTint(boolean ignoreTint) {
        this.ignoreTint = ignoreTint;
    }

    public void setPlayListener(AudioPlayer.PlaybackCallback listener) {
        this.listener = listener;
    }
}
