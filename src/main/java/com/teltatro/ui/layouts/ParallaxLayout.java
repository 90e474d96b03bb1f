/*
 * Paints a wide cloud image behind its children, slides it sideways as a linked pager scrolls, and
 * fades it in after it loads. The first draw starts a background thread that decodes the image
 * only if a memory estimate allows. That thread scales the image to three times the view width,
 * then asks the UI thread to redraw. setScrollPosition receives the pager's fractional page
 * position, which dispatchDraw turns into the slice of the image to copy below the header.
 * Loading, recycling and detaching touch cloudBitmap under bitmapLock, and detaching or
 * recycleBitmap frees the image.
 */
package com.teltatro.ui.layouts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.ui.home.common.HomeColors;
import com.teltatro.utils.MemoryUtils;

public class ParallaxLayout extends RelativeLayout {

    private final static String logTag = ParallaxLayout.class.getSimpleName();
    private static final int MAX_ALPHA = 255;
    /**
     * The fade goes from 0 to 255 in steps of 5, which takes 51 draws.
     */
    private static final int ALPHA_STEP = 5;
    /**
     * Static, so all instances share the one lock that guards cloudBitmap during loading and
     * recycling.
     */
    private static final Object bitmapLock = new Object();

    private Bitmap cloudBitmap;
    private Activity uiActivity;

    boolean loggingEnabled = false;

    private int bitmapHeight;
    private int bitmapWidth;

    private Rect srcRect = new Rect();
    private Rect dstRect = new Rect();
    private Paint paint = new Paint();

    /**
     * Set on the first draw so the load starts only once, until reset clears it.
     */
    private boolean drawn = false;
    private boolean bitmapReady = false;

    private float scrollX = 0f;
    private int scrollPosition = 0;

    private float positionOffset = 0f;
    private float unusedOffset;

    /**
     * Pixels the image slides per page, set to 2 × width / 19, so 19 pages span the extra two view
     * widths of the scaled image.
     */
    private float scaleUnit;

    private float unusedScale = 1f;
    private int headerHeight;
    /**
     * Lets the Runnable in loadBitmap invalidate this view, since this inside the Runnable refers
     * to the Runnable.
     */
    private ParallaxLayout layoutView = this;
    /**
     * Height of the scaled image: a third, a quarter or a fifth of the view height.
     */
    private int scaledHeight = 0;
    private int alpha = 0;

    public ParallaxLayout(Context context) {
        super(context);
        init(context);
    }

    public ParallaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ParallaxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        paint.setAlpha(alpha);
        setBackgroundColor(HomeColors.BACKGROUND_COLOR);

        // The loader's redraw request goes through this activity; with a non-Activity context none
        // is posted unless setUiContext supplies one.
        if (context instanceof Activity) {
            uiActivity = (Activity) context;
        }

