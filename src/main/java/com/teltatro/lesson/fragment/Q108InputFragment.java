/*
 * Runs one fill-in question: the word's translation is the title, the sentence appears with
 * underlines above its translation, and one word of the sentence is a blank that the learner fills
 * by tapping letter cards on a custom keyboard. onCreateView turns on input mode, inflates and
 * binds the views, then calls initContent, which runs bindQuestion, initBlank and initKeyboard in
 * that order and sizes the keyboard area after the first layout. Each key press is checked against
 * the next letter of the word's tone-stripped pinyin. Once the keyboard reports it is finished,
 * the check button is shown. onShow reapplies the hanzi display setting and the sizing, reusing
 * the heights stored by the first layout pass.
 */
package com.teltatro.lesson.fragment;

import spans.SentenceSpanResult;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.AnswerItem;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KeyPointModel;
import com.teltatro.data.bean.unproguard.questionmodels.InputQuestion;
import com.teltatro.event.EventRecord;
import com.teltatro.utils.PinyinUtils;
import com.teltatro.utils.SentenceFormatter;
import com.teltatro.utils.common.ColorUtils;
import com.teltatro.utils.TextFormatUtils;
import com.teltatro.utils.DimenUtils;
import com.teltatro.views.UnderlineTexView;
import com.teltatro.views.widgets.HintTextView;
import com.teltatro.views.widgets.CustomKeyboardView;
import com.teltatro.views.widgets.FlowLayout;
import com.teltatro.views.widgets.BlankInputView;
import com.teltatro.views.widgets.SelectableCard;

import settings.DisplaySettingManager;

import java.util.ArrayList;
import java.util.List;

public class Q108InputFragment extends QuestionFragment implements CustomKeyboardView.OnKeyPressedListener {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls every
     * bound view field.
     */
    Unbinder unbinder;

    @BindView(R.id.arrow_title_txt)
    TextView mTitle;
    @BindView(R.id.top_container)
    RelativeLayout mContainer1;
    @BindView(R.id.blank_container)
    FlowLayout mBlank;
    @BindView(R.id.sentence_cn)
    UnderlineTexView mSenHanzi;
    @BindView(R.id.sentence_pinyin)
    TextView mSenTrans;
    @BindView(R.id.bottom_container)
    RelativeLayout mContainer2;
    @BindView(R.id.step_line)
    View mStep;
    @BindView(R.id.main_container)
    LinearLayout mMainContainer;
    @BindView(R.id.main_scroll)
    ScrollView mScroll;
    @BindView(R.id.keyboard)
    CustomKeyboardView mKeyboard;
    @BindView(R.id.keyboard_container)
    RelativeLayout mKeyboardContainer;
    @BindView(R.id.main_container_wrapper)
    RelativeLayout mMain;


    /**
     * Taken from currentQuestion.Model in bindQuestion and stays null until then; the blank,
     * keyboard keys and pinyin check all read from it.
     */
    InputQuestion question;
    /**
     * Index of the next expected letter in the tone-stripped pinyin. It grows only on a correct
     * key and nothing in this class resets it.
     */
    int inputPosition = 0;

    /**
     * Hint text of the blank's current input, taken in initBlank. Correct letters are appended to
     * it and errors are shown on it.
     */
    HintTextView hintText;
    BlankInputView blankInput;
    /**
     * Holds exactly one entry, question.BlankIndex, which tells BlankInputView which sentence word
     * to turn into the blank.
     */
    List<Integer> blankIndexes;

    /**
     * Filled by the first layout pass in initContent and reused by onShow; both stay -1 until that
     * pass runs. keyboardHeight already includes an extra 79dp.
     */
    private int mainHeight = -1;
    private int keyboardHeight = -1;

    /**
     * Must run after initBlank because it binds to the blank's current edit text. Tone keys are
     * turned off, so the keys carry plain letters that can match the tone-stripped pinyin.
     */
    private void initKeyboard() {
        mKeyboard.bindEditText(blankInput.getCurrentEditText());
        mKeyboard.setToneKeysEnabled(false);
        mKeyboard.setNormalPinyinKeys(question.KeyboardChars);
        mKeyboard.setOnKeyPressedListener(this);
    }

    /**
     * Depends on blankIndexes from bindQuestion, so it must run after bindQuestion. hintText is
     * read from the same BlankInputView, so key input and hint feedback go to one blank.
     */
    private void initBlank() {
        blankInput = new BlankInputView(getContext(), question.getSentence().Words, blankIndexes, 0, 0, false);
        blankInput.attachTo(mBlank, false, false);
        blankInput.setInputGravity(Gravity.LEFT);
        blankInput.setInputTextColor(ColorUtils.getAttrColor(getContext(), 2130968998));
        hintText = blankInput.getCurrentHintText();
    }

