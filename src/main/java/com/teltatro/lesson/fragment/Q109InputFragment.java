/*
 * Runs one pinyin fill-in question: an underlined sentence is the title, its translation appears
 * below, and one word is a blank filled by tapping letter cards on a custom keyboard. onCreateView
 * turns on input mode, inflates and binds the views, then calls initContent, which casts the model
 * in bindQuestion, builds the blank, binds the keyboard to the blank's edit text and sizes the
 * keyboard area once after the first layout. Each key is compared with the next letter of the
 * word's tone-stripped pinyin. A match advances inputPosition, a miss flashes the card, and a
 * finished keyboard brings up the check button.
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
import androidx.core.content.ContextCompat;

import io.reactivex.functions.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.AnswerItem;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KeyPointModel;
import com.teltatro.data.bean.unproguard.questionmodels.PinyinQuestion;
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

import java.util.ArrayList;
import java.util.List;

public class Q109InputFragment extends QuestionFragment implements CustomKeyboardView.OnKeyPressedListener {
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound view
     * fields.
     */
    Unbinder unbinder;

    @BindView(R.id.arrow_title_txt)
    UnderlineTexView mTitle;
    @BindView(R.id.top_container)
    RelativeLayout mContainer1;
    @BindView(R.id.blank_container)
    FlowLayout mBlank;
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
     * Cast from currentQuestion.Model in bindQuestion; the title sentence, blank, keys and
     * expected pinyin all come from it.
     */
    PinyinQuestion question;
    /**
     * Position of the next expected letter in the tone-stripped pinyin. It advances only on a
     * correct key.
     */
    int inputPosition = 0;

    HintTextView hintText;
    BlankInputView blankInput;
    List<Integer> blankIndexes;

    /**
     * Measured once in the layout listener of initContent and -1 before that. keyboardHeight
     * includes an extra 79dp.
     */
    private int mainHeight = -1;
    private int keyboardHeight = -1;


    /**
     * Needs blankInput from initBlank. Tone keys are off, so every key is a plain letter.
     */
    private void initKeyboard() {
        mKeyboard.bindEditText(blankInput.getCurrentEditText());
        mKeyboard.setToneKeysEnabled(false);
        mKeyboard.setNormalPinyinKeys(question.KeyboardChars);
        mKeyboard.setOnKeyPressedListener(this);
    }

    /**
     * Needs blankIndexes from bindQuestion. hintText is the same blank's hint, so it receives the
     * letters the keyboard accepts.
     */
    private void initBlank() {
        blankInput = new BlankInputView(getContext(), question.getSentence().Words, blankIndexes, 0, 0, false);
        blankInput.attachTo(mBlank, false, false);
        blankInput.setInputGravity(Gravity.LEFT);
        blankInput.setInputTextColor(ColorUtils.getAttrColor(getContext(), 2130968998));
        hintText = blankInput.getCurrentHintText();
    }

    /**
     * Example: if the stripped pinyin is "hao", index 2 matches only the key "o".
     */
    private boolean matchesPinyinAt(String key, int index) {
        String pinyin = PinyinUtils.stripTones(question.getWord().Pinyin);
        return String.valueOf(pinyin.charAt(index)).equals(key);
    }


    /**
     * prepareQuestion runs before the model is read. A wrong model type becomes a
     * ClassCastException that initContent turns into -1.
     */
    private void bindQuestion() {
        prepareQuestion();
        try {
            question = (PinyinQuestion) currentQuestion.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        SentenceSpanResult result = SentenceFormatter.buildSpans(question.getSentence(), question.Kpid, false, true, null);
        List<SpannableStringBuilder>  sentenceStrs = result.sentences;
        List<Pair<Integer, Integer>> underlines = result.underlines;
        // The title shows entry 1 of the span result as plain text, with the underline ranges from
        // the same result drawn in a fixed colour resource.
        mTitle.setText(sentenceStrs.get(1).toString());
        mTitle.setUnderLineColor(ContextCompat.getColor(getContext(), 2131099789));
        mTitle.setUnderLineIndexs(underlines);

        mSenTrans.setText(TextFormatUtils.formatText(question.getSentence().Trans));
        blankIndexes = new ArrayList<>();
        // A single entry, so exactly one word of the sentence becomes the blank.
        blankIndexes.add(question.BlankIndex);
    }

    /**
     * Returns -1 without setting up the blank or keyboard if the model has the wrong type;
     * otherwise it sets them up in dependency order before calling super.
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
                // The early return comes before removal, so the listener fires again on the next
                // layout if the fragment was not attached.
                if(!isAdded()){
                    return;
                }
                mMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Q109InputFragment.this.mainHeight = mMain.getMeasuredHeight();
                // A 60dp margin is counted into the content height, so the keyboard is stretched
                // only when that extra room is also free.
                int margin = DimenUtils.dpToPx(60);
                int bottomConHeight = mContainer2.getMeasuredHeight();
                int height = mContainer1.getMeasuredHeight() + mContainer2.getMeasuredHeight() + margin;
                Q109InputFragment.this.keyboardHeight = mKeyboardContainer.getMeasuredHeight()+DimenUtils.dpToPx(79);
                // Example with 1dp equal to 1px: mainHeight 1600, containers of 400 and 300 and a
                // 500 container give a content height of 760 and a keyboardHeight of 579. Since
                // 1339 < 1600, the container becomes 1600 - 760 - 79 = 761 and the step line
                // becomes 0; otherwise the step line is padded to keyboardHeight.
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
     * The card is disabled immediately. A correct card stays disabled and is hidden, and a wrong
     * one is re-enabled when its background fade ends.
     */
    @Override
    public void onKeyPressed(final SelectableCard card, String key) {

        hintText.reset();

        card.setClickable(false);
        if (matchesPinyinAt(key, inputPosition)) {
            inputPosition++;
            hintText.setInputIntoTxtTail(key);
            card.setVisibility(View.INVISIBLE);
            // The finished keyboard is hidden, checking is enabled and shown, and an EventRecord
            // with entries 0→0 and 1→3 is posted before input mode is turned off.
            if (mKeyboard.isFinished()) {
                mKeyboardContainer.setVisibility(View.GONE);
                lessonController.canCheck(true);
                lessonController.setCheckButtonEnabled(true);
                lessonController.showCheckButton(true, false);
                EventRecord event = new EventRecord();
                event.put(0, 0);
                event.put(1, 3);
                lessonController.postEvent(event);
                setInputMode(false);
            }
        } else {
            // The card shows an error colour with white text, then after 300ms both the background
            // and the text fade back over 300ms.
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
                    // The card is made clickable again only while the fragment is attached and not
                    // being removed.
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
            anim.start();
            coloranim.start();
        }
    }

    @Override
    public void onQuestionPause() {

    }

    /**
     * Produces one AnswerItem per key point, and every item carries the same correctness. No key
     * points means an empty list.
     */
    @Override
    protected List<AnswerItem> createAnswerItems(final AnswerResult answer) {
        final List<AnswerItem> answerItems = new ArrayList<>();

        // fromIterable with no scheduler emits during subscribe, so answerItems is filled before
        // it is returned.
        io.reactivex.Observable.fromIterable(currentQuestion.getKp()).subscribe(new Consumer<KeyPointModel>() {
            @Override
            public void accept(KeyPointModel kpid) throws Exception {
                AnswerItem item = new AnswerItem();

                item.right = answer.isRight();
                item.kpId = kpid.Id;

                answerItems.add(item);
            }
        });

        return answerItems;
    }

    /**
     * Finishes the step immediately and reports zero steps.
     */
    @Override
    protected int getStepCount() {
        finishStep();
        return 0;
    }

    /**
     * initContent is called after binding because it uses the bound views, and its return value is
     * ignored here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setInputMode(true);
        View ret = inflateView(inflater, 2131558796, container);
        unbinder = ButterKnife.bind(this, ret);
        initContent();
        return ret;
    }

    /**
     * The view fields are nulled after the superclass teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
