/*
 * Runs the lane-choosing part of the classification game: three tinted lane strips span the view,
 * option views fall down their lanes, and horizontal swipes move the selected lane.
 * populateOptions creates one square view per option above the top edge, and start2 animates each
 * one downward. An update listener judges each option when it reaches the y set by
 * setDragonBoatTop or the screen bottom. A judged option flashes or shakes, is reported through
 * AnswerChosenListener and is removed. Touches reach the GestureDetector only while animating, and
 * FlingListener hears of each lane change before currentLane moves.
 */
package com.teltatro.ui.game.layouts;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.data.content.helper.ChineseContentHelper;
import com.teltatro.ui.game.classification.ClassificationOption;
import com.teltatro.ui.game.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassificationGameLanesView extends PercentRelativeLayout implements
        GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * These lane ids are used by ClassificationOption.lane and currentLane. Fling and scroll move
     * between lanes by adding or subtracting one, so the ids must stay consecutive.
     */
    public static final int LANE_LEFT = 1;
    public static final int LANE_CENTER = 2;
    public static final int LANE_RIGHT = 3;

    private final static float LANE_START_RATIO = 0.00f;
    private final static float FIRST_LANE_END_RATIO = 0.3333f;
    private final static float SECOND_LANE_START_RATIO = FIRST_LANE_END_RATIO;
    private final static float SECOND_LANE_END_RATIO = 0.6667f;
    private final static float THIRD_LANE_START_RATIO = SECOND_LANE_END_RATIO;
    private final static float LANE_END_RATIO = 1f;

    private int viewWidth, viewHeight;
    /**
     * Holds a lane id from 1 to 3; init sets it to LANE_CENTER.
     */
    private int currentLane = 0;
    private int defaultDurationValue = 200;
    private int normalColor;
    private int selectedColor;
    /**
     * An option is judged against this value when its getY() plus laneWidth, i.e. its bottom edge,
     * reaches it.
     */
    private int dragonBoatTop;
    /**
     * Set to a third of the view width; it is also the side length of each square option view.
     */
    private int laneWidth;

    /**
     * The X where the gesture started or where the last lane switch happened; a scroll switches
     * lanes once the finger is touchSlop pixels away from it.
     */
    float downX = 0f;
    /**
     * The distanceX of the previous onScroll call. It isn't reset in onDown, so the first scroll
     * step of a gesture is compared with the last step of the previous gesture.
     */
    float lastScrollDistance = 0f;

    private List<Long> laneDurations; // per-option offsets added to the fall duration
    private List<Long> pausedTimes; // paused time if paused
    /**
     * Kept in the order of the options given to populateOptions, so index i matches laneDurations,
     * animators and pausedTimes.
     */
    private List<ClassificationOptionView> optionViews;
    private List<ObjectAnimator> animators; // kept so they can be paused, resumed
                                            // and cancelled
    private boolean animating; // is animating

    private Paint normalPaint, selectedPaint;
    private RectF laneRectLeft;
    private RectF laneRectCenter;
    private RectF laneRectRight;
    private View laneViewLeft, laneViewCenter, laneViewRight;
    /**
     * Set when onScroll has switched lanes during the current gesture, so onFling ignores the
     * fling that ends that gesture.
     */
    boolean scrolled;
    private GestureDetector gestureDetector;
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private FlingListener flingListener;
    private AnswerChosenListener answerListener;


    public ClassificationGameLanesView(Context context) {
        this(context, null);
    }

    public ClassificationGameLanesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassificationGameLanesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * Searches linearly, comparing each animator's target by identity, and returns null if none
     * matches; animators must already exist, which only start2 ensures.
     */
    private ValueAnimator findAnimator(ClassificationOptionView view) {
        for (ObjectAnimator animator : this.animators) {
            if (animator.getTarget() == view) {
                return animator;
            }
        }
        return null;
    }

    private Paint tintPaint(Paint paint, int colorResId, int alpha) {
        paint.setColor(getResources().getColor(colorResId));
        paint.setAlpha(alpha);
        return paint;
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(getContext(), this);
        gestureDetector.setIsLongpressEnabled(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // horizontal scroll distance in pixels needed to switch lanes
        touchSlop = 100;
        setOnTouchListener(this);
        normalPaint = createPaint();
        selectedPaint = createPaint();
        normalPaint = tintPaint(normalPaint, R.color.classification_game_lanes_normal_morning, 128);
        selectedPaint = tintPaint(selectedPaint, R.color.classification_game_lanes_selected_morning,
                128);

        currentLane = LANE_CENTER;
        animating = false;
        laneViewLeft = new View(getContext());
        laneViewCenter = new View(getContext());
        laneViewRight = new View(getContext());

        // The strips are sized from 80% of the screen width, not from this view's measured width.
        // For example, a 1080 px screen gives 864 px, which becomes strips of 288, 288 and 289 px
        // after the int casts.
        int leftLaneWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f * 0.3334f);
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(leftLaneWidth,
                LayoutParams.MATCH_PARENT);
        paramsLeft.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        int centerLaneWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f * 0.3340f);
        RelativeLayout.LayoutParams paramsCenter = new RelativeLayout.LayoutParams(centerLaneWidth,
                LayoutParams.MATCH_PARENT);
        paramsCenter.addRule(RelativeLayout.CENTER_HORIZONTAL);

        int rightLaneWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f * 0.335f);
        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(rightLaneWidth,
                LayoutParams.MATCH_PARENT);
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // The strips are drawn at half opacity on top of any alpha in the colour resources. They
        // are added before any option view, so the options draw above them.
        laneViewLeft.setAlpha(0.5f);
        laneViewCenter.setAlpha(0.5f);
        laneViewRight.setAlpha(0.5f);

        addView(laneViewLeft, paramsLeft);
        addView(laneViewCenter, paramsCenter);
        addView(laneViewRight, paramsRight);
    }

    /**
     * Sums laneDurations from index 0 up to and including count, so count must be below the list
     * size. Example: offsets [0, 500, 800] with count 2 give 1300.
     */
    private long laneDurationSum(int count) {
        long sum = 0;
        for (int i = 0; i <= count; i++) {
            sum += laneDurations.get(i);
        }
        return sum;
    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private void updateLaneColors() {
        switch (currentLane) {
            case LANE_LEFT:
                laneViewLeft.setBackgroundColor(selectedColor);
                laneViewCenter.setBackgroundColor(normalColor);
                laneViewRight.setBackgroundColor(normalColor);
                break;
            case LANE_CENTER:
                laneViewLeft.setBackgroundColor(normalColor);
                laneViewCenter.setBackgroundColor(selectedColor);
                laneViewRight.setBackgroundColor(normalColor);
                break;
            case LANE_RIGHT:
                laneViewLeft.setBackgroundColor(normalColor);
                laneViewCenter.setBackgroundColor(normalColor);
                laneViewRight.setBackgroundColor(selectedColor);
                break;
        }

    }

    /**
     * Walks from the last child downward so that removing one doesn't shift the indices still to
     * be visited; the three lane strips are left in place.
     */
    private void removeOptionViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (c instanceof ClassificationOptionView) {
                removeView(c);
            }
        }
    }

    /**
     * pause game
     */
    public void pause() {
        // Each animator's play time is saved at its own index before it is cancelled, so resume
        // can seek back to it; the cancelled animators stay in the list.
        animating = false;
        if (this.animators != null) {
            for (int i = 0; i < this.animators.size(); i++) {
                this.pausedTimes.set(i, this.animators.get(i).getCurrentPlayTime());
                this.animators.get(i).cancel();
            }
        }
    }

    /**
     * Does nothing when the lane is already selected. The id isn't range-checked: a value outside
     * 1 to 3 is stored but matches no case in updateLaneColors, so the strip colours stay as they
     * were.
     */
    public void selectLane(int laneIndex) {
        if (this.currentLane == laneIndex) {
            return;
        }
        this.currentLane = laneIndex;
        updateLaneColors();
    }

    /**
     * Must run after populateOptions and after a layout pass, because each fall distance uses
     * getTop(), which reflects the topMargin set there only once the views are laid out. It
     * replaces animators and pausedTimes with new lists holding one entry per option view.
     */
    public void start2(long duration) {
        this.animating = true;

        this.animators = new ArrayList<>();
        this.pausedTimes = new ArrayList<>();
        for (int i = 0; i < this.optionViews.size(); i++) {
            // Each view falls from its laid-out position until its top reaches the screen height.
            // With screen height 1920, laneWidth 300, duration 4000 and offset sum 0, topMargin is
            // -300, so it travels 2220 px in 4000 ms. With offset sum 2000 it starts at -1410 and
            // travels 3330 px in 6000 ms. Both move at 0.555 px per ms, so the options fall at one
            // common speed.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.optionViews.get(i),
                    View.TRANSLATION_Y, 0,
                    ScreenUtils.getScreenHeight(getContext()) - this.optionViews.get(i).getTop());
            animator.setDuration(duration + this.laneDurationSum(i));
            animator.setInterpolator(new LinearInterpolator());
            animator.start();

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {

                    final ClassificationOptionView ov = (ClassificationOptionView) ((ObjectAnimator) animation)
                            .getTarget();

                    final ClassificationOption option = ov.getOption();

                    // The option view is laneWidth tall, so this tests whether its bottom edge has
                    // reached dragonBoatTop.
                    if (ov.getY() + ClassificationGameLanesView.this.laneWidth >= dragonBoatTop) {
                        // In the selected lane, an answer option is caught (flash, correct) and
                        // any other option is caught by mistake (shake, wrong). Both handlers
                        // detach this listener, so each option is judged only once.
                        if (option.lane == ClassificationGameLanesView.this.currentLane) {
                            if (option.word.IsAnswer) {
                                flashOption(animation, ov);
                            } else {
                                shakeOption(animation, ov);
                            }
                        } else {
                            // Outside the selected lane nothing happens until the bottom edge
                            // reaches the screen height. At that point a missed answer counts as
                            // wrong and an avoided non-answer counts as correct.
                            if (ov.getY() + laneWidth >= ScreenUtils.getScreenHeight(getContext())) {
                                // out of screen
                                if (option.word.IsAnswer) {
                                    shakeOption(animation, ov);
                                } else {
                                    flashOption(animation, ov);
                                }
                            }
                        }
                    }
                }
            });
            this.animators.add(animator);
            // A saved time of 0 means not paused, and resume skips those entries.
            this.pausedTimes.add(0L);

        }
    }

    /**
     * Stops the fall first so the update listener can't judge this option again. The keyframes are
     * built from the lanes view's own translationX, not the option's. With that value at 0, the
     * option moves to -4 px and back three times over 300 ms, and it is removed when the shake
     * ends.
     */
    public void shakeOption(ValueAnimator animator,
            final ClassificationOptionView ov) {
        animator.removeAllUpdateListeners();
        animator.cancel();
        Keyframe kf0 = Keyframe.ofFloat(0f, this.getTranslationX());
        Keyframe kf1 = Keyframe.ofFloat(0.1f, this.getTranslationX() - 4f);
        Keyframe kf2 = Keyframe.ofFloat(0.26f, this.getTranslationX());
        Keyframe kf3 = Keyframe.ofFloat(0.42f, this.getTranslationX() - 4f);
        Keyframe kf4 = Keyframe.ofFloat(0.58f, this.getTranslationX());
        Keyframe kf5 = Keyframe.ofFloat(0.74f, this.getTranslationX() - 4f);
        Keyframe kf6 = Keyframe.ofFloat(0.9f, this.getTranslationX());
        Keyframe kf7 = Keyframe.ofFloat(1.0f, this.getTranslationX());

        // 将 keyframes 赋值给 PropertyValuesHolder
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf0, kf1,
                kf2, kf3, kf4, kf5, kf6, kf7);
        ObjectAnimator shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(ov, pvhX)
                .setDuration(300);

        shakeAnimator.start();
        // onWrongAnswer is posted so it runs after the current animation callback returns, while
        // the shake is still playing; answerListener must be set by then.
        this.post(new Runnable() {
            @Override
            public void run() {
                answerListener.onWrongAnswer(ov.getOption());
            }
        });
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ClassificationGameLanesView.this.removeView(ov);
            }
        });
    }

    /**
     * Replaces optionViews and laneDurations but doesn't remove earlier option views; reset or
     * clearAnimations does that. laneWidth must already be set by onSizeChanged, because it sizes
     * each view.
     */
    public void populateOptions(List<ClassificationOption> classificationOptions, long duration) {
        this.optionViews = new ArrayList<>();
        this.laneDurations = new ArrayList<>();
        for (int i = 0; i < classificationOptions.size(); i++) {
            this.laneDurations.add(classificationOptions.get(i).duration);
        }
        for (int i = 0; i < classificationOptions.size(); i++) {
            ClassificationOptionView ov = new ClassificationOptionView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(laneWidth, laneWidth);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            // Places the view above the top edge so that its distance to the screen bottom is
            // (duration + offset sum) / duration times (laneWidth + screen height); start2 shows
            // this with numbers.
            params.topMargin = ScreenUtils.getScreenHeight(getContext())
                    - (int) (((duration + this.laneDurationSum(i))) * 1.0 / duration
                            * (laneWidth + ScreenUtils.getScreenHeight(getContext())));
            // A lane id outside 1 to 3 adds no horizontal rule, which leaves the view at the
            // parent's left edge.
            switch (classificationOptions.get(i).lane) {
                case LANE_LEFT:
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    break;
                case LANE_CENTER:
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case LANE_RIGHT:
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    break;
            }
            ov.setLayoutParams(params);
            ov.setPinYin(classificationOptions.get(i).word.getSepPinyin());
            ov.setHanYu(ChineseContentHelper.getChineseContent(classificationOptions.get(i).word,
                    getContext()));

            ov.setOption(classificationOptions.get(i));

            addView(ov);
            optionViews.add(ov);
        }
    }

    /**
     * Only animators with a non-zero saved time are restarted: start() begins at time 0, and
     * setCurrentPlayTime then seeks to the saved time. pausedTimes isn't cleared here, so the
     * saved values remain until the next pause or start2.
     */
    public void resume() {
        this.animating = true;
        if (this.animators != null) {
            for (int i = 0; i < this.animators.size(); i++) {
                if (this.pausedTimes.get(i) != 0) {
                    this.animators.get(i).start();
                    this.animators.get(i).setCurrentPlayTime(this.pausedTimes.get(i));
                }
            }
        }
    }

    /**
     * Detaches and cancels the fall, shows the light-effect image, and grows the view from scale 0
     * to 1.5 while fading alpha from 1 to 0.2 over 300 ms. onCorrectAnswer is called, and the view
     * removed, only when this animation ends, unlike a wrong answer, which is reported as its
     * shake starts.
     */
    public void flashOption(ValueAnimator animator, final ClassificationOptionView ov) {
        animator.removeAllUpdateListeners();
        animator.cancel();
        ov.setImage(R.drawable.image_classification_game_light_effect);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(1f, 1.5f));
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 0), Keyframe.ofFloat(1f, 1.5f));
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 1), Keyframe.ofFloat(1f, 0.2f));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(ov, pvhX, pvhY, pvhA)
                .setDuration(300);

        objectAnimator.start();

        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                answerListener.onCorrectAnswer(ov.getOption());
                ClassificationGameLanesView.this.removeView(ov);
            }
        });
    }

    /**
     * Removes the option views, cancels the animators and empties the lists.
     */
    public void reset() {
        // animating is cleared first so touches stop reaching the gesture detector. The animators
        // are cancelled with only their update listeners removed, and pausedTimes is left as it
        // is.
        this.animating = false;
        this.removeOptionViews();
        if (this.optionViews != null) {
            this.optionViews.clear();
        }
        if (this.laneDurations != null) {
            this.laneDurations.clear();
        }
        if (this.animators != null) {
            for (ObjectAnimator v : this.animators) {
                v.removeAllUpdateListeners();
                v.cancel();
            }
            this.animators.clear();
        }
    }

    /**
     * Unlike reset, this detaches every listener before cancel and end so neither call triggers a
     * callback, and it leaves optionViews and laneDurations filled.
     */
    public void clearAnimations() {
        this.animating = false;
        removeOptionViews();
        if (this.animators != null) {
            for (ObjectAnimator v : this.animators) {
                v.removeAllListeners();
                v.removeAllUpdateListeners();
                v.cancel();
                v.end();
            }
            this.animators.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    public boolean isAnimating() {
        return animating;
    }

    public int getCurrentLane() {
        return currentLane;
    }

    public int getLaneWidth() {
        return laneWidth;
    }

    /**
     * Returning true claims the gesture so the following events reach onScroll and onFling; downX
     * and scrolled are reset for the new gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {

        this.downX = e.getX();
        scrolled = false;

        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Skipped when a scroll has already switched lanes in this gesture. A negative velocityX moves
     * one lane left and any other value moves one lane right, with nothing done at the outer
     * lanes. The listener receives the lane from before the change.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (scrolled) {
            return true;
        }

        if (velocityX < 0) {
            if (this.currentLane != LANE_LEFT) {
                flingListener.onLaneLeftSwipe(currentLane);
                selectLane(this.currentLane - 1);
            }
        } else {
            if (this.currentLane != LANE_RIGHT) {
                flingListener.onLaneRightSwipe(currentLane);
                selectLane(this.currentLane + 1);
            }
        }

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    /**
     * distanceX is the previous x minus the current x, so it is negative while the finger moves
     * right. A switch needs two consecutive steps in the same direction, a total move of touchSlop
     * from downX, and a current step under 10 px. Example: downX 200, e2 at 310, distanceX -4
     * after -5; the product 20 is positive and 110 >= 100, so the lane moves right and downX
     * becomes 310, so the next switch needs another 100 px.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (lastScrollDistance *  distanceX > 0) {
            if (e2.getX() - downX >= touchSlop
                    && this.currentLane != LANE_RIGHT && Math.abs(distanceX) < 10f) {
                downX = e2.getX();
                scrolled = true;
                flingListener.onLaneRightSwipe(currentLane);
                selectLane(this.currentLane + 1);
            }

            if (e2.getX() - downX <= -touchSlop && this.currentLane != LANE_LEFT
                    && Math.abs(distanceX) < 10f) {
                downX = e2.getX();
                scrolled = true;
                flingListener.onLaneLeftSwipe(currentLane);
                selectLane(this.currentLane - 1);
            }
        }

        lastScrollDistance = distanceX;

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {


    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Uses integer division, so a width of 1000 gives 333. Each size change then calls
        // setMode(1), which sets the first palette and recolours the strips.
        laneWidth = viewWidth / 3;

        laneRectLeft = new RectF(w * LANE_START_RATIO, 0, w * FIRST_LANE_END_RATIO, h);

        laneRectCenter = new RectF(w * SECOND_LANE_START_RATIO, 0, w * SECOND_LANE_END_RATIO, h);

        laneRectRight = new RectF(w * THIRD_LANE_START_RATIO, 0, w * LANE_END_RATIO, h);
        setMode(1);

    }

    /**
     * Gestures are fed to the detector only while animating; start2 and resume set that flag, and
     * pause, reset and clearAnimations clear it. Returning false leaves the touch unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.animating) {
            return gestureDetector.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setAnswerChosenListener(
            AnswerChosenListener answerChosenListener) {
        this.answerListener = answerChosenListener;
    }

    public void setCurrentLane(int currentLane) {
        selectLane(currentLane);
    }

    public void setDragonBoatTop(int boatTop) {
        this.dragonBoatTop = boatTop;
    }

    public void setFlingListener(FlingListener flingListener) {
        this.flingListener = flingListener;
    }

    /**
     * Ids 1, 3 and 2 pick the morning, evening and twilight colours. The strips take normalColor
     * and selectedColor, and the two paints get the same resources at alpha 128. Any other id
     * keeps the current colours but still recolours the strips.
     */
    public void setMode(int modeId) {
        switch (modeId) {
            case 1:
                this.normalColor = ContextCompat.getColor(getContext(),
                        R.color.classification_game_lanes_normal_morning);
                this.selectedColor = ContextCompat.getColor(getContext(),
                        R.color.classification_game_lanes_selected_morning);
                this.normalPaint = tintPaint(normalPaint,
                        R.color.classification_game_lanes_normal_morning, 128);
                this.selectedPaint = tintPaint(selectedPaint,
                        R.color.classification_game_lanes_selected_morning, 128);
                break;
            case 3:
                this.normalColor = ContextCompat.getColor(getContext(),
                        R.color.classification_game_lanes_normal_evening);
                this.selectedColor = ContextCompat.getColor(getContext(),
                        R.color.classification_game_lanes_selected_evening);
                this.normalPaint = tintPaint(normalPaint,
                        R.color.classification_game_lanes_normal_evening, 128);
                this.selectedPaint = tintPaint(selectedPaint,
                        R.color.classification_game_lanes_selected_evening, 128);
                break;

            case 2:
                this.normalColor = ContextCompat.getColor(getContext(),
                        R.color.classification_game_lanes_normal_twilight);
                this.selectedColor = ContextCompat.getColor(getContext(),
                        R.color.classification_game_lanes_selected_twilight);
                this.normalPaint = tintPaint(normalPaint,
                        R.color.classification_game_lanes_normal_twilight, 128);
                this.selectedPaint = tintPaint(selectedPaint,
                        R.color.classification_game_lanes_selected_twilight, 128);
                break;
        }
        updateLaneColors();
    }

    /**
     * onCorrectAnswer fires when the flash animation ends, while onWrongAnswer fires as the shake
     * starts, through a post to the view's message queue.
     */
    public static interface AnswerChosenListener {
        /**
         * 选择正确
         * @param option
         */
        void onCorrectAnswer(ClassificationOption option);

        /**
         * 选择错误
         * @param option
         */
        void onWrongAnswer(ClassificationOption option);
    }

    /**
     * Each method receives the lane that the selection is leaving; currentLane changes right after
     * the call.
     */
    public static interface FlingListener {
        void onLaneLeftSwipe(int currentLane);

        void onLaneRightSwipe(int currentLane);
    }

}
