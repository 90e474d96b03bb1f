/*
 * Shows a word-choice question: a title, the translation of the question's word, and its options
 * in a two-column grid, then grades the option the learner tapped. onCreateView inflates and binds
 * the views, then calls getCheckButtonMode, which runs setupContent to fill the views and wire the
 * callbacks. A tap on an option stores its adapter position in selectedIndex. getCurrentAnswer and
 * getAnswerStatus both read that shared index. getAnswerStatus grades the choice, marks the
 * option, locks input and publishes the displayed answer, while onQuestionReady and onNextStep
 * play the question word's audio.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import app.decoration.GridSpacingDecoration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.ChooseWordItem;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion3;
import com.teltatro.lesson.utils.AnswerHelper;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.WordTextUtils;
import com.zalsalix.config.SystemDisplaySettings;
import com.zalsalix.config.TextStyle;
import com.zalsalix.ext.Ext2Kt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class Q8WordSelectFragment extends BaseFragment {
    /**
     * Sentinel for selectedIndex meaning no option has been tapped; getCurrentAnswer and
     * getAnswerStatus both test for it before indexing the adapter.
     */
    private static final int NO_SELECTION = -1;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.trans)
    TextView mTrans;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.title_guideline)
    Guideline mTitleGuideline;
    @BindView(R.id.cccmian)
    ConstraintLayout cccmian;
    Unbinder unbinder;

    private Word currentWord;

    private ChooseAdapter<ChooseItem<Word>, ChooseWordItem> adapter;
    /**
     * Only the last tap is kept, since each click overwrites this position, so only that option is
     * graded.
     */
    private int selectedIndex = NO_SELECTION;
    /**
     * Starts as an empty entry and is replaced in setupContent by the model's value, which may be
     * null; getAnswerStatus checks for that.
     */
    private WordEntry displayedAnswer = new WordEntry();

    /**
     * Returns -1 when there is no questionId; otherwise clears play units and returns
     * setupContent's code, which is 0 on success or -1 when the fragment is not added or the model
     * is not a WordChoiceQuestion3.
     */
    @Override
    protected int getCheckButtonMode() {
        if (this.questionId == null) {
            return -1;
        }
        this.clearPlayUnits();
        return setupContent();
    }

    private int setupContent() {
        if (!isAdded()) {
            return -1;
        }
        // Guard for the casts to WordChoiceQuestion3 below; with any other model type nothing is
        // set up and currentWord stays null.
        if (!(this.questionModel.Model instanceof WordChoiceQuestion3)) {
            return -1;
        }
        setGuidelineOffset(mTitleGuideline, false);
        currentWord = ((WordChoiceQuestion3) this.questionModel.Model).Word;
        adapter = new ChooseAdapter<ChooseItem<Word>, ChooseWordItem>(new Function0<ChooseWordItem>() {
            @Override
            public ChooseWordItem invoke() {
                return new ChooseWordItem(requireContext());
            }
        });
        // The converted option list is what selectedIndex later indexes through getItemAt.
        adapter.setList(Ext2Kt.covertHelper(((WordChoiceQuestion3) this.questionModel.Model).getOptions()));
        // The column count 2 appears both here and in the spacing decoration, so changing one
        // without the other misaligns the spacing.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.addItemDecoration(new GridSpacingDecoration(Ext2Kt.getDp(15), 2));
        mRv.setAdapter(adapter);
        displayedAnswer = this.questionModel.Model.getDisplayedAnswer();
        String title = getContext().getString(R.string.write_the_word);

        String trans = WordTextUtils.getTranslation(((WordChoiceQuestion3) this.questionModel.Model).Word);
        mTitle.setText(title);
        mTrans.setText(trans);
        // Records the tapped position, enables checking and plays that option's audio; it returns
        // null because the Kotlin Function3 expects a Unit result.
        adapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<Word>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder viewHolder, Integer pos, ChooseItem<Word> wordChooseOption) {
                selectedIndex = pos;
                changeCheckState(true);
                playWithSlow(wordChooseOption.getData().getWordResource(), true);
                return null;
            }
        });
        // Redraws every option when the text style changes; observing with the view lifecycle
        // owner ties the observer to this view's life.
        SystemDisplaySettings.INSTANCE.getTextStyle().observe(getViewLifecycleOwner(), new Observer<TextStyle>() {
            @Override
            public void onChanged(TextStyle textStyle) {
                adapter.notifyDataSetChanged();
            }
        });
        // Runs once after layout and removes itself only when the fragment is added, so an
        // unattached pass retries on the next layout. The adapter gets the measured height of
        // cccmian minus that of rootView: for example 1800 and 1600 give 200.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(isAdded()){
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.notifyRangeChanged(cccmian.getMeasuredHeight() - rootView.getMeasuredHeight());
                }
            }
        });

        return 0;
    }

    @Override
    public void onQuestionReady() {
        // currentWord is null when setupContent returned early, so no audio is played.
        if (currentWord == null) {
            return;
        }
        playWithSlow(currentWord.getWordResource(), true);
    }

    @Override
    public String getCurrentAnswer() {
        if (selectedIndex == NO_SELECTION) {
            return "";
        }
        Word w = adapter.getItemAt(selectedIndex).getData();
        if (w != null) {
            return AnswerHelper.wordToPinyin(w);
        } else {
            return "";
        }
    }

    @Override
    public void onNextStep() {
        if (this.currentWord == null) {
            return;
        }
        playImmediately(this.currentWord.getWordResource());
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        List<KnowledgePointState> result = new ArrayList<>();
        Observable.fromIterable(this.questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint model) throws Exception {
                KnowledgePointState kps = new KnowledgePointState();
                kps.state = answer.isRight();
                kps.kpid = model.Id;
                result.add(kps);
            }
        });
        return result;
    }

    @Override
    protected int getAnswerStatus() {
        int status;
        lockFragment();
        if (this.selectedIndex != NO_SELECTION) {
            status = this.questionModel.Model.checkState(adapter.getItemAt(selectedIndex).getData());
            adapter.getItemAt(selectedIndex).setStateByCode(status);
            adapter.lockInteraction();
        } else {
            // no option selected
            status = 2;
        }
        SentenceBase answer = new SentenceBase();
        if (this.displayedAnswer != null) {
            answer = DataConverter.toLessonAnswer(this.displayedAnswer, false, false);
        }
        setDispAnswer(answer);
        return status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = this.createContentView(inflater, R.layout.lesson_question_content_type8_fragment, container);
        this.unbinder = ButterKnife.bind(this, rootView);
        getCheckButtonMode();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }
}
