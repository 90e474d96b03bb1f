/*
 * A PercentRelativeLayout that lets the user drag one of up to three option TextViews with a
 * ViewDragHelper and drop it above or below a horizontal "morph line" given in screen pixels.
 * onTouchEvent records the raw finger position and then passes the event to the helper.
 * DragCallback compares that position with morphLine on every move, collapsing the dragged option
 * and hiding the others when it crosses upward, and restoring them when it crosses back. On
 * release below the line the option settles at its stored home Point; on release above it settles
 * at rightFacePos, further capture is disabled and the listener is told once settling ends.
 * actionListener, the option Points, rightFacePos, morphLine and the scale factors are read inside
 * the callbacks, so they must be set before the first drag.
 */
package com.teltatro.game.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

public class TranslationOptionLayout extends PercentRelativeLayout {


    /**
     * During a drag onDragStart fires on capture and onEnterTarget on each crossing of the morph
     * line. A release below the line gives onDragRelease, and a release above it gives
     * onCancelDrag and later onSettled once the helper is idle.
     */
    public interface TranslationActionListener {
        void onDragStart(TextView view);
        void onEnterTarget(TextView view);
        void onCancelDrag(TextView view);
        void onDragRelease(TextView view);
        void onSettled(TextView view);
    }

    private ViewDragHelper mDragHelper;
    /**
     * Last left/top reported by onViewPositionChanged; onLayout reuses them, and they are reset to
     * the option's home Point after a drop above the line settles.
     */
    private int currentX;
    private int currentY;
    /**
     * Reference radius set by setMorphLineInPixels; it stays 0 until that setter is called.
     */
    private int radius;
    /**
     * Scale factors the dragged option shrinks to when collapsed and grows back from when
     * expanded.
     */
    private float optionScaleY;
    private float optionScaleX;
    /**
     * Y coordinate of a reference point at the horizontal screen centre, about 0.38385 of the
     * screen height, rounded.
     */
    private int baseRadius;
    /**
     * Raw screen coordinates of the last touch event, written before the helper sees the event so
     * every drag callback uses the current finger position.
     */
    private float touchRawY;
    private float touchRawX;
    /**
     * Horizontal shift applied by the last collapse, subtracted from the target x when the view
     * settles.
     */
    private float dragOffset;
    private int morphResId = R.drawable.bg_fillback;
    private int optionMode;
    private TextView option1View;
    private Point option1Pos;
    private Point option2Pos;
    private Point option3Pos;
    private TextView option2View;
    private TextView option3View;
    private Point rightFacePos;
    private float morphLine;
    /**
     * Direction flags: one is true and the other false after any crossing, so each crossing is
     * handled once until the finger crosses back. The initial values wait for an upward crossing.
     */
    private boolean upToDown = false;
    private boolean downToUp = true;
    /**
     * Milliseconds: the scale animations run for animDuration, and the background and text swap
     * runs after animDelay, partway through them.
     */
    private long animDuration = 200;
    private long animDelay = 100;
    private String option1Text;
    private String option2Text;
    private String option3Text;
    /**
     * laidOut is false until the first layout pass ends, so onLayout never repositions a child
     * during that first pass.
     */
    boolean laidOut = false;
    boolean dragging = false;
    /**
     * Cleared after a drop above the line; nothing in this class sets it back, so a caller must
     * call setCanCaptureView(true) to allow another drag.
     */
    boolean canCaptureView = true;

    TranslationActionListener actionListener;

    public TranslationOptionLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public TranslationOptionLayout(Context context, AttributeSet attrs ) {
        super(context, attrs);
        initDragHelper();
    }

    public TranslationOptionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    public boolean isCanCaptureView() {
        return canCaptureView;
    }

    public void setCanCaptureView(boolean canCaptureView) {
        this.canCaptureView = canCaptureView;
    }

    private void initDragHelper() {
        // Sensitivity 1.0 keeps the helper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Example: a screen height of 1920 gives 0.38385 * 1920 + 0.5 = 737.49, truncated to 737.
        baseRadius = (int) (0.38385f * ScreenUtils.getScreenHeight(false) + 0.5f);
    }

