/*
 * Shows a listening question whose answer is picked from picture options. setupViews casts the
 * lesson model to ChoiceQuestion, fills a RecyclerView adapter with its options and wires the
 * speaker, long-press and slow-play buttons to the fragment listener's audio calls. A tap on an
 * option records selectedIndex and enables checking. getAnswerStatus later scores that choice,
 * locks the list and, for state code 2, shows the correct picture. speakerState and slowPlayState
 * are set when this fragment starts playback and are read by onAudioStateChangeEvent to animate
 * the matching button, with EventBus delivery only between onStart and onStop.
 */
package com.teltatro.lesson.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import app.prefs.AppSettings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.recycler.ChooseAdapter;
import app.recycler.PictureItem;
import app.model3.ChooseItem;
import app.decoration.GridSpacingDecoration;
import app.decoration.ItemSpacingDecoration;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.PictureModel;
import com.teltatro.data.bean.unproguard.questionmodels.ChoiceQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.CustomButton;
import com.zalsalix.ext.Ext2Kt;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class  Q28ListeningSelectFragment extends BaseFragment {
    /**
     * Marker for selectedIndex before any option has been tapped; getCurrentAnswer and
     * getAnswerStatus both test against it before indexing the adapter.
     */
    private static final int NO_SELECTION = -1;

    @BindView(R.id.step)
    Space mStep;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.speaker)
    CustomButton mSpeaker;
    @BindView(R.id.slow_play_btn)
    CustomButton mSlowPlayBtn;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.scroll_main)
    ConstraintLayout mScrollMain;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    Unbinder unbinder;
    /**
     * Cast from questionModel.Model in setupViews and null until then, which is why the audio
     * entry points check it before use.
     */
    private ChoiceQuestion model;
    /**
     * Replaced in setupViews by the model's displayed answer; getAnswerStatus converts it into the
     * SentenceBase that is shown after checking.
     */
    private WordEntry displayedAnswer = new WordEntry(); //答案
    private ChooseAdapter<ChooseItem<PictureModel>, PictureItem> adapter;
    /**
     * Adapter position of the last tapped option, overwritten by every tap; NO_SELECTION until the
     * first one.
     */
    private int selectedIndex = NO_SELECTION;
    /**
     * Lets onResume start the sentence audio only once; it is cleared on the first resume, so
     * returning to the fragment does not replay it.
     */
    boolean autoPlayOnResume = true;

    /**
     * Speaker playback tracking: -1 idle, 0 once this fragment has asked for playback, 1 after a
     * state-0 event has started the animation; slowPlayState follows the same scheme for the
     * slow-play button.
     */
    int speakerState = -1;
    int slowPlayState = -1;

    /**
     * Runs setupViews as a side effect and turns a wrong model type into -1 instead of a crash;
     * otherwise the base class decides the mode.
     */
    @Override
    protected int getCheckButtonMode() {
        try{
            setupViews();
        }catch (ClassCastException e){
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    /**
     * Plays the sentence audio through playWithSlow once the question is ready; nothing plays when
     * the model or its sentence is missing.
     */
    @Override
    public void onQuestionReady() {
        if(model != null && model.Sentence != null) {
            playWithSlow(model.Sentence.getAudio(), true);
        }
    }

    @Override
    public String getCurrentAnswer() {
        // Returns the picture file name of the chosen option, or an empty string when nothing is
        // selected.
        if (selectedIndex != NO_SELECTION) {
            return adapter.getItemAt(selectedIndex).getData().PicFileName;
        }
        return "";
    }

    @Override
    public void onNextStep() {
        if(model != null && model.Sentence != null) {
            playImmediately(model.Sentence.getAudio());
        }
    }

    /**
     * Builds one KnowledgePointState per knowledge point of the question, all carrying the same
     * right or wrong flag taken from the answer.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> res = new ArrayList<>();
        // fromIterable with no scheduler emits synchronously, so res is completely filled before
        // the return below.
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint model) throws Exception {
                KnowledgePointState state = new KnowledgePointState();
                state.state = answer.isRight();
                state.kpid = model.Id;
                res.add(state);
            }
        });
        return res;
    }


    @Override
    protected int getAnswerStatus() {
        // Starts at 2 and stays 2 when no option was selected.
        int answerState = 2;
        this.lockFragment();

        // An empty SentenceBase is shown when there is no displayed answer; otherwise the answer
        // is converted and given the model's rich sentence.
        SentenceBase res = new SentenceBase();
        if(this.displayedAnswer != null) {
            res = DataConverter.toLessonAnswer(this.displayedAnswer, true, true);
            res.richSentence = this.model.getSentence();
        }
        this.setDispAnswer(res);
        if(selectedIndex != NO_SELECTION) {

            PictureModel data = adapter.getItemAt(selectedIndex).getData();
            // checkState scores the picked option, and its code also sets the item's look before
            // the adapter is locked against further interaction.
            answerState = model.checkState(data);
            adapter.getItemAt(selectedIndex).setStateByCode(answerState);
            adapter.lockInteraction();
            // For code 2 every option is scanned for the correct picture: if several are flagged
            // IsAnswer the last one wins, and if none is, an empty MediaResource is shown.
            if(answerState == 2){
                MediaResource picSource = new MediaResource();
                for(int i = 0; i < model.Options.size(); i ++) {
                    PictureModel tmp = model.Options.get(i);
                    if(tmp.IsAnswer) {
                        picSource = tmp.getPicture();
                    }
                }
                showPicture(picSource);
            }
        } else {
            answerState = 2;
        }

        return answerState;
    }

    /**
     * Delivered on the main thread because it changes button views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event){
        switch (event.state){
            // A state-0 event animates the speaker if this fragment requested speaker playback,
            // otherwise the slow-play button, so the speaker wins when both are pending; moving
            // the flag to 1 stops the same request from animating twice.
            case 0:
                if (speakerState == 0){
                    mSpeaker.playAnimation();
                    speakerState = 1;
                    return;
                }else if (slowPlayState == 0) {
                    mSlowPlayBtn.playAnimation();
                    slowPlayState = 1;
                }
                break;
            // States 1 to 3 reset both button images. A flag still at 0 is kept, so playback that
            // was requested but not yet started can still be animated by its later state-0 event,
            // while a flag at 1 falls back to -1.
            case 1:
            case 2:
            case 3:
                if (speakerState != 0){
                    speakerState = -1;
                }
                if (slowPlayState != 0){
                    slowPlayState = -1;
                }
                mSpeaker.resetImage();
                mSlowPlayBtn.resetImage();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before getCheckButtonMode because setupViews uses the bound views.
        View rootView = this.createContentView(inflater, R.layout.fragment_listening_select, container);
        unbinder = ButterKnife.bind(this, rootView);
        getCheckButtonMode();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before unbinding, while the button fields are still set; unbind
        // nulls them.
        super.onDestroyView();
        mSpeaker.clearListeners();
        mSlowPlayBtn.clearListeners();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Speaker playback starts here with speakerState 0, so the following state-0 event
        // animates the speaker button.
        if(autoPlayOnResume) {
            autoPlayOnResume = false;
            if(model != null && model.Sentence != null) {
                speakerState = 0;
                this.fragmentListener.playAudio(model.Sentence.getAudio(), false, "", true);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pair up, so audio events arrive only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setupViews(){
        try {
            // A mismatched model is logged and rethrown with a message, and getCheckButtonMode
            // catches it.
            this.model = (ChoiceQuestion) this.questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        this.clearPlayUnits();
        // The minimum scroll height is the screen height minus the lesson action bar.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils
                .getLessonActionBarHeight());
        this.displayedAnswer = this.model.getDisplayedAnswer();

        //RecyclerView
        adapter = new ChooseAdapter<>(new Function0<PictureItem>() {
            @Override
            public PictureItem invoke() {
                // Each option view is created here; 16:9 questions get the item's aspect-ratio
                // layout.
                PictureItem item = new PictureItem(requireContext());
                if (model.using169) {
                    item.applyAspectRatio();
                }
                return item;
            }
        });

        adapter.setList(Ext2Kt.parseCommonPicOption(model.getOptions()));
        // 16:9 questions use a single column capped at 400dp wide, with fixed margins and 20dp
        // item spacing; other questions use a two-column grid with 15dp spacing.
        if (model.using169) {
            mSpeaker.setLevelSize(2);
            mSlowPlayBtn.setLevelSize(2);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mScrollMain);
            constraintSet.constrainMaxWidth(R.id.rv, Ext2Kt.getDp(400));
            constraintSet.applyTo(mScrollMain);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRv.getLayoutParams();
            marginLayoutParams.leftMargin = Ext2Kt.getDp(20);
            marginLayoutParams.rightMargin = Ext2Kt.getDp(20);
            marginLayoutParams.topMargin = Ext2Kt.getDp(30);
            marginLayoutParams.bottomMargin = Ext2Kt.getDp(104);
            mRv.setLayoutParams(marginLayoutParams);
            mRv.setLayoutManager(new LinearLayoutManager(getContext()));
            mRv.addItemDecoration(new ItemSpacingDecoration(Ext2Kt.getDp(20),true,true));
        }else {
            mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mRv.addItemDecoration(new GridSpacingDecoration(Ext2Kt.getDp(15), 2));
        }
        mRv.setAdapter(adapter);
        // A tap only records the position and enables the check button; scoring waits for
        // getAnswerStatus.
        adapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<PictureModel>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder viewHolder, Integer pos, ChooseItem<PictureModel> port) {
                selectedIndex = pos;
                changeCheckState(true);
                return null;
            }
        });

        mTitle.setText(getResources().getString(R.string.title_listen_and_select));

        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakerState = 0;
                fragmentListener.playAudio(model.Sentence.getAudio(), false, "", true);
            }
        });

        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press plays the same sentence at getLongSlow's speed and consumes the
                // event by returning true.
                speakerState = 0;
                fragmentListener.playAudioWithSpeed(
                        model.Sentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });

        mSlowPlayBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.base_green));
        mSlowPlayBtn.setImgTinit(ContextCompat.getColor(getContext(), R.color.White));
        mSlowPlayBtn.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slowPlayState = 0;
                float speed = AppSettings.getInstance(MainApplication.getContext()).getPlaySpeed();
                // The user's playback speed is capped at 0.6, so a setting of 0.8 plays at 0.6
                // while 0.5 stays 0.5.
                speed = Math.min(speed, 0.6f);
                fragmentListener.playAudioWithSpeed(
                        model.Sentence.getAudio(),
                        false,
                        "",
                        true,
                        speed
                );
            }
        });

        // Both branches add a one-shot layout listener that removes itself on its first call while
        // the fragment is attached, then sizes the list from measured views.
        if (!model.using169){
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(isAdded()) {
                        mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // In the grid layout the adapter is given how much taller the scroll
                        // content is than the root view.
                        adapter.notifyRangeChanged(mScrollMain.getMeasuredHeight() - rootView.getMeasuredHeight());
                    }
                }
            });
        }else {
                mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if(isAdded()) {
                            mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Example: if the screen minus the action bar, title, 20dp, step,
                            // speaker, 134dp and 20dp leaves 900px, the width is 900 × 16/18 + 0.5
                            // = 800.5, truncated to 800px.
                            int h = ((int) ((ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight() -
                                    (mTitle.getMeasuredHeight() + Ext2Kt.getDp(20.0f) + mStep.getMeasuredHeight()) -
                                    mSpeaker.getMeasuredHeight() - Ext2Kt.getDp(134.0f) - Ext2Kt.getDp(20.0f)) * 1f/18 * 16 + 0.5f));
                            // The list width never drops below 230dp.
                            h = Math.max(h, Ext2Kt.getDp(230));
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mRv.getLayoutParams();
                            marginLayoutParams.width = h;
                            mRv.setLayoutParams(marginLayoutParams);
                        }
                    }
                });
        }
    }
}
