/*
 * Lets the user drag one of two option TextViews, found by id after inflation, upward past a line
 * given in raw screen pixels to choose it. onTouchEvent records the raw finger position and feeds
 * a ViewDragHelper, whose DragCallback reacts to moves and releases. Crossing the line upward
 * shrinks the dragged option, centres it under the finger, swaps it to the answer background and
 * hides the other option; crossing back reverses this. Releasing below the line springs the option
 * back to its start, while releasing above settles it at the answer position, blocks further
 * capture and reports through ActionListener. The positions, scales, line and listener must be set
 * before the first drag, because the callbacks use them without null checks.
 */
package com.teltatro.ui.game.layouts;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.teltatro.R;

public class TranslationOptionLayout extends PercentRelativeLayout {

    /**
     * Each crossing clears its own flag and sets the other, so the upward swap and the downward
     * undo each fire once until the finger crosses back.
     */
    private boolean upToDown = false;
    private boolean downToUp = true;
    private long animDuration = 200l;
    private long delayDuration = 100l;

    /**
     * 开始滑动时的矫正偏移量
     */
    private float dragOffsetX;

    /**
     * 在满足滑动条件后，缩放的参数X，Y
     */
    private float optionScaleX;
    private float optionScaleY;

    /**
     * 点击实时记录手指的rawX、rawY
     */
    private float touchRawX;
    private float touchRawY;

    /**
     * 两个选项在开始时的位置
     */
    private Point option1Pos;
    private Point option2Pos;

    /**
     * 答出选项后回到的展示位置
     */
    private Point rightFacePos;

    /**
     * 滑动上移后的选项与正确选项交换的分界线
     * 单位为像素
     */
    private float morphLineInPixels;

    /**
     * laidOut turns true after the first layout, and only from then on, while dragging is set,
     * does onLayout restore a dragged option; canCaptureView turns false once an option is swiped
     * above the line.
     */
    boolean laidOut = false;
    boolean dragging = false;
    boolean canCaptureView = true;

    /**
     * Last left and top of the dragged option, reapplied in onLayout so a relayout does not snap
     * it back to its layout-param position.
     */
    private int capturedLeft;
    private int capturedTop;

    private ViewDragHelper dragHelper;

    private TextView option1View;
    private TextView option2View;

    private String option1Text;
    private String option2Text;

    ActionListener actionListener;

    /**
     * Captured fires on grab, crossed on each line crossing, released or swiped on release below
     * or above the line, and settled when the swipe's settle animation ends.
     */
    public interface ActionListener {
        void onOptionCaptured(TextView option);
        void onOptionReleased(TextView option);
        void onOptionSwiped(TextView option);
        void onOptionSettled(TextView option);
        void onOptionCrossed(TextView option);
    }

