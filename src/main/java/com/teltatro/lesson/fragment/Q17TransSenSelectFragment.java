/*
 * Builds a type-17 question and grades the one option the learner picks. All setup happens in
 * getCheckButtonMode, which onCreateView calls after ButterKnife binding. It fills mTitle with the
 * sentence's words, wires the speaker button and fills the option list. Tapping an option records
 * its position and enables the check button. getAnswerStatus then locks the page, has the model
 * grade that option, marks its row and hands the displayed answer to setDispAnswer. Sentence audio
 * plays when the question is ready and again on the next step.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceOptionsQuestion3;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;

import java.util.ArrayList;
import java.util.List;

import app.decoration.ItemSpacingDecoration;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.ChooseTextItem;

/**
 * Question type 17: the sentence is shown and read out, and the learner picks its translation
 * from a list of TextSegment options (SentenceOptionsQuestion3). Views are bound by
 * Q17TransSenSelectFragment_ViewBinding, which also sends a tap on the page to onViewClicked.
 */
public class Q17TransSenSelectFragment extends BaseFragment implements TextFlowUtils.WordClickListener {
    /**
     * While selectedIndex holds this value, getCurrentAnswer returns "" and getAnswerStatus grades
     * the question as 2.
     */
    private static final int NO_SELECTION = -1;

    Guideline mTitleGuideline;
    CustomButton mSpeaker;
    PowerFlowLayout mTitle;
    FrameLayout mFlowLayoutContainer;
    RecyclerView mRv;
    ConstraintLayout mMain;
    NestedScrollView mScrollView;
    RelativeLayout mGlobalTipView;
    ToolTipRelativeLayout mBaseContainer;
    WordLayout step;

    private Unbinder unbinder;
    private Sentence2 sentence;
    /**
     * Starts as an empty entry and is replaced by the model's entry in getCheckButtonMode.
     * getAnswerStatus tolerates it being null.
     */
    private WordEntry displayedAnswer = new WordEntry();
    private ChooseAdapter<ChooseItem<TextSegment>, ChooseTextItem> optionAdapter;
    /**
     * A position in optionAdapter. Each tap overwrites it, so only the last pick is graded.
     */
    private int selectedIndex = NO_SELECTION;

    public Q17TransSenSelectFragment() {
    }

    /**
     * Returns -1 without a question id or a SentenceOptionsQuestion3 model, otherwise 0.
     */
    @Override
    protected int getCheckButtonMode() {
        // The questionId check comes first, so no view is touched when there is no question.
        if (questionId == null || !(questionModel.Model instanceof SentenceOptionsQuestion3)) {
            return -1;
        }
        SentenceOptionsQuestion3 model = (SentenceOptionsQuestion3) questionModel.Model;
        clearPlayUnits();
        Ext2Kt.initStepWordLayout(step);
        setGuidelineOffset(mTitleGuideline, false);
        // Keeps the scroll content at least as tall as the screen below the lesson action bar,
        // even for a short sentence.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());

        sentence = model.getSentence();
        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
        params.clickListener = this;
        // Each word of the sentence becomes a view in mTitle with this fragment as the click
        // listener, so a tapped word arrives in onWordClick.
        TextFlowUtils.fillFlowLayout(sentence, mTitle, ThemeResources.getThemeAttrColor(getContext(), R.attr.colorTextMain),
                -1, -1, 3, 3, params, null,
                -1, false, true, true, getContext(), -1, false, new TextFontSizeConfig.StrandardSize());

        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playWithSlow(sentence.getAudio(), true);
            }
        });
        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press skips playWithSlow and plays through fragmentListener at the
                // getLongSlow speed.
                fragmentListener.playAudioWithSpeed(sentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });

        List<ChooseItem<TextSegment>> items = new ArrayList<>();
        // getOptions must run before getDisplayedAnswer: it fills the displayed answer.
        for (TextSegment segment : model.getOptions()) {
            // Each option's isAnswer flag is carried into its ChooseItem.
            items.add(new ChooseItem<>(segment, segment.isAnswer));
        }
        displayedAnswer = model.getDisplayedAnswer();
        optionAdapter = new ChooseAdapter<>(() -> new ChooseTextItem(requireContext()));
        optionAdapter.setList(items);
        // Each option tap counts as a user action, stores the row position and enables the check
        // button.
        optionAdapter.setOnItemClickCallback((holder, position, option) -> {
            onUserAction();
            selectedIndex = position;
            changeCheckState(true);
            return null;
        });
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new ItemSpacingDecoration(Ext2Kt.getDp(15), true, true));
        mRv.setAdapter(optionAdapter);
        // The check button stays disabled until an option is tapped.
        changeCheckState(false);
        return 0;
    }

    /**
     * A tap anywhere on the page only counts as user activity.
     */
    void onViewClicked() {
        onUserAction();
    }

    @Override
    public void onWordClick(Word w, View textView, PlayCallback cb) {
        // Word taps are ignored while the fragment is being removed.
        if (isRemoving()) {
            return;
        }
        // The caller's onBeforePlay runs even in shortcut mode, before any word lookup.
        if (cb != null) {
            cb.onBeforePlay();
        }
        if (!isShortcut()) {
            onCheckWord(w, textView);
        }
    }

    @Override
    public void onQuestionReady() {
        // sentence stays null when getCheckButtonMode returned -1, and then nothing plays.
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
    public String getCurrentAnswer() {
        if (selectedIndex == NO_SELECTION) {
            return "";
        }
        // Gives the text of the picked option, or "" if its row holds no data.
        TextSegment segment = optionAdapter.getItemAt(selectedIndex).getData();
        return segment == null ? "" : segment.Text;
    }

    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult answer) {
        // Every knowledge point of the question gets the same verdict. For example, three points
        // and a wrong answer give three entries with state false.
        List<KnowledgePointState> list = new ArrayList<>();
        for (KnowledgePoint kp : questionModel.getKp()) {
            KnowledgePointState state = new KnowledgePointState();
            state.state = answer.isRight();
            state.kpid = kp.Id;
            list.add(state);
        }
        return list;
    }

    /**
     * 2 (wrong) while nothing is picked; otherwise the model's verdict on the picked option, which
     * also marks its row. Further taps are blocked.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();
        int status = 2;
        if (selectedIndex != NO_SELECTION) {
            // The status code from the model is also applied to the picked row, and then the list
            // stops taking taps.
            status = questionModel.Model.checkState(optionAdapter.getItemAt(selectedIndex).getData());
            optionAdapter.getItemAt(selectedIndex).setStateByCode(status);
            optionAdapter.lockInteraction();
        }
        // setDispAnswer always gets a value; it is a blank SentenceBase when the model gave no
        // displayed answer.
        SentenceBase answer = new SentenceBase();
        if (displayedAnswer != null) {
            // The converted answer carries the question's sentence in richSentence.
            answer = DataConverter.toLessonAnswer(displayedAnswer, true, false);
            answer.richSentence = sentence;
        }
        setDispAnswer(answer);
        return status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = createContentView(inflater, R.layout.fragment_q17_trans_sen_select, container);
        unbinder = ButterKnife.bind(this, root);
        // Called only to build the page; its return code is not used here.
        getCheckButtonMode();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are cleared before unbind, while mSpeaker is still bound.
        mSpeaker.clearListeners();
        unbinder.unbind();
    }
}
