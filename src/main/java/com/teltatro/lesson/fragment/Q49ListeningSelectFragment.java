/*
 * Runs a listening multiple-choice question: the question word's audio plays, the learner taps one
 * of the audio options in a two-column grid, and the chosen option is scored against the model.
 * onCreateView binds the views and calls getCheckButtonMode, which runs initViews to cast the
 * model, build the adapter and wire the tap callback. Taps fill selectedIndex and eventIndex,
 * which getCurrentAnswer, getAnswerStatus and the audio event handler later read. Audio state
 * events arrive through EventBus only between onStart and onStop, and move or clear the adapter's
 * highlighted item.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.teltatro.data.bean.unproguard.questionmodels.WordOptionAltQuestion;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;

import app.decoration.GridSpacingDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.model3.ChooseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.recycler.AudioChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.ItemResource;

public class Q49ListeningSelectFragment extends BaseFragment {
    /**
     * Marks "no option" for both selectedIndex and eventIndex; getCurrentAnswer and
     * getAnswerStatus treat it as no selection.
     */
    private static final int NO_POSITION = -1;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.translation)
    TextView mTrans;

    @BindView(R.id.question_rv)
    RecyclerView mRv;

    @BindView(R.id.base_container)
    ConstraintLayout mMain;

    @BindView(R.id.answer_research_view)
    NestedScrollView mScrollView;

    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;

    @BindView(R.id.base_layout_node)
    ToolTipRelativeLayout mBaseContainer;

    WordOptionAltQuestion listeningModel;

    /**
     * Its item positions are the indexes stored in selectedIndex and eventIndex.
     */
    ChooseAdapter<ChooseItem<ItemResource>, AudioChooseItem> optionAdapter;

    /**
     * Replaced in initViews by the model's displayed answer, which may be null; getAnswerStatus
     * checks for that before converting it.
     */
    WordEntry displayedAnswer = new WordEntry();

    /**
     * Chosen option; only written while the fragment is not locked, so checking freezes the
     * answer.
     */
    private int selectedIndex = NO_POSITION;

    /**
     * Option whose audio a tap last started, written even when locked; reset to NO_POSITION
     * whenever the question word's own audio is played.
     */
    private int eventIndex = NO_POSITION;

    Unbinder unbinder;


    /**
     * Casts the question model and builds all views; a model that is not a WordOptionAltQuestion
     * ends in a ClassCastException, which getCheckButtonMode catches.
     */
    private void initViews() {
        try {
            this.listeningModel = (WordOptionAltQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            // Rethrown so getCheckButtonMode can turn a wrong model type into -1.
            throw new ClassCastException("Wrong model intalled!");
        }

        this.clearPlayUnits();

        // The scroll view is at least the screen height minus the lesson action bar, e.g. 2000 -
        // 150 = 1850 px.
        int screenHeight = ScreenUtils.getScreenHeight(true);
        int actionBarHeight = ScreenUtils.getLessonActionBarHeight();
        int maxHeight = screenHeight - actionBarHeight;
        this.mScrollView.setMinimumHeight(maxHeight);

        displayedAnswer = this.listeningModel.getDisplayedAnswer();


        this.optionAdapter = new ChooseAdapter<>(new Function0<AudioChooseItem>() {
            @Override
            public AudioChooseItem invoke() {
                return new AudioChooseItem(requireContext());
            }
        });
        this.optionAdapter.setList(Ext2Kt.toAudioOption(listeningModel.getOptions()));

        this.optionAdapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<ItemResource>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder viewHolder, Integer pos, ChooseItem<ItemResource> textChooseOption) {
                // After locking, a tap no longer changes the answer or enables the check button,
                // but eventIndex still follows it so the highlight tracks the playing option.
                if (!isInLockState()) {
                    changeCheckState(true);
                    selectedIndex = pos;
                }
                eventIndex = pos;
                // Plays the tapped option, whether or not the fragment is locked.
                playWithSlow(optionAdapter.getItemAt(pos).getData().getResource(), true);
                return null;
            }
        });

        this.mRv.addItemDecoration(new GridSpacingDecoration(Ext2Kt.getDp(15), 2));
        this.mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.mRv.setAdapter(this.optionAdapter);

        this.mTrans.setText(WordTextUtils.getTranslation(this.listeningModel.Word));
        // After the first layout pass, hands the adapter the content height minus the root view
        // height; the listener removes itself so this runs once per attached layout.
        ViewTreeObserver vto = mScrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isAdded()) {
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    optionAdapter.notifyRangeChanged(mMain.getMeasuredHeight() - rootView.getMeasuredHeight());
                }
            }
        });

    }

    @Override
    protected int getCheckButtonMode() {
        try {
            this.initViews();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    @Override
    public void onQuestionReady() {
        if (this.listeningModel != null && this.listeningModel.Word != null) {
            this.eventIndex = NO_POSITION;
            this.optionAdapter.setEventIndex(NO_POSITION);
            playWithSlow(this.listeningModel.Word.getWordResource(), true);
        }
    }

    @Override
    public String getCurrentAnswer() {
        StringBuilder res = new StringBuilder();
        if (selectedIndex == NO_POSITION) {
            return res.toString();
        }
        Word w = (Word) optionAdapter.getItemAt(selectedIndex).getData().getPayload();
        res.append(WordTextUtils.getHanziText(w));
        return res.toString();
    }

    @Override
    public void onNextStep() {
        if (this.listeningModel != null && this.listeningModel.Word != null) {
            eventIndex = NO_POSITION;
            this.optionAdapter.setEventIndex(NO_POSITION);
            playImmediately(this.listeningModel.Word.getWordResource());
        }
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
            Word w = (Word) this.optionAdapter.getItemAt(this.selectedIndex).getData().getPayload();
            state = this.listeningModel.checkState(w);
            this.optionAdapter.getItemAt(this.selectedIndex).setStateByCode(state);
            this.optionAdapter.lockInteraction();
        }
        SentenceBase ans = new SentenceBase();
        if (displayedAnswer != null) {
            ans = DataConverter.toLessonAnswer(this.displayedAnswer, false, false);

        }
        setDispAnswer(ans);
        return state;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(com.teltatro.event.AudioStateEvent e) {
        switch (e.state) {

            // Highlights the last tapped option only while unlocked.
            case 0: {
                if (!isInLockState()) {
                    this.optionAdapter.setEventIndex(eventIndex);
                }
                break;
            }

            case 1:
            case 2:
            case 3: {
                // States 1 to 3 all clear the highlight.
                this.optionAdapter.setEventIndex(NO_POSITION);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createContentView(inflater, R.layout.question_listening_mc_fragment, container);
        unbinder = ButterKnife.bind(this, v);
        this.getCheckButtonMode();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so audio events stop reaching this fragment after onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
