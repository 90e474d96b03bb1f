/*
 * Shows an image, read from a local file or downloaded, as a drawable with rounded corners or an
 * oval, with an optional border and a height tied to the width by an aspect ratio.
 * setImageWithCache resolves a save path, shows a placeholder, and either decodes a valid file on
 * a background thread or starts a download whose completion posts message 1 to re-decode. Decoded
 * bitmaps come back to the main-looper handler as message 0, tagged with loadGeneration so results
 * from older requests are dropped. Images set through setImageBitmap, setImageDrawable and
 * setImageResource are wrapped in RoundedBitmapDrawable and then receive scale type, radii and
 * clip flag through applyDrawableSettings. Detaching recycles the delivered bitmap and marks the
 * view to reload the same request when it is attached again.
 */
package com.teltatro.ui.layouts;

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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.core.ImmersePaths;
import com.teltatro.core.download.AudioPathResolver;
import com.teltatro.core.download.DownloadFuture;
import com.teltatro.core.download.DownloadManager;
import com.teltatro.utils.FileUtils2;

import java.lang.ref.WeakReference;

public class RoundedCornerImageView extends ImageView implements DownloadFuture.DownloadListener {
    private static final String LOG_TAG = RoundedCornerImageView.class.getSimpleName();

    /**
     * Maps the integer scale-type attribute to a ScaleType by position, so the order is part of
     * the XML contract: a value of 6 yields CENTER_CROP.
     */
    private static final ScaleType[] SCALE_TYPES = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    /**
     * Mirrors the ImageView scale type so it can be pushed to each newly wrapped
     * RoundedBitmapDrawable.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;

    // Corner radii (structure is top left, top right, bottom right, bottom left).
    private float[] cornerRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
    /**
     * Besides feeding cornerRadii, this value sizes the border arcs that onDraw draws in
     * MODE_BORDER.
     */
    private float cornerRadius = 0;
    private float cornerRadiusRight = 0;
    private float cornerRadiusBottom = 0;
    private float cornerRadiusLeft = 0;

    /**
     * When true, the drawable is drawn as an oval inscribed in its rectangle instead of a rounded
     * rectangle.
     */
    private boolean clipEnabled = false;
    private boolean keepRatio;
    /**
     * onMeasure computes height as width * aspectHeight / aspectWidth, so the 1:1 defaults give a
     * square and aspectWidth must not be zero.
     */
    private int aspectWidth = 1;
    private int aspectHeight = 1;

    private boolean borderEnabled = false;

    /**
     * Last id set through setImageResource; the other setters reset it to 0 so that setting the
     * same resource again reloads it.
     */
    private int drawableResId;
    /**
     * The wrapped drawable last handed to ImageView; only a RoundedBitmapDrawable here receives
     * the radii, scale type and clip settings.
     */
    private Drawable displayDrawable;
    /**
     * Lets the handler reach the view through a weak reference; message 0 is ignored while this is
     * null.
     */
    private WeakReference<RoundedCornerImageView> viewReference;

    /**
     * Bitmap delivered by message 0; onDetachedFromWindow recycles it and uses its presence to
     * decide whether to reload on attach.
     */
    private Bitmap bitmap;
    private Paint borderPaint;

    /**
     * Together with location, identifies the current request so setImageWithCache can skip a
     * repeat call.
     */
    private String imageUrl;
    private String location;
    private boolean useLocalCache;
    private int borderWidth;

    /**
     * Of these modes, only MODE_BORDER changes drawing, in onDraw.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_BORDER = 1;
    public static final int MODE_OVAL = 2;



    private int shapeMode = MODE_NONE;

    /**
     * Message 0 carries a decoded bitmap in obj and its load generation in arg1; message 1 is sent
     * after a download completes and decodes the file with download set to false, so a file that
     * still cannot be decoded does not start another download.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Results from a superseded load are dropped.
                    if (viewReference != null && msg.arg1 == loadGeneration) {
                        RoundedCornerImageView iv = viewReference.get();
                        if (iv != null) {
                            bitmap = (Bitmap) msg.obj;
                            iv.setImageBitmap(bitmap);
                        }
                    }
                    break;
                case 1:
                    // Resolves the path the same way setImageWithCache did, so the file decoded is
                    // the one the download was told to write.
                    String savePath = AudioPathResolver.getPath(imageUrl);
                    if (useLocalCache) {
                        savePath = ImmersePaths.getPath(imageUrl);
                    }
                    loadBitmapAsync(savePath, false);
                    break;
            }

        }
    };

    /**
     * This constructor sets viewReference itself; the XML constructors get it from readAttributes.
     */
    public RoundedCornerImageView(Context context) {
        super(context);
        viewReference = new WeakReference<>(this);
        initPaint();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaint();
    }

