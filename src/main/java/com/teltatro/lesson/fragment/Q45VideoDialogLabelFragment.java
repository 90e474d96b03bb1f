/*
 * Runs a video-dialogue question in which the learner watches a clip and picks the missing
 * sentence from a list of options. Creating the view binds the widgets and calls
 * getCheckButtonMode, which sets up the player and then casts the question model, fills the title
 * and builds the option list. Once the video surface is ready the local video path is loaded; when
 * onPathInvalid reports a bad path, a download starts, and its listener callbacks toggle a loading
 * overlay on the UI thread before playing the file. A tapped option stores selectedIndex, which
 * getCurrentAnswer and getAnswerStatus later read to show and grade the choice, while EventBus
 * events capture or hide a cover frame on the video.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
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
import com.teltatro.data.bean.unproguard.common.RoledSentence2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.SentenceMissingQuestion;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.event.DismissEvent;
import com.teltatro.event.HideEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.HlTagStyle;
import com.zalsalix.utils.QuestionHelper;

import app.evvilix.DownloadTask2;
import app.decoration.ItemSpacingDecoration;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import app.model3.ChooseItem;
import app.recycler.ChooseAdapter;
import app.recycler.SentenceItem2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q45VideoDialogLabelFragment extends BaseFragment implements DownloadTask2.DownloadListener, TextureVideoView.VideoStateListener {
    Unbinder unbinder;

    @BindView(R.id.video)
    TextureVideoView mVideoView;
    @BindView(R.id.layout_loading)
    FrameLayout mLoadingLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.main)
    ConstraintLayout mMain;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tips)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.tool_main)
    ToolTipRelativeLayout mToolMain;

    /**
     * Sentinel for selectedIndex meaning no option has been picked; while it holds,
     * getCurrentAnswer returns "" and getAnswerStatus returns 2.
     */
    private static final int NO_SELECTION = -1;
    private SentenceMissingQuestion question;



    private String videoPath = null;

    private ChooseAdapter<ChooseItem<Sentence2>, SentenceItem2> optionAdapter;
    /**
     * Set true by the prepared listener or onPlayPrepared and false after a player error;
     * onIndexPlay replays the video only while it is true.
     */
    private boolean videoReady = false;
    /**
     * Replaced in initContent by the question's displayed answer; getAnswerStatus builds the
     * dialogue answer from it only when it is non-null.
     */
    private WordEntry displayedAnswer = new WordEntry();
    private int selectedIndex = NO_SELECTION;
    /**
     * Becomes true on the first touch anywhere in mToolMain; from then on a finished clip no
     * longer scrolls the view to the bottom.
     */
    private boolean globalTouched=false;
    private ToolTipRelativeLayout.GlobalTouchListener globalTouchListener = new ToolTipRelativeLayout.GlobalTouchListener() {
        @Override
        public void onGlobalTouch(MotionEvent event) {
            if (mToolMain != null) {

                // The listener removes itself on the first touch, so globalTouched flips once and
                // later touches do not reach it.
                mToolMain.clearGlobalListener();
                globalTouched = true;
            }
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(final MediaPlayer mp) {
            // Marks the video playable before starting it, so index-0 replay requests are honoured
            // from here on.
            videoReady = true;
            mVideoView.play();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            // Both branches delete the cached file at videoPath, so the next attempt does not
            // reuse the file the player rejected.
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_SYSTEM:
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                case MediaPlayer.MEDIA_ERROR_IO:
                    FileUtils2.deleteFile(videoPath);
                    break;
                default:
                    FileUtils2.deleteFile(videoPath);
                    break;
            }
            // Resetting returns the player to its idle state, and clearing videoReady blocks
            // replays until a new prepare succeeds; returning false reports the error as not
            // handled.
            mp.reset();
            videoReady = false;

            return false;
        }
    };

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    private void loadVideo(String videoPath) {
        mVideoView.setVideoPath(videoPath);
    }

    /**
     * Installs the prepared, error and state listeners that drive loading and playback, so it runs
     * before initContent; the play button plays at normal speed and the slow button calls
     * playSlow.
     */
    private void initVideoView() {
        mVideoView.hideControls();
        mVideoView.setOnPreparedListener(preparedListener);
        mVideoView.setOnErrorListener(errorListener);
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
     * Scrolls back to the top before replaying, so the video is in view again.
     */
    private void resetVideo() {
        mScrollView.scrollTo(0,0);
        mVideoView.play();
    }

    /**
     * Casts the generic questionModel.Model to a sentence-missing question and rethrows a mismatch
     * as a new ClassCastException, which getCheckButtonMode catches to return -1. The question
     * field is assigned only when the cast succeeds, and the path, listener, title and adapter are
     * set only after that.
     */
    private void initContent() throws ClassCastException {
        try {
            question = (SentenceMissingQuestion) questionModel.Model;
        } catch (ClassCastException e) {
            e.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        clearPlayUnits();
        // The same path is the download target in downloadVideo, so a finished download is played
        // from here.
        videoPath = question.Video.getPath();

        mToolMain.setGlobalTouchEventListener(globalTouchListener);
        mTitle.setText(Ext2Kt.highlight(requireContext().getString(R.string.q45_video_dialog_label_word),
                Ext2Kt.requireHighlightColor(requireContext(), R.color.colorAccent), new HlTagStyle()));
        displayedAnswer = question.getDisplayedAnswer();

        optionAdapter = new ChooseAdapter<>(new Function0<SentenceItem2>() {
            @Override
            public SentenceItem2 invoke() {
                return new SentenceItem2(requireContext());
            }
        });
        // Options are wrapped as ChooseItem entries; the adapter position later stored in
        // selectedIndex indexes this same list.
        optionAdapter.setList(QuestionHelper.INSTANCE.wrapSentence(question.getOptions()));

        mRv.addItemDecoration(new ItemSpacingDecoration(Ext2Kt.getDp(15), true, true));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(optionAdapter);
        // A tap records the option's position and then un-hides the panel and turns the check
        // state on through the base class; picking another option simply overwrites selectedIndex.
        optionAdapter.setOnItemClickCallback(new Function3<ChooseAdapter.ChooseViewHolder, Integer, ChooseItem<Sentence2>, Unit>() {
            @Override
            public Unit invoke(ChooseAdapter.ChooseViewHolder chooseViewHolder, Integer integer, ChooseItem<Sentence2> chooseItem2) {
                selectedIndex = integer;

                setPanelHidden(false);
                changeCheckState(true);
                return null;
            }
        });
        // An empty click listener makes the loading overlay consume taps, so views beneath it get
        // no clicks while it shows.
        mLoadingLayout.setOnClickListener((View.OnClickListener) view -> {});

    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Downloads from the question's video URL to the local path that loadVideo plays, with this
     * fragment as the listener for start, progress, completion, cancel and error.
     */
    private void downloadVideo() {
        DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
        request.setLocation(question.Video.getUrl());
        request.setDownLoadTarget(question.Video.getPath());
        request.setFutureListener(this);
        DownloadHelper.startDownload(request);
    }

    /**
     * Releases the player and drops the view reference when recording starts; afterwards the null
     * checks in reloadQuestion, onIndexPlay, onPause and the event handlers skip all video work.
     */
    @Override
    public void startRecording2() {
        if (mVideoView != null) {
            mVideoView.releaseAll();
            mVideoView = null;
        }
    }

    /**
     * Loading waits for the texture surface, so the video path is set only once the view reports
     * it ready.
     */
    @Override
    public void onSurfaceReady(TextureVideoView view) {
        loadVideo(videoPath);
    }

    @Override
    public void stopRecording2() {
        super.stopRecording2();
        // Redraws the option rows after the base class handles the end of recording.
        optionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayStarted(TextureVideoView view) {

    }

    @Override
    public void onPlayPaused(TextureVideoView view) {

    }

    @Override
    public void onPlayStopped(TextureVideoView view) {

    }

    @Override
    public void onPlayError(TextureVideoView view) {

    }

    /**
     * Unless the learner has touched the layout, a finished clip scrolls the view to the bottom.
     */
    @Override
    public void onPlaybackCompleted(TextureVideoView view) {
        if(!globalTouched) {
            mScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
        }
    }

    /**
     * Also sets videoReady when the prepare is reported through the view's state listener rather
     * than the MediaPlayer listener.
     */
    @Override
    public void onPlayPrepared(TextureVideoView view) {
        videoReady=true;
    }

    /**
     * Wires each button of the returned check panel to onIndexPlay with its index: a tap asks for
     * normal speed, a long press for slow speed. Returning true from the long-click listener
     * consumes the press, so no tap follows it.
     */
    @Override
    public Object check(View view) {
        Object r= super.check(view);

        // The first panel button replays the video, the others replay the sentence audio
        if ((view != null) && (view instanceof CheckPanel)) {
            int index = 0;
            final CheckPanel panel = (CheckPanel) view;
            for( ; index < panel.t68View.getBtns().size(); index++) {
                final CardView v = panel.t68View.getBtns().get(index);
                // The anonymous listeners need an effectively final value, so the loop counter is
                // copied; capturing index itself would not compile.
                final int idx = index;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onIndexPlay(idx, false);
                    }
                });
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        onIndexPlay(idx, true);
                        return true;
                    }
                });
            }
        }

        return r;
    }

    /**
     * Serves as the setup entry point, called from onCreateView after binding, so the player is
     * configured before the content. A model of the wrong type returns -1 instead of the base
     * mode, leaving the fields initContent sets unset.
     */
    @Override
    protected int getCheckButtonMode() {
        initVideoView();
        try {
            initContent();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    /**
     * Each download callback returns early when the fragment has no activity or is being removed,
     * and otherwise posts its view work to the activity's UI thread.
     */
    @Override
    public void futureCancel() {
        Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public void futureComplete(String url) {
        Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The views can be unbound between posting and running, so a null overlay ends the
                // callback before any view is touched.
                if (mLoadingLayout == null) {
                    return;
                }
                hideLoading();
                loadVideo(videoPath);
            }
        });
    }

    @Override
    public void futureInPorgress(long current, long total) {

    }

    @Override
    public void futureError(int code, String error) {
        Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Override
    public void futureStart() {
        Activity activity = getActivity();
        if (activity == null || isRemoving()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
    }


    /**
     * Plays the missing sentence's audio when the question starts; nothing plays if initContent
     * failed and question is still null.
     */
    @Override
    public void onQuestionReady() {
        if (question != null) {
            if (question.MissingSentence != null) {
                playWithSlow(question.MissingSentence.getAudio(),true);
            }
        }
    }

    @Override
    public String getCurrentAnswer() {
        // Returns "" when nothing is picked or the picked item holds no sentence, otherwise that
        // sentence's display text.
        if (selectedIndex == NO_SELECTION) {
            return "";
        } else {
            final ChooseItem<Sentence2> item = optionAdapter.getItemAt(selectedIndex);
            Sentence2 data = item.getData();
            if (data != null) {
                return TextFlowUtils.getDisplaySentence(data);
            } else {
                return "";
            }
        }
    }

    /**
     * Case 0 just downloads; case 1 first deletes the existing file at videoPath and then
     * downloads; any other code is ignored.
     */
    @Override
    public void onPathInvalid(int pathCase) {
        switch (pathCase) {
            case 0:
                downloadVideo();
                break;
            case 1:
                FileUtils2.deleteFile(videoPath);
                downloadVideo();
                break;
        }
    }


    /**
     * Plays the video if the view still exists, without the scroll reset that resetVideo adds.
     */
    @Override
    public void reloadQuestion() {
        if (mVideoView != null) {
            mVideoView.play();
        }
    }

    /**
     * Index 0 replays the video only while it is prepared and the view is held, through playSlow
     * in slow mode and otherwise through resetVideo; every other index plays the missing sentence
     * audio, passing true to playWithSlow whatever isSlow is.
     */
    @Override
    public void onIndexPlay(int index, boolean isSlow) {
        if (index == 0) {
            if (videoReady) {
                if (mVideoView != null) {
                    if (isSlow) {
                        mVideoView.playSlow();
                    } else {
                        resetVideo();
                    }
                }
            }
        } else {
            playWithSlow(question.MissingSentence.getAudio(), true);
        }
    }

    /**
     * Plays the missing sentence audio through playImmediately, skipped when question or its
     * missing sentence is null.
     */
    @Override
    public void onNextStep() {
        if (question != null) {
            if (question.MissingSentence != null) {
                playImmediately(question.MissingSentence.getAudio());
            }
        }
    }

    /**
     * Builds one state per knowledge point of the model, each carrying the same right-or-wrong
     * result; fromIterable with no scheduler runs the consumer synchronously, so the list is full
     * when it is returned.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> kpList = new ArrayList<>();

        Observable.fromIterable(questionModel.getKp()).subscribe(new Consumer<KnowledgePoint>() {
            @Override
            public void accept(KnowledgePoint item) throws Exception {
                KnowledgePointState kp = new KnowledgePointState();
                kp.state = answer.isRight();
                kp.kpid = (item.Id);
                kpList.add(kp);
            }
        });

        return kpList;
    }

    /**
     * Locks the fragment, publishes a two-line dialogue as the displayed answer, then grades the
     * pick. The result is the checkState code of the picked sentence, or 2 with no pick; codes 0,
     * 1 and 3 also record a native video through UserRepository.
     */
    @Override
    protected int getAnswerStatus() {
        lockFragment();
        // Without a displayed answer, setDispAnswer receives this empty answer instead of the
        // dialogue.
        SentenceBase ans = new SentenceBase();
        if (displayedAnswer != null) {
            ans = DataConverter.toLessonAnswer(displayedAnswer, true, true);
            List<RoledSentence2> roledSentence2s = new ArrayList<>();
            // Role A holds a copy of question.Sentence with the speaker icon; role B holds a copy
            // of the missing sentence and is the highlighted line.
            RoledSentence2 r1 = new RoledSentence2();
            r1.role="A";
            r1.usingIcon = R.drawable.speaker;
            RoledSentence2 r2 = new RoledSentence2();
            r2.role="B";

            r1.sentence = QuestionHelper.INSTANCE.copySentence(question.Sentence);
            r2.sentence = QuestionHelper.INSTANCE.copySentence(question.MissingSentence);
            r2.isHighlighted=true;
            roledSentence2s.add(r1);
            roledSentence2s.add(r2);
            // Clears the text, pinyin and translation fields copied in by the converter, leaving
            // the two roled sentences as the answer's content.
            ans.richSentence=null;
            ans.setTrans(null);
            ans.setPinyin(null);
            ans.setText(null);
            ans.setAuthenticTrans(null);
            ans.setLiteralTrans(null);
            ans.HC3AuthenticTrans=null;
            ans.hanyueci = null;
            ans.roledSentence = roledSentence2s;
        }
        setDispAnswer(ans);
        if (selectedIndex != NO_SELECTION) {
            final ChooseItem<Sentence2> result = optionAdapter.getItemAt(selectedIndex);
            final Sentence2 answerSentence = result.getData();

            int checkStatus = question.checkState(answerSentence);
            // Stores the check code on the picked item, and the refresh redraws its row in that
            // state.
            optionAdapter.getItemAt(selectedIndex).setStateByCode(checkStatus);
            optionAdapter.notifyDataSetChanged();
            if (checkStatus == 0
                    || checkStatus == 1
                    || checkStatus == 3) {
                new UserRepository().recordNativeVideo();

            }
            return checkStatus;
        }
        return 2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two @Subscribe handlers below need this registration, which onDestroy undoes.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates, binds the fields, then runs setup; the mode returned by getCheckButtonMode is
        // not used here.
        View findAnswerView = createContentView(inflater, R.layout.fragment_q45_video_dialog_label, container);
        unbinder = ButterKnife.bind(this, findAnswerView);
        getCheckButtonMode();
        return findAnswerView;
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

    /**
     * Both this and onDestroy release the player; nulling the field makes the second release a
     * no-op, and unbind then clears all bound fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVideoView != null) {
            mVideoView.releaseAll();
            mVideoView = null;
        }
        unbinder.unbind();
    }

    /**
     * Pauses only a video that is playing, before the base pause runs.
     */
    @Override
    public void onPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
        super.onPause();
    }

    /**
     * Runs on the main thread and only while the fragment is added and not being removed; a
     * HideEvent hides the cover over the video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseShot(HideEvent event) {
        if (isAdded() && !isRemoving()) {
            if (mVideoView != null) {
                mVideoView.hideCover();
            }
        }
    }

    /**
     * Same guards as above; a DismissEvent captures a cover frame from the video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeShot(DismissEvent event) {
        if (isAdded() && !isRemoving()) {
            if (mVideoView != null) {
                mVideoView.captureCover();
            }
        }
    }
}
