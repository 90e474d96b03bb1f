/*
 * Shows a sentence in a flow layout above a two-column grid of word options, records the option
 * the learner taps, and grades that choice when asked for an answer status. onCreateView binds the
 * views and then calls getCheckButtonMode, which wires the scroll and click listeners and passes
 * the question model to setupOptions. setupOptions builds the adapter, fills the sentence, and
 * stores question and displayedAnswer. The option click callback writes selectedIndex, and
 * getCurrentAnswer and getAnswerStatus later read that index back through the adapter.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceWordChoiceQuestion;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;

import app.decoration.GridSpacingDecoration;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.ChooseWordItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class Q23WordSelectFragment extends BaseFragment implements TextFlowUtils.WordClickListener {

    Unbinder unbinder;

    @BindView(R.id.choice_title)
    PowerFlowLayout mTitle;
    @BindView(R.id.flowlayout_container)
    FrameLayout mFlowLayoutContainer;
    @BindView(R.id.exp_rv)
    RecyclerView mRv;
    @BindView(R.id.main)
    ConstraintLayout mMain;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.base_container)
    ToolTipRelativeLayout mBaseContainer;

    /**
     * Built in setupOptions. selectedIndex leaves NO_SELECTION only through this adapter's click
     * callback, so a set index always refers to one of its items.
     */
    private ChooseAdapter<ChooseItem<Word>, ChooseWordItem> adapter;
    /**
     * Stays NO_SELECTION until an option is tapped; getCurrentAnswer and getAnswerStatus both
     * branch on it.
     */
    private int selectedIndex = NO_SELECTION;
    /**
     * Replaced in setupOptions by the model's displayed answer, which may be null; getAnswerStatus
     * then keeps an empty SentenceBase.
     */
    private WordEntry displayedAnswer = new WordEntry();
    /**
     * Null until setupOptions accepts a SentenceWordChoiceQuestion. onQuestionReady and onNextStep
     * do nothing while it is null.
     */
    private SentenceWordChoiceQuestion question;

    private final static int NO_SELECTION = -1;

    /**
     * Returns -1 without touching any view when the fragment is not added or the model has the
     * wrong type, and 0 once everything is wired. The option list is read from
     * questionModel.Model, the same object getCheckButtonMode passes in as model.
     */
    private int setupOptions(Checkable2 model) {
        if (!isAdded()) {
            return -1;
        }

        if (!(model instanceof SentenceWordChoiceQuestion)) {
            return -1;
        }

        question = (SentenceWordChoiceQuestion) (model);

        adapter = new ChooseAdapter<>(new Function0<ChooseWordItem>() {
            @Override
            public ChooseWordItem invoke() {
                return new ChooseWordItem(requireContext());
            }
        });
        adapter.setList(
                Ext2Kt.covertHelper(((SentenceWordChoiceQuestion) questionModel.Model).getOptions())
        );
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.addItemDecoration(new GridSpacingDecoration(Ext2Kt.getDp(15), 2));
        mRv.setAdapter(adapter);
        // Each tap overwrites selectedIndex with the tapped position, enables the check button and
        // reports user activity, so only the last tap counts.
        adapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<Word>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder chooseViewHolder, Integer pos, ChooseItem<Word> wordChooseOption) {
                selectedIndex = pos;
                changeCheckState(true);

                onUserAction();
                return null;
            }
        });

        displayedAnswer = model.getDisplayedAnswer();

        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
        params.clickListener = this;
        params.layoutType = WordLayout.MODE_ONE;

        // The two calls differ only in the pair 3, 3 versus 4, 4, chosen by the inherited showHint
        // flag.
        if (showHint) {
            TextFlowUtils.fillFlowLayout(
                    question.Sentence, mTitle, ThemeResources.getThemeAttrColor(getContext(), R.attr.mainTextColor),
                    -1, -1, 3, 3, params, null, -1,
                    false, true, true, getActivity(), -1, false, new TextFontSizeConfig.StrandardSize());
        } else {
            TextFlowUtils.fillFlowLayout(
                    question.Sentence, mTitle, ThemeResources.getThemeAttrColor(getContext(), R.attr.mainTextColor),
                    -1, -1, 4, 4, params, null, -1,
                    false, true, true, getActivity(), -1, false, new TextFontSizeConfig.StrandardSize());
        }

        // Runs on the first layout pass during which the fragment is added. It removes itself and
        // passes mMain's measured height minus rootView's to the adapter, for example 2400 - 1800
        // = 600. While the fragment is not added, the listener stays registered and runs again on
        // the next pass.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isAdded()) {
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adapter.notifyRangeChanged(mMain.getMeasuredHeight() - rootView.getMeasuredHeight());
                }
            }
        });
        return 0;
    }

    /**
     * Returns NO_SELECTION before touching any view when questionId is null. Otherwise it clears
     * queued play units, makes scrolling and taps on the main layout count as user activity, and
     * returns setupOptions' result. It reads bound views, so it must run after ButterKnife.bind.
     */
    @Override
    protected int getCheckButtonMode() {
        if (questionId == null) {
            return NO_SELECTION;
        }
        clearPlayUnits();
        // For example, a 2000 px screen with a 150 px action bar gives a 1850 px minimum height.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onUserAction();
            }
        });

        mMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserAction();
            }
        });

        return setupOptions(questionModel.Model);
    }

    /**
     * Plays the sentence audio through playWithSlow. Nothing plays if setupOptions never stored a
     * question.
     */
    @Override
    public void onQuestionReady() {
        if (question == null) {
            return;
        }
        playWithSlow(question.getSentence().getAudio(), true);
    }

    /**
     * Returns the hanzi text of the selected Word. It returns an empty string when nothing is
     * selected or the item carries no Word.
     */
    @Override
    public String getCurrentAnswer() {
        if (selectedIndex == NO_SELECTION) {
            return "";
        }
        Word option = adapter.getItemAt(selectedIndex).getData();
        if (option != null) {
            return WordTextUtils.getHanziText(option);
        }
        return "";
    }

    @Override
    public void onNextStep() {
        if (question == null) {
            return;
        }
        playImmediately(question.getSentence().getAudio());
    }

    /**
     * Produces one KnowledgePointState per knowledge point, each with the same answer.isRight()
     * value; an empty list gives an empty result. fromIterable with no scheduler emits on the
     * subscribing thread, so the list is full on return.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> result = new ArrayList<>();
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint kp) throws Exception {
                KnowledgePointState item = new KnowledgePointState();
                item.state = answer.isRight();
                item.kpid = kp.Id;
                result.add(item);
            }
        });
        return result;
    }

    /**
     * Locks the fragment first. With a selection, the model grades the chosen Word, the row shows
     * that code and the adapter stops taking taps; with no selection, the code is 2. The display
     * answer takes its richSentence from the question.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();

        int answerState;
        if (selectedIndex != NO_SELECTION) {
            answerState = questionModel.Model.checkState(adapter.getItemAt(selectedIndex).getData());
            adapter.getItemAt(selectedIndex).setStateByCode(answerState);
            adapter.lockInteraction();
        } else {
            answerState = 2;
        }

        SentenceBase dispAnswer = new SentenceBase();
        if (displayedAnswer != null) {
            dispAnswer = DataConverter.toLessonAnswer(displayedAnswer, true, true);
            dispAnswer.richSentence = question.getSentence();
        }

        setDispAnswer(dispAnswer);
        return answerState;
    }

    /**
     * Binding must come before getCheckButtonMode, which reads the bound views; its return value
     * is ignored here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, R.layout.fragment_q23_word_select, container);
        unbinder = ButterKnife.bind(this, view);
        getCheckButtonMode();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * onBeforePlay runs before the shortcut check, so the callback hears of every tap even when
     * isShortcut stops onCheckWord.
     */
    @Override
    public void onWordClick(Word word, View v, PlayCallback playCallback) {
        if (playCallback != null) {
            playCallback.onBeforePlay();
        }
        if (isShortcut()) {
            return ;
        }
        onCheckWord(word, v);
    }
}
