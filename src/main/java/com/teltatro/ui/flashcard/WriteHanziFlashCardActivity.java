/*
 * Runs a handwriting flashcard drill over the words that SessionManager holds. loadWords copies
 * and shuffles them, marking each one found in CollectManager's difficult list as collected.
 * showNextCard puts the first word into a new LessonFragment in card_container. Remember drops the
 * current word, forget moves it to the end, and when the list empties a dialog offers to restart
 * or end. Audio requests from the fragment go through prepareResource, which plays a cached file
 * or downloads it first. Player callbacks switch the fragment's ExerciseView mode and reveal the
 * remember/forget controls. onDestroy releases the recognizer and clears the session.
 */
package com.teltatro.ui.flashcard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.data.model.Question;
import com.teltatro.data.model.entity.Word;
import com.teltatro.data.model.question.CharQuestion;
import com.teltatro.data.manager.CollectManager;
import com.teltatro.data.resource.AudioPathResolver;
import com.teltatro.data.resource.DownloadManager;
import com.teltatro.data.resource.DownloadManager.DownloadRequest;
import com.teltatro.handwriting.Recognizer;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.ExerciseView;
import com.teltatro.ui.session.SessionManager;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.lesson.LessonCallback;
import com.teltatro.ui.lesson.LessonFragment;
import com.teltatro.utils.AudioPlayer;
import com.teltatro.utils.ClickUtils2;
import com.teltatro.utils.CommonUtils;
import com.teltatro.utils.ImageUtils;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.ToastUtils;
import com.teltatro.voice.player.VoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteHanziFlashCardActivity extends BaseActivity implements LessonCallback, AudioPlayer.PlayListener {

    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    /**
     * Static, so one monitor is shared by every instance; it guards the four resource fields
     * written together in prepareResource.
     */
    private static Object lock = new Object();

    private static final int WRITE_MODEL_ID = 38;

    private ImageButton rememberButton;
    private ImageButton forgetButton;
    private VoicePlayer voicePlayer;
    private ArrayList<Word> words = new ArrayList<>();
    private Word currentWord;
    private TextView progressText;
    private View controlContainer;
    private Bundle args;
    private int totalCount;
    private CollectManager difficultKpLoader;
    private View closeArea;
    private ImageView headerClose;
    /**
     * Set by the dialog's restart button just before it dismisses, so the dismiss listener can
     * tell a restart from any other dismissal, which ends the activity.
     */
    private boolean restarting = false;
    private boolean flag = false;
    private String reviewLessonId;
    private Fragment currentFragment = null;

    private void enqueueDownload(String downloadUrl, String pathToLocal) {
        // Stops the current clip so nothing stale plays while the new file downloads.
        this.audioPlayer.stop();

        DownloadRequest request = new DownloadRequest();
        request.setLocation(downloadUrl);
        request.setDownLoadTarget(pathToLocal);
        // This activity is the request's listener, so download results come back here.
        request.setFutureListener(this);
        DownloadManager.enqueue(request, this.getApplicationContext());
    }

    /**
     * Appends to words rather than replacing it. On restart the list has already been emptied by
     * advanceWord, so this rebuilds the full set. If the session is empty it calls finish but does
     * not stop the caller, which is why onCreate checks the list again.
     */
    private void loadWords() {
        List collectList = null;
        ArrayList<Word> sessionWords = SessionManager.getInstance().getWords();
        if(sessionWords == null || sessionWords.size() == 0) {
            finish();
        } else {
            collectList = difficultKpLoader.getAllDifficultKps();
            for(Word item:sessionWords) {
                // Matches each word's Id against the difficult-item list using the list's
                // contains, i.e. equals.
                if(collectList.contains(item.Id)) {
                    item.isCollected = true;
                } else {
                    item.isCollected = false;
                }
                words.add(item);
            }
            // shuffle the word list
            Collections.shuffle(words, CommonUtils.getRandomSeedByCurTs());
        }
    }

    private View.OnClickListener rememberClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // advanceWord returns false when the deck has no words left, which opens the
            // end-of-deck dialog; otherwise the next card is shown.
            if(!advanceWord(true)) {
                final Dialog dialog = new Dialog(WriteHanziFlashCardActivity.this, R.style.BuShouDialog);
                dialog.setContentView(R.layout.dialog_exit);
                dialog.setCanceledOnTouchOutside(false);

                TextView title = (TextView) dialog.findViewById(R.id.title);
                title.setText(R.string.flashcard_exit_dialog_title);

                TextView content = (TextView) dialog.findViewById(R.id.content);
                content.setText(R.string.flashcard_exit_dialog_content);

                Button restart = (Button) dialog.findViewById(R.id.btn_ok);
                restart.setText(R.string.restart);
                restart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WriteHanziFlashCardActivity.this.loadWords();
                        WriteHanziFlashCardActivity.this.updateProgress();
                        WriteHanziFlashCardActivity.this.showNextCard();
                        // Must be set before dismiss below, because dismissing runs the listener
                        // synchronously enough to read it; otherwise the listener would finish the
                        // activity right after the restart.
                        WriteHanziFlashCardActivity.this.restarting = true;
                        dialog.dismiss();
                    }
                });

                AutofitTextView end = (AutofitTextView) dialog.findViewById(R.id.btn_cancel);
                end.setText(R.string.end);
                end.setTextColor(Color.WHITE);
                end.setBackgroundResource(R.drawable.btn_attention_ok);
                end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        WriteHanziFlashCardActivity.this.finish();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Reached for every dismissal, including the back key, since
                        // setCanceledOnTouchOutside(false) only blocks outside touches; anything
                        // but restart closes the screen.
                        if(WriteHanziFlashCardActivity.this.restarting) {
                            WriteHanziFlashCardActivity.this.restarting = false;
                        } else {
                            WriteHanziFlashCardActivity.this.finish();
                        }
                    }
                });

                dialog.show();
            } else {
                showNextCard();
            }

        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private void showNextCard() {
        // Hidden until onPlaybackStateChanged makes the remember/forget controls visible again.
        controlContainer.setVisibility(View.INVISIBLE);
        // Always the head of the list. After forget, [A,B,C] becomes [B,C,A], so B is shown next.
        currentWord = words.get(0);
        Question question = new Question();
        question.MId = WRITE_MODEL_ID;
        CharQuestion charQuestion = new CharQuestion();
        charQuestion.Char = currentWord;
        question.Model = charQuestion;
        // The same args Bundle is reused for every card; these keys are overwritten each time.
        args.putSerializable("question_model", question);
        args.putInt("extra_hanzi_entrance", 3);
        args.putBoolean("extra_is_show_collect", true);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fresh fragment per card replaces the previous one; it is kept in currentFragment so
        // player callbacks can set its mode.
        Fragment f = Fragment.instantiate(this, LessonFragment.class.getName(), args);
        ft.replace(R.id.card_container, f);

        ft.commit();

        this.currentFragment = f;
    }

    private void updateProgress() {
        // Forgotten words stay in the list, so only remembered ones advance progress: total 5 with
        // 2 left shows "3/5".
        progressText.setText((totalCount - words.size()) + "/" + totalCount);
    }

    @Override
    public void onIndexChanged(int i) {

    }

    @Override
    public void onTimeUpdate(long l) {

    }

    @Override
    public void onViewAction(View view, int i, String s) {

    }

    @Override
    public void onTextAction(CharSequence charSequence, View view, boolean b, int i) {

    }

    @Override
    public void prepareResource(String key, String downloadUrl, boolean shouldPlay, String reviewLessonId, boolean isFemale) {
        synchronized (lock) {
            this.resourceKey = key;
            this.downloadUrl = downloadUrl;
            this.shouldPlay = shouldPlay;
            this.reviewLessonId = reviewLessonId;
        }

        // The download writes to the same resolved path, so a later request for this key and voice
        // finds the cached file.
        String path = AudioPathResolver.resolve(key, isFemale);

        // play the cached file, otherwise download it first
        File saveFileTarget = new File(path);
        // A directory at that path does not count as a cached clip and leads to a download.
        if (saveFileTarget.exists() && !saveFileTarget.isDirectory()) {
            this.playAudio(path, shouldPlay);
        } else {
            this.enqueueDownload(downloadUrl, path);
        }
    }

    @Override
    public void onPlaybackStateChanged(boolean isPlaying, boolean userInvoked) {
        // Mirrors the audio player's state onto voicePlayer, and any state change reveals the
        // controls.
        if(!isPlaying) {
            this.voicePlayer.pause();
        } else {
            this.voicePlayer.resume();
        }
        controlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onAnswer(int i, String s, Word word) {
        return false;
    }

    /**
     * Removes the first element equal to currentWord and, on forget, re-adds it at the end. [A]
     * with remember gives [] and returns false; [A] with forget gives [A] and returns true.
     */
    public boolean advanceWord(boolean remember) {
        if (words.size() == 0) {
            return false;
        }
        words.remove(currentWord);
        if (!remember) {
            words.add(currentWord);
        }
        updateProgress();
        return words.size() != 0;
    }

    @Override
    public void onClickAction(ClickUtils2.ClickAction action, Pair<String, String>... args) {

    }

    /**
     * Only updates the in-memory flag on the current word and shows a toast.
     */
    public void setCollected(boolean selected) {
        currentWord.isCollected = selected;
        if (currentWord.isCollected) {
            ToastUtils.show(this, getResources().getString(R.string.flashcard_character_star));
        } else {
            ToastUtils.show(this, getResources().getString(R.string.flashcard_character_cancelstar));
        }
    }

    @Override
    public void onToggle(boolean b) {

    }

    @Override
    public void onVisibilityChanged(boolean b) {

    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    public void onNextItem() {

    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onSkip() {

    }

    @Override
    public void onHint() {

    }

    @Override
    public void onRefreshHint() {

    }

    @Override
    public int getLessonType() {
        return 0;
    }

    @Override
    public void onFinishLesson() {

    }

    @Override
    public String getReviewLessonId() {
        return null;
    }

    @Override
    public void onBufferingEnd() {
        // Only switches the fragment to MODE_ZERO when the prepared clip was marked to play.
        if(this.shouldPlay) {
            if(this.currentFragment instanceof ExerciseView) {
                ((ExerciseView) this.currentFragment).setMode(MODE_ZERO);
            }
        }
    }

    @Override
    public void onPlayerError() {
        // Puts an ExerciseView fragment into MODE_THREE when the player reports an error.
        if(this.currentFragment instanceof ExerciseView) {
            ((ExerciseView) this.currentFragment).setMode(MODE_THREE);
        }
    }

    @Override
    public void onPlaybackProgress() {

    }

    @Override
    public void onPlaybackComplete() {
        // Puts an ExerciseView fragment into MODE_TWO once playback finishes.
        if(this.currentFragment instanceof ExerciseView) {
            ((ExerciseView) this.currentFragment).setMode(MODE_TWO);
        }
    }

    public void initCloseArea() {
        closeArea = findViewById(R.id.close_area);
        closeArea.setOnClickListener(closeClickListener);
        headerClose = (ImageView) findViewById(R.id.header_close);
        ImageUtils.tint(headerClose, R.drawable.btn_close_default, R.color.immerse_pinyin_text_color);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Volume keys adjust the music stream used for word audio.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_flashcard_hanzi);

        voicePlayer = new VoicePlayer(this);
        difficultKpLoader = new CollectManager(this);
        loadWords();

        // loadWords may already have called finish without returning, so setup stops here when no
        // words were loaded.
        if(!ListUtils.isValid(words)) {
            this.finish();
            return;
        }

        // Fixed at the initial deck size; a restart reloads the same session words, so progress
        // stays consistent.
        totalCount = words.size();

        audioPlayer = new AudioPlayer(this);
        audioPlayer.setPlayListener(this);
        args = new Bundle();
        rememberButton = (ImageButton) findViewById(R.id.remember);
        progressText = (TextView) findViewById(R.id.progress);
        controlContainer = findViewById(R.id.control_container);
        rememberButton.setOnClickListener(this.rememberClickListener);
        forgetButton = (ImageButton) findViewById(R.id.forget);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because forget re-adds the word, this returns true whenever the deck is not
                // empty, so the forget path never opens the end dialog.
                if(advanceWord(false)) {
                    showNextCard();
                }
            }
        });
        updateProgress();
        initCloseArea();
        showNextCard();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Recognizer.release();
        // Clears the session only when this screen is destroyed, so restarts within it can still
        // reload the words.
        SessionManager.clear();
    }
}
