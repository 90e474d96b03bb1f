/*
 * A FrameLayout the user drags up and down by rewriting its bottom and top margins. Touch handling
 * follows one active pointer and moves the view by the change in raw screen Y since the last
 * accepted move. The view can be pushed out of its parent by at most 80% of its height at either
 * edge. After each move a ViewBounds with the bottom margin and measured height is posted on the
 * default EventBus, and lifting the last finger calls OnSlideUpListener. The layout params are
 * cast to FrameLayout.LayoutParams and the parent to View, so both must hold.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.MotionEventCompat;

import com.teltatro.event.ViewBounds;

import org.greenrobot.eventbus.EventBus;

public class SlidingFrameLayout extends FrameLayout{

    /**
     * Marks that no pointer is being tracked.
     */
    private static int INVALID_INDEX = -1;

    private OnSlideUpListener mUpListener;
    private boolean isRendered = false;

    private int mActivePointer;
    private float rawY = 0;
    /**
     * About 1dp in pixels, rounded: a density of 2.75 gives (int)(2.75 + 0.5) = 3.
     */
    private int minOffset = (int)(getContext().getResources().getDisplayMetrics().density * 1.0f + 0.5f);
    /**
     * Set when the active pointer lifts, so the next move re-bases rawY instead of jumping by the
     * distance between fingers.
     */
    private boolean hasChangedPointer = false;

    public SlidingFrameLayout(Context context) {
        super(context);
    }

    public SlidingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearMargin() {
        // Requires the params to be FrameLayout.LayoutParams, or the cast throws.
        LayoutParams params = (LayoutParams)getLayoutParams();
        params.rightMargin = 0;
        params.bottomMargin = 0;
        params.topMargin = 0;
        params.leftMargin = 0;
        setLayoutParams(params);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action & MotionEventCompat.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Starts tracking the first pointer and the start Y in screen coordinates.
                mActivePointer = MotionEventCompat.getPointerId(event, 0);
                rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // ignore moves that are not from the active pointer
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                if (MotionEventCompat.getPointerId(event, pointerIndex) != mActivePointer) {
                    return false;
                }

                if (hasChangedPointer) {
                    hasChangedPointer = false;
                    rawY = event.getRawY();
                    return false;
                }
                float offsetY = event.getRawY() - rawY;
                // Moves below the threshold are ignored without updating rawY, so small moves add
                // up until they pass it.
                if (Math.abs(offsetY) < minOffset) {
                    return false;
                }
                rawY = event.getRawY();
                LayoutParams params = (LayoutParams) getLayoutParams();
                // Moving the finger up raises the bottom margin: margin 0 and a move of -30 px
                // give targetY 30.
                float targetY = params.bottomMargin - offsetY;
                // Dragged down: up to 80% of the view may go below the parent.
                if (targetY < 0 && targetY > -getHeight() * 0.8f) {
                    params.topMargin = 0;
                    params.bottomMargin = (int)targetY;
                } else if (targetY <= -getHeight() * 0.8f) {
                    params.topMargin = 0;
                    params.bottomMargin = (int)(-getHeight() * 0.8f);
                } else if (getHeight() + targetY > ((View)this.getParent()).getHeight() && getHeight() + targetY < ((View)this.getParent()).getHeight() + getHeight() * 0.8f) {
                    params.topMargin = ((View)this.getParent()).getHeight() - (int)(getHeight() + targetY);
                    params.bottomMargin = (int)targetY;
                } else if (getHeight() + targetY >= ((View)this.getParent()).getHeight() + getHeight() * 0.8f) {
                    params.topMargin = (int)(-getHeight() * 0.8f);
                    params.bottomMargin = (int)(((View)this.getParent()).getHeight() - getHeight() * 0.2f);
                } else {
                    params.topMargin = 0;
                    params.bottomMargin = (int)targetY;
                }
                setLayoutParams(params);

                // Posted after each applied move.
                ViewBounds bounds = new ViewBounds(params.bottomMargin, getMeasuredHeight());
                EventBus.getDefault().post(bounds);

            }
            break;
            case MotionEvent.ACTION_CANCEL: {
                mActivePointer = INVALID_INDEX;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(event);
                final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                if (pointerId == mActivePointer) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    hasChangedPointer = true;
                    mActivePointer = MotionEventCompat.getPointerId(event, newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // Clears tracking before telling the listener the drag ended.
                mActivePointer = INVALID_INDEX;
                if (mUpListener != null) {
                    mUpListener.onUp();
                }
                break;
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }


    public void recoverPosition() {
        LayoutParams params = (LayoutParams)getLayoutParams();
        // Only the bottom margin is reset; a negative top margin from dragging stays.
        params.bottomMargin = 0;
        setLayoutParams(params);
    }

    public void resetPosition() {
        LayoutParams params = (LayoutParams)getLayoutParams();
        // Only the bottom margin is reset, as in recoverPosition.
        params.bottomMargin = 0;
        setLayoutParams(params);
    }

    public void setUpListener(OnSlideUpListener listener) {
        mUpListener = listener;
    }

    public interface OnSlideUpListener{
        void onUp();
    }



}
