/*
 * Runs a translation exercise in which each dialog line of a lesson is shown in turn and the user
 * rebuilds its sentence by tapping shuffled word labels. onCreate loads the dialog items, and
 * initViews builds the list, measures the label row and shows the first line. prepareQuestionView
 * appends the current line to the RecyclerView and, after the next layout pass, takes that row's
 * flow layout as the answer area; populateLabelButtons fills the pool of options.
 * OptionClickListener flies a temporary copy of a pool label into the answer row,
 * AnswerClickListener flies it back, and the check button compares the placed words with the
 * sentence. listHeight, initialHeight and wordFlowLayout are shared by these steps to keep the
 * newest row scrolled into view.
 */
package com.teltatro.immerse;

import app.lesson.model.DialogLine;
import app.lesson.model.Lesson;
import app.data.session.ImmerseStepSession;
import app.data.session.SessionUpload;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.immerse.adapters.RoleplayAdapter;
import com.teltatro.immerse.business.ImmerseLessonLoader;
import com.teltatro.immerse.layouts.RoleplayLayout;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.StatusBarStyler;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.bussiness.ThrottledClickListener;
import com.teltatro.utils.common.NumberUtils;
import com.teltatro.views.widgets.CheckPanel;
import com.teltatro.views.widgets.CustomProgressBar;
import com.teltatro.views.widgets.HeaderBar;
import com.teltatro.views.widgets.LabelButton;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.zalsalix.ui.common.HCButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Each dialog line stays in the list after it is answered, so the list grows by one row per
 * sentence and the question container scrolls to follow it.
 */
public class ImmerseTransExerciseActivity extends ImmerseBaseExerciseActivity {
    @BindView(R.id.main_container)
    RelativeLayout mMain;
    @BindView(R.id.header_container)
    LinearLayout mHeaderContainer;
    @BindView(R.id.header_bar)
    HeaderBar mHeaderBar;
    @BindView(R.id.question_container)
    NestedScrollView mQuestionContainer;
    @BindView(R.id.exercise_container)
    FrameLayout mKeyboardContainer;

    @BindView(R.id.recycler_view)
    RecyclerView mRv;
    @BindView(R.id.label_main)
    FrameLayout labelMain;
    @BindView(R.id.label_layout)
    PowerFlowLayout mLabelLayout;

    @BindView(R.id.progress_bar)
    CustomProgressBar mProgressBar;

    @BindView(R.id.checkandcontinue_container)
    RelativeLayout mCheckAndCountinueLayout;

    @BindView(R.id.checkpanel_container)
    FrameLayout mCheckPanelLayout;
    @BindView(R.id.bottom_button_container)
    FrameLayout mBottomBtnContainer;
    @BindView(R.id.check_btn)
    HCButton mCheckBtn;
    @BindView(R.id.continue_btn)
    HCButton mContinueBtn;

    /**
     * Holds the rows added so far; getCurrentRolePlayLayout gives the row of the sentence being
     * answered.
     */
    private RoleplayAdapter exerciseAdapter;
    /**
     * Answer row of the current sentence, assigned only inside the layout callback of
     * prepareQuestionView, so it changes one layout pass after a new sentence is added.
     */
    private PowerFlowLayout wordFlowLayout;

    /**
     * Number of dialog items, set by loadLesson together with totalCount.
     */
    private int itemCount = 0;
    private int currentIndex = 0;

    private List<DialogLine> items;
    private Sentence2 currentSentence;

    /**
     * Last known measured height of the list; compared with initialHeight to decide whether adding
     * or removing an answer row needs a scroll.
     */
    private int listHeight = 0;
    /**
     * Baseline list height computed in setupRecyclerView and used as the list's minimum height.
     */
    private int initialHeight = 0;
    /**
     * Height of one label row plus its 10 dp top margin, handed to the flow layout as its default
     * item height.
     */
    private int labelRowHeight = 0;

    /**
     * True only while every normal word has been placed; the check button ignores taps while it is
     * false.
     */
    private boolean answerChecked = false;

    private View.OnClickListener labelClickListener = new OptionClickListener(this);
    private View.OnClickListener answerClickListener = new AnswerClickListener(this);

