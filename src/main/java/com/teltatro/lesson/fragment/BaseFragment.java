/*
 * Shared base for lesson question pages: it reads a question and its display settings from the
 * fragment arguments, inflates the page, and tells the host activity (cast to LessonPlayerView in
 * onAttach) about its button and layout configuration. The page keeps a running timer across pause
 * and resume, which check and getAnswerView freeze before they build an AnswerResult and hand the
 * answer to the check panel. Audio goes through playResource to the host, and PlayUnit entries
 * registered in playUnits can chain one clip into the next as playbackStateChange reports
 * progress. Tapped words open either a tooltip or a grammar card. Subclasses supply the grading
 * status, the knowledge-point list and onQuestionReady.
 */
package com.teltatro.lesson.fragment;

import app.data.session.Fragment2;
import app.audio.LessonPlayerView;
import app.audio.SpeakingController;
import app.course2.GrammarCard;
import app.review2.LessonEntry;
import app.prefs.AppSettings;
import app.lesson2.SpeakingScore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.Question2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.interfaces.MediaSource;
import com.teltatro.event.EventRegistry;
import com.teltatro.event.LayoutConfigEvent;
import com.teltatro.grammarcard.view.GrammarCardDialog;
import com.teltatro.hc3.Hc3Flags;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.lesson.utils.InputCheckManager;
import com.teltatro.utils.ClickThrottle;
import com.teltatro.utils.HighlightTextUtil;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.PinyinTextBuilder;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.ToolTipView2;
import com.zalsalix.utils.interfaces.WordSiblingCatcher;
import com.dorsara.cn.bean.unproguard.word.RelativeWord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Subclasses must implement getAnswerStatus, buildKpList and onQuestionReady; most other hooks
 * here are empty defaults they may override.
 */
public abstract class BaseFragment extends Fragment implements SpeakingController, ToolTipRelativeLayout.TouchCallback {
    private static final String TAG = "base fragment";

    /**
     * Upper bound on the speed getLongSlow returns, so a high speed setting is cut to 0.65 while a
     * lower one passes through unchanged.
     */
    public static final float MAX_LONG_SLOW_SPEED = 0.65f;
    public static final int SCENE_DEFAULT = 0;
    public static final int BUTTON_NONE = -1;
    public static final int CT_BTN_DEFAULT = 0;
    public static final int CT_BTN_ALT = 1;

    public static final int SCENE_LESSON = 0;
    /**
     * Marks "no index": no clip is playing in a chain, a PlayUnit has no successor, or
     * registerPlayUnit refused a duplicate unit.
     */
    private static final int UNSET = -1;

    /**
     * These values are compared with PlayButton.type in playResource, where each of them plays at
     * normal speed with a callback; type 0 is the slow one.
     */
    public static final int SPEED_NORMAL = 1;
    public static final int SPEED_SLOW = 2;
    public static final int SPEED_FAST = 3;

    protected View rootView;
    protected LessonPlayerView fragmentListener;
    protected Question2 questionModel;
    protected String questionId;
    private ImageView pictureView;
    private SentenceBase answerDisplay;

    /**
     * Both button configs start at -1, but loadArguments replaces them with the argument values,
     * which default to 1 and 0 when the keys are absent.
     */
    protected int checkButtonConfig = -1;
    protected int contentButtonConfig = -1;
    protected int sceneType = SCENE_DEFAULT;
    protected int bottomConfig = 1;
    private boolean shortcutMode = false;
    protected boolean reviewMode = false;
    public boolean showHint = false;
    protected boolean checkDisabled = false;
    protected boolean speakingLesson = true;
    /**
     * 1 means open and 0 means locked, as isInLockState and lockFragment use it; resetState and
     * lockFragment(false) put it back to 1.
     */
    protected int fragmentState = 1;

    /**
     * Total milliseconds of timing intervals that have already closed; a running interval is added
     * only when pauseTiming closes it.
     */
    private long accumulatedTime = 0L;
    /**
     * Start of the running interval from elapsedRealtime, or 0 when no interval is running.
     */
    private long startTime = 0L;
    /**
     * Set once by finishTiming; after that resumeTiming never starts a new interval, so the answer
     * duration stays fixed.
     */
    private boolean timingStopped = false;
    /**
     * The button of the clip playing now and the one played before it; playResource and
     * playbackStateChange move them forward on each play and state change.
     */
    private PlayButton currentButton = null;
    private PlayUnit currentPlayUnit = null;
    private PlayButton previousButton = null;
    private boolean firstResume = true;
    protected boolean forceStopped = false;
    private boolean pictureShown = false;
    protected boolean initialized = false;

    /**
     * Registered clips, addressed by their position; each PlayUnit.nextIndex points into this
     * list.
     */
    protected ArrayList<PlayUnit> playUnits = new ArrayList<>();
    /**
     * Position in playUnits of the chained clip now playing, or UNSET when no chain is active.
     */
    public int currentPlayIndex = UNSET;