    @Override
    public void computeScroll() {
        // Drives the settle animation: while the helper still moves the captured view, invalidate
        // schedules another computeScroll.
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public TranslationActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(TranslationActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setMorphLineInPixels(float morphLineInPixels) {
        this.morphLine = morphLineInPixels;
        // Distance from the reference point (half width, baseRadius) to the point where the morph
        // line meets a screen edge. Example: width 1080, baseRadius 737 and morphLine 1200 give
        // sqrt(540² + 463²) ≈ 711.3, stored as 711.
        radius = (int)Math.sqrt( Math.pow(ScreenUtils.getScreenWidth()*0.50, 2) + Math.pow(Math.abs(morphLine - baseRadius),2));
    }

    public float getMorphLineInPixels() {
        return morphLine;
    }

    public void setDownToUp(boolean downToUp) {
        this.downToUp = downToUp;
    }

    public void setUpToDown(boolean upToDown) {
        this.upToDown = upToDown;
    }

    public void setMorphFace(int resid) {
        // -1 acts as a sentinel that restores the default collapsed background.
        if (resid == -1) {
            morphResId = R.drawable.bg_fillback;
        } else {
            morphResId = resid;
        }
    }

    public void setOption1(String text) {
        this.option1Text = text;
    }

    public void setOption2(String text) {
        this.option2Text = text;
    }

    public void setOption3(String text) {
        this.option3Text = text;
    }

    public void setmOption1Pos(Point mOption1Pos) {
        option1Pos = mOption1Pos;
    }

    public Point getmOption1Pos() {
        return option1Pos;
    }

    public void setmOption2Pos(Point mOption2Pos) {
        option2Pos = mOption2Pos;
    }

    public Point getmOption2Pos() {
        return option2Pos;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public float getOptionScaleX() {
        return optionScaleX;
    }

    public void setOptionScaleX(float optionScaleX) {
        this.optionScaleX = optionScaleX;
    }

    public float getOptionScaleY() {
        return optionScaleY;
    }

    public void setOptionScaleY(float optionScaleY) {
        this.optionScaleY = optionScaleY;
    }

    public void setOptionMode(int mode) {
        optionMode = mode;
    }

    @Override
    public float getPivotY() {
        return touchRawY;
    }

    public Point getmRightFacePos() {
        return rightFacePos;
    }

    public void setmRightFacePos(Point mRightFacePos) {
        rightFacePos = mRightFacePos;
    }

    public Point getmOption3Pos() {
        return option3Pos;
    }

    public void setmOption3Pos(Point mOption3Pos) {
        this.option3Pos = mOption3Pos;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children with these ids can be captured; all three are compared by identity
        // throughout the callbacks.
        option1View = ( TextView )findViewById(R.id.option_one);
        option2View = ( TextView )findViewById(R.id.option_two);
        option3View = ( TextView )findViewById(R.id.option_three);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        // Cancelling on up or cancel clears the helper's state so the next gesture starts fresh,
        // and returning false leaves the event to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mDragHelper.cancel();
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout pass during a drag would return the captured child to its layout-param
        // position. Laying it out again at currentX/currentY keeps it under the finger.
        if (laidOut && dragging) {
            if (mDragHelper.getCapturedView() == option1View) {
                option1View.layout(currentX, currentY, currentX + option1View.getWidth(), currentY + option1View.getHeight());
            }

            if (mDragHelper.getCapturedView() == option2View) {
                option2View.layout(currentX, currentY, currentX + option2View.getWidth(), currentY + option2View.getHeight());
            }

            if (mDragHelper.getCapturedView() == option3View) {
                option3View.layout(currentX, currentY, currentX + option3View.getWidth(), currentY + option3View.getHeight());
            }
        }
        laidOut = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        mDragHelper.processTouchEvent(event);
        // Returning true keeps this layout receiving the rest of the gesture.
        return true;
    }

    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if (canCaptureView) {
                if (optionMode == 1) {
                    return child == option1View || child == option2View || child == option3View;
                } else {
                    return child == option1View || child == option2View;
                }
            }
            else {
                return false;
            }
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            actionListener.onDragStart((TextView)capturedChild);
            capturedChild.setAlpha(.5f);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Set on the first movement. The class never clears it, so later layouts keep
            // repositioning whatever view the helper has captured.
            dragging = true;
            currentX = left;
            currentY = top;
            // Above the morph line, fade the option by its distance to the reference radius
            if (touchRawY < morphLine) {
                // Example with width 1080, baseRadius 737 and radius 711: a touch at (540, 400)
                // gives tmpRadius 337 and alpha |711 − 337| / 711 ≈ 0.53, while a touch at (540,
                // 300) gives 0.39, which the max raises to 0.5.
                double tmpRadius = Math.sqrt(Math.pow(touchRawX - ScreenUtils.getScreenWidth()*0.5f, 2) + Math.pow(touchRawY - baseRadius, 2));
                double alphaBase = Math.abs(radius-tmpRadius)/(double)radius;
                changedView.setAlpha((float)Math.max(0.5,alphaBase));
            }

            // Upward crossing: the collapse runs first because it reads the current left and touch
            // X to compute dragOffset, and then the flags flip so this block cannot repeat until a
            // downward crossing.
            if (touchRawY < morphLine && downToUp) {
                changedView.setAlpha(.5f);
                collapseOption(changedView, left, top);
                actionListener.onEnterTarget((TextView)changedView);
                upToDown = true;
                downToUp = false;

                if (changedView == option1View) {
                    option2View.setVisibility(View.GONE);
                    option3View.setVisibility(View.GONE);
                }
                else if (changedView == option2View) {
                    option1View.setVisibility(View.GONE);
                    option3View.setVisibility(View.GONE);
                }
                else if (changedView == option3View) {
                    option1View.setVisibility(View.GONE);
                    option2View.setVisibility(View.GONE);
                }
            }

            // A touch exactly on the line matches neither crossing.
            if (touchRawY > morphLine && upToDown) {
                changedView.setAlpha(.5f);
                expandOption(changedView, left, top);
                actionListener.onEnterTarget((TextView)changedView);
                downToUp = true;
                upToDown = false;
                option2View.setVisibility(View.VISIBLE);
                option1View.setVisibility(View.VISIBLE);
                // The third option is shown again only in mode 1, so it stays hidden in two-option
                // mode.
                if (optionMode == 1) {
                    option3View.setVisibility(View.VISIBLE);
                }
            }
            invalidate();
        }

        @Override
        public void onViewReleased(final View releasedChild, float xvel, float yvel) {
            final TextView releasedText = (TextView) releasedChild;
            // A larger raw Y means the finger is below the morph line, so the option goes back to
            // its home Point.
            if (touchRawY > morphLine) {
                // Polls every 10 ms until the helper is idle, then restores full opacity.
                post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                                    releasedText.setAlpha(1.0f);
                                } else {
                                    postDelayed(this, 10);
                                }
                            }
                        }
                );
                // Any exception thrown in the settle logic is caught and ignored, so the release
                // still reaches the final invalidate.
                try {
                    if (releasedChild == option1View) {
                        actionListener.onDragRelease(option1View);
                        // A release exactly at home with zero velocity has nothing to settle, and
                        // the return also skips the final invalidate.
                        boolean settleToLeft = releasedChild.getLeft() == option1Pos.x;
                        boolean settleToTop = releasedChild.getTop() == option1Pos.y;
                        if (xvel == 0 && yvel == 0 && settleToLeft && settleToTop)
                            return;

                        // The last settle call targets the exact home Point after translationX is
                        // reset, so the final position does not include the collapse shift.
                        mDragHelper.settleCapturedViewAt((int) (option1Pos.x - dragOffset), option1Pos.y);
                        releasedChild.setTranslationX(0);
                        mDragHelper.settleCapturedViewAt(option1Pos.x, option1Pos.y);
                    }
                    else if (releasedChild == option2View) {
                        actionListener.onDragRelease(option2View);
                        boolean settleToLeft = releasedChild.getLeft() == option2Pos.x;
                        boolean settleToTop = releasedChild.getTop() == option2Pos.y;
                        if (xvel == 0 && yvel == 0 && settleToLeft && settleToTop)
                            return;

                        mDragHelper.settleCapturedViewAt((int) (option2Pos.x - dragOffset), option2Pos.y);
                        releasedChild.setTranslationX(0);
                        mDragHelper.settleCapturedViewAt(option2Pos.x, option2Pos.y);
                    }
                    else if (releasedChild == option3View) {
                        actionListener.onDragRelease(option3View);
                        boolean settleToLeft = releasedChild.getLeft() == option3Pos.x;
                        boolean settleToTop = releasedChild.getTop() == option3Pos.y;
                        if (xvel == 0 && yvel == 0 && settleToLeft && settleToTop)
                            return;

                        mDragHelper.settleCapturedViewAt((int) (option3Pos.x - dragOffset), option3Pos.y);
                        releasedChild.setTranslationX(0);
                        mDragHelper.settleCapturedViewAt(option3Pos.x, option3Pos.y);
                    }
                }
                catch (Exception e){

                }


            } else {
                // Drop above the line: the option settles at rightFacePos, shifted left by
                // dragOffset to offset the translation from the collapse, and capture is disabled
                // so no second option can be dragged.
                mDragHelper.settleCapturedViewAt((int) (rightFacePos.x - dragOffset), rightFacePos.y);
                setCanCaptureView(false);
                actionListener.onCancelDrag(releasedText);
                // Waits for settling to finish before onSettled, then resets currentX/currentY to
                // the dropped option's home Point for later layout passes.
                post(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                                    actionListener.onSettled(releasedText);
                                    if (releasedText == option1View) {
                                        currentX = option1Pos.x;
                                        currentY = option1Pos.y;
                                    }
                                    if (releasedText == option2View) {
                                        currentX = option2Pos.x;
                                        currentY = option2Pos.y;
                                    }
                                    if (releasedText == option3View) {
                                        currentX = option3Pos.x;
                                        currentY = option3Pos.y;
                                    }
                                } else {
                                    postDelayed(this, 10);
                                }
                            }
                        }
                );
            }

            invalidate();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Neither axis is clamped, so the view follows the finger anywhere, even past the
            // layout's edges.
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }
    }


    /**
     * Scales the view from the collapsed factors back to 1. After animDelay it restores the border
     * background and the option's stored text, chosen by which view it is.
     */
    private void expandOption(final View view, int left,int top) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", optionScaleX, 1f)
                .setDuration(animDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", optionScaleY, 1f)
                .setDuration(animDuration);
        scaleX.start();
        scaleY.start();

        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        view.setBackgroundResource(R.drawable.bg_alphabet_border);
                        if (view == option1View) {
                            ((TextView)view).setText(option1Text);
                        }
                        else if (view == option2View) {
                            ((TextView)view).setText(option2Text);
                        }
                        else if (view == option3View) {
                            ((TextView)view).setText(option3Text);
                        }
                    }
                }
                , animDelay
        );
    }
    /**
     * Shrinks the view to the collapsed factors and slides it sideways so its center lines up
     * horizontally with the raw touch X. After animDelay it swaps in the morph background and
     * clears the text.
     */
    private void collapseOption(final View view, int left,int top) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, optionScaleX)
                .setDuration(animDuration);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, optionScaleY)
                .setDuration(animDuration);
        scaleX.start();
        scaleY.start();

        // Example: touchRawX 600, width 200 and left 300 give 600 − 100 − 300 = 200, so the view
        // slides 200 px right, and the same 200 is later subtracted from the settle x.
        dragOffset = (touchRawX - view.getWidth() / 2) - left;
        ObjectAnimator tranX = ObjectAnimator.ofFloat(view,
                "translationX",
                0,
                touchRawX - view.getWidth() / 2 - left)
                .setDuration(animDuration);
        tranX.start();
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs 100 ms into the 200 ms scale, so the swap happens while the view is
                        // still shrinking.
                        view.setBackgroundResource(morphResId);
                        ((TextView)view).setText("");
                    }
                }
                , animDelay
        );
    }
}
