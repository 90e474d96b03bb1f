/*
 * Shows one handwriting question for the first character held in the shared CharacterCache.
 * onCreate copies the cached characters into chars and finishes if there are none. Otherwise it
 * wraps the first entry in a CharacterQuestion inside a Question2 and hands it to a
 * WriteHanziFragment in the question container. The activity acts as that fragment's
 * LessonPlayerView host, though many of the callbacks are empty. Audio requests go to the
 * inherited playOrStopSound, and setInteractive and canCheck bring up the OK button, whose click
 * closes the screen. onDestroy clears the CharacterCache singleton.
 */
package com.teltatro.review.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.MainActivity;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.CharacterEntry;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordAudioResource;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.data.bean.unproguard.questionmodels.CharacterQuestion;
import com.teltatro.event.EventRegistry;
import com.teltatro.event.LayoutConfigEvent;
import com.teltatro.lesson.fragment.WriteHanziFragment;
import com.teltatro.lesson.utils.PianWuCheckManager;
import com.teltatro.profile.view.HeaderBar;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.PermissionUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.bussiness.CharacterCache;
import com.teltatro.utils.common.AudioPlayer;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.voice.tools.SoundEffectEngine;
import com.zalsalix.ui.common.HCButton;

import java.util.ArrayList;
import java.util.List;

import action.ActionEvent;
import app.audio.LessonPlayerView;
import app.audio.LessonViewHelper;

public class CharacterWritingActivity extends MainActivity implements LessonPlayerView, AudioPlayer.PlaybackCallback {
    
    private static final int MODEL_ID = 38; // 汉字书写题型ID

    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    
    @BindView(R.id.header_container)
    FrameLayout mHeaderContainer;
    
    @BindView(R.id.question_container)
    FrameLayout mQuestionContainer;
    
    @BindView(R.id.ok_btn)
    HCButton mOkBtn;
    
    @BindView(R.id.bottom_btn_container)
    RelativeLayout mBottomBtnContainer;
    
    @BindView(R.id.global_tip)
    ToolTipRelativeLayout mGlobalTip;
    
    @BindView(R.id.tip_container)
    RelativeLayout mTipContainer;
    
    @BindView(R.id.main)
    RelativeLayout mMain;
    
    /**
     * Fetched in onCreate; setAutoPlay uses it to play playType0 when the answer is right and
     * playType1 when it is not.
     */
    private SoundEffectEngine voiceTools;
    private Bundle mFragmentArgs;
    /**
     * Own copy of the cached entries; only index 0 is ever shown.
     */
    private ArrayList<CharacterEntry> chars = new ArrayList<>();
    private CharacterEntry currentChar;

    /**
     * Refills chars from the cache. If the cache holds nothing, chars is left empty.
     */
    private void loadChars() {
        this.chars.clear();
        ArrayList<CharacterEntry> characterEntries = CharacterCache.getInstance().getChars();
        if (!CollectionUtils.isNotEmptyCollection(characterEntries)) {
            // finish() does not end onCreate, which is why onCreate tests chars again itself
            // before touching the list.
            finish();
            return;
        }
        this.chars.addAll(characterEntries);
    }
    
    private void showCurrentChar() {
        // Keeps the OK button in state 2 until the fragment calls setInteractive, which moves it
        // to state 1.
        this.mOkBtn.updateState(2);
        // Safe only because onCreate returns early when chars is empty; get(0) on an empty list
        // throws.
        this.currentChar = this.chars.get(0);

        Question2 question = new Question2();
        question.MId = MODEL_ID;
        CharacterQuestion characterQuestion = new CharacterQuestion();
        characterQuestion.Char = this.currentChar;
        question.Model = characterQuestion;

        // The fragment gets the mode and the question only through this arguments Bundle, so both
        // must be put before instantiate.
        this.mFragmentArgs.putInt("key_mode", 22);
        this.mFragmentArgs.putSerializable("question_model", question);
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = Fragment.instantiate(this, WriteHanziFragment.class.getName(), this.mFragmentArgs);
        // replace swaps out whatever fragment the question container already holds.
        transaction.replace(R.id.question_container, fragment);
        // commit schedules the transaction; the fragment is attached later, not within this call.
        transaction.commit();
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_character_writing);
        // Must follow setContentView so the bound views exist; the header title on the next line
        // depends on it.
        ButterKnife.bind(this);
        mHeaderBar.setTitle(getResources().getString(R.string.hw_human_character_writing_title));
        voiceTools = SoundEffectEngine.getInstance(this);