    /**
     * Becomes true the first time the user moves on to a later sentence and stays true, which
     * turns on the close confirmation.
     */
    boolean  answered = false;
    /**
     * Row whose answer is being faded and replaced in animateResult; kept in a field so the
     * animator callbacks can reach it.
     */
    private RoleplayLayout rolePlayLayout;

    @Override
    public boolean needsCloseConfirm() { return answered; }

    /**
     * Moves a word from the pool into the answer row: the pool label is greyed in place, a copy
     * flies across in labelMain, and an invisible answer label takes the destination slot until
     * the flight ends.
     */
    static class OptionClickListener implements View.OnClickListener {
        final ImmerseTransExerciseActivity activity;

        OptionClickListener(final ImmerseTransExerciseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            // Pool labels carry their Word as tag, so the lookup by that tag returns the tapped
            // pool label.
            Word word = (Word) v.getTag();
            View viewOptionLabel = activity.mLabelLayout.findViewWithTag(word);

            // When the new label would open another row in the answer area and the list is at its
            // baseline height or taller, one row's scroll is queued for after the next layout so
            // the new row stays visible.
            if (activity.wordFlowLayout.wouldWrap(viewOptionLabel) && activity.listHeight >= activity.initialHeight) {
                activity.mQuestionContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToFlowListener(this));
            }

            // The start position is read before the label is changed so the flying copy starts
            // exactly over it.
            int[] location = new int[2];
            viewOptionLabel.getLocationOnScreen(location);

            // The pool label stays in place as an empty, unclickable slot, so the pool does not
            // reflow and the same word cannot be sent twice.
            if (viewOptionLabel instanceof LabelButton) {
                LabelButton labelButton = (LabelButton) viewOptionLabel;
                labelButton.setWordLayoutInvisible(true);
                labelButton.setCardViewBackgoundColor(2130968916);
                labelButton.setCardViewClickable(false);
                labelButton.setCardViewElevation(0);
                viewOptionLabel.setClickable(false);
            }

            int statusBarHeight = ScreenUtils.getStatusBarHeight();
            int actionBarHeight = ScreenUtils.getLessonActionBarHeight();
            int left = location[0];
            // Screen coordinates are converted to labelMain's space by removing the status bar and
            // lesson action bar heights; for a label at y 900 with bars of 60 and 140, top is 700.
            int top = location[1] - statusBarHeight - actionBarHeight;

            // The flying copy sits in the labelMain overlay at the pool label's position, set
            // through its margins.
            LabelButton transButton = new LabelButton(activity);
            transButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            transButton.setType(1)
                    .setLabelState(1)
                    .setWord(word);
            FrameLayout.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(left, top, 0, 0);

            transButton.setLayoutParams(params);
            transButton.setWordLayoutMarginBotton(0);
            transButton.setWordLayoutPaddingBottom(1);
            transButton.setCardMarginHorizontal(2);
            activity.labelMain.addView(transButton);

            // The real answer label is added invisible so the flow layout reserves its slot while
            // the copy is still moving toward it.
            LabelButton labelButton = new LabelButton(activity);
            labelButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            labelButton.setType(1)
                    .setLabelState(1)
                    .setWord(word);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = ScreenUtils.dpToPx(4);
            labelButton.setWordLayoutMarginBotton(0);
            labelButton.setWordLayoutPaddingBottom(1);
            labelButton.setCardMarginHorizontal(2);
            labelButton.setLayoutParams(lp);
            labelButton.setVisibility(View.INVISIBLE);
            // Its inner container gets the return listener, which is why the Word tag is set on
            // both the button and the container below.
            labelButton.mContainer.setOnClickListener(activity.answerClickListener);

            labelButton.setTag(word);
            labelButton.mContainer.setTag(word);

            activity.wordFlowLayout.addView(labelButton);
            // The slot is asked for only after addView, so the flow layout already accounts for
            // the new child.
            Point p = activity.wordFlowLayout.getNextChildPosition(viewOptionLabel);

            int[] p2 = new int[2];
            activity.wordFlowLayout.getLocationOnScreen(p2);

