/*
 * Runs a single-choice question: a word is shown with a speaker button, text options fill a
 * two-column grid, and the answer flag of the one option the learner picks is checked.
 * onCreateView calls getCheckButtonMode, which builds everything in initViews and reports -1 when
 * the model has the wrong type. Item clicks store selectedIndex, which getCurrentAnswer and
 * getAnswerStatus read back. playbackState links speaker taps and the first automatic play in
 * onResume to audio events received over EventBus between onStart and onStop, so the speaker
 * animates only for playback this fragment requested.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.questionmodels.WordBooleanQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ext.Ext2Kt;

import app.decoration.GridSpacingDecoration;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.ChooseTextItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q41WordSelectFragment extends BaseFragment {

    @BindView(R.id.main)
    ConstraintLayout mMain;
    @BindView(R.id.root_tooltip_relative_layout)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.base_container)
    ToolTipRelativeLayout mBaseContainer;
    @BindView(R.id.word_item)
    WordLayout mTitle;
    @BindView(R.id.speaker)
    CustomButton mSpeaker;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.main_scroll_view)
    NestedScrollView mScrollView;
    Unbinder unbinder;

    /**
     * Marks selectedIndex before any option has been tapped.
     */
    private static final int NO_SELECTION = -1;

    private int selectedIndex = NO_SELECTION;
    private com.teltatro.data.bean.unproguard.questionmodels.WordBooleanQuestion wordModel;
    private WordEntry displayedAnswer;
    /**
     * True until the first onResume that finds a loaded word plays it; later resumes do not
     * replay.
     */
    private boolean pendingAutoPlay = true;

    private ChooseAdapter<ChooseItem<TextSegment>, ChooseTextItem> adapter;
    /**
     * -1 means no requested playback. 0 means playback was requested but its start event has not
     * arrived yet. 1 means the speaker animation is running.
     */
    private int playbackState = -1;

    private void initViews() {
        try {
            wordModel = (com.teltatro.data.bean.unproguard.questionmodels.WordBooleanQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        System.currentTimeMillis();

        clearPlayUnits();

        // set min height for scrollView
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());

        // Each option view is a text item laid out at a 3:4 ratio.
        adapter = new ChooseAdapter<>(() -> {
            ChooseTextItem i = new ChooseTextItem(requireContext());
            i.setRatio("3:4", null);
            return i;
        });

        adapter.setList(Ext2Kt.toPlainText(wordModel.getOptions(), true));
        // A tap records the option's position and enables checking, and a later tap replaces the
        // index. The callback returns null because its type requires a return value.
        adapter.setOnItemClickCallback((adapter, integer, obj) -> {
            onUserAction();
            selectedIndex = integer;
            changeCheckState(true);
            return null;
        });

        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns with 15dp spacing, matching the span count given to the layout manager.
        mRv.addItemDecoration(new GridSpacingDecoration(Ext2Kt.getDp(15), 2));
        mRv.setAdapter(adapter);

        displayedAnswer = wordModel.getDisplayedAnswer();
        mTitle.setUnderline(false);
        mTitle.setDisplayFlags(false, false, false);
        mTitle.setContent(wordModel.Word);
        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking playback as requested lets the next start event animate the speaker; a
                // long press does the same but plays at the getLongSlow speed.
                playbackState = 0;
                playWithSlow(wordModel.Word.getWordResource(), true);
            }
        });
        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                playbackState = 0;
                fragmentListener.playAudioWithSpeed(wordModel.Word.getWordResource()
                        , false, "", true, getLongSlow());
                return true;
            }
        });

        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isAdded()) {
                    // The listener removes itself on the first layout while the fragment is added,
                    // so the height difference reaches the adapter once. Until then it stays
                    // registered and runs again on later layouts.
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    adapter.notifyRangeChanged(mMain.getMeasuredHeight() - rootView.getMeasuredHeight());
                }
            }
        });
    }

    @Override
    protected int getCheckButtonMode() {
        try {
            initViews();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }

        return super.getCheckButtonMode();
    }

    @Override
    public void onQuestionReady() {
        if (wordModel != null && wordModel.Word != null) {
            playWithSlow(wordModel.Word.getWordResource(), true);
        }
    }

    @Override
    public String getCurrentAnswer() {
        // No selection gives an empty answer, and so does an option without data.
        if (selectedIndex == NO_SELECTION) return "";

        TextSegment data = adapter.getItemAt(selectedIndex).getData();
        if (data != null) {
            return data.Text;
        }
        return "";
    }

    @Override
    public void onNextStep() {
        if (wordModel != null && wordModel.Word != null) {
            playImmediately(wordModel.Word.getWordResource());
        }
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> result = new ArrayList<>();
        io.reactivex.Observable.fromIterable(questionModel.getKp())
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
        lockFragment();

        int state;

        if (selectedIndex != NO_SELECTION) {
            // The option's isAnswer flag is boxed and passed to the model. The returned state is
            // shown on that item, and then the grid stops taking taps.
            state = questionModel.Model.checkState(Boolean.valueOf(adapter.getItemAt(selectedIndex).getData().isAnswer));
            adapter.getItemAt(selectedIndex).setStateByCode(state);
            adapter.lockInteraction();
        } else {
            // Without a selection the grid is left as it is and state 2 is returned.
            state = 2;
        }

        SentenceBase dispAnswer = new SentenceBase();
        if (displayedAnswer != null) {
            // Both conversion flags are false here, and no rich sentence is copied onto the
            // result.
            dispAnswer = DataConverter.toLessonAnswer(displayedAnswer, false, false);
        }

        setDispAnswer(dispAnswer);
        return state;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPlayerStateChangeEvent(AudioStateEvent e) {
        switch (e.state) {
            case 0:
                // A start event animates the speaker only when this fragment requested the
                // playback, and the state moves to 1.
                if (playbackState == 0) {
                    mSpeaker.playAnimation();
                    playbackState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                // These events reset the speaker image. A pending request (state 0) survives them,
                // so an end event from an earlier clip cannot cancel the animation of a new one.
                if (playbackState != 0) {
                    playbackState = -1;
                }
                mSpeaker.resetImage();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, R.layout.fragment_question_with_pic_and_text_options, container);
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));

        // A model of the wrong type gives -1, and then no view is returned.
        if (getCheckButtonMode() == -1) {
            return null;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Speaker listeners are cleared before unbind, because unbinding nulls the mSpeaker field.
        mSpeaker.clearListeners();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingAutoPlay && wordModel != null && wordModel.Word != null) {
            // Cleared first, so this autoplay runs once per fragment instance.
            pendingAutoPlay = false;
            playbackState = 0;
            playWithSlow(wordModel.Word.getWordResource(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration follows onStart and onStop, so audio events reach this fragment only while
        // it is started, and they are delivered on the main thread as the subscriber asks.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
