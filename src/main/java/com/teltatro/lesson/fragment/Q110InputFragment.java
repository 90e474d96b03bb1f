/*
 * Runs a fill-in-the-blank question: it casts the question's model to InputQuestionModel, shows
 * the word's translation, the sentence and its translation, and places a BlankInputView with a
 * single blank inside the FlowLayout, typed into through the custom keyboard while the system one
 * is hidden. onCreateView must bind views before initData, and initData must load the model before
 * the blank view is built and the keyboard is bound to that view's edit text. A one-shot layout
 * listener then measures the screen and enlarges a spacer when content plus keyboard would not
 * fit. Typing toggles whether checking is allowed, checkAnswer grades the typed text through the
 * model, and displaySetting and checkState carry state between refreshDisplay and checkAnswer.
 */
package com.teltatro.lesson.fragment;

import formatting.SentenceSpanResult;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.AnswerItem;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KeyPointModel;
import com.teltatro.data.bean.unproguard.questionmodels.InputQuestionModel;
import com.teltatro.utils.SettingsUtils;
import com.teltatro.utils.SentenceFormatter;
import com.teltatro.utils.common.ColorUtils;
import com.teltatro.utils.TextFormatUtils;
import com.teltatro.utils.AnswerFormatUtils;
import com.teltatro.utils.DimenUtils;
import com.teltatro.views.UnderlineTexView;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.views.widgets.BlankInputView;

