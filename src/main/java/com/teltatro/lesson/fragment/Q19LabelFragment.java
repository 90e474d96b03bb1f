/*
 * A fragment for a segment-arrangement question, where shuffled segment labels in a pick area are
 * tapped or dragged into an answer area in order. Tapping a pick label greys it out and flies a
 * temporary copy over the root layout into an invisible placeholder in the answer area. Tapping an
 * answer label flies a copy back and re-enables the pick label. getCheckButtonMode runs once from
 * onCreateView after view binding and builds the screen, and getAnswerStatus locks the screen and
 * grades the answer-area order through the model's checkState. Pick and answer labels find each
 * other through matching segment tags via findViewWithTag, and audioState ties speaker taps to the
 * AudioStateEvents received between onStart and onStop.
 */
package com.teltatro.lesson.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import app.prefs.AppPreferences;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.proguard.KnowledgePointState;
import com.teltatro.data.bean.unproguard.common.AnswerResult;
import com.teltatro.data.bean.unproguard.common.KnowledgePoint;
import com.teltatro.data.bean.unproguard.common.SentenceBase;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.TextItem2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.questionmodels.SegmentArrangeQuestion;
import com.teltatro.event.AudioStateEvent;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.NewKonwledgeIntroductionView;
import com.teltatro.views.widgets.CustomButton;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;
import com.zalsalix.config.TextFontSizeConfig;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.utils.SendLabelDragManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the word-click listener so taps on title words, and on the new-knowledge intro
 * overlay, end in onWordClick.
 */
public class Q19LabelFragment extends BaseFragment implements TextFlowUtils.WordClickListener {
    private Sentence2 sentence;
    Unbinder unbinder;
    private SendLabelDragManager dragManager;
    /**
     * Replaced from the model in getCheckButtonMode; getAnswerStatus builds the displayed answer
     * only while this is non-null.
     */
    private WordEntry displayedAnswer = new WordEntry();
    /**
     * Root overlay for the flying copies: they are added with margins equal to screen coordinates
     * minus the status and action bar heights.
     */
    @BindView(R.id.main_container)
    ToolTipRelativeLayout mMain;

    // Title
    @BindView(R.id.title_container)
    ConstraintLayout mTitleContainer;
    @BindView(R.id.step)
    WordLayout step;
    /**
     * Filled with the sentence's words; showNewKnowledgeTipWhenReady takes child i as the view of
     * word i.
     */
    @BindView(R.id.j_title)
    PowerFlowLayout mTitle;

    // Scrolling
    @BindView(R.id.label_scroll_view)
    NestedScrollView mScrollView;
    /**
     * Taps on the scroll content count as user activity.
     */
    @BindView(R.id.label_scroll_holder)
    LinearLayout mScrollHolder;

    // Answer
    @BindView(R.id.j_label_answer)
    PowerFlowLayout mAnswerArea;

    // Pick
    @BindView(R.id.j_label_pick)
    PowerFlowLayout mPickArea;
    @BindView(R.id.j_label_pick_holder)
    RelativeLayout mPickHolder;

    // Flow Label
    @BindView(R.id.j_label_label_container)
    RelativeLayout mLabelContainer;
    @BindView(R.id.ic_global_tip)
    RelativeLayout mGlobalTipView;
    @BindView(R.id.flowlayoutContainer)
    FrameLayout mFlowLayoutContainer;

    // Speaker
    @BindView(R.id.handle_speaker_button)
    CustomButton mSpeaker;

    /**
     * Set on each pick label's inner container, so the clicked view's tag is the segment the label
     * was built from.
     */
    private View.OnClickListener pickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Once getAnswerStatus has locked the fragment, taps no longer move labels.
            if (isInLockState()) {
                return;
            }
            onUserAction();

