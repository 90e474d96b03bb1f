/*
 * Builds a picture question in which the sentence is assembled from shuffled word labels or typed
 * in, and then grades it. onCreateView binds the views and calls getCheckButtonMode. That method
 * reads the PictureQuestion, adds a pick button for each option and attaches a drag manager to the
 * answer area. It then calls the overridable hooks bindSpeakerButtons and onSentenceBound, and
 * finally refreshInputMode picks labels or text input. Picking a label puts a copy in mAnswerArea
 * and leaves the original as a disabled placeholder; tapping the copy removes it and restores the
 * original. Both buttons are found through their shared Word tag. getAnswerStatus locks the page
 * and judges the answer once. Between onStart and onStop, EventBus audio events drive the speaker
 * animation through mBtnState.
 */
package com.teltatro.lesson.fragment;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.PictureQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.lesson.utils.InputCheckManager;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.KeyboardUtils;
import com.teltatro.utils.ResourceUrlUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.views.InputViewInLabelQuestion;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.utils.RegexConfig;
import com.zalsalix.utils.SendLabelDragManager;

import dratalor.DrataLorManager;
import dratalor.JudgeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import prefs.SettingsHolder;

/**
 * Question type 20: a picture question. The learner hears the sentence (and sees its picture when
 * it has one) and builds it from word labels, the sentence's own words plus distractors, or types
 * it in input mode. The views are bound by Q20LabelFragment_ViewBinding, where every lookup is
 * optional, so each view field may be null. KtQ56Fragment builds on this class in Q56 mode.
 */
public class Q20LabelFragment extends BaseFragment {
    // Views bound by Q20LabelFragment_ViewBinding (all optional).
    CustomButton mSpeakerLarge;
    CustomButton mSlowPlayBtnLarge;
    CustomButton mSpeaker20;
    CustomButton slowPlayBtn20;
    CustomButton mSpeaker56;
    CustomButton slowPlayBtn56;
    LinearLayout t56Layout;
    RCImageView imgView;
    TextView mTitle;
    TextView questionTitle;
    PowerFlowLayout mAnswerArea;
    RelativeLayout mLabelContainer;
    LabelButton mTest;
    PowerFlowLayout mPickArea;
    NestedScrollView mScrollView;
    RelativeLayout mGlobalTipView;
    ToolTipRelativeLayout mMain;
    InputViewInLabelQuestion mInputView;
    FrameLayout mPickContainer;
    LinearLayout mScrollLayout;
    ConstraintLayout mScrollHeader;
    ToneInputView toneInputView;

    /** The speaker and slow-play buttons in use, chosen by bindSpeakerButtons. */
    CustomButton mSpeaker;
    CustomButton slowPlayBtn;

    /**
     * Null until getCheckButtonMode sets it; the playback methods return early while it is null.
     */
    Sentence2 mSentence;
    /**
     * When empty, onSentenceBound hides imgView.
     */
    String picFilename;
    // -1: idle, 0: playback requested by a speaker button, 1: its animation running
    int mBtnState = -1;

    /**
     * In this class the flag only stops onQuestionReady from playing the sentence.
     */
    private boolean isQ56 = false;
    /**
     * When false, input mode is never entered: refreshInputMode always picks labels and
     * setInputMode returns at once.
     */
    private boolean enableChangeToInputMode = true;
    /**
     * Together with firstPick, this makes only the first pick in the fragment's life scroll the
     * page to the bottom, because firstPick is never set back to true.
     */
    private boolean scrollBottomWhenFirstClick = false;
    private boolean firstPick = true;
    private boolean isInputMode = false;

    /**
     * The question's accepted answers, passed to DrataLorManager.judge in label mode.
     */
    private List<Sentence2> answers = new ArrayList<>();
    private WordEntry displayedAnswer = new WordEntry();
    private SendLabelDragManager dragManager;
    private Unbinder unbinder;
    /**
     * The verdict of the first check, returned again by later calls once the page is locked.
     */
    private int questionResult = 0;
    /**
     * Written by getCheckResult and read by getAnswerStatus in input mode. Until getCheckResult
     * runs, it is CheckResult(0, "").
     */
    private InputCheckManager.CheckResult checkResult = new InputCheckManager.CheckResult(0, "");