import settings.DisplaySettingManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Q110InputFragment extends QuestionFragment {

    Unbinder unbinder;
    InputQuestionModel model;
    /**
     * Holds exactly one entry, model.BlankIndex, set in loadSentenceData; BlankInputView takes a
     * list, so the single index is wrapped.
     */
    List<Integer> blankIndexes;
    /**
     * Display setting last applied; refreshDisplay compares its hanzi mode with that of the
     * current setting to choose between rebuilding the blank view and only updating it.
     */
    private int displaySetting;
    /**
     * Result of the latest unlocked checkAnswer; stays 0 until then and is returned unchanged
     * while the question is locked.
     */
    private int checkState;
    /**
     * Replaced on every setupBlankView call; the keyboard binding and checkAnswer both read its
     * current edit text.
     */
    BlankInputView blankView;
    @BindView(R.id.question_110_title)
    TextView mTitle;
    @BindView(R.id.top_container)
    RelativeLayout mContainer1;
    @BindView(R.id.ques_sentence)
    FlowLayout mBlank;
    @BindView(R.id.ques_sen_hanzi)
    UnderlineTexView mSenHanzi;
    @BindView(R.id.ques_sen_trans)
    TextView mSenTrans;
    @BindView(R.id.top_sec)
    RelativeLayout mContainer2;
    @BindView(R.id.q_step)
    View mStep;
    @BindView(R.id.question_container)
    LinearLayout mMainContainer;
    @BindView(R.id.check_scroll)
    ScrollView mScroll;
    @BindView(R.id.question_main)
    RelativeLayout mMain;
    @BindView(R.id.keyboard_110)
    CustomKeyboardView mKeyboard;
    @BindView(R.id.keyboard_step)
    View mKeyboardStep;
    @BindView(R.id.keyboard_container)
    LinearLayout mKeyboardContainer;

    /**
     * Both stay -1 until the first global layout after registerLayoutListener; mainHeight is the
     * measured height of mMain and keyboardSpace the keyboard container's height plus dp(20).
     */
    private int mainHeight = -1;
    private int keyboardSpace = -1;

    /**
     * The listener removes itself at the first global layout seen while the fragment is added, so
     * it measures once per registration; if the fragment is not added yet it stays registered and
     * runs again at the next layout. Each call, from initData or from refreshDisplay, adds a new
     * listener.
     */
    private void registerLayoutListener() {
        this.mMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Q110InputFragment.this.isAdded()) {
                    Q110InputFragment.this.mMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Q110InputFragment.this.mainHeight = Q110InputFragment.this.mMain.getMeasuredHeight();
                    // Example: container heights 500 and 300 with dp(20) giving 40 make
                    // displayRequired 840; a keyboard container of 400 makes keyboardSpace 440, so
                    // with mMain 1200 tall the sum 1280 is not below it and mStep becomes 440
                    // tall, while with mMain 1400 tall mStep is left unchanged.
                    int displayRequired = Q110InputFragment.this.mContainer1.getMeasuredHeight() + Q110InputFragment.this.mContainer2.getMeasuredHeight() + DimenUtils.dp(20.0f);
                    Q110InputFragment.this.keyboardSpace = Q110InputFragment.this.mKeyboardContainer.getMeasuredHeight() + DimenUtils.dp(20.0f);
                    // Reserve room below the content when it would overlap the keyboard
                    if (displayRequired + Q110InputFragment.this.keyboardSpace >= Q110InputFragment.this.mainHeight) {
                        ViewGroup.LayoutParams params = Q110InputFragment.this.mStep.getLayoutParams();
                        params.height = Q110InputFragment.this.keyboardSpace;
                        Q110InputFragment.this.mStep.setLayoutParams(params);
                    }
                }
            }
        });
    }

    /**
     * Hides both the custom and the system keyboard, loads keys from the model's character or
     * pinyin segments according to the current mode, then binds the keyboard to the blank's
     * current edit text. Needs blankView built first; with no edit text it throws, and both
     * callers only print the error, leaving the keyboard unbound.
     */
    private void setupKeyboard() throws Exception {
        this.mKeyboard.setKeyboardVisible(false);
        hideSoftKeyboard();
        if (SettingsUtils.instance.isCharacterMode()) {
            this.mKeyboard.setCharacterKeyArrays(this.model.CharacterSegments);
        } else {
            this.mKeyboard.setPinyinKeyArrays(this.model.PinyinSegments);
        }
        EditText mEdt = this.blankView.getCurrentEditText();
        if (mEdt != null) {
            this.mKeyboard.bindEditText(mEdt);
            return;
        }
        throw new Exception("no edittext found");
    }

    /**
     * Builds a new BlankInputView over the sentence words with its blank at blankIndexes; the two
     * modes differ only in the numeric arguments passed. The listener enables checking exactly
     * when every blank is filled, and a tap outside the blanks hides the system keyboard and,
     * unless locked, calls focusRight.
     */
    private void setupBlankView() {
        DisplaySettingManager.getInstance(MainApplication.getContext()).getDisplaySetting();
        if (SettingsUtils.instance.isCharacterMode()) {
            this.blankView = new BlankInputView(getContext(), this.model.getSentence().Words, this.blankIndexes, 1, 1, false);
        } else {
            this.blankView = new BlankInputView(getContext(), this.model.getSentence().Words, this.blankIndexes, 0, 0, false);
        }
        this.blankView.setOnEditViewChangeListener(new BlankInputView.OnEditViewChangeListener() {
            @Override
            public void onTextChanged(EditText view, int index) {
                if (Q110InputFragment.this.blankView.isAllFilled()) {
                    Q110InputFragment.this.changeCheckState(true);
                } else {
                    Q110InputFragment.this.changeCheckState(false);
                }
            }

            @Override
            public void onEditFocused(EditText view, int index) {
            }

            @Override
            public void onEditBlurred(EditText view, int index) {
            }

            @Override
            public void onBlankAreaClicked() {
                Q110InputFragment.this.hideSoftKeyboard();
                if (!Q110InputFragment.this.isInLockState()) {
                    Q110InputFragment.this.blankView.focusRight();
                }
            }
        });
        this.blankView.attachTo(this.mBlank, false, false);
        this.blankView.setInputGravity(Gravity.CENTER);
    }


    /**
     * Writes the hanzi mode for the cached displaySetting into the question's model, and does
     * nothing when the fragment has no context. checkAnswer runs it before model.checkState, so
     * the model carries the mode for the current setting when it grades.
     */
    private void updateHanziMode() {
        if (getContext() != null) {
            ((InputQuestionModel) this.question.Model).setHanziMode(SettingsUtils.instance.getHanziMode(this.displaySetting));
        }
    }

    /**
     * Calls prepareQuestion before reading question.Model. A model of the wrong type is logged and
     * rethrown with its own message, which initData catches and turns into a return value of -1.
     */
    private void loadSentenceData() {
        prepareQuestion();
        try {
            this.model = (InputQuestionModel) this.question.Model;
        } catch (ClassCastException ce) {
            ce.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        this.blankIndexes = new ArrayList<>();
        this.blankIndexes.add(Integer.valueOf(this.model.BlankIndex));
        this.mTitle.setText(this.model.Word.Trans);
        // formatSentence yields styled texts plus underline ranges; the text at index 1 goes to
        // mSenHanzi as a plain string, and the ranges are handed to UnderlineTexView to draw.
        SentenceSpanResult res = SentenceFormatter.formatSentence(this.model.getSentence(), this.model.Kpid, false, true, null);
        List<SpannableStringBuilder> sentences = res.texts;
        List<Pair<Integer, Integer>> underIndexes = res.underlineIndexes;
        this.mSenHanzi.setText(sentences.get(1).toString());
        this.mSenHanzi.setUnderLineIndexs(underIndexes);
        this.mSenTrans.setText(TextFormatUtils.formatTrans(this.model.getSentence().Trans));
        // mSenHanzi is shown only when the setting equals 2; refreshDisplay applies the same rule
        // after a setting change.
        if (this.displaySetting == 2) {
            this.mSenHanzi.setVisibility(View.VISIBLE);
        } else {
            this.mSenHanzi.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the system keyboard, and while not locked re-reads the display setting. A change of
     * hanzi mode rebuilds the blank view, rebinds the keyboard and registers a new layout
     * listener; otherwise the existing blank view just receives the new setting. The new setting
     * is then cached and the hanzi line's visibility updated. While locked nothing past the
     * keyboard hiding happens.
     */
    @Override
    public void refreshDisplay() {
        super.refreshDisplay();
        hideSoftKeyboard();
        if (!isInLockState()) {
            super.refreshDisplay();
            int setting = DisplaySettingManager.getInstance(MainApplication.getContext()).getDisplaySetting();
            if (SettingsUtils.instance.getHanziMode(setting) != SettingsUtils.instance.getHanziMode(this.displaySetting)) {
                setupBlankView();
                try {
                    setupKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                registerLayoutListener();
            } else {
                this.blankView.setDisplaySetting(setting);
            }
            this.displaySetting = setting;
            if (setting == 2) {
                this.mSenHanzi.setVisibility(View.VISIBLE);
            } else {
                this.mSenHanzi.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int initData() {
        // Cached before loadSentenceData, which reads it to decide mSenHanzi's visibility.
        this.displaySetting = DisplaySettingManager.getInstance(MainApplication.getContext()).getDisplaySetting();
        try {
            loadSentenceData();
        } catch (ClassCastException ce) {
            ce.printStackTrace();
            // A model of the wrong type returns -1 here, so no blank view, keyboard or layout
            // listener is set up.
            return -1;
        }
        setupBlankView();
        try {
            setupKeyboard();
        } catch (Exception e) {
            // A keyboard setup failure is only logged; the layout listener is still registered and
            // the base class result still returned.
            e.printStackTrace();
        }
        registerLayoutListener();
        return super.initData();
    }

    @Override
    public void playWordAudio() {
        // model stays null when initData failed on the cast, and a question may lack a word; in
        // either case no audio is played.
        if (this.model != null && this.model.Word != null) {
            playAudio(this.model.Word.getWordResource(), true);
        }
    }

    @Override
    public String getCurrentAnswer() {
        // Returns an empty string when there is no blank view, no current edit text or no text;
        // otherwise the typed text exactly as entered.
        return (this.blankView == null || this.blankView.getCurrentEditText() == null || TextUtils.isEmpty(this.blankView.getCurrentEditText().getText().toString())) ? "" : this.blankView.getCurrentEditText().getText().toString();
    }

    @Override
    protected List<AnswerItem> createAnswerRecords(final AnswerResult result) {
        // Builds one AnswerItem per key point of the question, each marked with the same overall
        // result.isRight(). fromIterable without a scheduler emits on the calling thread, so the
        // list is complete when returned; a question with no key points yields an empty list.
        final List<AnswerItem> answers = new ArrayList<>();
        Observable.fromIterable(this.question.getKp()).subscribe(new Consumer<KeyPointModel>() {
            @Override
            public void accept(KeyPointModel model) throws Exception {
                AnswerItem answerRecord = new AnswerItem();
                answerRecord.right = result.isRight();
                answerRecord.kpId = model.Id;
                answers.add(answerRecord);
            }
        });
        return answers;
    }

    @Override
    protected int checkAnswer() {
        // When locked nothing is graded again and the stored checkState is returned. Otherwise the
        // typed text is read, the formatted expected answer is shown, the hanzi mode is synced
        // into the model and model.checkState grades the input; the keyboard container is hidden
        // after every unlocked check.
        if (!isInLockState()) {
            onCheckStarted();
            String input = this.blankView.getCurrentEditText().getText().toString();
            setDisplayedAnswer(AnswerFormatUtils.format(this.model.getDisplayedAnswer(), false, false));
            updateHanziMode();
            this.checkState = this.model.checkState(input, getActivity());
            this.mKeyboardContainer.setVisibility(View.GONE);
            // A result of 2 recolours both the text and the underline of the blank at
            // model.BlankIndex; other results leave the blank's colours as they were.
            if (this.checkState == 2) {
                this.blankView.setBlankTextColor(this.model.BlankIndex, ColorUtils.getColor(getContext(), 2130969001));
                this.blankView.setBlankLineColor(this.model.BlankIndex, ColorUtils.getColor(getContext(), 2130969001));
            }
        }
        return this.checkState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(inflater, 2131558798, container);
        // Views must be bound before initData, which writes to mTitle, mSenHanzi, mSenTrans and
        // the other bound fields.
        this.unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls all bound fields and throws if the same Unbinder is unbound a second time.
        this.unbinder.unbind();
    }
}
