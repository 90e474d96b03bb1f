/*
 * Draws a fading, tapering trail behind a single finger. Touch events feed addPoint, which keeps
 * only the ten newest timestamped points. Each move requests a redraw, and lifting the finger
 * clears the list so the trail vanishes. onDraw turns the points into one closed polygon that is
 * wider at newer points. It fills the polygon with a white gradient, faint at the oldest point and
 * opaque at the newest, then passes the point list to the optional listener.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.teltatro.data.bean.unproguard.game.GamePoint;

import java.util.ArrayList;
import java.util.List;

public class TouchTrailView extends View {
    /**
     * Caps the trail at the last ten recorded touch samples, whatever time span they cover.
     */
    private final static int MAX_POINTS = 10;
    private List<GamePoint> trailPoints;
    /**
     * Side offsets of the trail, cleared and rebuilt on every draw.
     */
    private List<GamePoint> upperEdge;
    private List<GamePoint> lowerEdge;
    private Paint paint;
    private TrailListener listener;

    public interface TrailListener {
        void onPointsChanged(List<GamePoint> pointList);
    }

    public TouchTrailView(Context context) {
        this(context, null);
    }

    public TouchTrailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchTrailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    private void addPoint(float x, float y) {
        this.trailPoints.add(new GamePoint(x, y, System.currentTimeMillis()));
        if (this.trailPoints.size() > MAX_POINTS) {
            // Removing index 0 drops the oldest point, so the list stays ordered oldest first,
            // which onDraw relies on.
            this.trailPoints.remove(0);
        }
    }

    private void initState() {
        this.trailPoints = new ArrayList<>();
        this.upperEdge = new ArrayList<>();
        this.lowerEdge = new ArrayList<>();

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeWidth(5);
        this.paint.setColor(0xffffffff);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public void setListener(TrailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With fewer than two points nothing is drawn and the listener is not called.
        if (this.trailPoints.size() > 1) {
            int radiusScale = 10;
            this.upperEdge.clear();
            this.lowerEdge.clear();
            long lastTime = this.trailPoints.get(this.trailPoints.size() - 1).birth;
            // Age span from the oldest to the newest point, used as the denominator of the width
            // formula.
            long timeDelta = this.trailPoints.get(this.trailPoints.size() - 1).birth - this.trailPoints.get(0).birth;

            Path path = new Path();
            path.moveTo(this.trailPoints.get(0).pointX, this.trailPoints.get(0).pointY);
            // Only interior points get side offsets, so the first and last points stay as sharp
            // tips. With exactly two points the path has no width and fills nothing.
            for (int i = 1; i < this.trailPoints.size() - 1; i++) {
                float x0, y0, x1, y1;
                x0 = this.trailPoints.get(i - 1).pointX;
                y0 = this.trailPoints.get(i - 1).pointY;
                x1 = this.trailPoints.get(i).pointX;
                y1 = this.trailPoints.get(i).pointY;
                // Direction of travel from the previous point. Adding or subtracting a quarter
                // turn below gives the two perpendicular offsets.
                double angle = Math.atan2(y1 - y0, x1 - x0);
                // Newer points get a wider trail
                int radius = (int) ((1 - (float) (lastTime - this.trailPoints.get(i).birth) / (float) timeDelta) * radiusScale);
                // Worked radius example: with timeDelta 90 ms, a point 45 ms older than the newest
                // gets (1 - 45/90) * 10 = 5 px on each side, and the oldest point gets 0. If every
                // point shares one millisecond, 0/0 gives NaN and the int cast makes the radius 0.
                float x2 = (float) (x1 + radius * Math.cos(angle + Math.PI / 2));
                float y2 = (float) (y1 + radius * Math.sin(angle + Math.PI / 2));
                float x3 = (float) (x1 + radius * Math.cos(angle - Math.PI / 2));
                float y3 = (float) (y1 + radius * Math.sin(angle - Math.PI / 2));
                this.upperEdge.add(new GamePoint(x2, y2));
                this.lowerEdge.add(new GamePoint(x3, y3));
            }
            // The outline runs from the oldest tip along the upper edge to the newest tip, then
            // back along the lower edge in reverse. This way close() returns to the start without
            // the outline crossing itself.
            for (int i = 0; i < this.upperEdge.size(); i++) {
                path.lineTo(this.upperEdge.get(i).pointX, this.upperEdge.get(i).pointY);
            }
            path.lineTo(this.trailPoints.get(this.trailPoints.size() - 1).pointX, this.trailPoints.get(this.trailPoints.size() - 1).pointY);
            for (int i = this.lowerEdge.size() - 1; i >= 0; i--) {
                path.lineTo(this.lowerEdge.get(i).pointX, this.lowerEdge.get(i).pointY);
            }
            path.close();
            this.paint.setColor(0xFFFFFFFF);
            // The gradient runs from the oldest to the newest point and overrides the paint colour
            // for the fill.
            Shader mShader = new LinearGradient(
                    this.trailPoints.get(0).pointX,
                    this.trailPoints.get(0).pointY,
                    this.trailPoints.get(this.trailPoints.size() - 1).pointX,
                    this.trailPoints.get(this.trailPoints.size() - 1).pointY,
                    new int[]{0x4dffffff, 0xffffffff},
                    null,
                    Shader.TileMode.REPEAT
            );
            this.paint.setShader(mShader);
            canvas.drawPath(path, this.paint);

            if (this.listener != null) {
                // The listener receives the view's own list, which later touch events keep
                // changing.
                this.listener.onPointsChanged(this.trailPoints);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events with more than one pointer are ignored, but they are still consumed.
        if (event.getPointerCount() == 1) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // A down event only records the point; drawing waits for the first move.
                this.addPoint(event.getX(), event.getY());
            } else if (MotionEvent.ACTION_MOVE == action) {
                this.addPoint(event.getX(), event.getY());
                invalidate();
            } else if (MotionEvent.ACTION_UP == action) {
                // Clearing the list makes the next onDraw skip drawing, which erases the trail.
                this.trailPoints.clear();
                invalidate();
            }
        }

        // Returning true claims the whole gesture, so later move and up events keep arriving.
        return true;
    }
}
