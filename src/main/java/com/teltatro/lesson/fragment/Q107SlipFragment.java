package com.teltatro.lesson.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.WordAnswer;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.VideoInputQuestion;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.event.DismissEvent;
import com.teltatro.event.HeaderBarIconStateEvent;
import com.teltatro.event.HeightChangeEvent;
import com.teltatro.event.HideEvent;
import com.teltatro.event.ViewBounds;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StringTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.ToastHelper;
import com.teltatro.utils.download.DownloadHelper;
import com.teltatro.views.widgets.BlankWordFlowManager;
import com.teltatro.views.widgets.HCProgressBar;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.SqureFrameLayout;
import com.teltatro.views.widgets.StickyScrollView;
import com.teltatro.views.widgets.TextureVideoView;
import com.teltatro.views.widgets.ToneInputView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.TipView2;
import com.zalsalix.ext.Ext2Kt;

import app.evvilix.DownloadTask2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q107SlipFragment extends BaseFragment implements DownloadTask2.DownloadListener, TextureVideoView.VideoStateListener {
    private View bottomBar;
    private View playButton;
    private View slowButton;
    private View showKeyboardButton;
    private View hideKeyboardButton;
    private ImageView playIcon;
    private ImageView slowIcon;

    private View bottomPanel;
    private View questionPlayButton;
    private View questionSlowButton;
    private ImageView questionPlayIcon;
    private ImageView questionSlowIcon;

    private ToneInputView toneInput;
    private PowerFlowLayout flowLayout;

    private HCProgressBar progressBar;

    private String videoPath = null;
    private boolean videoPrepared = false;
    private TextureVideoView videoView;
    private InputMethodManager inputMethod;

    private TipView2 tipsView;
    private View spacerView;
    private ToolTipRelativeLayout tooltipLayout;
    private StickyScrollView scrollView;

    private BlankWordFlowManager blankInput;

    private List<String> currentInput = new ArrayList<>();
    private int panelBottomOffset = 0;
    private int displaySetting = 1;
    private boolean scrollAtTop = true;
    private boolean scrollingDown = false;
    private boolean inAnswerMode = false;

    private String defaultTip;
    private String combinedDefaultTip;
    private boolean normalTint = true;
    private boolean inputBusy = false;
    private boolean hanziTipEnabled = false;
    private int savedDisplaySetting = 0;

    private AppSettings displaySettings;

    private List<KnowledgePointState> results = new ArrayList<>();

    private WordEntry displayedAnswer = new WordEntry();
    private VideoInputQuestion question;

    private int resultState ;


    Unbinder unbinder;

    @OnClick({R.id.bottom_common_play_btn, R.id.bottom_common_slow_btn, R.id.bottom_common_play_btn_2, R.id.bottom_common_slow_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_common_play_btn:
            case R.id.bottom_common_play_btn_2:
                focusVideo();
                videoView.play();
                break;
            case R.id.bottom_common_slow_btn:
            case R.id.bottom_common_slow_btn_2:
                focusVideo();
                videoView.playSlow();
                break;
        }
    }
    /**
     * Returning true consumes the long press, so the play click does not also fire after a slow
     * play.
     */
    @OnLongClick({R.id.bottom_common_play_btn, R.id.bottom_common_play_btn_2})
    public boolean onViewLongClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_common_play_btn:
            case R.id.bottom_common_play_btn_2:
                focusVideo();
                videoView.playSlow();
                return true;
        }
        return false;
    }

    private void initVideoPlayer() {
        SqureFrameLayout container = new SqureFrameLayout(getContext());
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.topMargin = ScreenUtils.dpToPx(15.0F);
        containerParams.leftMargin = ScreenUtils.dpToPx(15.0F);
        containerParams.rightMargin = ScreenUtils.dpToPx(15.0F);
        container.setLayoutParams(containerParams);
        scrollView.contentLayout.addView(container);

        videoView = new TextureVideoView(getContext());

        videoView.setVideoControllerUIShow(false);

        FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        videoParams.gravity = Gravity.CENTER;
        videoView.setLayoutParams(videoParams);
        container.addView(videoView);

        progressBar = new HCProgressBar(getContext());
        progressBar.setVisibility(View.GONE);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // swallows clicks so the video below is not touched while loading
            }
        });
        // The progress bar is added after the video in the same frame, so it covers the video
        // while loading.
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressBar.setLayoutParams(progressParams);
        container.addView(progressBar);
        videoView.hideControls();
        videoView.setOnVideoStateChangeListener(this);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setSlowPlayConfig(true);

        videoView.setPlayBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.play();
            }
        });
        videoView.setSlowBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.playSlow();
            }
        });

    }

    private boolean isAnswerValid() {
        // A list that fails the non-empty check is invalid in both modes. In hanzi input mode, any
        // non-empty list passes.
        if (!CollectionUtils.isNotEmptyCollection(currentInput)) {
            return false;
        }
        if (!com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled()) {
            // in pinyin mode every blank must be filled and contain no Chinese characters
            for (String v : currentInput) {
                if (v != null && !StringTextUtils.containsChinese(v)) {
                    continue;
                }
                return false;
            }
        }
        return true;
    }

    private void scrollToInput() {
        scrollView.scrollToPosition(2);
        scrollAtTop = false;
        // In answer mode the view still scrolls, but no blank gets focus and the keyboard stays
        // hidden.
        if (inAnswerMode) {
            return;
        }
        blankInput.requestCurrentFocus();
        // The keyboard is shown after 300 ms, and only if no focusVideo call has scrolled back to
        // the top in the meantime.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollAtTop) {
                    return;
                }
                showKeyboard();
            }
        }, 300);
    }

    private void focusVideo() {
        // videoView is null after startRecording2 or onDestroy has released it.
        if(videoView == null) {
            return;
        }
        // Hiding the keyboard and scrolling to the top keeps the video in view while it plays.
        hideKeyboard();
        videoView.requestFocus();
        scrollView.scrollToPosition(0);
        scrollAtTop = true;
    }

    /**
     * In answer mode the second button set is used, because bottomBar is hidden then.
     */
    private void setControlsEnabled(boolean enabled) {
        if (inAnswerMode) {
            if (enabled) {
                questionPlayButton.setClickable(true);
                questionSlowButton.setClickable(true);
                if (normalTint) {
                    // After a wrong answer, normalTint is false and re-enabled icons stay in the
                    // incorrect colour.
                    ImageViewCompat.setImageTintList(questionSlowIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBottomBarIconPrimary)));
                    ImageViewCompat.setImageTintList(questionPlayIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBottomBarIconPrimary)));
                } else {
                    ImageViewCompat.setImageTintList(questionSlowIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorResultIncorrect)));
                    ImageViewCompat.setImageTintList(questionPlayIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorResultIncorrect)));
                }
            } else {
                questionPlayButton.setClickable(false);
                questionSlowButton.setClickable(false);
                ImageViewCompat.setImageTintList(questionSlowIcon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.bottom_bar_icon_disabled)));
                ImageViewCompat.setImageTintList(questionPlayIcon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.bottom_bar_icon_disabled)));
            }
        } else {
            if (enabled) {
                playButton.setClickable(true);
                slowButton.setClickable(true);
                ImageViewCompat.setImageTintList(slowIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBottomBarIconPrimary)));
                ImageViewCompat.setImageTintList(playIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBottomBarIconPrimary)));
            } else {
                playButton.setClickable(false);
                slowButton.setClickable(false);
                ImageViewCompat.setImageTintList(slowIcon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.bottom_bar_icon_disabled)));
                ImageViewCompat.setImageTintList(playIcon, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.bottom_bar_icon_disabled)));
            }
        }
    }

    private void loadQuestion() {
        try {
            // A model of the wrong type is rethrown with a message. getCheckButtonMode catches it.
            question = (VideoInputQuestion) questionModel.Model;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }
        videoPath = question.Video.getPath();
        // results is cleared for each loaded question. buildKpList returns this list.
        results.clear();
        displayedAnswer = question.getDisplayedAnswer();
    }


    private void showKeyboard() {
        if (getActivity() != null) {
            // The input manager is looked up lazily. Nothing happens when detached or when no view
            // has focus.
            if (inputMethod == null) {
                inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethod.showSoftInput(view, 0);
            }
        }
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void refreshTips() {
        // This shows the tip for the knowledge point of the blank that has focus.
        String kpid = blankInput.getCurrentFoucusedEditViewKpid();
        tipsView.showKpTip(kpid);
    }
    private void downloadVideo() {
        DownloadHelper.DefaultDownloadRequest req = new DownloadHelper.DefaultDownloadRequest();
        req.setLocation(question.Video.getUrl());
        req.setDownLoadTarget(question.Video.getPath());
        req.setFutureListener(this);
        DownloadHelper.startDownload(req);
    }

    private void updateDisplaySetting() {
        int currentSetting = AppSettings.getInstance(MainApplication.getContext()).getDisplaySetting();
        int currentDisplayRatioIndex = AppSettings.getInstance(MainApplication.getContext()).getExerciseDisplayRatioIndex();
        // A changed display ratio regenerates the blanks before anything else. The selector gets
        // the complement of the ratio: a ratio of 0.75 passes 0.25.
        if (currentDisplayRatioIndex != question.DisplayRatioIndex) {
            question.BlankIndexList = app.review.KpidWordSelector.pickWordIndexes(1f - AppSettings.SENTENCE_DISPLAY_RATIOS[currentDisplayRatioIndex],
                    question.KpId,
                    question.getSentence());
            question.DisplayRatioIndex = currentDisplayRatioIndex;
            // setupBlankInput records the new displaySetting itself, which is why each rebuild
            // branch returns early.
            setupBlankInput(false);
            return;
        }
        // Switching between a hanzi display setting and setting 0 or 2, in either direction,
        // rebuilds the blanks. Any other change only resizes the text.
        if (com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyDisplay(currentSetting)&&(displaySetting == 2 || displaySetting == 0)) {
            setupBlankInput(false);
            return;
        }
        if (com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyDisplay(displaySetting)&&(currentSetting == 2 || currentSetting == 0)) {
            setupBlankInput(false);
            return;
        }
        blankInput.updateTextSize(currentSetting);
        // Without this update, the next comparison would run against a stale setting.
        displaySetting = currentSetting;
    }

    @Override
    public void startRecording2() {
        // The player is released here and set to null. Callers of videoView must handle null.
        if(videoView != null) {
           videoView.releaseAll();
           videoView = null;
        }
    }
    @Override
    public void onSurfaceReady(TextureVideoView mp) {
        playVideo(videoPath);
    }

    @Override
    public void stopRecording2() {
        // In answer mode the input state is left as graded. Only the header icon event is posted.
        if (!inAnswerMode) {
            toneInput.updateVisibility(true, com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled());
            updateDisplaySetting();
            if (!blankInput.allBlanksFilled()) {
                updateDefaultTip();
            }
            // The layout may have changed, so the spacer height is measured again.
            registerLayoutListener();
            if (!scrollAtTop) {
                scrollView.scrollToPosition(2);
            }
        }
        if (com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled()) {
            EventBus.getDefault().post(new HeaderBarIconStateEvent(8));
        } else {
            EventBus.getDefault().post(new HeaderBarIconStateEvent(4));
        }
    }

    @Override
    public void onPlaybackCompleted(TextureVideoView mp) {
        setControlsEnabled(true);
    }

    @Override
    public void onPlayError(TextureVideoView mp) {
        setControlsEnabled(true);
    }

    @Override
    public void onPlayPaused(TextureVideoView mp) {
        setControlsEnabled(true);
    }

    @Override
    public void onPlayPrepared(TextureVideoView mp) {
        setControlsEnabled(true);
    }

    /**
     * Controls are disabled only while playing. Every other state change enables them again.
     */
    @Override
    public void onPlayStarted(TextureVideoView mp) {
        setControlsEnabled(false);
    }

    @Override
    public void onPlayStopped(TextureVideoView mp) {
        setControlsEnabled(true);
    }

    private void registerLayoutListener() {
        spacerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!isAdded()) {
                    return;
                }
                // The listener removes itself, so it runs once per registration. stopRecording2
                // registers it again. While the fragment is not added it returns early and stays
                // attached until the next layout pass.
                spacerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int titleHeight = ScreenUtils.dpToPx(44.0F);
                int keyBoardHeight;
                // The spacer fills the screen height left after a 44 dp title, the flow layout and
                // the tips. For example, on a 1920 px screen at density 3: 1920 - 132 - 600 - 200
                // = 988 px.
                keyBoardHeight = ScreenUtils.getScreenHeight(true) - titleHeight - flowLayout.getMeasuredHeight() - tipsView.getMeasuredHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spacerView.getLayoutParams();
                params.height = keyBoardHeight;
                spacerView.setLayoutParams(params);
            }
        });
    }

    private void updateDefaultTip() {
        // Paid members and hanzi input mode get the short tip. Everyone else gets the question tip
        // and the default tip joined by a newline.
        if(hanziTipEnabled) {
            tipsView.setDefaultTip(defaultTip);
        } else if(com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled()) {
            tipsView.setDefaultTip(defaultTip);
        } else {
            tipsView.setDefaultTip(combinedDefaultTip);
        }
    }

    @Override
    public void hideKeyboard() {
        if (getActivity() != null) {
            if (inputMethod == null) {
                inputMethod = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void initBottomViews() {

        bottomBar = findContentView(R.id.bottom_common_bar);

        int bgRes = ThemeResources.getQ107BottomBg();
        // A value of -1 means the theme supplies no custom bar background.
        if(bgRes != -1) {
            bottomBar.setBackgroundResource(bgRes);
        }

        playButton = findContentView(R.id.bottom_common_play_btn);
        slowButton = findContentView(R.id.bottom_common_slow_btn);
        showKeyboardButton = findContentView(R.id.bottom_keyboard_btn_show);
        hideKeyboardButton = findContentView(R.id.bottom_keyboard_btn_hide);
        playIcon = (ImageView) findContentView(R.id.bottom_common_play_btn_icon);
        slowIcon = (ImageView) findContentView(R.id.bottom_common_slow_btn_icon);

        slowButton.setVisibility(View.VISIBLE);
        showKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToInput();
            }
        });
        hideKeyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshTips();
            }
        });
        // The keyboard button pair starts in the state matching the current scroll position.
        if (scrollAtTop) {
            hideKeyboardButton.setVisibility(View.GONE);
            showKeyboardButton.setVisibility(View.VISIBLE);
        } else {
            hideKeyboardButton.setVisibility(View.VISIBLE);
            showKeyboardButton.setVisibility(View.GONE);
        }
    }

    private void initTopViews() {
        bottomPanel = findContentView(R.id.check_button_area);

        questionPlayButton = findContentView(R.id.bottom_common_play_btn_2);
        questionSlowButton = findContentView(R.id.bottom_common_slow_btn_2);
        questionPlayIcon = (ImageView) findContentView(R.id.bottom_common_play_btn_2_icon);
        questionSlowIcon = (ImageView) findContentView(R.id.bottom_common_slow_btn_2_icon);
        questionSlowButton.setVisibility(View.VISIBLE);

        // The answer panel stays hidden until grading switches the fragment into answer mode.
        if (!inAnswerMode) {
            bottomPanel.setVisibility(View.GONE);
        }
    }
    private void initSpacerView() {
        spacerView = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The spacer is transparent, and its height is set later by the layout listener.
        spacerView.setBackgroundColor(Color.TRANSPARENT);
        scrollView.contentLayout.addView(spacerView, params);
        registerLayoutListener();
    }

    private void playVideo(String path) {
        if (videoView != null) {
            videoView.setVideoPath(path);
        }
    }

    private void initToneInput() {
        toneInput = (ToneInputView) findContentView(R.id.tone_input);
        toneInput.updateVisibility(true, com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled());
        scrollView = (StickyScrollView) findContentView(R.id.scroll_view);
        scrollView.setOnScrollListener(new StickyScrollView.OnScrollListener() {
            @Override
            public void onScrollChanged2(int l, int t, int oldl, int oldt) {
                // A positive delta in the vertical offset counts as scrolling down.
                scrollingDown = t - oldt > 0;
            }

            @Override
            public void onScrollStateChanged(int x, int y, int scrollState, boolean isUserScroll) {
                // Only a user-driven change to state 3 snaps the view. The direction of the last
                // scroll delta picks the input or the video.
                if (scrollState == 3 && isUserScroll) {
                    if (scrollingDown) {
                        scrollToInput();
                    } else {
                        focusVideo();
                    }
                }
            }
        });
    }
    private void initTips() {
        defaultTip = getContext().getResources().getString(R.string.input_answer_tips_default);
        // The combined tip puts the question tip above the default answer tip.
        combinedDefaultTip = getContext().getResources().getString(R.string.input_question_tips) + "\n" + getContext().getResources().getString(R.string.input_answer_tips_default);
        tipsView = new TipView2(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tipsView.setTips(question.getSentence().Words);
        updateDefaultTip();
        tipsView.setSubmitTip(getContext().getResources().getString(R.string.input_submit_tip));
        scrollView.contentLayout.addView(tipsView, params);
    }
    private void initTitleView() {
        TextView importantTv = new TextView(getContext());
        LinearLayout.LayoutParams importantParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        importantParams.topMargin = Ext2Kt.getDp(Ext2Kt.requireDimensionDp(requireContext(), R.dimen.qn_spacing_m));
        importantTv.setLayoutParams(importantParams);
        importantTv.setText(R.string.input_answer_tip);
        importantTv.setGravity(Gravity.START);
        importantTv.setTextColor(Ext2Kt.requireAttrColor(requireContext(), R.attr.colorTextNormal));
        importantTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Ext2Kt.requireDimensionDp(requireContext(), R.dimen.qn_text_normal));
        PinyinTypefaceHelper.getInstance(requireContext()).setBoldTypeface(importantTv);
        scrollView.contentLayout.addView(importantTv);
    }

    /**
     * This replaces blankInput entirely. The tone input is re-pointed at the new current EditText,
     * and displaySetting is stored as the baseline for updateDisplaySetting.
     */
    private void setupBlankInput(boolean focusCurrent) {
        int currentSetting = AppSettings.getInstance(MainApplication.getContext()).getDisplaySetting();
        if (!com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyDisplay(currentSetting)) {
            blankInput = new BlankWordFlowManager(getContext(),
                    question.getSentence().Words,
                    question.BlankIndexList,
                    0,0, false);
        } else {
            blankInput = new BlankWordFlowManager(getContext(),
                    question.getSentence().Words,
                    question.BlankIndexList,
                    1,1, false);
        }
        blankInput.bindFlowLayout(flowLayout, false, true, true);
        blankInput.setInputGravity(Gravity.CENTER);
        blankInput.setOnEditViewChangeListener(editListener);
        // The initial build takes focus. Rebuilds only restore the focus the previous manager had.
        if (focusCurrent) {
            blankInput.requestCurrentFocus();
        } else {
            blankInput.refocusCurrent();
        }
        toneInput.bindDisplayView(blankInput.getCurrentEditText());
        displaySetting = currentSetting;
    }
    private void initFlowLayout() {
        flowLayout = new PowerFlowLayout(getContext(), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = ScreenUtils.dpToPx(15.0F);
        flowLayout.setFocusable(true);
        flowLayout.setFocusableInTouchMode(true);
        scrollView.contentLayout.addView(flowLayout, params);
        setupBlankInput(true);
    }
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts as soon as the source is prepared.
            videoPrepared = true;
            videoView.play();
        }

    };
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            // Every playback error deletes the local video and resets the player. Returning true
            // marks the error as handled, so MediaPlayer does not also report completion.
            if (extra != MediaPlayer.MEDIA_ERROR_SYSTEM && extra != MediaPlayer.MEDIA_ERROR_UNSUPPORTED && extra != MediaPlayer.MEDIA_ERROR_IO) {
                FileUtils2.deleteFile(videoPath);
            } else {
                FileUtils2.deleteFile(videoPath);
            }
            player.reset();
            videoPrepared = false;
            return true;
        }
    };

    private BlankWordFlowManager.OnEditViewChangeListener editListener = new BlankWordFlowManager.OnEditViewChangeListener() {
        @Override
        public void onBlankTextChanged(EditText input, int idx) {
            if (blankInput.allBlanksFilled()) {
                tipsView.showSubmitTip();
            } else {
                tipsView.showDefaultTip();
            }
        }

        @Override
        public void onBlankEditorAction(EditText view, int idx) {
            if (blankInput.allBlanksFilled()) {
                // inputBusy stops a second submit while a check is already pending. It is reset
                // only when the answer is rejected, so after checkAnswer further finished inputs
                // are ignored.
                if (inAnswerMode || inputBusy) {
                    return;
                }
                inputBusy = true;
                setPanelHidden(false);
                currentInput = blankInput.getCurrentInput();
                // Validation runs on the snapshot just taken from blankInput, not on the live
                // fields.
                if (!isAnswerValid()) {
                    inputBusy = false;
                    if (getContext() != null) {
                        ToastHelper.createResToast(getContext(), R.string.input_answer_invalid_tips, 0).show();
                    }
                    return;
                }
                hideKeyboard();
                fragmentListener.showResult();
                return;
            }
            // Until every blank is filled, finishing one blank moves focus to the next empty one.
            blankInput.focusNextEmptyBlank();
        }

        @Override
        public void onBlankFocused(EditText view, int idx) {
            toneInput.bindDisplayView(view);
            // tipsView can still be null here because setupBlankInput, called from initFlowLayout,
            // requests focus before initTips creates it.
            if (tipsView != null) {
                if (blankInput.allBlanksFilled()) {
                    tipsView.showSubmitTip();
                } else {
                    tipsView.showDefaultTip();
                }
                scrollToInput();
            }
        }

        @Override
        public void onAllBlanksDone() {
            scrollToInput();
        }
    };

    @Override
    protected int getCheckButtonMode() {
        clearPlayUnits();
        try {
            loadQuestion();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        displaySettings = AppSettings.getInstance(getContext());
        tooltipLayout = (ToolTipRelativeLayout) findContentView(R.id.tip_container);
        try {
            // If the membership check throws, hanziTipEnabled stays false.
            hanziTipEnabled = AuthHelper.isPaidMember(MainApplication.getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Order matters. initToneInput assigns scrollView, which every later step adds to.
        // loadQuestion has already set the question they all read. The adds fix the scroll
        // content's child order: title, video container, flow layout, tips, spacer. initSpacerView
        // must follow the flow layout and tips because its listener measures both.
        initToneInput();
        initTitleView();
        initVideoPlayer();
        initFlowLayout();
        initTips();
        initSpacerView();
        initBottomViews();
        initTopViews();
        return super.getCheckButtonMode();
    }

    @Override
    public void futureCancel() {
        // Download callbacks are moved onto the UI thread and dropped once the activity is gone or
        // the fragment is being removed.
        Activity mainActivity = getActivity();
        if (mainActivity != null && !isRemoving()) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void futureComplete(String path) {
        Activity mainActivity = getActivity();
        if (mainActivity != null && !isRemoving()) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    // This plays from videoPath, the same path given to setDownLoadTarget.
                    playVideo(videoPath);
                }
            });
        }
    }

    @Override
    public void futureError(int errorcode, String errorMsg) {
        Activity mainActivity = getActivity();
        if (mainActivity != null && !isRemoving()) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
    }

    @Override
    public void futureInPorgress(long progress, long total) {
    }

    @Override
    public void futureStart() {
        Activity mainActivity = getActivity();
        if (mainActivity != null && !isRemoving()) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress();
                }
            });
        }
    }

    @Override
    public void onQuestionReady() {
        focusVideo();
        videoView.play();
    }

    @Override
    public String getCurrentAnswer() {
        StringBuilder result = new StringBuilder();
        if (blankInput != null) {
            int setting = AppSettings.getInstance(MainApplication.getContext()).getDisplaySetting();
            List<String> currentInput = blankInput.getCurrentInput();
            List<Word> words = question.getSentence().Words;
            List<Integer> blankIndexList = question.BlankIndexList;
            int currentFillIdx = 0;
            for (int i = 0; i < words.size(); ++i) {
                Word w = words.get(i);
                if (blankIndexList.contains(i)) {
                    // There must be at least as many input entries as blank indexes, or get() goes
                    // out of bounds.
                    result.append(currentInput.get(currentFillIdx) + " ");
                    currentFillIdx++;
                } else {
                    if (com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyDisplay(setting)) {
                        result.append(WordTextUtils.getHanziText(w) + " ");
                    } else {
                        result.append(w.Pinyin+ " ");
                    }
                }
            }
        }
        return result.toString().trim();
    }

    /**
     * Code 1 deletes the local file before downloading again. Code 0 downloads straight away. Any
     * other code does nothing.
     */
    @Override
    public void onPathInvalid(int code) {
        switch (code) {
            case 1:
                // the local file is unusable: remove it before downloading again
                FileUtils2.deleteFile(videoPath);
                downloadVideo();
                break;
            case 0:
                downloadVideo();
                break;
        }
    }

    @Override
    public void onNextStep() {
        focusVideo();
        videoView.playSlow();
    }

    public void hideScore() {
        hideKeyboard();
    }
    @Override
    protected List<KnowledgePointState> buildKpList(AnswerResult result) {
        return results;
    }
    @Override
    protected int getAnswerStatus() {
        int retStatus;
        // Only the first call grades and caches the outcome in resultState. Later calls return the
        // cached value and only update checkDisabled from the display setting saved at grading
        // time.
        if (!inAnswerMode) {
            toneInput.setVisibility(View.GONE);
            lockFragment();
            savedDisplaySetting = AppSettings.getInstance(getContext()).getDisplaySetting();
            inAnswerMode = true;
            bottomBar.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.VISIBLE);
            blankInput.hideCursors();
            // Empty input is reported as 2 straight away. It is not graded and nothing is added to
            // results.
            if (!CollectionUtils.isNotEmptyCollection(currentInput)) {
                return 2;
            }
            SentenceBase answer = new SentenceBase();
            answer = DataConverter.toLessonAnswer(displayedAnswer, true, true);
            setDispAnswer(answer);
            if (question != null) {
                answer.richSentence = question.Sentence;
            }
            question.setHanziMode(com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled());
            // states: 0 right, 1 and 3 accepted with remarks, anything else wrong (2)
            int result = 0;
            boolean includeWrong = false;
            boolean includeClose = false;
            // Input entry i is matched to BlankIndexList entry i, so both lists must be the same
            // length and in the same order. Otherwise this either reads past the end or grades the
            // wrong word.
            for (int i = 0; i < currentInput.size(); ++i) {
                String curInput = currentInput.get(i);
                int blankIdx = question.getBlankIndexList().get(i);
                Word wordToFill = question.getSentence().Words.get(blankIdx);
                WordAnswer a = new WordAnswer(wordToFill, curInput);
                int r = question.checkState(a, getContext());
                // Only this branch marks the blank in the incorrect colour. Blanks in state 1 or 3
                // keep their normal colour.
                if (r != 0&&r!= 3&&r!=1) {
                    result = 2;
                    blankInput.setBlankTextColor(blankIdx, ThemeResources.getThemeAttrColor(getContext(), R.attr.colorResultIncorrect));
                    blankInput.setBlankUnderlineColor(blankIdx, ThemeResources.getThemeAttrColor(getContext(), R.attr.colorResultIncorrect));
                }
                if (!includeWrong
                        && r == 1) {
                    includeWrong = true;
                }
                if (!includeClose
                        && r == 3) {
                    includeClose = true;
                }
            }
            // Precedence: any wrong blank gives 2, then any 1 gives 1, then any 3 gives 3, else 0.
            // Blank states [0,3,1] give 1, [0,3] give 3 and [1,2] give 2. Because result is no
            // longer 0 once it becomes 1, a mix of 1 and 3 stays 1.
            if (result == 0 && includeWrong) {
                result = 1;
            }
            if(result == 0&&includeClose){
                result = 3;
            }
            if(result == 0||result == 3||result ==1){
                results.add(new KnowledgePointState(question.KpId, true));
            }else {
                results.add(new KnowledgePointState(question.KpId, false));
            }
            // normalTint is cleared here so that a later setControlsEnabled(true) in answer mode
            // re-tints the icons in the incorrect colour, not the primary one.
            if (result == 2) {
                normalTint = false;
                ImageViewCompat.setImageTintList(questionSlowIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorResultIncorrect)));
                ImageViewCompat.setImageTintList(questionPlayIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorResultIncorrect)));
            } else {
                ImageViewCompat.setImageTintList(questionSlowIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBottomBarIconPrimary)));
                ImageViewCompat.setImageTintList(questionPlayIcon, ColorStateList.valueOf(ThemeResources.getThemeAttrColor(getContext(), R.attr.colorBottomBarIconPrimary)));
            }
            resultState = result;
            retStatus = result;
        } else {
            if(com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyDisplay(savedDisplaySetting)) {
                checkDisabled = true;
            } else {
                checkDisabled = false;
            }
            retStatus = resultState;
        }
        // This runs on every call, including the cached ones, whenever the status counts as
        // accepted.
        if(retStatus == 0
                ||retStatus == 1
                ||retStatus ==3){
            new UserRepository().recordNativeVideo();
        }
        return retStatus;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckPannelPositionChangeEvnent(ViewBounds event) {

        // For example, a bottom margin of 16 with a height of 56 puts the panel 72 px up, minus
        // panelBottomOffset, which is 0 here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)bottomPanel.getLayoutParams();
        params.bottomMargin = event.bottomMargin+event.height - panelBottomOffset;
        bottomPanel.setLayoutParams(params);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle args) {
        setPanelHidden(true);
        // ADJUST_RESIZE lets the window shrink when the keyboard appears. STATE_ALWAYS_HIDDEN
        // keeps the keyboard closed when the fragment is entered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View contentView = createContentView(layoutInflater, R.layout.lesson_fragment_q107_s, group);
        unbinder = ButterKnife.bind(this, contentView);
        // Called only to build the views. Its return value is not used here.
        getCheckButtonMode();
        return contentView;
    }
    @Override
    public void onDestroy() {
        // Unregistering first stops events from arriving while the player is being released.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if(videoView != null) {
            videoView.releaseAll();
            videoView = null;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the scroll listener so that a late scroll event cannot reach views that are
        // already unbound.
        scrollView.setOnScrollListener(null);
        unbinder.unbind();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeyboardApprearEvent(HeightChangeEvent event) {
        if(!inAnswerMode){
            // A positive height difference is treated as the keyboard opening. In answer mode
            // these events are ignored.
            if(event.heightDiff>0){
                showKeyboardButton.setVisibility(View.GONE);
                hideKeyboardButton.setVisibility(View.VISIBLE);
                toneInput.updateVisibility(true, com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled());
            }else {
                showKeyboardButton.setVisibility(View.VISIBLE);
                hideKeyboardButton.setVisibility(View.GONE);
                toneInput.updateVisibility(false, com.teltatro.utils.AppSettings.INSTANCE.isHanziOnlyEnabled());
            }

        }

    }
    @Override
    public void onPause() {
        if(videoView!=null&&videoView.isPlaying())
            videoView.pause();
        super.onPause();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReleaseShot(HideEvent event) {
        // Cover events are ignored once the fragment is detached or being removed.
        if(!isAdded() || isRemoving()) {
            return;
        }
        if(videoView != null) {
            videoView.hideCover();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeShot(DismissEvent event) {
        if(!isAdded() || isRemoving()) {
            return;
        }
        if(videoView != null) {
            videoView.captureCover();
        }
    }


}