            // The deltas are the slot position in overlay coordinates minus the start; a slot x of
            // 20 inside a flow layout at screen x 32 with left 300 gives dx = 20 + 32 - 300 =
            // -248.
            Animation anim = new TranslateAnimation(0, p.x + p2[0] - left, 0, p.y + p2[1] - statusBarHeight - actionBarHeight - top);
            // Fill-after keeps the copy at its destination until onAnimationEnd hides it, so it
            // does not jump back to the pool for a frame.
            anim.setFillAfter(true);
            anim.setDuration(100);
            anim.setAnimationListener(new MoveAnimationListener(this, transButton, labelButton));

            transButton.startAnimation(anim);
        }

        /**
         * One-shot layout listener: it removes itself first, then scrolls one default row and
         * re-reads the list height so later scroll decisions use the grown size.
         */
        static class ScrollToFlowListener implements ViewTreeObserver.OnGlobalLayoutListener {
            final OptionClickListener clickListener;

            ScrollToFlowListener(final OptionClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onGlobalLayout() {
                clickListener.activity.mQuestionContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                clickListener.activity.mQuestionContainer.scrollBy(0, clickListener.activity.wordFlowLayout.getDefaultItemHeight());
                clickListener.activity.listHeight = clickListener.activity.mRv.getMeasuredHeight();
            }
        }

        /**
         * Ends a pool-to-answer flight by swapping the copy for the answer label that was kept
         * invisible in the slot.
         */
        static class MoveAnimationListener implements Animation.AnimationListener {
            final OptionClickListener clickListener;
            final LabelButton transButton;
            final LabelButton ansButton;