    public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaint();
    }

    private boolean pending = false;
    /**
     * Incremented by each new setImageWithCache; for example, load A runs as generation 1, then
     * load B makes it 2, and when A's decode finishes later its arg1 of 1 no longer matches, so
     * its bitmap is never shown.
     */
    private int loadGeneration;
    /**
     * Set on detach when a bitmap was recycled and a URL and location exist to reload it from.
     */
    private boolean reloadOnAttach;


    /**
     * Builds the green stroke paint for the border drawn in onDraw; the width is also kept in
     * borderWidth because onDraw insets every arc and line by half of it.
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        borderWidth = getContext().getResources().getDimensionPixelSize(R.dimen.mask_boarder_width);

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(getContext().getResources().getColor(R.color.global_common_green));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their position in the styleable array: 0 scale type, 1 clip, 2
        // keep ratio, 4 radius, 5 border, 6 aspect height, 7 aspect width, 8 and 9 the side radii.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.RoundedCornerImageView);

        keepRatio = array.getBoolean(2, false);

        // The -1 default leaves the scale type unchanged; any value given must be 0 to 7 to index
        // SCALE_TYPES.
        int index = array.getInt(0, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        }

        // Try to read corner radius attribute from XML.
        cornerRadius = array.getDimensionPixelSize(4, 0);
        cornerRadiusRight = array.getDimensionPixelSize(9, 0);
        cornerRadiusBottom = array.getDimensionPixelSize(9, 0);
        cornerRadiusLeft = array.getDimensionPixelSize(8, 0);



        aspectWidth = array.getInt(7, 1);
        aspectHeight = array.getInt(6, 1);


        // Each radius is written twice, as the x and y radius of one corner, so every corner is a
        // circular arc.
        cornerRadii = new float[] { cornerRadius,cornerRadius,cornerRadiusRight,cornerRadiusRight,cornerRadiusBottom,cornerRadiusBottom, cornerRadiusLeft,cornerRadiusLeft};
        clipEnabled = array.getBoolean(1, false);

        borderEnabled = array.getBoolean(5, false);

        // The TypedArray is recycled once all values are copied into fields.
        array.recycle();

        viewReference = new WeakReference<>(this);
        // A drawable set while the ImageView constructor ran, for example from XML, gets the
        // radii, scale type and clip flag just read.
        applyDrawableSettings();
    }

    /**
     * Decodes off the main thread and hands the result over through message 0, tagged with the
     * load generation current when the decode started. When decoding fails, a download starts
     * only if download is true; otherwise the current image stays.
     */
    private void loadBitmapAsync(final String path, final boolean download) {
        // Captured before the thread starts, so a setImageWithCache call during decoding makes
        // this result stale.
        final int generation = loadGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // decodeFile returns null when the file is missing or cannot be decoded, which is
                // what sends control to the download branch.
                Bitmap decoded = BitmapFactory.decodeFile(path);
                if (decoded == null) {
                    if (download) {
                        downloadImage(path);
                    }
                }else {
                    // The bitmap is posted to the main-looper handler rather than set here, since
                    // the view must be updated on the main thread.
                    handler.obtainMessage(0, generation, 0, decoded).sendToTarget();
                }
            }
        }).start();
    }


    /**
     * Returns the drawable for drawableResId wrapped as rounded, or null when there are no
     * resources or no id; a missing resource clears drawableResId.
     */
    private Drawable loadResourceDrawable() {
        Resources r = getResources();
        if (r == null) {
            return null;
        }

        Drawable d = null;

        if (drawableResId != 0) {
            try {
                d = r.getDrawable(drawableResId);
            } catch (Resources.NotFoundException ignored) {
                // Don't try again.
                drawableResId = 0;
            }
        }

        return RoundedBitmapDrawable.wrapDrawable(d, getResources());
    }



    /**
     * Registers this view as the download listener, so a finished download reaches onComplete and
     * then handler message 1; the file is written to the local save path, not the URL.
     */
    private void downloadImage(String path) {
        DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest();
        request.setDownLoadTarget(path);
        request.setLocation(this.location);
        request.setFutureListener(this);
        DownloadManager.download(request, getContext());
    }

    /**
     * Does nothing for null drawables or LayerDrawables, since only a top-level
     * RoundedBitmapDrawable is configured.
     */
    private void applyDrawableSettings() {
        if (!(displayDrawable instanceof RoundedBitmapDrawable)) {
            return;
        }

        ((RoundedBitmapDrawable) displayDrawable).setScaleType(scaleType);
        ((RoundedBitmapDrawable) displayDrawable).setRadii(cornerRadii);
        ((RoundedBitmapDrawable) displayDrawable).setClipped(clipEnabled);
    }

    /**
     * Invalidates so onDraw repaints with or without the border.
     */
    public void setShapeMode(int mode) {
        shapeMode = mode;
        invalidate();
    }

    @Override
    public void onProgress(long l, long l1) {

    }

    /**
     * Hands off to handler message 1 on the main looper, which re-resolves the path and starts the
     * decode thread.
     */
    @Override
    public void onComplete(String s) {
        Log.e(LOG_TAG, "complete");
        handler.sendEmptyMessage(1);
    }

    /**
     * Uses the non-cache save path.
     */
    public void setImage(String imgUrl, String storeLocation) {
        setImageWithCache(imgUrl, storeLocation,false);
    }

    /**
     * Returns early only when both arguments are non-null and equal the current request; otherwise
     * a valid existing file is decoded with download fallback, an invalid file is deleted and
     * downloaded again, a missing file is downloaded, and an empty path leaves only the
     * placeholder.
     */
    public void setImageWithCache(String imgUrl, String storeLocation,boolean useCache) {

        if (imgUrl != null && storeLocation != null && imgUrl.equals(imageUrl) && storeLocation.equals(location)) {
            return;
        }

        imageUrl = imgUrl;
        location = storeLocation;
        this.useLocalCache = useCache;

        // The placeholder is shown before the generation is bumped; setImageResource skips it if
        // the same id is already set.
        setImageResource(R.drawable.default_image);
        // Bumped before any decode starts, so every in-flight result from an earlier request fails
        // the generation check in the handler.
        loadGeneration++;

        String savePath = AudioPathResolver.getPath(imgUrl);
        if (useCache) {
            savePath = ImmersePaths.getPath(imgUrl);
        }

        if (!TextUtils.isEmpty(savePath)) {
            if (FileUtils2.fileExists(savePath)) {
                if (FileUtils2.isFileValid(savePath)) {
                    loadBitmapAsync(savePath,true);
                    return;
                } else {
                    FileUtils2.deleteFile(savePath);
                }
            }
            downloadImage(savePath);
        }



    }



    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadCancel() {
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * The drawable is cleared before the bitmap is recycled, so ImageView never draws a recycled
     * bitmap.
     */
    @Override
    protected void onDetachedFromWindow() {
        if(bitmap!=null) {
            setImageDrawable(null);
            bitmap.recycle();
            bitmap = null;
            // Reloading on attach is only possible when both the URL and the location are known.
            reloadOnAttach = imageUrl != null && location != null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (reloadOnAttach) {
            reloadOnAttach = false;
            String url = imageUrl;
            // Clearing imageUrl defeats the repeat check in setImageWithCache, which would
            // otherwise return early for the same URL and location.
            imageUrl = null;
            setImageWithCache(url, location, useLocalCache);
        }
    }

    /**
     * In MODE_BORDER each side is an arc plus a line, inset by half the stroke; with cornerRadius
     * 20, padding 4 and borderWidth 2 the inset is 16 and the top-left arc sits in (1, 1, 32, 32),
     * sweeping from 180° to the top, where the top line runs from x 16 to width minus 16.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (shapeMode == MODE_BORDER) {
            float radius = borderWidth / 2.0f;
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.mask_padding);
            float inset = cornerRadius - padding;
            float diameter = 2.0f * inset;
            canvas.drawArc(new RectF(radius, radius, diameter, diameter), -180, 90, false, borderPaint);
            canvas.drawLine(inset, borderWidth / 2, getWidth() - inset, borderWidth / 2, borderPaint);

            // Arc angles follow Canvas, clockwise from three o'clock: -90 starts at the top for
            // the top-right corner, 0 at the right for the bottom-right corner and 90 at the
            // bottom for the bottom-left corner.
            canvas.drawArc(new RectF(getWidth() - radius - diameter, radius, getWidth() - radius, diameter), -90, 90, false, borderPaint);
            canvas.drawLine(getWidth() - radius, inset, getWidth() - radius, getHeight() - inset, borderPaint);


            canvas.drawArc(new RectF(getWidth() - radius - diameter, getHeight() - radius - diameter, getWidth() - radius, getHeight() - radius), 0, 90, false, borderPaint);
            canvas.drawLine(getWidth() - inset, getHeight() - radius, inset, getHeight() - radius, borderPaint);


            canvas.drawArc(new RectF(radius, getHeight() - radius - diameter, diameter + radius, getHeight() - radius), 90, 90, false, borderPaint);

            canvas.drawLine(radius, getHeight() - inset, radius, inset, borderPaint);
        }
    }

    /**
     * The height spec and both modes are ignored; for example, width 300 with aspectWidth 4 and
     * aspectHeight 3 gives height 225, with integer division truncating any fraction.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width scaled by the aspect ratio.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * aspectHeight / aspectWidth;
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * A null bitmap wraps to null, which clears the image.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        drawableResId = 0;
        displayDrawable = RoundedBitmapDrawable.wrap(bm, getResources());
        super.setImageDrawable(displayDrawable);
        applyDrawableSettings();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        drawableResId = 0;
        displayDrawable = RoundedBitmapDrawable.wrapDrawable(drawable, getResources());
        super.setImageDrawable(displayDrawable);
        applyDrawableSettings();
    }

    /**
     * The id check keeps repeated placeholder calls from reloading the resource; the other setters
     * reset drawableResId, so the same id loads again after them.
     */
    @Override
    public void setImageResource(int resId) {
        if (drawableResId != resId) {
            drawableResId = resId;
            displayDrawable = loadResourceDrawable();
            super.setImageDrawable(displayDrawable);
            applyDrawableSettings();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
        this.scaleType = scaleType;
        applyDrawableSettings();
    }

    /**
     * Drawable that draws a bitmap with the given corner radii.
     */
    private static class RoundedBitmapDrawable extends Drawable {
        private static final String TAG = "RoundedCornerImageView$a";

        /**
         * Rectangle of the intrinsic size, used as the source of the FIT_XY mapping and as the
         * drawing rectangle for FIT, CENTER_INSIDE and MATRIX scale types.
         */
        private final RectF bounds = new RectF();
        private final Paint paint;
        private final int intrinsicWidth;
        private final int intrinsicHeight;

        private Bitmap bitmap;
        private BitmapShader shader;
        private ScaleType scaleType = ScaleType.FIT_CENTER;

        private boolean clipped = false;
        private float[] radii = { 0, 0, 0, 0, 0, 0, 0, 0 };
        /**
         * prepareBounds runs only on the first draw, so radii are scaled once and the drawing
         * rectangle and shader matrix are kept for later draws.
         */
        private boolean matrixApplied = false;
        private RectF drawRect = new RectF();

        private Path clipPath = new Path();

        /**
         * The intrinsic size is the bitmap size scaled to the display density; -1 tells ImageView
         * there is no intrinsic size.
         */
        public RoundedBitmapDrawable(Bitmap bitmap, Resources resources) {
            this.bitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            if (bitmap != null) {
                this.intrinsicWidth = bitmap.getScaledWidth(resources.getDisplayMetrics());
                this.intrinsicHeight = bitmap.getScaledHeight(resources.getDisplayMetrics());
            } else {
                this.intrinsicWidth = this.intrinsicHeight = -1;
            }

            bounds.set(0, 0, intrinsicWidth, intrinsicHeight);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shader);
        }
        /**
         * A BitmapDrawable gives up its own bitmap; any other drawable is rendered into an
         * ARGB_4444 bitmap of at least 2 by 2, so a drawable reporting -1 gets a 2 by 2 bitmap,
         * and a failure returns null.
         */
        public static Bitmap toBitmap(Drawable d) {
            if (d == null) {
                return null;
            }

            if (d instanceof BitmapDrawable) {
                return ((BitmapDrawable) d).getBitmap();
            } else {
                int width = Math.max(d.getIntrinsicWidth(), 2);
                int height = Math.max(d.getIntrinsicHeight(), 2);

                Bitmap bitmap = null;
                try {
                    Bitmap created = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(created);
                    // This changes the bounds of the drawable passed in.
                    d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    d.draw(canvas);
                    bitmap = created;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return bitmap;
            }
        }

        public static Drawable wrap(Bitmap bitmap, Resources resources) {
            if (bitmap != null) {
                return new RoundedBitmapDrawable(bitmap, resources);
            }
            return null;
        }

        /**
         * Null stays null and an existing RoundedBitmapDrawable is returned as is; each layer of a
         * LayerDrawable is wrapped in place and the same LayerDrawable returned, and a drawable
         * that cannot be turned into a bitmap is returned unchanged.
         */
        public static Drawable wrapDrawable(Drawable drawable, Resources resources) {
            if (drawable != null) {
                if (drawable instanceof RoundedBitmapDrawable) {
                    return drawable;
                } else if (drawable instanceof LayerDrawable) {
                    LayerDrawable ld = (LayerDrawable) drawable;

                    int num = ld.getNumberOfLayers();
                    for (int i = 0; i < num; i++) {
                        Drawable d = ld.getDrawable(i);
                        ld.setDrawable(i, wrapDrawable(d, resources));
                    }
                    return ld;
                } else {

                    Bitmap bitmap = toBitmap(drawable);
                    if (bitmap != null) {
                        return new RoundedBitmapDrawable(bitmap, resources);
                    } else {
                        Log.w(TAG, "Failed to create bitmap from drawable.");
                    }
                }
            }
            return drawable;
        }

        /**
         * Reads the canvas clip bounds and matrix once: FIT_XY stretches the shader from the
         * intrinsic rectangle onto the clip bounds, CENTER and CENTER_CROP draw over the clip
         * bounds, and the fit, CENTER_INSIDE and MATRIX types draw over the intrinsic rectangle.
         */
        private void prepareBounds(Canvas canvas) {
            Rect rbounds = canvas.getClipBounds();
            Matrix m = canvas.getMatrix();

            if (ScaleType.CENTER == scaleType) {
                drawRect.set(rbounds);
            } else if (ScaleType.CENTER_CROP == scaleType) {

                scaleRadii(m);

                drawRect.set(rbounds);

            } else if (ScaleType.FIT_XY == scaleType) {
                Matrix matrix = new Matrix();
                matrix.setRectToRect(bounds, new RectF(rbounds), Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(matrix);

                drawRect.set(rbounds);

            } else if (ScaleType.FIT_START == scaleType ||
                    ScaleType.FIT_CENTER == scaleType ||
                    ScaleType.FIT_END == scaleType ||
                    ScaleType.CENTER_INSIDE == scaleType) {

                scaleRadii(m);

                drawRect.set(bounds);
            } else if (ScaleType.MATRIX == scaleType) {

                scaleRadii(m);

                drawRect.set(bounds);
            }
        }

        /**
         * Divides each radius by the canvas x scale (MSCALE_X, index 0) so corners keep their
         * on-screen size under the scaling ImageView applies; a radius of 20 at scale 2 becomes
         * 10, which is drawn as 20 pixels.
         */
        private void scaleRadii(Matrix m) {
            float[] values = new float[9];
            m.getValues(values);

            for (int i = 0; i < radii.length; i++) {
                radii[i] = radii[i] / values[0];
            }
        }

        private void setScaleType(ScaleType scaleType) {
            if (scaleType == null) {
                return;
            }

            this.scaleType = scaleType;
        }

        private void setClipped(boolean clipped) {
            this.clipped = clipped;
        }

        /**
         * Copies into this drawable's own array, so the in-place scaling in scaleRadii never
         * alters the view's cornerRadii; null is ignored and any length other than 8 throws.
         */
        private void setRadii(float[] radii) {
            if (radii == null) {
                return;
            } else if (radii.length != 8) {
                throw new ArrayIndexOutOfBoundsException("radii [] needs 8 values");
            }

            for (int i = 0; i < radii.length; i++) {
                this.radii[i] = radii[i];
            }
        }

        /**
         * Fills drawRect with the bitmap shader, either as a rounded rectangle with radii or, when
         * clipped, as the inscribed oval; save and restore keep canvas state unchanged for
         * ImageView.
         */
        @Override
        public void draw(Canvas canvas) {
            canvas.save();

            if (!matrixApplied) {
                prepareBounds(canvas);
                matrixApplied = true;
            }
            if (!clipped) {
                clipPath.reset();
                clipPath.addRoundRect(drawRect, radii, Path.Direction.CW);
                canvas.drawPath(clipPath, paint);
            } else {
                canvas.drawOval(drawRect, paint);
            }

            canvas.restore();
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        /**
         * Opaque only when a bitmap exists, has no alpha channel and the paint alpha is 255.
         */
        @Override
        public int getOpacity() {
            return bitmap == null || bitmap.hasAlpha() || paint.getAlpha() < 255 ?
                    PixelFormat.TRANSLUCENT :
                    PixelFormat.OPAQUE;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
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

    }
}
