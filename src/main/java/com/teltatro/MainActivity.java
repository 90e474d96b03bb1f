/*
 * Activity that brings together language and theme setup, screen tracking, transition animations,
 * permission requests, inset padding, on-demand audio playback and a stopwatch of time spent on
 * the screen. onCreate applies the theme and language and adds the activity to ActivityTracker,
 * and onDestroy removes it. Audio goes through playOrStopSound: a missing file is downloaded
 * first, and futureComplete plays it when the download finishes, with the request fields guarded
 * by a static lock. Playback events are posted on EventBus as AudioStateEvent codes. When enabled,
 * the stopwatch starts in onStart, pauses in onPause, resumes in onResume and is saved once in
 * finish.
 */
package com.teltatro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import app.evvilix.DownloadTask2;
import app.prefs.AppSettings;

import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.tt.AdvancedTTGlobalManager;
import com.teltatro.ui.PreLoadActivity;
import com.teltatro.utils.ActivityIntentHelper;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.LanguageManager;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.bussiness.ScreenWidgetUtils;
import com.teltatro.utils.bussiness.StopwatchTimer;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.zalsalix.ui.dialog.QuitLessonDialog;
import com.zalsalix.utils.ActivityFinishAction;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.List;

public class MainActivity extends BaseCoroutineScopeActivity implements AudioPlayer.PlaybackCallback, DownloadTask2.DownloadListener {
    /**
     * Transition codes read by startActivity and finish: 1 slides sideways, mirrored for
     * right-to-left languages, 2 slides vertically and 3 fades; any other value leaves the default
     * animation.
     */
    public static final int DEFAULT_ACTIVITY_TRANSITION_TYPE = 1;
    public static final int FADE_IN_OUT = 3;
    /**
     * Kind of the previous play: idle after resetPlayState, word after a play without callback,
     * sentence after one with callback; playOrStopSoundWithCompletePath uses it to decide whether
     * a call stops playback.
     */
    protected static final int PLAY_STATE_IDLE = 0;
    protected static final int PLAY_STATE_SENTENCE = 1;
    protected static final int PLAY_STATE_WORD = 2;
    public static final int SLIDE_BOTTOM = 2;
    public static final int SLIDE_RIGHT = 1;
    public static final int STAY_NIGHT = 3;
    /**
     * Static, so all instances share it; it guards the current audio request fields between the
     * caller and the download callback.
     */
    private static final Object lock = new Object();
    /**
     * These fields describe the latest playOrStopSound request; they are written under the lock,
     * and futureComplete matches the finished download's URL against them.
     */
    private boolean mCallbackFlag;
    private String mCurrentAudioFilePath;
    private String mCurrentAudioUrl;
    private boolean mHasPlayListener;
    private boolean mIsSlow;
    private float mSpeed;
    protected AudioPlayer mMediaPlayer;
    private PermissionUtils.PermissionCallback mPermissionGrantedListener;
    private PermissionUtils mPermissonCheckManager;
    private StopwatchTimer mTimer;
    /**
     * True between onPause and onResume; while it is set, neither playback calls nor finished
     * downloads start any sound.
     */
    protected boolean inPauseState = false;
    private boolean isActivityDestroy = false;
    /**
     * Cleared after a denial so that the next checkPermission call skips its request once; the two
     * flags below block new requests while the system prompt or the settings dialog is open.
     */
    private boolean isRequireCurrentPermissionCheck = true;
    private boolean isPermissionWindowShow = false;
    private boolean isGoPermissionSettingDialogShow = false;
    private int mPrePlayState = PLAY_STATE_IDLE;
    private boolean isStaticTimeEngagement = false;
    private boolean hasSavedTimeEngagement = false;
    /**
     * Transition for the next startActivity or finish; both reset it to 1 after use.
     */
    private int mTransitionType = 1;
    /**
     * Padding last applied by the inset listener, kept for screens to read.
     */
    public int pagePaddingTop = 0;
    public int pagePaddingBottom = 0;
    /**
     * When set, the bottom padding follows the keyboard height while the keyboard is showing.
     */
    boolean activitySizeCompressedByKeyboard = false;

