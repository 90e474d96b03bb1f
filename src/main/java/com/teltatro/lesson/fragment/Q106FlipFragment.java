/*
 * Plays a video-choice question: a video runs on the front of a card, the learner picks one of the
 * shuffled options, and tapping the front flips the card to its back. onCreateView binds the views
 * and then runs getCheckButtonMode, which wires the video view, reads the VideoChoiceQuestion from
 * questionModel.Model, fills the adapter with shuffled options and hooks up the list. The video
 * view calls back through VideoStateListener: onSurfaceReady hands it the cached path, and
 * onPathInvalid may start a download. The download callbacks hop to the UI thread to toggle the
 * loading layout and set the path again. When the answer is checked, getAnswerStatus locks input,
 * shows the correct answer and grades the option at selectedIndex, an index into the shuffled
 * options list.
 */
package com.teltatro.lesson.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.common.StyledSentence;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.ChoiceOption;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.event.DismissEvent;
import com.teltatro.event.HideEvent;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.TextColorUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.views.adapters.OptionListAdapter;
import com.teltatro.views.adapters.BaseRecyclerAdapter;
import com.teltatro.views.adapters.BaseViewHolder;
import com.teltatro.views.widgets.FlipAnimation;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;

import app.evvilix.DownloadTask2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q106FlipFragment extends BaseFragment
        implements DownloadTask2.DownloadListener, TextureVideoView.VideoStateListener {

    @BindView(R.id.start_video)
    TextureVideoView mVideoView;

    @BindView(R.id.loading_layout)
    FrameLayout mLoadingLayout;

    @BindView(R.id.flip_tip_text)
    TextView mSlipTipText;

    @BindView(R.id.front_font_holder)
    ConstraintLayout mFontLayoutHolder;

    @BindView(R.id.front_font_container)
    RelativeLayout mFrontContainer;

    @BindView(R.id.front_items)
    RecyclerView mItemList;

    @BindView(R.id.back_container)
    CardView mBackContainer;

    @BindView(R.id.flip_main_container)
    ToolTipRelativeLayout mMainContainer;

    Unbinder unbinder;

    /**
     * Set by initData from questionModel.Model; the video URL, cache path, options and displayed
     * answer all come from it.
     */
    private com.teltatro.data.bean.unproguard.questionmodels.VideoChoiceQuestion questionModel3;

    /**
     * Local cache path of the video, copied from the model in initData; the player loads it and
     * error handling deletes it.
     */
    private String videoPath=null;
    /**
     * Set true when the player reports it is prepared, and reset to false after a playback error.
     */
    private boolean videoPrepared=false;
    private WordEntry displayedAnswer;
    /**
     * Index into options of the last tapped row, or -1 until a row is tapped.
     */
    private int selectedIndex =-1;
    /**
     * Shuffled copy of the model's options, in the same order as the adapter rows.
     */
    private List<ChoiceOption> options=new ArrayList<>();
    private OptionListAdapter optionAdapter;

    /**
     * Nulls mVideoView after releasing it, so the guarded callbacks skip it afterwards; it runs
     * from both onDestroyView and onDestroy, and the null check makes the second call do nothing.
     */
    @Override
    public void releaseMedia() {
        if (mVideoView != null) {
            mVideoView.releaseAll();
            mVideoView=null;
        }
    }

    /**
     * Starts playback as soon as the player is prepared, so the video runs without a tap.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            videoPrepared=true;
            mVideoView.play();
        }
    };

    /**
     * On a playback error the cached file at videoPath is deleted and the player reset; returning
     * true tells MediaPlayer the error was handled.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int what, int error) {
            if (error != MediaPlayer.MEDIA_ERROR_SYSTEM && error != MediaPlayer.MEDIA_ERROR_UNSUPPORTED && error != MediaPlayer.MEDIA_ERROR_IO) {
                FileUtils2.deleteFile(videoPath);
            } else {
                FileUtils2.deleteFile(videoPath);
            }
            mediaPlayer.reset();
            videoPrepared=false;
            return true;
        }
    };

    private void setVideoPath2(String videoPath) {
        mVideoView.setVideoPath(videoPath);
    }

    private void hideLoadingLayout(){
        // A download can end after unbind has nulled the view.
        if (mLoadingLayout == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void showLoadingLayout(){
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the built-in controls and sends state, prepared and error events to this fragment; the
     * play and slow buttons call play and playSlow on the same view.
     */
    private void initVideoView(){
        mVideoView.hideControls();
        mVideoView.setOnVideoStateChangeListener(this);
        mVideoView.setOnPreparedListener(this.preparedListener);
        mVideoView.setOnErrorListener(this.errorListener);
        mVideoView.setSlowPlayConfig(true);
        mVideoView.setPlayBtnListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              mVideoView.play();
                                          }
                                      });
        mVideoView.setSlowBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.playSlow();
            }
        });
    }

    /**
     * Besides returning the mode, this sets up the video view, the question data and the option
     * list, so it must run after the views are bound. Returns -1 without wiring the list when
     * questionModel.Model is not a VideoChoiceQuestion.
     */
    @Override
    protected int getCheckButtonMode() {

        initVideoView();

        // A model of the wrong type ends setup here, leaving mItemList without an adapter and
        // optionAdapter unset.
        try{
            initData();
        }catch (ClassCastException e){
            e.printStackTrace();
            return -1;
        }

        mItemList.setLayoutManager(new LinearLayoutManager(getContext()));
        mItemList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, BaseViewHolder baseViewHolder) {
                // The row position is also the index into the shuffled options; the host is then
                // told that checking is allowed.
                selectedIndex = position;
                fragmentListener.canCheck(true);
            }
        });

        return super.getCheckButtonMode();
    }

    private void initData(){
        try{
            // A failed cast is rethrown as a new ClassCastException, which getCheckButtonMode
            // catches to return -1.
            this.questionModel3 = (com.teltatro.data.bean.unproguard.questionmodels.VideoChoiceQuestion) questionModel.Model;
        }catch( ClassCastException e ){
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        videoPath=this.questionModel3.Video.getPath();
        clearPlayUnits();
        this.displayedAnswer = this.questionModel3.getDisplayedAnswer();
        options.clear();
        options.addAll(this.questionModel3.Options);
        // The adapter text is built from the shuffled list, so row i shows options.get(i). For
        // example, Options [A, B, C] shuffled to [C, A, B] puts C in row 0, and tapping row 0
        // selects C.
        Collections.shuffle(options, NumberUtils.getRandomSeed());
        List<String> contents = new ArrayList<>();
        for(ChoiceOption o : options){
            contents.add(ChoiceOption.getChineseContent(o, getContext()));
        }
        optionAdapter = new OptionListAdapter(getContext());
        optionAdapter.setData(contents);

        // Giving the layout a click listener makes it clickable, so taps on it stop there and
        // don't reach views beneath.
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // swallow clicks while the loading layout is shown
            }
        });
    }

    /**
     * Downloads the model's video URL to its cache path with this fragment as listener; each
     * callback below does its UI work through runOnUiThread.
     */
    private void downloadVideo() {
        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
        request.setLocation(questionModel3.Video.getUrl());
        request.setDownLoadTarget(questionModel3.Video.getPath());
        request.setFutureListener(this);
        DownloadHelper.startDownload(request);
    }

    @Override
    public void futureStart() {
        // getActivity is null once the fragment is detached and isRemoving is true while it is
        // being removed; either way the callback is dropped.
        Activity activity = getActivity();
        if(activity == null || isRemoving()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Q106FlipFragment.this.showLoadingLayout();
            }
        });
    }

    @Override
    public void futureInPorgress(long current, long total) {

    }

    @Override
    public void futureCancel() {
        Activity activity = getActivity();
        if(activity == null || isRemoving()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Q106FlipFragment.this.hideLoadingLayout();
            }
        });
    }

    @Override
    public void futureComplete(String url) {
        Activity activity = getActivity();
        if(activity == null || isRemoving()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because unbind can null the views between posting
                // and running.
                if (mLoadingLayout == null || mVideoView == null) {
                    return;
                }
                Q106FlipFragment.this.hideLoadingLayout();
                // Setting the path again makes the view load the freshly downloaded file.
                Q106FlipFragment.this.setVideoPath2(Q106FlipFragment.this.videoPath);
            }
        });
    }

    @Override
    public void futureError(int code, String error) {
        Activity activity = getActivity();
        if(activity == null || isRemoving()){
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Q106FlipFragment.this.hideLoadingLayout();
            }
        });
    }

    @Override
    public void onQuestionReady() {
        // Plays only while the fragment is attached.
        if(isAdded()) {
            mVideoView.play();
        }
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult result) {
        final List<KnowledgePointState> buildResult = new ArrayList<>();
        // fromIterable with a plain subscribe runs synchronously, so buildResult is full before it
        // is returned. Every knowledge point gets the same outcome: with points k1 and k2 and a
        // right answer, the list holds two states, both true.
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint knowledgePoint) throws Exception {
                KnowledgePointState knowledgePointResult = new KnowledgePointState();
                knowledgePointResult.state = result.isRight();
                knowledgePointResult.kpid = knowledgePoint.Id;
                buildResult.add(knowledgePointResult);
            }
        });
        return buildResult;
    }

    @Override
    public String getCurrentAnswer() {
        // Null means no choice yet; the text is also null when the option content cannot be built.
        if (this.selectedIndex == -1) {
            return null;
        }
        ChoiceOption val = this.options.get(this.selectedIndex);
        if (val == null) {
            return null;
        }
        try {
            return ChoiceOption.getChineseContent(val, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected int getAnswerStatus() {
        // Input is locked first so the choice cannot change once it is being checked.
        this.lockFragment();
        this.optionAdapter.disableClicks();
        StyledSentence anwerBean = new StyledSentence();
        anwerBean = DataConverter.toAnswerBean(this.displayedAnswer, true, true);
        anwerBean.setTitle(ChineseTextUtils.chooseChineseText(this.displayedAnswer.Title, this.displayedAnswer.Title_Trad));
        // The pinyin is capitalized and then coloured at the ranges from getStyledPinyinIndex; the
        // sentence below is treated the same with getStyledTxtIndex.
        anwerBean.setStyledSpannablePinyin(TextColorUtils.highlightRanges(ChineseTextUtils.capitalizeSentences(this.displayedAnswer.Pinyin), this.displayedAnswer.getStyledPinyinIndex()));
        anwerBean.setStyledSpannableTxt(TextColorUtils.highlightRanges(this.displayedAnswer.getChineseContent(getContext()), this.displayedAnswer.getStyledTxtIndex()));
        setDispAnswer(anwerBean);
        // With no selection the answer is still shown and 2 is returned without grading.
        if (this.selectedIndex == -1) {
            return 2;
        }
        ChoiceOption selectChoiceOption = this.options.get(this.selectedIndex);
        // The model grades the chosen option, and the adapter gets the same status to highlight
        // the list.
        int status = questionModel.Model.checkState(selectChoiceOption);
        this.optionAdapter.setHighlightState(status);
        return status;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // gone; the handlers check mVideoView for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = createContentView(inflater,R.layout.fragment_q106, container);
        unbinder = ButterKnife.bind(this, resultView);
        // Views must be bound before this call, which uses them; its return value is ignored here.
        getCheckButtonMode();
        return resultView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.releaseMedia();
    }

    @Override
    public void onDestroyView() {
        // Runs before unbind, because unbind nulls mVideoView and releaseMedia would then skip
        // releaseAll.
        this.releaseMedia();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeShot(DismissEvent e) {
        if (Q106FlipFragment.this.isAdded() && !Q106FlipFragment.this.isRemoving()
                && mVideoView != null) {
            mVideoView.captureCover();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseShot(HideEvent e) {
        if (Q106FlipFragment.this.isAdded() && !Q106FlipFragment.this.isRemoving()
                && mVideoView != null) {
            mVideoView.hideCover();
        }
    }

    @Override
    public void onSurfaceReady(TextureVideoView videoView) {
        // Hands the cached path to the view once its surface is ready; futureComplete sets it
        // again after a download.
        setVideoPath2(Q106FlipFragment.this.videoPath);
    }

    @Override
    public void onPlayStarted(TextureVideoView videoView) {

    }

    @Override
    public void onPlayStopped(TextureVideoView videoView) {

    }

    @Override
    public void onPlayPaused(TextureVideoView videoView) {

    }

    @Override
    public void onPlayPrepared(TextureVideoView videoView) {
        videoPrepared=true;
    }

    @Override
    public void onPlayError(TextureVideoView videoView) {

    }

    @Override
    public void onPlaybackCompleted(TextureVideoView videoView) {

    }

    @Override
    public void onPause() {
        // Pauses only when playing, so a stopped or released player is left alone.
        if (this.mVideoView != null && this.mVideoView.isPlaying()) {
            this.mVideoView.pause();
        }
        super.onPause();
    }

    @OnClick(R.id.front_font_container)
    public void onViewClicked() {

        // Animates mMainContainer from mFrontContainer to mBackContainer and hides the tip text.
        FlipAnimation flipAnimation = new FlipAnimation(mFrontContainer,
                mBackContainer);

        mMainContainer.startAnimation(flipAnimation);

        mSlipTipText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPathInvalid(int type) {
        switch (type){
            case 0: // download the video
                this.downloadVideo();
                break;
            case 1: // delete the cached file, then download again
                FileUtils2.deleteFile(this.videoPath);
                this.downloadVideo();
                break;
            // Other types are ignored.
            default:
        }
    }
}