    /**
     * Starts an interval only when timing is not finished and none is running, so a repeated
     * onResume keeps the earlier start time.
     */
    private void resumeTiming() {
        if (!timingStopped && startTime == 0L) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Closes the running interval and then blocks any later resume; a second call returns at once,
     * so the total is counted only once.
     */
    private void finishTiming() {
        if (timingStopped) {
            return;
        }
        pauseTiming();
        timingStopped = true;
    }

    /**
     * Adds the running interval to the closed ones: with 4000 ms accumulated and an interval
     * started 1500 ms ago, the result is 5500. The max guards against a clock reading earlier than
     * the start.
     */
    private long getElapsedTime() {
        if (startTime == 0L) {
            return accumulatedTime;
        }
        long now = SystemClock.elapsedRealtime();
        long delta = Math.max(0L, now - startTime);
        return accumulatedTime + delta;
    }

    /**
     * Rounds to the nearest second rather than truncating: 5500 ms gives 5.5 and rounds to 6,
     * while 1499 ms gives 1.
     */
    private long getElapsedSeconds() {
        // 将毫秒转换为秒
        return Math.round(getElapsedTime() / 1000f);
    }

    /**
     * Type defaults to 3 (SPEED_FAST), which playResource handles like the other normal-speed
     * types: it plays with a callback.
     */
    public static class PlayButton {
        public int type = 3;
    }


    /**
     * One entry of playUnits; when its clip ends, playbackStateChange can start the entry at
     * nextIndex, so several entries form a chain.
     */
    public static class PlayUnit {
        public PlayButton button;
        public MediaSource resource;
        public PlayCallback listener;
        /**
         * Index of the entry to play after this one, or UNSET to end the chain here.
         */
        public int nextIndex = UNSET;
        /**
         * When false, the chain stops at this entry even if nextIndex is set.
         */
        public boolean callbackEnabled = true;
        /**
         * Passed as the isAppendExample argument of playResource, so a true value plays the clip
         * at getLongSlow speed.
         */
        public boolean slow = false;
    }

    public static int getDisplaySetting() {
        return AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting();
    }

    public interface PlayCallback {
        void onBeforePlay();
    }

    /**
     * Folds the running interval into accumulatedTime and marks none as running: 2000 ms elapsed
     * since startTime turns 3000 accumulated into 5000.
     */
    private void pauseTiming() {
        if (startTime == 0L) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        accumulatedTime += Math.max(0L, now - startTime);
        startTime = 0L;
    }

    /**
     * The host activity must implement LessonPlayerView; every call to the host in this class goes
     * through fragmentListener, which is set here. A failed cast is rethrown with a message naming
     * the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            this.fragmentListener = (LessonPlayerView) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IFragmentChangeListener");
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onPrepare runs only after the view exists, so subclasses can measure or observe their
        // views there.
        onPrepare();
    }

    /**
     * Returns whatever createContentView stored in rootView; if a subclass never set rootView, the
     * page has no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    /**
     * Pausing first keeps the time spent so far in accumulatedTime. onQuestionLeave then releases
     * any player through releaseMedia.
     */
    @Override
    public void onDestroyView() {
        if(fragmentListener != null) {
            fragmentListener.showFragment(this);
        }
        pauseTiming();
        onQuestionLeave();
        super.onDestroyView();
    }

    /**
     * Closes the timing interval and stops audio, which also sets forceStopped.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseTiming();
        forceStopPlay();
    }

    /**
     * onFirstResume and onQuestionEnter run only on the first resume; timing restarts on every
     * resume unless finishTiming has already run.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            onFirstResume();
            onQuestionEnter();
        }
        resumeTiming();
    }


    @Override
    public float[] getBestSpeakingData() {
        return null;
    }

    public void onCheckResult() {

    }

    public void updateHearts(boolean playSound, boolean changed) {
        fragmentListener.setInteractive(playSound, changed);
    }

    @Override
    public String getCurrentAnswer() {
        return null;
    }


    @Override
    public float getCurrentLessonScore() {
        return 0.0f;
    }

    @Override
    public boolean isQuestionPassed() {
        return false;
    }

    @Override
    public int getScoreTime() {
        return 0;
    }

    @Override
    public List<Float> getSpeakingScores() {
        return new ArrayList<>();
    }

    public void onFirstResume() {

    }

    @Override
    public List<Fragment2> getCurrentQuestionActions() {
        return null;
    }

    @Override
    public Sentence2 getCurrentSpeakingSentence() {
        return null;
    }

    @Override
    public List<SpeakingScore> getSpeakingAttemptScores() {
        return new ArrayList<>();
    }

    /**
     * Rounded seconds from getElapsedSeconds; after check or getAnswerView this value no longer
     * grows.
     */
    @Override
    public Long getCurrentQuestionAnswerDuration() {
        return getElapsedSeconds();
    }


    /**
     * Clears forceStopped so a clip started after forceStopPlay is not treated as stopped.
     */
    public void playNormal(MediaSource res, boolean callback, String tag, boolean slow) {
        forceStopped = false;
        fragmentListener.playAudio(res, callback, tag, slow);

    }

    public void playWithSpeed(MediaSource res, boolean callback, String tag,
                              boolean slow, float speed) {
        forceStopped = false;
        fragmentListener.playAudioWithSpeed(res, callback, tag, slow, speed);
    }

    /**
     * Loads the arguments first because questionModel comes from them; returns null without
     * inflating when there is no question model.
     */
    protected View createContentView(LayoutInflater inflater, int contentLayout, ViewGroup container) {
        loadArguments();
        if (this.questionModel == null) {
            return null;
        }
        // questionId is the question's MId as text; check and getAnswerView look it up in
        // CheckPanel.hidePanelIds. If the conversion throws, questionId keeps its earlier value.
        try {
            questionId = String.valueOf(this.questionModel.MId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        rootView = inflater.inflate(contentLayout, container, false);
        // A ToolTipRelativeLayout root reports its touches back to this page through the
        // TouchCallback methods.
        if (rootView instanceof ToolTipRelativeLayout) {
            ((ToolTipRelativeLayout) rootView).setTouchCallBack(this);
        }
        return rootView;
    }

    /**
     * Valid only after createContentView has set rootView.
     */
    protected View findContentView(int id) {
        return rootView.findViewById(id);
    }

    public void next() {
        fragmentListener.nextWord();
    }


    @Override
    public void release2() {
        onNextStep();
    }


    protected int getCheckButtonMode() {
        return 0;
    }

    public int getCurrentQuestionIndex() {
        return fragmentListener.getCurrentIndex();
    }


    public void addSpeakingTime(long ms) {
        fragmentListener.addSpeakingTime(ms);
    }

    @Override
    public void reloadQuestion() {

    }


    public void setPanelHidden(boolean disable) {
        fragmentListener.setPlayable(disable);
    }

    public void onIndexPlay(int index, boolean isAppendExample) {

    }

    /**
     * getArguments() must return a bundle here. Slot 0 of the posted EventRegistry carries the
     * check-button config and slot 1 the content-button config; the bottom config goes to the host
     * as a LayoutConfigEvent.
     */
    public void loadArguments() {
        this.questionModel = (Question2) getArguments().getSerializable("question_model");
        this.checkButtonConfig = getArguments().getInt("ck_btn_config", 1);
        this.contentButtonConfig = getArguments().getInt("ct_btn_config", 0);
        this.shortcutMode = getArguments().getBoolean("shortcut", false);
        this.showHint = getArguments().getBoolean("ks_show_ht", false);
        this.speakingLesson = getArguments().getBoolean("kk_speaking_lesson", false);
        this.reviewMode = getArguments().getBoolean("review", false);
        this.sceneType = getArguments().getInt("k_scene", SCENE_DEFAULT);
        this.bottomConfig = getArguments().getInt("ct_bottom_config", 1);
        EventRegistry er = new EventRegistry();
        er.putEvent(0, checkButtonConfig);
        er.putEvent(1, contentButtonConfig);
        fragmentListener.postEvent(er);

        LayoutConfigEvent le = new LayoutConfigEvent();
        le.setLayoutConfig(bottomConfig);
        fragmentListener.subscribe(le);
    }

    public void changeCheckState(boolean canSubmit) {
        fragmentListener.canCheck(canSubmit);
    }

    /**
     * The picture view is fetched and pictureShown cleared before ensureInitialized, so a
     * showPicture call made from onQuestionReady during this check has a view and is remembered.
     * Timing is frozen before the result is built.
     */
    @Override
    public Object check(View v) {
        pictureView = v.findViewById(R.id.main_image);
        pictureShown = false;
        int statusId = getAnswerStatus();


        finishTiming();
        ensureInitialized();
        AnswerResult result = new AnswerResult();
        // Maps the subclass status to a result: 0 gives right with status 1, 1 gives right with 4,
        // 2 gives wrong with 2, 3 gives right with 5. Any other value leaves the AnswerResult at
        // its defaults.
        switch (statusId) {
            case 0:
                result.setRight(true);
                result.setStatus(1);
                break;
            case 1:
                result.setRight(true);
                result.setStatus(4);
                break;
            case 2:
                result.setRight(false);
                result.setStatus(2);
                break;
            case 3:
                result.setRight(true);
                result.setStatus(5);
                break;
        }

        // Slot 0 is set to 0; slot 1 is 3 when this question's id is in CheckPanel.hidePanelIds
        // and 0 otherwise.
        EventRegistry er = new EventRegistry();
        er.putEvent(0, 0);
        if (Arrays.asList(CheckPanel.hidePanelIds).contains(questionId)) {
            er.putEvent(1, 3);
        } else {
            er.putEvent(1, 0);
        }
        fragmentListener.postEvent(er);
        // With checkDisabled set, the panel shows no answer and the picture is not shown again,
        // though the event above is still posted.
        if (!checkDisabled) {
            if (v instanceof CheckPanel) {
                ((CheckPanel) v).showAnswer(questionId, statusId, answerDisplay);
            }
            // Shows the picture again after the panel has shown the answer, but only if
            // showPicture ran during this check.
            if(pictureShown){
                pictureView.setVisibility(View.VISIBLE);
            }
        }
        return result;
    }

    /**
     * pictureView must already be set by check or getAnswerView; the image is loaded from the
     * resource's local path and URL.
     */
    protected void showPicture(MediaResource res){
        pictureShown = true;
        pictureView.setVisibility(View.VISIBLE);
        ImageUtils.loadImage(getContext(), pictureView,res.getPath(), res.getUrl());
    }

    /**
     * The sentence stored here is what check and getAnswerView pass to CheckPanel.showAnswer.
     */
    protected void setDispAnswer(SentenceBase sentence){
        answerDisplay = sentence;
    }

    protected abstract int getAnswerStatus();

    /**
     * toPinyinList appends sub-knowledge-point results to a copy of the returned list.
     */
    protected abstract List<KnowledgePointState> buildKpList(AnswerResult result);

    @Override
    public List<KnowledgePointState> toPinyinList(AnswerResult result) {
        // Copies the subclass list before appending, so the list buildKpList returned is not
        // changed. questionModel must be non-null, and the result's right flag applies to every
        // sub knowledge point.
        List<KnowledgePointState> list = new ArrayList<>(buildKpList(result));
        list.addAll(KtLessonUtils.INSTANCE.createKnowledgePoints(result.isRight(), questionModel.getSubKps()));
        return list;
    }


    /**
     * Places the guideline at 8.4% of the screen height, rounded: a height of 2000 px gives 168.5,
     * so 168.
     */
    public void setGuidelineOffset(Guideline g, boolean onlyButton) {
        float percent = 0.084f;
        int displayHeight = 0;
        if (onlyButton) {
            displayHeight = ScreenUtils.getScreenHeight(true);
        } else {
            displayHeight = ScreenUtils.getScreenHeight(true);
        }
        int offset = (int) (displayHeight * percent + 0.5f);
        g.setGuidelineBegin(offset);
    }



    /**
     * Reveals the answer without grading it: the result is always wrong with status 6. The panel
     * gets getDefaultCheckStatus, which is 4 unless a subclass overrides it. Timing and the posted
     * event work as in check.
     */
    @Override
    public Object getAnswerView(View v) {
        pictureView = v.findViewById(R.id.main_image);
        pictureShown = false;
        int statusId = getDefaultCheckStatus();
        finishTiming();
        ensureInitialized();
        AnswerResult result = new AnswerResult();
        result.setRight(false);
        result.setStatus(6);

        EventRegistry er = new EventRegistry();
        er.putEvent(0, 0);
        if (Arrays.asList(CheckPanel.hidePanelIds).contains(questionId)) {
            er.putEvent(1, 3);
        } else {
            er.putEvent(1, 0);
        }
        fragmentListener.postEvent(er);
        if (!checkDisabled) {
            if (v instanceof CheckPanel) {
                ((CheckPanel) v).showAnswer(questionId, statusId, answerDisplay);
            }

            if(pictureShown){
                pictureView.setVisibility(View.VISIBLE);
            }
        }
        return result;
    }

    protected int getDefaultCheckStatus() {
        return 4;
    }

    /**
     * The word's audio always plays slowly first. Related words are paired with sibling views when
     * the parent can find them.
     */
    protected void onCheckWord(Word word, View v){
        playWithSlow(word.getWordResource(), true);

        if (word.relativeWord != null && v.getParent() instanceof WordSiblingCatcher) {
            word.pharseWords = RelativeWord.Companion.pharseWords(word, ((WordSiblingCatcher) v.getParent()).findSibling(word));
        }

        // The grammar branch is taken whenever grammar cards are not skipped and the word is
        // marked new grammar or has a GId. A card shows only when GId is non-empty, the tap is not
        // a rapid repeat, and the host's checkAnswer(2, ...) returns false. A new-grammar word
        // with an empty GId therefore shows neither a card nor a tooltip.
        if(!Hc3Flags.INSTANCE.skipGrammarCard() &&
                (word.IsNewGrammar || !TextUtils.isEmpty(word.GId)) ){
            if(!ClickThrottle.isRapidClick() && !TextUtils.isEmpty(word.GId)
                && !fragmentListener.checkAnswer(2, word.GId, word)) {
                recordGrammarTap();
                showGrammarCard(word, word.GId);
            }
        } else {
            // Sibling views from a WordSiblingCatcher parent are bound to the tooltip; other
            // parents give none.
            if (v.getParent() instanceof WordSiblingCatcher) {
                showWordTip(word, v, ((WordSiblingCatcher) v.getParent()).findSibling(word));
            } else {
                showWordTip(word, v, null);
            }
        }
    }

    /**
     * Does nothing once the page is detached from its activity.
     */
    public void showGrammar(String uid, Word word) {
        if (getActivity() != null) {
            showGrammarCard(word, uid);
        }
    }

    /**
     * onUserAction runs first, so open tooltips are dismissed before the card opens. Nothing shows
     * when uid is null, no current course id is set, or the loader returns no entry.
     */
    protected void showGrammarCard(Word word, String uid){
        onUserAction();
        KpResourceManager manager = new KpResourceManager(getActivity());
        String displayLang = LanguageSettings.getAppCurrentLanguage();
        if(uid != null) {
            List<String> uids = new ArrayList<>();
            uids.add(uid);
            String courseId = CourseSession.getCurrentCourseId();
            if(!TextUtils.isEmpty(courseId)) {
                // The course type prefix is both the key for loading entries and the test below:
                // the prefix "cat3" gets a GrammarCardDialog, and every other prefix gets the
                // plain Dialog built here.
                String lessonId = CourseConfig.getCourseInfoById(courseId).courseTypePrefix;
                List<LessonEntry> entries = manager.loadCharDetails(lessonId, displayLang, uids);
                if (entries != null && entries.size() != 0) {
                    LessonEntry entry = entries.get(0);
                    if(entry != null) {
                        if(lessonId.equals("cat3")) {
                            GrammarCardDialog dialog = new GrammarCardDialog();
                            GrammarCard card = new GrammarCard();
                            card.setUid(uid);
                            card.setTitle(ChineseTextUtils.chooseChineseText(entry.Title, entry.Title_Trad));
                            card.setRichExplanation(entry.requireRichExplanation());
                            dialog.setData(Collections.singletonList(card));
                            dialog.setWord(word);
                            dialog.setShowWord(entry.withWordTrans);
                            if(isAdded()) {
                                dialog.show(getParentFragmentManager());
                            }
                        } else {
                            // Screen width and height are captured once, and the pre-draw listener
                            // below reads them later.
                            final int[] screenSize = new int[]{ScreenUtils.getScreenWidth(),
                                    ScreenUtils.getScreenHeight(true)};
                            final Dialog dialog = new Dialog(getActivity(), R.style.card_dialog_normal);
                            dialog.setContentView(R.layout.base_grammar_card_dialog);
                            Window dialogWindow = dialog.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
                            dialogWindow.setAttributes(lp);
                            dialog.setCanceledOnTouchOutside(false);

                            final View headView = dialog.findViewById(R.id.head_view);
                            final View contentView = dialog.findViewById(R.id.main_layout);
                            final View bodyView = dialog.findViewById(2131364892);
                            final View footer = dialog.findViewById(R.id.dialog_footer);
                            final TextView titleTextView = dialog.findViewById(R.id.grammar_title);

                            titleTextView.setCompoundDrawablePadding(ScreenUtils.dpToPx(15));
                            Drawable drawable= ThemeResources.getIconDrawable(getContext());
                            drawable.setBounds(0, 0, ScreenUtils.dpToPx(22), ScreenUtils.dpToPx(22));
                            titleTextView.setCompoundDrawables(drawable, null, null, null);

                            // The head is at least 42% of the screen height: 840 px on a 2000 px
                            // screen.
                            headView.setMinimumHeight((int) (screenSize[1] * 0.42f + 0.5f));

                            int mw = screenSize[0];
                            // Measures the head with unspecified specs, so it is not limited to
                            // any size at this point.
                            headView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                            // The card is the screen width less 30 dp, and its height follows its
                            // content.
                            contentView.setLayoutParams(new FrameLayout.LayoutParams(mw - ScreenUtils.dpToPx(30), FrameLayout.LayoutParams.WRAP_CONTENT));

                            // Caps the dialog height and shrinks the body to fit above the footer
                            headView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override public boolean onPreDraw() {
                                    // Removes itself, so the size cap runs on the first draw only.
                                    headView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    int currentHeight = headView.getHeight();
                                    // With a 2000 px screen the cap is 1640 px. A head of 1800 px
                                    // is cut to 1640, and the body gets 1640 minus the footer's
                                    // measured height minus 74 dp, so the footer stays visible.
                                    int maxHeight = (int) (screenSize[1] * 0.82f + 0.5f);
                                    if (currentHeight > maxHeight) {
                                        headView.getLayoutParams().height = maxHeight;
                                        bodyView.getLayoutParams().height = maxHeight - footer.getMeasuredHeight() - ScreenUtils.dpToPx(74);
                                        bodyView.requestLayout();
                                        headView.requestLayout();

                                    }
                                    return true;
                                }
                            });

                            dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    dialog.dismiss();
                                    onUserAction();
                                }
                            });

                            TextView wordInfoTV = dialog.findViewById(R.id.word_info_tv);
                            TextView grammarTitleTV = dialog.findViewById(R.id.grammar_title_tv);
                            TextView grammarInfoTV = dialog.findViewById(R.id.grammar_explanation_tv);


                            // Word info is "characters/pinyin: translation"; when the display
                            // setting is 0 the characters are dropped and only "pinyin:
                            // translation" remains.
                            String wordInfo = WordTextUtils.getHanziText(word)
                                    + "/" + word.getSepPinyin() + ": " + word.Trans;
                            if(AppSettings.getInstance2(getActivity()).getDisplaySetting() == 0) {
                                wordInfo = word.getSepPinyin() + ": " + word.Trans;
                            }

                            // The explanation is taken in simplified or traditional form and its
                            // marked parts are highlighted.
                            String tips = ChineseTextUtils.chooseChineseText(entry.getDExplanation(getActivity()), entry.getDExplanationTrad(getActivity()));

                            SpannableStringBuilder tipBuilder = HighlightTextUtil.buildHighlightText(getContext(), tips);

                            // Pinyin-language users get plain text, and the others get the title
                            // and word info through PinyinTypefaceHelper. The explanation is set
                            // the same way in both cases.
                            if(PinyinTypefaceHelper.isPinyinLanguage(getActivity())) {
                                wordInfoTV.setText(wordInfo);
                                grammarTitleTV.setText(ChineseTextUtils.chooseChineseText(entry.Title, entry.getTitle_Trad()));
                                grammarInfoTV.setText(tipBuilder);
                            } else {
                                PinyinTypefaceHelper.getInstance(getActivity()).setTextWithPinyin(
                                        wordInfo, wordInfoTV);
                                PinyinTypefaceHelper.getInstance(getActivity()).setTextWithPinyin(
                                        ChineseTextUtils.chooseChineseText(entry.Title, entry.getTitle_Trad()), grammarTitleTV);
                                grammarInfoTV.setText(tipBuilder);
                            }

                            // Skips showing when the fragment is no longer added, so no window
                            // opens for a detached page.
                            if(isAdded()) {
                                dialog.show();
                            }
                        }
                    }
                }
            }
        }
    }

    public void notifyRefresh() {
        fragmentListener.reset();
    }

    /**
     * Plays with no PlayCallback; a true slow flag gives button type 0, so the clip plays slowly
     * with no callback.
     */
    protected void playWithSlow(MediaSource res, boolean slow) {
        playWithListener(res, slow, null);
    }

    public void onContentChanged(boolean isChanged) {

    }

    public boolean isShortcut() {
        return shortcutMode;
    }

    public void onPanelExpand(boolean expand) {

    }

    /**
     * Timing is frozen only when isSkipAllowed returns true, which it does unless a subclass
     * overrides it.
     */
    public void lockFragment() {
        if (isSkipAllowed()) {
            finishTiming();
        }
        fragmentState = 0;
    }

    /**
     * lockFragment(true) locks as lockFragment() does; false puts the page back in its open state.
     */
    public void lockFragment(boolean lock) {
        if (lock) {
            lockFragment();
        } else {
            fragmentState = 1;
        }
    }

    protected boolean isSkipAllowed() {
        return true;
    }

    /**
     * Does nothing when text is null or the root is not a ToolTipRelativeLayout.
     */
    protected void showTooltip(CharSequence text, View anchorView, boolean language, int direction) {
        if (text != null && rootView instanceof ToolTipRelativeLayout) {
            PinyinTextBuilder builder = new PinyinTextBuilder()
                    .setText(text).setDirection(direction);
            ((ToolTipRelativeLayout)rootView).showToolTipWithFlag(builder, anchorView, language);
        }
    }

    public void showTip2(View targetView, int direction, String text) {
        fragmentListener.showPopup(targetView, direction, text);
    }

    public void showTooltipOnActivity(CharSequence text, View anchorView, boolean language, int direction) {
        fragmentListener.showTip(text, anchorView, language, direction);
    }

    /**
     * Returns at once when the word has neither a translation nor related words to show.
     */
    protected void showWordTip(Word word, View anchorView, List<View> bindedViews) {
        if(word.Trans == null && word.relativeWord == null){
            return;
        }
        if(rootView instanceof ToolTipRelativeLayout && fragmentListener != null) {
            // The host gets the first chance to show the word; when bindWordViews returns true, no
            // tooltip is built here.
            boolean shown = fragmentListener.bindWordViews(this, word, anchorView, bindedViews);
            if(shown) {
                return;
            }
        }

        if(rootView instanceof ToolTipRelativeLayout) {
            ToolTipView2 currentToolTipView = null;
            // One flag chooses between the layout's rich word tooltip and a plain translation
            // text, which gets the word's pinyin only when pinyin display is on.
            if(Hc3Flags.INSTANCE.useRichWordTip()){
                currentToolTipView = ((ToolTipRelativeLayout)rootView).showToolTip(word, anchorView, bindedViews);
            } else {
                PinyinTextBuilder builder = new PinyinTextBuilder()
                        .setText(WordTextUtils.getTranslation(word));
                if(com.teltatro.utils.AppSettings.INSTANCE.isPinyinVisible()) {
                    builder.setPinyin(word.getWordDisplayPinyin());
                }
                currentToolTipView = ((ToolTipRelativeLayout) rootView).showToolTipInternal(builder,
                        anchorView, false, bindedViews);
            }

            // Keeps the tooltip above the activity's bottom_view: the reserved space is that
            // view's height while it is shown, otherwise 0.
            if(currentToolTipView != null) {
                View bottomView = null;
                if(getActivity() != null) {
                    bottomView = getActivity().findViewById(R.id.bottom_view);
                }
                currentToolTipView.setBottomReservedSpace((bottomView != null && bottomView.isShown()) ?
                        bottomView.getHeight() : 0);
            }
        }
    }

    /**
     * Uses the same 8.4% of screen height as setGuidelineOffset, less 27 dp: a 2000 px screen
     * gives 168 px minus 27 dp.
     */
    public int getTitleMargin() {
        int percent = (int) (ScreenUtils.getScreenHeight(true) * 0.084f + 0.5f);
        return percent - ScreenUtils.dpToPx(27);
    }

    /**
     * Registers a clip that plays at getLongSlow speed and has no successor.
     */
    protected int addSlowPlayUnit(int type, MediaSource resource, PlayCallback listener) {
        return addPlayUnitWithSpeed(type, resource, listener, true);
    }

    /**
     * Returns the new entry's index in playUnits, which callers pass to startPlayUnitByIndex or
     * use as another entry's nextIndex.
     */
    protected int addPlayUnitWithSpeed(int type, MediaSource resource, PlayCallback listener, boolean slow) {
        PlayButton button = new PlayButton();
        button.type = type;
        PlayUnit unit = new PlayUnit();
        unit.resource = resource;
        unit.button = button;
        unit.listener = listener;
        unit.slow = slow;
        return registerPlayUnit(unit);
    }

    /**
     * As addPlayUnitWithSpeed, but the entry chains to nextIndex when its clip ends.
     */
    protected int addPlayUnitAtWithSpeed(int type, MediaSource resource, PlayCallback listener, int nextIndex, boolean slow) {
        PlayButton button = new PlayButton();
        button.type = type;
        PlayUnit unit = new PlayUnit();
        unit.slow = slow;
        unit.resource = resource;
        unit.button = button;
        unit.listener = listener;
        unit.nextIndex = nextIndex;
        return registerPlayUnit(unit);
    }

    /**
     * Chains to nextIndex and plays at normal speed, since slow stays false.
     */
    protected int addPlayUnitAt(int type, MediaSource resource, PlayCallback listener, int nextIndex){
        PlayButton button = new PlayButton();
        button.type = type;
        PlayUnit unit = new PlayUnit();
        unit.resource = resource;
        unit.button = button;
        unit.listener = listener;
        unit.nextIndex = nextIndex;
        return registerPlayUnit(unit);
    }

    public void showScore() {

    }

    /**
     * The index is sent as the play tag, and currentPlayUnit is recorded so playbackStateChange
     * can find the unit's successor. The listener runs before the clip starts.
     */
    protected void playUnit(PlayUnit unit, int idx) {
        if (unit != null) {
            currentPlayUnit = unit;
            if(unit.listener != null){
                unit.listener.onBeforePlay();
            }
            playResource(unit.button, unit.resource, "" + idx, unit.slow);
        }
    }

    @Override
    public void onScoreUpdated(int index, boolean delay) {
        onIndexPlay(index, delay);
    }

    /**
     * If a chain is active and the requested entry's nextIndex points at the current index, the
     * current entry plays again and the index is kept. For example, with entry 0 playing, a
     * request for entry 1 whose nextIndex is 0 replays entry 0. An index outside the list throws,
     * and the catch ends the chain.
     */
    protected void startPlayUnitByIndex(int index){
        if (playUnits == null) {
            return;
        }
        try {
            PlayUnit pu = playUnits.get(index);
            if (currentPlayIndex != UNSET) {

                if (pu.nextIndex == currentPlayIndex) {
                    playUnit(playUnits.get(currentPlayIndex), currentPlayIndex);
                } else {
                    currentPlayIndex = index;
                    playUnit(pu, index);
                }
            } else {
                currentPlayIndex = index;
                playUnit(pu, index);
            }
        } catch (Exception e) {
            currentPlayIndex = UNSET;
        }
    }


    /**
     * On state 1, a non-null current button and a current unit with a successor and
     * callbackEnabled start the successor. Otherwise the chain ends. States 2 and 3 end the chain
     * and, when a previous button exists, move currentButton into it.
     */
    @Override
    public void playbackStateChange(int state) {
        switch (state) {
            case 1:
                if (currentButton == null) {
                    return;
                }
                if (currentPlayUnit != null  && currentPlayUnit.nextIndex != UNSET){
                    if(currentPlayUnit.callbackEnabled){
                        previousButton = currentButton;
                        startPlayUnitByIndex(currentPlayUnit.nextIndex);
                        return;
                    }

                }
                currentPlayIndex = UNSET;
                previousButton = currentButton;
                break;
            case 2:
            case 3:
                currentPlayIndex = UNSET;
                if (previousButton == null) {
                    return;
                }

                previousButton = currentButton;
                break;
        }
    }

    /**
     * Every play first runs onUserAction, which dismisses tooltips and resets the host player. On
     * the first play previousButton is set to the new button itself, so it is never null
     * afterwards.
     */
    protected void playResource(PlayButton button, MediaSource res, String tmpIdx, Boolean isAppendExample) {
        onUserAction();
        previousButton = currentButton;
        currentButton = button;
        if (previousButton == null) {
            previousButton = button;
        }

        // Type 0 plays slowly without a callback; types 1-3 play normally with a callback
        boolean isSlow = false;
        boolean shouldCallback = false;
        switch (button.type) {
            case 0:
                isSlow = true;
                shouldCallback = false;
                break;
            case SPEED_NORMAL:
            case SPEED_SLOW:
            case SPEED_FAST:
                shouldCallback = true;
                break;
            default:
                break;
        }

        // A true isAppendExample overrides the type's speed: the clip plays slowly at getLongSlow,
        // while the callback still follows the type.
        if (isAppendExample) {
            playWithSpeed(res, shouldCallback, tmpIdx, true, getLongSlow());
        } else {
            playNormal(res, shouldCallback, tmpIdx, isSlow);
        }
    }

    /**
     * A play-speed setting of 1.0 gives 0.65, and a setting of 0.5 gives 0.5.
     */
    public float getLongSlow() {
        float normalnum = AppSettings.getInstance().getPlaySpeed();
        return Math.min(MAX_LONG_SLOW_SPEED, normalnum);
    }

    /**
     * Type 0 with isAppendExample true plays at getLongSlow speed with no callback; the tag "-1"
     * ties it to no play unit.
     */
    protected void playImmediately(MediaSource res) {
        PlayButton button = new PlayButton();
        button.type = 0;
        playResource(button, res, "-1", true);
    }

    public boolean isInLockState() {
        return fragmentState == 0;
    }


    public void setInputMode(boolean inputMode) {

    }


    @Override
    public void stopRecording2() {

    }

    @Override
    public void startRecording2() {

    }

    @Override
    public void onDismiss2() {
        onUserAction();
    }

    public void notifyPlayerReset() {
        if(fragmentListener != null){
            fragmentListener.onNextQuestion();
        }
    }

    public InputCheckManager.CheckResult getCheckResult() {
        return new InputCheckManager.CheckResult(0, "");
    }

    protected void forceStopPlay() {
        forceStopped = true;
        fragmentListener.forceStopPlay();
    }

    /**
     * The listener runs before playback. The tag "-1" and a false isAppendExample mean type 0
     * plays slowly with no callback and type 3 plays normally with a callback.
     */
    protected void playWithListener(MediaSource res, boolean slow, PlayCallback listener){
        PlayButton button = new PlayButton();
        if (slow) {
            button.type = 0;
        } else {
            button.type = 3;
        }
        if(listener != null){
            listener.onBeforePlay();
        }
        playResource(button, res, "-1", false);
    }

    /**
     * indexOf uses equals, which PlayUnit does not override, so only the same object registered
     * twice is refused, with UNSET. Equal-looking units are each added.
     */
    protected int registerPlayUnit(PlayUnit unit) {
        if(playUnits.indexOf(unit) != -1) {
            return UNSET;
        }
        playUnits.add(unit);
        return playUnits.size() - 1;
    }

    protected void clearPlayUnits(){
        playUnits.clear();
    }

    public void onNextStep() {
    }

    /**
     * Runs before each play, on dialog dismissal and when a grammar card opens: the host is told
     * to show this page, its tooltips close, and the host is told to move on to the next question.
     */
    protected void onUserAction() {
        if(fragmentListener != null){
            fragmentListener.showFragment(this);
        }
        if(rootView instanceof  ToolTipRelativeLayout){
            ((ToolTipRelativeLayout)rootView).dismissAll();
        }
        notifyPlayerReset();
    }

    @Override
    public int getFragmentState() {
        return fragmentState;
    }

    public int getLessonType(){
        return fragmentListener.getLessonType();
    }

    @Override
    public String getRecordFilePath() {
        return null;
    }

    public void onSpeakingEvaluationError() {

    }

    /**
     * Calls onQuestionReady at most once through this path, even though check or getAnswerView may
     * run again; onReady calls it unconditionally.
     */
    public void ensureInitialized() {
        if(!initialized) {
            initialized = true;
            onQuestionReady();
        }
    }

    public void onReady() {
        onQuestionReady();
    }
    public abstract void onQuestionReady();
    public void onReset() {

    }

    /** Runs once the view exists; pages measure or observe their views here. */
    protected void onPrepare() {
    }

    /** Runs when the page is first shown. */
    public void onQuestionEnter() {
    }

    /** Runs when the page's view goes away; its player, if any, is released. */
    public void onQuestionLeave() {
        releaseMedia();
    }

    /** Pages that hold a video or audio player release it here. */
    public void releaseMedia() {
    }

    /**
     * Binds the question to the views; 0 on success, -1 when the question cannot be shown.
     */
    public int initQuestion() {
        return 0;
    }

    /** A grammar word was tapped and its card is about to show. */
    protected void recordGrammarTap() {
    }

    protected void onInteract() {
    }

    /** Closes every open tooltip of this page. */
    protected void removeToolTip() {
        if (rootView instanceof ToolTipRelativeLayout) {
            ((ToolTipRelativeLayout) rootView).dismissAll();
        }
    }

    /**
     * Does nothing before the view exists or after detachment, since the window token comes from
     * rootView.
     */
    public void hideKeyboard() {
        if (rootView == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        }
    }

    /**
     * Unlocks the page and ends any play chain, but leaves the timer and the initialized flag as
     * they are.
     */
    @Override
    public void resetState() {
        fragmentState = 1;
        currentPlayIndex = UNSET;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (rootView != null) {
            rootView.setEnabled(enabled);
        }
    }

    @Override
    public void refreshView() {
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    @Override
    public void stopPlayback() {
        forceStopPlay();
    }

    @Override
    public void setSpeaking(boolean speaking) {
    }

    @Override
    public void setRecording(boolean recording) {
    }

    /**
     * The check panel and its play icon call this: the answer's audio plays again, as when the
     * question was checked (the long press goes through release2 to onNextStep).
     */
    @Override
    public void onDestroy2() {
        onQuestionReady();
    }

    @Override
    public void resetRecording() {
    }

    /**
     * The activity calls this once a grammar entry it had to download is stored: the card shows.
     */
    @Override
    public void saveAnswer(String uid, Word word) {
        showGrammar(uid, word);
    }

    @Override
    public InputCheckManager.CheckResult getInputCheckResult() {
        return getCheckResult();
    }

    /**
     * One clip picked at random from several; the fallback when there are none.
     */
    protected static VideoResource pickClip(List<VideoResource> clips, VideoResource fallback) {
        // Picks a uniform index in 0 to size-1: three clips give index 0, 1 or 2. A new Random is
        // made on each call.
        if (clips == null || clips.isEmpty()) {
            return fallback;
        }
        return clips.get(new Random().nextInt(clips.size()));
    }

}
