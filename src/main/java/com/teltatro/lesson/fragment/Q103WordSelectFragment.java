/*
 * Runs a word choice question: the learner sees a word's translation and taps the matching word
 * among shuffled options in a two-column grid. onCreateView binds the views, then
 * getCheckButtonMode clears playback and calls bindOptions, which loads a WordChoiceQuestion2.
 * bindOptions picks an adapter by option count and wires taps to record selectedPosition, enable
 * checking and play the tapped word. getAnswerStatus locks the fragment and grades the selected
 * option, or returns 2 when none was chosen. The displayed answer is always set from the model's
 * displayedAnswer.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion2;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.views.adapters.BaseRecyclerAdapter;
import com.teltatro.views.adapters.BaseViewHolder;
import com.teltatro.views.adapters.ChooseTextAdapter;
import com.teltatro.views.adapters.MinHeightCardAdapter;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the translation of a word; the user picks the matching word from
 * a shuffled list of options.
 */
public class Q103WordSelectFragment extends BaseFragment {
    /**
     * Sentinel value for selectedPosition before any option is tapped.
     */
    private static final int NO_SELECTION = -1;

    // for question biding
    private WordChoiceQuestion2 model;
    /**
     * Source of the audio played on question ready and on next step; it stays null if binding was
     * skipped.
     */
    private Word word;
    /**
     * Created in bindOptions; selectedPosition indexes into its shuffled items.
     */
    private BaseRecyclerAdapter<Word> optionAdapter;
    private int selectedPosition = NO_SELECTION;
    private WordEntry displayedAnswer = new WordEntry();

    Unbinder unbinder;

    // Views
    @BindView(R.id.title_guideline)
    Guideline mTitleGuideline;
    @BindView(R.id.title_desc)
    TextView mTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.main_container)
    ConstraintLayout mMain;
    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.base_container)
    ToolTipRelativeLayout mBaseContainer;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    public Q103WordSelectFragment() { }

// region Android Lifecycle Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bind must come before getCheckButtonMode, because bindOptions writes to the bound
        // views; its return value is discarded here.
        View view = createContentView(inflater, R.layout.question_word_choose_2, container);
        unbinder = ButterKnife.bind(this, view);
        getCheckButtonMode();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

// endregion

// region Binding Methods

    private int bindOptions() {
        // Returns -1 without touching any view when the fragment is detached or the model is not a
        // WordChoiceQuestion2.
        if (!isAdded() || !(questionModel.Model instanceof WordChoiceQuestion2)) {
            return -1;
        }
        setGuidelineOffset(mTitleGuideline, false);
        model = (WordChoiceQuestion2) questionModel.Model;
        word = model.Word;

        // Minimum height is the full screen height minus the lesson action bar height.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        int count = ((WordChoiceQuestion2) questionModel.Model).getOptions().size();
        // Fewer than 5 options use ChooseTextAdapter and 5 or more use MinHeightCardAdapter. For
        // example, 4 options give a ChooseTextAdapter and 6 give a MinHeightCardAdapter.
        if (count < 5) {
            optionAdapter = new ChooseTextAdapter(getContext());
        } else if (count >= 5) {
            optionAdapter = new MinHeightCardAdapter(getContext());
        }
        List<Word> wordList = ((WordChoiceQuestion2) questionModel.Model).getOptions();
        // Shuffles the list returned by getOptions in place before the adapter receives it, so
        // adapter positions follow the shuffled order.
        Collections.shuffle(wordList, NumberUtils.getRandomSeed());
        optionAdapter.setDatas(wordList);
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.setAdapter(optionAdapter);

        displayedAnswer = questionModel.Model.getDisplayedAnswer();
        mTitle.setText(WordTextUtils.getTranslation(model.Word));

        optionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, BaseViewHolder viewHolder) {
                // A later tap replaces the earlier selection; each tap enables checking and plays
                // the tapped word slowly.
                selectedPosition = position;
                changeCheckState(true);
                playWithSlow(optionAdapter.getItem(position).getWordResource(), true);
            }
        });

        // 0 signals that the options were bound.
        return 0;
    }

    // endregion

// region Override Methods

    @Override
    public void refreshView() {
        super.refreshView();
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getCheckButtonMode() {
        // Without a question id, returns -1 and binds nothing.
        if (this.questionId == null) {
            return -1;
        }
        clearPlayUnits();
        return bindOptions();
    }

    @Override
    public void onQuestionReady() {
        Word word = this.word;
        if (word == null) {
            return;
        }
        playWithSlow(word.getWordResource(), true);
    }

    @Override
    public String getCurrentAnswer() {
        // An empty string stands for no selection, and also for a selected position with no item.
        if (selectedPosition == NO_SELECTION) {
            return "";
        } else {

            Word selectedWord = optionAdapter.getItem(selectedPosition);
            if (selectedWord != null) {
                // The answer is the hanzi text of the tapped option.
                return WordTextUtils.getHanziText(selectedWord);
            }
            return "";
        }
    }

    @Override
    public void onNextStep() {
        Word word = this.word;
        if (word == null) {
            return;
        }
        playImmediately(word.getWordResource());
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult result) {
        final List<KnowledgePointState> list = new ArrayList<KnowledgePointState>();
        Observable.fromIterable(questionModel.getKp())
                .subscribe(new Consumer<KnowledgePoint>() {
                    @Override
                    public void accept(KnowledgePoint model) throws Exception {
                        KnowledgePointState state = new KnowledgePointState();
                        state.state = result.isRight();
                        state.kpid = model.Id;
                        list.add(state);
                    }
                });
        return list;
    }

    @Override
    protected int getAnswerStatus() {
        // Locks the fragment before grading.
        lockFragment();
        int result;
        if (selectedPosition != NO_SELECTION) {
            // The model grades the selected Word, and the adapter receives the result so it can
            // mark the options.
            result = questionModel.Model.checkState(optionAdapter.getItem(selectedPosition));
            optionAdapter.onAnswerChecked(result);
        } else {
            // answer does not submitted.
            result = 2;
        }
        SentenceBase sbase = new SentenceBase();
        // A null displayedAnswer shows an empty SentenceBase instead of a converted answer.
        setDispAnswer(null == displayedAnswer ? sbase : DataConverter.toLessonAnswer(displayedAnswer, false, false));
        return result;
    }

    // endregion
}