            TextItem2 segment = (TextItem2) view.getTag();
            final View pickChild = mPickArea.findViewWithTag(segment);
            // The pick label's position is handed to the drag manager together with the new answer
            // label.
            int index = mPickArea.indexOfChild(pickChild);
            // When the new label would start a new row, scroll down one row height after the next
            // layout pass; the listener removes itself so it runs once.
            if(mAnswerArea.wouldWrap(pickChild)) {
                mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mScrollView.scrollBy(0, mAnswerArea.getDefaultItemHeight());
                    }
                });
            }
            // 获得起点坐标
            final int[] pickLoc = new int[2];
            // Start point is read before the label is restyled, while it still sits in its pick
            // slot.
            pickChild.getLocationOnScreen(pickLoc);
            // The pick label stays in place as a greyed, unclickable slot, so the same segment
            // cannot be added twice and can later be restored.
            if(pickChild instanceof LabelButton) {
                ((LabelButton)pickChild).setNativeStringInvisible(true);
                ((LabelButton)pickChild).setCardViewBackgoundColor(R.attr.colorCardViewDisabled);
                ((LabelButton)pickChild).setCardViewClickable(false);
                ((LabelButton)pickChild).setCardViewElevation(0);
                pickChild.setClickable(false);
            }

            int fromX = pickLoc[0];
            // Converts screen y to the root's coordinates. Example: y 900 with a 60 px status bar
            // and a 150 px action bar gives a top margin of 690.
            int fromY = pickLoc[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight();
            final LabelButton segContainer = new LabelButton(getContext());
            segContainer.setType(0)
                    .setLabelState(1)
                    .setNativeString(segment);
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnParams.setMargins(fromX,fromY, 0,0);
            segContainer.setLayoutParams(btnParams);
            segContainer.setWordLayoutMarginBotton(2);
            mMain.addView(segContainer);
            view.setClickable(false);
            final ViewGroup parent = mAnswerArea;
            // Added invisible so the answer area reserves its slot and shifts its neighbours while
            // the copy flies; it is shown when the animation ends.
            final LabelButton answerContainer = new LabelButton(getContext());
            answerContainer.setType(0)
                    .setLabelState(1)
                    .setNativeString(segment);
            RelativeLayout.LayoutParams answerContainerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            answerContainerParams.topMargin = ScreenUtils.dpToPx(5);
            answerContainer.setLayoutParams(answerContainerParams);
            answerContainer.setWordLayoutMarginBotton(2);
            answerContainer.setCardViewElevation(2);
            answerContainer.setVisibility(View.INVISIBLE);

            answerContainer.mContainer.setOnClickListener(answerClickListener);
            answerContainer.setTag(segment);
            answerContainer.mContainer.setTag(segment);
            dragManager.attchDrag(answerContainer, index);
            parent.addView(answerContainer);
            // Where the next child will land inside the answer area, relative to that area.
            Point endP = mAnswerArea.getNextChildPosition(pickChild);
            int[] mainLoc = new int[2];
            mAnswerArea.getLocationOnScreen(mainLoc);
            // TranslateAnimation deltas are relative to the copy's start, so the pick location is
            // subtracted. Example: area x 40, end x 300, pick x 200, and dpToPx(20) returning 60
            // give toX = 80.
            int toX = mainLoc[0] + endP.x - pickLoc[0] - ScreenUtils.dpToPx(20);
            int toY = mainLoc[1] + endP.y - pickLoc[1] - ScreenUtils.dpToPx(20);
            Animation anim = new TranslateAnimation(0, toX,
                    0, toY);
            // Keeps the copy at its end point until it is hidden and removed.
            anim.setFillAfter(true);
            anim.setDuration(100);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    segContainer.clearAnimation();
                    segContainer.setVisibility(View.INVISIBLE);
                    // Removal is posted so it runs after the animation callback returns, not while
                    // the root is still drawing.
                    mMain.post(new Runnable() {
                        public void run() {
                            mMain.removeView(segContainer);
                        }
                    });
                    answerContainer.setVisibility(View.VISIBLE);

                    // The check button becomes available once at least one label has landed,
                    // unless grading already locked the screen.
                    if (!isInLockState()) {
                        changeCheckState(true);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            segContainer.startAnimation(anim);
        }
    };
    /**
     * Reverses pickClickListener: a copy flies from the answer label's position back to its greyed
     * pick slot.
     */
    private View.OnClickListener answerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isInLockState()) {
                return;
            }
            onUserAction();

            TextItem2 segment = (TextItem2) view.getTag();
            final View answerView = mAnswerArea.findViewWithTag(segment);
            final int[] answerLoc = new int[2];
            answerView.getLocationOnScreen(answerLoc);
            int fromX = answerLoc[0];
            int fromY = answerLoc[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();
            // The pick label never leaves its slot, so its current position is the flight target.
            final View pickView = mPickArea.findViewWithTag(segment);

            final int[] pickLoc = new int[2];
            pickView.getLocationOnScreen(pickLoc);
            int toX = pickLoc[0];
            int toY = pickLoc[1] - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.getStatusBarHeight();

            final LabelButton segContainer = new LabelButton(getContext());
            segContainer.setType(0)
                    .setLabelState(1)
                    .setNativeString(segment);
            RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            btnParams.setMargins(fromX, fromY, 0, 0);
            segContainer.setLayoutParams(btnParams);
            mMain.addView(segContainer);

            Animation anim = new TranslateAnimation(
                    0, toX - fromX,
                    0, toY - fromY);
            anim.setFillAfter(true);
            anim.setDuration(100);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The answer label is removed when the flight starts so the remaining labels
                    // close up during it; if it was out of sight, scroll back up one row first.
                    if(mAnswerArea.isTagHidden(segment)) {
                        mScrollView.scrollBy(0, mAnswerArea.getDefaultItemHeight() * -1);
                    }
                    mAnswerArea.removeView(mAnswerArea.findViewWithTag(segment));
                    // With no labels left there is nothing to check, so the check button is turned
                    // off.
                    if (mAnswerArea.getChildCount() == 0) {
                        changeCheckState(false);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Restores the pick label's normal colour, elevation and clickability, undoing
                    // what pickClickListener set.
                    LabelButton pickView = (LabelButton) mPickArea.findViewWithTag(segment);
                    pickView.setNativeStringInvisible(false);
                    pickView.setCardViewBackgoundColor(R.attr.colorPrimary);
                    pickView.setCardViewClickable(true);
                    pickView.setOnClickListener(pickClickListener);
                    pickView.setCardViewElevation(2);
                    pickView.setClickable(true);

                    segContainer.setVisibility(View.GONE);
                    mMain.post(new Runnable() {
                        public void run() {
                            mMain.removeView(segContainer);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            segContainer.startAnimation(anim);
        }
    };

    public Q19LabelFragment() {

    }

    /**
     * Called by the drag manager to build a fresh answer label from a dragged label's segment tag,
     * wired to the answer tap handler.
     */
    private LabelButton buildAnswerButton(LabelButton container) {
        TextItem2 seg = (TextItem2) container.getTag();
        LabelButton newAnswerBtn = createAnswerButton(seg);
        newAnswerBtn.mContainer.setOnClickListener(answerClickListener);
        return newAnswerBtn;
    }

    /**
     * Skips null segments and segments with empty text. Both the label and its inner container are
     * tagged with the label's native string, which the answer labels' lookups must match.
     */
    private void fillPickArea(final Context context, List<TextItem2> list, final ViewGroup parent) {
        Observable.fromIterable(list)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<TextItem2>() {
                    @Override
                    public boolean test(TextItem2 segmentItem) throws Exception {
                        return segmentItem != null && !TextUtils.isEmpty(segmentItem.Txt);
                    }
                })
                .subscribe(new Consumer<TextItem2>() {
                    @Override
                    public void accept(TextItem2 seg) throws Exception {
                        LabelButton btn = new LabelButton(context);
                        btn.setType(0)
                                .setLabelState(1)
                                .setNativeString(seg);
                        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        btnParams.topMargin = ScreenUtils.dpToPx(5);
                        btn.setLayoutParams(btnParams);
                        btn.setTag(btn.getNativeString());
                        btn.mContainer.setTag(btn.getNativeString());
                        btn.mContainer.setOnClickListener(pickClickListener);
                        parent.addView(btn);
                    }
                });
    }

    /**
     * Same style and tags as the placeholders made in pickClickListener, but with no drag
     * attachment or click listener; the caller adds the listener.
     */
    private LabelButton createAnswerButton(TextItem2 item) {
        LabelButton answerBtn = new LabelButton(requireContext());
        answerBtn.setType(0)
                .setLabelState(1)
                .setNativeString(item);
        RelativeLayout.LayoutParams answerBtnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        answerBtnParams.topMargin = ScreenUtils.dpToPx(5);
        answerBtn.setLayoutParams(answerBtnParams);
        answerBtn.setTag(item);
        answerBtn.mContainer.setTag(item);
        answerBtn.setWordLayoutMarginBotton(2);
        return answerBtn;
    }

    /**
     * After recording stops, the new-knowledge tip gets another chance to show.
     */
    @Override
    public void stopRecording2() {
        super.stopRecording2();
        showNewKnowledgeTipWhenReady(questionModel.Model);
    }
    /**
     * Returns 0 when a tip check is scheduled for a segment-arrangement model and -1 otherwise;
     * getCheckButtonMode passes this value on. The check waits for the next layout pass so the
     * title words have positions. Only the first word flagged as new word or new grammar gets an
     * intro, and the preference flag is set before it is shown, so the tip appears once across the
     * app.
     */
    private int showNewKnowledgeTipWhenReady(final Checkable2 model) {
        if(isAdded() && model instanceof SegmentArrangeQuestion) {
            mMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout () {
                    if(isAdded()) {
                        mMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (!AppPreferences.getInstanceWithContext(MainApplication.getContext()).getDisplayedNewKnowledge() && showHint) {
                            for (int i = 0; i < sentence.Words.size(); i++) {
                                final Word word = sentence.Words.get(i);
                                if (word.IsNewWord || word.IsNewGrammar) {
                                    AppPreferences.getInstanceWithContext(MainApplication.getContext()).setDisplayedNewKnowledge(true);
                                    Activity act = getActivity();
                                    if (act != null) {
                                        final NewKonwledgeIntroductionView introView = new NewKonwledgeIntroductionView(act);
                                        introView.setIntroView(mTitle.getChildAt(i));
                                        final int index = i;
                                        // Tapping the intro hides it and takes the same path as
                                        // tapping that title word, with no play callback.
                                        introView.setClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                introView.cancelAnimations();
                                                introView.setVisibility(View.GONE);
                                                onWordClick(word, mTitle.getChildAt(index), null);
                                            }
                                        });
                                        // Shown only after the intro view's own layout, so its
                                        // animation starts from measured bounds.
                                        introView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                            @Override
                                            public void onGlobalLayout() {
                                                if (!isAdded()) {
                                                    return;
                                                }
                                                introView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                introView.showWithAnimation();
                                            }
                                        });
                                        // Added to the activity window's content, so the overlay
                                        // covers the whole screen.
                                        act.getWindow().addContentView(introView, new ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            });
            return 0;
        }
        return -1;
    }


    /**
     * Sets the answer area's row height, which the scroll steps in both tap handlers use. A sample
     * label is measured unconstrained, because measure(0,0) means UNSPECIFIED in both directions,
     * and its 5 dp top margin is added. Example: 120 px measured and 15 px margin give 135.
     */
    private void measureItemHeight() {
        LabelButton btn = new LabelButton(getContext());
        TextItem2 segment = LabelButton.getForeignSegmentForHeightMeasurement();
        btn.setType(0)
                .setLabelState(1)
                .setNativeString(segment);
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = ScreenUtils.dpToPx(5);
        btn.setWordLayoutMarginBotton(2);
        btn.setLayoutParams(btnParams);
        btn.measure(0,0);
        int height = btn.getMeasuredHeight() + ScreenUtils.dpToPx(5);
        if(mAnswerArea != null) {
            mAnswerArea.setDefaultItemHeight(height);
        }
    }

    @Override
    protected int getCheckButtonMode() {
        // Without a question id nothing is set up and -1 is returned.
        if (questionId == null) {
            return -1;
        }
        clearPlayUnits();
        Ext2Kt.initStepWordLayout(step);
        // The scroll view fills at least the screen below the action bar.
        mScrollView.setMinimumHeight(ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight());
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                onUserAction();
            }
        });
        mScrollHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserAction();
            }
        });

        // audioState 0 marks playback as requested by the speaker, so the next start event
        // animates it; a long press plays at the longer slow speed.
        mSpeaker.setOnCustomButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioState = 0;
                playWithSlow(sentence.getAudio(), true);
            }
        });
        mSpeaker.setOnCustomButtonLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                audioState = 0;
                fragmentListener.playAudioWithSpeed(sentence.getAudio(), false, "", true, getLongSlow());
                return true;
            }
        });

        // Labels appear and disappear without animation, while the neighbours shift after 100 ms;
        // both areas share this transition.
        LayoutTransition mTransitioner = new LayoutTransition();
        mTransitioner.setAnimator (LayoutTransition.APPEARING ,null);
        mTransitioner.setAnimator (LayoutTransition.DISAPPEARING ,null);
        mTransitioner.setStartDelay (LayoutTransition.CHANGE_APPEARING, 100);
        mTransitioner.setStartDelay (LayoutTransition.CHANGE_DISAPPEARING, 100);
        mAnswerArea.setLayoutTransition(mTransitioner);
        mPickArea.setLayoutTransition(mTransitioner);

        List<TextItem2> segments =((SegmentArrangeQuestion) questionModel.Model).Segments;
        // Shuffles the model's own segment list in place before the pick labels are built from it.
        Collections.shuffle(segments, NumberUtils.getRandomSeed());
        fillPickArea(getContext(), segments, mPickArea);

        // The callbacks build an answer label for a dragged item, reset a card to its default look
        // and apply the selected style.
        dragManager = new SendLabelDragManager(requireContext(), mAnswerArea, new Function1<View, View>() {
            @Override
            public View invoke(View lb) {
                return buildAnswerButton((LabelButton) lb);
            }
        }, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View s) {
                if (s instanceof LabelButton){
                    ((LabelButton) s).setCardDefault();
                }
                return null;
            }
        }, new Function3<View, Boolean, Integer, Unit>() {
            @Override
            public Unit invoke(View view, Boolean aBoolean, Integer integer) {
                if (view instanceof LabelButton){
                    ((LabelButton) view).setSelectedStyle();
                }

                return null;
            }
        });

        // Must run before any tap, because the scroll steps read the row height it sets.
        measureItemHeight();

        // The speaker listeners read sentence when tapped, so assigning it after they are set is
        // fine.
        sentence = ((SegmentArrangeQuestion) questionModel.Model).getSentence();
        displayedAnswer = ((SegmentArrangeQuestion) questionModel.Model).getDisplayedAnswer();

        TextFlowUtils.WordClickOptions textFlowUtilsParams = new TextFlowUtils.WordClickOptions();
        textFlowUtilsParams.clickListener = this;

        // The two calls differ only in the pair of numeric arguments, 3,3 versus 4,4.
        if(showHint) {
            TextFlowUtils.fillFlowLayout(((SegmentArrangeQuestion) questionModel.Model).Sentence, mTitle, ThemeResources.getThemeAttrColor(getContext(), R.attr.colorTextMain),
                    -1, -1, 3, 3, textFlowUtilsParams, null,
                    -1, false, true, true, getContext(), -1, false, new TextFontSizeConfig.StrandardSize());
        } else {
            TextFlowUtils.fillFlowLayout(((SegmentArrangeQuestion) questionModel.Model).Sentence, mTitle, ThemeResources.getThemeAttrColor(getContext(), R.attr.colorTextMain),
                    -1, -1, 4, 4, textFlowUtilsParams, null,
                    -1, false, true, true, getContext(), -1, false, new TextFontSizeConfig.StrandardSize());
        }

        return showNewKnowledgeTipWhenReady(questionModel.Model);
    }

    @Override
    public void onQuestionReady() {
        // Nothing plays when setup stopped early and sentence was never set.
        if (sentence == null) {
            return;
        }
        playWithSlow(sentence.getAudio(), true);
    }

    @Override
    public String getCurrentAnswer() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            TextItem2 segment = ((LabelButton) mAnswerArea.getChildAt(i)).getNativeString();
            sb.append(segment.Txt);
            sb.append(" ");
        }

        return sb.toString().trim();
    }

    @Override
    public void onNextStep() {
        if (sentence == null) {
            return;
        }
        playImmediately(sentence.getAudio());
    }

    /**
     * Every knowledge point gets the same state, whether the answer was right. The observable has
     * no scheduler, so the list is filled before it is returned.
     */
    @Override
    protected List<KnowledgePointState> buildKpList(final AnswerResult answer) {
        final List<KnowledgePointState> list = new ArrayList<>();

        Observable.fromIterable(questionModel.getKp())
                .subscribe(new Consumer<KnowledgePoint>() {
                    @Override
                    public void accept(KnowledgePoint kp) throws Exception {
                        KnowledgePointState state = new KnowledgePointState();
                        state.state = answer.isRight();
                        state.kpid = kp.Id;
                        list.add(state);
                    }
                });
        return list;
    }

    /**
     * Turns off dragging and locks taps, then collects each answer label's getNoStr in visual
     * order, skipping null children and untagged views, and returns the model's verdict. With no
     * displayed answer, an empty SentenceBase is shown.
     */
    @Override
    protected int getAnswerStatus() {
        dragManager.setAllowDrag(false);
        lockFragment();
        List<String> data = new ArrayList<>();
        for (int i = 0; i < mAnswerArea.getChildCount(); i++) {
            View child = mAnswerArea.getChildAt(i);
            if (child == null) {
                continue;
            }
            Object obj = child.getTag();
            if (obj == null) {
                continue;
            }
            data.add(((TextItem2) obj).getNoStr());
        }
        int result = questionModel.Model.checkState(data);
        SentenceBase answer = new SentenceBase();
        if (displayedAnswer != null) {
            answer = DataConverter.toLessonAnswer(displayedAnswer, true, false);
            answer.richSentence = sentence;
        }
        setDispAnswer(answer);
        return result;
    }

    /**
     * Autoplay with the speaker animation happens only on the first resume after setup.
     */
    private boolean isFirstResume = true;
    // -1: idle, 0: playback requested by the speaker, 1: speaker animation running
    private int audioState = -1;

    /**
     * State 0 animates the speaker only after a speaker request and moves to 1. States 1 to 3
     * reset the image and return to idle, except that a pending request stays 0 so its later start
     * still animates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStateChangeEvent(AudioStateEvent event) {
        switch (event.state) {
            case 0:
                if (audioState == 0) {
                    mSpeaker.playAnimation();
                    audioState = 1;
                }
                break;
            case 1:
            case 2:
            case 3:
                if (audioState != 0) {
                    audioState = -1;
                }
                mSpeaker.resetImage();
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getCheckButtonMode uses the bound views, so it must come after ButterKnife.bind.
        View mRoot = createContentView(inflater, R.layout.fragment_q19_label, container);
        unbinder = ButterKnife.bind(this, mRoot);
        getCheckButtonMode();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        // Speaker listeners are cleared before the views are unbound.
        super.onDestroyView();
        mSpeaker.clearListeners();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume && sentence != null) {
            audioState = 0;
            isFirstResume = false;
            playWithSlow(sentence.getAudio(), true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; onStop unregisters, so no speaker events arrive while
        // stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWordClick(Word w, View textView, PlayCallback cb) {
        // Word taps are ignored while the fragment is being removed, and word checking is skipped
        // in shortcut mode; a given callback gets its before-play hook first.
        if (isRemoving()) {
            return;
        }
        if (cb != null) {
            cb.onBeforePlay();
        }

        if (!isShortcut()) {
            onCheckWord(w, textView);
        }
    }
}
