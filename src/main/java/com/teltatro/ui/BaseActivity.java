/*
 * Base screen that fetches an audio clip, plays it, and shows simple error dialogs. loadResource
 * records the key, URL and play flag under a static lock. If a file already exists at
 * AudioPathResolver's path it is played; otherwise a download is queued with this activity as
 * listener. onDownloadComplete then plays the file only if it belongs to the latest request and
 * the screen is not paused. isPaused is set in onPause and cleared in onResume, and it also
 * suppresses error dialogs. validateLoginForm checks the email, password and confirmation fields
 * in that order and stops at the first failure.
 */
package com.teltatro.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.download.AudioPathResolver;
import com.teltatro.data.download.DownloadManager;
import com.teltatro.data.download.DownloadManager.DownloadRequest;
import com.teltatro.data.download.DownloadManager2.DownloadListener;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.AudioPlayer.PlayListener;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.net.api.ApiTask.TaskListener;
import com.teltatro.utils.net.api.ApiTask.TaskResult;

import java.io.File;

public class BaseActivity extends MainActivity implements DownloadListener, TaskListener, PlayListener {
    /**
     * Static, so one lock is shared by every instance of this class.
     */
    private static final Object LOCK = new Object();
    protected static final int STATE_FAILURE = 2;
    protected static final int STATE_NONE = 0;
    protected static final int STATE_SUCCESS = 1;
    protected AudioPlayer audioPlayer;
    protected String downloadUrl;
    protected boolean isPaused;
    /**
     * Holds 0 before the first playAudio call, 1 after an auto-play call and 2 after any other
     * call.
     */
    private int playState;
    protected String resourceKey;
    /**
     * Play flag of the most recent loadResource call, read again when its download finishes.
     */
    protected boolean shouldPlay;

    public BaseActivity() {
        this.isPaused = false;
        this.playState = 0;
    }

    /**
     * The screens on this base build themselves in three steps: the content view, then the views
     * and their listeners, then the data shown in them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupListeners();
        initData(savedInstanceState);
    }

    protected void initViews() {
    }

    protected void setupListeners() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onDownloadComplete(String url) {
        File file;
        synchronized (LOCK) {
            // A finished download for an older URL is ignored, so only the latest loadResource
            // request can start playback.
            if (!url.equals(this.downloadUrl)) {
            } else if (this.isPaused) {
            } else {
                String audioPath = AudioPathResolver.resolve(this.resourceKey);
                file = new File(audioPath);
                // If no regular file exists at the resolved path, nothing happens.
                if (!file.exists() || file.isDirectory()) {
                } else {
                    final String finalPath = audioPath;
                    // Playback is posted to the UI thread, and shouldPlay is read when the
                    // runnable runs, not when the download finished.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaseActivity.this.playAudio(finalPath, BaseActivity.this.shouldPlay);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDownloadProgress(long have, long total) {
    }

    @Override
    public void onDownloadCancelled() {
    }

    public void loadResource(String key, String url, boolean play) {
        // The three fields are written together under LOCK so that onDownloadComplete sees the
        // key, URL and flag of one request.
        synchronized (LOCK) {
            this.resourceKey = key;
            this.downloadUrl = url;
            this.shouldPlay = play;
        }
        String path = AudioPathResolver.resolve(key);
        File file = new File(path);
        // A directory at the path counts as missing, so it triggers a download.
        if (!file.exists() || file.isDirectory()) {
            enqueueDownload(url, path);
        } else {
            playAudio(path, play);
        }
    }

    /**
     * Second download route through CommonUtils.download, which also reports to this activity.
     */
    protected void startDownload(String url, String path, boolean removeOldFile, boolean overwrite) {
        CommonUtils.download(url, path, removeOldFile, overwrite, this);
    }

    @Override
    public void onItemResult(TaskResult item) {
    }

    public void playAudio(String audioPath, boolean isAutoPlay) {
        // The player is created lazily on first use and reused for later clips.
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
        }
        if (this.audioPlayer.isPlaying() && this.playState != 2 && isAutoPlay && this.playState != 0 && !isAutoPlay) {
            this.audioPlayer.stop();
        } else {
            this.audioPlayer.play(audioPath);
            // On auto play, onBufferingEnd is called right after play; here it does nothing unless
            // a subclass overrides it.
            if (isAutoPlay) {
                onBufferingEnd();
            }
        }
        if (isAutoPlay) {
            this.playState = 1;
        } else {
            this.playState = 2;
        }
    }

    protected boolean validateLoginForm(EditText emailField, EditText pwdField, EditText cfmPwdField) {
        if (emailField != null) {
            String email = emailField.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showErrorMessage(getResources().getString(R.string.login_err_email_empty));
                return false;
            } else if (!ChineseTextUtils.isValidEmail(email)) {
                showErrorMessage(getResources().getString(R.string.login_err_email_invalid));
                return false;
            }
        }
        String pwd = null;
        if (pwdField != null) {
            pwd = pwdField.getText().toString().trim();
            if (TextUtils.isEmpty(pwd)) {
                showErrorMessage(getResources().getString(R.string.login_err_pwd_empty));
                return false;
            } else if (pwd.length() < 6) {
                showErrorMessage(getResources().getString(R.string.login_err_pwd_short));
                return false;
            }
        }
        if (cfmPwdField != null) {
            String confirm = cfmPwdField.getText().toString().trim();
            // If pwdField was null, pwd stays null, so any confirmation field given without a
            // password field always fails.
            if (TextUtils.isEmpty(confirm) || pwd == null || !confirm.equals(pwd)) {
                showErrorMessage(getResources().getString(R.string.login_err_pwd_not_same));
                return false;
            }
        }
        return true;
    }

    public void showErrorMessage(String message) {
        showErrorDialog(message, false);
    }

    protected void showErrorDialog(String message, boolean red) {
        // While paused no dialog is built and the message is dropped.
        if (!this.isPaused) {
            final Dialog dialog = new Dialog(this, R.style.BuShouDialog);
            dialog.setContentView(R.layout.dialog_error);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            // red only swaps the title to the success string; otherwise the layout's own title
            // stays.
            if (red) {
                title.setText(R.string.login_dialog_title_success);
            }
            ((TextView) dialog.findViewById(R.id.content)).setText(message);
            ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onPlayerStart() {
    }

    @Override
    public void onPlayerStop() {
    }

    @Override
    public void onPlayerPause() {
    }

    @Override
    public void onPlayerResume() {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onPlayerError() {
    }

    @Override
    public void onPlaybackProgress() {
    }

    @Override
    public void onPlaybackComplete() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume below only clears this flag and does not restart the player paused here.
        this.isPaused = true;
        if (this.audioPlayer != null) {
            this.audioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isPaused = false;
    }

    /**
     * The request targets the resolved local path and sets this activity as its listener.
     */
    private void enqueueDownload(String url, String path) {
        DownloadRequest request = new DownloadRequest();
        request.setLocation(url);
        request.setDownLoadTarget(path);
        request.setFutureListener(this);
        DownloadManager.enqueue(request, getApplicationContext());
    }
}
