/*
 * An ImageView that paints its image through a RoundedBitmapDrawable, so the bitmap fills a
 * rounded rectangle or an oval. The setImageBitmap, setImageDrawable and setImageResource paths
 * convert the image and hand it to ImageView. Each path then calls applyDrawableSettings, which
 * copies the view's scale type, corner radii and oval flag onto the drawable; setScaleType repeats
 * that copy. onMeasure forces the height from the width by the aspect attributes. onDraw can add a
 * stroked rounded border on top of the image. loadImageWithPlaceholder shows a placeholder
 * resource and leaves the real fetch to ImageUtils.loadImage, ignoring a repeat of the last path
 * and url pair.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.utils.common.ImageUtils;

public class CustomImageView extends ImageView {

    private String imagePath;
    private String imageUrl;

    /**
     * Fills a rounded rectangle or oval with its bitmap through a clamped BitmapShader, rebuilding
     * the shape from the canvas on every draw.
     */
    private static class RoundedBitmapDrawable extends Drawable {

        private static final String TAG = "CustomImageView$a";
        /**
         * Intrinsic size in display-scaled pixels; it is the source rect for FIT_XY and the draw
         * area for the FIT_*, CENTER_INSIDE and MATRIX types.
         */
        private final RectF bounds = new RectF();
        private final int intrinsicWidth;
        private final int intrinsicHeight;
        private final Paint paint;
        private Bitmap bitmap;
        private BitmapShader shader;
        private ScaleType scaleType = ScaleType.FIT_CENTER;
        private boolean oval = false;
        /**
         * Eight values in Path.addRoundRect order: x and y radius for top-left, top-right,
         * bottom-right, then bottom-left.
         */
        private float[] radii = {0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

        /**
         * The draw rect and radii are worked out again on every draw. scaleRadii divides a copy
         * of the radii, so the configured radii are not shrunk by repeated draws.
         */
        private final float[] drawRadii = new float[8];
        private RectF drawRect = new RectF();
        private Path clipPath = new Path();

        public RoundedBitmapDrawable(Bitmap bitmap, Resources resources) {

            this.bitmap = bitmap;
            this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            if (bitmap != null) {
                intrinsicWidth = bitmap.getScaledWidth(resources.getDisplayMetrics());
                intrinsicHeight = bitmap.getScaledHeight(resources.getDisplayMetrics());
            } else {
                // A Drawable reports -1 to mean it has no intrinsic size.
                intrinsicWidth = intrinsicHeight = -1;
            }


            bounds.set(0, 0, intrinsicWidth, intrinsicHeight);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shader);
        }

        static void applyRadii(RoundedBitmapDrawable drawable, float[] radii) {
            drawable.setRadii(radii);
        }

        static void applyOval(RoundedBitmapDrawable drawable, boolean oval) {
            drawable.setOval(oval);
        }

        static void applyScaleType(RoundedBitmapDrawable drawable, ScaleType scaleType) {
            drawable.setScaleType2(scaleType);
        }

        /**
         * Divides the x and y radii by the canvas x-scale (matrix entry 0), so corners keep their
         * configured on-screen size when the image matrix scales the canvas. For example, radius
         * 20 at scale 2 becomes 10 bitmap units, which are drawn as 20 pixels.
         */
        private void scaleRadii(Matrix matrix) {
            float[] values = new float[9];
            matrix.getValues(values);
            for (int i = 0; i < radii.length; i++) {
                drawRadii[i] /= values[0];
            }
        }

        /**
         * Chooses the area to fill from the scale type. CENTER and CENTER_CROP fill the current
         * clip. FIT_XY stretches the shader over the clip. The fit types and MATRIX fill the
         * bitmap bounds and rely on the canvas matrix that ImageView has already set.
         */
        private void updateDrawRect(Canvas canvas) {

            Rect r = canvas.getClipBounds();
            Matrix matrix = canvas.getMatrix();
            System.arraycopy(radii, 0, drawRadii, 0, radii.length);

            if (ScaleType.CENTER == scaleType) {
                drawRect.set(r);
            } else if (ScaleType.CENTER_CROP == scaleType) {
                this.scaleRadii(matrix);
                drawRect.set(r);
            } else if (ScaleType.FIT_XY == scaleType) {
                Matrix m = new Matrix();
                // Maps the bitmap bounds onto the clip, e.g. a 100x50 bitmap in a 200x200 clip is
                // stretched 2x horizontally and 4x vertically.
                m.setRectToRect(this.bounds, new RectF(r), Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(m);
                drawRect.set(r);
            } else if (ScaleType.FIT_START == scaleType || ScaleType.FIT_CENTER == scaleType || ScaleType.FIT_END == scaleType || ScaleType.CENTER_INSIDE == scaleType ){
                this.scaleRadii(matrix);
                drawRect.set(this.bounds);
            }else if (ScaleType.MATRIX == scaleType) {
                this.scaleRadii(matrix);
                drawRect.set(this.bounds);
            }
        }

        /**
         * Returns the bitmap of a BitmapDrawable as-is. Any other drawable is rasterised at its
         * intrinsic size, raised to at least 2x2 so a size of -1 still gives a bitmap. It returns
         * null for a null input or when bitmap creation throws.
         */
        public static Bitmap drawableToBitmap(Drawable drawable) {
            if (drawable == null) {
                return null;
            } else if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
            int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
            try {
                Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public static Drawable createDrawable(Bitmap bitmap, Resources resources) {
            if (bitmap != null) {
                return new RoundedBitmapDrawable(bitmap, resources);
            } else {
                return null;
            }
        }

        /**
         * Converts recursively: each LayerDrawable layer is replaced in place and the same
         * LayerDrawable is returned. A drawable that cannot be rasterised comes back unchanged,
         * and null comes back as null.
         */
        public static Drawable toRoundedDrawable(Drawable drawable, android.content.res.Resources resources) {
            if (drawable != null) {
                if (drawable instanceof RoundedBitmapDrawable) {
                    return drawable;
                } else if (drawable instanceof LayerDrawable) {
                    LayerDrawable ld = (LayerDrawable) drawable;
                    int num = ld.getNumberOfLayers();
                    for (int i = 0; i < num; i++) {
                        Drawable d = ld.getDrawable(i);
                        ld.setDrawable(i, toRoundedDrawable(d, resources));
                    }
                    return ld;
                } else {
                    Bitmap bitmap = drawableToBitmap(drawable);
                    if (bitmap != null)
                        return new RoundedBitmapDrawable(bitmap, resources);
                    else
                        Log.w(TAG, "Failed to create bitmap from drawable.");
                }
            }
            return drawable;
        }

        /**
         * Null leaves the radii as they are, and a length other than 8 throws. Values are copied,
         * so later changes to the caller's array have no effect.
         */
        private void setRadii(float[] radii) {
            if (radii == null) {
                return;
            }

            if (radii.length != 8) {
                throw new ArrayIndexOutOfBoundsException("radii [] needs 8 values");
            }

            for (int i = 0; i < radii.length; i++)
                this.radii[i] = radii[i];
        }

        private void setOval(boolean oval) {
            this.oval = oval;
        }

        private void setScaleType2(ScaleType scaleType) {
            if (scaleType == null) {
                return;
            }
            this.scaleType = scaleType;
        }

        @Override
        public void draw(Canvas canvas) {
            // The save and restore pair keeps any canvas change made while drawing from leaking to
            // the rest of the view's drawing.
            canvas.save();
            updateDrawRect(canvas);

            if (!oval) {
                clipPath.reset();
                clipPath.addRoundRect(drawRect, drawRadii, Path.Direction.CW);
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

        @Override
        public int getOpacity() {
            // Reports opaque only when the bitmap has no alpha channel and the paint alpha is
            // full.
            return bitmap != null && !bitmap.hasAlpha() && paint.getAlpha() >= 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
        }

        /**
         * Each paint setter below invalidates the drawable so the change shows on the next frame.
         */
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


    /**
     * The scale type passed to the drawable; ImageView keeps its own copy for the image matrix.
     */
    private ScaleType scaleType = ScaleType.FIT_CENTER;

    private int resourceId;
    private Drawable drawable;

    /**
     * Values for setBorderState; onDraw draws a border only for MODE_FIRST.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    /**
     * Position maps the integer attribute at index 0 to a scale type, e.g. 6 gives CENTER_CROP.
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

    private float cornerRadius = 0f;
    private float cornerRadiusEnd = 0f;
    private float cornerRadiusBottom = 0f;
    private float cornerRadiusExtra = 0f;
    /**
     * Built from the zero defaults at construction; loadAttributes builds a new array from the
     * attribute values.
     */
    private float[] radii = {cornerRadius, cornerRadius, cornerRadiusEnd, cornerRadiusEnd, cornerRadiusBottom, cornerRadiusBottom, cornerRadiusExtra, cornerRadiusExtra};

    private boolean oval = false;

    private int aspectWidth = 1;
    private int aspectHeight = 1;

    private int borderWidth;
    private boolean strokeEnabled = false;
    private int borderState = MODE_NONE;
    private Paint borderPaint;

    private boolean extraFlag;
    private boolean hasPending = false;

    public CustomImageView(Context context) {
        super(context);
        initBorderPaint();
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initBorderPaint();
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initBorderPaint();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.customImageView);

        this.extraFlag = a.getBoolean(2, false);

        // The default of -1 keeps the FIT_CENTER default.
        int index = a.getInt(0, -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        }

        this.cornerRadius = a.getDimensionPixelSize(4, 0);
        this.cornerRadiusEnd = a.getDimensionPixelSize(9, 0);
        this.cornerRadiusBottom = a.getDimensionPixelSize(9, 0);
        this.cornerRadiusExtra = a.getDimensionPixelSize(8, 0);

        // onMeasure divides by aspectWidth, so it has to be non-zero.
        this.aspectWidth = a.getInt(7, 1);
        this.aspectHeight = a.getInt(6, 1);

        // Corner order: cornerRadius for top-left, cornerRadiusEnd for top-right,
        // cornerRadiusBottom for bottom-right, cornerRadiusExtra for bottom-left.
        this.radii = new float[]{cornerRadius, cornerRadius, cornerRadiusEnd, cornerRadiusEnd, cornerRadiusBottom, cornerRadiusBottom, cornerRadiusExtra, cornerRadiusExtra};

        this.oval = a.getBoolean(1, false);
        this.strokeEnabled = a.getBoolean(5, false);

        a.recycle();

        // Pushes the values just read onto a drawable that is already held, if there is one.
        applyDrawableSettings();
    }

    /**
     * Invalidates so onDraw adds or drops the border on the next frame.
     */
    public void setBorderState(int state) {
        this.borderState = state;
        invalidate();
    }

    public void loadImage(String path, String url){
        loadImageWithPlaceholder(path, url, false);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    private void initBorderPaint() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is also used in onDraw to inset the border by half its width, keeping
        // the stroke inside the view.
        borderWidth = this.getContext().getResources().getDimensionPixelSize(R.dimen.game_select_selected_uncolorful_border);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(getContext().getResources().getColor(R.color.Gr01));
    }

    /**
     * Loads the current resource id and converts it. A missing resource resets the id to 0 and
     * yields null, which clears the image.
     */
    private Drawable resolveDrawable() {
        Resources rsrc = getResources();
        if (rsrc == null) {
            return null;
        }

        Drawable d = null;

        if (resourceId != 0) {
            try {
                d = rsrc.getDrawable(resourceId);
            } catch (Resources.NotFoundException e) {
                resourceId = 0;
            }
        }

        return RoundedBitmapDrawable.toRoundedDrawable(d, getResources());
    }

    public void loadImageWithPlaceholder(String path, String url, boolean needHandleFailedCase) {
        // A call returns early only when both stored values are non-null and equal to the new
        // ones, so a null path or url always reloads.
        if (this.imagePath != null && this.imageUrl != null && this.imagePath.equals(path) && this.imageUrl.equals(url)) {
            return;
        }
        this.imagePath = path;
        this.imageUrl = url;

        // The placeholder goes through setImageResource, which skips the work when the placeholder
        // id is already current.
        setImageResource(R.drawable.image_placeholder);
        ImageUtils.loadImage(this.getContext(), this, imagePath, imageUrl);
    }

    private void applyDrawableSettings() {

        // Only a RoundedBitmapDrawable takes the settings. A LayerDrawable from toRoundedDrawable
        // keeps its converted layers at their default radii, scale type and oval flag.
        if (!(this.drawable instanceof RoundedBitmapDrawable)) {
            return;
        }

        RoundedBitmapDrawable.applyScaleType((RoundedBitmapDrawable) this.drawable, this.scaleType);
        RoundedBitmapDrawable.applyRadii((RoundedBitmapDrawable) this.drawable, this.radii);
        RoundedBitmapDrawable.applyOval((RoundedBitmapDrawable) this.drawable, this.oval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the image. Four quarter arcs and four lines trace a rounded rectangle, inset
        // by half the stroke width. Its corner radius is cornerRadius minus a dimension resource,
        // e.g. 24 minus 4 gives arcs of radius 20 inside 40-pixel boxes.
        if (borderState == MODE_FIRST) {
            float distanceOfBorder = this.borderWidth / 2f;
            int cornerRadiusOutOfImage = this.getContext().getResources().getDimensionPixelSize(R.dimen.game_select_selected_uncolorful_outofimage);
            float borderRealCornerRadius = this.cornerRadius - cornerRadiusOutOfImage;
            // The top-left corner is drawn first, sweeping 90 degrees clockwise from the left edge
            // to the top.
            canvas.drawArc(new RectF(distanceOfBorder, distanceOfBorder, 2 * borderRealCornerRadius, 2 * borderRealCornerRadius), -180, 90, false, borderPaint);
            canvas.drawLine(borderRealCornerRadius, borderWidth / 2, this.getWidth() - borderRealCornerRadius, borderWidth / 2, borderPaint);
            canvas.drawArc(new RectF(this.getWidth() - distanceOfBorder - 2 * borderRealCornerRadius, distanceOfBorder, this.getWidth() - distanceOfBorder, borderRealCornerRadius * 2), -90, 90, false, borderPaint);
            canvas.drawLine(this.getWidth() - distanceOfBorder, borderRealCornerRadius, this.getWidth() - distanceOfBorder, this.getHeight() - borderRealCornerRadius, borderPaint);
            canvas.drawArc(new RectF(this.getWidth() - distanceOfBorder - 2 * borderRealCornerRadius, this.getHeight() - distanceOfBorder - 2 * borderRealCornerRadius, this.getWidth() - distanceOfBorder, this.getHeight() - distanceOfBorder), 0, 90, false, borderPaint);
            canvas.drawLine(this.getWidth() - borderRealCornerRadius, this.getHeight() - distanceOfBorder, borderRealCornerRadius, this.getHeight() - distanceOfBorder, borderPaint);
            canvas.drawArc(new RectF(distanceOfBorder, this.getHeight() - distanceOfBorder - 2 * borderRealCornerRadius, distanceOfBorder + 2 * borderRealCornerRadius, this.getHeight() - distanceOfBorder), 90, 90, false, borderPaint);
            canvas.drawLine(distanceOfBorder, this.getHeight() - borderRealCornerRadius, distanceOfBorder, borderRealCornerRadius, borderPaint);

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the width size is used; both modes and the height spec are ignored, so the view
        // always takes the full offered width.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Integer division truncates, e.g. width 301 with a 4:3 ratio gives 903 / 4 = 225.
        int heightSize = widthSize * aspectHeight / aspectWidth; // height = width * aspectHeight / aspectWidth
        int newMeasureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int newMeasureSpecHeight = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        setMeasuredDimension(newMeasureSpecWidth, newMeasureSpecHeight);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing the id lets a later setImageResource with the previous id load again instead of
        // being skipped.
        resourceId = 0;
        // A null bitmap gives a null drawable, which clears the image.
        drawable = RoundedBitmapDrawable.createDrawable(bm, getResources());
        super.setImageDrawable(drawable);
        applyDrawableSettings();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resourceId = 0;
        // The parameter shadows the field, so this.drawable is the converted result and drawable
        // is the caller's original.
        this.drawable = RoundedBitmapDrawable.toRoundedDrawable(drawable, getResources());
        super.setImageDrawable(this.drawable);
        applyDrawableSettings();
    }

    @Override
    public void setImageResource(int newResId) {
        // A repeated id does nothing, so the same resource is never reloaded twice in a row.
        if (resourceId != newResId) {
            resourceId = newResId;
            drawable = resolveDrawable();
            super.setImageDrawable(drawable);
            applyDrawableSettings();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        // The image is passed straight to ImageView; the drawable field and its rounded settings
        // are not updated here.
        super.setImageURI(uri);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The superclass is updated first so its image matrix matches the type that the drawable
        // uses for its draw area.
        super.setScaleType(scaleType);
        this.scaleType = scaleType;
        applyDrawableSettings();
    }
}