    public TranslationOptionLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public TranslationOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public TranslationOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    /**
     * Scales the option to optionScaleX and optionScaleY and shifts it so its centre sits under
     * the finger: with touchRawX 300, width 100 and left 180 the shift is 70, which is also kept
     * in dragOffsetX so release can subtract it from settle targets. The background swap and text
     * clearing run delayDuration (100 ms) later, midway through the 200 ms animations.
     */
    private void animateToRightFace(final View draggedView, int left, int top) {

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(draggedView,"scaleX",
                1.0f, optionScaleX).setDuration(animDuration);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(draggedView,"scaleY",
                1.0f, optionScaleY).setDuration(animDuration);
        scaleXAnim.start();
        scaleYAnim.start();
        dragOffsetX = touchRawX - draggedView.getWidth()/2 - left;
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(draggedView,"translationX",
                0f, touchRawX - draggedView.getWidth()/2 - left).setDuration(animDuration);
        translateAnim.start();
        (new Handler()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        draggedView.setBackgroundResource(R.drawable.bg_translation_face_right);
                        ((TextView)draggedView).setText("");
                    }
                }, delayDuration);
    }

    /**
     * 初始化触摸监听器
     * 判断触发的触摸事件
     */
    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }


    /**
     * onViewPositionChanged also runs while the helper settles, so dragging and the tracked
     * position follow the settle animation as well as the finger.
     */
    class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the two option views can be captured, and neither while canCaptureView is
            // false.
            if (canCaptureView) {
                return child == option1View || child == option2View;
            }
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // Half alpha marks the option as held; a release below the line restores it once the
            // helper goes idle.
            actionListener.onOptionCaptured((TextView) capturedChild);
            capturedChild.setAlpha(0.5f);
        }

        @Override
        public void onViewPositionChanged(final View changedView,
                                          int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            dragging = true;
            capturedLeft = left;
            capturedTop = top;
            // The test uses the raw finger Y, not the view's top, so the swap happens when the
            // finger crosses the line.
            if (touchRawY < morphLineInPixels && downToUp) {
                animateToRightFace(changedView, left, top);
                actionListener.onOptionCrossed((TextView) changedView);
                upToDown = true;
                downToUp=false;
                if (changedView == option1View) option2View.setVisibility(GONE);
                else  option1View.setVisibility(View.GONE);
            }

            // Dropping back below the line with upToDown set undoes the swap and shows both
            // options again.
            if (touchRawY > morphLineInPixels && upToDown) {
                animateBackToOption(changedView, left, top);
                actionListener.onOptionCrossed((TextView) changedView);
                downToUp=true;
                upToDown=false;
                option2View.setVisibility(View.VISIBLE);
                option1View.setVisibility(View.VISIBLE);
            }

            invalidate();
        }

        /**
         * Reverses the scale and, after delayDuration, restores the option background and its
         * stored text; translationX is left as is here and cleared on release.
         */
        private void animateBackToOption(final View draggedView, int left, int top) {
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(draggedView,"scaleX",
                    optionScaleX, 1.0f).setDuration(animDuration);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(draggedView,"scaleY",
                    optionScaleY, 1.0f).setDuration(animDuration);
            scaleXAnim.start();
            scaleYAnim.start();
            (new Handler()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            draggedView.setBackgroundResource(R.drawable.icon_game_translation_option);
                            if (draggedView == option1View) {
                                ((TextView)draggedView).setText(option1Text);
                            } else if (draggedView == option2View) {
                                ((TextView)draggedView).setText(option2Text);
                            }
                        }
                    }, delayDuration);
        }

        @Override
        public void onViewReleased(View releasedView, float xvel, float yvel) {
            final TextView option = (TextView) releasedView;
            // Alpha is restored by polling every 10 ms until the helper is idle, so the option
            // stays translucent through the spring-back.
            if (touchRawY > morphLineInPixels) {    // 未滑动到分割线上方
                // 等待拖动结束后恢复透明度
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                            option.setAlpha(1);
                        } else {
                            postDelayed(this, 10);
                        }
                    }
                });

                // 根据手指抬起所在的options 进行复位行为（弹回）
                if (releasedView == option1View) {
                    actionListener.onOptionReleased(option1View);
                    boolean leftReached = (releasedView.getLeft() == option1Pos.x);
                    boolean topReached = (releasedView.getTop() == option1Pos.y);
                    // An option released at rest exactly on its start position needs no settling,
                    // so the method returns early.
                    if (xvel == 0 && yvel == 0 && leftReached && topReached) {
                        return;
                    }
                    // The shift is cleared before the last settle call, which restarts settling
                    // toward the start position, so the option ends at its stored start with no
                    // visual offset.
                    dragHelper.settleCapturedViewAt((int)(option1Pos.x - dragOffsetX), option1Pos.y);
                    releasedView.setTranslationX(0);
                    dragHelper.settleCapturedViewAt(option1Pos.x, option1Pos.y);
                } else {
                    actionListener.onOptionReleased(option2View);
                    boolean leftReached = (releasedView.getLeft() == option2Pos.x);
                    boolean topReached = (releasedView.getTop() == option2Pos.y);
                    if (xvel == 0 && yvel == 0 && leftReached && topReached) {
                        return;
                    }
                    dragHelper.settleCapturedViewAt((int)(option2Pos.x - dragOffsetX), option2Pos.y);
                    releasedView.setTranslationX(0);
                    dragHelper.settleCapturedViewAt(option2Pos.x, option2Pos.y);
                }
            } else {        // 滑动上方
                // Subtracting dragOffsetX accounts for the translation still applied, so the
                // visible left edge lands on rightFacePos.x.
                dragHelper.settleCapturedViewAt((int)(rightFacePos.x - dragOffsetX), rightFacePos.y);
                setCanCaptureView(false);
                actionListener.onOptionSwiped(option);


                // 等待滑动动画完成后更新位置信息
                final TextView releasedOption = option;
                // Once settling ends, onOptionSettled fires and the tracked position is set to the
                // option's start, so a later layout that still sees dragging places it there.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                            actionListener.onOptionSettled(releasedOption);
                            if (releasedOption == option1View) {
                                capturedLeft = option1Pos.x;
                                capturedTop = option1Pos.y;
                            }
                            if (releasedOption == option2View) {
                                capturedLeft = option2Pos.x;
                                capturedTop = option2Pos.y;
                            }
                        } else {
                            postDelayed(this, 10);
                        }
                    }
                });
            }
            invalidate();
        }
    }

    @Override
    public float getPivotY() {
        return touchRawY;
    }

    public float getOptionScaleY() {
        return optionScaleY;
    }

    public void setOptionScaleY(float optionScaleY) {
        this.optionScaleY = optionScaleY;
    }

    public float getOptionScaleX() {
        return optionScaleX;
    }

    public void setOptionScaleX(float optionScaleX) {
        this.optionScaleX = optionScaleX;
    }

    public Point getmRightFacePos() {
        return rightFacePos;
    }

    public void setmRightFacePos(Point rightFacePos) {
        this.rightFacePos = rightFacePos;
    }

    public Point getmOption2Pos() {
        return option2Pos;
    }

    public void setmOption2Pos(Point option2Pos) {
        this.option2Pos = option2Pos;
    }

    public Point getmOption1Pos() {
        return option1Pos;
    }

    public void setmOption1Pos(Point option1Pos) {
        this.option1Pos = option1Pos;
    }

    public float getMorphLineInPixels() {
        return morphLineInPixels;
    }

    public void setMorphLineInPixels(float morphLineInPixels) {
        this.morphLineInPixels = morphLineInPixels;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setCanCaptureView(boolean canCaptureView) {
        this.canCaptureView = canCaptureView;
    }

    public boolean getCanCaptureView() {
        return canCaptureView;
    }

    public void setOption1(String option1) {
        this.option1Text = option1;
    }

    public void setOption2(String option2) {
        this.option2Text = option2;
    }

    public void setDownToUp(boolean downToUp) {
        this.downToUp = downToUp;
    }

    public void setUpToDown(boolean upToDown) {
        this.upToDown = upToDown;
    }

    /**
     * Each frame advances the helper's settle scroller; invalidating while it still runs schedules
     * the next step, and without this settleCapturedViewAt would not animate.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both option views must exist under these ids, because the drag callbacks cast to them
        // and compare against them.
        option1View = (TextView) findViewById(R.id.tv_translation_option1);
        option2View = (TextView) findViewById(R.id.tv_translation_option2);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        // Up and cancel end any drag and are not intercepted, which leaves them to the children.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // super.onLayout puts children back at their layout-param positions, undoing the helper's
        // offsets, so the captured option is moved back to its last tracked position.
        if (laidOut && dragging) {
            if (dragHelper.getCapturedView() == option1View) {
                option1View.layout(capturedLeft, capturedTop,
                        capturedLeft + option1View.getWidth(),
                        capturedTop + option1View.getHeight());
            }
            if (dragHelper.getCapturedView() == option2View) {
                option2View.layout(capturedLeft, capturedTop,
                        capturedLeft + option2View.getWidth(),
                        capturedTop + option2View.getHeight());
            }
        }
        laidOut = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are stored before processTouchEvent so the callbacks it triggers see the
        // current finger position; returning true keeps move and up events coming.
        touchRawX = event.getRawX();
        touchRawY = event.getRawY();
        dragHelper.processTouchEvent(event);
        return true;
    }
}
