/*
 * Draws a tapering white trail that follows a single finger on a translucent surface placed above
 * other views. Touch handling appends each point to two lists capped at ten points: drawPoints in
 * view coordinates for drawing, and trailPoints in screen coordinates, which go to a
 * TrailListener. surfaceCreated starts a thread running run(), which keeps calling drawTrail until
 * surfaceDestroyed clears running and waits for the thread. drawTrail copies drawPoints, builds a
 * closed polygon that narrows toward the oldest point, and redraws the surface. With fewer than
 * two points it only clears the surface.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.teltatro.R;
import com.teltatro.core.model.game.TouchPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NinjaBladeSurfaceView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, Runnable {

    /**
     * Both lists drop their oldest point once they exceed this count, so at most ten points are
     * kept.
     */
    private static final int MAX_TRAIL_POINTS = 10;

    private SurfaceHolder surfaceHolder;

    /**
     * Synchronized because the touch thread changes it while the draw thread copies it.
     */
    private volatile List<TouchPoint> drawPoints;
    private List<TouchPoint> trailPoints;

    private Paint paint;
    private Canvas canvas;

    /**
     * Scratch lists of offset points for each side of the blade, rebuilt on every draw.
     */
    private List<TouchPoint> leftEdge, rightEdge;

    private TrailListener listener;

    private volatile boolean running;
    private boolean drawing;
    private Thread drawThread;

    /**
     * Largest offset from the centre line on each side, so the blade is up to twice this width.
     */
    private int bladeWidth;

    public NinjaBladeSurfaceView(Context context) {
        this(context, null);
    }

    public NinjaBladeSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinjaBladeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        drawPoints = Collections.synchronizedList(new ArrayList<TouchPoint>());
        trailPoints = new ArrayList<>();

        leftEdge = new ArrayList<>();
        rightEdge = new ArrayList<>();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        setOnTouchListener(this);
        getHolder().addCallback(this);
        setZOrderOnTop(true);
        // A translucent format together with setZOrderOnTop lets cleared pixels show the views
        // underneath.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        bladeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.sp_5dp);
    }

    /**
     * Index 0 is the oldest point, so removing it keeps the newest ten.
     */
    private void addDrawPoint(float x, float y) {
        drawPoints.add(new TouchPoint(x, y, System.currentTimeMillis()));

        if (drawPoints.size() > MAX_TRAIL_POINTS) {
            drawPoints.remove(0);
        }
    }

    private void drawTrail() {

        leftEdge.clear();
        rightEdge.clear();

        // The copy is made in one call, so this pass works on a fixed snapshot while touches keep
        // changing drawPoints.
        List<TouchPoint> drawList = new ArrayList<>();
        drawList.addAll(drawPoints);

        if (drawList.size() > 1) {

            try {

                long lastBirth = drawList.get(drawList.size() - 1).birth;
                long interval = drawList.get(drawList.size() - 1).birth - drawList.get(0).birth;

                final Path path = new Path();
                path.moveTo(drawList.get(0).pointX, drawList.get(0).pointY);

                // Only the inner points get side offsets; the oldest and newest points stay on the
                // centre line as the tail and the tip.
                for (int i = 1; i < drawList.size() - 1; i++) {

                    float ppx = drawList.get(i - 1).pointX;
                    float ppy = drawList.get(i - 1).pointY;
                    float px = drawList.get(i).pointX;
                    float py = drawList.get(i).pointY;

                    // The blade is widest at the newest point and narrows toward older ones
                    double angle = Math.atan2(py - ppy, px - ppx);
                    // The width shrinks linearly with age. For example, with bladeWidth 10 and
                    // points born at 0, 50 and 100 ms, interval is 100, and the middle point (age
                    // 50) gets r = 10 × (1 − 50/100) = 5. If all points share one millisecond,
                    // 0f/0f is NaN and the int cast gives 0, so the offsets collapse onto the
                    // centre line.
                    int r = (int) (bladeWidth * (1f - (float) (lastBirth - drawList.get(i).birth) / (float) interval));

                    // Adding and subtracting 90° to the segment direction places the two offsets
                    // perpendicular to the path.
                    float leftX = (float) (px + r * Math.cos(angle + Math.PI / 2));
                    float leftY = (float) (py + r * Math.sin(angle + Math.PI / 2));

                    float rightX = (float) (px + r * Math.cos(angle - Math.PI / 2));
                    float rightY = (float) (py + r * Math.sin(angle - Math.PI / 2));

                    leftEdge.add(new TouchPoint(leftX, leftY));
                    rightEdge.add(new TouchPoint(rightX, rightY));
                }

                for (int i = 0; i < leftEdge.size(); i++) {
                    path.lineTo(leftEdge.get(i).pointX, leftEdge.get(i).pointY);
                }

                // The outline goes up the left edge to the newest point, then back down the right
                // edge in reverse, and closes at the oldest point. With exactly two points no
                // offsets exist and the outline has no area.
                path.lineTo(drawList.get(drawList.size() - 1).pointX, drawList.get(drawList.size() - 1).pointY);

                for (int i = rightEdge.size() - 1; i >= 0; i--) {
                    path.lineTo(rightEdge.get(i).pointX, rightEdge.get(i).pointY);
                }

                path.close();

                paint.setColor(Color.WHITE);
                // The gradient runs from the first color at the oldest point to the second at the
                // newest.
                LinearGradient linearGradient = new LinearGradient(drawList.get(0).pointX, drawList.get(0).pointY,
                        drawList.get(drawList.size() - 1).pointX, drawList.get(drawList.size() - 1).pointY,
                        new int[]{0x4DFFFFFF, 0xFFFFFFFF}, null, Shader.TileMode.CLAMP);
                paint.setShader(linearGradient);

                canvas = null;
                if (surfaceHolder.getSurface().isValid()) {
                    canvas = surfaceHolder.lockCanvas();
                    // CLEAR wipes the whole surface to transparent first, then SRC writes the
                    // trail pixels as they are, without blending with what was there.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPaint(paint);

                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                    canvas.drawPath(path, paint);

                }

                if (surfaceHolder.getSurface().isValid() && (canvas != null)) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // With fewer than two points, for example after a lift clears the lists, the pass only
            // clears the surface, so the trail disappears.
            try {
                canvas = null;
                if (surfaceHolder.getSurface().isValid()) {
                    canvas = surfaceHolder.lockCanvas();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    canvas.drawPaint(paint);
                }
            } catch (Exception e) {
                System.out.println("FruitNinja == " + e.getMessage());

            } finally {
                if (surfaceHolder.getSurface().isValid() && (canvas != null)) {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }

        }
    }

    /**
     * Uses screen coordinates, and hands the listener this same list object, which keeps changing
     * on later touches.
     */
    private void addTrailPoint(float x, float y) {
        trailPoints.add(new TouchPoint(x, y, System.currentTimeMillis()));
        if (trailPoints.size() > MAX_TRAIL_POINTS) {
            trailPoints.remove(0);
        }

        if (listener != null) {
            listener.onTrailUpdated(trailPoints);
        }
    }

    public void setTouchListener(TrailListener l) {
        this.listener = l;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Events with more than one pointer add no points, but they are still consumed by the
        // final return.
        if (event.getPointerCount() == 1) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) {
                        listener.onTouchStart();
                    }
                    addDrawPoint(event.getX(), event.getY());
                    addTrailPoint(event.getRawX(), event.getRawY());
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Both lists are emptied, so the draw thread's next pass clears the surface.
                    drawPoints.clear();
                    trailPoints.clear();
                    if (listener != null) {
                        listener.onTouchEnd();
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    addDrawPoint(event.getX(), event.getY());
                    addTrailPoint(event.getRawX(), event.getRawY());
                    break;

                default:
                    break;

            }
        }
        return true;
    }

    @Override
    public void run() {

        // Loops without pause while running, redrawing once per pass.
        while (running) {
            if (!drawing) {
                drawing = true;
                drawTrail();
                drawing = false;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        surfaceHolder = getHolder();
        drawThread = new Thread(this);
        // running is set before the thread starts, so its loop does not exit at once.
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        running = false;
        // The surface goes away when this returns, so the draw thread must have stopped.
        if (drawThread != null) {
            try {
                // Waits at most one second; an interrupt while waiting is passed on by restoring
                // the interrupted flag.
                drawThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Cleared so the next surfaceCreated starts a new thread.
            drawThread = null;
        }
    }

    /**
     * onTrailUpdated gets the screen-coordinate points after each added point; start and end
     * bracket each single-finger gesture.
     */
    public interface TrailListener {

        void onTrailUpdated(List<TouchPoint> points);

        void onTouchStart();

        void onTouchEnd();
    }

}
