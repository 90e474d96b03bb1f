/*
 * Runs the dialog step of an immersive lesson: each line of a dialog taken from the launching
 * intent becomes a DubbingController row that can play reference audio, record the learner and
 * score the take against the sentence's acoustic data. onCreate sets the layout, binds the views,
 * then readIntentAndInit loads the lesson and wires the rows, the header and the key points, in
 * that order. The fields currentItem, lastPlayedItem, isPlaying and isDubbing are shared by the
 * row listeners, the three Handlers and the AudioPlayer callbacks. They decide which row spins,
 * which row a recorder message targets and whether a new take may start. A session record is sent
 * when the user leaves, and isExiting keeps onDestroy from sending a second one after a back path
 * already did.
 */
package com.teltatro.immerse;

import app.lesson.model.Dialog2;
import app.lesson.model.DialogLine;
import app.lesson.model.KeyPoints;

import app.review2.LessonEntry;
import app.review2.WordEntry;

import app.data.session.SessionUpload;
import app.data.session.ImmerseStepSession;

import com.teltatro.utils.AppSettings;
import app.prefs.ImmersePreferences;

import events.CollectClickEvent;
import events.DisplayChangeEvent;


import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teltatro.BackNavigationHandler;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.business.ImmerseLocalStore;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.game.GameResourceBase;
import com.teltatro.immerse.business.AudioPlayController;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.items.DubbingController;
import com.teltatro.immerse.layouts.DialogLayout;
import com.teltatro.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.immerse.layouts.KeyPointsWindowView;
import com.teltatro.immerse.utils.DialogAudioManager;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.immerse.utils.ImmerseResourcePaths;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.dialog.ReviewSettingsDialog;
import com.teltatro.voice.tools.VoiceRecordPlayer;
import com.teltatro.event.ResourceEvent;
import com.welvetra.VoiceScore;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.HCButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the AudioPlayer.PlaybackCallback, it receives onPlayStart, onCompletion, onError and
 * onStopPlaying and uses them to drive the loading and rotation of lastPlayedItem. As the
 * BackNavigationHandler, it lets back close the key-points window before it leaves the screen.
 */
