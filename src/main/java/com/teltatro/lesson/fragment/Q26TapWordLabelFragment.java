/*
 * A lesson question screen that shows one target word and a sentence in which the hidden words
 * appear as blank label slots. Tapping a slot selects it, and the answer is the sentence text with
 * the target word placed at the selected slot. onCreateView binds the views and calls
 * getCheckButtonMode, which runs bindQuestion to cast the model, fill the title and word view, and
 * build the slots through addWordViews. selectedIndex is the shared state: slot clicks set it, and
 * getCurrentAnswer and getAnswerStatus read it. getAnswerStatus locks the fragment first, so no
 * tap can change the selection once it has been checked.
 */
package com.teltatro.lesson.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion4;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.WordLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Q26TapWordLabelFragment extends BaseFragment {
    @BindView(R.id.pick_area)
    PowerFlowLayout mPickArea;

    @BindView(R.id.word_layout)
    WordLayout mWordLayout;

    @BindView(R.id.main_area)
    ConstraintLayout mMain;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.question_title)
    TextView mTitle;

    @BindView(R.id.global_tip)
    RelativeLayout mGlobalTipView;

    /**
     * Assigned only in bindQuestion, so it stays null until the view has been created and bound.
     */
    private WordChoiceQuestion4 model;

    Unbinder unbinder;
    private WordEntry displayedAnswer;
    /**
     * Holds the sentence word index of the chosen slot, and -1 means no slot is chosen yet;
     * getAnswerStatus then passes 0 to checkState.
     */
    private int selectedIndex = -1;

    public Q26TapWordLabelFragment() {
        // Starts non-null, but bindQuestion replaces it with model.getDisplayedAnswer(), which may
        // be null, so getAnswerStatus checks for null.
        displayedAnswer = new WordEntry();
    }


    /**
     * Adds one child to mPickArea per sentence word, in order: a LabelButton slot tagged with its
     * word index for a hidden word, and a WordLayout for any other word. isSpacedFlag lets the
     * first visible non-Type-1 word, and the first one after Type-1 end punctuation, use spaced
     * pinyin. For words A, B, a Type-1 end mark and C, spaced pinyin goes to A and to C. A hidden
     * word also clears the flag.
     */
    private void addWordViews(Context context) {
        // With no sentence or an empty word list, no child is added, and the pick area stays
        // empty.
        if (model.Sentence != null && CollectionUtils.isNotEmptyCollection(model.Sentence.Words)) {
            boolean isSpacedFlag = true;
            for (int i = 0; i < model.Sentence.Words.size(); i++) {
                Word w = model.Sentence.Words.get(i);

                // Type-1 words whose hanzi text has end punctuation re-arm the flag, but they
                // never take spaced pinyin themselves, because of the Type check below.
                if (w.Type == 1 && StringTextUtils.containsEndPunctuation(WordTextUtils.getHanziText(w))) {
                    isSpacedFlag = true;
                }

                if (w.IsHidden) {
                    // Each slot carries the target word from the start. The word stays hidden
                    // behind the stroked, flat card until the slot is selected.
                    final LabelButton labelButton = new LabelButton(context, false);
                    labelButton.setType(1).setLabelState(1).setWord(model.Word);
                    labelButton.setStrokeBackgroundVisible(true);
                    labelButton.setWordLayoutVisible(false);
                    labelButton.setWordLayoutInvisible(true);
                    labelButton.setCardViewBackgoundColor(2130968948);
                    labelButton.setCardViewElevation(0);
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = ScreenUtils.dpToPx(5.0f);
                    labelButton.setLayoutParams(layoutParams);
                    // The tag is the word index, read back on click to set selectedIndex.
                    labelButton.setTag(i);
                    labelButton.mContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are ignored once getAnswerStatus has locked the fragment.
                            if (!isInLockState()) {
                                // Runs on every unlocked tap, including a repeat tap on the slot
                                // that is already selected.
                                changeCheckState(true);
                                selectedIndex = (Integer) labelButton.getTag();

                                // every sentence word adds one child, so the child index equals the word index
                                for (int j = 0; j < mPickArea.getChildCount(); j++) {
                                    View childAt = mPickArea.getChildAt(j);
                                    if (childAt instanceof LabelButton) {
                                        // Restyles every slot on each tap. The chosen one shows
                                        // the word on a raised card with elevation 2, and all the
                                        // others go back to the blank stroked style, so at most
                                        // one slot shows the word.
                                        if (j == selectedIndex) {
                                            ((LabelButton) childAt).setStrokeBackgroundVisible(false);
                                            ((LabelButton) childAt).setWordLayoutVisible(true);
                                            ((LabelButton) childAt).setWordLayoutInvisible(false);
                                            ((LabelButton) childAt).setCardViewBackgoundColor(2130968919);
                                            ((LabelButton) childAt).setCardViewElevation(2);
                                        } else {
                                            ((LabelButton) childAt).setStrokeBackgroundVisible(true);
                                            ((LabelButton) childAt).setWordLayoutVisible(false);
                                            ((LabelButton) childAt).setWordLayoutInvisible(true);
                                            ((LabelButton) childAt).setCardViewBackgoundColor(2130968948);
                                            ((LabelButton) childAt).setCardViewElevation(0);
                                        }
                                    }
                                }
                            }
                        }
                    });
                    mPickArea.addView(labelButton);
                    // A slot counts as a word, so the word after it does not get spaced pinyin
                    // unless end punctuation re-arms the flag.
                    isSpacedFlag = false;
                } else {
                    WordLayout wl = new WordLayout(context);
                    // Each word view is at least 57 dp tall, has its tones hidden and its display
                    // flags and underline turned off, and is centred vertically with 5 dp margins.
                    wl.setMinimumHeight(ScreenUtils.dpToPx(57));
                    if (isSpacedFlag && (w.Type != 1)) {
                        wl.enableSpacedPinyin();
                        isSpacedFlag = false;
                    }
                    wl.enableHideTones();
                    wl.setContent(w);
                    wl.setDisplayFlags(false, false, false);
                    wl.setUnderline(false);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.bottomMargin = ScreenUtils.dpToPx(5.0f);
                    wl.setLayoutParams(layoutParams);
                    wl.setOutSideContainerMargins(ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(0), ScreenUtils.dpToPx(5.0f));
                    mPickArea.addView(wl);
                }
            }
        }
    }

    private void bindQuestion() {
        try {
            // questionModel.Model must be a WordChoiceQuestion4. A mismatch is rethrown with a
            // message, and getCheckButtonMode turns it into -1.
            model = (WordChoiceQuestion4) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        // Clears any queued audio before the new question is set up.
        clearPlayUnits();
        // Makes the scroll content at least as tall as the screen minus the lesson action bar.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        displayedAnswer = model.getDisplayedAnswer();
        mTitle.setText(2131887481);
        mWordLayout.setContent(model.Word);
        // The target word is shown at 36 sp and 24 sp, with only its second display flag turned
        // on.
        mWordLayout.setTextSizes(ScreenUtils.spToPx(36), ScreenUtils.spToPx(24));
        mWordLayout.setDisplayFlags(false, true, false);
        addWordViews(getContext());
    }

    /**
     * Called for its side effect, since it builds the whole question. A model of the wrong type
     * gives -1, and otherwise it returns the base class's mode.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            bindQuestion();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Override
    public void onQuestionReady() {
        if (this.model != null && this.model.Sentence != null) {
            // Plays the sentence audio slowly, but only once a model with a sentence has been
            // bound.
            playWithSlow(this.model.Sentence.getAudio(), true);
        }
    }

    /**
     * Joins the Txt of every visible word, and inserts the target word's Txt only at the selected
     * hidden index. For words A, hidden, C it gives "A" + target + "C" when selectedIndex is 1,
     * and "AC" when nothing is selected. It needs a bound model with a non-null sentence word
     * list.
     */
    @Override
    public String getCurrentAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < model.Sentence.Words.size(); i++) {
            Word word = model.Sentence.Words.get(i);
            if (word.IsHidden) {
                if (this.selectedIndex == i) {
                    stringBuilder.append(model.Word.Txt);
                }
            } else {
                stringBuilder.append(word.Txt);
            }
        }

        return stringBuilder.toString();
    }

    @Override
    public void onNextStep() {
        if (this.model != null && this.model.Sentence != null) {
            // Plays the sentence audio at once, with no slow mode.
            playImmediately(this.model.Sentence.getAudio());
        }
    }

    /**
     * Gives each knowledge point of the question one state, all marked with the same
     * answer.isRight() result. fromIterable with no scheduler emits on the calling thread, so
     * kpList is full before it is returned. With no knowledge points the list is empty.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> kpList = new ArrayList<>();
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint kp) throws Exception {
                KnowledgePointState state = new KnowledgePointState();
                state.state = answer.isRight();
                state.kpid = kp.Id;
                kpList.add(state);
            }
        });
        return kpList;
    }

    @Override
    protected int getAnswerStatus() {
        // Locks the fragment before reading selectedIndex, so slot taps can no longer change it.
        lockFragment();
        // checkState takes a one-based slot position: a slot at word index 3 is passed as 4, and
        // no selection is passed as 0.
        int status = model.checkState(selectedIndex + 1);
        SentenceBase base = new SentenceBase();
        // With no displayed answer, an empty SentenceBase is still passed to setDispAnswer.
        if (displayedAnswer != null) {
            base = DataConverter.toLessonAnswer(displayedAnswer, true, true);
            base.richSentence = model.getSentence();
        }
        setDispAnswer(base);
        return status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewId = createContentView(inflater, 2131558812,  container);
        this.unbinder = ButterKnife.bind(this, viewId);
        // Its return value is ignored here. It runs after ButterKnife.bind because bindQuestion
        // writes into the bound views.
        getCheckButtonMode();
        return viewId;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on the view having been created first.
        this.unbinder.unbind();
    }
}
