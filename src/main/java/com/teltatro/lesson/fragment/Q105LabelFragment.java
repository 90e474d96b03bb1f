/*
 * Shows a sentence-building question. The learner either taps word cards from the pick area into
 * the answer area or, in input mode, types the answer. onCreateView binds the views and calls
 * getCheckButtonMode, which sets up layout transitions, pick cards, the drag manager, input
 * watchers and the mode, and binds the question model last. Card taps go through PickClickListener
 * and AnswerClickListener, which change the two flow layouts and toggle the check button. On
 * check, getCheckResult stores a CheckResult and getAnswerStatus locks the fragment, judges the
 * answer and sets the displayed answer.
 */
package com.teltatro.lesson.fragment;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion2;
import com.teltatro.lesson.utils.InputCheckManager;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.utils.RegexConfig;
import com.zalsalix.utils.SendLabelDragManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import prefs.SettingsHolder;

import dratalor.DrataLorManager;
import dratalor.JudgeResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;

public class Q105LabelFragment extends BaseFragment  {
    @BindView(R.id.question_des)
    TextView mQuestionDes;

    @BindView(R.id.q105_answer_area)
    PowerFlowLayout mAnswerArea;
    @BindView(R.id.q103_pick_area)
    PowerFlowLayout mPickArea;

    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;

    @BindView(R.id.constraint)
    ConstraintLayout mConstraint;

