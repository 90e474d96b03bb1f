/*
 * Presents a sentence-selection question: sentence.Trans is shown as the title and the candidate
 * sentences as a vertical list, and the learner picks one. onCreateView inflates and binds the
 * layout, then runs getCheckButtonMode, which fills the list only for a
 * SentenceHelperOptionsQuestion model. A tap records the chosen position in selectedIndex, and
 * getCurrentAnswer and getAnswerStatus both read that index back through the adapter. Grading
 * locks the fragment and the list, marks the chosen option with its result code and passes a
 * display answer built from the model to setDispAnswer.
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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceHelperOptionsQuestion;
import com.teltatro.lesson.utils.AnswerHelper;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.utils.QuestionHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.recycler.ChooseAdapter;
import app.recycler.SentenceItem2;
import app.model3.ChooseItem;
import app.decoration.ItemSpacingDecoration;

public class Q18SenSelectFragment extends BaseFragment {
    /**
     * Marks selectedIndex as holding no choice; the adapter is never queried with this value.
     */
    private static final int NO_SELECTION = -1;
    private Sentence2 sentence;
    private ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2> optionAdapter;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rv_3)
    RecyclerView mRv;
    @BindView(R.id.container)
    ConstraintLayout mMain;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.local_tip_holder)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.holder)
    ToolTipRelativeLayout mBaseContainer;

    /**
     * Adapter position of the learner's choice, written only by the item click callback.
     */
    private int selectedIndex = NO_SELECTION;
    /**
     * Replaced in bindQuestion with the model's value, which may be null; getAnswerStatus checks
     * for that.
     */
    private WordEntry displayedAnswer = new WordEntry();
    private int savedIndex = NO_SELECTION;

    @Override
    protected int getCheckButtonMode() {
        // Without a question id nothing is bound and -1 is returned, the same code used for an
        // unsupported model.
        if (questionId == null) {
            return -1;
        }
        this.clearPlayUnits();
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());

        return bindQuestion(this.questionModel.Model);
    }

    private int bindQuestion(Checkable2 model) {
        // A detached fragment has no context for the layout manager or the item views, so nothing
        // is bound and -1 is returned.
        if (!isAdded()) return -1;

        if (model instanceof SentenceHelperOptionsQuestion) {
            // The adapter creates each row as a SentenceItem2 through this factory.
            optionAdapter = new ChooseAdapter<>(new Function0<SentenceItem2>() {
                @Override
                public SentenceItem2 invoke() {
                    return new SentenceItem2(requireContext());
                }
            });
            SentenceHelperOptionsQuestion m = (SentenceHelperOptionsQuestion) model;
            optionAdapter.setList(QuestionHelper.INSTANCE.wrapSentence(m.getOptions()));
            mRv.addItemDecoration(new ItemSpacingDecoration(Ext2Kt.getDp(15), true, true));
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.setAdapter(optionAdapter);
            sentence = m.Sentence;
            displayedAnswer = model.getDisplayedAnswer();
            mTitle.setText(sentence.Trans);
            // Each tap overwrites selectedIndex, so only the last pick counts, and then calls
            // changeCheckState(true).
            optionAdapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<Sentence2>, Unit>() {
                @Override
                public Unit invoke(ChooseAdapter.ChooseViewHolder viewHolder, Integer position, ChooseItem<Sentence2> option) {
                    selectedIndex = position;
                    changeCheckState(true);
                    return null;
                }
            });
            // 0 reports a bound, supported question; every other path returns -1.
            return 0;
        }
        return -1;
    }

    @Override
    public String getCurrentAnswer() {
        // With no pick the answer is the empty string; otherwise the chosen sentence's words are
        // joined by AnswerHelper, and a null sentence also yields the empty string.
        if (selectedIndex == NO_SELECTION) {
            return "";
        }
        Sentence2 s = optionAdapter.getItemAt(selectedIndex).getData();
        if (s != null) {
            return AnswerHelper.joinPinyinWithSettings(s.Words);
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, R.layout.q18_sen_select_fragment, container);
        unbinder = ButterKnife.bind(this, root);
        getCheckButtonMode();
        return root;
    }

    /**
     * Plays the sentence audio with the slow flag when the question appears; onNextStep plays it
     * immediately instead. Both do nothing if bindQuestion never set a sentence.
     */
    @Override
    public void onQuestionReady() {
        if (sentence == null) {
            return;
        }
        playWithSlow(sentence.getAudio(), true);
    }

    @Override
    public void onNextStep() {
        if (sentence == null) {
            return;
        }
        playImmediately(sentence.getAudio());
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        // Rebinds every row after the base class stops recording.
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        List<KnowledgePointState> results = new ArrayList<>();
        // Observable.fromIterable without a scheduler emits on the subscribing thread, so results
        // is fully filled before it is returned. Every knowledge point gets the same state:
        // whether the whole answer was right.
        Observable.fromIterable(this.questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint model) throws Exception {
                KnowledgePointState kpt = new KnowledgePointState();
                kpt.state = answer.isRight();
                kpt.kpid = model.Id;
                results.add(kpt);
            }
        });
        return results;
    }

    @Override
    protected int getAnswerStatus() {
        // Playback is skipped if the fragment already reports a locked state; locking follows on
        // both paths.
        if (!isInLockState()) {
            playWithSlow(sentence.getAudio(), true);
        }
        this.lockFragment();

        // state reported when no option was picked
        int status = 2;
        // With a pick, the model grades the chosen sentence, the same code sets that row's visual
        // state, and the list stops accepting taps. Example: a pick at position 1 grades
        // optionAdapter.getItemAt(1)'s data and marks that row.
        if (this.selectedIndex != NO_SELECTION) {
            status = this.questionModel.Model.checkState(optionAdapter.getItemAt(selectedIndex).getData());
            optionAdapter.getItemAt(selectedIndex).setStateByCode(status);
            optionAdapter.lockInteraction();
        }

        // An empty SentenceBase is used when the model has no displayed answer, so setDispAnswer
        // never receives null.
        SentenceBase ans = new SentenceBase();
        if (this.displayedAnswer != null) {
            ans = DataConverter.toLessonAnswer(this.displayedAnswer, true, false);
            ans.richSentence = this.sentence;
        }
        setDispAnswer(ans);

        return status;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears down the view.
        unbinder.unbind();
    }
}