    private final View.OnClickListener pickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // After the check locks the page, label taps do nothing.
            if (isInLockState()) {
                return;
            }
            onUserAction();
            Word w = (Word) view.getTag();
            // The click arrives on the button's mContainer, whose tag is the Word; the whole pick
            // button is then looked up by that tag.
            View pickButton = mPickArea.findViewWithTag(w);
            if (!(pickButton instanceof LabelButton)) {
                return;
            }
            // Plays the word's audio, unless a subclass's override does otherwise.
            onWordSelected(w);
            // The pick button stays as a disabled placeholder so the pick area does not reflow.
            LabelButton pick = (LabelButton) pickButton;
            pick.setNativeStringInvisible(true);
            pick.setCardViewBackgoundColor(R.attr.colorCardViewDisabled);
            pick.setCardViewClickable(false);
            pick.setCardViewElevation(0);
            pick.setClickable(false);

            // The new answer label carries the same Word tag as its pick button, so
            // answerClickListener can find the pick button again.
            LabelButton answerButton = createLabelButton(w);
            answerButton.mContainer.setOnClickListener(answerClickListener);
            // The drag manager receives the new label and the source pick button's index in
            // mPickArea.
            dragManager.attchDrag(answerButton, mPickArea.indexOfChild(pickButton));
            mAnswerArea.addView(answerButton);
            if (scrollBottomWhenFirstClick && firstPick && mScrollView != null) {
                firstPick = false;
                // Posted so the scroll runs after the new label has been added and laid out.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
            // At least one label is now in the answer area, so the check button is enabled.
            changeCheckState(true);
        }
    };

    private final View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isInLockState()) {
                return;
            }
            onUserAction();
            Word w = (Word) view.getTag();
            // Removes the tapped label from the answer area.
            mAnswerArea.removeView(mAnswerArea.findViewWithTag(w));
            View pickButton = mPickArea.findViewWithTag(w);
            if (pickButton instanceof LabelButton) {
                // Undoes the placeholder state set by the pick listener.
                LabelButton pick = (LabelButton) pickButton;
                pick.setNativeStringInvisible(false);
                pick.setCardViewBackgoundColor(R.attr.colorPrimary);
                pick.setCardViewClickable(true);
                pick.setCardViewElevation(2);
                pick.setClickable(true);
            }
            // Removing the last label disables the check button again.
            if (mAnswerArea.getChildCount() == 0) {
                changeCheckState(false);
            }
        }
    };

    private final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // In label mode, typing does not affect the check button.
            if (!isInputMode) {
                return;
            }
            // Whitespace alone counts as empty: "  " disables the check button, while "ni hao"
            // enables it.
            changeCheckState(StringTextUtils.removeWhitespace(s.toString()).length() != 0);
        }
    };

    public Q20LabelFragment() {
    }

    public void setQ56(boolean q56) {
        this.isQ56 = q56;
    }

    public void setEnableChangeToInputMode(boolean enable) {
        this.enableChangeToInputMode = enable;
    }

    public void setScrollBottomWhenFirstClick(boolean scrollBottom) {
        this.scrollBottomWhenFirstClick = scrollBottom;
    }

    /**
     * Chooses which speaker and slow-play buttons show and points mSpeaker and slowPlayBtn at them.
     * Type 20 uses the 2_0 pair; KtQ56Fragment picks others.
     */
    protected void bindSpeakerButtons() {
        setVisible(mSpeakerLarge, false);
        setVisible(mSlowPlayBtnLarge, false);
        setVisible(t56Layout, false);
        setVisible(mSpeaker20, true);
        setVisible(slowPlayBtn20, true);
        mSpeaker = mSpeaker20;
        slowPlayBtn = slowPlayBtn20;
    }

    /**
     * Runs once mSentence and picFilename are set. Type 20 shows the picture when there is one and
     * the sentence's translation as the title.
     */
    protected void onSentenceBound() {
        if (mTitle != null && mSentence != null) {
            mTitle.setText(mSentence.Trans);
        }
        if (imgView == null) {
            return;
        }
        if (TextUtils.isEmpty(picFilename)) {
            imgView.setVisibility(View.GONE);
        } else {
            imgView.setVisibility(View.VISIBLE);
            MediaResource file = new MediaResource();
            file.FileName = picFilename;
            ImageUtils.loadImage(requireContext(), imgView, file.getPath(), file.getUrl());
        }
    }

    private static void setVisible(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does nothing for a null word or in shortcut mode; subclasses may override it.
     */
    protected void onWordSelected(Word w) {
        if (w == null || isShortcut()) {
            return;
        }
        playWithSlow(ResourceUrlUtils.getWordAudio(w, this.sceneType), true);
    }

    private void addPickButton(Word w) {
        LabelButton btn = createLabelButton(w);
        // Pick buttons get a bottom margin and padding of 1, where a plain createLabelButton label
        // has a margin of 2.
        btn.setWordLayoutMarginBotton(1);
        btn.setWordLayoutPaddingBottom(1);
        btn.mContainer.setOnClickListener(pickClickListener);
        mPickArea.addView(btn);
    }

    /**
     * The Word is the tag of both the button and its mContainer, so a click on mContainer finds the
     * whole button in either area by findViewWithTag.
     */
    private LabelButton createLabelButton(Word w) {
        LabelButton btn = new LabelButton(requireContext());
        // Labels are always laid out left to right, even under a right-to-left locale.
        btn.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        btn.setType(1)
                .setLabelState(1)
                .setWord(w);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dpToPx(5.0f);
        btn.setLayoutParams(params);
        btn.setTag(w);
        btn.mContainer.setTag(w);
        btn.setWordLayoutMarginBotton(2);
        return btn;
    }

    private void updateItemHeight() {
        if (mAnswerArea == null) {
            return;
        }
        // A throwaway label with the sample word is measured at its natural size, since measure(0,
        // 0) passes UNSPECIFIED specs.
        LabelButton btn = createLabelButton(LabelButton.getWordForHeightMeasurement());
        btn.setWordLayoutPaddingBottom(1);
        btn.measure(0, 0);
        // The answer area's default item height is that label's height plus 10dp.
        mAnswerArea.setDefaultItemHeight(btn.getMeasuredHeight() + ScreenUtils.dpToPx(10.0f));
    }

    private void refreshInputMode() {
        // Recomputed on every call, whatever isInputMode held before. Input mode needs the flag
        // allowing it, a bound input view and InputCheckManager's setting all at once.
        isInputMode = enableChangeToInputMode && mInputView != null
                && InputCheckManager.INSTANCE.getQuestionIsInputMode();
        setVisible(mPickContainer, !isInputMode);
        setVisible(mLabelContainer, !isInputMode);
        setVisible(mInputView, isInputMode);
        // Leaving input mode hides the soft keyboard.
        if (!isInputMode && mInputView != null) {
            KeyboardUtils.hideKeyboardForView(mInputView);
        }
        if (toneInputView != null) {
            toneInputView.updateVisibility(isInputMode, AppSettings.INSTANCE.isToneKeyboardEnabled());
        }
        // The check button is set again for the active mode, so a mode switch does not keep the
        // other mode's state.
        if (isInputMode) {
            changeCheckState(StringTextUtils.removeWhitespace(mInputView.getInputTrimed()).length() != 0);
        } else {
            changeCheckState(mAnswerArea.getChildCount() != 0);
        }
    }

    /**
     * Builds the whole question and is called from onCreateView after binding. Returns -1 without
     * a questionId or a PictureQuestion model.
     */
    @Override
    protected int getCheckButtonMode() {
        // Without a question id or a PictureQuestion model, no view is set up.
        if (questionId == null || !(questionModel.Model instanceof PictureQuestion)) {
            return -1;
        }
        PictureQuestion model = (PictureQuestion) questionModel.Model;
        clearPlayUnits();
        if (mScrollView != null) {
            mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        }
        setVisible(mTest, false);

        // With APPEARING and DISAPPEARING set to null, labels appear and vanish at once. The
        // remaining labels shift after 100ms. Both areas share this one transition.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, null);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 100);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 100);
        mAnswerArea.setLayoutTransition(transition);
        mPickArea.setLayoutTransition(transition);

        mSentence = model.getSentence();
        picFilename = model.picFilename;
        answers = model.Answers;
        displayedAnswer = model.getDisplayedAnswer();

        List<Word> options = model.getOptions();
        // The options are shuffled every time the view is built.
        Collections.shuffle(options);
        for (Word w : options) {
            // Null options get no button.
            if (w != null) {
                addPickButton(w);
            }
        }

        // The three callbacks do three jobs for the drag manager: build an answer label wired to
        // answerClickListener for a view's Word, reset a label's card, and give a label its
        // selected style. The drag manager decides when each one runs.
        dragManager = new SendLabelDragManager(requireContext(), mAnswerArea, new Function1<View, View>() {
            @Override
            public View invoke(View view) {
                LabelButton btn = createLabelButton((Word) view.getTag());
                btn.mContainer.setOnClickListener(answerClickListener);
                return btn;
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
            public Unit invoke(View view, Boolean selected, Integer index) {
                if (view instanceof LabelButton) {
                    ((LabelButton) view).setSelectedStyle();
                }
                return null;
            }
        });
        // Runs after the answer area is bound, because it sets that area's default item height.
        updateItemHeight();

        // The pair must be chosen before the listeners below are attached; a null button gets
        // none.
        bindSpeakerButtons();
        if (mSpeaker != null) {
            mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this playback as requested by the button, so onAudioStateChangeEvent
                    // animates the speaker. The slow button does not set it.
                    mBtnState = 0;
                    playWithSlow(mSentence.getAudio(), false);
                }
            });
        }
        if (slowPlayBtn != null) {
            slowPlayBtn.setOnCustomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playWithSlow(mSentence.getAudio(), true);
                }
            });
        }
        // Runs only after mSentence and picFilename have been assigned above.
        onSentenceBound();

        if (mInputView != null) {
            // The second argument is the action that hides the keyboard.
            mInputView.addTextWatcher(inputWatcher, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    KeyboardUtils.hideKeyboardForView(mInputView);
                    return null;
                }
            });
            if (toneInputView != null) {
                // The tone keyboard types into the input view's own EditText.
                toneInputView.bindDisplayView(mInputView.getEditText());
            }
        }
        if (mScrollLayout != null) {
            mScrollLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the scroll area counts as user activity and, in input mode, also
                    // hides the keyboard.
                    onUserAction();
                    if (isInputMode) {
                        KeyboardUtils.hideKeyboardForView(mInputView);
                    }
                }
            });
        }
        // refreshInputMode sets the check state for the chosen mode, and the next line then
        // disables the button regardless, so every question starts unchecked.
        refreshInputMode();
        changeCheckState(false);
        return 0;
    }

    @Override
    public void onQuestionReady() {
        if (mSentence == null || isQ56) {
            // KtQ56Fragment plays its sentence from onResume.
            return;
        }
        // Playback at question start also animates the speaker button.
        mBtnState = 0;
        playWithSlow(ResourceUrlUtils.getSentenceAudio(mSentence, this.sceneType), true);
    }

    @Override
    public void onNextStep() {
        if (mSentence == null) {
            return;
        }
        playImmediately(ResourceUrlUtils.getSentenceAudio(mSentence, this.sceneType));
    }

    @Override
    public String getCurrentAnswer() {
        // Input mode gives the trimmed typed text. Label mode gives each label's Hanzi text in
        // answer-area order, joined with no separator.
        if (isInputMode) {
            return mInputView.getInputTrimed();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            sb.append(WordTextUtils.getHanziText(((LabelButton) mAnswerArea.getChildAt(i)).getWord()));
        }
        return sb.toString();
    }

    @Override
    public InputCheckManager.CheckResult getCheckResult() {
        // Only input mode produces a real check. Label mode resets checkResult to the initial
        // CheckResult(0, "").
        if (isInputMode) {
            checkResult = InputCheckManager.INSTANCE.checkByMode(mInputView.getInputTrimed(),
                    SettingsHolder.getInstance2(MainApplication.getContext()).getDisplaySetting());
        } else {
            checkResult = new InputCheckManager.CheckResult(0, "");
        }
        return checkResult;
    }

    @Override
    public void setInputMode(boolean inputMode) {
        // Ignored whenever switching to input mode is disabled.
        if (!enableChangeToInputMode) {
            return;
        }
        isInputMode = inputMode;
        refreshInputMode();
    }

    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult answer) {
        // One entry per knowledge point, all carrying the same verdict.
        List<KnowledgePointState> list = new ArrayList<>();
        for (KnowledgePoint kp : questionModel.getKp()) {
            KnowledgePointState state = new KnowledgePointState();
            state.state = answer.isRight();
            state.kpid = kp.Id;
            list.add(state);
        }
        return list;
    }

    /**
     * Judges the typed text, or the labels in answer-area order, against the sentence and its
     * accepted answers. Once locked, the last result is returned again.
     */
    @Override
    protected int getAnswerStatus() {
        // A second call returns the first verdict without judging again.
        if (isInLockState()) {
            return questionResult;
        }
        lockFragment();
        SentenceBase shown = new SentenceBase();
        // Both judging paths below use a RegexConfig with every option disabled.
        RegexConfig config = new RegexConfig().makeAllDisable();
        if (isInputMode) {
            setVisible(toneInputView, false);
            // The first value of the triple is the verdict and the second is the standard answer
            // shown. Both depend on checkResult from the latest getCheckResult call.
            Triple<Integer, String, JudgeResult> triple = InputCheckManager.INSTANCE.buildAnswerDisplay(mSentence, new ArrayList<>(), checkResult, config);
            KeyboardUtils.hideKeyboardForView(mInputView);
            // The input view is masked so the answer can no longer be edited.
            mInputView.showMask();
            questionResult = triple.getFirst();
            if (displayedAnswer != null) {
                shown = DataConverter.toLessonAnswer(displayedAnswer, true, false);
                shown.isInCheckMode = true;
                shown.isInCheckUsingPinyin = !checkResult.getUsingHanziCheck();
                shown.inputStandardAnswer = triple.getSecond();
                shown.userInput = mInputView.getInputTrimed();
                shown.richSentence = mSentence;
            }
        } else {
            // Dragging stops, so the labels stay in place after the check.
            dragManager.setAllowDrag(false);
            int displaySetting = SettingsHolder.getInstance2(MainApplication.getContext()).getDisplaySetting();
            List<String> parts = new ArrayList<>();
            for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
                Word w = ((LabelButton) mAnswerArea.getChildAt(i)).getWord();
                // Display setting 0 makes each label contribute pinyin and judges in pinyin mode;
                // any other setting uses Hanzi. For example, with setting 0 the joined pinyin is
                // compared with the sentence.
                parts.add(displaySetting == 0 ? w.getSepPinyin(true) : WordTextUtils.getHanziText(w));
            }
            String input = ChineseTextUtils.joinStrings(parts);
            questionResult = DrataLorManager.INSTANCE.judge(mSentence, answers, input, displaySetting == 0, config).getQuestionResult();
            if (displayedAnswer != null) {
                shown = DataConverter.toLessonAnswer(displayedAnswer, true, false);
                shown.richSentence = mSentence;
            }
        }
        // setDispAnswer always gets a value; it is a blank SentenceBase when there is no displayed
        // answer.
        setDispAnswer(shown);
        return questionResult;
    }

    /**
     * Only playback a speaker button asked for animates that button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        // Without a chosen speaker button, audio events are ignored.
        if (mSpeaker == null) {
            return;
        }
        // Example trace: a button tap sets mBtnState to 0, event 0 starts the animation and sets
        // 1, and a later event 1 to 3 resets the image and sets -1. An end event that arrives
        // while mBtnState is 0 leaves it at 0, so the next start still animates. Other state
        // values do nothing.
        if (event.state == 0) {
            if (mBtnState == 0) {
                mSpeaker.playAnimation();
                mBtnState = 1;
            }
        } else if (event.state >= 1 && event.state <= 3) {
            if (mBtnState != 0) {
                mBtnState = -1;
            }
            mSpeaker.resetImage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = createContentView(inflater, R.layout.fragment_q20_label, container);
        unbinder = ButterKnife.bind(this, content);
        // Called only to build the page; its return code is not used.
        getCheckButtonMode();
        return content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The speaker may be null when no button pair was chosen. Its listeners are cleared before
        // unbind, while the field is still bound.
        if (mSpeaker != null) {
            mSpeaker.clearListeners();
        }
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Audio events arrive only between onStart and onStop, matching the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
