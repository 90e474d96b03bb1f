/*
 * An ImageView that passes every image through a RoundedDrawable, which paints the bitmap via a
 * shader into a rounded-corner path; it can also outline itself with a green rounded border and
 * takes its height from its width and an aspect ratio. Pictures named by directory and file name
 * are decoded on a worker thread, and a missing or undecodable file queues a download whose
 * completion triggers another decode on the main thread. loadGeneration stamps each load so a
 * bitmap finishing after a newer setPicture is dropped. Detach unregisters the download listener
 * and recycles the bitmap; the next attach reloads.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.common.ImmersePaths;
import com.teltatro.downloader.DownloadManager;
import com.teltatro.downloader.core.DownloadDatabase;
import com.teltatro.downloader.core.DownloadListener;
import com.teltatro.downloader.util.DownloadLogger;
import com.teltatro.downloader.entities.DownloadEntry;
import com.teltatro.utils.AppInitializer;
import com.teltatro.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class CustomImageView extends ImageView {

    public static final int SHAPE_ROUND = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_OVAL = 2;

    private final static int MODE_NONE = 0;
    private final static int MODE_BORDER = 1;

    /**
     * Maps the scale-type attribute by position, so 0 gives MATRIX and 6 gives CENTER_CROP; an
     * index past 7 would throw.
     */
    private final static ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private Drawable roundedDrawable;
    private float cornerRadiusTop = 0f;
    private float cornerRadiusRight = 0f;
    private float cornerRadiusBottom = 0f;
    private float cornerRadiusLeft = 0f;
    /**
     * Eight values, an x and y radius per corner in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left; applyDrawableSettings hands them to each RoundedDrawable.
     */
    private float radii[] = new float[]{
            cornerRadiusTop, cornerRadiusTop,
            cornerRadiusRight, cornerRadiusRight,
            cornerRadiusBottom, cornerRadiusBottom,
            cornerRadiusLeft, cornerRadiusLeft};
    /**
     * When set, RoundedDrawable.draw paints nothing, so the image itself is hidden.
     */
    private boolean borderOnly = false;
    private int imageResId;
    /**
     * Ratio used by onMeasure, where height = width × aspectHeight / aspectWidth.
     */
    private int aspectWidth = 1;
    private int aspectHeight = 1;
    private boolean clipDrawable = false;
    private boolean circle;

    private int borderMode = MODE_NONE;

    private Paint borderPaint;
    private int borderWidth;

    /**
     * Without attributes, corners stay square, the aspect stays 1:1 and no scale type is read;
     * selfRef is set here because readAttributes, which normally sets it, is not called.
     */
    public CustomImageView(Context context) {
        super(context);
        selfRef = new WeakReference<>(this);
        initPaint();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initPaint();
    }

    /**
     * The stroke width comes from a dimension resource and is kept in borderWidth, which onDraw
     * also uses to inset the outline by half a stroke.
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderWidth = getContext().getResources().getDimensionPixelSize(R.dimen.mask_boarder_width);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(getContext().getResources().getColor(R.color.global_common_green));
    }

    /**
     * Reads the styleable by raw index. The radii array is rebuilt afterwards because the field
     * initializer captured the zero radii. The closing applyDrawableSettings pushes the read
     * values into whatever drawable is already wrapped.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.AvatarStyleables.RoundedCornerImageView);
        // Indices into the RoundedCornerImageView styleable array
        circle = a.getBoolean(2, false);
        final int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        }

        cornerRadiusTop = a.getDimensionPixelSize(4, 0);
        cornerRadiusRight = a
                .getDimensionPixelSize(9, 0);
        cornerRadiusBottom = a.getDimensionPixelSize(9, 0);
        cornerRadiusLeft = a.getDimensionPixelSize(8, 0);
        aspectWidth = a.getInt(7, 1);
        aspectHeight = a.getInt(6, 1);
        radii = new float[]{
                cornerRadiusTop, cornerRadiusTop,
                cornerRadiusRight, cornerRadiusRight,
                cornerRadiusBottom, cornerRadiusBottom,
                cornerRadiusLeft, cornerRadiusLeft};
        borderOnly = a.getBoolean(1, false);
        clipDrawable = a.getBoolean(5, false);
        a.recycle();

        // The attribute constructors set selfRef here; the context-only constructor sets it itself.
        selfRef = new WeakReference<>(this);
        applyDrawableSettings();
    }

    private WeakReference<CustomImageView> selfRef;
    private String picDir;
    private String picName;
    private boolean useMediaPath;
    /**
     * Last decoded bitmap on screen; onDetachedFromWindow recycles it.
     */
    private Bitmap bitmap;
    /**
     * Incremented by each setPicture; loadBitmapAsync captures it and mainHandler compares it
     * before showing a result.
     */
    private int loadGeneration;
    private boolean reloadOnAttach;
    private DownloadManager downloadManager;
    /**
     * Acts only on entries reported completed, and logs every change. Completion is handed to
     * mainHandler rather than touching the view from the callback.
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadChanged(DownloadEntry entry) {
            if (entry.status == DownloadEntry.DownloadStatus.completed) {
                try {
                    handleDownloadEntry(entry);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            DownloadLogger.log(entry.toString());
        }
    };

    private void handleDownloadEntry(DownloadEntry entry) throws IOException {
        CommonUtils.processDownloadedEntry(entry);
        mainHandler.sendEmptyMessage(1);
    }

    /**
     * what 0 carries a decoded bitmap in obj; it is shown unless a newer load started. what 1
     * means a download finished, so decode again without fallback; a second failed decode then
     * cannot start another download.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Example: setPicture for x gives generation 1, then setPicture for y gives 2;
                    // if x's decode finishes last it carries arg1 1, fails this check and is not
                    // shown.
                    if (selfRef != null && msg.arg1 == loadGeneration) {
                        CustomImageView thiz = selfRef.get();
                        if (thiz != null) {
                            bitmap = (Bitmap) msg.obj;
                            thiz.setImageBitmap(bitmap);
                        }
                    }
                    break;
                case 1:

                    // Rebuilds the same path setPicture chose, from the current picDir and
                    // picName.
                    String path = getPicPath();
                    if (useMediaPath) {
                        path = ImmersePaths.getMediaPicturePath(picDir);
                    }
                    loadBitmapAsync(path, false);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Decodes off the main thread, then posts message 0 with the bitmap and the load generation.
     * With loadFallback set, a failed decode starts a download from this worker thread; otherwise
     * the failure is silent.
     */
    private void loadBitmapAsync(final String path, final boolean loadFallback) {
        // Captured on the calling thread before the worker starts, so a setPicture made during
        // decoding marks this result as stale.
        final int generation = loadGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = BitmapFactory.decodeFile(path);
                if (decoded == null) {
                    if (loadFallback) {
                        // Runs on the worker thread, so a first startDownload call also registers
                        // the listener from there.
                        startDownload();
                    }
                } else {
                    mainHandler.obtainMessage(0, generation, 0, decoded).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Loads imageResId and wraps it. An id that is not found is reset to 0 so the same id is not
     * skipped later, and a null drawable stays null through wrapDrawable.
     */
    private Drawable loadResourceDrawable() {
        Resources resources = getResources();
        if (resources == null) {
            return null;
        }

        Drawable d = null;
        if (imageResId != 0) {
            try {
                d = resources.getDrawable(imageResId);
            } catch (Resources.NotFoundException e) {
                imageResId = 0;
            }
        }
        return RoundedDrawable.wrapDrawable(d, getResources());
    }

    private boolean pending = false;

    private void startDownload() {
        // Adds the listener once; onDetachedFromWindow removes it. Any stored record under picName
        // is removed before a new entry is queued.
        if (downloadManager == null) {
            downloadManager = DownloadManager.getInstance(getContext());
            downloadManager.addListener(downloadListener);
        }
        DownloadDatabase.getInstance(getContext().getApplicationContext()).delete(picName);
        downloadManager.add(
                new DownloadEntry(picName,
                        picDir,
                        ImmersePaths.getMediaPictureDir()));
    }

    /**
     * Paints a bitmap through a clamped BitmapShader into a path built from roundRect and
     * per-corner radii. The rect, the radii scaling and any FIT_XY shader matrix are worked out on
     * the first draw only and kept after that.
     */
    private static class RoundedDrawable extends Drawable {
        private static final String TAG = "CustomImageView$a";

        private final Bitmap bitmap;
        private final BitmapShader shader;
        private final int width;
        private final int height;

        private final Paint paint;
        private final RectF bounds = new RectF();

        private ScaleType scaleType = ScaleType.FIT_CENTER;
        private boolean skipFill = false;

        private float radii[] = new float[]{
                0f, 0f, 0f, 0f,
                0f, 0f, 0f, 0f
        };

        private boolean boundsComputed = false;
        private RectF roundRect = new RectF();
        private Path path = new Path();

        /**
         * Intrinsic size is the bitmap scaled to the display density; bounds holds that size and
         * serves as the source rect for FIT_XY and as the drawn rect for the FIT, CENTER_INSIDE
         * and MATRIX types.
         */
        public RoundedDrawable(Bitmap bitmap, Resources resources) {
            this.bitmap = bitmap;

            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (bitmap != null) {
                this.width = bitmap.getScaledWidth(resources.getDisplayMetrics());
                this.height = bitmap.getScaledHeight(resources.getDisplayMetrics());
            } else {
                this.width = this.height = -1;
            }
            bounds.set(0, 0, width, height);

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shader);
        }

        /**
         * A BitmapDrawable gives up its own bitmap. Anything else is drawn once into a new
         * ARGB_4444 bitmap at its intrinsic size, clamped to at least 2×2, so a drawable reporting
         * -1 × -1 becomes 2 × 2; this also changes the source drawable's bounds. Any exception
         * leaves the result null.
         */
        public static Bitmap toBitmap(Drawable drawable) {
            if (drawable == null) {
                return null;
            } else if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            Bitmap bitmap = null;
            int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
            int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
            try {
                Bitmap drawn = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(drawn);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                bitmap = drawn;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        public static Drawable wrapBitmap(Bitmap bitmap, Resources resources) {
            if (bitmap != null) {
                return new RoundedDrawable(bitmap, resources);
            } else {
                return null;
            }
        }

        /**
         * Returns a RoundedDrawable unchanged and a LayerDrawable in place with each layer wrapped
         * recursively; anything else is rasterized, and if that fails the original comes back.
         * Layers wrapped this way get no settings from applyDrawableSettings, which only accepts a
         * RoundedDrawable, so they keep FIT_CENTER and square corners.
         */
        public static Drawable wrapDrawable(Drawable drawable, Resources resources) {
            if (drawable != null) {
                if (drawable instanceof RoundedDrawable) {
                    return drawable;
                } else if (drawable instanceof LayerDrawable) {
                    LayerDrawable ld = (LayerDrawable) drawable;
                    int num = ld.getNumberOfLayers();

                    for (int i = 0; i < num; i++) {
                        Drawable d = ld.getDrawable(i);
                        ld.setDrawable(i, wrapDrawable(d, resources));
                    }

                    return ld;
                }


                Bitmap bm = toBitmap(drawable);
                if (bm != null) {
                    return new RoundedDrawable(bm, resources);
                } else {
                    Log.w(TAG, "Failed to create bitmap from drawable.");
                }
            }

            return drawable;
        }

        /**
         * CENTER and CENTER_CROP fill the canvas clip; FIT_XY stretches the bitmap onto the clip
         * through the shader's local matrix; the FIT types, CENTER_INSIDE and MATRIX keep the
         * intrinsic rect and rely on the canvas matrix the ImageView applies. Only CENTER leaves
         * the radii unscaled.
         */
        private void computeClipRect(Canvas canvas) {
            Rect clipBounds = canvas.getClipBounds();
            Matrix matrix = canvas.getMatrix();

            if (ScaleType.CENTER == scaleType) {
                roundRect.set(clipBounds);
            } else if (ScaleType.CENTER_CROP == scaleType) {
                scaleRadii(matrix);
                roundRect.set(clipBounds);
            } else if (ScaleType.FIT_XY == scaleType) {
                Matrix scaleMatrix = new Matrix();
                scaleMatrix.setRectToRect(bounds, new RectF(clipBounds), Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(scaleMatrix);
                roundRect.set(clipBounds);
            } else if (ScaleType.FIT_START == scaleType || ScaleType.FIT_CENTER == scaleType
                    || ScaleType.FIT_END == scaleType || ScaleType.CENTER_INSIDE == scaleType) {
                scaleRadii(matrix);
                roundRect.set(bounds);
            } else if (ScaleType.MATRIX == scaleType) {
                scaleRadii(matrix);
                roundRect.set(bounds);
            }
        }

        /**
         * Divides by the x-scale entry of the canvas matrix so corners keep their on-screen size
         * once that matrix scales the path: a 20 px radius under scale 2 becomes 10 and is drawn
         * as 20.
         */
        private void scaleRadii(Matrix matrix) {
            float values[] = new float[9];
            matrix.getValues(values);

            for (int i = 0; i < radii.length; i++) {
                radii[i] = radii[i] / values[0];
            }
        }

        private void setScaleType2(ScaleType scaleType) {
            if (scaleType == null) {
                return;
            }
            this.scaleType = scaleType;
        }

        private void setBorderOnly(boolean borderOnly) {
            this.skipFill = borderOnly;
        }

        /**
         * Copies the values instead of keeping the caller's array; null is ignored and any length
         * other than 8 throws.
         */
        private void setRadii(float[] radii) {
            if (radii == null) {
                return;
            }
            if (radii.length != 8) {
                throw new ArrayIndexOutOfBoundsException("radii [] needs 8 values");
            }

            for (int i = 0; i < radii.length; i++) {
                this.radii[i] = radii[i];
            }
        }

        /**
         * With skipFill set, only the save and restore happen, so nothing is painted.
         */
        @Override
        public void draw(Canvas canvas) {
            canvas.save();
            if (!boundsComputed) {
                computeClipRect(canvas);
                boundsComputed = true;
            }

            if (!skipFill) {
                path.reset();
                path.addRoundRect(roundRect, radii, Path.Direction.CW);
                canvas.drawPath(path, paint);
            }
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        /**
         * Opaque only for a bitmap without alpha drawn at full paint alpha; a missing bitmap
         * counts as translucent.
         */
        @Override
        public int getOpacity() {
            return (bitmap == null || bitmap.hasAlpha() || paint.getAlpha() < 255) ?
                    PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setDither(boolean dither) {
            paint.setDither(dither);
            invalidateSelf();
        }

        @Override
        public void setFilterBitmap(boolean filter) {
            paint.setFilterBitmap(filter);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
            invalidateSelf();
        }

    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

    }

    /**
     * MODE_BORDER turns on the outline in onDraw; MODE_NONE and any other value draw none.
     */
    public void setBorderMode(int borderMode) {
        this.borderMode = borderMode;
        invalidate();
    }

    public void setPicture(String picDir, String picName) {
        setPicture(picDir, picName, false);
    }

    /**
     * The same directory and name return at once, even if inMedia differs. Otherwise the
     * placeholder is shown, the generation advances, and an existing regular file is decoded with
     * download fallback while a missing one goes straight to download. In media mode the path
     * comes from picDir alone.
     */
    public void setPicture(String picDir, String picName, boolean inMedia) {
        if (this.picDir != null && this.picName != null && this.picDir.equals(picDir) && this.picName.equals(picName)) {
            return;
        }

        this.picDir = picDir;
        this.picName = picName;

        this.useMediaPath = inMedia;

        setImageResource(R.drawable.default_image);
        loadGeneration++;

        String path = getPicPath();
        if (inMedia) {
            path = ImmersePaths.getMediaPicturePath(picDir);
        }


        File f = new File(path);
        if (f.exists() && !f.isDirectory()) {
            loadBitmapAsync(path, true);
            return;
        }

        startDownload();

    }

    private String getPicPath() {
        return AppInitializer.getPicturePath(picDir, picName);
    }


    @Override
    protected void onDetachedFromWindow() {
        if (downloadManager != null) {
            downloadManager.removeListener(downloadListener);
            downloadManager = null;
        }
        // Frees the pixels of the last decoded bitmap; onAttachedToWindow loads the picture again.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        // Set only when a picture was assigned, so attach knows whether there is anything to
        // reload.
        reloadOnAttach = picDir != null && picName != null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (reloadOnAttach) {
            reloadOnAttach = false;
            // Clearing picDir defeats setPicture's same-picture check, forcing a full reload with
            // the saved name and media flag.
            String dir = picDir;
            picDir = null;
            setPicture(dir, picName, useMediaPath);
        }
    }

    /**
     * Draws a rounded outline inset by half a stroke: four quarter arcs clockwise from top-left,
     * joined by straight lines. Every corner uses r = cornerRadiusTop − mask_padding; with radius
     * 20 and padding 4, r is 16 and each arc's box spans about 2r = 32 px.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (borderMode == MODE_BORDER) {
            // Half the stroke width, so the stroke centred on this inset stays inside the view.
            float space = borderWidth / 2.0f;
            int pad = getContext().getResources().getDimensionPixelSize(R.dimen.mask_padding);

            // draw border
            canvas.drawArc(new RectF(space,
                            space,
                            (cornerRadiusTop - pad) * 2,
                            (cornerRadiusTop - pad) * 2),
                    -180,
                    90,
                    false,
                    borderPaint);
            canvas.drawLine(cornerRadiusTop - pad, borderWidth / 2, getWidth() - (cornerRadiusTop - pad), borderWidth / 2, borderPaint);
            canvas.drawArc(
                    new RectF(getWidth() - (space) - (cornerRadiusTop - pad) * 2,
                            space,
                            getWidth() - space,
                            (cornerRadiusTop - pad) * 2),
                    -90,
                    90,
                    false,
                    borderPaint);
            canvas.drawLine(getWidth() - space,
                    cornerRadiusTop - pad,
                    getWidth() - space, getHeight() - (cornerRadiusTop - pad), borderPaint);
            canvas.drawArc(new RectF(getWidth() - (space) - (cornerRadiusTop - pad) * 2,
                            getHeight() - space - (cornerRadiusTop - pad) * 2,
                            getWidth() - space,
                            getHeight() - space),
                    0,
                    90,
                    false, borderPaint);
            canvas.drawLine(getWidth() - (cornerRadiusTop - pad), getHeight() - space, (cornerRadiusTop - pad), getHeight() - space, borderPaint);
            canvas.drawArc(new RectF(space,
                            getHeight() - space - (cornerRadiusTop - pad) * 2,
                            space + (cornerRadiusTop - pad) * 2,
                            getHeight() - space),
                    90,
                    90,
                    false, borderPaint);
            canvas.drawLine(space, getHeight() - (cornerRadiusTop - pad), space, cornerRadiusTop - pad, borderPaint);
        }

    }

    /**
     * Only the width is used and the height spec is ignored. Integer math: width 300 with
     * aspectWidth 4 and aspectHeight 3 gives 225; aspectWidth must not be 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the given width and the aspect ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width * aspectHeight / aspectWidth, MeasureSpec.EXACTLY));
    }

    /**
     * Clearing imageResId lets a later setImageResource with the previous id load again instead of
     * being skipped.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageResId = 0;
        roundedDrawable = RoundedDrawable.wrapBitmap(bitmap, getResources());
        super.setImageDrawable(roundedDrawable);
        applyDrawableSettings();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        imageResId = 0;
        roundedDrawable = RoundedDrawable.wrapDrawable(drawable, getResources());
        super.setImageDrawable(roundedDrawable);
        applyDrawableSettings();
    }

    @Override
    public void setImageResource(int resId) {
        // A repeat of the current id is ignored, so the placeholder set by each setPicture is not
        // reloaded while it is already showing.
        if (imageResId != resId) {
            imageResId = resId;
            roundedDrawable = loadResourceDrawable();
            super.setImageDrawable(roundedDrawable);
            applyDrawableSettings();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    /**
     * Only a RoundedDrawable takes the view's scale type, radii and border flag; a LayerDrawable
     * or null is left as it is.
     */
    private void applyDrawableSettings() {
        if (!(roundedDrawable instanceof RoundedDrawable)) {
            return;
        }

        ((RoundedDrawable) roundedDrawable).setScaleType2(scaleType);
        ((RoundedDrawable) roundedDrawable).setRadii(radii);
        ((RoundedDrawable) roundedDrawable).setBorderOnly(this.borderOnly);
    }

    /**
     * Also copied into the drawable, which reads it on its first draw to choose how to clip.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);

        this.scaleType = scaleType;
        applyDrawableSettings();
    }
}