    /**
     * Calls the most recent non-null callback given to checkPermission, and does nothing if none
     * has been given.
     */
    private void notifyAllPermissionsGranted() {
        PermissionUtils.PermissionCallback permissionCallback = this.mPermissionGrantedListener;
        if (permissionCallback != null) {
            permissionCallback.onAllGranted();
        }
    }

    /**
     * Registers this activity as the listener, so the download reports back through the future*
     * methods, including futureComplete with the URL.
     */
    private void startAudioDownload(String url, String path) {
        DownloadHelper.DefaultDownloadRequest defaultDownloadRequest = new DownloadHelper.DefaultDownloadRequest();
        defaultDownloadRequest.setLocation(url);
        defaultDownloadRequest.setDownLoadTarget(path);
        defaultDownloadRequest.setFutureListener(this);
        DownloadHelper.startDownload(defaultDownloadRequest);
    }

    /**
     * Creates the stopwatch at most once per activity, so later onStart calls keep the same timer;
     * resuming after a pause happens in onResume.
     */
    private void startStaticTimer() {
        if (this.isStaticTimeEngagement && this.mTimer == null) {
            StopwatchTimer stopwatchTimer = new StopwatchTimer();
            this.mTimer = stopwatchTimer;
            stopwatchTimer.start();
        }
    }

    protected boolean activityIsDestroy() {
        return this.isActivityDestroy;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context in the chosen language before any resources are read through it.
        super.attachBaseContext(LanguageManager.getInstance(context).wrapContext(context));
    }

