/*
 * Runs one word-choice question: it casts the shared question model to a WordMultiChoiceQuestion,
 * shows its options shuffled in a two-column card grid, and plays the word's audio on first
 * resume, on a speaker tap or long press, and on a tap anywhere in the main container. A card tap
 * records the selected grid position, which getCurrentAnswer and getAnswerStatus later read back
 * through the adapter. Setup is triggered from getCheckButtonMode, which onCreateView calls right
 * after view binding. Audio events from EventBus, received only between onStart and onStop, drive
 * the speaker animation through the playState field.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.WordMultiChoiceQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.views.adapters.BaseRecyclerAdapter;
import com.teltatro.views.adapters.BaseViewHolder;
import com.teltatro.views.adapters.ResizableCardAdapter;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Question fragment that plays a word's audio and asks the learner to pick one of the options
 * shown in a two-column grid. The question model is read from questionModel.Model, which must be a
 * WordMultiChoiceQuestion.
 */
public class Q104WordSelectFragment extends BaseFragment {

    /**
     * Sentinel -1 serves both as "no card selected" and as the idle value of playState;
     * NO_SELECTION + 1 (that is 0) marks a playback request.
     */
    private static final int NO_SELECTION = -1;
    /**
     * Null until setupViews succeeds, which is why the playback callbacks check it before use.
     */
    private WordMultiChoiceQuestion question;

