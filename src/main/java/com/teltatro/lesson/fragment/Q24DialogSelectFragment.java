/*
 * Presents a dialogue-completion question: two DialogView bubbles, one showing the given sentence
 * with tappable words and one for the missing line, above a vertical list of candidate sentences.
 * setupOptions, reached from onCreateView through getCheckButtonMode, uses IsRoleA to decide which
 * bubble holds which line, then builds the option adapter and wires the speakers. A tapped option
 * sets selectedIndex, which getAnswerStatus grades before building a two-line roled display
 * answer. The speak-state fields are shared between the speaker listeners and the EventBus audio
 * handler, so only the bubble that started playback animates.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.AudioResource;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.RoledSentence2;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.questionmodels.DialogueCompletionQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.lesson.utils.AnswerHelper;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.DialogView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.utils.QuestionHelper;

import app.decoration.ItemSpacingDecoration;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.SentenceItem2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q24DialogSelectFragment extends BaseFragment implements TextFlowUtils.WordClickListener {

    Unbinder unbinder;
    @BindView(R.id.main)
    ConstraintLayout mMain;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.exp_rv)
    RecyclerView mRv;
    @BindView(R.id.dialog_a)
    DialogView mDialogA;
    @BindView(R.id.dialog_b)
    DialogView mDialogB;
    @BindView(R.id.base_container)
    ToolTipRelativeLayout mBaseContainer;
    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;

    /**
     * Created in setupOptions; selectedIndex is set only by its click callback, and stopRecording2
     * redraws all of its rows.
     */
    private ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2> adapter;

    /**
     * Bubble for the missing line. It is assigned in setupOptions together with secondaryDialog,
     * so both stay null until setup succeeds.
     */
    private DialogView primaryDialog;
    private DialogView secondaryDialog;
    private int selectedIndex = NO_SELECTION;
    private WordEntry displayedAnswer = new WordEntry();
    private DialogueCompletionQuestion question;
    /**
     * Copied from question.IsRoleA. It decides the bubble mapping, which audio each check-panel
     * index plays, and which role's line the display answer highlights.
     */
    private boolean isRoleA = false;

    private final static int NO_SELECTION = -1;

    // Indicates the state of the audio playback, -1 is finish, 0 is ready, 1 is playing.
    private int primarySpeakState = -1;
    /**
     * Uses the same scheme as primarySpeakState. The speaker listeners set it to 0 just before
     * playing, the audio handler moves 0 to 1, and other events reset it to -1.
     */
    private int secondarySpeakState = -1;

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the base result. When the view is a CheckPanel, each t68View button gets a click
     * calling onIndexPlay with isLongPlay false and a consumed long click calling it with true.
     * The loop index is copied to a final local because the anonymous listeners capture it.
     */
    @Override
    public Object check(View view) {
        Object resVal = super.check(view);
        if (view != null && view instanceof CheckPanel) {
            for (int i = 0; i < ((CheckPanel) view).t68View.getBtns().size(); i++) {
                CardView cardView = ((CheckPanel) view).t68View.getBtns().get(i);
                final int index = i;
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIndexPlay(index, false);
                    }
                });
                cardView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onIndexPlay(index, true);
                        return true;
                    }
                });
            }
            return resVal;
        }

        return resVal;
    }


    /**
     * Returns -1 when the fragment is not added or the model is not a DialogueCompletionQuestion;
     * otherwise it wires every view and returns 0.
     */
    private int setupOptions(Checkable2 model) {
        if (!isAdded()) {
            return -1;
        }

        if (!(model instanceof DialogueCompletionQuestion)) {
            return -1;
        }

        question = (DialogueCompletionQuestion) model;

        // For example, a 2000 px screen with a 150 px lesson action bar gives an 1850 px minimum
        // height.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onUserAction();
            }
        });

        adapter = new ChooseAdapter<>(new Function0<SentenceItem2>() {
            @Override
            public SentenceItem2 invoke() {
                return new SentenceItem2(requireContext());
            }
        });
        adapter.setList(
                QuestionHelper.INSTANCE.wrapSentence(question.getOptions())
        );
        mRv.addItemDecoration(new ItemSpacingDecoration(Ext2Kt.getDp(15), true, true ));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);
        // A tap stores the position and enables the check button; unlike scrolling, it does not
        // call onUserAction.
        adapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<Sentence2>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder viewHolder, Integer pos, ChooseItem<Sentence2> chooseOption) {
                selectedIndex = pos;
                changeCheckState(true);
                return null;
            }
        });

        isRoleA = question.IsRoleA;

        // With IsRoleA, the missing line goes in dialog_b and the given sentence in dialog_a,
        // otherwise the reverse; getAnswerStatus assigns roles A and B the same way.
        if (isRoleA) {
            primaryDialog = mDialogB;
            secondaryDialog = mDialogA;
        } else {
            primaryDialog = mDialogA;
            secondaryDialog = mDialogB;
        }

        primaryDialog.updateAvatar();
        secondaryDialog.updateAvatar();

        // The missing-line speaker starts disabled and is enabled in getAnswerStatus. Both of its
        // listeners also return without playing unless isInLockState() is true, and the long press
        // is still consumed.
        primaryDialog.setType(0);
        primaryDialog.setSpeakerEnable(false);
        primaryDialog.setSpeakerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isInLockState()) {
                    return;
                }
                // Marking the primary bubble as pending before playing lets the handler's state-0
                // event start this bubble's animation.
                primarySpeakState = 0;
                playWithSlow(question.MissingSentence.getAudio(), true);
            }
        });

        primaryDialog.setSpeakLongListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isInLockState()) {
                    return true;
                }
                primarySpeakState = 0;
                // A long press plays through fragmentListener.playAudioWithSpeed at getLongSlow()
                // instead of playWithSlow; the secondary bubble does the same for its sentence.
                fragmentListener.playAudioWithSpeed(question.MissingSentence.getAudio(),
                        false, "", true, getLongSlow());
                return true;
            }
        });

        TextFlowUtils.WordClickOptions params = new TextFlowUtils.WordClickOptions();
        params.clickListener = this;

        // The given sentence routes word taps to this fragment. Its speaker works before grading
        // and has no lock check.
        secondaryDialog.setType(2);
        secondaryDialog.setSentenceColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.mainTextColor));
        secondaryDialog.setSentence(question.Sentence, params, null);
        secondaryDialog.setSpeakerEnable(true);

        secondaryDialog.setSpeakLongListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                secondarySpeakState = 0;
                fragmentListener.playAudioWithSpeed(question.Sentence.getAudio(),
                        false, "", true, getLongSlow());
                return true;
            }
        });

        secondaryDialog.setSpeakerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondarySpeakState = 0;
                playWithSlow(question.Sentence.getAudio(), true);
            }
        });

        displayedAnswer = model.getDisplayedAnswer();
        return 0;
    }

    /**
     * Returns -1 without setup when questionId is null; otherwise it clears queued play units and
     * returns setupOptions' result. onCreateView calls it right after binding, so the views are
     * set.
     */
    @Override
    protected int getCheckButtonMode() {
        if (questionId == null) {
            return NO_SELECTION;
        }
        clearPlayUnits();
        return setupOptions(questionModel.Model);
    }


    /**
     * Marks the secondary bubble as pending so its speaker animates when playback of the given
     * sentence starts.
     */
    @Override
    public void onQuestionReady() {
        secondarySpeakState = 0;
        playWithSlow(question.Sentence.getAudio(), true);
    }

    /**
     * Joins the pinyin of the selected option's words. It returns an empty string when nothing is
     * selected or the item has no data.
     */
    @Override
    public String getCurrentAnswer() {
        if (selectedIndex != NO_SELECTION) {
            Sentence2 option = adapter.getItemAt(selectedIndex).getData();
            if (option != null) {
                return AnswerHelper.joinPinyinWithSettings(option.Words);
            }
        }
        return "";
    }

    /**
     * Index 0 gives role 1 and any other index gives role 0. Traced: with IsRoleA, index 0 plays
     * question.Sentence and index 1 the missing sentence; without it, index 0 plays the missing
     * sentence and index 1 question.Sentence. Index 0 therefore always plays the line
     * getAnswerStatus labels role A. Neither speak state is set here.
     */
    @Override
    public void onIndexPlay(int index, boolean isLongPlay) {
        
        int role = 0;

        if (index == 0) {
            role = 1;
        }

        AudioResource resource = question.Sentence.getAudio();

        if (isRoleA) {
            if (role == 0) {
                resource = question.MissingSentence.getAudio();
            }
        } else {
            if (role != 0) {
                resource = question.MissingSentence.getAudio();
            }
        }

        if (isLongPlay) {
            playImmediately(resource);
        } else {
            playWithSlow(resource, true);
        }
    }

    @Override
    public void onNextStep() {
        playImmediately(question.MissingSentence.getAudio());
    }

    /**
     * Produces one KnowledgePointState per knowledge point, all carrying answer.isRight().
     * fromIterable emits synchronously on subscribe, so the list is full on return.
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
     * Locks the fragment, reports user activity and turns on the missing-line speaker before
     * grading. A selection is checked by the model, its row shows the code and the adapter locks;
     * with no selection, the code is 2.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();
        onUserAction();
        primaryDialog.setSpeakerEnable(true);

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
            // The converted answer's single-sentence fields are cleared below, so only the two
            // roled lines remain, A before B. The missing line is highlighted whichever role holds
            // it, and both lines come from QuestionHelper.copySentence rather than the question's
            // own objects.
            dispAnswer = DataConverter.toLessonAnswer(displayedAnswer, true, true);

            // Show the answer as the two roled dialog sentences.
            Sentence2 tmpSentence;
            List<RoledSentence2> roledSentences = new ArrayList<>();
            RoledSentence2 roledSentence2A = new RoledSentence2();
            roledSentence2A.role = "A";
            RoledSentence2 roledSentence2B = new RoledSentence2();
            roledSentence2B.role = "B";
            if (isRoleA) {
                tmpSentence = QuestionHelper.INSTANCE.copySentence(question.Sentence);
                roledSentence2A.sentence = tmpSentence;
                tmpSentence = QuestionHelper.INSTANCE.copySentence(question.MissingSentence);
                roledSentence2B.sentence = tmpSentence;
                roledSentence2B.isHighlighted = true;
            } else {
                tmpSentence = QuestionHelper.INSTANCE.copySentence(question.MissingSentence);
                roledSentence2A.sentence = tmpSentence;
                roledSentence2A.isHighlighted = true;
                tmpSentence = QuestionHelper.INSTANCE.copySentence(question.Sentence);
                roledSentence2B.sentence = tmpSentence;
            }
            roledSentences.add(roledSentence2A);
            roledSentences.add(roledSentence2B);
            dispAnswer.richSentence = null;
            dispAnswer.setTrans(null);
            dispAnswer.setPinyin(null);
            dispAnswer.setText(null);
            dispAnswer.setAuthenticTrans(null);
            dispAnswer.setLiteralTrans(null);
            dispAnswer.HC3AuthenticTrans = null;
            dispAnswer.hanyueci = null;
            dispAnswer.roledSentence = roledSentences;
        }
        setDispAnswer(dispAnswer);
        return answerState;
    }

    /**
     * Delivered on the main thread because it touches views. Events 1, 2 and 3 stop both
     * animations and reset every speak state except a pending 0 to -1. Event 0 animates the
     * secondary bubble if it is pending, else the primary one, and marks that bubble 1. Example: a
     * primary speaker tap sets 0, event 0 sets 1, and event 3 sets -1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        // Play a animation of speaker.
        switch (event.state) {
            case 1:
            case 2:
            case 3:
                if (secondarySpeakState != 0) {
                    secondarySpeakState = -1;
                }
                if (primarySpeakState != 0) {
                    primarySpeakState = -1;
                }
                secondaryDialog.stopSpeakerAnimation();
                primaryDialog.stopSpeakerAnimation();
                break;

            case 0:
                if (secondarySpeakState == 0) {
                    secondaryDialog.startSpeakerAnimation();
                    secondarySpeakState = 1;
                } else if (primarySpeakState == 0) {
                    primaryDialog.startSpeakerAnimation();
                    primarySpeakState = 1;
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, R.layout.fragment_q24_dialog_select, container);
        unbinder = ButterKnife.bind(this, view);
        getCheckButtonMode();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.main)
    public void onViewClicked() {
        onUserAction();
    }

    /**
     * Registration lasts from onStart to onStop, so audio events arriving while the fragment is
     * stopped are not delivered, and pairing the two avoids a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns first while the fragment is being removed. Otherwise it calls onBeforePlay and stops
     * in shortcut mode, then halts both bubble animations before onCheckWord; the bubbles are
     * null-checked because only setupOptions assigns them.
     */
    @Override
    public void onWordClick(Word word, View v, PlayCallback playCallback) {
        if (isRemoving()) {
            return;
        }

        if (playCallback != null) {
            playCallback.onBeforePlay();
        }

        if (isShortcut()) {
            return ;
        }

        if (secondaryDialog != null && primaryDialog != null) {
            secondaryDialog.stopSpeakerAnimation();
            primaryDialog.stopSpeakerAnimation();
        }

        onCheckWord(word, v);
    }
}
