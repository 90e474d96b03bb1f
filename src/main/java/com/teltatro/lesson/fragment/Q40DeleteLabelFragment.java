/*
 * Runs a word-deletion question: each plain word of the model's sentence becomes a tappable label
 * in a flow layout, and the learner marks at most one label. The answer is the text of the
 * unmarked labels, joined in their order. onCreateView binds the views and then calls
 * getCheckButtonMode, which loads the model and builds the labels, so views must be bound before
 * the model loads. The click listener and resetWordColors keep the single-selection rule through
 * each label's state bits, and getAnswerWithDashConnector reads those bits back when the answer is
 * requested or graded. onQuestionReady and onNextStep choose answer audio from the model's answer
 * list by the same rule.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceAnswerQuestion;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ext.Ext2Kt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class Q40DeleteLabelFragment extends BaseFragment {
    @BindView(R.id.main)
    ConstraintLayout mMain;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.main_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.pick_area)
    PowerFlowLayout mPickArea;
    Unbinder unbinder;
    @BindView(R.id.root_tooltip_relative_layout)
    RelativeLayout mGlobalTipView;
    /**
     * Starts as an empty entry and is replaced by the model's displayed answer each time
     * getAnswerStatus grades.
     */
    private WordEntry displayedAnswer = new WordEntry();
    private SentenceAnswerQuestion model;
    // label state bit 4 marks a selected label, bit 1 an unselected one
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isInLockState()) {
                return;
            }
            // The listener is attached to each label's inner mContainer, so the LabelButton is the
            // parent of the clicked view.
            View parent = (View) v.getParent();
            if (parent instanceof LabelButton) {
                LabelButton wordLayout = (LabelButton) parent;
                int st = wordLayout.getLabelState();
                // Tapping a selected label clears it and disables the check button. Tapping an
                // unselected one first resets every label, so at most one label is selected at any
                // time.
                if ((st & 4) > 0) {
                    wordLayout.setLabelState(1);
                    wordLayout.setWordLayoutColor(Ext2Kt.requireAttrColor(requireContext(), R.attr.colorWordLayoutReset));
                    changeCheckState(false);
                } else if ((st & 1) > 0) {
                    resetWordColors();
                    wordLayout.setLabelState(4);
                    wordLayout.setWordLayoutColor(Ext2Kt.requireAttrColor(requireContext(), R.attr.colorWordLayoutSelected));
                    changeCheckState(true);
                }

            }
        }
    };

    private void addWordButtons(List<Word> words, final ViewGroup pickArea) {
        // Words arrive through the main-thread scheduler, which queues the work on the main looper
        // instead of running it inline, so the labels appear after this call returns.
        Observable.fromIterable(words)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Word>() {
                    @Override
                    public boolean test(Word word) throws Exception {
                        return word != null;
                    }
                })
                .subscribe(new Consumer<Word>() {
                    @Override
                    public void accept(Word word) throws Exception {
                        // Because delivery is queued, the fragment may be detached by the time a
                        // word arrives; such words are skipped instead of being built without a
                        // context.
                        if (!isAdded()) {
                            return;
                        }
                        LabelButton wordLayout = new LabelButton(getContext());
                        // New labels start in the unselected state 1, so every label can be
                        // selected from the start.
                        wordLayout.setType(1).setLabelState(1).setWord(word);
                        RelativeLayout.LayoutParams lbp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lbp.topMargin = ScreenUtils.dpToPx(5.0F);
                        wordLayout.setWordLayoutMarginBotton(1);
                        wordLayout.setLayoutParams(lbp);
                        // The word is tagged on both the label and its container, so either view
                        // yields the word.
                        wordLayout.setTag(word);
                        wordLayout.mContainer.setTag(word);
                        wordLayout.mContainer.setOnClickListener(clickListener);
                        pickArea.addView(wordLayout);
                    }
                });

    }

    private void loadModel() {
        try {
            // A model of any other type is rethrown as a ClassCastException with its own message,
            // which getCheckButtonMode catches.
            model = (SentenceAnswerQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        clearPlayUnits();

        final List<Word> words = new ArrayList<>();
        // This Observable has no scheduler, so it runs synchronously. The list holds every Type 0
        // word before addWordButtons is called, and words of other types get no label.
        Observable.fromIterable(model.Sentence.Words)
                .filter(new Predicate<Word>() {
                    @Override
                    public boolean test(Word word) throws Exception {
                        return word.Type == 0;
                    }
                })
                .subscribe(new Consumer<Word>() {
                    @Override
                    public void accept(Word word) throws Exception {
                        words.add(word);
                    }
                });
        addWordButtons(words, mPickArea);
    }

    private String getAnswerWithDashConnector() {
        List<String> ls = new ArrayList<>();
        // Labels are read in layout order, so the joined text follows the order of the remaining
        // words; for labels A, B, C with B selected, A and C are joined.
        for (int i = 0; i < mPickArea.getChildCount(); i++) {
            View v = mPickArea.getChildAt(i);
            if (v instanceof LabelButton) {
                LabelButton wordItem = (LabelButton) v;
                if ((wordItem.getLabelState() & 4) > 0) {
                    continue;
                } else {
                    ls.add(WordTextUtils.getHanziText(wordItem.getWord()));
                }
            }
        }

        return ChineseTextUtils.joinStrings(ls);
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();

        // Stopping the recording restores every label's layout through resetWordLayout; the
        // selection bits are not touched here.
        for (int i = 0; i < mPickArea.getChildCount(); i++) {
            View v = mPickArea.getChildAt(i);
            if (v instanceof LabelButton) {
                LabelButton wordItem = (LabelButton) v;
                wordItem.resetWordLayout();
            }
        }
    }

    /**
     * Sets every label back to state 1 with the reset colour; the click listener calls this before
     * it marks a new label.
     */
    public void resetWordColors() {
        for (int i = 0; i < mPickArea.getChildCount(); i++) {
            View v = mPickArea.getChildAt(i);

            if (v instanceof LabelButton) {
                LabelButton wordItem = (LabelButton) v;
                wordItem.setLabelState(1);
                wordItem.setWordLayoutColor(Ext2Kt.requireAttrColor(requireContext(), R.attr.colorWordLayoutReset));
            }
        }
    }

    @Override
    protected int getCheckButtonMode() {
        try {
            // Loading the model also builds the labels; a model of the wrong type becomes mode -1
            // instead of an exception.
            loadModel();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }

        return super.getCheckButtonMode();
    }

    @Override
    public void onQuestionReady() {
        Sentence2 audioSource = null;
        if (model != null) {
            // Strict mode always uses the first answer. Otherwise mCurrectIndex picks it and falls
            // back to the first when out of range; for example, index 3 with two answers plays
            // answer 0.
            if (model.IsStrict) {
                audioSource = model.Answers.get(0);
            } else {
                int mAnswerIndex = model.mCurrectIndex;
                // A non-strict model with no answers plays nothing.
                if (!CollectionUtils.isNotEmptyCollection(model.Answers)) {
                    return;
                }
                if (mAnswerIndex >= 0 && mAnswerIndex < model.Answers.size()) {
                    audioSource = model.Answers.get(mAnswerIndex);
                } else {
                    audioSource = model.Answers.get(0);
                }
            }
            if (audioSource != null) {
                playWithSlow(audioSource.getAudio(), true);
            }
        }
    }

    @Override
    public String getCurrentAnswer() {
        return getAnswerWithDashConnector();
    }

    @Override
    public void onNextStep() {
        Sentence2 audioSource = null;
        if (model != null) {
            // Chooses the answer the same way as onQuestionReady, but plays it at once through
            // playImmediately instead of the slow playback.
            if (model.IsStrict) {
                audioSource = model.Answers.get(0);
            } else {
                int mAnswerIndex = model.mCurrectIndex;
                if (!CollectionUtils.isNotEmptyCollection(model.Answers)) {
                    return;
                }
                if (mAnswerIndex >= 0 && mAnswerIndex < model.Answers.size()) {
                    audioSource = model.Answers.get(mAnswerIndex);
                } else {
                    audioSource = model.Answers.get(0);
                }
            }
            if (audioSource != null) {
                playImmediately(audioSource.getAudio());
            }
        }
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> result = new ArrayList<>();
        // Builds one state per knowledge point, each with the same correctness from
        // answer.isRight(); three points and a wrong answer give three entries, all false.
        Observable.fromIterable(questionModel.getKp())
                .subscribe(new Consumer<KnowledgePoint>() {
                    @Override
                    public void accept(KnowledgePoint kp) throws Exception {
                        KnowledgePointState kps = new KnowledgePointState();
                        kps.state = answer.isRight();
                        kps.kpid = kp.Id;
                        result.add(kps);
                    }
                });
        return result;
    }

    @Override
    protected int getAnswerStatus() {
        // The fragment is locked before the answer is read and checked.
        lockFragment();
        int state = model.checkState(getAnswerWithDashConnector());
        // Read after checkState, so the displayed answer reflects this check.
        displayedAnswer = model.getDisplayedAnswer();
        // Grading replays the chosen answer audio the same way as when the question first appears.
        onQuestionReady();
        SentenceBase dispAnswer = new SentenceBase();
        if (displayedAnswer != null) {
            // Without a displayed answer, an empty SentenceBase is still passed to setDispAnswer;
            // otherwise the converted answer also gets the entry's rich sentence.
            dispAnswer = DataConverter.toLessonAnswer(displayedAnswer, true, true);
            dispAnswer.richSentence = displayedAnswer.sentence;
        }
        setDispAnswer(dispAnswer);
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = createContentView(inflater, R.layout.fragment_question_sort_words_with_speaker, container);
        unbinder = ButterKnife.bind(this, view);
        // Must follow bind, because loading the model adds labels to the bound mPickArea; the
        // returned mode is not used here.
        getCheckButtonMode();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so any later use of them would see null.
        unbinder.unbind();
    }
}