    /**
     * Compares the one-letter key with a single character of the word's pinyin after
     * PinyinUtils.stripTones. For example, if the stripped pinyin is "ni", index 1 matches only
     * the key "i".
     */
    private boolean matchesPinyinAt(String key, int index) {
        String pinyin = PinyinUtils.stripTones(question.getWord().Pinyin);
        return String.valueOf(pinyin.charAt(index)).equals(key);
    }

    /**
     * prepareQuestion is called before currentQuestion.Model is read. A wrong model type is
     * rethrown as a ClassCastException, and initContent catches it and returns -1.
     */
    private void bindQuestion() {
        prepareQuestion();
        try {
            question = (InputQuestion) currentQuestion.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        mTitle.setText(question.Word.Trans);

        // Entry 1 of the span result supplies the hanzi line as plain text, and the underline
        // ranges from the same result are handed to the view.
        SentenceSpanResult result = SentenceFormatter.buildSpans(question.getSentence(), question.Kpid, false, true, null);
        List<SpannableStringBuilder>  sentenceStrs = result.sentences;
        List<Pair<Integer, Integer>> underlines = result.underlines;
        mSenHanzi.setText(sentenceStrs.get(1).toString());
        mSenHanzi.setUnderLineIndexs(underlines);

        mSenTrans.setText(TextFormatUtils.formatText(question.getSentence().Trans));
        blankIndexes = new ArrayList<>();
        // Only one blank per question, so the list always has a single element.
        blankIndexes.add(question.BlankIndex);

        // A display setting of 0 hides the hanzi line, and any other value shows it.
        if (DisplaySettingManager.getInstance(MainApplication.getContext()).getDisplaySetting() == 0) {
            mSenHanzi.setVisibility(View.GONE);
        } else {
            mSenHanzi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The display setting is checked again because it may have changed while the question was
     * hidden. The listener removes itself first, so it runs once per onShow. Only the two
     * container heights are measured again; mainHeight and keyboardHeight keep the values from
     * initContent.
     */
    @Override
    public void onShow() {
        super.onShow();
        if (DisplaySettingManager.getInstance(MainApplication.getContext()).getDisplaySetting() == 0) {
            mSenHanzi.setVisibility(View.GONE);
        } else {
            mSenHanzi.setVisibility(View.VISIBLE);
        }
        mMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mMain != null) {
                    mMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int margin = DimenUtils.dpToPx(20);
                    int height = mContainer1.getMeasuredHeight() + mContainer2.getMeasuredHeight() + margin;
                    // Same rule as in initContent: if the content plus keyboard fits, the keyboard
                    // container grows into the free space and the step line collapses; otherwise
                    // the step line is given keyboardHeight.
                    if ( height + keyboardHeight < mainHeight) {
                        ViewGroup.LayoutParams params = mKeyboardContainer.getLayoutParams();
                        params.height = mainHeight - height - DimenUtils.dpToPx(79);
                        mKeyboardContainer.setLayoutParams(params);
                        ViewGroup.LayoutParams lineParams = mStep.getLayoutParams();
                        lineParams.height = 0;
                        mStep.setLayoutParams(lineParams);
                    } else {
                        ViewGroup.LayoutParams params = mStep.getLayoutParams();
                        params.height = keyboardHeight;
                        mStep.setLayoutParams(params);
                    }
                }
            }
        });
    }

    /**
     * Returns -1 without building the blank or keyboard when the model has the wrong type. The
     * order bindQuestion, initBlank, initKeyboard matters, because each step uses what the
     * previous one set.
     */
    @Override
    protected int initContent() {
        try {
            bindQuestion();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        initBlank();
        initKeyboard();

        // Stretch the keyboard area into free space, or pad below the content when it does not fit
        mMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Returning here happens before the listener is removed, so it stays registered
                // and runs again on a later layout.
                if(!isAdded()){
                    return;
                }
                mMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Stored so that onShow can repeat the sizing without measuring the wrapper and
                // keyboard again.
                Q108InputFragment.this.mainHeight = mMain.getMeasuredHeight();
                int margin = DimenUtils.dpToPx(20);
                int height = mContainer1.getMeasuredHeight() + mContainer2.getMeasuredHeight() + margin;
                // The 79dp added here is subtracted again when the container is stretched, so both
                // branches reserve the same extra space.
                Q108InputFragment.this.keyboardHeight = mKeyboardContainer.getMeasuredHeight() + DimenUtils.dpToPx(79);
                // Example with 1dp equal to 1px: mainHeight 1600, content height 700 and a
                // measured container of 500 give a keyboardHeight of 579. Since 700 + 579 = 1279 <
                // 1600, the container becomes 1600 - 700 - 79 = 821 and the step line becomes 0.
                if ( height + keyboardHeight < mainHeight) {
                    ViewGroup.LayoutParams params = mKeyboardContainer.getLayoutParams();
                    params.height = mainHeight - height  - DimenUtils.dpToPx(79);
                    mKeyboardContainer.setLayoutParams(params);
                    ViewGroup.LayoutParams lineParams = mStep.getLayoutParams();
                    lineParams.height = 0;
                    mStep.setLayoutParams(lineParams);
                } else {
                    ViewGroup.LayoutParams params = mStep.getLayoutParams();
                    params.height = keyboardHeight;
                    mStep.setLayoutParams(params);
                }
            }
        });

        return super.initContent();
    }

    /**
     * The card is made unclickable at once so it cannot be pressed again while the key is handled.
     * A correct card stays disabled and hidden, and a wrong card becomes clickable again only when
     * its background animation ends.
     */
    @Override
    public void onKeyPressed(final SelectableCard card, String key) {

        hintText.reset();

        card.setClickable(false);
        if (matchesPinyinAt(key, inputPosition)) {
            inputPosition++;
            hintText.setInputIntoTxtTail(key);
            card.setVisibility(View.INVISIBLE);
            // When the keyboard is finished, it is hidden, checking is enabled, input mode ends,
            // and an EventRecord with entries 0→0 and 1→3 is posted to the lesson controller.
            if (mKeyboard.isFinished()) {
                mKeyboardContainer.setVisibility(View.GONE);
                lessonController.canCheck(true);
                lessonController.setCheckButtonEnabled(true);
                setInputMode(false);
                lessonController.showCheckButton(true, false);
                EventRecord event = new EventRecord();
                event.put(0, 0);
                event.put(1, 3);
                lessonController.postEvent(event);
            }
        } else {
            // Wrong key: the card turns to an error colour with white text. After a 300ms delay,
            // the background and the text colour each fade back over 300ms.
            hintText.showError();
            card.setCardBackgroundColor(ColorUtils.getAttrColor(getContext(), 2130969001));
            card.textView.setTextColor(Color.WHITE);
            ObjectAnimator anim = ObjectAnimator.ofInt(card, "CardBackgroundColor", new int[]{ColorUtils.getAttrColor(getContext(), 2130969001), ColorUtils.getAttrColor(getContext(), 2130968913)});
            anim.setDuration(300);
            anim.setStartDelay(300);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.setEvaluator(new ArgbEvaluator());
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Clickability comes back only if the fragment is still attached and not being
                    // removed.
                    if (isAdded() && !isRemoving()) {
                        card.setClickable(true);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            ValueAnimator coloranim = ObjectAnimator.ofInt(card.textView, "textColor", new int[]{Color.WHITE, ColorUtils.getAttrColor(getContext(), 2130969021)});
            coloranim.setDuration(300);
            coloranim.setStartDelay(300);
            coloranim.setInterpolator(new DecelerateInterpolator());
            coloranim.setEvaluator(new ArgbEvaluator());
            // Both animators have the same delay and duration, so the background and the text fade
            // together.
            anim.start();
            coloranim.start();
        }
    }

    @Override
    public void onQuestionPause() {

    }

    /**
     * Builds one AnswerItem for each key point of currentQuestion, and every item gets the same
     * answer.isRight() result. An empty key point list gives an empty result.
     */
    @Override
    protected List<AnswerItem> createAnswerItems(final AnswerResult answer) {
        final List<AnswerItem> answerItems = new ArrayList<>();

        // With no scheduler, fromIterable emits synchronously inside subscribe, so the list is
        // complete before the return below.
        io.reactivex.Observable.fromIterable(currentQuestion.getKp()).subscribe(new io.reactivex.functions.Consumer<KeyPointModel>() {
            @Override
            public void accept(KeyPointModel kpid) throws Exception {
                AnswerItem item = new AnswerItem();

                item.right = answer.isRight();
                item.kpId =
                    kpid.Id;



                answerItems.add(item);

            }
        });

        return answerItems;
    }

    /**
     * Calls finishStep and reports zero steps.
     */
    @Override
    protected int getStepCount() {
        finishStep();
        return 0;
    }

    /**
     * Input mode is switched on before inflation. Binding must happen before initContent, because
     * initContent reads the bound views. The result of initContent is not used here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setInputMode(true);
        View ret = inflateView(inflater, 2131558795, container);
        unbinder = ButterKnife.bind(this, ret);
        initContent();
        return ret;
    }

    /**
     * Unbinding after super nulls the bound view fields, so later callbacks such as the onShow
     * layout listener find mMain null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