        this.loadChars();
        // Second guard: loadChars may already have called finish, but execution still returns
        // here, so the method has to stop itself.
        if (!CollectionUtils.isNotEmptyCollection(this.chars)) {
            finish();
            return;
        }
        
        // The player and its listener are set up before the first fragment is shown, so audio
        // requests from the fragment find a player.
        this.mMediaPlayer = new AudioPlayer(this);
        this.mMediaPlayer.setPlayListener(this);
        this.mFragmentArgs = new Bundle();
        this.showCurrentChar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared character cache when this screen goes away.
        CharacterCache.clearInstance();
    }

    @OnClick(R.id.ok_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean checkAnswer(int type, String uid, Word word) {
        // Always reports false whatever the arguments.
        return false;
    }

    @Override
    public void showFragment(Fragment fragment) {
        LessonViewHelper.onFragmentDetached(this, fragment);
    }

    @Override
    public void setAutoPlay(boolean right) {
        // right true plays playType0, false plays playType1.
        if (!right) {
            this.voiceTools.playType1();
        } else {
            this.voiceTools.playType0();
        }
    }

    @Override
    public void playAudio(MediaSource resource, boolean shouldCallback, String fragmentPlayId, boolean isSlow) {
        boolean isWordResource = resource instanceof WordAudioResource;
        // Only path, url, shouldCallback and isSlow reach the player; fragmentPlayId is not used
        // and isWordResource is computed but not read.
        this.playOrStopSound(resource.getPath(), resource.getUrl(), shouldCallback, isSlow);
    }

    @Override
    public void setInteractive(boolean isIncrease, boolean loseBood) {
        // Both flags are ignored; any call puts the OK button into state 1.
        this.mOkBtn.updateState(1);
    }

    @Override
    public void showHints(List<String> gids, View cardView) {

    }

    @Override
    public void showTip(CharSequence s, View v, boolean isGlobal, int position) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void showResult() {

    }

    @Override
    public void playAudioWithSpeed(MediaSource resource, boolean shouldCallback, String fragmentPlayId, boolean isSlow, float speed) {
        boolean isWordResource = resource instanceof WordAudioResource;
        // speed is not passed on, so this plays the same way as playAudio.
        this.playOrStopSound(resource.getPath(), resource.getUrl(), shouldCallback, isSlow);
    }

    @Override
    public void setCallback(ActionEvent action) {

    }

    @Override
    public void canCheck(boolean canCheck) {
        // Only ever makes the container visible; a false argument leaves it as it is.
        if (canCheck) {
            this.mBottomBtnContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void forceStopPlay() {
        // mMediaPlayer is null when onCreate returned early for lack of characters.
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.stop();
        }
    }

    @Override
    public PianWuCheckManager getPianWuCheckManager() {
        // The check manager comes from LessonViewHelper rather than from this activity.
        return LessonViewHelper.getCheckManager(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setCheckable(boolean hideHeaderbar) {

    }

    @Override
    public void showPopup(View v, int showDirection, String tip) {

    }

    @Override
    public void postEvent(EventRegistry event) {

    }

    @Override
    public boolean bindWordViews(Fragment fragment, Word word, View view, List list) {
        // Word long presses are handled entirely by LessonViewHelper, and its result is returned.
        return LessonViewHelper.onWordLongPress(this, fragment, word, view, list);
    }

    @Override
    public void onNextQuestion() {

    }

    @Override
    public void goCheckPermission(PermissionUtils.PermissionCallback listener, Pair<String, String>... permissions) {

    }

    @Override
    public void nextWord() {

    }

    @Override
    public void setPlayable(boolean isHide) {

    }

    @Override
    public void onQuestionFinished() {

    }

    @Override
    public void subscribe(LayoutConfigEvent event) {

    }

    @Override
    public boolean consumeCallback(ActionEvent action) {
        return false;
    }

    @Override
    public void restart() {

    }

    @Override
    public void skipQuestion() {

    }

    @Override
    public void startLesson() {

    }

    @Override
    public void addSpeakingTime(long time) {

    }

    @Override
    public int getCurrentIndex() {
        // Always 0, since only one question is shown.
        return 0;
    }

    @Override
    public int getLessonType() {
        return 0;
    }

}
