/*
 * Runs a cloze question in which the learner fills the blanks of a sentence with segment buttons.
 * initQuestionView, reached through getCheckButtonMode from onCreateView, builds a shuffled pick
 * area and an answer area of type 2 blank buttons mixed with word layouts, then sizes both areas.
 * The Q50 listener classes handle picks and taps on blanks; they move segments and animate copies
 * over mMainContainer. getAnswerStatus locks the fragment, judges the joined answer text and
 * builds the shown answer, marking wrong blanks when the result is 2.
 */
package com.teltatro.lesson.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.prefs.AppSettings;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.proguard.WordGroup;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.MediaResource;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.questionmodels.ClozeSegmentQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.lesson.utils.AnswerHelper;
import com.teltatro.lesson.utils.PianWuDetailHelper;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.WordLayoutFactory;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ImageUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.HC3WordBubbleView;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.RCImageView;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordRectData;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.utils.QuestionHelper;

import dratalor.DrataLorManager;
import dratalor.JudgeResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Q50LabelInputFragment extends BaseFragment implements TextFlowUtils.WordClickListener{
    Unbinder unbinder;
    @BindView(R.id.fragment_q50_question_title)
    TextView questionTitle;
    @BindView(R.id.fragment_q50_answer_area)
    PowerFlowLayout mAnswerArea;
    @BindView(R.id.fragment_q50_main)
    ConstraintLayout mMain;
    @BindView(R.id.fragment_q50_pick_area)
    PowerFlowLayout mPickArea;

    @BindView(R.id.fragment_q50_title)
    TextView mTitle;

    @BindView(R.id.sound_layout)
    CustomButton mSpeaker;

    @BindView(R.id.s_sound_layout)
    CustomButton mSlowPlayBtn;

    @BindView(R.id.question_pic)
    RCImageView questionPic;

    @BindView(R.id.fragment_l2q3)
    ToolTipRelativeLayout mMainContainer;

    @BindView(R.id.global_tip_view)
    RelativeLayout mGlobalTipView;

    @BindView(R.id.fragment_q50_scroll_view)
    NestedScrollView mScrollView;

    private ClozeSegmentQuestion question;
    /**
     * One listener serves every pick button; it finds the tapped pick through the view's tag.
     */
    private View.OnClickListener pickClickListener = new Q50PickClickListener(this);

    // Minimum height of the answer blank labels
    private int minAnswerHeight = ScreenUtils.dpToPx(57);

    /**
     * Source of the shown answer in getAnswerStatus; when it is null, the shown answer is an empty
     * SentenceBase.
     */
    private WordEntry displayedAnswer;
    /**
     * Set to 0 when a tap starts playback, to 1 once the state 0 audio event has started the
     * button animation, and otherwise to -1; slowPlayState follows the same values.
     */
    private int speakerState = -1;
    private int slowPlayState = -1;
    /**
     * Cleared by the first autoplay in onResume, so later resumes do not replay.
     */
    private boolean autoPlayPending = true;
    private boolean hasPlayButton = false;
    /**
     * Last judged result, returned unchanged by getAnswerStatus while the fragment is locked.
     */
    int questionResult = 0;

    /**
     * Returns the child index of the first empty blank (type 2), or -1 once every blank holds a
     * segment; Q50PickClickListener uses it as the drop target.
     */
    public synchronized int getFirstBlankLabelButtonIndex() {
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View child = mAnswerArea.getChildAt(i);
            if (child instanceof LabelButton && ((LabelButton) child).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Collects words in child order: every word of a filled blank's segment and each word layout's
     * word; blanks without data add nothing.
     */
    private List<Word> getAnswerWords() {
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View child = mAnswerArea.getChildAt(i);
            if (child instanceof LabelButton) {
                LabelButton labelButton = (LabelButton) child;
                WordRectData rectData = labelButton.getWords();
                if (rectData != null && rectData.getWords() != null) {
                    words.addAll(rectData.getWords());
                }
            } else if (child instanceof WordLayout) {
                Word word = ((WordLayout) child).getW();
                if (word != null) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    /**
     * 构造答题区控件布局
     */
    private void buildAnswerArea() {
        Context ctx = getContext();
        // A blank segment becomes exactly one button, and any other segment becomes one word
        // layout per word, so getIncorrectWordIndices relies on this child-to-segment mapping.
        for (int i = 0; i < question.wordsSegments.size(); i++) {
            List<Word> segments = question.wordsSegments.get(i);
            if (question.blancIndicesInWordsSegments.contains(i)) {
                // add blanks
                LabelButton lb = new LabelButton(ctx);
                lb.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

                lb.fixedWidth = Ext2Kt.getDp(62);

                lb.setType(2).setLabelState(25);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = ScreenUtils.dpToPx(5);
                lb.setLayoutParams(lp);
                lb.setWordLayoutMarginBotton(0);
                lb.setWordLayoutPaddingBottom(0);
                // Each blank gets its own click listener bound to that button, which sends its
                // segment back to the pick area.
                lb.setOnClickListener(new Q50AnswerClickListener(this,lb,ctx));
                mAnswerArea.addView(lb);
            } else {
                for (int j = 0; j < segments.size(); j++) {
                    Word w = segments.get(j);
                    // Type 1 words get a MODE_TWO layout with no click options, and
                    // getAnswerWithDashConnector leaves MODE_TWO layouts out of the judged text.
                    if (w.Type == 1) {
                        WordLayout wl = WordLayoutFactory.createClickableWordLayout(ctx, w, AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting(), showHint, null);
                        wl.setLayoutType(WordLayout.MODE_TWO);
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        wl.setLayoutParams(lp);
                        mAnswerArea.addView(wl);
                    } else {
                        // Only the first word of segment 0 gets spaced pinyin, and only when
                        // segment 0 is not a blank.
                        boolean isSpacePinyinWord = (i == 0 && j == 0);
                        TextFlowUtils.WordClickOptions wordClickOptions = new TextFlowUtils.WordClickOptions();
                        wordClickOptions.clickListener = this;
                        WordLayout wl = WordLayoutFactory.createClickableWordLayout(ctx, w, AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting(), showHint, wordClickOptions);
                        wl.enableHideTones();
                        if (isSpacePinyinWord) {
                            wl.enableSpacedPinyin();
                            wl.setContent(w);
                        }
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.gravity = Gravity.CENTER_VERTICAL;
                        wl.setLayoutParams(lp);
                        mAnswerArea.addView(wl);
                    }
                }
            }
        }
    }

    private void buildPickArea() {
        // Options are shuffled with the seed from NumberUtils before they are laid out.
        List<WordRectData> passages = question.getSegmentOptions();
        Collections.shuffle(passages, NumberUtils.getRandomSeed());
        for (int i = 0; i < passages.size(); i++) {
            WordRectData segment = passages.get(i);
            LabelButton lb = new LabelButton(getContext());
            lb.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            lb.setType(4).setLabelState(1).setWords(segment);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ScreenUtils.dpToPx(5);
            lb.setLayoutParams(lp);
            // Both the button and its container carry the segment as tag, so later lookups by
            // WordRectData through findViewWithTag can match them.
            lb.setTag(lb.getWords());
            lb.mContainer.setTag(lb.getWords());
            lb.setOnClickListener(this.pickClickListener);
            mPickArea.addView(lb);
        }
    }

    /**
     * Once the first pick button is laid out, raises each blank's minimum height to that button's
     * height when it is taller, and gives word layouts that height plus 5 dp. This expects at
     * least one pick button, since child 0 is used.
     */
    private void adjustAnswerHeights() {
        final View firstPick = mPickArea.getChildAt(0);
        firstPick.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!isAdded()) {return;}
                firstPick.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int dh = firstPick.getMeasuredHeight();
                for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
                    View v = mAnswerArea.getChildAt(i);
                    if (v != null) {
                        if (v instanceof LabelButton) {
                            LabelButton lb = (LabelButton) v;
                            // A blank is only ever raised here; with a pick height of 180 px and
                            // blanks at 171 px, minAnswerHeight and each blank become 180.
                            if (dh > lb.mContainer.getMinimumHeight()) {
                                minAnswerHeight = dh;
                                lb.mContainer.setMinimumHeight(minAnswerHeight);
                            }
                        } else if (v instanceof WordLayout) {
                            v.setMinimumHeight(dh + ScreenUtils.dpToPx(5));
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the measured height plus the top and bottom margins when the layout params carry
     * margins; 300 px with margins of 10 and 5 gives 315.
     */
    private int measureHeightWithMargins(View view) {
        int mh = 0;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)lp;
            mh = mlp.topMargin + mlp.bottomMargin;
        }

        int h = view.getMeasuredHeight();
        return h + mh;
    }

    /**
     * Walks segments and answer children together to find the sentence word indices covered by
     * wrongly filled blanks, greying each wrong blank. The word counter always advances by the
     * segment's word count. With segments of 2, 3 (blank) and 1 words, a wrong blank yields
     * indices 2, 3 and 4.
     */
    private List<Integer> getIncorrectWordIndices() {
        List<Integer> indices = new ArrayList<>();
        int wordCountUpToTheCurrentChild = 0;
        int childIndex = 0;
        for (int i = 0; i < question.wordsSegments.size(); i++) {
            View child = mAnswerArea.getChildAt(childIndex);
            // A segment counts as a blank only when the child at the running index is also a
            // LabelButton; otherwise it advances like plain words.
            if (question.blancIndicesInWordsSegments.contains(i) && child instanceof LabelButton) {
                childIndex += 1;
                List<Word> blankSegments = question.wordsSegments.get(i);
                LabelButton lb = (LabelButton) child;
                List<Word> words = lb.getWords().getWords();
                if (!com.teltatro.utils.AppSettings.INSTANCE.isSameWords(words, blankSegments)) {
                    // err words
                    for (int j = 0; j < blankSegments.size(); j++) {
                        indices.add(wordCountUpToTheCurrentChild + j);
                    }
                    lb.setWordsLayoutColorRes(R.color.gray_da);
                    lb.setUnderLineColor(Ext2Kt.requireColor(requireContext(), R.color.gray_da));
                }
                wordCountUpToTheCurrentChild += blankSegments.size();
            } else {
                childIndex += question.wordsSegments.get(i).size();
                wordCountUpToTheCurrentChild += question.wordsSegments.get(i).size();
            }
        }
        return indices;
    }

    private void initQuestionView() {
        try {
            // The model must be a ClozeSegmentQuestion; any other type is rethrown with a fixed
            // message, and getCheckButtonMode turns that into -1.
            question = (ClozeSegmentQuestion) questionModel.Model;
            question.splitSentence();
        } catch (ClassCastException ce) {
            ce.printStackTrace();
            throw new ClassCastException("Wrong model intalled!");
        }

        clearPlayUnits();

        // Screen height minus the lesson action bar; it is also the height budget for sizing the
        // picture below.
        final int scrollHeight = ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight();

        mScrollView.setMinimumHeight(scrollHeight);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll counts as a user action.
                onUserAction();
            }
        });

        mTitle.setText(question.Sentence.Trans);

        displayedAnswer = question.getDisplayedAnswer();

        buildPickArea();
        buildAnswerArea();

        // Runs after both areas are filled, because it reads child 0 of the pick area and walks
        // the answer area.
        adjustAnswerHeights();

        // A play button or a picture, handled below, also hides mTitle.
        if (question.hideTrans) {
            mTitle.setVisibility(View.GONE);
            this.questionTitle.setText(R.string.q50_title1_hide_title);
        }
        // hasPlayButton gates both the autoplay in onResume and onAudioStateChangeEvent.
        if (question.showPlayBtn) {
            hasPlayButton = true;
            mSpeaker.setVisibility(View.VISIBLE);
            mSlowPlayBtn.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.GONE);
            this.questionTitle.setText(R.string.q50_title1_hide_content);

            mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting speakerState to 0 before playing lets the next audio start event
                    // animate this button.
                    speakerState = 0;
                    fragmentListener.playAudioWithSpeed(question.Sentence.getAudio(),false,"",true,1);
                }
            });
            mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    speakerState = 0;
                    // A long press plays at the getLongSlow speed instead of 1.
                    fragmentListener.playAudioWithSpeed(question.Sentence.getAudio(),false,"",true,getLongSlow());
                    return true;
                }
            });

            mSlowPlayBtn.setImgBackgroundDefaultColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.defaultWhiteColor));
            mSlowPlayBtn.setImgTinit(ContextCompat.getColor(getContext(),R.color.defaultWhite));

            mSlowPlayBtn.setOnCustomButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // slowPlayState 0 routes the next start event to the slow button, unless the
                    // speaker is also at 0, because the speaker is checked first.
                    slowPlayState = 0;
                    fragmentListener.playAudioWithSpeed(question.Sentence.getAudio(),false,"",true,0.6f);
                }
            });
        }
        // A picture hides the title and may shrink to fit the remaining height.
        if (question.picFilename != null) {
            // enable pic
            mTitle.setVisibility(View.GONE);
            questionPic.setVisibility(View.VISIBLE);
            MediaResource mediaResource = Ext2Kt.toPicture(question.picFilename);
            ImageUtils.loadImage(requireContext(), questionPic, mediaResource.getPath(), mediaResource.getUrl());
            mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // When layout runs after the fragment is removed or detached, nothing is
                    // resized and the listener stays registered.
                    if (isRemoving() || !isAdded()) {
                        return;
                    }
                    mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int ansHeight = measureHeightWithMargins(mAnswerArea);
                    int pickHeight = measureHeightWithMargins(mPickArea);
                    int titleHeight = measureHeightWithMargins(questionTitle);
                    float maxWidth = (float) ScreenUtils.getScreenWidth() - Ext2Kt.getDp(40);
                    // upperLimit is the 16:9 height of the content width, which is the screen
                    // width minus 40 dp; if getDp(40) is 120 on a 1080 px screen, the width is 960
                    // and the limit is 540.
                    int upperLimit = (int) (maxWidth * 9 / 16);
                    // This is the height left for the picture after the answer area, pick area and
                    // title are taken from scrollHeight.
                    int aviableHeight = scrollHeight - ansHeight - pickHeight - titleHeight;
                    // The picture is resized only when the space left is within the limit. Its
                    // height is the larger of the 16:9 height of 200 dp and the space left, and
                    // its width keeps 16:9. If getDp(200) is 600, the minimum is 337 (from 337.5),
                    // and 300 px of space gives height 337 and width 599.
                    if (aviableHeight <= upperLimit) {
                        int mimImgHeight = Ext2Kt.getDp(200);
                        mimImgHeight = (int) (mimImgHeight / 16.0f * 9);
                        int idealHeight = Math.max(mimImgHeight, aviableHeight);
                        ViewGroup.LayoutParams lp = questionPic.getLayoutParams();
                        lp.width = (int) (idealHeight / 9.0f * 16);
                        lp.height = idealHeight;
                        questionPic.setLayoutParams(lp);
                    }
                }
            });
        }
    }


    /**
     * After recording stops, blank heights are reset and measured again through
     * refreshAnswerHeights.
     */
    @Override
    public void stopRecording2() {
        super.stopRecording2();
        refreshAnswerHeights();
    }

    /**
     * Returns true when no type 2 blank remains, which includes an answer area with no blanks at
     * all.
     */
    public boolean allBlanksFilled() {
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View child = mAnswerArea.getChildAt(i);
            if (child instanceof LabelButton && ((LabelButton) child).getType() == 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Resets minAnswerHeight and every blank to 57 dp, then reruns adjustAnswerHeights so the
     * blanks grow back to the current first pick height; it is skipped when the fragment is not
     * added or is being removed.
     */
    public void refreshAnswerHeights() {
        if (!isAdded() || isRemoving()) {
            return;
        }
        minAnswerHeight = ScreenUtils.dpToPx(57);
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View v = mAnswerArea.getChildAt(i);
            if (v != null && v instanceof LabelButton) {
                LabelButton lb = (LabelButton) v;
                lb.mContainer.setMinimumHeight(minAnswerHeight);
            }
        }
        adjustAnswerHeights();
    }

    /**
     * BackAnimationListener reads this to restore a cleared blank's minimum height.
     */
    int getMinAnswerHeight() {
        return minAnswerHeight;
    }

    /**
     * Builds the question views as a side effect before returning the base mode; it returns -1
     * when the model has the wrong type.
     */
    @Override
    protected int getCheckButtonMode() {
        try {
            initQuestionView();
        } catch (ClassCastException e) {
            e.printStackTrace();
            return -1;
        }
        return super.getCheckButtonMode();
    }

    /**
     * Plays the sentence audio through playWithSlow only when the question and its sentence exist.
     */
    @Override
    public void onQuestionReady() {
        if (question != null && question.Sentence != null) {
            playWithSlow(question.Sentence.getAudio(), true);
        }
    }

    /**
     * Builds the text that getAnswerStatus judges by walking the children in order: display
     * setting 0 gives each word's separated pinyin, and any other setting gives its hanzi. Type 1
     * words inside blanks and MODE_TWO layouts are skipped. Every blank must hold a segment,
     * because getWords is read without a null check.
     */
    public String getAnswerWithDashConnector() {
        List<String> answers = new ArrayList<>();
        int settings = AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting();
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View child = mAnswerArea.getChildAt(i);
            if (settings == 0) {
                if (child instanceof LabelButton) {
                    LabelButton lb = (LabelButton) child;
                    WordRectData rectData = lb.getWords();
                    for (int j = 0; j < rectData.getWords().size(); j++) {
                        Word w = rectData.getWords().get(j);
                        if (w.Type != 1) {
                            answers.add(w.getSepPinyin(true));
                        }
                    }
                } else if (child instanceof WordLayout) {
                    WordLayout wordLayout = (WordLayout) child;
                    if (wordLayout.getLayoutType() != WordLayout.MODE_TWO) {
                        answers.add(wordLayout.getW().getSepPinyin(true));
                    }
                }
            } else {
                if (child instanceof LabelButton) {
                    LabelButton lb = (LabelButton) child;
                    WordRectData rectData = lb.getWords();

                    for (int j = 0; j < rectData.getWords().size(); j++) {
                        Word w = rectData.getWords().get(j);
                        if (w.Type != 1) {
                            answers.add(WordTextUtils.getHanziText(w));
                        }
                    }
                } else if (child instanceof WordLayout) {
                    WordLayout wordLayout = (WordLayout) child;
                    if (wordLayout.getLayoutType() != WordLayout.MODE_TWO) {
                        answers.add(WordTextUtils.getHanziText(wordLayout.getW()));
                    }
                }
            }
        }
        return ChineseTextUtils.joinStrings(answers);
    }

    /**
     * Unlike the judged text, this keeps type 1 words and MODE_TWO layouts. Each filled blank
     * becomes a group flagged true, each word layout a one-word group flagged false, and blanks
     * with no data are skipped.
     */
    @Override
    public String getCurrentAnswer() {
        List<WordGroup> answers = new ArrayList<>();
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View child = mAnswerArea.getChildAt(i);
            if (child instanceof LabelButton) {
                LabelButton lb = (LabelButton) child;
                WordRectData rectData = lb.getWords();
                if (rectData != null && rectData.getWords() != null) {
                    answers.add(WordGroup.ofWords(rectData.getWords(), true));
                }
            } else if (child instanceof WordLayout) {
                WordLayout wordLayout = (WordLayout) child;
                Word w = wordLayout.getW();
                if (w != null) {
                    answers.add(WordGroup.ofWord(w, false));
                }
            }
        }
        return AnswerHelper.joinWordPinyin(answers);
    }

    @Override
    public void onNextStep() {
        if (question != null && question.Sentence != null) {
            playImmediately(question.Sentence.getAudio());
        }
    }

    /**
     * Gives every knowledge point of the model the same state, the answer's isRight; fromIterable
     * with no scheduler emits synchronously, so result is full before it is returned.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> result = new ArrayList<>();
        Observable.fromIterable(questionModel.getKp()).subscribe(new io.reactivex.functions.Consumer<KnowledgePoint>(){

            @Override
            public void accept(KnowledgePoint model) throws Exception {
                KnowledgePointState tmp = new KnowledgePointState();
                tmp.state = answer.isRight();
                tmp.kpid = model.Id;
                result.add(tmp);
            }
        });
        return result;
    }

    /**
     * The first call locks the fragment and judges the answer; later calls while locked return the
     * stored questionResult without judging again.
     */
    @Override
    protected int getAnswerStatus() {
        if (isInLockState()) {
            return questionResult;
        }
        lockFragment();
        int setting = AppSettings.getInstance2(MainApplication.getContext()).getDisplaySetting();
        // The display setting decides both the text built by getAnswerWithDashConnector and the
        // pinyin flag passed to the judge.
        JudgeResult judgeResult = DrataLorManager.INSTANCE.judge(question.Sentence, question.Answers, getAnswerWithDashConnector(), setting == 0, DrataLorManager.INSTANCE.getQ50Config());
        questionResult = judgeResult.getQuestionResult();
        SentenceBase ans = new SentenceBase();
        // Result 2 highlights the wrong word indices on a copy of the sentence, and
        // getIncorrectWordIndices also greys the wrong blanks; any other result shows the sentence
        // as is, with mentionTata from the judge.
        if (questionResult == 2) {
            List<Integer> incorrectWordIndices = getIncorrectWordIndices();
            WordEntry entry = displayedAnswer;
            if (entry != null) {
                ans = DataConverter.toLessonAnswer(entry, true, false);
                ans.richSentence = QuestionHelper.INSTANCE.markSentenceHighlight(QuestionHelper.INSTANCE.copySentence(question.Sentence), incorrectWordIndices);
                ans.sentenceShowHighlight = true;
            }
        } else {
            WordEntry entry = displayedAnswer;
            if (entry != null) {
                ans = DataConverter.toLessonAnswer(entry, true, false);
                ans.richSentence = question.Sentence;
                ans.mentionTata = judgeResult.isTata();
            }
        }
        // Question ids 50 and 61 with result 2 also get a detail payload built from the word pool
        // and the placed answer words.
        if (("50".equals(questionId) || "61".equals(questionId)) && questionResult == 2) {
            ans.pianwuDetailPayload = PianWuDetailHelper.createDetailChecked(PianWuDetailHelper.fillWordPool(fragmentListener.getPianWuCheckManager(), question), questionModel.MId, questionResult, question.Sentence, getAnswerWords());
        }
        setDispAnswer(ans);
        return questionResult;
    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop, and ignored
     * unless play buttons exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        if (!hasPlayButton) {
            return;
        }
        // State 0 animates the button whose state is 0, with the speaker checked first. States 1
        // to 3 reset both images and set to -1 any button that is not still at 0.
        switch (event.state) {
            case 0:
                if (speakerState == 0) {
                    speakerState = 1;
                    mSpeaker.playAnimation();
                } else if (slowPlayState == 0) {
                    slowPlayState = 1;
                    mSlowPlayBtn.playAnimation();
                }
                break;
            case 1:
            case 2:
            case 3:
                if (speakerState != 0) {
                    speakerState = -1;
                }
                if (slowPlayState != 0) {
                    slowPlayState = -1;
                }
                mSpeaker.resetImage();
                mSlowPlayBtn.resetImage();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = this.createContentView(inflater, R.layout.fragment_q_50, container);
        unbinder = ButterKnife.bind(this,v);
        // Called for its side effect of building the question views once the bindings exist.
        getCheckButtonMode();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay happens once, on the first resume with play buttons, and marks the speaker so
        // that the start event animates it.
        if (autoPlayPending && hasPlayButton) {
            autoPlayPending = false;
            speakerState = 0;
            fragmentListener.playAudio(question.Sentence.getAudio(),false,"",true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.fragment_q50_main)
    public void onViewClicked() {
        onUserAction();
    }

    /**
     * Returns early while the fragment is removing, or after notifying the callback when
     * isShortcut is true; otherwise it stops and clears queued audio before checking the word.
     */
    @Override
    public void onWordClick(final Word w, View view, final BaseFragment.PlayCallback listener) {
        if (isRemoving()) {
            return;
        }
        if (listener != null) {
            listener.onBeforePlay();
        }
        if (isShortcut()) {
            return;
        }
        forceStopPlay();
        clearPlayUnits();
        try {
            onCheckWord(w, view);
        } catch (HC3WordBubbleView.PhraseSeparatorException e) {
            // The separator exception is rethrown with the sentence, the clicked word and its
            // indices and separators.
            throw new IllegalStateException("Q50 phrase separator | sentenceId=" + question.Sentence.Id + " | sentence=" + question.Sentence.getText() + " | clickedWord=" + w.Txt + " | indices=" + w.relativeWord.getIndices() + " | seps=" + w.relativeWord.getSeps(), e);
        }
    }
}
