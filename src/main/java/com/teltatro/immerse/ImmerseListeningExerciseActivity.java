/*
 * Runs a listening exercise over the dialog lines of a locally stored lesson: each line is
 * appended to a role-play list and its audio is played, and the learner taps shuffled word labels
 * to fill the line's blanks in order. loadLesson must succeed before setupViews, and
 * showCurrentQuestion must run before buildLabels, because the labels are built from the sentence
 * and target range that showCurrentQuestion sets. The fields currentIndex,
 * groupStartIndex/groupEndIndex and matchedCount/targetWordCount are shared by the label click
 * handler, the check button and the check panel's next button. Each of those controls either moves
 * to the next line or calls completeExercise after the last one.
 */
package com.teltatro.immerse;

import app.lesson.model.DialogLine;
import app.lesson.model.Lesson;
import app.data.session.ImmerseStepSession;
import app.data.session.SessionUpload;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.immerse.adapters.RolePlayAdapter;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ResourceAudioController;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ui.common.HCButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Every view field below is assigned by the generated ImmerseListeningExerciseActivity_ViewBinding
 * when ButterKnife.bind runs in onCreate.
 */
public class ImmerseListeningExerciseActivity extends ImmerseBaseExerciseActivity {
    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.header_question_content_container)
    LinearLayout mHeaderContainer;
    @BindView(R.id.progressBar)
    CustomProgressBar mProgressBar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.keyboard_container)
    FrameLayout mKeyboardContainer;
    @BindView(R.id.check_btn)
    HCButton mCheckBtn;
    @BindView(R.id.check_and_countinue_layout)
    RelativeLayout mCheckAndCountinueLayout;
    @BindView(R.id.bottom_btns_container)
    FrameLayout mBottomBtnContainer;
    @BindView(R.id.exercise_main)
    RelativeLayout mMain;
    @BindView(R.id.label_list)
    PowerFlowLayout mLabelLayout;
    @BindView(R.id.question_container)
    NestedScrollView mQuestionContainer;
    @BindView(R.id.check_panel_container)
    FrameLayout mCheckPanelLayout;

    /**
     * Set from the lesson's dialog size, and copied into totalCount in loadLesson.
     */
    private int itemCount = 0;
    /**
     * Index of the dialog line being exercised; it only grows, moving by one per next or check
     * press.
     */
    private int currentIndex = 0;
    /**
     * Inclusive word range inside currentSentence.Words that the next correct label reveals; -1/-1
     * before the first scan of a line.
     */
    private int groupEndIndex = -1;
    private int groupStartIndex = -1;
    private Sentence2 currentSentence;
    /**
     * Number of labels built for the current line, compared with matchedCount to detect that every
     * blank is filled.
     */
    private int targetWordCount = 0;
    private int matchedCount = 0;
    private List<DialogLine> items;
    private RolePlayAdapter adapter;

    /**
     * Tallest list height seen so far; the list is scrolled only when a new line makes it taller
     * than this.
     */
    private int maxMeasuredHeight = 0;
    /**
     * The list's minimum height from setupRecyclerView; scroll offsets are measured from it.
     */
    private int baseHeight = 0;

    /**
     * True while the check button shows the continue text; it decides what onViewClicked does.
     */
    private boolean answerShown = false;
    private boolean hasMistake = false;
    /**
     * Set once the learner moves past the first line; needsCloseConfirm returns it.
     */
    boolean advanced = false;

    /**
     * Example: with 3 lines, index 1 gives true and index 2 gives false.
     */
    private boolean hasNextItem(){
        return currentIndex + 1 < itemCount ? true : false;
    }

    /**
     * Runs when every label of the line is matched. A clean line shows the check panel, counts as
     * done and hides the check button. A line with a mistake keeps the button and turns its text
     * back to the check label, so a press advances without counting the line.
     */
    private void onContinueRequested(){
        answerShown = false;

        if(!hasMistake){
            setCheckPanelVisible(true);

            doneCount++;

            setCheckButtonVisible(false);
        }else{
            updateCheckButtonText();
        }
    }


    /**
     * Returns false when there is no local lesson or its dialog has no items, and onCreate then
     * finishes the activity.
     */
    private boolean loadLesson(){
        ImmerseLessonLoader loader = new ImmerseLessonLoader(this,lessonId);
        Lesson lesson = loader.getLocalImmerseLesson();
        if(lesson == null){
            return false;
        }
        items = lesson.getDialog().getItems();
        if(!CollectionUtils.isNotEmptyCollection(items)){
            return false;
        }

        itemCount = items.size();
        totalCount = itemCount;

        return true;
    }

    private void setupRecyclerView(){
        // The bottom system-bar inset is read only on API 35 and newer; on older versions it
        // counts as 0.
        int navigationBarHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? WindowInsetsCompat.toWindowInsetsCompat(((WindowManager)getSystemService(WINDOW_SERVICE)).getCurrentWindowMetrics().getWindowInsets())
                .getInsets(WindowInsetsCompat.Type.systemBars()).bottom : 0;
        // Screen height minus 98dp of fixed chrome, 8px and the system bar gives the height shared
        // between the list and the label keyboard.
        float screenHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.dpToPx(98f) - 8 - navigationBarHeight;
        // The height is split 40/60, and the +0.5 rounds to the nearest pixel. Example: 1000px
        // gives a keyboard of 400 and a list of 600.
        int keyboardMinHeight = (int) (screenHeight * 0.4f + 0.5f);
        int rvMinHeight = (int) (screenHeight * 0.6f + 0.5f);

        // Both start at the list minimum, so the first scroll happens only once the list grows
        // beyond it.
        baseHeight = rvMinHeight;
        maxMeasuredHeight = rvMinHeight;

        mRv.setMinimumHeight(rvMinHeight);
        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(100);
        animator.setMoveDuration(100);
        mRv.setItemAnimator(animator);
        mKeyboardContainer.setMinimumHeight(keyboardMinHeight);

        // The adapter starts empty, and showCurrentQuestion appends one line at a time.
        adapter = new RolePlayAdapter(this,lessonId,new ArrayList<>());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(adapter);
    }

    private void setupProgressBar(){
        mProgressBar.setTotalProgress(items.size());
        mProgressBar.setCurrentProgress(currentIndex);
    }

    private void setupViews(){
        setupRecyclerView();
        setupHeaderBar(mHeaderBar);
        setupProgressBar();

        // Overrides the progress set just above so the bar starts at 0 even if currentIndex is not
        // 0.
        mProgressBar.setCurrentProgress(0);

        showCurrentQuestion();
        buildLabels();
    }

    private boolean isAllMatched() {
        return matchedCount == targetWordCount;
    }

    /**
     * A label matches when both the separated pinyin and the hanzi text are equal, so two equal
     * words in a line can fill each other's blank. A null on either side never matches.
     */
    private boolean isMatchingLabel(Word word, Word targetWord) {
        if(word == null || targetWord == null) {
            return false;
        } else if(!targetWord.getSepPinyin().equals(word.getSepPinyin())) {
            return false;
        } else if(!WordTextUtils.getHanziText(targetWord).equals(WordTextUtils.getHanziText(word))) {
            return false;
        }

        return true;
    }

    /**
     * Resets the per-line mistake flag, appends the new line to the list, and waits one layout
     * pass before scrolling and playing audio, because the list's new height is only known after
     * layout.
     */
    private void showCurrentQuestion(){
        hasMistake = false;
        answerShown = true;
        updateCheckButtonText();

        setCheckButtonVisible(true);
        setCheckPanelVisible(false);

        DialogLine sentence = items.get(currentIndex);

        currentSentence = sentence.getSentence();

        groupStartIndex = -1;
        groupEndIndex = -1;
        updateTargetRange();


        // Appends the line instead of replacing it, so earlier lines stay visible above the new
        // one.
        adapter.addSentence(items.get(currentIndex));
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the scroll and audio run once per line, not on
                // every later layout.
                mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // scroll down when the list grew past its tallest height so far
                int currentRvHeight = mRv.getMeasuredHeight();
                if(currentRvHeight > maxMeasuredHeight){
                    // Scrolls by the growth over the base height. Example: base 600, measured 900,
                    // max 600 gives a scroll to 300 and a new max of 900.
                    int scrollX = currentRvHeight - baseHeight;
                    maxMeasuredHeight = currentRvHeight;
                    mQuestionContainer.smoothScrollTo(0,scrollX);
                }

                playAudio(true,-1);
            }
        });
    }

    private void setCheckButtonVisible(boolean visible){
        int visibility = visible?View.VISIBLE:View.GONE;
        mCheckBtn.setVisibility(visibility);
    }

    /**
     * Creates the panel on first use, so callers need not call initCheckPanel first; showing it
     * also stops voiceTool.
     */
    private void setCheckPanelVisible(boolean visible) {
        if(this.checkPanel == null) {
            this.initCheckPanel();
        }

        if(visible) {
            this.voiceTool.stop();
            this.checkPanel.resetPosition();
            this.checkPanel.clearMargin();
            this.checkPanel.setVisibility(View.VISIBLE);
        } else {
            this.checkPanel.setVisibility(View.GONE);
        }
    }

    private void updateCheckButtonText() {
        if(answerShown){
            mCheckBtn.setText(getResources().getString(R.string.continue_label));
            mCheckBtn.setPrimaryColor(Color.WHITE, Ext2Kt.requireColor(this,R.color.colorGreenDark1));
        } else {
            mCheckBtn.setText(getResources().getString(R.string.check_label));
            mCheckBtn.setPrimaryColor(Color.WHITE, Ext2Kt.requireAttrColor(this,R.attr.colorPrimary));
        }
    }

    // Finds the next word to fill (Type 0) and extends the range over the Type 1 words that follow it.
    private void updateTargetRange() {
        // The scan starts after the previous group. After showCurrentQuestion resets the indices
        // to -1 it starts at 0. Example: Types [0,1,1,0] give 0..2 first and then 3..3. When no
        // Type 0 word remains, both indices keep their old values.
        for(int i = groupEndIndex + 1; i < currentSentence.Words.size(); i++) {
            if(currentSentence.Words.get(i).Type == 0) {
                groupStartIndex = i;
                groupEndIndex = i;

                if(i + 1 < currentSentence.Words.size()) {
                    for(int j = i + 1; j < currentSentence.Words.size(); j++) {
                        if(currentSentence.Words.get(j).Type != 1) {
                            break;
                        }
                        groupEndIndex = j;
                    }
                }
                break;
            }

        }
    }

    private void updateProgress(){
        // Counts the line that was just finished, so the bar reaches items.size() after the last
        // line.
        mProgressBar.setCurrentProgress(currentIndex + 1);
    }

    /**
     * Builds one button per Type 0 word from a shuffled copy, so currentSentence.Words keeps its
     * order, which updateTargetRange and the click handler rely on. Both counters are reset
     * because this runs once per line.
     */
    private void buildLabels() {
        targetWordCount = 0;
        matchedCount = 0;
        List<Word> wordList = new ArrayList<>();
        wordList.addAll(currentSentence.Words);
        Collections.shuffle(wordList, NumberUtils.getRandomSeed());
        mLabelLayout.removeAllViews();
        for(int i = 0; i < wordList.size(); i++) {
            Word word = wordList.get(i);
            if(word.Type == 0) {
                targetWordCount++;
                LabelButton button = createWordButton(word);

                mLabelLayout.addView(button);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Word currentWord = (Word) button.getTag();
                        // The tapped word is always compared with the word at the start of the
                        // current group, so blanks must be filled left to right.
                        int targetIndex = groupStartIndex;
                        if(targetIndex < currentSentence.Words.size()) {
                            Word targetWord = currentSentence.Words.get(targetIndex);
                            if(isMatchingLabel(currentWord, targetWord)) {
                                // correct label
                                matchedCount++;
                                button.setLabelState(16);
                                // Reveals the sentence up to the end of the group, which includes
                                // the Type 1 words that follow the filled word.
                                adapter.setDisplayIndex(groupEndIndex);
                                if(isAllMatched()) {
                                    updateProgress();
                                    // The line counts as correct only when no wrong label was
                                    // tapped on it.
                                    adapter.getCurrentRolePlayLayout().setCorrect(hasMistake ? false: true);
                                    onContinueRequested();
                                } else {
                                    updateTargetRange();
                                }
                            } else {
                                // wrong label: highlight it, then restore it after a short delay
                                hasMistake = true;
                                button.setCardViewBackgoundColor(R.attr.colorPrimary);
                                button.setWordLayoutColorRes(R.color.colorWhite);
                                button.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        button.setCardViewBackgoundColor(R.attr.colorNormalCardBg);
                                        button.setWordLayoutColor(ThemeResources.getThemeAttrColor(ImmerseListeningExerciseActivity.this, R.attr.colorGrayDark));
                                        // The button is clickable again once the 200ms highlight
                                        // is undone.
                                        button.setClickable(true);
                                    }
                                }, 200L);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void populateSessionRecord(SessionUpload obj) {
        ImmerseStepSession data = new ImmerseStepSession();
        data.setLessonId(lessonId);
        data.setStep("4_listening_exercise");
        obj.setData(data);
    }

    @Override
    protected void restartExercise() {
        mRv.setMinimumHeight(baseHeight);

        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                maxMeasuredHeight = mRv.getMeasuredHeight();
            }
        });
    }

    @Override
    protected ImageView getAudioIcon() {
        // Points at the speaker of the adapter's current role-play row, which is the last line
        // appended.
        return adapter.getCurrentRolePlayLayout().getSpeaker();
    }

    @Override
    protected Sentence2 getAudioInfo(){
        // Returns null when currentIndex is past the last line.
        if(currentIndex >= items.size()){
            return null;
        }else{
            return items.get(currentIndex).getSentence();
        }
    }

    @Override
    public boolean needsCloseConfirm() {
        return advanced;
    }

    @Override
    protected void initCheckPanel() {
        // Built in code and added at the bottom of its container. Its next button does the same
        // advance-or-complete step as onViewClicked.
        checkPanel = new CheckPanel(this);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        checkPanel.setLayoutParams(params);
        mCheckPanelLayout.addView(checkPanel);

        checkPanel.findViewById(R.id.checkpanel_next).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                // On the last line this completes the exercise instead of advancing.
                if(hasNextItem()){
                    advanced = true;
                    currentIndex++;
                    showCurrentQuestion();
                    buildLabels();
                }else{
                    completeExercise();
                }
            }
            @Override
            protected void onFastClick() {
                // 快速多次点击时不执行任何操作
            }
        });

        // The play icon reuses the base class's click and long-click listeners for replaying the
        // audio.
        this.playIcon = checkPanel.findViewById(R.id.audio_play_icon);
        this.playIcon.setVisibility(View.VISIBLE);
        this.playIcon.setOnClickListener(playClickListener);
        this.playIcon.setOnLongClickListener(playLongClickListener);

        this.checkPanel.setIdleState();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_immerse_listening_exercise);

        ButterKnife.bind(this);

        // When the lesson cannot be loaded the views are never set up, so no method that reads
        // items runs.
        if(!loadLesson()){
            finish(2);
        }else{
            setupViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player if one exists. Any exception during this cleanup is
        // ignored, so it never stops the activity from being destroyed.
        super.onDestroy();

        try {
            ResourceAudioController player = this.audioPlayer;
            if(player != null) {
                player.stopPlayback();
                this.audioPlayer.releasePlayer();
            }
        } catch(Exception e) {
            // 忽略清理过程中的异常
        }
    }

    @OnClick({R.id.check_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_btn:
                // With the continue text shown, a press only scrolls back to the tallest position
                // and replays the line. Otherwise it advances to the next line or completes the
                // exercise.
                if(answerShown){
                    int currentRvHeight = maxMeasuredHeight;
                    if(currentRvHeight > baseHeight){
                        int scrollX = currentRvHeight - baseHeight;
                        mQuestionContainer.smoothScrollTo(0,scrollX);
                    }

                    playAudio(true,-1);
                }else{
                    if(hasNextItem()){
                        advanced = true;
                        currentIndex++;
                        showCurrentQuestion();
                        buildLabels();
                    }else{
                        completeExercise();
                    }
                }
                break;
        }
    }
}
