/*
 * A lesson question screen that plays a video and lets the learner pick one text option from a
 * list, then grades that pick. onCreateView binds the views and calls getCheckButtonMode, which
 * wires the video player and then reads the question model, video path, displayed answer and
 * options in bindModel. The player sets its source in onSurfaceReady; onPathInvalid starts a
 * download, and the download callbacks toggle the loading overlay on the UI thread and set the
 * same path again once the file is complete. An option click stores its position, and
 * getAnswerStatus later checks it against the model. EventBus is registered in onCreate and
 * unregistered in onDestroy, and its events show or hide the video cover.
 */
package com.teltatro.lesson.fragment;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceChoiceQuestion;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.event.DismissEvent;
import com.teltatro.event.HideEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;

import app.decoration.ItemSpacingDecoration;
import app.evvilix.DownloadTask2;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.TextItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class Q43VideoTransSelectFragment extends BaseFragment implements DownloadTask2.DownloadListener, TextureVideoView.VideoStateListener {
    /**
     * Set in bindModel by casting questionModel.Model; it supplies the video, the options, the
     * sentence and checkState.
     */
    private SentenceChoiceQuestion model;
    private static final int NO_SELECTION = -1;
    /**
     * Adapter position of the last clicked option. While it is NO_SELECTION, getCurrentAnswer
     * returns "" and getAnswerStatus returns 2 without grading.
     */
    private int selectedIndex = NO_SELECTION;
    /**
     * Replaced in bindModel by model.getDisplayedAnswer(), which may be null; getAnswerStatus
     * checks for that case.
     */
    private WordEntry displayedAnswer = new WordEntry();
    /**
     * The local file from model.Video.getPath(). downloadVideo uses the same path as its target,
     * so a finished download is played from here.
     */
    private String videoPath = null;
    /**
     * Set true when the player is prepared and false after an error; onQuestionReady and
     * onNextStep only replay the video while it is true.
     */
    private boolean isVideoReady = false;

    private ChooseAdapter<ChooseItem<TextSegment>, TextItem> adapter;

    @BindView(R.id.video_view)
    TextureVideoView mVideoView;

    @BindView(R.id.loading_view)
    FrameLayout mLoadingLayout;

    @BindView(R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.main)
    ConstraintLayout mMain;

    @BindView(R.id.main_scroll)
    NestedScrollView mScrollView;

    @BindView(R.id.tool_main)
    ToolTipRelativeLayout mToolMain;

    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;

    /**
     * The listener removes itself on the first touch, so this flips to true once and stays true.
     * After that, onPlaybackCompleted no longer auto-scrolls.
     */
    private boolean userTouched = false;
    private ToolTipRelativeLayout.GlobalTouchListener toolTipTouchListener = new ToolTipRelativeLayout.GlobalTouchListener() {
        @Override
        public void onGlobalTouch(MotionEvent e) {
            if (mToolMain != null) {
                mToolMain.clearGlobalListener();
                userTouched = true;
            }
        }
    };

    /**
     * Releases the player and drops the reference. Later callers that null-check mVideoView then
     * skip the video.
     */
    @Override
    public void startRecording2() {
        if (mVideoView != null) {
            mVideoView.releaseAll();
            mVideoView = null;
        }
    }
    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Marks the video ready and starts playback as soon as preparation finishes.
            isVideoReady = true;
            mVideoView.play();
        }
    };

    private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_SYSTEM:
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                case MediaPlayer.MEDIA_ERROR_IO: {
                    FileUtils2.deleteFile(videoPath);
                    break;
                }
                default: {
                    FileUtils2.deleteFile(videoPath);
                    break;
                }
            }
            mp.reset();
            isVideoReady = false;
            return true;
        }
    };

    @Override
    public void onSurfaceReady(TextureVideoView videoView) {
        setVideoPath3(videoPath);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }
    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Both onSurfaceReady and futureComplete route through here, so a downloaded file is loaded
     * the same way as one already on disk.
     */
    private void setVideoPath3(String path) {
        mVideoView.setVideoPath(path);
    }
    /**
     * Must run before bindModel, and getCheckButtonMode keeps that order. The play button replays
     * at normal speed and the slow button calls playSlow.
     */
    private void initVideoView() {
        mVideoView.hideControls();
        mVideoView.setOnPreparedListener(onPreparedListener);

        mVideoView.setOnErrorListener(onErrorListener);
        mVideoView.setOnVideoStateChangeListener(this);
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

    /**
     * Scrolls back to the top so the video is in view before replaying it.
     */
    private void resetVideo() {
        mScrollView.scrollTo(0, 0);
        mVideoView.play();
    }

    private void bindModel() {
        try {
            model = (SentenceChoiceQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        clearPlayUnits();
        mToolMain.setGlobalTouchEventListener(toolTipTouchListener);
        videoPath = model.Video.getPath();
        // Screen height minus the lesson action bar height, so the scroll view fills at least the
        // visible area below the bar.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        displayedAnswer = model.getDisplayedAnswer();
        adapter = new ChooseAdapter<>(new Function0<TextItem>() {
            @Override
            public TextItem invoke() {
                return new TextItem(requireContext());
            }
        });
        adapter.setList(Ext2Kt.converHelper(model.getOptions()));
        // A later click overwrites selectedIndex, so only the last choice is graded.
        // changeCheckState(true) enables checking once any option has been picked.
        adapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<TextSegment>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder o, Integer pos, ChooseItem<TextSegment> textChooseOption) {
                onUserAction();
                selectedIndex = pos;
                changeCheckState(true);
                return null;
            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.addItemDecoration(new ItemSpacingDecoration(Ext2Kt.getDp(15), true, true));
        mRv.setAdapter(adapter);

        // swallows clicks while the loading overlay is shown
        mLoadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * The URL is downloaded to the local video path. This fragment is the listener, so the future*
     * callbacks below report progress and the result.
     */
    private void downloadVideo() {
        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
        request.setLocation(model.Video.getUrl());
        request.setDownLoadTarget(model.Video.getPath());
        request.setFutureListener(this);
        DownloadHelper.startDownload(request);
    }

    @Override
    public void onPlaybackCompleted(TextureVideoView textureVideoView) {
        if (!userTouched) {
            mScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void onPlayStarted(TextureVideoView textureVideoView) {

    }

    @Override
    public void onPlayPaused(TextureVideoView textureVideoView) {

    }

    @Override
    public void onPlayStopped(TextureVideoView textureVideoView) {

    }

    @Override
    public void onPlayError(TextureVideoView textureVideoView) {

    }

    @Override
    public void onPlayPrepared(TextureVideoView textureVideoView) {
        isVideoReady = true;
    }


    Unbinder unbinder;

    /**
     * Besides returning the mode, this does the fragment's setup, and onCreateView calls it after
     * binding because the setup needs the views. It returns -1 when the model has the wrong type.
     */
    @Override
    protected int getCheckButtonMode() {

        initVideoView();

        try {
            bindModel();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    /**
     * The download callbacks switch to the UI thread before touching views. They return early when
     * the activity is gone or the fragment is being removed.
     */
    @Override
    public void futureStart() {
        final Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Q43VideoTransSelectFragment.this.showLoading();
            }
        });
    }

    @Override
    public void futureInPorgress(long current, long total) {

    }

    @Override
    public void futureCancel() {
        final Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Q43VideoTransSelectFragment.this.hideLoading();
            }
        });
    }

    @Override
    public void futureComplete(String result) {
        final Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The runnable runs later than the check above; by then unbind may have cleared
                // these views.
                if (mLoadingLayout == null || mVideoView == null) {
                    return;
                }
                Q43VideoTransSelectFragment.this.hideLoading();
                Q43VideoTransSelectFragment.this.setVideoPath3(Q43VideoTransSelectFragment.this.videoPath);
            }
        });
    }


    @Override
    public void futureError(int code, String msg) {

        final Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Q43VideoTransSelectFragment.this.hideLoading();
            }
        });
    }

    @Override
    public void onQuestionReady() {
        // Replays only a prepared video; before preparation, onPrepared starts playback itself.
        if (isVideoReady && mVideoView != null) {
            resetVideo();
        }
    }

    @Override
    public String getCurrentAnswer() {
        String ret = "";
        if (this.selectedIndex != NO_SELECTION) {
            ret = (this.adapter.getItemAt(this.selectedIndex).getData()).Text;
        }
        return ret;
    }

    @Override
    public void onPathInvalid(int type) {
        switch (type) {
            case 0:
                downloadVideo();
                break;
            case 1:
                FileUtils2.deleteFile(videoPath);
                downloadVideo();
                break;

        }
    }

    @Override
    public void onNextStep() {
        if (isVideoReady && mVideoView != null) {
            mScrollView.scrollTo(0, 0);
            mVideoView.playSlow();
        }

    }

    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> kpList = new ArrayList<>();
        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint item) throws Exception {
                KnowledgePointState k = new KnowledgePointState();
                k.state = answer.isRight();
                k.kpid = item.Id;
                kpList.add(k);
            }
        });
        return kpList;
    }

    @Override
    protected int getAnswerStatus() {
        this.lockFragment();
        SentenceBase sb = new SentenceBase();
        if (this.displayedAnswer != null) {
            sb = DataConverter.toLessonAnswer(this.displayedAnswer, true, true);
            sb.richSentence = this.model.Sentence;
        }

        setDispAnswer(sb);

        if (this.selectedIndex != NO_SELECTION) {
            TextSegment item = (this.adapter.getItemAt(this.selectedIndex).getData());
            int state = this.model.checkState(item);
            this.adapter.getItemAt(this.selectedIndex).setStateByCode(state);
            this.adapter.lockInteraction();
            if (state == 0
                    || state == 1
                    || state == 3) {
                UserRepository repo = new UserRepository();
                repo.recordNativeVideo();
            }
            return state;
        } else {
            return 2;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events can arrive while no view exists; the
        // handlers guard against that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View content = super.createContentView(inflater, R.layout.fragment_q43, container);
        unbinder = ButterKnife.bind(this, content);

        // Called for its setup side effects; the returned mode is discarded here.
        this.getCheckButtonMode();
        return content;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mVideoView != null) {
            mVideoView.releaseAll();
            mVideoView = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.releaseAll();
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Pauses only an active playback before the superclass pause runs.
        if (mVideoView != null && mVideoView.isPlaying()){
            mVideoView.pause();
        }
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseShot(HideEvent e) {
        if (isAdded() && !isRemoving()) {
            if (mVideoView != null) {
                mVideoView.hideCover();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeShot(DismissEvent e) {
        if (isAdded() && !isRemoving()) {
            if (mVideoView != null) {
                mVideoView.captureCover();
            }
        }
    }
}