            MoveAnimationListener(final OptionClickListener clickListener,
                                         final LabelButton transButton, final LabelButton ansButton) {
                this.clickListener = clickListener;
                this.transButton = transButton;
                this.ansButton = ansButton;
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                transButton.setVisibility(View.INVISIBLE);
                transButton.clearAnimation();
                // Removal of the copy is posted so it runs after this animation callback has
                // returned instead of inside it.
                clickListener.activity.labelMain.post(new RemoveViewRunnable(this));
                ansButton.setVisibility(View.VISIBLE);

                // Only the number of placed labels is compared with the number of normal words
                // here; whether their order is right is decided later by isAnswerCorrect.
                if (clickListener.activity.wordFlowLayout.getChildCount() ==
                        clickListener.activity.currentSentence.getNormalWords().size()) {
                    clickListener.activity.updateCheckButton(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            /**
             * Detaches the finished flying copy from labelMain on a later main-thread turn.
             */
            static class RemoveViewRunnable implements Runnable {
                final MoveAnimationListener animationListener;

                RemoveViewRunnable(final MoveAnimationListener animationListener) {
                    this.animationListener = animationListener;
                }

                @Override
                public void run() {
                    animationListener.clickListener.activity.labelMain.removeView(animationListener.transButton);
                }
            }
        }
    }

    /**
     * Returns a placed word to the pool: a copy flies from the answer label to the greyed pool
     * slot with the same Word tag, and that slot is restored when the flight ends.
     */
    static class AnswerClickListener implements View.OnClickListener {
        final ImmerseTransExerciseActivity activity;

        AnswerClickListener(final ImmerseTransExerciseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            // The tapped view is the answer label's container, whose tag is the Word; it leads to
            // both the answer label and the matching pool slot.
            Word word = (Word) v.getTag();
            View target = activity.wordFlowLayout.findViewWithTag(word);
            int[] location = new int[2];
            target.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1] - ScreenUtils.getStatusBarHeight() - ScreenUtils.getLessonActionBarHeight();

            View dest = activity.mLabelLayout.findViewWithTag(word);
            int[] dest_location = new int[2];
            dest.getLocationOnScreen(dest_location);
            int target_left = dest_location[0];
            int actionBarHeight = ScreenUtils.getLessonActionBarHeight();
            int target_top = dest_location[1] - ScreenUtils.getStatusBarHeight() - actionBarHeight;

            LabelButton transButton = new LabelButton(activity);
            transButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            transButton.setType(1)
                    .setLabelState(1)
                    .setWord(word);

            FrameLayout.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.setMargins(left, top, 0, 0);

            transButton.setLayoutParams(params);
            activity.labelMain.addView(transButton);

            // Both ends are in the same overlay coordinates, so the translation is simply
            // destination minus start on each axis.
            Animation anim = new TranslateAnimation(0, target_left - left, 0, target_top - top);
            anim.setFillAfter(true);
            anim.setDuration(100);
            anim.setAnimationListener(new ReturnAnimationListener(this, word, transButton));

            transButton.startAnimation(anim);
        }

        /**
         * Removes the answer label when the flight starts and restores the pool label when it
         * ends.
         */
        static class ReturnAnimationListener implements Animation.AnimationListener {
            final AnswerClickListener clickListener;
            final Word tag;
            final LabelButton transButton;

            ReturnAnimationListener(final AnswerClickListener clickListener,
                                           final Word tag, final LabelButton transButton) {
                this.clickListener = clickListener;
                this.tag = tag;
                this.transButton = transButton;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // If the flow layout reports the word as hidden and the list is taller than its
                // baseline, the container scrolls by at most one row and listHeight shrinks by the
                // same amount; with listHeight 1300, initialHeight 1200 and a 120 row, diff is 100
                // and listHeight returns to 1200.
                if (clickListener.activity.wordFlowLayout.isTagHidden(tag)) {
                    if (clickListener.activity.listHeight > clickListener.activity.initialHeight) {
                        int rowHeight = clickListener.activity.wordFlowLayout.getDefaultItemHeight();
                        int diff = Math.min(clickListener.activity.listHeight - clickListener.activity.initialHeight, rowHeight);
                        clickListener.activity.mQuestionContainer.scrollBy(0, diff);
                        clickListener.activity.listHeight -= diff;
                    }
                }

                // The answer label is removed at the start so the row reflows while the copy is
                // still travelling back.
                clickListener.activity.wordFlowLayout.removeView(clickListener.activity.wordFlowLayout.findViewWithTag(tag));
                // Any count below the full word count disables checking again, even if the answer
                // had been complete.
                if (clickListener.activity.wordFlowLayout.getChildCount() !=
                        clickListener.activity.currentSentence.getNormalWords().size()) {
                    clickListener.activity.updateCheckButton(false);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The pool slot is made visible, tappable and raised again so the word can be
                // chosen anew.
                LabelButton labelButton = clickListener.activity.mLabelLayout.findViewWithTag(tag);
                labelButton.setVisibility(View.VISIBLE);
                labelButton.setWordLayoutInvisible(false);
                labelButton.setCardViewBackgoundColor(2130968919);
                labelButton.setCardViewClickable(true);
                labelButton.setCardViewElevation(2);
                labelButton.setClickable(true);

                transButton.setVisibility(View.GONE);
                // As with the outward flight, the copy is hidden now and removed from the overlay
                // on a later main-thread turn.
                clickListener.activity.labelMain.post(new RemoveAnswerRunnable(this));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }


            static class RemoveAnswerRunnable implements Runnable {
                final ReturnAnimationListener animationListener;

                RemoveAnswerRunnable(final ReturnAnimationListener animationListener) {
                    this.animationListener = animationListener;
                }

                @Override
                public void run() {
                    animationListener.clickListener.activity.labelMain.removeView(animationListener.transButton);
                }
            }
        }
    }

    /**
     * Concatenates the Hanzi text of each answer label in display order, skipping children that
     * are not labels, and compares it with the sentence text joined with no separator; two words
     * with identical text can therefore be swapped and still count as correct.
     */
    private boolean isAnswerCorrect() {
        String q = currentSentence.getTextWithJoin("");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < wordFlowLayout.getChildCount(); i++) {
            View child = wordFlowLayout.getChildAt(i);
            if (!(child instanceof LabelButton)) {
                continue;
            }
            LabelButton labelButton = (LabelButton) child;
            Word word = labelButton.getWord();

            sb.append(WordTextUtils.getHanziText(word));
            if (i < wordFlowLayout.getChildCount() - 1) {
                sb.append("");
            }
        }
        return q.equals(sb.toString());
    }