    // views binding
    @BindView(R.id.lesson_title_guideline)
    Guideline mTitleGuideline;
    @BindView(R.id.content_speaker)
    CustomButton mSpeaker;
    @BindView(R.id.options)
    RecyclerView mRv;
    @BindView(R.id.fragment_main_container)
    ConstraintLayout mMain;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.global_tip_layout)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.base_tooltip_container)
    ToolTipRelativeLayout mBaseContainer;

    /**
     * Set in onCreateView and released in onDestroyView; the views it binds are null after that.
     */
    Unbinder unbinder;

    private ResizableCardAdapter adapter;
    private WordEntry displayedAnswer;
    /**
     * Adapter index of the last tapped card; a later tap replaces it and nothing resets it to
     * NO_SELECTION.
     */
    private int selectedPosition = NO_SELECTION;

    /**
     * Cleared on the first onResume that plays audio, so later resumes do not replay
     * automatically.
     */
    private boolean firstResume9 = true;
    // 0 = playback requested, 1 = playing, -1 = idle
    private int playState = NO_SELECTION;

    /**
     * Touches bound views, so it must run after ButterKnife.bind; a model of the wrong type is
     * rethrown as ClassCastException for getCheckButtonMode to catch.
     */
    private void setupViews(){
        try {
            question = (WordMultiChoiceQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        clearPlayUnits();
        setGuidelineOffset(mTitleGuideline, false);
        // Title guideline at 9.6% of screen height, rounded to nearest: a 1920 px screen gives
        // 184.32 + 0.5 = 184.82, cast to 184.
        int titleOffset = (int)(0.096f * ScreenUtils.getScreenHeight(true) + 0.5f);
        mTitleGuideline.setGuidelineBegin(titleOffset);

        // Keeps the scroll view at least as tall as the screen area below the lesson action bar.
        mScrollView.setMinimumHeight(
                ScreenUtils.getScreenHeight(true) -
                        ScreenUtils.getLessonActionBarHeight());

        adapter = new ResizableCardAdapter(getContext());
        adapter.setUseShortTrans(true);

        List<Word> options = question.getOptions();
        // Shuffled before being handed to the adapter, so grid positions (and selectedPosition)
        // index this shuffled order, not the model's original order.
        Collections.shuffle(options, NumberUtils.getRandomSeed());
        adapter.setDatas(options);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, View v, BaseViewHolder holder) {
                // The position is stored before changeCheckState(true) so any answer read
                // triggered from there sees the new choice.
                selectedPosition = pos;
                changeCheckState(true);
            }
        });

        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.setAdapter(adapter);

        displayedAnswer = question.getDisplayedAnswer();
        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks playback as requested so the next start event from the player animates the
                // speaker.
                playState = NO_SELECTION + 1;
                playWithSlow(question.Word.getWordResource(), true);
            }
        });

        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                playState = NO_SELECTION + 1;
                // Long press plays at the getLongSlow speed; returning true consumes the event so
                // the short-click listener does not also fire.
                fragmentListener.playAudioWithSpeed(
                        question.Word.getWordResource(), false, "", true, getLongSlow());
                return true;
            }
        });
    }
    @Override
    public void stopRecording2() {
        super.stopRecording2();
    }

    /**
     * Doubles as the setup trigger; -1 tells onCreateView that the model could not be used.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            setupViews();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Override
    public void onQuestionReady() {
        // Leaves playState unchanged, so the speaker animates for this playback only if a request
        // was already pending.
        if (question != null && question.Word != null) {
            playWithSlow(question.Word.getWordResource(), true);
        }
    }

    @Override
    public String getCurrentAnswer() {
        // An empty string is the answer when no card has been tapped.
        if (selectedPosition == NO_SELECTION) {
            return "";
        }
        Word w = adapter.getItem(selectedPosition);
        if (w != null) {
            return WordTextUtils.getHanziText(w);
        }
        return "";
    }

    @Override
    public void onNextStep() {
        if (question != null && question.Word != null) {
            // Plays without touching playState, like onQuestionReady.
            playImmediately(question.Word.getWordResource());
        }
    }


    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult result) {
        final List<KnowledgePointState> list = new ArrayList<>();
        // fromIterable emits synchronously on subscribe, so the list is complete before it is
        // returned; every knowledge point gets the same right-or-wrong state from the result.
        Observable.fromIterable(questionModel.getKp())
                .subscribe(new Consumer<KnowledgePoint>() {
                    @Override
                    public void accept(KnowledgePoint model) throws Exception {
                        KnowledgePointState st = new KnowledgePointState();
                        st.state = result.isRight();
                        st.kpid = model.Id;
                        list.add(st);
                    }
                });
        return list;
    }

    @Override
    protected int getAnswerStatus() {
        // The fragment is locked before grading so the selection cannot change while it is
        // checked.
        lockFragment();
        // State 2 is returned unchanged when nothing was selected; checkState and the adapter's
        // answer feedback run only with a selection.
        int state = 2;
        SentenceBase mSentence = new SentenceBase();

        if (selectedPosition != NO_SELECTION) {
            Word chosed = adapter.getItem(selectedPosition);
            state = questionModel.Model.checkState(chosed);
            adapter.onAnswerChecked(state);
        }
        // Without a displayed answer an empty SentenceBase is still passed to setDispAnswer.
        if (displayedAnswer != null) {
            mSentence = DataConverter.toLessonAnswer(displayedAnswer, false, false);
        }
        setDispAnswer(mSentence);
        return state;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent event) {
        // Event 0 starts the animation only after a request (playState 0) and moves to playing
        // (1); events 1 to 3 always reset the image and set idle (-1) unless a request is still
        // pending.
        switch (event.state) {
            case 0:
                if (playState == NO_SELECTION + 1) {
                    mSpeaker.playAnimation();
                    playState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (playState != NO_SELECTION + 1) {
                    playState = -1;
                }
                mSpeaker.resetImage();
                break;
            default:
                break;
                
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must precede getCheckButtonMode because it runs setupViews; a null view is
        // returned when setup fails.
        View view = createContentView(inflater, R.layout.layout_question_104, container);
        unbinder = ButterKnife.bind(this, view);
        return (getCheckButtonMode() == -1 ? null : view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Speaker listeners are cleared before unbind, which sets mSpeaker to null.
        mSpeaker.clearListeners();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the request flag before playing so the first automatic playback animates the
        // speaker.
        if (firstResume9 && question != null && question.Word != null) {
            firstResume9 = false;
            playState = NO_SELECTION + 1;
            playWithSlow(question.Word.getWordResource(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so audio events are not delivered to a stopped fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fragment_main_container)
    public void onViewClicked() {
        playState = NO_SELECTION + 1;
        // Tapping the main container replays the word the same way as a speaker tap.
        playWithSlow(question.Word.getWordResource(), true);
    }
}