    @BindView(R.id.guideline)
    Guideline mGuideline;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.pick_container)
    RelativeLayout mPickContainer;

    @BindView(R.id.label_container)
    RelativeLayout mLabelContainer;

    @BindView(R.id.scroll_layout)
    LinearLayout mScrollLayout;

    @BindView(R.id.input_view)
    InputViewInLabelQuestion mInputView;

    @BindView(R.id.main)
    ToolTipRelativeLayout mMain;
    /* scroll view */
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.question_tone_input)
    ToneInputView toneInputView;

    public boolean hideQuestionDes = true;
    /**
     * Read from the model in getCheckButtonMode before refreshInputMode runs. When true, input
     * mode stays off even if InputCheckManager asks for it.
     */
    public boolean forbiddenInputMode = false;
    public boolean hasForeignWord= false;

    /**
     * Null until bindQuestionModel runs; the audio methods return early while it is null.
     */
    protected Sentence2 question;
    /**
     * One listener instance is shared by all pick cards, and one by all answer cards.
     */
    private View.OnClickListener pickClickListener = new PickClickListener(this);
    private View.OnClickListener answerClickListener = new AnswerClickListener(this);

    private SendLabelDragManager dragManager;

    protected List<Sentence2> answers = new ArrayList<>();
    protected WordEntry displayedAnswer = new WordEntry();
    private Unbinder unbinder;
    private int selectedIndex = -1;

    /**
     * Starts from the global setting; refreshInputMode and bindQuestionModel recompute it and also
     * apply forbiddenInputMode.
     */
    boolean isInputMode = InputCheckManager.INSTANCE.getQuestionIsInputMode();

    /**
     * Enables the check button only when the typed text has something besides whitespace. For
     * example, "  " disables it and " a " enables it. It does nothing outside input mode.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!isInputMode) {
                return;
            }

            String content = s.toString();
            String trimed = StringTextUtils.removeWhitespace(content);
            if (trimed.length() == 0) {
                changeCheckState(false);
            } else {
                changeCheckState(true);
            }
        }
    };

    /**
     * These static accessors let the listener classes in this package reach the private answer
     * listener and drag manager.
     */
    static View.OnClickListener getAnswerClickListener(Q105LabelFragment fragment) {
        return fragment.answerClickListener;
    }

    static SendLabelDragManager getDragManager(Q105LabelFragment fragment) {
        return fragment.dragManager;
    }

    /**
     * Called by the drag manager with a card. It builds a fresh answer card for the same Word and
     * attaches the answer listener.
     */
    private LabelButton makeAnswerButton(LabelButton button) {
        Word w = (Word) button.getTag();
        LabelButton btn = createLabelButton(w);
        btn.mContainer.setOnClickListener(answerClickListener);
        return btn;
    }

    /**
     * Null options are skipped, and no view is added once the fragment is no longer added.
     * hasForeignWord only ever turns true; getCheckResult passes it on as the jump alert.
     */
    private void addPickButtons(final Context ctx, List<Word> ws, final ViewGroup container) {
        // Both scheduling steps use the Android main thread scheduler, so the cards are added in
        // option order from the main looper, possibly after this method has returned.
        Observable.fromIterable(ws).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Word>() {
                    @Override
                    public boolean test(Word w) throws Exception {
                        return w != null;
                    }
                })
                .subscribe(new Consumer<Word>() {
                    @Override
                    public void accept(Word w) throws Exception {
                        // An item can arrive after the fragment has been detached, so this check
                        // skips it.
                        if (!isAdded()) {
                            return;
                        }
                        if (!hasForeignWord && w.isForeignWord()) {
                            hasForeignWord = true;
                        }
                        addPickButtonView(w, container);
                    }
                });
    }

    /**
     * The card and its container both carry the Word, but only the container gets the click
     * listener, so PickClickListener receives the container view.
     */
    private void addPickButtonView(Word w, ViewGroup container){
        LabelButton btn = new LabelButton(getContext());
        btn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        btn.setType(1)
                .setLabelState(1)
                .setWord(w);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dpToPx(5.0f);
        params.topMargin = margin;
        btn.setLayoutParams(params);
        btn.setTag(w);
        btn.mContainer.setTag(w);
        btn.mContainer.setOnClickListener(pickClickListener);
        btn.setWordLayoutMarginBotton(1);
        btn.setWordLayoutPaddingBottom(1);
        container.addView(btn);
    }

    /**
     * Unlike pick cards, answer cards use word-layout bottom margin 2 and get no click listener
     * here; makeAnswerButton adds it.
     */
    private LabelButton createLabelButton(Word w) {
        LabelButton btn = new LabelButton(requireContext());
        btn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        btn.setLabelState(1).setType(1)
                .setWord(w);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int margin = ScreenUtils.dpToPx(5.0f);
        params.topMargin = margin;
        btn.setLayoutParams(params);
        btn.setTag(w);
        btn.mContainer.setTag(w);
        btn.setWordLayoutMarginBotton(2);
        return btn;
    }

    /**
     * Returns 0 when the fragment is added and the model is a SentenceOptionsQuestion2. Otherwise
     * it returns -1 and binds nothing.
     */
    private int bindQuestionModel(Checkable2 m) {
        if (!isAdded()) {
            return -1;
        }
        if (m instanceof SentenceOptionsQuestion2) {
            SentenceOptionsQuestion2 sm = (SentenceOptionsQuestion2) m;
            this.hideQuestionDes = sm.hideQuestionDes;
            // The guideline sits at 4.4% of the screen height, rounded to the nearest pixel. For
            // example, 2000 px gives 88 + 0.5 = 88.5, which truncates to 88.
            int px = (int)(ScreenUtils.getScreenHeight(true) * 0.044f + 0.5f);
            mGuideline.setGuidelineBegin(px);
            this.question = sm.getSentence();
            this.answers = sm.Answers;
            this.displayedAnswer = sm.getDisplayedAnswer();
            mTitle.setText(question.Trans);
            this.isInputMode = InputCheckManager.INSTANCE.getQuestionIsInputMode() && !forbiddenInputMode;
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Measures an off-screen card holding a sample word with unspecified size, then adds 10 dp.
     * The sum becomes the answer area's default row height, which the scroll listeners use as one
     * row. For example, 120 px measured plus 30 px for 10 dp gives 150.
     */
    private void updateItemHeight() {
        LabelButton btn = new LabelButton(getContext());
        btn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        Word w = LabelButton.getWordForHeightMeasurement();
        btn.setType(1)
                .setLabelState(1)
                .setWord(w);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtils.dpToPx(5.0f);
        params.topMargin = margin;
        btn.setLayoutParams(params);
        btn.setWordLayoutMarginBotton(2);
        btn.setWordLayoutPaddingBottom(1);
        btn.measure(0, 0);
        int height = btn.getMeasuredHeight();
        int padding = ScreenUtils.dpToPx(10.0f);
        height = height + padding;
        // mAnswerArea is null before binding and after unbind, so the height is then just not
        // stored.
        if (mAnswerArea != null) {
            mAnswerArea.setDefaultItemHeight(height);
        }

    }

    /**
     * Input mode judges the typed text with whitespace removed. Tap mode enables checking once the
     * answer area holds at least one card.
     */
    private void updateCheckState() {
        if (isInputMode) {
            String input = mInputView.getInputTrimed();
            input = StringTextUtils.removeWhitespace(input);
            if(input == null || input.length() == 0){
                changeCheckState(false);
            }else{
                changeCheckState(true);
            }
        } else {
            if (mAnswerArea.getChildCount() == 0) {
                changeCheckState(false);
            } else {
                changeCheckState(true);
            }
        }
    }

    /**
     * Without a context only the container visibility changes are skipped; the tone view and check
     * state are still updated.
     */
    private void refreshInputMode() {
        isInputMode = InputCheckManager.INSTANCE.getQuestionIsInputMode() && !forbiddenInputMode;
        if (getContext() != null) {
            if (isInputMode) {
                mPickContainer.setVisibility(View.GONE);
                mLabelContainer.setVisibility(View.GONE);
                mInputView.setVisibility(View.VISIBLE);
            } else {
                KeyboardUtils.hideKeyboardForView(mInputView);
                mPickContainer.setVisibility(View.VISIBLE);
                mLabelContainer.setVisibility(View.VISIBLE);
                mInputView.setVisibility(View.GONE);
            }
        }
        toneInputView.updateVisibility(isInputMode,AppSettings.INSTANCE.isToneKeyboardEnabled());
        updateCheckState();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        updateItemHeight();
        // Both loops cast every child to LabelButton and rebuild its word layout after the height
        // is remeasured.
        for (int i = 0; i < mPickArea.getChildCount(); i = i + 1) {
            LabelButton btn = (LabelButton) mPickArea.getChildAt(i);
            btn.resetWordLayout();
        }
        for (int j = 0; j < mAnswerArea.getChildCount(); j = j + 1) {
            LabelButton btn = (LabelButton) mAnswerArea.getChildAt(j);
            btn.resetWordLayout();
        }
        // Once locked, the tone keyboard and input display settings are left as they are.
        if (!isInLockState()) {
            toneInputView.updateVisibility(isInputMode,AppSettings.INSTANCE.isToneKeyboardEnabled());
            mInputView.refreshDisplaySetting();
        }
    }

    /**
     * No audio plays for a null word or in shortcut mode; otherwise the word's audio plays through
     * playWithSlow.
     */
    protected void onWordSelected(Word w) {
        if (w == null) {
            return;
        }
        if (isShortcut()) {
            return;
        }
        playWithSlow(ResourceUrlUtils.getWordAudio(w, this.sceneType), true);
    }

    @Override
    protected int getCheckButtonMode() {
        if (this.questionId == null) {
            return -1;
        }

        clearPlayUnits();
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        // Cards appear and vanish without animation. Siblings shifted by an add or removal keep
        // their default move and start it after 100 ms.
        LayoutTransition mLayoutTransition = new LayoutTransition();
        mLayoutTransition.setAnimator(LayoutTransition.APPEARING, null);
        mLayoutTransition.setAnimator(LayoutTransition.DISAPPEARING,null);
        mLayoutTransition.setAnimator(LayoutTransition.CHANGING,null);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 100);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100);
        mLayoutTransition.setStartDelay(LayoutTransition.CHANGING, 100);

        // One transition object is shared by both areas.
        mAnswerArea.setLayoutTransition(mLayoutTransition);
        mPickArea.setLayoutTransition(mLayoutTransition);

        // Set before refreshInputMode below, which needs it to decide the mode.
        this.forbiddenInputMode = ((SentenceOptionsQuestion2) questionModel.Model).forbiddenInputMode;

        addPickButtons(getContext(), ((SentenceOptionsQuestion2) questionModel.Model).getOptions(), mPickArea);
        // The three callbacks build an answer card from a card, reset a card to its default look,
        // and apply the selected style.
        dragManager = new SendLabelDragManager(requireContext(), mAnswerArea, new Function1<View, View>() {
            @Override
            public View invoke(View view) {
                return makeAnswerButton((LabelButton) view);
            }
        }, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                if (view instanceof LabelButton) {
                    ((LabelButton) view).setCardDefault();
                }
                return null;
            }
        }, new Function3<View, Boolean, Integer, Unit>() {
            @Override
            public Unit invoke(View view, Boolean aBoolean, Integer integer) {
                if (view instanceof LabelButton) {
                    ((LabelButton) view).setSelectedStyle();
                }
                return null;
            }
        });
        updateItemHeight();

        // Besides the text watcher, this passes a callback that hides the keyboard.
        mInputView.addTextWatcher(inputWatcher, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                KeyboardUtils.hideKeyboardForView(mInputView);
                return null;
            }
        });

        //点击下方空白区域也能收起软键盘
        mScrollLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isInputMode) {
                    KeyboardUtils.hideKeyboardForView(mInputView);
                }

            }
        });
        toneInputView.bindDisplayView(mInputView.getEditText());

        // Applies the mode's visibility and check state. The next line then forces the check
        // button off at start, whatever was typed.
        refreshInputMode();
        changeCheckState(false);

        return bindQuestionModel(questionModel.Model);
    }

    @Override
    public void onContentChanged(boolean isChanged) {

        // The question description shows only while nothing has changed. After a change, the tone
        // keyboard follows input mode; before one, it stays hidden.
        if(isChanged){
            mQuestionDes.setVisibility(View.GONE);
            toneInputView.updateVisibility(isInputMode,AppSettings.INSTANCE.isToneKeyboardEnabled());
        }else{
            mQuestionDes.setVisibility(View.VISIBLE);
            toneInputView.updateVisibility(false,AppSettings.INSTANCE.isToneKeyboardEnabled());
        }

    }

    @Override
    public void onQuestionReady() {
        if (question == null) {
            return;
        }
        this.playWithSlow(ResourceUrlUtils.getSentenceAudio(question, this.sceneType), true);
    }

    @Override
    public String getCurrentAnswer() {
        // Tap mode joins the hanzi text of the answer cards in display order with no separator;
        // cards "A" and "B" give "AB".
        StringBuilder sb = new StringBuilder();

        if (isInputMode) {
            sb.append(mInputView.getInputTrimed());
        } else {
            for (int i = 0; i < mAnswerArea.getChildCount(); i = i + 1) {
                LabelButton btn = (LabelButton) mAnswerArea.getChildAt(i);
                sb.append(WordTextUtils.getHanziText(btn.getWord()));
            }
        }
        return sb.toString();

    }

    @Override
    public void onNextStep() {
        Sentence2 s = this.question;
        if (s == null) {
            return;
        }
        this.playImmediately(ResourceUrlUtils.getSentenceAudio(s, this.sceneType));
    }

    @Override
    public InputCheckManager.CheckResult getCheckResult() {
        if (isInputMode) {
            String input_trimed = mInputView.getInputTrimed();
            checkResult = InputCheckManager.INSTANCE.checkByMode(input_trimed, SettingsHolder.getInstance2(MainApplication.getContext()).getDisplaySetting());
        } else {
            checkResult = new InputCheckManager.CheckResult(0, "");
        }
        checkResult.setJumpAlert(hasForeignWord);
        return checkResult;
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForView(mInputView);
    }

    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult answerResult) {

        List<KnowledgePointState> kpStates = new ArrayList<>();
        final AnswerResult answer = answerResult;
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint kp) throws Exception {
                KnowledgePointState kps = new KnowledgePointState();
                kps.state = answer.isRight();
                kps.kpid = kp.Id;
                kpStates.add(kps);
            }
        });

        return kpStates;
    }

    /**
     * Holds the last judged result. A call to getAnswerStatus while locked returns it unchanged.
     */
    int questionResult = 0;

    /**
     * Starts as (0, "") so getAnswerStatus has a value to read even before the first
     * getCheckResult call.
     */
    InputCheckManager.CheckResult checkResult =
            new InputCheckManager.CheckResult(0, "");

    @Override
    protected int getAnswerStatus() {

        SentenceBase convertedAnswer = new SentenceBase();
        if (isInputMode) {

            if (isInLockState()) {
                checkDisabled = true;
            } else {
                // The tone keyboard is hidden, then the fragment is locked so later calls take the
                // locked branch.
                toneInputView.setVisibility(View.GONE);
                lockFragment();

                RegexConfig config = new RegexConfig().makeAllDisable();
                // Uses the checkResult stored by getCheckResult, so that method has to run
                // before this one.
                Triple<Integer,String,JudgeResult> triple = InputCheckManager.INSTANCE.buildAnswerDisplay(question,new ArrayList<>(),checkResult,config);
                KeyboardUtils.hideKeyboardForView(mInputView);
                mInputView.showMask();
                questionResult = triple.getFirst();

                // With no displayedAnswer, an empty SentenceBase is shown instead.
                if(displayedAnswer != null){
                    convertedAnswer = DataConverter.toLessonAnswer(displayedAnswer, true, false);
                    convertedAnswer.isInCheckMode = true;
                    convertedAnswer.isInCheckUsingPinyin = !checkResult.getUsingHanziCheck();
                    convertedAnswer.inputStandardAnswer = triple.getSecond();
                    convertedAnswer.userInput = mInputView.getInputTrimed();
                    convertedAnswer.richSentence = question;
                }
                setDispAnswer(convertedAnswer);
            }

        } else if (!isInLockState()) {
            // Dragging is disabled before the cards are read, so the answer area stays fixed from
            // here on.
            lockFragment();
            dragManager.setAllowDrag(false);
            List<String> answerContent = new ArrayList<>();
            int displaySetting = SettingsHolder.getInstance2(MainApplication.getContext()).getDisplaySetting();
            for (int j = 0; j < mAnswerArea.getChildCount(); j++) {
                LabelButton btn = (LabelButton) mAnswerArea.getChildAt(j);
                // Display setting 0 builds each piece from separated pinyin; any other value uses
                // hanzi.
                String txt = (displaySetting == 0) ? btn.getWord().getSepPinyin(true) : WordTextUtils.getHanziText(btn.getWord());
                answerContent.add(txt);
            }

            // The card texts are merged into one input string for the judge.
            String input = ChineseTextUtils.joinStrings(answerContent);

            RegexConfig config = new RegexConfig().makeAllDisable();
            // The pinyin flag is true when the display setting is 0, matching the pinyin pieces
            // built above.
            questionResult = DrataLorManager.INSTANCE.judge(this.question,this.answers,input,(SettingsHolder.getInstance().getDisplaySetting() == 0),config).getQuestionResult();

            if(displayedAnswer != null){
                convertedAnswer = DataConverter.toLessonAnswer(displayedAnswer, true, false);
                convertedAnswer.richSentence = question;
            }


            setDispAnswer(convertedAnswer);
        }

        return questionResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = this.createContentView(inflater, R.layout.fragment_q105_layout, container);
        unbinder = ButterKnife.bind(this, content);
        // Setup runs right after binding because it uses the bound views.
        this.getCheckButtonMode();
        return content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setInputMode(boolean inputMode) {
        isInputMode = inputMode;
        refreshInputMode();
    }
}
