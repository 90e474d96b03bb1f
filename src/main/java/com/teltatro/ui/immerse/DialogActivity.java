/*
 * Runs the immersion dialog screen. It turns a lesson dialog passed in the intent into dialog
 * items, plays each sentence's audio, records the learner's dubbing of a sentence and scores that
 * recording on a worker thread. Clicks coming from DialogLayout first go through
 * invokePermissionCallback, which halts playback, dubbing and recording before the next action
 * starts. Word audio plays from disk when present; otherwise it is downloaded, and the download
 * listener plays it when the pending entry completes. Three Handlers carry recorder volume,
 * listening progress and the dubbing timeout back to currentItem, so currentItem must be set
 * before any of them fires.
 */
package com.teltatro.ui.immerse;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.R;
import com.teltatro.c.ImmersePaths;
import com.teltatro.c.a.c.LessonDialog;
import com.teltatro.c.a.c.Sentence;
import com.teltatro.c.a.c.Word;
import com.teltatro.c.c.AppSettings;
import com.teltatro.c.e.AudioFileNameUtils;
import com.teltatro.c.f.PinyinHelper;
import com.teltatro.ui.BaseActivity;
import com.teltatro.downloader.DownloadConfig;
import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.b.DownloadDatabase;
import com.teltatro.downloader.b.DownloadListener;
import com.teltatro.downloader.entities.DownloadEntry;
import com.teltatro.ui.immerse.business.ImmerseAudioManager;
import com.teltatro.ui.immerse.business.ImmerseLessonManager;
import com.teltatro.ui.immerse.c.DialogItem;
import com.teltatro.ui.immerse.d.ImmerseDialogHelper;
import com.teltatro.ui.immerse.layouts.DialogLayout;
import com.teltatro.ui.immerse.layouts.ImmerseHeaderBar;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.DisplayUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.voice.a.VoiceFileNames;
import com.welvetra.VoiceScore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DialogActivity extends BaseActivity implements AudioPlayer.PlayListener{
    /**
     * A dubbing take is scored automatically after 15000 ms, that is 15 seconds, unless the user
     * taps again first. The delay is armed in onDubbingClick.
     */
    private static final long DUBBING_TIMEOUT_MS = 15000;
    private static final int UNSET = 0;
    /**
     * Lesson content read from the intent extra in initData. buildItems turns each of its items
     * into one UI DialogItem.
     */
    private LessonDialog lessonDialog;
    private DialogLayout dialogLayout;
    private ImmerseHeaderBar headerBar;
    /**
     * Chinese display mode read from AppSettings, one of 1, 2 or 3. The header button cycles it
     * from 1 to 2 to 3 and back to 1.
     */
    private int chineseDisplay;
    /**
     * Used only when the header is first set up. The header click reads the saved setting again
     * instead of this field.
     */
    private boolean showTranslation;
    private AudioPlayer audioPlayer;
    /**
     * Duration reported by the player right after the last playAudio call; it is handed to the
     * item just played. It keeps its old value when playAudio returns early.
     */
    private long audioTime;
    /**
     * The item last touched by a play, dubbing, listening or word click. All three Handlers act on
     * it.
     */
    private DialogItem currentItem;
    private ImmerseLessonManager dialogBusiness;
    private String lessonId;
    /**
     * Any message here means the dubbing timeout expired, so the current item's take is stopped
     * and scored.
     */
    private Handler dubbingTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            scoreSentence(currentItem);
        }
    };
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message what 2 asks the item to refresh its progress, and what 3 sets its progress
            // to the value carried in arg2.
            switch (msg.what) {
                case 2: {
                    currentItem.refreshProgress();
                    break;
                }
                case 3: {
                    int dur = msg.arg2;
                    currentItem.setProgress(dur);
                    break;
                }
            }
        }
    };
    private VoiceFileNames voiceRecorder;
    /**
     * True from the start of scoreSentence until the background result is applied on the UI
     * thread. While it is true, new takes and new scoring are refused.
     */
    private boolean isScoring;
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Volume levels arrive as what 0 with the level in arg1, and they are applied only
            // while the item's dubbingState is 1.
            if (msg.what == 0) {
                if (currentItem.dubbingState == 1)
                    currentItem.applyVolume(DialogActivity.this, msg.arg1);
            }
        }
    };
    private VoiceScore voiceScore;
    protected DownloadManager downloader;
    /**
     * Identifier of the download whose completion should start playback. It is set in
     * playOrDownload and cleared to the empty string once that download has played.
     */
    private String pendingId;
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStatusChanged(DownloadEntry entity) {
            // Locks on the class object so that status callbacks are handled one at a time.
            synchronized (DialogActivity.class) {
                if (entity.status == DownloadEntry.DownloadStatus.completed) {
                    try {
                        // The completed entry is handled first. Only if that does not throw, and
                        // the entry is the pending one, is it played.
                        CommonUtils.handleCompleted(entity);
                        if(pendingId != null && pendingId.equals(entity.id)) {
                            playAudio(AppInitializer.getAudioPath(entity.id, entity.url));
                            pendingId = "";
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (entity.status == DownloadEntry.DownloadStatus.error) {

                }
            }
        }
    };

    /**
     * Ends a dubbing take. It stops the recorder, drops queued volume messages so no stale level
     * reaches the item, and disables dubbing in the layout for this index. The scoring itself then
     * runs on a new thread.
     */
    private void scoreSentence(DialogItem item) {
        voiceRecorder.stop();
        volumeHandler.removeMessages(0);
        item.prepareScoring();
        isScoring = true;
        dialogLayout.disableDubbing(item.index);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Sentence sentence = item.lessonItem.getSentence();
                // One score slot per character of the sentence, so a four-character sentence gets
                // a float[4]. The array is passed to the scorer with the recording path and the
                // sentence acoustics, and is later handed to the item.
                float[] scores = new float[sentence.getCharCount()];
                item.scoreResult = voiceScore.a(item.audioPath, sentence.Acoustics,scores);
                // Views may only be touched on the UI thread, so the scores and the re-enabling of
                // dubbing are posted back. isScoring is cleared here, not when the worker thread
                // ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        item.setScores(scores);
                        isScoring = false;
                        dialogLayout.enableDubbing();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns without playing once the activity is destroyed, which leaves audioTime unchanged.
     * Otherwise it creates the player on first use and records the duration the player reports.
     */
    private void playAudio(String path) {
        if(isActivityDestroyed()) {
            return;
        }
        ensurePlayer();
        audioPlayer.play(path);
        audioTime = audioPlayer.getAudioTime();
    }

    /**
     * Plays from disk when FileUtils2 reports the file as downloaded. Otherwise it marks the first
     * argument as pending and queues a download into the media audio directory, creating the
     * manager and its listener on first use.
     */
    private void playOrDownload(String url, String fileName) {
        if(FileUtils2.isDownloaded(url, fileName)){
            playAudio(AppInitializer.getAudioPath(url, fileName));
        } else {
            pendingId = url;
            if(downloader == null) {
                initDownloader();
            }
            DownloadEntry entry = new DownloadEntry(fileName, url, ImmersePaths.getMediaAudioDir());
            // Removes any stored record for this entry's id before queuing it, so the download is
            // requested again.
            DownloadDatabase.getInstance(getApplicationContext()).delete(entry.id);
            downloader.download(entry);
        }
    }

    /**
     * Resolves the sentence's AudioUrl to a playable path through the lesson manager for this
     * lessonId.
     */
    private String getSentenceAudioUrl(DialogItem item) {
        return dialogBusiness.getAudioPath(item.lessonItem.getSentence().AudioUrl);
    }

    /**
     * Only playOrDownload calls this, and only while downloader is null, so the listener is
     * registered once per activity. It also makes sure the temp icon directory exists and sets it
     * as the download directory in the shared DownloadConfig.
     */
    private void initDownloader() {
        downloader = DownloadManager.getInstance(this);
        downloader.addListener(downloadListener);

        File dir = new File(ImmersePaths.getTempIconFilePath());
        if (!dir.exists()) {
            ImmersePaths.createPath(ImmersePaths.getTempIconFilePath(), false);
        }
        DownloadConfig.getConfig().setDownloadDir(dir);
    }

    /**
     * Must run before any click is handled, because invokePermissionCallback and dubbing both use
     * voiceRecorder. The recorder is given volumeHandler for its volume messages.
     */
    private void initVoice() {
        voiceScore = new VoiceScore(this);
        voiceRecorder = new VoiceFileNames();
        voiceRecorder.setVolumnHandler(volumeHandler);
    }

    /**
     * Lazily creates the single player and registers this activity as its play listener.
     */
    private void ensurePlayer() {
        if(audioPlayer == null) {
            audioPlayer = new AudioPlayer(this);
            audioPlayer.setPlayListener(this);
        }
    }

    /**
     * Acts only while audio is playing, so an idle or already paused player is left alone.
     */
    private void pauseAudio() {
        if(audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    private void resumeAudio() {
        if(audioPlayer != null && audioPlayer.isPaused()) {
            audioPlayer.resume();
        }
    }

    /**
     * Stops only a playing player; a paused player stays paused.
     */
    private void stopAudio() {
        if(audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    /**
     * Releases the player but keeps the reference. Only onDestroy calls it.
     */
    private void releasePlayer() {
        if(audioPlayer != null ) {
            audioPlayer.release();
        }
    }

    /**
     * Builds the item views, selects and plays the first sentence, then wires the click listeners.
     * It expects at least one dialog item, because item 0 is read directly.
     */
    private void setupItems() {
        dialogLayout.setDialogItems(buildItems());
        dialogLayout.getDialogItem(0).select();
        playAudio(getSentenceAudioUrl(dialogLayout.getDialogItem(0)));
        dialogLayout.getDialogItem(0).setAudioTime(audioTime);
        dialogLayout.setOnItemClickListener(new DialogLayout.OnItemClickListener() {
            @Override
            public void onItemClick(DialogItem item, int position) {
                dialogLayout.hideTooltip();
                // Only items that are not playable start sentence playback here and are
                // highlighted. Playable items are only scrolled to.
                if(!item.playable) {
                    invokePermissionCallback();
                    playAudio(getSentenceAudioUrl(item));
                    dialogLayout.highlightItem(position);
                    item.setAudioTime(audioTime);
                }

                dialogLayout.scrollToItem(position);
            }
        });
        dialogLayout.setOnPlayClickListener(new DialogLayout.OnPlayClickListener() {
            @Override
            public void onPlayClick(DialogItem item, int position) {
                dialogLayout.hideTooltip();
                currentItem = item;
                if(item.playable) {
                    invokePermissionCallback();
                    String url = getSentenceAudioUrl(item);
                    playAudio(url);
                    item.setAudioTime(audioTime);
                }
            }
        });
        dialogLayout.setOnDubbingClickListener(new DialogLayout.OnDubbingClickListener() {
            @Override
            public void onDubbingClick(final DialogItem item, int position) {
                dialogLayout.hideTooltip();
                currentItem = item;
                if (item.playable) {

                    pauseAudio();
                    ImmerseDialogHelper.stopDubbing();

                    // When dubbingState is 1, a tap ends the take early and scores it, unless
                    // scoring is already running. In any other state, the tap cancels a pending
                    // timeout and starts a new take once the record-audio permission is granted.
                    if (item.dubbingState == 1) {
                        if (!isScoring) {
                            dubbingTimeoutHandler.removeMessages(0);
                            scoreSentence(item);
                        }
                    } else {
                        dubbingTimeoutHandler.removeMessages(0);
                        // start recording once the permission is granted
                        checkPermissions(new ClickUtils2.ClickAction() {
                            @Override
                            public void execute() {
                                if(!isScoring) {
                                    item.startRecording();
                                    voiceRecorder.start(item.audioPath);
                                    // Arms the 15 second timeout that scores the take if the user
                                    // does not tap again.
                                    dubbingTimeoutHandler.sendEmptyMessageDelayed(0, DUBBING_TIMEOUT_MS);
                                }
                            }
                        }, ClickUtils2.RECORD_AUDIO_PERMISSION);
                    }
                }
            }
        });
        dialogLayout.setOnListeningDubClickListener(new DialogLayout.OnListeningDubClickListener() {
            @Override
            public void onListeningDubClick(DialogItem item, int position) {
                currentItem = item;
                dialogLayout.hideTooltip();
                invokePermissionCallback();
                // Plays back the item's own recording, passing progressHandler, whose what 2 and
                // what 3 messages update this item's progress.
                ImmerseDialogHelper.startListening(item.audioPath, progressHandler);
            }
        });
        dialogLayout.setOnWordClickListener(new DialogLayout.OnWordClickListener() {
            @Override
            public void onWordClick(DialogItem item, Word word, View view) {
                dialogLayout.hideTooltip();
                if(item.playable) {
                    invokePermissionCallback();
                    currentItem = item;
                    // The item is put in state 3 before the word is spoken. It is paused only when
                    // no scoring is running.
                    item.dubbingState = 3;
                    if (!isScoring){
                        item.pause();
                    }
                    // Converts the word's Pron into a name, derives the audio file name from it,
                    // then plays or downloads it. The name becomes the pending download id.
                    String name = PinyinHelper.toPinyin(word.Pron);
                    String url = AudioFileNameUtils.getAudioFileName(name);
                    playOrDownload(name, url);
                    dialogLayout.showTooltip(word, view);
                } else {
                    invokePermissionCallback();
                    playAudio(getSentenceAudioUrl(item));
                    dialogLayout.highlightItem(item.index);
                    item.setAudioTime(audioTime);
                }
                dialogLayout.scrollToItem(item.index);
            }
        });
        // A 25 dp, full-width empty view appended after the items as bottom spacing.
        View placeholder = new View(this);
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPx(this, 25.0F)
        ));
        dialogLayout.addItemView(placeholder);
    }

    /**
     * Creates one UI item per lesson entry, using index i and the playability reported by
     * ImmerseDialogHelper. The fully qualified cast is needed because the lesson model class
     * shares the simple name DialogItem with the UI class.
     */
    private List<DialogItem> buildItems() {
        List<DialogItem> items = new ArrayList<>();
        for (int i = 0; i < lessonDialog.getItems().size(); i++) {
            DialogItem item = new DialogItem(i, ImmerseDialogHelper.isPlayable(i));
            item.lessonItem = (com.teltatro.c.a.c.DialogItem)lessonDialog.getItems().get(i);
            items.add(item);
        }
        return items;
    }

    private void setupHeader() {
        headerBar.setHeaderBackgroundColor(Color.WHITE);
        headerBar.showBackButton(R.drawable.icon_immerse_back_arrow, null, R.color.immerse_icon_filled_color);

        headerBar.hideContainer2();

        headerBar.showContainer3();
        // The initial state follows the saved setting. When it is on, the selected icon is shown
        // and stopAll runs; when it is off, the default tinted icon is shown and pauseAll runs.
        if(showTranslation) {
            headerBar.setIcon3(R.drawable.icon_immerse_trans_display_selected, -1);
            dialogLayout.stopAll();
        } else {
            headerBar.setIcon3(R.drawable.icon_immerse_trans_display_default, R.color.immerse_icon_filled_color);
            dialogLayout.pauseAll();
        }

        headerBar.setContainer3Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.hideTooltip();
                // Reads the current value from AppSettings, not from the field, then saves the
                // opposite. For example, a saved true becomes false, shows the default icon and
                // runs pauseAll.
                showTranslation = AppSettings.getInstance(DialogActivity.this).isShowImmerseDialogTrans();
                if (showTranslation) {
                    headerBar.setIcon3(R.drawable.icon_immerse_trans_display_default, R.color.immerse_icon_filled_color);
                    AppSettings.getInstance(DialogActivity.this).setShowImmerseDialogTrans(false);
                    dialogLayout.pauseAll();
                } else {
                    AppSettings.getInstance(DialogActivity.this).setShowImmerseDialogTrans(true);
                    headerBar.setIcon3(R.drawable.icon_immerse_trans_display_selected, -1);
                    dialogLayout.stopAll();
                }
            }
        });

        headerBar.showContainer4();
        // A mode outside 1 to 3 leaves both the layout and the icon untouched.
        switch (chineseDisplay) {
            case 1:
                dialogLayout.setChineseDisplay(1);
                headerBar.setIcon4(R.drawable.icon_immerse_chinese_display_character, R.color.immerse_icon_filled_color);
                break;
            case 2:
                dialogLayout.setChineseDisplay(2);
                headerBar.setIcon4(R.drawable.icon_immerse_chinese_display_pinyin, R.color.immerse_icon_filled_color);
                break;
            case 3:
                headerBar.setIcon4(R.drawable.icon_immerse_chinese_display_both, R.color.immerse_icon_filled_color);
                dialogLayout.setChineseDisplay(3);
                break;
        }
        headerBar.setContainer4Action(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.hideTooltip();
                // Reads the saved mode and advances it: 1 saves 2, 2 saves 3 and 3 saves 1, with
                // the icon and layout updated to match.
                chineseDisplay = AppSettings.getInstance(DialogActivity.this).getImmerseDialogChineseDisplay();
                switch (chineseDisplay) {
                    case 1:
                        AppSettings.getInstance(DialogActivity.this).setImmerseDialogChineseDisplay(2);
                        headerBar.setIcon4(R.drawable.icon_immerse_chinese_display_pinyin, R.color.immerse_icon_filled_color);
                        dialogLayout.setChineseDisplay(2);
                        break;
                    case 2:
                        AppSettings.getInstance(DialogActivity.this).setImmerseDialogChineseDisplay(3);
                        headerBar.setIcon4(R.drawable.icon_immerse_chinese_display_both, R.color.immerse_icon_filled_color);
                        dialogLayout.setChineseDisplay(3);
                        break;
                    case 3:
                        AppSettings.getInstance(DialogActivity.this).setImmerseDialogChineseDisplay(1);
                        headerBar.setIcon4(R.drawable.icon_immerse_chinese_display_character, R.color.immerse_icon_filled_color);
                        dialogLayout.setChineseDisplay(1);
                        break;
                }

            }
        });
    }



    /**
     * Stops, clears and releases the recorder. initVoice must have run first, since voiceRecorder
     * is used without a null check.
     */
    private void releaseVoice() {
        voiceRecorder.stop();
        voiceRecorder.clear();
        voiceRecorder.release();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_immerse_dialog);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The extras are read by their key strings. The lesson id selects the lesson manager that
        // resolves sentence audio paths.
        lessonDialog = (LessonDialog)getIntent().getSerializableExtra("extra_immerse_lesson_dialog");
        lessonId = getIntent().getStringExtra("extra_immerse_lesson_id");
        dialogBusiness = new ImmerseLessonManager(this, lessonId);

        chineseDisplay = AppSettings.getInstance(this).getImmerseDialogChineseDisplay();
        showTranslation = AppSettings.getInstance(this).isShowImmerseDialogTrans();

        // Resets ImmerseDialogHelper before buildItems asks it which indexes are playable.
        ImmerseDialogHelper.reset();

        // Clears any audio entry left in the shared ImmerseAudioManager.
        if(ImmerseAudioManager.getInstance(this).getAudioEntry() != null) {
            ImmerseAudioManager.getInstance(this).clearAudioEntry();
        }

        // Order matters here: the recorder exists before the items are wired, and the items exist
        // before setupHeader calls stopAll or pauseAll on them.
        initVoice();
        setupItems();
        setupHeader();
    }

    @Override
    protected void setupListeners() {
        // The views are looked up here, so this must run before initData, which uses both.
        headerBar = (ImmerseHeaderBar)findViewById(R.id.header_bar);
        dialogLayout = (DialogLayout)findViewById(R.id.dialog_layout);
    }

    @Override
    public void onAudioStart() {

    }

    @Override
    public void onAudioEnd() {

    }

    @Override
    public void onAudioPause() {

    }

    @Override
    public void onAudioStop() {

    }

    @Override
    protected void onDestroy() {
        // After the superclass teardown, this releases the player, the handler queues, the
        // recorder, the download listener and the helper, in that order.
        super.onDestroy();
        releasePlayer();
        releaseHandlers();
        releaseVoice();
        if (downloader != null) {
            downloader.removeListener(downloadListener);
        }
        ImmerseDialogHelper.release();
    }

    /**
     * Called before each new action. It pauses playback, stops dubbing in the helper, cancels the
     * pending timeout and stops the recorder, so the new action does not overlap one already
     * running.
     */
    public void invokePermissionCallback() {
        pauseAudio();
        ImmerseDialogHelper.stopDubbing();
        dubbingTimeoutHandler.removeMessages(0);
        voiceRecorder.stop();
    }

    /**
     * Empties each queue and sets each handler to null, so no queued volume, timeout or progress
     * message reaches currentItem after destruction.
     */
    public void releaseHandlers() {
        if (volumeHandler != null) {
            volumeHandler.removeCallbacksAndMessages(null);
            volumeHandler = null;
        }
        if (dubbingTimeoutHandler != null) {
            dubbingTimeoutHandler.removeCallbacksAndMessages(null);
            dubbingTimeoutHandler = null;
        }
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }
}
