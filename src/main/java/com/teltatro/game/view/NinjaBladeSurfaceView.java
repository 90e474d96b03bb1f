/*
 * Draws a fading, tapering finger trail on a transparent TextureView and reports swipe points and
 * swipe start and end to a TrailListener. Touch events on the UI thread append points to two
 * bounded lists: view-local points for drawing and raw screen points for the listener. When the
 * surface becomes available a background thread starts, redraws roughly every 50 ms from a
 * snapshot of the trail points, and stops when the surface is destroyed. Lifting or cancelling the
 * finger, or disabling input, clears both lists, so the next frame erases the trail.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.game.GamePoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NinjaBladeSurfaceView extends TextureView implements TextureView.SurfaceTextureListener, View.OnTouchListener, Runnable {

    /**
     * Caps both point lists; once an add pushes a list past this size, its oldest point is
     * removed.
     */
    private static final int MAX_TRAIL_POINTS = 10;
    private volatile boolean running = false;
    private Path trailPath;
    private Paint trailPaint;
    private LinearGradient trailShader;
    private float gradientStartX, gradientStartY, gradientEndX, gradientEndY;
    /**
     * View-local touch points, oldest first, which are the only points drawn. The touch thread
     * writes them and the draw thread reads them, and the copy-on-write list lets the reader copy
     * a snapshot without locking.
     */
    private final CopyOnWriteArrayList<GamePoint> trailPoints = new CopyOnWriteArrayList<>();
    /**
     * Raw screen coordinates of the same touches, kept only to report to the listener.
     */
    private final CopyOnWriteArrayList<GamePoint> swipePoints = new CopyOnWriteArrayList<>();
    private int trailWidth;
    private TrailListener listener;
    private boolean inputEnabled = true;
    // After disable, ignore events until the next finger-down so an in-flight trail isn't resumed.
    private boolean pendingDown = false;
    // Tracks whether trail was visible last frame, so we can clear the path exactly once on empty.
    private boolean hadTrail = false;
    private Thread drawThread;

    public NinjaBladeSurfaceView(Context context) {
        this(context, null);
    }

    public NinjaBladeSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NinjaBladeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Each call hands the listener a fresh copy of the list, so the listener can keep it while
     * later touches change the field.
     */
    private void addSwipePoint(float x, float y) {
        swipePoints.add(new GamePoint(x, y, System.currentTimeMillis()));
        if (swipePoints.size() > MAX_TRAIL_POINTS) {
            swipePoints.remove(0);
        }
        if (listener != null) {
            listener.onTrailChanged(new ArrayList<>(swipePoints));
        }
    }

    private void addTrailPoint(float x, float y) {
        trailPoints.add(new GamePoint(x, y, System.currentTimeMillis()));
        if (trailPoints.size() > MAX_TRAIL_POINTS) {
            trailPoints.remove(0);
        }
    }

    /**
     * Builds a closed polygon around the points, from a zero-width tail at the oldest point to a
     * broad head at the newest. It goes forward along one edge, through the newest point, then
     * back along the other edge.
     */
    private void buildTrailPath() {
        trailPath.reset();
        List<GamePoint> points = new ArrayList<GamePoint>(trailPoints);
        if (points.isEmpty()) {
            return;
        }
        trailPath.moveTo(points.get(0).pointX, points.get(0).pointY);
        List<GamePoint> up = new ArrayList<GamePoint>();
        List<GamePoint> down = new ArrayList<GamePoint>();
        long now = System.currentTimeMillis();
        // Age of the oldest point, which is used as the span for the taper.
        long timeAlive = now - points.get(0).birth;
        for (int i = 1; i < points.size(); ++i) {
            GamePoint a = points.get(i - 1), b = points.get(i);
            double angle = Math.atan2(b.pointY - a.pointY, b.pointX - a.pointX);
            // Half-width shrinks linearly with the point's age. With timeAlive 100 ms, a point
            // aged 25 ms and trailWidth 20, offset is (1 - 0.25) * 20 = 15 px. The oldest point
            // always gets 0.
            int offset = (int) ((1 - (float)(now - b.birth) / timeAlive) * trailWidth);
            // Each point is pushed a distance of offset to either side, at right angles to the
            // segment that arrives at it.
            up.add(new GamePoint((float)(b.pointX + offset * Math.cos(angle + Math.PI / 2)),
                    (float)(b.pointY +  offset * Math.sin(angle + Math.PI / 2))));
            down.add(new GamePoint((float)(b.pointX + offset * Math.cos(angle - Math.PI / 2)),
                    (float)(b.pointY + offset * Math.sin(angle - Math.PI / 2))));
        }
        for (GamePoint point : up) {
            trailPath.lineTo(point.pointX, point.pointY);
        }
        trailPath.lineTo(points.get(points.size() - 1).pointX, points.get(points.size() - 1).pointY);
        // The lower edge is walked backward so that the outline does not cross itself before
        // close().
        for (int i = down.size() - 1; i >= 0; --i) {
            trailPath.lineTo(down.get(i).pointX, down.get(i).pointY);
        }
        trailPath.close();
    }

    /**
     * Returns a gradient from translucent white at the oldest point to opaque white at the newest,
     * or null when there are fewer than two points, which leaves the paint with its plain white
     * colour.
     */
    private Shader buildTrailShader() {
        if (trailPoints.size() < 2) {
            return null;
        }
        List<GamePoint> points = new ArrayList<GamePoint>(trailPoints);
        // Checked again on the snapshot because the touch thread can clear the list after the
        // first size check.
        if (points.size() < 2) {
            return null;
        }
        GamePoint firstPoint = points.get(0);
        GamePoint lastPoint = points.get(points.size() - 1);
        // The gradient is rebuilt only when an endpoint moves; otherwise the cached shader is
        // reused from frame to frame.
        if (trailShader == null || firstPoint.pointX != gradientStartX || firstPoint.pointY != gradientStartY || lastPoint.pointX != gradientEndX || lastPoint.pointY != gradientEndY) {
            trailShader = new LinearGradient(firstPoint.pointX, firstPoint.pointY, lastPoint.pointX, lastPoint.pointY, new int[] {0x4DFFFFFF, 0xFFFFFFFF}, null, Shader.TileMode.CLAMP);
            gradientStartX = firstPoint.pointX;
            gradientStartY = firstPoint.pointY;
            gradientEndX = lastPoint.pointX;
            gradientEndY = lastPoint.pointY;
        }
        return trailShader;
    }

    private void drawFrame() {
        if (!running) return;
        Canvas canvas = lockCanvas();
        // lockCanvas yields null when no surface is ready, and that frame is then skipped.
        if (canvas == null) return;
        try {
            // The view is not opaque, so each frame starts from fully transparent pixels and no
            // earlier trail shows through.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (trailPoints.size() < 1) {
                // Clear stale path exactly once when trail becomes empty.
                if (hadTrail) {
                    trailPath.reset();
                    hadTrail = false;
                }
                return;
            }
            hadTrail = true;
            buildTrailPath();
            Shader shader = buildTrailShader();
            trailPaint.setShader(shader);
            canvas.drawPath(trailPath, trailPaint);
        } finally {
            // Also runs on the early return for an empty trail, so the cleared frame is still
            // posted.
            try {
                unlockCanvasAndPost(canvas);
            } catch (Exception ignored) {
            }
        }
    }

    private void initPaint() {
        trailPaint = new Paint();
        trailPaint.setAntiAlias(true);
        trailPaint.setStrokeWidth(5);
        trailPaint.setColor(Color.WHITE);
        trailPaint.setStyle(Paint.Style.FILL);
        trailPath = new Path();
        setSurfaceTextureListener(this);
        setOpaque(false);
        setOnTouchListener(this);
        trailWidth = getContext().getResources().getDimensionPixelSize(R.dimen.ninja_blade_trail_width);
    }

    public void setTrailListener(TrailListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Keeps a second availability callback from starting a second draw thread.
        if (running) return;
        running = true;
        drawThread = new Thread(this);
        drawThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        running = false;
        if (drawThread != null) {
            try {
                // Waits at most one second for the loop to see running as false and end.
                drawThread.join(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!inputEnabled) {
            return true;
        }
        if (pendingDown) {
            // After disable→enable, ignore events until the next finger-down so an
            // in-flight trail cannot be resumed just because the drag continued.
            if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
                return true;
            }
            pendingDown = false;
        }
        // Gestures with more than one pointer add nothing and do not end the swipe, but they are
        // still consumed.
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (listener != null) {
                        listener.onSwipeStart();
                    }
                    addTrailPoint(event.getX(), event.getY());
                    addSwipePoint(event.getRawX(), event.getRawY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    addTrailPoint(event.getX(), event.getY());
                    addSwipePoint(event.getRawX(), event.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Once the list is empty, the next frame draws nothing, which erases the
                    // trail.
                    trailPoints.clear();
                    swipePoints.clear();
                    if (listener != null) {
                        listener.onSwipeEnd();
                    }
                    break;
            }
        }
        return true;
    }

    @Override
    public void run() {
        // Frame clock for the loop. Each frame's start is measured from the previous draw.
        long frameTimeNanos = System.nanoTime();
        while (running) {
            long now = System.nanoTime();
            long elapsedNanos = now - frameTimeNanos;
            // Draw at most one frame every 50 ms.
            if (elapsedNanos >= 50 * 1000000) {
                drawFrame();
                frameTimeNanos = now;
            } else {
                try {
                    // Sleeps for the rest of the 50 ms slot. For example, 20 ms elapsed gives a 30
                    // ms sleep. An interrupt ends the loop.
                    Thread.sleep((50 * 1000000 - elapsedNanos) / 1000000);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

    /**
     * Only a real change does anything. Disabling drops the current trail and tells the listener
     * the swipe ended, and onTouch then ignores everything up to a fresh ACTION_DOWN after input
     * is enabled again.
     */
    public void setInputEnabled(boolean enabled) {
        if (inputEnabled == enabled) return;
        this.inputEnabled = enabled;
        if (!enabled) {
            // Suppress touches until the next finger-down and drop the current trail.
            pendingDown = true;
            trailPoints.clear();
            swipePoints.clear();
            if (listener != null) {
                listener.onSwipeEnd();
            }
        }
    }

    public interface TrailListener {
        void onTrailChanged(List<GamePoint> points);
        void onSwipeStart();
        void onSwipeEnd();
    }
}