    /**
     * Detaches the return listener from every placed label so the answer is frozen once it has
     * been checked.
     */
    private void clearLabelClicks() {
        for (int i = 0; i < wordFlowLayout.getChildCount(); i++) {
            View child = wordFlowLayout.getChildAt(i);
            if (!(child instanceof LabelButton)) {
                continue;
            }
            ((LabelButton) child).mContainer.setOnClickListener(null);
        }
    }

    /**
     * With five items, indexes 0 to 3 have a next sentence and index 4 does not.
     */
    private boolean hasNextSentence() {
        return currentIndex + 1 < itemCount;
    }

    /**
     * Wires the check button, which grades the answer, and the continue button, which advances or
     * completes the exercise.
     */
    private void setupButtons() {
        mCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until every word is placed; a correct answer counts toward
                // doneCount and shows the check panel, while a wrong one shows the continue button
                // instead.
                if (answerChecked) {
                    clearLabelClicks();
                    exerciseAdapter.getCurrentRolePlayLayout().showSpeaker();
                    if (isAnswerCorrect()) {
                        doneCount++;
                        toggleCheckPanel(true);
                        mCheckBtn.setVisibility(View.GONE);
                        mContinueBtn.setVisibility(View.GONE);
                        animateResult(true);
                    } else {
                        mCheckBtn.setVisibility(View.GONE);
                        mContinueBtn.setVisibility(View.VISIBLE);
                        animateResult(false);
                    }
                    // Progress moves forward whether the answer was right or wrong.
                    updateProgress();
                }
            }
        });

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new row is appended for the next sentence and the pool is refilled; after the
                // last sentence the exercise completes instead.
                if (hasNextSentence()) {
                    answered = true;
                    currentIndex++;

                    prepareQuestionView();
                    populateLabelButtons();
                } else {
                    completeExercise();
                }
            }
        });
    }

    /**
     * Returns false when no local lesson exists or its dialog has no items, in which case onCreate
     * finishes the activity.
     */
    private boolean loadLesson() {
        ImmerseLessonLoader loader = new ImmerseLessonLoader(this, lessonId);
        Lesson lesson = loader.getLocalImmerseLesson();
        if (lesson == null) {
            return false;
        }

        items = lesson.getDialog().getItems();
        if (!CollectionUtils.isNotEmptyCollection(items)) {
            return false;
        }

        totalCount = itemCount = items.size();

        return true;
    }

    /**
     * Builds the check panel pinned to the bottom of its container; its continue button repeats
     * the advance-or-complete logic of mContinueBtn, and the throttled listener does nothing in
     * onFastClick.
     */
    @Override
    protected void initCheckPanel() {
        checkPanel = new CheckPanel(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        checkPanel.setLayoutParams(params);
        mCheckPanelLayout.addView(checkPanel);
        checkPanel.findViewById(R.id.continue_btn).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onSingleClick() {
                if (hasNextSentence()) {
                    answered = true;

                    currentIndex++;
                    prepareQuestionView();
                    populateLabelButtons();
                } else {
                    completeExercise();
                }
            }

            @Override
            protected void onFastClick() {

            }
        });

        // The panel's speaker button replays the sentence through the shared play listeners.
        playIcon = checkPanel.findViewById(R.id.speak_btn);
        playIcon.setVisibility(View.VISIBLE);
        playIcon.setOnClickListener(playClickListener);
        playIcon.setOnLongClickListener(playLongClickListener);
        checkPanel.setIdleState();

    }

    /**
     * Splits the screen height between the dialog list and the word keyboard; from API 35 the
     * bottom system-bar inset is subtracted, otherwise it counts as 0.
     */
    private void setupRecyclerView() {
        int bottomInset = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(metrics.getWindowInsets());
            androidx.core.graphics.Insets navInset = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            bottomInset = navInset.bottom;
        }


        int navigationBarHeight=
                ScreenUtils.dpToPx(98);
        int panelHeight=bottomInset;
        int padding=8;
        // Example: a 2400 px screen at density 3 with no inset gives 2400 - 294 - 8 = 2098 px, so
        // the list gets 1259 and the keyboard 839; the 8 is in pixels, not dp.
        float availableHeight = ScreenUtils.getScreenHeight(true) - navigationBarHeight-padding- panelHeight ;

        // the dialog list takes 60% of the free height, the word keyboard the remaining 40%
        listHeight = (int) (availableHeight * 0.6f + 0.5f);
        initialHeight = listHeight;
        mRv.setMinimumHeight(initialHeight);
        // Newly added dialog rows slide up into place over 100 ms.
        RecyclerView.ItemAnimator itemAnimator = new SlideInUpAnimator();
        itemAnimator.setAddDuration(100);
        itemAnimator.setMoveDuration(100);
        mRv.setItemAnimator(itemAnimator);

        mKeyboardContainer.setMinimumHeight((int) (availableHeight * 0.4f + 0.5f));

        // The adapter starts empty and receives one item per sentence from prepareQuestionView.
        exerciseAdapter = new RoleplayAdapter(this, lessonId, new ArrayList<>());
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(exerciseAdapter);
    }

    /**
     * The speaker icon of the row being answered is the one animated during playback.
     */
    @Override
    protected ImageView getAudioIcon() {
        return exerciseAdapter.getCurrentRolePlayLayout().getSpeaker();
    }

    /**
     * Returns null once currentIndex has run past the last item, so there is then no sentence to
     * play.
     */
    @Override
    protected Sentence2 getAudioInfo() {
        if (currentIndex >= items.size()) {
            return null;
        }
        return items.get(currentIndex).getSentence();
    }

    /**
     * Records only the step name and lesson id for the session upload.
     */
    @Override
    public void populateSessionRecord(SessionUpload session) {
        ImmerseStepSession data = new ImmerseStepSession();
        data.setStep("4_translation_exercise");
        data.setLessonId(lessonId);
        session.setData(data);
    }

    /**
     * Puts the list back at its baseline minimum height, re-measures the label row for the current
     * answer area, then re-reads listHeight after the next layout; wordFlowLayout must already be
     * set because resetLayout uses it.
     */
    @Override
    protected void restartExercise() {
        mRv.setMinimumHeight(initialHeight);
        resetLayout();

        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listHeight = mRv.getMeasuredHeight();
            }
        });
    }


    /**
     * Order matters: the adapter must exist before prepareQuestionView adds a row, labelRowHeight
     * must be measured before that row's layout callback reads it, and initProgress needs items
     * from loadLesson.
     */
    private void initViews() {
        setupRecyclerView();
        setupHeaderBar(mHeaderBar);
        initProgress();
        setupButtons();
        measureLabelHeight();
        prepareQuestionView();
        populateLabelButtons();
    }

    /**
     * Measures a label holding a placeholder word with unspecified measure specs, so it takes its
     * natural height, then adds the 10 dp top margin to get one row's height.
     */
    private void measureLabelHeight() {
        LabelButton tempButton = new LabelButton(this);
        Word phantomWord = LabelButton.getWordForHeightMeasurement();
        tempButton.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        tempButton.setType(1)
                .setLabelState(1)
                .setWord(phantomWord);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ScreenUtils.dpToPx(10);
        tempButton.setLayoutParams(lp);
        tempButton.setWordLayoutMarginBotton(2);
        tempButton.setWordLayoutPaddingBottom(1);
        tempButton.measure(0,0);

        labelRowHeight = tempButton.getMeasuredHeight() + ScreenUtils.dpToPx(10);
    }

    /**
     * Resets the buttons and panel, makes the current item the sentence to answer and appends it
     * as a new row; after layout, if the list grew past its last known height, it scrolls by the
     * growth beyond the baseline, so 1500 against a baseline of 1200 scrolls to 300.
     */
    private void prepareQuestionView() {
        updateCheckButton(false);
        mContinueBtn.setVisibility(View.GONE);
        toggleCheckPanel(false);
        currentSentence = items.get(currentIndex).getSentence();
        exerciseAdapter.addItem(items.get(currentIndex));
        mRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int listHeightNew = mRv.getMeasuredHeight();

                if (listHeightNew > listHeight) {
                    int heightDiff = listHeightNew - initialHeight;
                    listHeight = listHeightNew;
                    mQuestionContainer.smoothScrollTo(0, heightDiff);
                }

                // The answer area is only reachable once the new row has been laid out, which is
                // why it is looked up here and not right after addItem.
                wordFlowLayout = exerciseAdapter.getCurrentRolePlayLayout().getFlowLayout();
                wordFlowLayout.setDefaultItemHeight(labelRowHeight);
            }
        });

    }

    /**
     * The bar's total is the number of dialog items and its start is the current index.
     */
    private void initProgress() {
        mProgressBar.setTotalProgress(items.size());
        mProgressBar.setCurrentProgress(currentIndex);
    }

    /**
     * A correct answer just marks the row; a wrong one fades the placed words out over 300 ms,
     * replaces them with the correct sentence, fades them back in, and keeps continue unclickable
     * until the fade-in ends.
     */
    private void animateResult(boolean right) {
        if (right) {
            exerciseAdapter.getCurrentRolePlayLayout().setCorrect(true);
        } else {
            // The current list height is pinned as the minimum so the list does not shrink while
            // the answer row is emptied and refilled.
            mRv.setMinimumHeight(listHeight);
            rolePlayLayout = exerciseAdapter.getCurrentRolePlayLayout();
            rolePlayLayout.setCorrect(false);
            float offA = 1.0f;
            float offB = 0.0f;

            // fade the user's answer out, then fade the correct sentence in
            ObjectAnimator o = ObjectAnimator.ofFloat(rolePlayLayout.getFlowLayout(), "alpha", offA, offB);
            o.setDuration(300);
            o.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    mContinueBtn.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    rolePlayLayout.setSentenceWithLabel(currentSentence);

                    ObjectAnimator o = ObjectAnimator.ofFloat(rolePlayLayout.getFlowLayout(), "alpha", offB, offA);
                    o.setDuration(300);
                    o.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) { }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            mContinueBtn.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) { }

                        @Override
                        public void onAnimationRepeat(Animator animator) { }
                    });

                    o.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            o.start();
        }
    }

    /**
     * Creates the check panel on first use; showing it also stops any voice playback and resets
     * its position and margins.
     */
    private void toggleCheckPanel(boolean visible) {
        if (checkPanel==null) {
            initCheckPanel();
        }
        if (visible) {
            voiceTool.stop();
            checkPanel.resetPosition();
            checkPanel.clearMargin();
            checkPanel.setVisibility(View.VISIBLE);
        } else {
            checkPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The checked sentence is finished, so progress shows currentIndex + 1; after checking index 2
     * the bar reads 3.
     */
    private void updateProgress() {
        mProgressBar.setCurrentProgress(currentIndex+1);
    }

    /**
     * Always makes the check button visible, disabled or not, which is how prepareQuestionView
     * shows it in its disabled state for each new sentence.
     */
    private void updateCheckButton(boolean canCheck) {
        answerChecked = canCheck;
        mCheckBtn.setVisibility(View.VISIBLE);
        if (canCheck) {
            mCheckBtn.updateState(1);
        } else {
            mCheckBtn.updateState(2);
        }
    }

    /**
     * Shuffles a copy of the sentence's words, leaving the sentence's own order untouched, then
     * clears the pool and adds a label only for words whose Type is 0.
     */
    private void populateLabelButtons() {
        List<Word> words = new ArrayList<>();
        words.addAll(currentSentence.Words);

        Random seed = NumberUtils.getRandomSeed();
        Collections.shuffle(words, seed);
        mLabelLayout.removeAllViews();

        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            if (word.Type != 0) {
                continue;
            }
            LabelButton labelButton = createWordButton(word);
            mLabelLayout.addView(labelButton);
            labelButton.setOnClickListener(labelClickListener);
        }
    }

    /**
     * Re-measures the label row and applies it to the current answer area.
     */
    private void resetLayout() {
        measureLabelHeight();
        wordFlowLayout.setDefaultItemHeight(labelRowHeight);
    }

    /**
     * Views are bound before the lesson loads; when loading fails the activity finishes and
     * returns so initViews never runs without items.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarStyler.of(this).applyTheme();
        setContentView(R.layout.activity_immersetransex);
        ButterKnife.bind(this);

        if (!loadLesson()) {
            finish(2);
            return;
        }

        initViews();
    }
}
