/*
 * A RelativeLayout whose drawing, clipping and touch area follow a rounded or circular shape kept
 * in a RoundCornerStrokeHelper, and which also acts as a Checkable. Every setter writes into that
 * helper and calls invalidate, which has the helper update its path from this view before the
 * redraw. draw can clip the whole view to the helper's path. dispatchDraw draws the children into
 * an offscreen layer and then lets the helper draw over them. Touch gestures that begin outside
 * the helper's clip region are rejected, and drawable state changes make the helper update its
 * stroke color.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout implements Checkable, RoundedCorners {

    /**
     * Holds every shape setting and the derived geometry. It is null only while the superclass
     * constructor runs, because it is assigned afterwards in the three-argument constructor.
     */
    RoundCornerStrokeHelper shape;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    @Override
    public boolean isRoundAsCircle() {
        return shape.circle;
    }

    @Override
    public boolean isClipBackground() {
        return shape.fillEnabled;
    }

    public void setupOutline() {
        // The provider reads maskPath each time the outline is queried, so the outline follows
        // later path updates instead of a copy taken now.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if(outline != null) {
                    outline.setConvexPath(shape.maskPath);
                }
            }
        });
        setClipToOutline(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn into an offscreen layer limited to the helper's bounds, so
        // shape.draw, called after them, works on the finished child pixels before restore
        // composites the layer back.
        canvas.saveLayer(shape.bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        shape.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Touches that start outside the rounded region are not handled
        if(action == MotionEvent.ACTION_DOWN && ! shape.clipRegion.contains((int) event.getX(), (int) event.getY())) {
            // Returning false for ACTION_DOWN means the rest of that gesture is not delivered to
            // this view or its children.
            return false;
        }

        // Refreshing on down and up lets the stroke color follow the pressed state through
        // drawableStateChanged. On cancel, the pressed flag is cleared first, since no up event
        // will arrive.
        if(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            refreshDrawableState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            refreshDrawableState();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        if( shape.fillEnabled ) {
            canvas.save();
            // Clipping before super.draw cuts the background, the children and any foreground to
            // the path. save and restore keep the clip from affecting the parent's later drawing.
            canvas.clipPath(shape.path);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        shape.updateStrokeColor(this);
    }

    @Override
    public float getBottomLeftRadius() {
        // cornerRadii holds two equal values per corner: 0-1 top-left, 2-3 top-right, 4-5
        // bottom-right and 6-7 bottom-left. Each getter returns the first value of its pair.
        return shape.cornerRadii[6];
    }

    @Override
    public float getBottomRightRadius() {
        return shape.cornerRadii[4];
    }

    @Override
    public int getStrokeColor() {
        return shape.fillColor;
    }

    @Override
    public int getStrokeWidth() {
        return shape.strokeWidth;
    }

    @Override
    public float getTopLeftRadius() {
        return shape.cornerRadii[0];
    }

    @Override
    public float getTopRightRadius() {
        return shape.cornerRadii[2];
    }

    @Override
    public void invalidate() {
        // shape is still null if invalidate is reached from the superclass constructor, so the
        // path update is skipped then.
        if(shape != null) {
            shape.updatePath(this);
        }
        super.invalidate();
    }

    @Override
    public boolean isChecked() {
        return shape.enabled;
    }

    @Override
    protected void onSizeChanged(int nw, int nh, int ow, int oh) {
        super.onSizeChanged(nw, nh, ow, oh);
        shape.onSizeChanged(this, nw, nh);
    }

    @Override
    public void setBottomLeftRadius(int bottomLeftRadius) {
        shape.cornerRadii[7] = shape.cornerRadii[6] = (float) bottomLeftRadius;
        invalidate();
    }

    @Override
    public void setBottomRightRadius(int bottomRightRadius) {
        shape.cornerRadii[5] = shape.cornerRadii[4] = (float) bottomRightRadius;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes drawable state and notifies the listener, so setting the
        // same value twice fires nothing. toggle goes through this check.
        if(shape.enabled != checked) {
            shape.enabled = checked;
            refreshDrawableState();
            if(shape.listener != null) {
                shape.listener.onStateChanged(this, shape.enabled);
            }
        }
    }

    @Override
    public void setClipBackground(boolean clip) {
        shape.fillEnabled = clip;
        invalidate();
    }

    public void setOnCheckedChangeListener(RoundCornerStrokeHelper.OnStateChangedListener l) {
        shape.listener = l;
    }

    /** The radius setRadius gave every corner (the top-left one's, as corners may differ). */
    public int getRadius() {
        return (int) shape.cornerRadii[0];
    }

    @Override
    public void setRadius(int r) {
        // Example: setRadius(12) writes 12f into every slot, so all four corners become 12 and
        // getRadius returns 12.
        for(int i=0; i<shape.cornerRadii.length; i++) {
            shape.cornerRadii[i] = r;
        }
        invalidate();
    }

    @Override
    public void setRoundAsCircle(boolean roundAsCircle) {
        shape.circle = roundAsCircle;
        invalidate();
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        shape.fillColor = strokeColor;
        invalidate();
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        shape.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void setTopLeftRadius(int topLeftRadius) {
        shape.cornerRadii[1] = shape.cornerRadii[0] = (float) topLeftRadius;
        invalidate();
    }

    @Override
    public void setTopRightRadius(int topRightRadius) {
        shape.cornerRadii[3] = shape.cornerRadii[2] = (float) topRightRadius;
        invalidate();
    }

    @Override
    public void toggle() {
        setChecked( ! shape.enabled);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.shape = new RoundCornerStrokeHelper();
        this.shape.init(context, attrs);
    }
}
