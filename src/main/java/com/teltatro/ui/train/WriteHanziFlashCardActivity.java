/*
 * Runs a shuffled flashcard session of characters to write, taking words from FlashCardManager and
 * marking the ones found in the user's collection. The head of wordList is always the card shown
 * in a QuestionFragment. "Remember" drops it from the deck and "forget" moves it to the back. Once
 * the deck empties, a dialog offers a restart or the end. As LessonListener it reveals the rating
 * buttons after an answer is checked. It also plays requested audio from a local file or downloads
 * it first, and as AudioPlayListener it forwards player state changes to the current fragment.
 */
package com.teltatro.ui.train;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.common.AudioPlayListener;
import com.teltatro.common.AudioPlayer;
import com.teltatro.common.Logger;
import com.teltatro.data.CollectionManager;
import com.teltatro.data.LessonHolder;
import com.teltatro.data.download.AudioPathResolver;
import com.teltatro.data.download.DownloadManager;
import com.teltatro.data.download.DownloadTask;
import com.teltatro.data.model.QuestionData;
import com.teltatro.data.model.entity.Word;
import com.teltatro.data.model.question.CharacterModel;
import com.teltatro.handwriting.Recognizer;
import com.teltatro.ui.BaseActivity;
import com.teltatro.ui.ControllableFragment;
import com.teltatro.ui.flashcard.FlashCardManager;
import com.teltatro.ui.layouts.AutofitTextView;
import com.teltatro.ui.lesson.LessonListener;
import com.teltatro.ui.lesson.QuestionFragment;
import com.teltatro.voice.player.VoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class WriteHanziFlashCardActivity extends BaseActivity implements AudioPlayListener,LessonListener {
    private static final String WORD_KEY = "word";
    private static final String NO_ID = "-1";
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FINISHED = 3;

    /**
     * Static, so it is shared by every instance; it guards the four audio fields written together
     * in requestAudio.
     */
    private static Object LOCK = new Object();


    private Bundle extras;

    /**
     * Remaining deck; index 0 is the current card, and progress is the number of words removed
     * from it out of totalCount.
     */
    private ArrayList<Word> wordList = new ArrayList<>();
    private VoicePlayer voicePlayer;
    private Word currentWord;

    private String currentAudio;

    private ImageButton forgetButton;
    private ImageButton rememberButton;
    private Fragment currentFragment = null;
    private View controlContainer;
    private TextView progressText;
    private Button closeButton;
    private View closeArea;
    private int totalCount;
    /**
     * Set by the restart button so the dialog's dismiss listener keeps the activity open; it is
     * cleared again by that listener.
     */
    boolean restarting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Recognizer.getInstance(this.getApplicationContext()).jb();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_write_flashcards);
        voicePlayer = new VoicePlayer(WriteHanziFlashCardActivity.this);
        // On an empty or null word source this calls finish() and leaves the list empty, so
        // totalCount is 0 and the isEmpty check below skips showQuestion.
        loadWords();
        totalCount = wordList.size();

        audioPlayer = new AudioPlayer(this);
        audioPlayer.setPlayListener(this);

        extras = new Bundle();
        rememberButton = (ImageButton)findViewById(R.id.remember);
        controlContainer = findViewById(R.id.control_container);
        rememberButton.setOnClickListener(rememberListener);
        forgetButton = (ImageButton)findViewById(R.id.forget);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a forget the word is re-added, so the list stays non-empty and the same
                // word reappears when it is the only one left.
                if(advanceCard(false)){
                    showQuestion();
                }
            }
        });
        progressText = (TextView)findViewById(R.id.progress);
        updateProgress();
        bindHeaderButtons();
        if(!wordList.isEmpty()){
            showQuestion();
        }
    }

    /**
     * Rebuilds the deck from scratch on each call, so a restart begins with every word again, with
     * collected flags refreshed by matching word.Id against the collected-word map.
     */
    final void loadWords(){
        wordList.clear();
        ArrayList<Word> words = FlashCardManager.getInstance().getWords();
        if(words==null||words.size()==0){
            finish();
            return;
        }

        Map<String,Word> savedWords = CollectionManager.getCollectedWordMap(this);
        for(Word word:words){
            if(savedWords.containsKey(word.Id)){
                word.isCollected = true;
            }
            else{
                word.isCollected = false;
            }
            wordList.add(word);
        }
        // Shuffles with the shared LessonHolder.random, so the order follows that generator's
        // state.
        Collections.shuffle(wordList, LessonHolder.random);

    }
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    public void bindHeaderButtons() {
        closeButton = (Button)findViewById(R.id.header_close);
        closeButton.setOnClickListener(closeListener);
        closeArea = findViewById(R.id.close_area);
        closeArea.setOnClickListener(closeListener);
    }





    /**
     * Requires a non-empty wordList, since get(0) fails otherwise. The rating controls stay hidden
     * until onAnswerChecked shows them, so a card cannot be rated before it is answered.
     */
    final void showQuestion(){
        controlContainer.setVisibility(View.INVISIBLE);
        currentWord = wordList.get(0);

        // Set Data
        QuestionData data = new QuestionData();
        data.MId = 38;
        CharacterModel model = new CharacterModel();
        model.Char = currentWord;
        data.Model = model;

        // The same extras Bundle is reused, and its keys are overwritten for each card.
        extras.putSerializable("question_model", data);
        extras.putBoolean(TrainConstants.OPTION_KEY, TrainConstants.OPTION_ENABLED);
        extras.putBoolean(TrainConstants.FLAG_KEY,true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment current = Fragment.instantiate(this, QuestionFragment.class.getName(), extras);
        // replace() swaps out the previous card's fragment inside card_container.
        transaction.replace(R.id.card_container, current);
        transaction.commit();
        currentFragment = current;
    }

    private View.OnClickListener rememberListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // advanceCard(true) removes the word for good; a false result means the deck is now
            // empty, so the end-of-session dialog is shown instead of a new card.
            if(!advanceCard(true)){
                final Dialog dialog = new Dialog(WriteHanziFlashCardActivity.this, R.style.BuShouDialog);
                dialog.setContentView(R.layout.dialog_exit);
                dialog.setCanceledOnTouchOutside(false);

                ((TextView)dialog.findViewById(R.id.title)).setText(R.string.flashcard_exit_dialog_title);
                ((TextView)dialog.findViewById(R.id.content)).setText(R.string.flashcard_exit_dialog_content);
                Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
                btnOk.setText(R.string.restart);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Order matters: the deck is reloaded before updateProgress and
                        // showQuestion read it.
                        loadWords();
                        updateProgress();
                        showQuestion();
                        // Set before dismiss() so the dismiss listener sees it and does not finish
                        // the activity.
                        restarting = true;
                        dialog.dismiss();
                    }
                });

                AutofitTextView btnCancel = (AutofitTextView) dialog.findViewById(R.id.btn_cancel);
                btnCancel.setText(R.string.end);
                btnCancel.setTextColor(Color.WHITE);
                btnCancel.setBackgroundResource(R.drawable.btn_attention_ok);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Any dismissal without a restart, such as the back key, ends the
                        // activity.
                        if(restarting){
                            restarting = false;
                        }
                        else{
                            finish();
                        }
                    }
                });
                dialog.show();
            }
            else{
                showQuestion();
            }
        }
    };

    /**
     * Example: with [A, B, C] and A current, forget gives [B, C, A] and returns true, while
     * remember gives [B, C] and returns true. It returns false only if the list was empty
     * beforehand or becomes empty. remove() drops the first element equal to currentWord.
     */
    public boolean advanceCard(boolean remembered){
        if(wordList.size()!=0){
            wordList.remove(currentWord);
            if(!remembered){
                wordList.add(currentWord);
            }
            updateProgress();
        }
        else{
            return false;
        }
        return wordList.size()!=0;
    }

    public void setCollected(boolean collected){
        currentWord.isCollected = collected;
    }

    final void updateProgress(){
        // Example: totalCount 5 with 3 words left shows "2/5".
        String p = (totalCount-wordList.size()) + "/" +totalCount;
        progressText.setText(p);
    }


    @Override
    public void setCanCheck(boolean enable) {
        Logger.log("canCheck" + enable);
    }

    @Override
    public void requestAudio(String audioKey, String audioUrl, boolean m4aAudio, String data, boolean isTrain) {

        // The four audio fields are written as one group under the lock, so a reader holding LOCK
        // never sees a mix from two requests.
        synchronized (LOCK) {
            this.audioKey = audioKey;
            this.audioUrl = audioUrl;
            this.m4aAudio = m4aAudio;
            currentAudio = data;
        }

        String path = AudioPathResolver.getAudioPath(audioKey, isTrain);

        File audioFile = new File(path);
        // An existing regular file at the resolved path is played directly; otherwise the audio is
        // downloaded to that same path.
        if (audioFile.exists() && !audioFile.isDirectory()) {
            playAudioFile(path, m4aAudio);
        } else {
            startDownload(audioUrl, path);

        }
    }

    private void startDownload(String URL, String targetPath) {
        // Stops current playback before the download is queued, with this activity registered as
        // the task's listener.
        audioPlayer.stop();
        DownloadTask task = new DownloadTask();
        task.setLocation(URL);
        task.setDownLoadTarget(targetPath);
        task.setFutureListener(this);
        DownloadManager.enqueue(task, getApplicationContext());
    }

    @Override
    public void onPlayPrepared() {
        return;
    }

    @Override
    public void onAnswerChecked(boolean isPlaying, boolean canCheck) {
        // A false first argument plays the negative sound and true plays the positive one; either
        // way the rating controls are then revealed.
        if (!isPlaying) {
            voicePlayer.playNegative();
        } else {
            voicePlayer.playPositive();
        }
        controlContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayProgress(long progress) {

    }

    @Override
    public int getLessonType() {
        return 0;
    }

    @Override
    public void onPlayStarted() {
        // Only m4a audio reports the started state; paused, stopped and completed are forwarded as
        // codes 1, 2 and 3 whenever the fragment is a ControllableFragment.
        if(m4aAudio&&currentFragment instanceof ControllableFragment){
            ((ControllableFragment)currentFragment).onAudioStateChanged(0);
        }
    }

    @Override
    public void onPlayPaused() {
        if(currentFragment instanceof ControllableFragment){
            ((ControllableFragment)currentFragment).onAudioStateChanged(1);
        }
    }

    @Override
    public void onPlayStopped() {
        if(currentFragment instanceof ControllableFragment){
            ((ControllableFragment)currentFragment).onAudioStateChanged(2);
        }
    }

    @Override
    public void onPlayCompleted() {
        if(currentFragment instanceof ControllableFragment){
            ((ControllableFragment)currentFragment).onAudioStateChanged(3);
        }
    }

    /**
     * No-op; cards advance only through the remember and forget buttons.
     */
    @Override
    public void onNextClicked() {

    }

    @Override
    public void showTip(View view, int type, String key) {

    }

    @Override
    public void onSkipClicked() {

    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the Recognizer call in onCreate; FlashCardManager is released after it.
        Recognizer.getInstance(this.getApplicationContext()).je();
        FlashCardManager.release();
    }

    @Override
    public void showHint(CharSequence text, View view, boolean isReview, int theme) {

    }

    @Override
    public void onContinueClicked() {

    }

    /**
     * Fixed answers to LessonListener queries: no answer is reported as checked, review mode is
     * off, and there is no review lesson id.
     */
    @Override
    public boolean isAnswerChecked() {

        return false;
    }

    @Override
    public boolean isReviewMode() {
        return false;
    }

    @Override
    public String getReviewLessonId() {
        return null;
    }
}