    protected void backToExist() {
        // Opens the start screen with an is_finish extra; CLEAR_TOP closes the activities above an
        // existing instance of it.
        Intent intent = new Intent(this, PreLoadActivity.class);
        intent.putExtra("is_finish", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void checkPermission(boolean isFinish, PermissionUtils.PermissionCallback permissionCallback, Pair<String, String>... permissions) {
        // The callback is replaced only by a non-null argument, so passing null keeps the previous
        // one.
        if (permissionCallback != null) {
            this.mPermissionGrantedListener = permissionCallback;
        }
        this.mPermissonCheckManager.setIsFinishWhenTurnDownFromSetting(isFinish);
        // Skips the request right after a denial, and re-arms the check so the following call
        // proceeds. It also skips while a prompt or the settings dialog is showing. Example: after
        // a refusal, call one only re-arms the check and call two requests again.
        if (!this.isRequireCurrentPermissionCheck || this.isPermissionWindowShow || this.isGoPermissionSettingDialogShow) {
            this.isRequireCurrentPermissionCheck = true;
        } else if (this.mPermissonCheckManager.needRequestPermissions(permissions)) {
            String[] permissionNames = new String[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // Only the first element of each pair, the permission name, goes to the request.
                permissionNames[i] = permissions[i].first;
            }
            // Set before requesting so calls made while the prompt is open are skipped.
            this.isPermissionWindowShow = true;
            this.mPermissonCheckManager.requestPermissions(this, permissionNames);
        } else {
            notifyAllPermissionsGranted();
        }
    }

    public void enableTimeEngagementStatic() {
        this.isStaticTimeEngagement = true;
    }

    public void finish(int type) {
        // finish reads this type and then resets it to 1.
        this.mTransitionType = type;
        finish();
    }

    @Override
    public void futureCancel() {
    }

    @Override
    public void futureComplete(String url) {
        synchronized (lock) {
            // Plays only if the finished URL is still the current request and the activity is not
            // paused, so a download overtaken by a newer request is ignored.
            if (url.equals(this.mCurrentAudioUrl)) {
                if (!this.inPauseState) {
                    // The path and speed are read under the lock; the callback and slow flags are
                    // read later on the UI thread.
                    String filePath = this.mCurrentAudioFilePath;
                    final float speed = this.mSpeed;
                    File file = new File(filePath);
                    // Nothing plays if the path does not exist or is a directory.
                    if (file.exists() && !file.isDirectory()) {
                        // Playback is posted to the UI thread because the download callback may
                        // arrive on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            MainActivity.this.playOrStopSoundWithCompletePath(speed, filePath, MainActivity.this.mCallbackFlag, MainActivity.this.mIsSlow);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void futureError(int code, String error) {
    }

    @Override
    public void futureInPorgress(long current, long total) {
    }

    @Override
    public void futureStart() {
    }

    @Nullable
    public Fragment generateFragment(@NotNull String fragmentClassName, @Nullable Bundle bundle) {
        Fragment fragment = null;
        try {
            // Builds the fragment by class name through the fragment factory. Any failure, such as
            // an unknown class, is caught and null is returned, so callers must check the result.
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), fragmentClassName);
            fragment.setArguments(bundle);
        } catch (Exception e) {
        }
        return fragment;
    }

    public float getCurrentPlaySpeed() {
        // Reads the saved play speed on every call; the four-argument playOrStopSound passes it as
        // the default.
        return AppSettings.getInstance2(MainApplication.getContext()).getPlaySpeed();
    }

    protected long getTimeEngagementStaticDuration() {
        StopwatchTimer stopwatchTimer;
        // Returns 0 when the stopwatch is disabled or was never started in onStart.
        if (!this.isStaticTimeEngagement || (stopwatchTimer = this.mTimer) == null) {
            return 0;
        }
        return stopwatchTimer.getDuration();
    }

    protected long getTimeEngagementStaticStartAt() {
        StopwatchTimer stopwatchTimer;
        if (!this.isStaticTimeEngagement || (stopwatchTimer = this.mTimer) == null) {
            // Returns -1 instead of a start time when there is no timer.
            return -1;
        }
        return stopwatchTimer.getStartTime();
    }

    public void handleFinishAction(ActivityFinishAction activityFinishAction) {
        // With no action the activity just finishes. Otherwise it starts the target screen with
        // any flags and extras, then finishes with transition 3.
        if (activityFinishAction == null) {
            finish();
            return;
        }
        Intent intent = new Intent(this, activityFinishAction.getGotoAcitivity());
        if (activityFinishAction.getWithFlag() != null) {
            intent.addFlags(activityFinishAction.getWithFlag().intValue());
        }
        if (activityFinishAction.getBundle() != null) {
            intent.putExtras(activityFinishAction.getBundle());
        }
        startActivity(intent);
        finish(3);
    }

    public void hasKeyboardFunction() {
        this.activitySizeCompressedByKeyboard = true;
    }

    protected QuitLessonDialog initCloseDialog(int type, @NonNull View.OnClickListener quit, @Nullable View.OnClickListener keepLearn) {
        return new QuitLessonDialog(type, quit, keepLearn);
    }

    @Override
    public void onCompletion() {
        // AudioStateEvent codes posted by these callbacks: 0 on start, 1 on stop, 2 on error, 3 on
        // completion.
        EventBus.getDefault().post(new AudioStateEvent(3));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A fixed language is simply reapplied. With auto-detect and a changed system language,
        // the language, course data and AdvancedTTGlobalManager state are reset, every screen but
        // the start screen is closed, and the start screen is brought back.
        if (!AppSettings.getInstance2(getApplicationContext()).getAppLanguage().equals("auto-detect")) {
            LanguageManager.getInstance(getApplicationContext()).applyAppLanguage();
        } else if (LanguageUtils.isSystemLanguageChanged(getApplicationContext())) {
            LanguageUtils.setAppCurrentLanguage(LanguageUtils.getSystemLanguage(getApplicationContext()));
            CourseConfig.getInstance(CourseUtils.getCurrentCourseId()).dataSource.reset();
            CourseConfig.resetAll();
            AdvancedTTGlobalManager.INSTANCE.resetState();
            ActivityTracker.finishAllExceptPreLoad();
            Intent intent = new Intent(this, PreLoadActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ScreenWidgetUtils.INSTANCE.setLastTs(null);
        // The theme is set before any layout can be inflated, because setTheme has no effect on
        // views created earlier.
        setThemeByConfig();
        LanguageManager.getInstance(getApplicationContext()).applyAppLanguage();
        this.isActivityDestroy = false;
        // The permission helper is created here, so checkPermission must not be called before
        // onCreate.
        this.mPermissonCheckManager = new PermissionUtils(this);
        StatusBarStyler.of(this).applyTheme();
        ActivityTracker.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.isActivityDestroy = true;
        // Removing the activity keeps ActivityTracker.top from returning a destroyed screen.
        ActivityTracker.remove(this);
    }

    @Override
    public void onError() {
        EventBus.getDefault().post(new AudioStateEvent(2));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets the paused flag, which stops new playback, then releases the player and pauses the
        // stopwatch.
        this.inPauseState = true;
        AudioPlayer audioPlayer = this.mMediaPlayer;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        pauseTimeEngagementStaticIfNeed();
    }

    @Override
    public void onPlayStart() {
        EventBus.getDefault().post(new AudioStateEvent(0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        this.isPermissionWindowShow = false;
        // Any request code other than 0 is treated like a denial.
        if (requestCode != 0 || !PermissionUtils.isAllGranted(grantResults)) {
            List<String> deniedPermissions = this.mPermissonCheckManager.getDeniedPermissions(permissions, grantResults);
            // Clearing this flag makes the next checkPermission call skip its request, so the
            // prompt does not reappear right after a refusal.
            this.isRequireCurrentPermissionCheck = false;
            this.isGoPermissionSettingDialogShow = true;
            AlertDialog dialog = this.mPermissonCheckManager.showGoSettingDialog(this, this.mPermissonCheckManager.getPermissionDescriptions(deniedPermissions));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            // The settings-dialog flag clears only when the dialog is dismissed, so
            // checkPermission stays blocked until then.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    MainActivity.this.isGoPermissionSettingDialogShow = false;
                }
            });
            return;
        }
        // On success the check is re-armed and the saved callback runs.
        this.isRequireCurrentPermissionCheck = true;
        notifyAllPermissionsGranted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.inPauseState = false;
        resumeTimeEngagementStaticIfNeed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the stopwatch only if enableTimeEngagementStatic was called before onStart.
        startStaticTimer();
        // The content view is padded by hand only on API 35 (VANILLA_ICE_CREAM) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            final View contentView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            // Pad the content view for the system bars and, when enabled, for the keyboard.
            ViewCompat.setOnApplyWindowInsetsListener(contentView, new OnApplyWindowInsetsListener() {
                @Override
                @NonNull
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    // Top padding is the status bar height only when the content view fits system
                    // windows, and 0 otherwise.
                    int statusBarHeight = contentView.getFitsSystemWindows() ? statusBars.top : 0;
                    int imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                    int bottom = systemBars.bottom;
                    // Example: with the flag set, a 900 px keyboard and a 48 px navigation bar
                    // give a bottom padding of 900, and with the keyboard hidden it falls back to
                    // 48. Without the flag it is always the system bar inset.
                    if (MainActivity.this.activitySizeCompressedByKeyboard) {
                        if (imeBottom > 0) {
                            bottom = imeBottom;
                        } else {
                            bottom = systemBars.bottom;
                        }
                    }
                    MainActivity.this.pagePaddingTop = statusBarHeight;
                    MainActivity.this.pagePaddingBottom = bottom;
                    v.setPadding(systemBars.left, statusBarHeight, systemBars.right, bottom);
                    // Insets are returned unconsumed so child views still receive them.
                    return insets;
                }
            });
        }
    }

    @Override
    public void onStopPlaying() {
        EventBus.getDefault().post(new AudioStateEvent(1));
    }

    public void pauseTimeEngagementStaticIfNeed() {
        // Stops only a running timer, so repeated onPause calls have no further effect; onResume
        // resumes it.
        if (this.isStaticTimeEngagement && this.mTimer != null && this.mTimer.isRunning()) {
            this.mTimer.stop();
        }
    }

    public void playOrStopSound(String filePath, String url, boolean shouldCallback, boolean isSlow, float speed) {
        // All five request fields are written together under the lock so futureComplete reads a
        // consistent request.
        synchronized (lock) {
            this.mCurrentAudioFilePath = filePath;
            this.mCurrentAudioUrl = url;
            this.mCallbackFlag = shouldCallback;
            this.mIsSlow = isSlow;
            this.mSpeed = speed;
        }
        File file = new File(this.mCurrentAudioFilePath);
        // A missing file starts a download. Playback then happens in futureComplete, and only if
        // no newer request has replaced this URL.
        if (!file.exists() || file.isDirectory()) {
            startAudioDownload(this.mCurrentAudioUrl, filePath);
            return;
        }
        playOrStopSoundWithCompletePath(speed, this.mCurrentAudioFilePath, shouldCallback, isSlow);
    }

    public void playOrStopSoundWithCompletePath(float speed, String playPath, boolean shouldCallBack, boolean isSlow) {
        // Does nothing while paused. The player is created on first use, and the play listener is
        // attached only if setHasPlayListener(true) came before that first play.
        if (!this.inPauseState) {
            if (this.mMediaPlayer == null) {
                AudioPlayer audioPlayer = new AudioPlayer(this);
                this.mMediaPlayer = audioPlayer;
                if (this.mHasPlayListener) {
                    audioPlayer.setPlayListener(this);
                }
            }
            // Stops instead of playing only when audio is playing, the previous play had a
            // callback (PLAY_STATE_SENTENCE) and this one also asks for one. A repeated callback
            // request therefore toggles playback off.
            if (!this.mMediaPlayer.isPlaying() || this.mPrePlayState == PLAY_STATE_WORD || !shouldCallBack || this.mPrePlayState == PLAY_STATE_IDLE) {
                AudioPlayer audioPlayer2 = this.mMediaPlayer;
                // The speed applies only to slow playback; for example, speed 0.75 with isSlow
                // false plays at 1.0.
                if (!isSlow) {
                    speed = 1.0f;
                }
                // Only plays that ask for a callback report to this activity's PlaybackCallback
                // methods.
                audioPlayer2.playFileWithCallback(playPath, speed, shouldCallBack ? this : null);
            } else {
                this.mMediaPlayer.stop();
            }
            // Records the kind of this play for the stop-or-play decision on the next call.
            if (!shouldCallBack) {
                this.mPrePlayState = PLAY_STATE_WORD;
            } else {
                this.mPrePlayState = PLAY_STATE_SENTENCE;
            }
        }
    }

    public void resetKeyboardFunction() {
        this.activitySizeCompressedByKeyboard = false;
    }

    public void resetPlayState() {
        // Returns to idle so the next callback play starts instead of stopping playback.
        this.mPrePlayState = PLAY_STATE_IDLE;
    }

    protected void restartTimeEngagementStaticTimer() {
        StopwatchTimer stopwatchTimer;
        if (this.isStaticTimeEngagement && (stopwatchTimer = this.mTimer) != null) {
            // Clears the saved flag so the reset duration can be recorded again in finish.
            this.hasSavedTimeEngagement = false;
            stopwatchTimer.reset();
        }
    }

    public void resumeTimeEngagementStaticIfNeed() {
        if (this.isStaticTimeEngagement && this.mTimer != null && !this.mTimer.isRunning()) {
            this.mTimer.resume();
        }
    }

    public void saveTimeEngagementIfNeed() {
        // Records at most once until the next restart; the flag is set only when a positive
        // duration is saved, so a zero duration allows a later try.
        if (this.isStaticTimeEngagement && !this.hasSavedTimeEngagement) {
            long timeEngagementStaticDuration = getTimeEngagementStaticDuration();
            if (timeEngagementStaticDuration > 0) {
                this.hasSavedTimeEngagement = true;
                new UserRepository().recordLearnTime(timeEngagementStaticDuration);
            }
        }
    }

    public void setHasPlayListener(boolean hasPlayListener) {
        this.mHasPlayListener = hasPlayListener;
    }

    public void setStatusBarHeight(View view) {
        // Sets the view's height to the status bar height plus the extra padding; the view must
        // already have layout params.
        setStatusBarHeight(view, 0);
    }

    protected void setThemeByConfig() {
        int displaySize = AppSettings.getInstance2(this).getDisplaySize();
        int themeMode = AppSettings.getInstance2(this).getThemeMode();
        // Theme mode 1 picks a dark theme and mode 2 a light one, sized by display size 2 (large),
        // 1 (medium) or anything else (default); any other mode keeps the current theme.
        if (themeMode == 1) {
            if (2 == displaySize) {
                setTheme(R.style.DarkThemeLarge);
            } else if (1 == displaySize) {
                setTheme(R.style.DarkThemeMedium);
            } else {
                setTheme(R.style.DarkTheme);
            }
        } else if (themeMode != 2) {
        } else {
            if (2 == displaySize) {
                setTheme(R.style.LightThemeLarge);
            } else if (1 == displaySize) {
                setTheme(R.style.LightThemeMedium);
            } else {
                setTheme(R.style.LightTheme);
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies the pending transition right after starting the activity, then resets to the
        // sideways slide.
        int transitionType = this.mTransitionType;
        if (transitionType == 1) {
            if (LanguageUtils.isRtl()) {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else {
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else if (transitionType == 2) {
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        } else if (transitionType == 3) {
            overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        this.mTransitionType = 1;
    }

    @Override
    public void startActivityForResult(@NonNull Intent intent, int requestCode) {
        // ActivityIntentHelper decides whether the intent is swapped for a redirected one before
        // it is started.
        if (ActivityIntentHelper.INSTANCE.shouldRedirect(intent, requestCode)) {
            super.startActivityForResult(ActivityIntentHelper.INSTANCE.redirectIntent(this, intent), requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    public void toast(int strResId) {
        toast(strResId, false);
    }

    public void setStatusBarHeight(View view, int extraPadding) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight() + extraPadding;
        view.setLayoutParams(layoutParams);
    }

    public void toast(int strResId, boolean isRight) {
        // Shows the text resource through ToastHelper with 0 as the third argument and isRight
        // passed through.
        ToastHelper.createResToastStyled(this, strResId, 0, isRight).show();
    }

    @Override
    public void finish() {
        // Saves the stopwatch duration first, so every path that finishes the activity records it.
        saveTimeEngagementIfNeed();
        super.finish();
        int transitionType = this.mTransitionType;
        if (transitionType == 1) {
            if (LanguageUtils.isRtl()) {
                overridePendingTransition(R.anim.slide_back_right, R.anim.slide_forward_left);
            } else {
                overridePendingTransition(R.anim.slide_back_left, R.anim.slide_forward_right);
            }
        } else if (transitionType == 2) {
            overridePendingTransition(R.anim.slide_back_bottom, R.anim.slide_forward_top);
        } else if (transitionType == 3) {
            // On finish, type 3 slides the previous screen in while this one fades out.
            if (LanguageUtils.isRtl()) {
                overridePendingTransition(R.anim.slide_in_left, R.anim.fade_exit);
            } else {
                overridePendingTransition(R.anim.slide_in_right, R.anim.fade_exit);
            }
        }
        this.mTransitionType = 1;
    }

    public void startActivity(Intent intent, int type) {
        // Sets the transition for this one start; startActivity resets it to 1 afterwards.
        this.mTransitionType = type;
        startActivity(intent);
    }

    protected void checkPermission(PermissionUtils.PermissionCallback permissionCallback, Pair<String, String>... permissions) {
        checkPermission(false, permissionCallback, permissions);
    }

    public void playOrStopSound(String filePath, String url, boolean shouldCallback, boolean isSlow) {
        // Uses the saved play speed, which takes effect only when isSlow is true.
        playOrStopSound(filePath, url, shouldCallback, isSlow, getCurrentPlaySpeed());
    }
}