        headerHeight = getResources().getDimensionPixelSize(
                R.dimen.lesson_header_bar_height);
    }

    private void prepareBitmap() {
        // Decoding runs off the UI thread, using the width and height from the layout done before
        // the first draw.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadBitmap();
            }
        }).start();
    }

    private void loadBitmap() {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image size; the second, after inJustDecodeBounds is
        // reset, loads pixels at native size in RGB_565, two bytes per pixel.
        options.inJustDecodeBounds = true;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory
                .decodeResource(getContext().getResources(), R.drawable.cloud,
                        options);
        options.inJustDecodeBounds = false;

        bitmapHeight = options.outHeight;
        bitmapWidth = options.outWidth;

        synchronized (bitmapLock) {

            try {
                int curRemainMemory = (int) MemoryUtils.getCurrentRemainingMemory();

                boolean hasItem = false;

                // Tries 1/3, 1/4 and 1/5 of the view height and keeps the first whose scaled
                // image, three view widths wide at two bytes per pixel, stays under a sixteenth of
                // the reported remaining memory; a 1200 × 720 view at i = 3 needs 400 × 2160 × 2 /
                // 1024 = 1687.
                for (int i = 3; i <= 5; i++) {
                    if (getHeight() / i * (getWidth() * 3) * 2 / 1024 < curRemainMemory / 16) {
                        scaledHeight = getHeight() / i;
                        hasItem = true;
                        break;
                    }
                }

                if (!hasItem) {
                    cloudBitmap = null;
                    return;
                }

                if (loggingEnabled) {
                    Log.v(logTag, "before decode size : height -- "
                            + bitmapHeight + ", width -- " + bitmapWidth);
                }

                // The unscaled decode must also fit under the same limit, since it is held in
                // memory before scaling.
                if ((bitmapHeight * bitmapWidth * 2 / 1024) > curRemainMemory / 16) {
                    cloudBitmap = null;
                    return;
                } else {
                    cloudBitmap = BitmapFactory.decodeResource(getContext()
                            .getResources(), R.drawable.cloud, options);

                    if (loggingEnabled) {
                        Log.v(logTag, "after decode size : height -- "
                                + cloudBitmap.getHeight() + ", width -- "
                                + cloudBitmap.getWidth());
                        Log.v(logTag,
                                "before compress : " + getBitmapSize(cloudBitmap));
                    }

                    // Scaled to three view widths so the slice has room to slide across several
                    // pages.
                    cloudBitmap = Bitmap.createScaledBitmap(cloudBitmap,
                            getWidth() * 3, scaledHeight, true);

                    if (loggingEnabled) {
                        Log.v(logTag, "after decode size : height -- "
                                + cloudBitmap.getHeight() + ", width -- "
                                + cloudBitmap.getWidth());
                        Log.v(logTag, "after compress : " + getBitmapSize(cloudBitmap));
                    }
                }

            } catch (Exception e) {
                // Any decoding or scaling failure leaves no bitmap, and drawing then skips the
                // image.
                cloudBitmap = null;
            }
        }

        if (cloudBitmap == null) {
            return;
        }

        bitmapReady = true;
        scaleUnit = getWidth() * 2 / 19.0f;

        if (uiActivity != null) {
            uiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutView.invalidate();
                }
            });
        }

    }

    protected int getBitmapSize(Bitmap bitmap) {
        return (bitmap.getHeight() * bitmap.getWidth() * 2) / 1024;
    }

    /**
     * Makes the next draw start a new load and fade, beginning again from alpha 0.
     */
    public void reset() {
        drawn = false;
        bitmapReady = false;
        alpha = 0;
        paint.setAlpha(alpha);
        invalidate();
    }

    /**
     * positionOffset is the page index plus the scrolled fraction, as computed by
     * ParallaxViewPager.
     */
    public void setScrollPosition(int scrollX, int position, float positionOffset) {
        this.scrollX = scrollX;
        this.scrollPosition = position;
        this.positionOffset = positionOffset;
    }

    public void recycleBitmap() {
        // Frees the image under the lock, so it cannot overlap with the loader assigning it.
        synchronized (bitmapLock) {
            if (cloudBitmap != null)
            {
            	cloudBitmap.recycle();
            	cloudBitmap = null;
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        if (!drawn) {
            drawn = true;
            prepareBitmap();
        }

        // isRecycled guards against drawing an image freed by recycleBitmap or on detach.
        if (bitmapReady && cloudBitmap != null && !cloudBitmap.isRecycled())
        // draw cloud background
        {
            // Copies a canvas-wide slice that starts scaleUnit pixels per page into the image; at
            // position 2.5 on a 720 px view it starts at (int)(75.79 × 2.5) = 189.
            srcRect.set((int) (scaleUnit * positionOffset), 0,
                    (int) (scaleUnit * positionOffset + canvas.getWidth()),
                    scaledHeight);

            // The slice is drawn full width just below the header.
            dstRect.set(0, headerHeight, canvas.getWidth(), headerHeight
                    + scaledHeight);

            try {
                canvas.drawBitmap(cloudBitmap, srcRect, dstRect, paint);
                // Each draw raises alpha and requests another draw until the image is fully
                // opaque.
                if (alpha < MAX_ALPHA) {
                    alpha += ALPHA_STEP;
                    paint.setAlpha(alpha);
                    invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Children paint over the cloud.
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Log.v(logTag, "on detached from window");

        synchronized (bitmapLock) {
            if (cloudBitmap != null){
            	cloudBitmap.recycle();
            	cloudBitmap = null;
            }
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setUiContext(Activity activity) {
        this.uiActivity = activity;
    }

}
