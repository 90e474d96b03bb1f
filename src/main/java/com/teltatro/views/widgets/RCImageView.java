/*
 * An image view clipped to a rounded or circular outline, with a stroke, whose state all lives in
 * a RoundCornerStrokeHelper. Size changes and every invalidate rebuild the helper's path. onDraw
 * draws the image into a layer bounded by the helper's bounds, lets the helper draw over it, then
 * restores. Drawable-state changes recolour the stroke. The Checkable state is also kept in the
 * helper, and its listener hears each change.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded (or circular) corners and an optional stroke, read from the same
 * round-corner attributes as RCRelativeLayout. Touches outside the rounded shape are ignored.
 */
public class RCImageView extends AppCompatImageView implements Checkable, RoundedCorners {

    /**
     * Holds the radii, stroke, circle flag, checked flag and listener; every getter and setter
     * below reads or writes it directly.
     */
    RoundCornerStrokeHelper shape;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper only exists after the parent constructor returns. Overrides that run during
        // that constructor find it null, hence the null checks in drawableStateChanged and
        // invalidate.
        this.shape = new RoundCornerStrokeHelper();
        this.shape.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int nw, int nh, int ow, int oh) {
        super.onSizeChanged(nw, nh, ow, oh);
        // Passes the new size so the helper's outline and bounds match the view.
        shape.onSizeChanged(this, nw, nh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer confines the helper's drawing to the image just drawn; the restore
        // below composites the result onto the canvas.
        canvas.saveLayer(shape.bounds, null);
        super.onDraw(canvas);
        shape.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only a down event is tested. A down outside the clip region returns false, so the view
        // gets no more events of that gesture. Coordinates are truncated to whole pixels.
        if (action == MotionEvent.ACTION_DOWN && !shape.clipRegion.contains((int) event.getX(), (int) event.getY())) {
            return false;
        }
        // Refreshing the drawable state on press and release triggers drawableStateChanged, which
        // updates the stroke colour.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            refreshDrawableState();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture clears the pressed state itself before refreshing, so the stroke
            // does not stay in its pressed colour.
            setPressed(false);
            refreshDrawableState();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (shape != null) {
            shape.updateStrokeColor(this);
        }
    }

    @Override
    public void invalidate() {
        // Rebuilds the outline on every invalidate, so each setter below only has to change the
        // helper's values and call invalidate.
        if (shape != null) {
            shape.updatePath(this);
        }
        super.invalidate();
    }

    @Override
    public boolean isRoundAsCircle() {
        return shape.circle;
    }

    @Override
    public void setRoundAsCircle(boolean roundAsCircle) {
        shape.circle = roundAsCircle;
        invalidate();
    }

    @Override
    public boolean isClipBackground() {
        return shape.fillEnabled;
    }

    @Override
    public void setClipBackground(boolean clip) {
        shape.fillEnabled = clip;
        invalidate();
    }

    @Override
    public float getTopLeftRadius() {
        return shape.cornerRadii[0];
    }

    @Override
    public void setTopLeftRadius(int topLeftRadius) {
        // cornerRadii keeps an x,y pair per corner: top-left at 0/1, top-right at 2/3,
        // bottom-right at 4/5 and bottom-left at 6/7. Each setter writes both entries, keeping the
        // corner circular. The getters return the first entry of each pair.
        shape.cornerRadii[1] = shape.cornerRadii[0] = (float) topLeftRadius;
        invalidate();
    }

    @Override
    public float getTopRightRadius() {
        return shape.cornerRadii[2];
    }

    @Override
    public void setTopRightRadius(int topRightRadius) {
        shape.cornerRadii[3] = shape.cornerRadii[2] = (float) topRightRadius;
        invalidate();
    }

    @Override
    public float getBottomLeftRadius() {
        return shape.cornerRadii[6];
    }

    @Override
    public void setBottomLeftRadius(int bottomLeftRadius) {
        shape.cornerRadii[7] = shape.cornerRadii[6] = (float) bottomLeftRadius;
        invalidate();
    }

    @Override
    public float getBottomRightRadius() {
        return shape.cornerRadii[4];
    }

    @Override
    public void setBottomRightRadius(int bottomRightRadius) {
        shape.cornerRadii[5] = shape.cornerRadii[4] = (float) bottomRightRadius;
        invalidate();
    }

    @Override
    public void setRadius(int r) {
        // Writes all eight entries, so setRadius(12) makes every corner 12 by 12.
        for (int i = 0; i < shape.cornerRadii.length; i++) {
            shape.cornerRadii[i] = r;
        }
        invalidate();
    }

    @Override
    public int getStrokeColor() {
        // The stroke colour is kept in the helper's fillColor.
        return shape.fillColor;
    }

    @Override
    public void setStrokeColor(int strokeColor) {
        shape.fillColor = strokeColor;
        invalidate();
    }

    @Override
    public int getStrokeWidth() {
        return shape.strokeWidth;
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        shape.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public boolean isChecked() {
        // The checked state is the helper's enabled flag.
        return shape.enabled;
    }

    @Override
    public void setChecked(boolean checked) {
        // Acts only on a real change: the drawable state is refreshed and the listener is told.
        // Setting the current value does nothing.
        if (shape.enabled != checked) {
            shape.enabled = checked;
            refreshDrawableState();
            if (shape.listener != null) {
                shape.listener.onStateChanged(this, shape.enabled);
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!shape.enabled);
    }

    public void setOnCheckedChangeListener(RoundCornerStrokeHelper.OnStateChangedListener l) {
        // Only one listener is kept; a new call replaces the previous one.
        shape.listener = l;
    }
}
