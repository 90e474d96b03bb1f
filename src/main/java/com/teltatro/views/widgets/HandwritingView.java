/*
 * Draws a single finger stroke while it is being made and records its touch points, then rescales
 * those points to a 1024 by 1024 grid for two consumers. ACTION_DOWN clears the point list, starts
 * a path contour and calls onTouchDown. ACTION_MOVE extends both the path and the list. ACTION_UP
 * erases the visible ink but keeps the points, then calls onTouchUp. The two getNormalized methods
 * read the points left by the last stroke, so they give useful data only between an UP and the
 * next DOWN.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.common.ThemeResources;

import java.util.ArrayList;
import java.util.List;

public class HandwritingView extends View {
    /**
     * Starts true. When false, onTouchEvent still consumes every event but records and draws
     * nothing.
     */
    private boolean handwritingEnabled = true;
    private Path path;
    private Paint paint;
    private OnTouchActionListener listener;
    /**
     * Raw view-pixel coordinates of the current or last stroke. They are replaced at each DOWN and
     * left in place by UP and clearInk.
     */
    private List<PointF> points;
    private boolean finished;

    public HandwritingView(Context context) {
        this(context, null);
    }

    public HandwritingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandwritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // The stroke is 24 px wide with round caps, so single taps and stroke ends draw as dots
        // instead of square ends.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ThemeResources.getWritingSurfaceColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(24.0F);
        paint.setStrokeCap(Paint.Cap.ROUND);

        points = new ArrayList<>();
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!handwritingEnabled) {
            // Returning true while disabled still claims the gesture, so the touches are not
            // passed to views beneath.
            return true;
        }

        // Masking removes the pointer-index bits. ACTION_POINTER_DOWN and ACTION_POINTER_UP from a
        // second finger then match no case and are ignored.
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();

                // moveTo starts a new contour without joining it to earlier ink. The path is
                // normally empty here because UP resets it.
                this.path.moveTo(x, y);

                points.clear();
                points.add(new PointF(x, y));

                this.finished = false;

                OnTouchActionListener touchListener = this.listener;
                if (touchListener != null) {
                    touchListener.onTouchDown();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();

                this.path.lineTo(x, y);

                List<PointF> points = this.points;
                PointF point = new PointF(x, y);
                points.add(point);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Resetting the path makes the next draw blank, but the recorded points stay for
                // the getters below.
                this.path.reset();
                this.finished = true;

                OnTouchActionListener touchListener = this.listener;
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                break;
            }
        }

        // Redraw is requested for every event, including unhandled actions such as CANCEL.
        this.postInvalidate();
        // Returning true on DOWN is what keeps the following MOVE and UP events coming to this
        // view.
        return true;
    }

    /** Removes the visible ink; the points of the last stroke are kept. */
    public void clearInk() {
        path.reset();
        postInvalidate();
    }

    public boolean isHandwritingEnabled() {
        return handwritingEnabled;
    }

    public void setHandwritingEnabled(boolean enabled) {
        handwritingEnabled = enabled;
    }

    public void setOnTouchActionListener(OnTouchActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns an empty list, not null, before layout. Each axis is divided by size/1024: with a
     * width of 512, sx is 0.5 and x = 100 becomes 200. Points dragged outside the view are
     * dropped.
     */
    public List<PointF> getNormalizedPointsForJS() {
        List<PointF> correctedPoints = new ArrayList<PointF>();
        if ((this.getWidth() <= 0) || (this.getHeight() <= 0)) {
            return correctedPoints;
        }

        float sx = (float)this.getWidth() * 1.0F / 1024.0F;
        float sy = (float)this.getHeight() * 1.0F / 1024.0F;

        for(PointF point : this.points) {
            if (!this.isOutOfBounds(point)) {
                correctedPoints.add(new PointF(point.x / sx,  point.y / sy));
            }
        }

        return correctedPoints;
    }

    /**
     * Unlike the JS variant, this returns null when the view has no size or there are no points,
     * and it keeps out-of-bounds points. The output is flat, as x0, y0, x1, y1, so three points
     * give six doubles.
     */
    public double[] getNormalizedPointsForRecognizer() {
        if (this.getWidth() <= 0 || this.getHeight() <= 0 || !CollectionUtils.isNotEmptyCollection(this.points)) {
            return null;
        }

        double[] points = new double[this.points.size() * 2];
        float sx = (float)this.getWidth() * 1.0F / 1024.0F;
        float sy = (float)this.getHeight() * 1.0F / 1024.0F;

        // i moves in steps of 2 over the output array, and i / 2 picks the source point.
        for(int i = 0; i < this.points.size() * 2; i += 2) {
            int index = i / 2;
            points[i] = this.points.get(index).x / sx;
            points[i + 1] = this.points.get(index).y / sy;
        }

        return points;
    }

    private boolean isOutOfBounds(PointF point) {
        float x = point.x;
        // Both edges are inclusive, so x equal to the width still counts as inside.
        if ((x < 0) || (x > this.getWidth()) || (point.y < 0) || (point.y > this.getHeight())) {
            return true;
        }

        return false;
    }

    /**
     * Called on the UI thread from onTouchEvent, once at the start and once at the end of each
     * stroke.
     */
    public interface OnTouchActionListener {
        void onTouchUp();
        void onTouchDown();
    }

}
