/*
 * Shows a question video and a two-column grid of word options, then grades the option the learner
 * tapped. onCreateView binds the views and calls getCheckButtonMode, which wires the video
 * listeners and builds the option adapter from the WordChoiceQuestion model. Playback starts once
 * the texture surface is ready and the player has prepared the file at videoPath. If the path is
 * reported invalid, the file is downloaded and then loaded when the download completes. When
 * playback ends, the page scrolls down unless the learner has touched it. Taps set selectedIndex,
 * which getCurrentAnswer and getAnswerStatus read.
 */
package com.teltatro.lesson.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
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
import com.teltatro.data.bean.unproguard.questionmodels.WordChoiceQuestion;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.event.DismissEvent;
import com.teltatro.event.HideEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;

import app.decoration.GridSpacingDecoration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.evvilix.DownloadTask2;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.ChooseWordItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the download listener for the video file and the video view's state listener. Of
 * the state callbacks, only onSurfaceReady does any work.
 */
public class Q42VideoWordSelectFragment
        extends BaseFragment
        implements DownloadTask2.DownloadListener, TextureVideoView.VideoStateListener {

    @BindView(R.id.iv_video)
    TextureVideoView mVideoView;
    @BindView(R.id.load_layout)
    FrameLayout mLoadingLayout;
    /**
     * 选项列表
     */
    @BindView(R.id.rv_choose)
    RecyclerView mRv;
    @BindView(R.id.content_main)
    ConstraintLayout mMain;
    // holds the scrollview
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.tool_main)
    ToolTipRelativeLayout mToolMain;
    /**
     * Created in initContent, and selectedIndex is a position in its list.
     */
    private ChooseAdapter<ChooseItem<Word>, ChooseWordItem> adapter;
    // model
    private WordChoiceQuestion model;
    /**
     * Local path of the video file, taken from the model in initContent and null until then. It is
     * used for playing the video and for deleting the file after errors or an invalid path.
     */
    private String videoPath = null;
    /**
     * Set when the player reports it is prepared and cleared on error. onQuestionReady and
     * onNextStep replay the video only while it is true.
     */
    private boolean videoReady = false;
    private boolean firstPlay = true;
    private static final int noSelection = -1;
    /**
     * Holds the adapter position of the last tapped option, or -1 when no option has been tapped
     * yet. The same -1 is also the failure value that getCheckButtonMode returns.
     */
    private int selectedIndex = noSelection;
    /**
     * Replaced by the model's displayed answer in initContent, then converted in getAnswerStatus
     * into the answer that is shown.
     */
    private WordEntry displayedAnswer = new WordEntry();
    /**
     * Becomes true on the first touch anywhere in mToolMain, and from then on onVideoEnded no
     * longer scrolls the page.
     */
    private boolean touchActive = false;
    private ToolTipRelativeLayout.GlobalTouchListener globalTouchListener = new ToolTipRelativeLayout.GlobalTouchListener() {
        @Override
        public void onGlobalTouch(MotionEvent event) {
            if (mToolMain != null) {
                // The listener removes itself on the first event, so each registration made in
                // getCheckButtonMode fires at most once.
                mToolMain.clearGlobalListener();
                touchActive = true;
            }
        }
    };
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Playback starts automatically as soon as the file is prepared.
            videoReady = true;
            mVideoView.play();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int whatError, int extra) {
            // Both branches delete the local file, so a later load cannot reuse it. Then the
            // player is reset and videoReady is cleared. Returning true marks the error as
            // handled, so MediaPlayer does not follow it with a completion callback.
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO:
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                case MediaPlayer.MEDIA_ERROR_SYSTEM:
                    FileUtils2.deleteFile(videoPath);
                    break;
                default:
                    FileUtils2.deleteFile(videoPath);
                    break;
            }
            mediaPlayer.reset();
            videoReady = false;
            return true;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            onVideoEnded();
        }
    };

    @Override
    public void futureInPorgress(long totalBytesRead, long contentLength) {

    }

    @Override
    public void futureCancel() {
        // Each download callback does nothing once the fragment has no activity or is being
        // removed. Otherwise it posts its view work through runOnUiThread.
        Activity parentActivity = getActivity();
        if (parentActivity == null || isRemoving()) {
            return;
        }
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public void futureComplete(String filePath) {
        Activity parentActivity = getActivity();
        if (parentActivity == null || isRemoving()) {
            return;
        }
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mLoadingLayout is null once the views are unbound, so in that case nothing is
                // hidden or loaded.
                if (mLoadingLayout == null) {
                    return;
                }
                hideLoading();
                // Loads videoPath, which matches the target downloadVideo writes to, because both
                // come from model.Video.getPath().
                loadVideo(videoPath);
            }
        });
    }

    @Override
    public void futureError(int id, String msg) {
        Activity parentActivity = getActivity();
        if (parentActivity == null || isRemoving()) {
            return;
        }
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });

    }

    @Override
    public void futureStart() {
        Activity parentActivity = getActivity();
        if (parentActivity == null || isRemoving()) {
            return;
        }
        parentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
    }

    @Override
    public void onPathInvalid(int reason) {
        // Reason 0 downloads the video. Reason 1 first deletes the existing file at videoPath and
        // then downloads it again. Other codes are ignored.
        switch (reason) {
            case 0:
                downloadVideo();
                break;
            case 1:
                FileUtils2.deleteFile(videoPath);
                downloadVideo();
            default:
                break;
        }

    }

    @Override
    public void onQuestionReady() {
        // Replays from the top only after a file has been prepared. Before that, preparedListener
        // starts playback itself.
        if (videoReady && mVideoView != null) {
            restartVideo();
        }

    }

    @Override
    public String getCurrentAnswer() {
        // Uses the text from WordTextUtils.getHanziText when the chosen word's Txt is non-empty,
        // and otherwise its Trans. It returns an empty string when nothing is chosen or both
        // fields are empty.
        if (selectedIndex != noSelection) {
            Word data = adapter.getItemAt(selectedIndex).getData();
            if (!TextUtils.isEmpty(data.Txt)) {
                return WordTextUtils.getHanziText(data);
            }
            if (!TextUtils.isEmpty(data.Trans)) {
                return data.Trans;
            }
        }
        return "";
    }

    @Override
    public void onPlayStarted(TextureVideoView videoView) {

    }

    @Override
    public void onPlayPaused(TextureVideoView videoView) {

    }

    @Override
    public void onPlayStopped(TextureVideoView videoView) {

    }

    @Override
    public void onPlayPrepared(TextureVideoView videoView) {

    }


    @Override
    public void onSurfaceReady(TextureVideoView videoView) {
        // Loading waits for the texture surface, which is why it starts here and not in
        // initContent. futureComplete also calls loadVideo when a download finishes.
        loadVideo(videoPath);
    }

    @Override
    public void onPlayError(TextureVideoView videoView) {

    }

    @Override
    public void onPlaybackCompleted(TextureVideoView videoView) {

    }

    private void loadVideo(String path) {
        // Ignores the call once the video view has been released or unbound.
        if (mVideoView != null) {
            mVideoView.setVideoPath(path);
        }
    }

    private void initVideoView() {
        mVideoView.hideControls();
        // Registering this fragment as the state listener is what makes onSurfaceReady start
        // loading. The play and slow buttons call play and playSlow.
        mVideoView.setOnVideoStateChangeListener(this);
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnErrorListener(errorListener);
        mVideoView.setOnCompletionListener(completionListener);
        mVideoView.setSlowPlayConfig(true);
        mVideoView.setPlayBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    public void onVideoEnded() {
        firstPlay = false;
        // Scrolls to the bottom after a playback, unless the learner has already touched the
        // screen.
        if (!touchActive) {
            mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    private void restartVideo() {
        // Scrolls back to the top before replaying.
        mScrollView.scrollTo(0, 0);
        mVideoView.play();
    }

    /**
     * questionModel.Model must be a WordChoiceQuestion. Otherwise a ClassCastException is rethrown,
     * and getCheckButtonMode maps it to -1.
     */
    private void initContent() throws ClassCastException {
        try {
            model = (WordChoiceQuestion) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        // videoPath must be set here, before the surface callback or an error listener reads it.
        videoPath = model.Video.getPath();
        displayedAnswer = model.getDisplayedAnswer();
        // swallows clicks while the video is loading
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Each option view comes from this factory with applyRatio("2:2"). The options themselves
        // come from the model through Ext2Kt.covertHelper.
        adapter = new ChooseAdapter<>(new Function0<ChooseWordItem>() {
            @Override
            public ChooseWordItem invoke() {
                ChooseWordItem res = new ChooseWordItem(requireContext());
                res.applyRatio("2:2");
                return res;
            }
        });
        adapter.setList(
                Ext2Kt.covertHelper(model.getOptions())
        );
        // Two columns with 15 dp spacing. The layout manager's span count and the decoration's
        // column count are both 2.
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRv.addItemDecoration(new GridSpacingDecoration(Ext2Kt.getDp(15), 2));
        mRv.setAdapter(adapter);

        adapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<Word>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder viewHolder, Integer position, ChooseItem<Word> wordChooseOption) {
                // Each tap overwrites selectedIndex, so only the last tapped option counts.
                // Returning null satisfies the Kotlin Unit result type when called from Java.
                selectedIndex = position;
                changeCheckState(true);
                return null;
            }
        });
    }


    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }


    private void downloadVideo() {
        DownloadHelper.DefaultDownloadRequest r = new DownloadHelper.DefaultDownloadRequest();
        r.setLocation(model.Video.getUrl());
        r.setDownLoadTarget(model.Video.getPath());
        // Because this fragment is the listener, the future callbacks above show and hide the
        // loading layer and load the file on completion.
        r.setFutureListener(this);
        DownloadHelper.startDownload(r);
    }

    @Override
    protected int getCheckButtonMode() {
        // Called from onCreateView after binding, and needs the bound views. It sets up the touch
        // listener, then the video view, then the content. If the model has the wrong type, it
        // returns -1 without calling the base class.
        clearPlayUnits();
        mToolMain.setGlobalTouchEventListener(globalTouchListener);
        initVideoView();
        try {
            initContent();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return noSelection;
        }
        return super.getCheckButtonMode();
    }

    @Override
    public void onNextStep() {
        // Replays only once a file has been prepared. It scrolls to the top and uses playSlow
        // instead of play.
        if (videoReady && mVideoView != null) {
            mScrollView.scrollTo(0, 0);
            mVideoView.playSlow();
        }
    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> result = new ArrayList<>();
        // fromIterable without a scheduler emits synchronously, so result is filled before it is
        // returned. Every knowledge point gets the same state: with three points and a wrong
        // answer, three entries are returned, each with state false.
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint model) throws Exception {
                KnowledgePointState f = new KnowledgePointState();
                f.state = answer.isRight();
                f.kpid = model.Id;
                result.add(f);
            }
        });
        return result;
    }

    @Override
    protected int getAnswerStatus() {
        lockFragment();
        SentenceBase sb = new SentenceBase();
        // Uses an empty SentenceBase when displayedAnswer is null, and otherwise the converted
        // answer.
        sb = (displayedAnswer != null) ? DataConverter.toLessonAnswer(displayedAnswer, false, false) : sb;
        setDispAnswer(sb);
        if (selectedIndex != noSelection) {
            Word item = adapter.getItemAt(selectedIndex).getData();
            // The model's code for the chosen word is applied to that option's view and returned,
            // and the adapter stops accepting taps. Codes 0, 1 and 3 also call recordNativeVideo.
            int state = model.checkState(item);
            adapter.getItemAt(selectedIndex).setStateByCode(state);
            adapter.lockInteraction();
            if (state == 0 || state == 1 || state == 3) {
                new UserRepository().recordNativeVideo();
            }
            return state;

        }
        // With no option chosen, the status is 2 and nothing is recorded or locked in the adapter.
        return 2;
    }


    /*  Fragment Life Cycle */
    Unbinder binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the cover handlers below are
        // live for the fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = createContentView(inflater, R.layout.fragment_q42_video_word_choose, container);
        binding = ButterKnife.bind(this, v);
        // The return value is dropped here, because the call is made for its setup work.
        getCheckButtonMode();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This is skipped after onDestroyView, because unbind has already nulled mVideoView.
        if (mVideoView != null) {
            mVideoView.releaseAll();
            mVideoView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            // The player is released before unbind nulls the field, while a reference to it still
            // exists.
            mVideoView.releaseAll();
        }
        binding.unbind();
    }

    @Override
    public void onPause() {
        // Pauses only a video that is currently playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    public void releaseMedia() {
        if (mVideoView != null) {
            mVideoView.releaseAll();
            // Nulling the field turns later null-checked video calls into no-ops, such as
            // loadVideo, onQuestionReady and the cover handlers.
            mVideoView = null;
        }
    }

    @Override
    public void onQuestionLeave() {
        super.onQuestionLeave();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeShot(DismissEvent e) {

        // Runs on the main thread and acts only while the fragment is attached and not being
        // removed. DismissEvent captures the cover, and HideEvent hides it.
        if (isAdded() && !isRemoving()) {
            if (this.mVideoView != null) {
                this.mVideoView.captureCover();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseShot(HideEvent e) {
        if (isAdded() && !isRemoving()) {
            if (this.mVideoView != null) {
                this.mVideoView.hideCover();
            }
        }
    }
}
