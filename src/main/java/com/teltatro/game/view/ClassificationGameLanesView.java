/*
 * Runs a three-lane falling-tile game board and turns horizontal swipes into lane changes.
 * setOptions places one tile per option above the screen, staggered by each option's cumulative
 * delay. startAnimations then slides every tile down at a common speed, and each frame checks
 * whether the tile has reached the boat line or the screen bottom; it then plays a success pop or
 * a shake and reports the result to the AnswerChosenListener. Touches go through a GestureDetector
 * whose onScroll and onFling change currentLane and notify the FlingListener. The interactive flag
 * gates this: start and resume set it, while stop, pause and reset clear it.
 */
package com.teltatro.game.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.R;
import com.teltatro.game.classification.ClassificationOption;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassificationGameLanesView extends PercentRelativeLayout implements GestureDetector.OnGestureListener,
        View.OnTouchListener{
    /**
     * Fractions of the view width that split it into three equal lane rectangles in onSizeChanged;
     * for a 900 px wide view the boundaries fall near 300 and 600 px.
     */
    private static final float LEFT_LANE_START   = 0.f;
    private static final float LEFT_LANE_END     = 0.3333f;
    private static final float CENTER_LANE_START = 0.3333f;
    private static final float CENTER_LANE_END   = 0.6667f;
    private static final float RIGHT_LANE_START  = 0.6667f;
    private static final float RIGHT_LANE_END    = 1.f;


    public interface FlingListener {
        void onSwipeLeft(int lane);
        void onSwipeRight(int lane);
    }

    public interface AnswerChosenListener {
        void onAnswerCorrect(ClassificationOption option);
        void onAnswerWrong(ClassificationOption option);
    }


    /**
     * Lane ids are consecutive so a swipe can move by adding or subtracting one; onFling and
     * onScroll refuse to go below LANE_LEFT or above LANE_RIGHT.
     */
    public static final int LANE_LEFT = 1;
    public static final int LANE_CENTER = 2;
    public static final int LANE_RIGHT = 3;

    /**
     * Tiles created by setOptions, in option order; startAnimations builds one animator per entry
     * in the same order.
     */
    private List<AnimationLoader> optionViews;
    /**
     * Each option's deltaT, the delay between it and the previous option, summed by
     * sumDurationsUpTo to stagger the tiles.
     */
    private List<Long> optionDurations;
    private List<ObjectAnimator> animators;
    /**
     * Parallel to animators: index i holds the play time saved for animators.get(i) by
     * pauseAnimations, and 0 until it has been paused.
     */
    private List<Long> savedPlayTimes;

    private int dragonBoatTop;
    private GestureDetector gestureDetector;
    private int scrollThreshold;
    private int minFlingVelocity;
    private int maxFlingVelocity;

    private RectF leftRect;
    private RectF centerRect;
    private RectF rightRect;

    private View laneLeftView;
    private View laneCenterView;
    private View laneRightView;

    private int normalLaneColor;
    private int highlightLaneColor;
    /**
     * Always one of the LANE_ ids once initialize has run; updateLaneColors leaves the colours
     * untouched for any other value.
     */
    private int currentLane = 0;

    /**
     * When false, onTouch returns false without feeding the gesture detector, so no lane change
     * can happen.
     */
    private boolean interactive;
    /**
     * Set when onScroll has already moved a lane during the current gesture, so the closing fling
     * does not move a second time; onDown clears it.
     */
    boolean swipeTriggered;
    /**
     * X anchor that onScroll measures drag distance from; reset on each down event and after each
     * scroll-triggered lane change.
     */
    float lastTouchX = 0;
    /**
     * distanceX from the previous onScroll call, used to require two steps in the same direction
     * before a lane change.
     */
    float lastDistanceX = 0;

    private int viewHeight;
    private int viewWidth;

    private FlingListener flingListener;

    private AnswerChosenListener answerListener;

    private int swipeDistance = 200;

    private int laneWidth;

    public ClassificationGameLanesView(Context context) {
        this(context, null);
    }

    public ClassificationGameLanesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassificationGameLanesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private ValueAnimator findAnimatorFor(AnimationLoader v) {
        ValueAnimator anim = null;
        for (ObjectAnimator a : animators) {
            if (a.getTarget() == v) {
                anim = a;
                break;
            }
        }
        return anim;
    }

    /**
     * Inclusive running total of deltaT for options 0..index, e.g. deltas 0, 1500, 800 give 0,
     * 1500 and 2300 for indices 0, 1 and 2; index must be below optionDurations.size().
     */
    private long sumDurationsUpTo(int index) {
        long dur = 0;
        for (int i = 0; i <= index; i++) {
            dur += optionDurations.get(i);
        }
        return dur;
    }

    /**
     * Builds the gesture detector and the three lane background views, sizing them from 80% of the
     * screen width and not from this view's measured size.
     */
    private void initialize(Context context) {
        gestureDetector = new GestureDetector(getContext(), this);
        // Without this, GestureDetector stops reporting scrolls once it has detected a long press,
        // so a player who rests a finger before dragging would get no lane change.
        gestureDetector.setIsLongpressEnabled(false);
        final ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        scrollThreshold = 100;
        this.setOnTouchListener(this);
        this.currentLane = LANE_CENTER;
        interactive = false;

        laneLeftView = new View(getContext());
        laneCenterView = new View(getContext());
        laneRightView = new View(getContext());

        int lw;

        // With a 1080 px screen the lane area is 864 px, giving widths 288, 288 and 289 px after
        // truncation for the 0.3334, 0.334 and 0.335 fractions.
        lw = (int) (ScreenUtils.getScreenWidth() * 0.8f * 0.3334f);
        RelativeLayout.LayoutParams lpl = new RelativeLayout.LayoutParams(lw, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpl.addRule(ALIGN_PARENT_LEFT);
        lw = (int) (ScreenUtils.getScreenWidth() * 0.8f * 0.334f);
        RelativeLayout.LayoutParams lpc = new RelativeLayout.LayoutParams(lw, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpc.addRule(CENTER_HORIZONTAL);
        lw = (int) (ScreenUtils.getScreenWidth() * 0.8f * 0.335f);
        RelativeLayout.LayoutParams lpr = new RelativeLayout.LayoutParams(lw, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpr.addRule(ALIGN_PARENT_RIGHT);

        this.addView(laneLeftView, lpl);
        this.addView(laneCenterView, lpc);
        this.addView(laneRightView, lpr);

        // Tile side length used for every option view, for the collision test and for the starting
        // offsets; 288 px on a 1080 px screen.
        laneWidth = (int) (ScreenUtils.getScreenWidth() * 0.8f / 3);
    }

    /**
     * Paints the current lane with the highlight colour and the other two with the normal colour.
     */
    private void updateLaneColors() {
        switch (currentLane) {
            case LANE_LEFT:
                laneLeftView.setBackgroundColor(highlightLaneColor);
                laneCenterView.setBackgroundColor(normalLaneColor);
                laneRightView.setBackgroundColor(normalLaneColor);
                break;
            case LANE_CENTER:
                laneLeftView.setBackgroundColor(normalLaneColor);
                laneCenterView.setBackgroundColor(highlightLaneColor);
                laneRightView.setBackgroundColor(normalLaneColor);
                break;
            case LANE_RIGHT:
                laneLeftView.setBackgroundColor(normalLaneColor);
                laneCenterView.setBackgroundColor(normalLaneColor);
                laneRightView.setBackgroundColor(highlightLaneColor);
                break;
            default:
                break;
        }
    }

    /**
     * Walks backwards because removeView shifts the indices of later children; only tiles are
     * removed, and the three lane views stay.
     */
    private void removeOptionViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (v instanceof AnimationLoader)
                this.removeView(v);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    /**
     * Removes the tiles and discards all animators, but keeps optionViews and optionDurations.
     */
    public void stopAnimations() {
        interactive = false;
        removeOptionViews();
        if (animators != null) {
            for (ObjectAnimator a : animators) {
                // Listeners are removed first so that cancel() and end(), which sets the final
                // translation, cannot run the collision check or the answer callbacks.
                a.removeAllListeners();
                a.removeAllUpdateListeners();
                a.cancel();
                a.end();
            }
            animators.clear();
        }
    }

    /**
     * Does nothing when already in that lane; the value is not range-checked here.
     */
    public void moveToLane(int lane) {
        if (currentLane == lane)
            return;
        currentLane = lane;
        updateLaneColors();
    }

    /**
     * Clears every tile, duration and animator so that setOptions can start a fresh round.
     */
    public void reset() {
        interactive = false;
        removeOptionViews();
        if (optionViews != null)
            optionViews.clear();
        if (optionDurations != null)
            optionDurations.clear();
        if (animators != null) {
            for (ObjectAnimator a : animators) {
                a.removeAllUpdateListeners();
                a.cancel();
            }
            animators.clear();
        }
    }

    public int getCurrentLane() {
        return currentLane;
    }

    public int getLaneWidth() {
        return laneWidth;
    }

    /**
     * Only creates and places the tiles; startAnimations must run after a layout pass so that each
     * tile's getTop() reflects the topMargin set here.
     */
    public void setOptions(List<ClassificationOption> options, long duration) {
        optionViews = new ArrayList<>();
        optionDurations = new ArrayList<>();
        int l = options.size();

        for (int i = 0; i < l; i++) {
            optionDurations.add(options.get(i).deltaT);
        }

        for (int i = 0; i < l; i++) {
            AnimationLoader v = new AnimationLoader(this.getContext());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(laneWidth, laneWidth);
            lp.addRule(ALIGN_PARENT_TOP);
            // Tiles move at (laneWidth + H) / duration px per ms, so the offset puts tile i that
            // speed times its cumulative delay above the screen. With H=1920, laneWidth=288,
            // duration=3000, tile 0 (sum 0) gets 1920-2208 = -288, just hidden. Tile 1 (sum 1500)
            // gets 1920-1.5*2208 = -1392.
            lp.topMargin = ScreenUtils.getScreenHeight(false) - (int) (((sumDurationsUpTo(i) + duration) * 1.0 / (duration)) * (laneWidth + ScreenUtils.getScreenHeight(false)));

            // A column outside 1..3 adds no horizontal rule, so the tile sits at the left edge.
            switch (options.get(i).column) {
                case LANE_LEFT:
                    lp.addRule(ALIGN_PARENT_LEFT);
                    break;
                case LANE_CENTER:
                    lp.addRule(CENTER_HORIZONTAL);
                    break;
                case LANE_RIGHT:
                    lp.addRule(ALIGN_PARENT_RIGHT);
                    break;
                default:
                    break;
            }

            v.setLayoutParams(lp);
            v.setPinYin(options.get(i).word.getSepPinyin());
            v.setHanYu(ChineseTextUtils.getDisplayChinese(options.get(i).word.Txt, options.get(i).word.Txt_Trad));
            v.setOption(options.get(i));
            this.addView(v);
            optionViews.add(v);
        }

    }

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Saves each animator's position before cancelling; savedPlayTimes exists only after
     * startAnimations, which the animators null check also guarantees.
     */
    public void pauseAnimations() {
        interactive = false;
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                savedPlayTimes.set(i, animators.get(i).getCurrentPlayTime());
                animators.get(i).cancel();
            }
        }
    }

    /**
     * Returning true consumes ACTION_DOWN through onTouch, which is what keeps the following move
     * and up events coming to the detector.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        lastTouchX = e.getX();
        swipeTriggered = false;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * A negative velocity means leftward; zero or positive takes the right branch. The listener
     * hears the lane before the move, and flingListener must already be set.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!swipeTriggered) {
            if (velocityX < 0) {
                if (currentLane != LANE_LEFT) {
                    flingListener.onSwipeLeft(currentLane);
                    this.moveToLane(currentLane - 1);
                }
            } else {
                if (currentLane != LANE_RIGHT) {
                    flingListener.onSwipeRight(currentLane);
                    this.moveToLane(currentLane + 1);
                }
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * distanceX is the previous x minus the current x, so it is negative while the finger moves
     * right.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The product is positive only when this step and the previous one go the same way, so a
        // direction reversal cannot trigger a move.
        if (distanceX * lastDistanceX > 0) {
            // Slow drags change lane here: the finger must be at least 100 px from the anchor with
            // a step under 10 px. Starting at 400 and moving right 5 px at a time, the move fires
            // at x=500 and 500 becomes the new anchor. Faster steps are left to onFling.
            if (e2.getX() - lastTouchX >= scrollThreshold) {
                if (currentLane != LANE_RIGHT && Math.abs(distanceX) < 10) {
                    lastTouchX = e2.getX();
                    swipeTriggered = true;
                    flingListener.onSwipeRight(currentLane);
                    this.moveToLane(currentLane + 1);
                }
            }

            if (e2.getX() - lastTouchX <= -scrollThreshold) {
                if (currentLane != LANE_LEFT && Math.abs(distanceX) < 10) {
                    lastTouchX = e2.getX();
                    swipeTriggered = true;
                    flingListener.onSwipeLeft(currentLane);
                    this.moveToLane(currentLane - 1);
                }
            }
        }
        lastDistanceX = distanceX;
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

        // Records the size and recomputes the three lane rectangles as equal thirds of the new
        // width, then reapplies the lane colours.
        this.viewWidth = w;
        this.viewHeight = h;

        leftRect = new RectF(w  * LEFT_LANE_START, 0, w * LEFT_LANE_END, h);
        centerRect = new RectF(w * CENTER_LANE_START, 0, w * CENTER_LANE_END, h);
        rightRect = new RectF(w * RIGHT_LANE_START, 0, w * RIGHT_LANE_END, h);

        setMode(1);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!interactive)
            return false;
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Entries whose saved time is 0 are skipped. Others are restarted and then seeked, since
     * setCurrentPlayTime after start() continues from the saved position rather than from zero.
     */
    public void resumeAnimations() {
        interactive = true;
        if (animators != null) {
            for (int i = 0; i < animators.size(); i++) {
                if (savedPlayTimes.get(i) == 0)
                    continue;
                animators.get(i).start();
                animators.get(i).setCurrentPlayTime(savedPlayTimes.get(i));
            }
        }
    }

    /**
     * Replaces animators and savedPlayTimes with new lists, adding one entry to each per tile so
     * their indices stay aligned.
     */
    public void startAnimations(long duration) {
        interactive = true;
        animators = new ArrayList<>();
        savedPlayTimes = new ArrayList<>();

        for (int i = 0; i < optionViews.size(); i++) {
            AnimationLoader vv = optionViews.get(i);

            // Each tile travels from its laid-out top to the screen bottom. With the earlier
            // numbers, tile 0 covers 2208 px in 3000 ms and tile 1 covers 3312 px in 4500 ms, so
            // both move at 0.736 px/ms.
            ObjectAnimator loopAnimator = ObjectAnimator.ofFloat(vv, View.TRANSLATION_Y,
                    0, ScreenUtils.getScreenHeight(false) - optionViews.get(i).getTop());

            loopAnimator.setDuration(sumDurationsUpTo(i) + duration); // offset
            loopAnimator.setInterpolator(new LinearInterpolator());
            loopAnimator.start();
            loopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ObjectAnimator va = (ObjectAnimator) valueAnimator;
                    AnimationLoader item = (AnimationLoader) va.getTarget();

                    // The tile counts as touching when its bottom edge, getY() plus laneWidth,
                    // reaches dragonBoatTop; getY() includes the animated translation.
                    ClassificationOption option = item.getOption();

                    // When box touches the boat
                    if (item.getY() + laneWidth >= dragonBoatTop) {
                        // A tile in the player's lane is judged at the boat line. A tile in
                        // another lane is judged only when it reaches the screen bottom, where
                        // missing an answer counts as wrong and letting a non-answer pass counts
                        // as correct.
                        if (option.column == currentLane) {
                            if (option.word.IsAnswer) {
                                // Correct answer
                                playCorrectAnimation(valueAnimator, item);
                            } else {
                                // Wrong answer
                                playWrongAnimation(valueAnimator, item);
                            }
                        } else {
                            // touch the bottom
                            if (item.getY() + laneWidth >= ScreenUtils.getScreenHeight(false)) {
                                if (option.word.IsAnswer) {
                                    // should be any other lane
                                    playWrongAnimation(valueAnimator, item);
                                } else {
                                    playCorrectAnimation(valueAnimator, item);
                                }
                            }
                        }

                    }
                }
            });

            // Kept in step with savedPlayTimes; 0 marks a tile that has never been paused.
            animators.add(loopAnimator);
            savedPlayTimes.add((long) 0);
        }
    }

    /**
     * Detaches and cancels the fall animator first so the per-frame check cannot fire again for
     * this tile. It then grows the tile from 0 to 1.5x while fading to 0.2 alpha over 300 ms, and
     * reports and removes it only when that ends.
     */
    public void playCorrectAnimation(ValueAnimator animator, final AnimationLoader item) {
        animator.removeAllUpdateListeners();
        animator.cancel();

        item.setImage(R.drawable.success_small);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(1f, 1.5f));

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(1f, 1.5f));

        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 1.0f), Keyframe.ofFloat(1f, 0.2f));

        ObjectAnimator dissapearAnimation = ObjectAnimator
                .ofPropertyValuesHolder(item, scaleX, scaleY, alpha);

        dissapearAnimation.setDuration(300);
        dissapearAnimation.start();
        dissapearAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                answerListener.onAnswerCorrect(item.getOption());
                removeView(item);
            }
        });
    }

    /**
     * Stops the fall animator the same way, shakes the tile for 300 ms and removes it when the
     * shake ends, while the wrong-answer callback is posted to run on a later pass of the UI
     * message loop.
     */
    public void playWrongAnimation(ValueAnimator animator, final AnimationLoader item) {
        animator.removeAllUpdateListeners();
        animator.cancel();

        // The shake keyframes are offsets from this layout's own translationX, read once, dipping
        // 4 px left three times and ending back at the start value.
        final float viewX = this.getTranslationX();

        PropertyValuesHolder pvX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, viewX),
                Keyframe.ofFloat(0.1f, viewX - 4.f),
                Keyframe.ofFloat(0.26f, viewX),
                Keyframe.ofFloat(0.42f, viewX - 4.f),
                Keyframe.ofFloat(0.58f, viewX),
                Keyframe.ofFloat(0.74f, viewX - 4.f),
                Keyframe.ofFloat(0.9f, viewX),
                Keyframe.ofFloat(1.f, viewX)
                );

        ObjectAnimator horizontalShake = ObjectAnimator.ofPropertyValuesHolder(item, pvX).setDuration(300);
        horizontalShake.start();

        post(new Runnable() {
            @Override
            public void run() {
                answerListener.onAnswerWrong(item.getOption());
            }
        });

        horizontalShake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(item);
            }
        });
    }

    public void setAnswerChosenListener(AnswerChosenListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * Unlike moveToLane, this repaints the lanes even when the lane is unchanged.
     */
    public void setCurrentLane(int currentLane) {
        this.currentLane = currentLane;
        updateLaneColors();
    }

    /**
     * Compared each frame against a tile's getY() plus laneWidth to detect the boat collision.
     */
    public void setDragonBoatTop(int top) {
        this.dragonBoatTop = top;
    }

    public void setFlingListener(FlingListener listener) {
        flingListener = listener;
    }

    /**
     * Loads the normal and highlight lane colours from resources, then repaints the lanes;
     * onSizeChanged calls it with 1.
     */
    public void setMode(int mode) {
        normalLaneColor = ContextCompat.getColor(getContext(), R.color.classificationGameBrown);
        highlightLaneColor = ContextCompat.getColor(getContext(), R.color.classificationGameLightYellow);
        this.updateLaneColors();
    }
}
