/*
 * Runs a picture-choice question: a title built from the word's translation and a two-column grid
 * of picture cards taken from a WordOptionsQuestion. onCreateView binds views and calls
 * getCheckButtonMode, which needs questionId and then setupOptions; -1 from either makes
 * onCreateView return null. Tapping a card stores selectedIndex, enables the check button and
 * plays that option's audio. getAnswerStatus locks the fragment, scores the stored choice through
 * the model and reports the result to the adapter.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionsQuestion;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.views.adapters.BaseRecyclerAdapter;
import com.teltatro.views.adapters.BaseViewHolder;
import com.teltatro.views.adapters.PictureCardAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class Q6ImageSelectFragment extends BaseFragment {
    private static final int NO_POSITION = -1;

    @BindView(R.id.title_guideline)
    Guideline mTitleGuideline;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.question_rv)
    RecyclerView mRv;

    @BindView(R.id.answer_research_view)
    NestedScrollView mScrollView;

    Unbinder unbinder;

    private PictureCardAdapter optionAdapter;

    /**
     * The question's word; null until setupOptions runs, and onQuestionReady and onNextStep do
     * nothing while it is null.
     */
    private Word currentWord;

    private int selectedIndex = NO_POSITION;

    private WordEntry displayedAnswer = new WordEntry();


    /**
     * Returns -1 when the fragment is detached or the model is another type, 0 after building the
     * grid, title and tap handler.
     */
    private int setupOptions() {
        if (!this.isAdded() || !(questionModel.Model instanceof WordOptionsQuestion)) {
            return -1;
        }


        this.setGuidelineOffset(mTitleGuideline, false);

        currentWord = ((WordOptionsQuestion) questionModel.Model).Word;

        optionAdapter = new PictureCardAdapter(getContext());
        optionAdapter.setDatas(((WordOptionsQuestion) questionModel.Model).getOptions());

        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.setAdapter(optionAdapter);

        displayedAnswer = questionModel.Model.getDisplayedAnswer();

        // Inserts the word's Trans into the question_i_see_something format string.
        mTitle.setText(String.format(getResources().getString(R.string.question_i_see_something), ((WordOptionsQuestion) questionModel.Model).Word.Trans));

        optionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v, BaseViewHolder view) {
                // The callback itself checks no lock state, so each tap overwrites the selection.
                selectedIndex = pos;
                Q6ImageSelectFragment.this.changeCheckState(true);
                playWithSlow(optionAdapter.getItem(pos).getWordResource(), true);
            }
        });

        return 0;
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        this.optionAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getCheckButtonMode() {
        if(questionId == null) {
            return -1;
        }
        this.clearPlayUnits();
        return this.setupOptions();
    }

    @Override
    public void onQuestionReady() {
        if(this.currentWord == null) {
            return;
        }
        playWithSlow(currentWord.getWordResource(), true);
    }

    @Override
    public String getCurrentAnswer() {
        if (selectedIndex == NO_POSITION) {
            return "";
        }
        Word w = optionAdapter.getItem(selectedIndex);
        if (w != null) {
            return WordTextUtils.getHanziText(w);
        }
        return "";
    }

    @Override
    public void onNextStep() {
        if(this.currentWord == null) {
            return;
        }
        playImmediately(currentWord.getWordResource());
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> list = new ArrayList<>();
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint m) throws Exception {
                KnowledgePointState kpState = new KnowledgePointState();
                kpState.state = answer.isRight();
                kpState.kpid = m.Id;
                list.add(kpState);
            }
        });
        return list;
    }

    @Override
    protected int getAnswerStatus() {
        this.lockFragment();

        int state = 2;
        if (selectedIndex != NO_POSITION) {
            state = questionModel.Model.checkState(optionAdapter.getItem(selectedIndex));
            this.optionAdapter.onAnswerChecked(state);
        }
        SentenceBase ans = new SentenceBase();
        if (displayedAnswer != null) {
            ans = DataConverter.toLessonAnswer(displayedAnswer, false, false);
        }
        setDispAnswer(ans);
        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createContentView(inflater, R.layout.question_i_see_something_fragment, container);
        unbinder = ButterKnife.bind(this, v);
        int mode = this.getCheckButtonMode();
        return mode == -1 ? null : v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