public class DialogActivity extends ImmerseBaseStepActivity
        implements AudioPlayer.PlaybackCallback, BackNavigationHandler {

    /**
     * Serves two jobs: starring and unstarring lessons in onCollectEvent, and saving learn time in
     * recordSession.
     */
    private ImmerseLocalStore collectManager;
    private RelativeLayout container;
    private ImmerseHeaderBar headerBar;
    private DialogLayout dialogLayout;
    /**
     * Plays key-point resources that arrive as ResourceEvents. It is released before moving on to
     * role play and again in onDestroy.
     */
    private ResourceAudioController audioController;


    private static final long RECORD_TIMEOUT_MS = 15000L;
    /**
     * The only message what value refreshHandler handles. Every cancel path removes it by this
     * value, so a pending auto-score is dropped.
     */
    private static final int MSG_START = 0;

    /**
     * Turns sentence audio file names into local media paths for the lesson id read from the
     * intent.
     */
    private ImmerseLessonLoader lessonRepository;
    private KeyPointsWindowView keyPointsWindow;
    protected ReviewSettingsDialog exitDialog;
    protected DownloadHelper downloadManager;

    private AudioPlayer audioPlayer;
    private VoiceScore voiceScore;
    private VoiceRecordPlayer voiceTool;

    /**
     * Deserialized from the intent; the order of its items fixes each row's index.
     */
    private Dialog2 dialogLesson;
    private String lessonId;
    /**
     * These stay null when the lesson has no key points, and setupKeypoints tests them with
     * CollectionUtils before it shows the help icon.
     */
    private List<WordEntry> keyWords;
    private List<LessonEntry> keyGrammars;

    /**
     * True while the key-points window is open, so back closes the window instead of leaving.
     */
    private boolean inPopupMode = false;
    /**
     * Set before sendSessionRecord on the back paths so onDestroy does not send the record again.
     */
    private boolean isExiting = false;
    /**
     * Read from preferences at start; the header toggle re-reads the preference on each click, so
     * the preference is what counts.
     */
    private boolean showTrans;
    /**
     * True from the moment scoring starts until its result is shown on the UI thread. While it is
     * set, a new take cannot start and a second score cannot run, and stopAllPlayback leaves the
     * row alone.
     */
    private boolean isDubbing;
    /**
     * Set true just before line audio plays so onPlayStart shows loading on lastPlayedItem. Word
     * taps set it false so that word audio does not animate the row.
     */
    private boolean isPlaying = false;
    /**
     * Target path of the download in flight. futureComplete plays the file only if it still
     * matches, then resets this to an empty string.
     */
    private String audioPath;
    /**
     * The row that recording, scoring, volume updates and take replay act on.
     */
    private DubbingController currentItem;
    /**
     * The row whose spinner the playback callbacks start or cancel.
     */
    private DubbingController lastPlayedItem;
    private long audioTime;
    /**
     * From the intent: true appends a closing text prompt, false appends a finish button that
     * opens role play.
     */
    private boolean hasPayload = false;





    // Scores the current recording once the recording time limit has passed
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reads currentItem when the message fires; every tap that changes currentItem also
            // removes this message first or stops through stopAllPlayback.
            scoreItem(currentItem);
        }
    };
    /**
     * Forwards recorder volume levels from arg1 to the current row, but only while it is in state
     * 1, which this class treats as an active recording.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == VoiceRecordPlayer.MSG_VOLUME) {
                if (currentItem.state == 1) {
                    currentItem.setVolume(DialogActivity.this, msg.arg1);
                }
            }
        }
    };
    private Handler playbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages from DialogAudioManager while a recorded take replays: MSG_COMPLETE stops
            // the progress ring, MSG_START starts it with arg2.
            switch (msg.what) {
                case VoiceRecordPlayer.MSG_COMPLETE:
                    currentItem.stopProgress();
                    break;
                case VoiceRecordPlayer.MSG_START:
                    currentItem.startProgress(msg.arg2);
                    break;
            }
        }
    };



    /**
     * The flag is set before the window shows so a back press at once is routed to exitPopupMode.
     */
    private void enterPopupMode() {
        inPopupMode = true;
        keyPointsWindow.show();
    }

    /**
     * Fully stops the reference player, not just pauses it, and does nothing if no player has been
     * created yet.
     */
    private void pausePlayback() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    private void exitPopupMode() {
        inPopupMode = false;
        keyPointsWindow.hide();
    }

    /**
     * Builds a fresh dialog each time and dismisses any earlier one, but does not show it; the
     * close button shows it. The display listener only hides the dialog, and the change listener
     * does nothing.
     */
    private void showExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        ReviewSettingsDialog.SettingsDialogBuilder builder =
                new ReviewSettingsDialog.SettingsDialogBuilder(515, DialogActivity.this);

        builder.setDisplayListener(new ReviewSettingsDialog.DisplayModeListener() {
            @Override
            public void onDisplayModeChanged(Dialog dialog, boolean hasDarkMode) {
                dialog.hide();
            }
        });

        builder.setChangeListener(new ReviewSettingsDialog.ChangeListener() {
            @Override
            public void onChanged(Dialog dialog, boolean hasChanged) {

            }
        });
        exitDialog = builder.build();
    }

    /**
     * Stops the recorder and its volume messages, locks dubbing across the list, then scores the
     * PCM take on a worker thread. The score array has one slot per character, so a four-character
     * sentence gives four floats filled by scoreFile, and the overall result is stored on the
     * controller.
     */
    private void scoreItem(final DubbingController dubbingController) {
        voiceTool.stopRecording();
        volumeHandler.removeMessages(VoiceRecordPlayer.MSG_VOLUME);
        dubbingController.resetBars();
        isDubbing = true;
        // Turning dubbing off here and back on only in the UI-thread callback keeps any row from
        // starting a take while scoring runs.
        dialogLayout.disableAllDubbing(dubbingController.index);

        (new Thread(new Runnable() {
            @Override
            public void run() {
                Sentence2 sentence = dubbingController.callback.getSentence();
                float[] scores = new float[sentence.getCharCount()];
                dubbingController.voiceScore =
                        voiceScore.scoreFile(dubbingController.tempPcmPath, sentence.Acoustics, scores);

                // showScore and the layout touch views, so they have to run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dubbingController.showScore(scores);
                        isDubbing = false;
                        dialogLayout.enableAllDubbing();
                    }
                });
            }
        })).start();
    }

    /**
     * Maps the sentence's AudioFileName through the subtitle folder to a local file. Unlike
     * playAudioFile, it has no download fallback.
     */
    private String getItemAudioPath(DubbingController controller) {
        return lessonRepository.getLocalMediaPath(
                ImmerseResourcePaths.getSubtitlePath(
                        controller.callback.getSentence().AudioFileName));
    }

    /**
     * Creates one controller per dialog item, with index x and its own take path from
     * DialogAudioManager for that index. The list order matches the lesson, so a row's index is
     * its position.
     */
    private List<DubbingController> buildItems() {
        List<DubbingController> members = new ArrayList<>();

        for (int x = 0; x < this.dialogLesson.getItems().size(); x++) {
            DubbingController controller = new DubbingController(this,
                    x, DialogAudioManager.getPlayFilePath(x));
            controller.callback = this.dialogLesson.getItems().get(x);
            members.add(controller);
        }

        return members;
    }

    /**
     * Installs the rows, auto-plays the first line, registers every row listener and appends the
     * footer. It expects at least one dialog item, because row 0 is used at once.
     */
    private void setupDialogLayout() {
        this.dialogLayout.setItems(buildItems());
        final DubbingController firstItem = this.dialogLayout.getItem(0);
        firstItem.startRecording();
        this.lastPlayedItem = this.dialogLayout.getItem(0);
        // Set before playAudio so the first onPlayStart shows loading on row 0.
        this.isPlaying = true;
        playAudio(getItemAudioPath(this.dialogLayout.getItem(0)));

        this.dialogLayout.setOnItemClickListener(new DialogLayout.OnItemClickListener() {
            @Override
            public void onItemClick(DubbingController item, int index) {
                DialogActivity.this.dialogLayout.hideToolTip();
                // Only rows whose isRecording is false switch playback and selection on a tap;
                // other rows only scroll.
                if (!item.isRecording) {
                    stopAllPlayback();
                    lastPlayedItem = item;
                    isPlaying = true;
                    playAudio(getItemAudioPath(item));
                    dialogLayout.updateSelectedItem(index);
                }
                dialogLayout.scrollToItem(index);
            }
        });

        // A long press replays the line slowly, and only on rows with isRecording set; the row
        // also becomes currentItem for later recorder messages.
        this.dialogLayout.setOnPlayLongClickListener(new DialogLayout.OnPlayClickListener() {
            @Override
            public void onPlayClick(DubbingController item, int index) {
                dialogLayout.hideToolTip();

                if (item.isRecording) {
                    stopAllPlayback();
                    currentItem = item;
                    lastPlayedItem = item;
                    isPlaying = true;
                    playSlowAudio(getItemAudioPath(item));
                }
            }
        });

        // A normal play tap does the same at the user's speed.
        this.dialogLayout.setOnPlayClickListener(new DialogLayout.OnPlayClickListener() {
            @Override
            public void onPlayClick(DubbingController item, int index) {
                DialogActivity.this.dialogLayout.hideToolTip();

                if (item.isRecording) {
                    stopAllPlayback();
                    currentItem = item;
                    lastPlayedItem = item;
                    isPlaying = true;
                    playAudio(getItemAudioPath(item));
                }
            }
        });

        // Works as a toggle. A first tap (state not 1) asks for permissions, then records into the
        // row's temp PCM. A second tap while in state 1 cancels the timer and scores at once. Both
        // first silence the reference audio and take replay.
        this.dialogLayout.setOnDubbingClickListener(new DialogLayout.OnDubbingClickListener() {
            @Override
            public void onDubbingClick(final DubbingController item, int index) {
                dialogLayout.hideToolTip();
                currentItem = item;

                if (item.isRecording) {
                    pausePlayback();
                    DialogAudioManager.stopPlaying();

                    if (item.state == 1) {
                        if (!isDubbing) {
                            // Dropping the timer here keeps the auto-score from firing again on a
                            // take that is already being scored.
                            refreshHandler.removeMessages(MSG_START);
                            scoreItem(item);
                        }
                        return;
                    }

                    refreshHandler.removeMessages(MSG_START);
                    checkPermission(new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            // isDubbing is checked again because the permission result can arrive
                            // after another row began scoring.
                            if (!isDubbing) {
                                item.startDubbing();
                                voiceTool.startRecordingTo(item.tempPcmPath);
                                // Scores automatically after RECORD_TIMEOUT_MS (15000 ms) if the
                                // user does not tap again. The cancel calls remove MSG_START.
                                refreshHandler.sendEmptyMessageDelayed(MSG_START, RECORD_TIMEOUT_MS);
                            }
                        }
                    }, PermissionUtils.REQUIRED_PERMISSIONS);
                }
            }
        });

        // Replays the learner's own PCM take. Progress messages go to playbackHandler, and
        // stopAllPlayback first ends any recording and reference audio.
        this.dialogLayout.setOnListeningDubClickListener(new DialogLayout.OnListeningDubClickListener() {
            @Override
            public void onListeningDubClick(DubbingController item, int index) {
                dialogLayout.hideToolTip();
                stopAllPlayback();
                currentItem = item;
                DialogAudioManager.startPlaying(item.tempPcmPath, playbackHandler);
            }
        });

        // On rows with isRecording set, plays the word's audio, downloading it if needed, and
        // shows a tooltip. On other rows it acts like a row tap and plays the whole line.
        this.dialogLayout.setOnWordClickListener(new DialogLayout.OnWordClickListener() {
            @Override
            public void onWordClick(DubbingController item, Word word, View view) {
                dialogLayout.setToolTipEdgeMarginCollapseEnabled(false);
                dialogLayout.hideToolTip();

                if (item.isRecording) {
                    stopAllPlayback();
                    currentItem = item;
                    // Cleared so the word clip's onPlayStart does not start the row's loading
                    // animation.
                    isPlaying = false;
                    // State 3 is the same idle state stopAllPlayback uses for a dropped take.
                    // showIdle is skipped while scoring is in flight, so showScore can finish.
                    item.state = 3;

                    if (!isDubbing) {
                        item.showIdle();
                    }

                    playAudioFile(
                            word.getWordResource().getPath("cat1_main"),
                            word.getWordResource().getUrl("cat1_main"));
                    dialogLayout.showToolTip(word, view);
                }
                else {
                    stopAllPlayback();
                    lastPlayedItem = item;
                    isPlaying = true;
                    playAudio(getItemAudioPath(item));
                    dialogLayout.updateSelectedItem(item.index);
                }

                dialogLayout.scrollToItem(item.index);
            }
        });

        if (hasPayload) {
            TextView prompt = new TextView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 15 dp side margins and 30 dp above and below keep the prompt clear of the last row.
            params.leftMargin = ScreenUtils.dpToPx(15);
            params.rightMargin = ScreenUtils.dpToPx(15);
            params.topMargin = ScreenUtils.dpToPx(30);
            params.bottomMargin = ScreenUtils.dpToPx(30);
            prompt.setLayoutParams(params);
            prompt.setText(R.string.immerse_finish_prompt);
            prompt.setTextColor(
                    ThemeResources.getThemeAttrColor(this, R.attr.colorWord_2st_1));
            prompt.setTypeface(PinyinTypefaceHelper.getInstance(this).getPinyinTypeface());
            prompt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            prompt.setGravity(Gravity.CENTER);
            this.dialogLayout.addItemView(prompt);
        }
        else {
            HCButton finishButton = new HCButton(DialogActivity.this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtils.dpToPx(54));
            finishButton.updateLevel(1);
            params.leftMargin = ScreenUtils.dpToPx(60);
            params.rightMargin = ScreenUtils.dpToPx(60);
            params.topMargin = ScreenUtils.dpToPx(30);
            params.bottomMargin = ScreenUtils.dpToPx(30);
            finishButton.setText(R.string.immerse_finish_btn);
            finishButton.setLayoutParams(params);
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Released before moving on so key-point audio does not keep playing behind
                    // the next screen.
                    if (audioController != null) {
                        audioController.releasePlayer();
                    }

                    Intent intent = new Intent(DialogActivity.this, ImmerseRolePlayActivity.class);
                    // The next activity gets the id under "intent_l_id", not the key this activity
                    // reads.
                    intent.putExtra("intent_l_id", lessonId);
                    startActivity(intent);
                }
            });
            this.dialogLayout.addItemView(finishButton);
        }
    }

    /**
     * Called on demand from playAudioFile; it also makes sure the temp icon directory exists.
     */
    private void initDownloadManager() {
        downloadManager = DownloadHelper.getInstance();
        File file = new File(CacheDirs.getTempIconFilePath());
        if (!file.exists()) {
            CacheDirs.ensureDirectory(CacheDirs.getTempIconFilePath(), false);
        }
    }


    /**
     * Sets up the back button, the translation toggle in container 3 and the close button in
     * container 4. Container 2 is hidden here and shown again only by setupKeypoints, which runs
     * afterward.
     */
    private void setupHeader() {
        this.headerBar.setHeaderBackgroundColor(
                ThemeResources.getThemeAttrColor(this, R.attr.colorBackground_2nd));
        this.headerBar.setBackButton(R.drawable.ic_hc_back_24, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isExiting = true;
                sendSessionRecord();
                finish();
            }
        }, ThemeResources.getThemeAttrColor(this, R.attr.colorPrimary));

        this.headerBar.hideContainer2();
        this.headerBar.showContainer3();

        // The on-eye icon always goes with resetAllItems and the off-eye icon with
        // clearAllItemStates; the click handler keeps the same pairing.
        if (showTrans) {
            this.headerBar.setContainer3Icon(
                    R.drawable.ic_visibility_on_24,
                    ThemeResources.getThemeAttrColor(this, R.attr.colorTextPrimary));
            this.dialogLayout.resetAllItems();
        }
        else {
            this.headerBar.setContainer3Icon(
                    R.drawable.ic_visibility_off_24,
                    ThemeResources.getThemeAttrColor(this, R.attr.colorPrimary));
            this.dialogLayout.clearAllItemStates();
        }

        this.headerBar.setContainer3Action(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLayout.hideToolTip();
                // The field gets the value from before the toggle. For example, if the preference
                // was true, the icon turns off, the preference becomes false and items are
                // cleared, while showTrans stays true until the next click reads it again.
                showTrans = ImmersePreferences.getInstance(DialogActivity.this).isShowTrans();

                if (showTrans) {
                    headerBar.setContainer3Icon(R.drawable.ic_visibility_off_24,
                            ThemeResources.getThemeAttrColor(DialogActivity.this, R.attr.colorPrimary));
                    ImmersePreferences.getInstance(DialogActivity.this)
                            .setShowImmerseDialogTrans(false);
                    dialogLayout.clearAllItemStates();
                }
                else {
                    ImmersePreferences.getInstance(DialogActivity.this)
                            .setShowImmerseDialogTrans(true);
                    headerBar.setContainer3Icon(R.drawable.ic_visibility_on_24,
                            ThemeResources.getThemeAttrColor(DialogActivity.this, R.attr.colorTextPrimary));
                    dialogLayout.resetAllItems();
                }
            }
        });

        this.headerBar.showContainer4();
        this.headerBar.setContainer4Icon(R.drawable.ic_hc_close_24,
                Ext2Kt.requireAttrColor(this, R.attr.colorTextSecondary));
        this.headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogLayout.hideToolTip();
                showExitDialog();

                // Android cannot attach a dialog window to a finishing activity, so showing is
                // skipped then.
                if (exitDialog != null && !DialogActivity.this.isFinishing()) {
                    exitDialog.show();
                }
            }
        });
    }

    /**
     * Reads key points from the locally stored lesson with a new loader for the same id. The help
     * icon appears only when there are words or grammars, and it opens the popup.
     */
    private void setupKeypoints() {
        ImmerseLessonLoader loader = new ImmerseLessonLoader(this, lessonId);
        KeyPoints keypoints = loader.getLocalImmerseLesson().getKeypoints();

        if (keypoints != null) {
            this.keyWords = keypoints.getWords();
            this.keyGrammars = keypoints.getGrammars();
            this.keyPointsWindow.showKeyPoints(keypoints);
        }

        boolean hasWords = CollectionUtils.isNotEmptyCollection(this.keyWords);
        boolean hasGrammars = CollectionUtils.isNotEmptyCollection(this.keyGrammars);

        if (hasGrammars || hasWords) {
            this.headerBar.showContainer2();
            this.headerBar.setContainer2Icon(
                    R.drawable.ic_help_outline_24,
                    ThemeResources.getThemeAttrColor(this, R.attr.colorTextPrimary));
            this.headerBar.setContainer2Action(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterPopupMode();
                }
            });
        }
    }

    /**
     * Created lazily, with this activity registered for the playback callbacks.
     */
    private void ensureAudioPlayer() {
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer(this);
            this.audioPlayer.setPlayListener(this);
        }
    }

    /**
     * The volume handler gets level messages from the recorder during a take.
     */
    private void initVoice() {
        this.voiceScore = new VoiceScore(this);
        this.voiceTool = new VoiceRecordPlayer();
        this.voiceTool.setVolumnHandler(this.volumeHandler);
    }

    private void stopPlayer() {
        if (this.audioPlayer != null && this.audioPlayer.isPlaying()) {
            this.audioPlayer.pause();
        }
    }

    /**
     * Plays a local file at once; otherwise it downloads to that path and plays on completion, but
     * only if it is still the latest request. For example, tapping missing word A and then missing
     * word B sets audioPath to B, so A finishing plays nothing. Errors and cancels are ignored.
     */
    private void playAudioFile(String filePath, String downloadUrl) {
        if (FileUtils2.fileExists(filePath)) {
            playAudio(filePath);
        }
        else {
            this.audioPath = filePath;
            if (this.downloadManager == null) {
                this.initDownloadManager();
            }

            DownloadHelper.DefaultDownloadRequest request =
                    new DownloadHelper.DefaultDownloadRequest();
            request.setLocation(downloadUrl);
            request.setDownLoadTarget(this.audioPath);
            request.setFutureListener(new GameResourceBase(this.audioPath) {
                @Override
                public void futureComplete(String filePath) {
                    if (DialogActivity.this.audioPath != null
                            && DialogActivity.this.audioPath.equals(this.path)) {
                        DialogActivity.this.playAudio(DialogActivity.this.audioPath);
                        DialogActivity.this.audioPath = "";
                    }
                }
                @Override
                public void futureError(int code, String message) {}
                @Override
                public void futureCancel() {}
                @Override
                public void futureStart() {}
                @Override
                public void futureInPorgress(long current, long total) {}
            });
            DownloadHelper.startDownload(request);
        }
    }

    /**
     * Does nothing once the activity is destroyed; otherwise plays at the user's set speed.
     */
    private void playAudio(final String filePath) {
        if (activityIsDestroy()) {
            return;
        }
        ensureAudioPlayer();
        audioPlayer.playFileAtSpeed(filePath,
                AppSettings.getInstance2(this).getPlaySpeed());
        audioTime = audioPlayer.getAudioTime();
    }

    /**
     * The rate is the lower of 0.6 and the user speed: a speed of 1.0 plays at 0.6, and 0.5 stays
     * at 0.5.
     */
    private void playSlowAudio(final String filePath) {
        if (activityIsDestroy()) {
            return;
        }
        ensureAudioPlayer();
        float playbackRate = Math.min(0.6f,
                AppSettings.getInstance2(this).getPlaySpeed());
        audioPlayer.playFileAtSpeed(filePath, playbackRate);
        audioTime = audioPlayer.getAudioTime();
    }

    /**
     * Stops the recorder and take playback before releasing the recorder.
     */
    private void releaseVoiceTool() {
        this.voiceTool.stopRecording();
        this.voiceTool.stopPlaying();
        this.voiceTool.releaseRecorder();
    }

    private void releasePlayer() {
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
        }
    }

    private void pausePlayer() {
        if (this.audioPlayer != null && this.audioPlayer.isPaused()) {
            this.audioPlayer.resume();
        }
    }

    /**
     * Marks the uploaded session with the lesson id and the step "3_dialog".
     */
    @Override
    public void populateSessionRecord(SessionUpload session) {
        ImmerseStepSession stepSession = new ImmerseStepSession();
        stepSession.setLessonId(lessonId);
        stepSession.setStep("3_dialog");
        session.setData(stepSession);
    }

    /**
     * Saves the learn time for the current product in epoch seconds.
     */
    @Override
    public void recordSession() {
        this.collectManager.saveLearnTime(
                ImmerseLanguageUtils.getCurrentProduct(this),
                lessonId, System.currentTimeMillis() / 1000L);
    }

    /**
     * Stops the reference audio, take replay, the pending auto-score and the recorder. A take that
     * has not been scored (state 1, not dubbing) is dropped back to idle state 3 with its bars
     * cleared.
     */
    public void stopAllPlayback() {
        this.pausePlayback();
        DialogAudioManager.stopPlaying();
        this.refreshHandler.removeMessages(MSG_START);
        this.voiceTool.stopRecording();
        if (this.currentItem != null && this.currentItem.state == 1 && !this.isDubbing) {
            this.currentItem.state = 3;
            this.currentItem.resetBars();
            this.currentItem.showIdle();
        }
    }

    public void onDisplayChanged() {

    }

    /**
     * With the popup open, back only closes it; otherwise it marks exiting and sends the record
     * before the base handling.
     */
    @Override
    public void handleBackNavigation() {
        if (inPopupMode) {
            exitPopupMode();
        }
        else {
            isExiting = true;
            sendSessionRecord();
            super.handleBackNavigation();
        }
    }

    /**
     * Toggles the star: a starred lesson is unstarred and the reverse. The toast and button state
     * show the new state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectClickEvent event) {
        if (this.collectManager.isLessonStarred(
                ImmerseLanguageUtils.getCurrentProduct(this), event.getUid())) {
            toast(R.string.unbook_success, true);
            Ext2Kt.intoImmerseCollectButton(event.getButton(), false);
            this.collectManager.deprecateModel(
                    ImmerseLanguageUtils.getCurrentProduct(this), event.getUid());
        }
        else {
            toast(R.string.book_success, true);
            Ext2Kt.intoImmerseCollectButton(event.getButton(), true);
            this.collectManager.activateModel(
                    ImmerseLanguageUtils.getCurrentProduct(this), event.getUid());
        }
    }

    /**
     * Ends the spinner of the last played row and clears isPlaying; onError and onStopPlaying do
     * the same.
     */
    @Override
    public void onCompletion() {
        if (this.lastPlayedItem != null) {
            this.isPlaying = false;
            this.lastPlayedItem.cancelRotation();
        }
    }

    /**
     * Views are bound before readIntentAndInit because its setup methods use them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setupContentView();
        this.bindViews();
        this.readIntentAndInit(savedInstanceState);
    }

    /**
     * Frees the player, handlers and recorder, and deletes the temp directory made in
     * readIntentAndInit. A record is sent only if no back path already sent it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.releasePlayer();
        this.releaseHandlers();
        this.releaseVoiceTool();
        DialogAudioManager.deleteTempDir();

        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }
        if (this.audioController != null) {
            this.audioController.releasePlayer();
        }

        if (!this.isExiting) {
            this.sendSessionRecord();
        }
    }

    /**
     * The sticky event is removed so it is handled once and not delivered again each time onStart
     * registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDisplayChangeEvent(DisplayChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        this.onDisplayChanged();
    }

    @Override
    public void onError() {
        if (this.lastPlayedItem != null) {
            this.isPlaying = false;
            this.lastPlayedItem.cancelRotation();
        }
    }

    /**
     * Handles only events with code "keypoints" that carry a resource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvnet(ResourceEvent event) {
        if (event.resource != null && event.code.equals("keypoints")) {
            if (this.audioController != null) {
                this.audioController.playResourceWithSpeed(
                        event.resource, event.view, event.progress);
            }
        }
    }

    /**
     * Shows loading only when the line audio for lastPlayedItem started it, not a word clip.
     */
    @Override
    public void onPlayStart() {
        if (this.lastPlayedItem != null && this.isPlaying) {
            this.lastPlayedItem.startLoading();
        }
    }

    /**
     * Events are received only between onStart and onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStopPlaying() {
        if (this.lastPlayedItem != null) {
            this.isPlaying = false;
            this.lastPlayedItem.cancelRotation();
        }
    }

    /**
     * Drops pending messages, including the auto-score timer, so no scoring runs after
     * destruction, then clears the handler fields.
     */
    public void releaseHandlers() {
        if (this.volumeHandler != null) {
            this.volumeHandler.removeCallbacksAndMessages(null);
            this.volumeHandler = null;
        }

        if (this.refreshHandler != null) {
            this.refreshHandler.removeCallbacksAndMessages(null);
            this.refreshHandler = null;
        }

        if (this.playbackHandler != null) {
            this.playbackHandler.removeCallbacksAndMessages(null);
            this.playbackHandler = null;
        }
    }

    protected void setupContentView() {
        this.setContentView(R.layout.activity_dialog);
    }

    /**
     * Reads the lesson, id and payload flag, creates the temp directory for takes, then sets up
     * voice, rows, header and key points. The header has to come before the key points so
     * container 2 is hidden first.
     */
    protected void readIntentAndInit(Bundle savedInstanceState) {
        this.dialogLesson = (Dialog2)
                this.getIntent().getSerializableExtra("extra_immerse_lesson_dialog");
        this.lessonId =
                this.getIntent().getStringExtra("extra_immerse_lesson_id");
        this.hasPayload =
                this.getIntent().getBooleanExtra("intent_payload", false);
        this.lessonRepository = new ImmerseLessonLoader(this, this.lessonId);
        this.showTrans = ImmersePreferences.getInstance(this).isShowTrans();

        DialogAudioManager.createTempDir();

        // Pauses any audio AudioPlayController is playing so it does not overlap the dialog audio.
        if (AudioPlayController.getInstance(this).getAudioEntry() != null) {
            AudioPlayController.getInstance(this).pause();
        }

        this.initVoice();
        this.setupDialogLayout();
        this.setupHeader();
        this.setupKeypoints();
    }

    /**
     * Also creates the key-point audio controller and the local store that the event handlers use.
     */
    protected void bindViews() {
        container = (RelativeLayout) this.findViewById(R.id.container);
        headerBar = (ImmerseHeaderBar) this.findViewById(R.id.header_bar);
        dialogLayout = (DialogLayout) this.findViewById(R.id.dialog_layout);
        keyPointsWindow = this.findViewById(R.id.popup_content);
        audioController = new ResourceAudioController(this,
                new app.course.ThemeResources(this));
        collectManager = new ImmerseLocalStore(this);
    }
}
