/*
 * Image view that draws its picture with rounded corners or as an oval, keeps a fixed
 * width-to-height ratio, can stroke a rounded border, and loads pictures by id and URL from a
 * local cache file or a download. Every drawable set on it is wrapped by the nested
 * RoundedBitmapDrawable, which receives the view's radii, oval flag and scale type through
 * applyRoundParams. setPictureWithTip shows a placeholder, then either decodes the cached file on
 * a background thread or downloads it. The download callback and the decoded bitmap both come back
 * through the main-thread handler. A load generation counter drops results from earlier requests,
 * and detaching recycles the bitmap and schedules a reload for the next attach.
 */
package com.teltatro.lesson.view;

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

import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.download.DownloadHelper;

import app.evvilix.DownloadTask2;

import java.lang.ref.WeakReference;

public class RoundedCornerImageView extends android.widget.ImageView implements DownloadTask2.DownloadListener{
	private static final String TAG = RoundedCornerImageView.class.getSimpleName();

	/**
	 * Values for setBorderState; onDraw strokes the border only for MODE_BORDER.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_BORDER = 1;
	public static final int MODE_ROUND = 2;

	private static final int DEFAULT_ZERO = 0;
	private static final int DEFAULT_ONE = 1;
	/**
	 * Indexed by the integer scale type attribute read in readAttributes, so the order of this
	 * array fixes what each attribute value means.
	 */
	private static final android.widget.ImageView.ScaleType[] SCALE_TYPES = {
			android.widget.ImageView.ScaleType.MATRIX,
			android.widget.ImageView.ScaleType.FIT_XY,
			android.widget.ImageView.ScaleType.FIT_START,
			android.widget.ImageView.ScaleType.FIT_CENTER,
			android.widget.ImageView.ScaleType.FIT_END,
			android.widget.ImageView.ScaleType.CENTER,
			android.widget.ImageView.ScaleType.CENTER_CROP,
			android.widget.ImageView.ScaleType.CENTER_INSIDE
	};

	private float cornerRadius = 0.0f;
	private float topRightRadius = 0.0f;
	private float bottomRightRadius = 0.0f;
	private float bottomLeftRadius = 0.0f;
	/**
	 * Eight values in Path.addRoundRect order: the x and y radius for top-left, top-right,
	 * bottom-right, then bottom-left.
	 */
	private float[] cornerRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Width and height parts of the ratio that onMeasure keeps; aspectWidth must not be 0, since
	 * it is the divisor there.
	 */
	private int aspectWidth = 1;
	private int aspectHeight = 1;
	private boolean oval = false;
	/**
	 * Resource id of the current placeholder, or 0 once a bitmap or drawable is set directly, so
	 * the next setImageResource with the same id loads it again.
	 */
	private int imageResId;
	private android.widget.ImageView.ScaleType scaleType = android.widget.ImageView.ScaleType.FIT_CENTER;
	/**
	 * The wrapped drawable last passed to the superclass; applyRoundParams acts only when it is a
	 * RoundedBitmapDrawable.
	 */
	private Drawable drawable;

	private Paint borderPaint;
	private boolean useBorder;
	private int borderWidth;
	private int borderState;
	private String pictureId;
	private String pictureUrl;
	/**
	 * Bitmap delivered by the handler; it is recycled and cleared on detach.
	 */
	private Bitmap bitmap;
    /**
     * Selects the tip image path instead of the media picture path for the cache file.
     */
    private boolean isTip;

	/**
	 * Runs on the main looper, so the bitmap is set, and follow-up loads are started, on the UI
	 * thread whichever thread posted the message.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// viewRef is assigned in the constructors; while it is null, message 0 does
					// nothing. Results from a superseded load are dropped.
					if (viewRef != null && msg.arg1 == loadGeneration) {
						RoundedCornerImageView newImageView = viewRef.get();
						if (newImageView != null) {
							bitmap = (Bitmap) msg.obj;
							newImageView.setImageBitmap(bitmap);
						}
					}
					break;
				// Sent from futureComplete. The file is read again from the same cache path that
				// setPictureWithTip uses, but with no new download if decoding fails, so a file
				// that will not decode does not start another download.
				case 1:
					String path = CacheDirs.getMediaPictureDir() + pictureId + ".png";
                    if(isTip){
                        path = CacheDirs.getTipImagePath(pictureId);
                    }
					loadFromFile(path, false);
					break;
			}
		}
	};

	public RoundedCornerImageView(Context context) {
		super(context);
		// readAttributes does not run for this constructor, so viewRef is set here and every shape
		// value keeps its field default.
		viewRef = new WeakReference<>(this);
		initBorderPaint();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		initBorderPaint();
	}

	public RoundedCornerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		initBorderPaint();
	}

	private boolean clipCircle;

	private void readAttributes(Context context, AttributeSet attrs) {
		// Attributes are read by position in the MJ styleable array, so the numeric indexes below
		// must match that array's order.
		TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.MJ);

		clipCircle = a.getBoolean(2, false);

		// -1 means unset and keeps the current scale type; a value of 8 or more would index past
		// the end of SCALE_TYPES and throw.
		int index = a.getInt(0, -1);
		if (index >= 0) {
			setScaleType(SCALE_TYPES[index]);
		}

		cornerRadius = a.getDimensionPixelSize(4, DEFAULT_ZERO);
		topRightRadius = a.getDimensionPixelSize(9, DEFAULT_ZERO);
		bottomRightRadius = a.getDimensionPixelSize(9, DEFAULT_ZERO);
		bottomLeftRadius = a.getDimensionPixelSize(8, DEFAULT_ZERO);
		aspectWidth = a.getInt(7, DEFAULT_ONE);
		aspectHeight = a.getInt(6, DEFAULT_ONE);
		cornerRadii = new float[] { cornerRadius, cornerRadius,
									topRightRadius, topRightRadius,
									bottomRightRadius, bottomRightRadius,
									bottomLeftRadius, bottomLeftRadius};
		oval = a.getBoolean(1, false);
		useBorder = a.getBoolean(5, false);

		a.recycle();
		// Set here so that message 0 can reach the view, which it cannot while viewRef is null.
		viewRef = new WeakReference<>(this);
		applyRoundParams();
	}
	private WeakReference<RoundedCornerImageView> viewRef;


	private void initBorderPaint() {
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		// The border width comes from a dimension resource; onDraw insets the stroke by half this
		// width so that it stays inside the view.
		borderWidth = getContext().getResources().getDimensionPixelSize(R.dimen.border_width);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setColor(getContext().getResources().getColor(R.color.border_color));
	}

	/**
	 * Returns null when the resource is missing, because imageResId is then reset and wrap
	 * receives null. Otherwise the placeholder is wrapped, so it is rounded like any picture.
	 */
	private Drawable loadPlaceholder() {
		Resources r = getResources();
		if (r == null) {
			return null;
		}
		Drawable placeholder = null;
		if (imageResId != 0) {
			try {
				placeholder = r.getDrawable(imageResId);
			} catch (Resources.NotFoundException ignore) {
				imageResId = 0;
			}
		}
		return RoundedBitmapDrawable.wrap(placeholder, getResources());
	}

	private void applyRoundParams() {
		// A LayerDrawable comes back from wrap as itself, so neither it nor its wrapped layers get
		// radii, the oval flag or the scale type here.
		if (!(drawable instanceof RoundedBitmapDrawable)) {
			return;
		}

		RoundedBitmapDrawable rndDrawable = (RoundedBitmapDrawable) drawable;
		rndDrawable.applyScaleType(this.scaleType);
		rndDrawable.applyRadii(this.cornerRadii);
		rndDrawable.applyOval(this.oval);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}

	@Override
	public void futureStart() {

	}

	@Override
	public void futureInPorgress(long rate, long total) {

	}

	@Override
	public void futureComplete(String path) {
		// Posting message 1 moves the reload onto the main looper, where pictureId and isTip are
		// read to rebuild the path.
		handler.sendEmptyMessage(1);
	}


	@Override
	public void futureCancel() {

	}

	@Override
	public void futureError(int errorCode, String msg) {

	}

	public void setBorderState(int state){
		this.borderState = state;
		invalidate();
	}

	public void setPicture(String id, String url) {
		setPictureWithTip(id, url, false);
	}

	public void setPictureWithTip(String id, String url, boolean isTip){
		// The same id and URL as the current picture means there is nothing to do. isTip is not
		// compared, so a call that changes only isTip is ignored.
		if(pictureId == null || pictureUrl == null || !pictureId.equals(id) || !pictureUrl.equals(url)){
			this.pictureId = id;
			this.pictureUrl = url;
            this.isTip = isTip;
		}else {
			return;
		}

		setImageResource(R.drawable.no_wifi);
		// Bumping the generation makes the handler drop any decode still running for the previous
		// picture; for example, a decode started at generation 3 is ignored once this makes it 4.
		loadGeneration++;
		String path = CacheDirs.getMediaPictureDir() + pictureId + ".png";
        if(isTip){
            path = CacheDirs.getTipImagePath(pictureId);
        }
		if(TextUtils.isEmpty(path)){
			return;
		}
		// A cached file is decoded if it is valid, with a download if decoding fails. An invalid
		// file is deleted first, so the download writes a fresh copy.
		if(FileUtils2.fileExists(path)){
			if(FileUtils2.isFileValid(path)) {
				loadFromFile(path, true);
				return;
			}
			FileUtils2.deleteFile(path);
		}
		downloadImage(path);
	}

	private boolean isLoaded = false;
	private int loadGeneration;
	private boolean reloadOnAttach;

	/**
	 * The file is written to downloadPath, and this view receives the callbacks; futureComplete is
	 * the only one that does anything.
	 */
	private void downloadImage(String downloadPath){
		DownloadHelper.DefaultDownloadRequest request = new DownloadHelper.DefaultDownloadRequest();
		request.setDownLoadTarget(downloadPath);
		request.setLocation(pictureUrl);
		request.setFutureListener(this);
		DownloadHelper.startDownload(request);
	}

	/**
	 * Decodes off the main thread; the result is handed over through message 0, tagged with the
	 * load generation current when the decode started.
	 */
	private void loadFromFile(final String path, final boolean cacheOnLoadError){
		// Captured on the calling thread, so the result is tagged with the request that started it
		// even if setPictureWithTip runs again in the meantime.
		final int generation = loadGeneration;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap decoded = BitmapFactory.decodeFile(path);
				if(decoded == null){
					if(cacheOnLoadError) {
						downloadImage(path);
					}
				}
				else{
					RoundedCornerImageView.this.handler.obtainMessage(0, generation, 0, decoded).sendToTarget();
				}
			}
		}).start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only a bitmap delivered by message 0 is recycled. The drawable is cleared first, so
		// nothing draws the recycled bitmap, and a reload is scheduled only when both a picture id
		// and a URL are known.
		if(bitmap != null){
			setImageDrawable(null);
			bitmap.recycle();
			bitmap = null;
			reloadOnAttach = pictureId != null && pictureUrl != null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (reloadOnAttach) {
			reloadOnAttach = false;
			String id = pictureId;
			// Cleared so that the same-picture check in setPictureWithTip does not return early.
			pictureId = null;
			setPictureWithTip(id, pictureUrl, isTip);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(borderState == MODE_BORDER){
			// The border is four quarter arcs joined by four lines, each inset by half the stroke
			// width. offset is cornerRadius minus the radius dimension; for example, cornerRadius
			// 20 and radius 8 give offset 12, so each arc sits in a box about 24 px wide at its
			// corner and the lines start 12 px in.
			float halfBorderWidth = borderWidth / 2f;
			int radius = getContext().getResources().getDimensionPixelSize(R.dimen.radius);
			float offset = cornerRadius - radius;
			RectF leftUpBorder = new RectF(halfBorderWidth, halfBorderWidth, 2*offset, offset * 2);
			// Angles start at 3 o'clock and run clockwise, so -180 with a sweep of 90 is the
			// top-left quarter; -90, 0 and 90 give top-right, bottom-right and bottom-left.
			canvas.drawArc(leftUpBorder, -180, 90, false, borderPaint);
			canvas.drawLine(offset, borderWidth/2, getWidth() - offset, borderWidth/2, borderPaint);
			RectF rightUpBorder = new RectF(getWidth() - halfBorderWidth - 2*offset, halfBorderWidth, getWidth() - halfBorderWidth, 2*offset);
			canvas.drawArc(rightUpBorder, -90, 90, false, borderPaint);
			canvas.drawLine(getWidth() - halfBorderWidth, offset, getWidth() - halfBorderWidth, getHeight() - offset, borderPaint);
			RectF rightBottomBorder = new RectF(getWidth() - halfBorderWidth - 2*offset, getHeight() - halfBorderWidth - 2*offset, getWidth() - halfBorderWidth, getHeight() - halfBorderWidth);
			canvas.drawArc(rightBottomBorder, 0, 90, false, borderPaint);
			canvas.drawLine(getWidth() - offset, getHeight() - halfBorderWidth, offset, getHeight() - halfBorderWidth, borderPaint);
			RectF leftBottomBorder = new RectF(halfBorderWidth, getHeight() - halfBorderWidth - 2*offset, halfBorderWidth + 2* offset, getHeight() -halfBorderWidth);
			canvas.drawArc(leftBottomBorder, 90, 90, false, borderPaint);
			canvas.drawLine(halfBorderWidth, getHeight() - offset, halfBorderWidth, offset , borderPaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height follows width alone, and the height spec is ignored. For example, width 300 with
		// aspectWidth 4 and aspectHeight 3 gives 300*3/4 = 225, using integer division.
		int PAR_width = MeasureSpec.getSize(widthMeasureSpec);
		int PAR_height = (PAR_width * aspectHeight / aspectWidth);
		final int widthSpec = MeasureSpec.makeMeasureSpec(PAR_width, MeasureSpec.EXACTLY);
		final int heightSpec = MeasureSpec.makeMeasureSpec(PAR_height, MeasureSpec.EXACTLY);
		setMeasuredDimension(widthSpec, heightSpec);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		// A direct bitmap clears the placeholder id; a null bitmap leaves no drawable.
		imageResId = 0;
		drawable = RoundedBitmapDrawable.fromBitmap(bm, getResources());
		super.setImageDrawable(drawable);
		applyRoundParams();
	}

	/**
	 * Draws a bitmap through a clamped shader, filling a rounded rect or an oval. The destination
	 * rect and any radius scaling are worked out on the first draw and reused after that.
	 */
	private static class RoundedBitmapDrawable extends Drawable {

		private static final String TAG = RoundedCornerImageView.TAG + "$c";

		private final RectF bounds = new RectF();
		private RectF destRect;
		private float[] radii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0};
		private ScaleType scaleType = ScaleType.FIT_CENTER;
		private boolean oval = false;
		private Bitmap bitmap;
		private boolean matrixApplied = false;
		private BitmapShader shader;
		private final int intrinsicWidth;
		private final int intrinsicHeight;
		private final Paint paint;
		private Path path;

		public RoundedBitmapDrawable(Bitmap bitmap, Resources resources) {
			this.bitmap = bitmap;
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// Sizes are -1 for a null bitmap, although fromBitmap and wrap never pass null. The
			// scaled size follows the display density.
			intrinsicWidth = bitmap != null ? bitmap.getScaledWidth(resources.getDisplayMetrics()) : -1;
			intrinsicHeight = bitmap != null ? bitmap.getScaledHeight(resources.getDisplayMetrics()) : -1;
			bounds.set(0, 0, intrinsicWidth, intrinsicHeight);
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.FILL);
			paint.setShader(shader);
			path = new Path();
			destRect = new RectF();
		}

		/**
		 * Divides every radius by the canvas x-scale so that, after the canvas scales the drawing,
		 * corners come out at the set size; for example, radius 16 under a scale of 2 becomes 8
		 * and shows as 16. The change is made in place, so it has to run once, which matrixApplied
		 * ensures.
		 */
		private void scaleRadii(Matrix m) {
			float[] values = new float[9];
			m.getValues(values);
			final float scale = values[Matrix.MSCALE_X];
			for (int i = 0; i < radii.length; i++) {
				radii[i] /= scale;
			}
		}

		/**
		 * Uses the clip bounds for CENTER, CENTER_CROP and FIT_XY, and the intrinsic bounds for
		 * the rest. Only FIT_XY stretches the bitmap itself, by mapping its bounds onto the clip
		 * rect in the shader's local matrix.
		 */
		private void updateDestRect(Canvas canvas) {
			Rect clipBounds = canvas.getClipBounds();
			Matrix matrix = canvas.getMatrix();
			if (ScaleType.CENTER == scaleType) {
				// CENTER
				destRect.set(clipBounds);
			} else if (ScaleType.CENTER_CROP == scaleType) {
				// CENTER_CROP
				scaleRadii(matrix);
				destRect.set(clipBounds);
			} else if (ScaleType.FIT_XY == scaleType) {
				// FIT_XY
				Matrix scaleMatrix = new Matrix();
				scaleMatrix.setRectToRect(bounds, new RectF(clipBounds), Matrix.ScaleToFit.FILL);
				shader.setLocalMatrix(scaleMatrix);
				destRect.set(clipBounds);
			} else if (ScaleType.FIT_START == scaleType || ScaleType.FIT_CENTER == scaleType || ScaleType.FIT_END == scaleType || ScaleType.CENTER_INSIDE == scaleType) {
				//FIT_START, FIT_CENTER, FIT_END, CENTER_INSIDE
				scaleRadii(matrix);
				destRect.set(bounds);
			} else if (ScaleType.MATRIX == scaleType) {
				// MATRIX
				scaleRadii(matrix);
				destRect.set(bounds);
			}
		}

		public static Bitmap drawableToBitmap(Drawable drawable) {

			if (drawable == null) {
				return null;
			} else if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable)drawable).getBitmap();
			}

			// At least 2 px per side, so drawables with no intrinsic size, which report -1, still
			// get a bitmap.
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

		public static Drawable fromBitmap(Bitmap bitmap, Resources resources) {
			if (bitmap != null) {
				return new RoundedBitmapDrawable(bitmap, resources);
			}
			return null;
		}

		public static Drawable wrap(Drawable drawable, Resources resources) {
			if (drawable == null) {
				return null;
			}
			// Already wrapped drawables pass through, and layers are wrapped in place by index.
			// Anything else is rasterized; if that fails, the original comes back unchanged.
			if (drawable instanceof RoundedBitmapDrawable) {
				return drawable;
			} else if (drawable instanceof LayerDrawable) {
				LayerDrawable layerDrawable = (LayerDrawable) drawable;
				int n = layerDrawable.getNumberOfLayers();
				for (int i = 0; i < n; i++) {
					Drawable childDrawable = layerDrawable.getDrawable(i);
					layerDrawable.setDrawable(i, wrap(childDrawable, resources));
				}
				return layerDrawable;
			} else {
				Bitmap bm = drawableToBitmap(drawable);
				if (bm != null) {
					return new RoundedBitmapDrawable(bm, resources);
				} else {
					Log.w(TAG, "Failed to create bitmap from drawable.");
				}
			}
			return drawable;
		}

		/**
		 * Copies into the drawable's own array, so scaleRadii changes this copy and not the view's
		 * cornerRadii.
		 */
		private void applyRadii(float[] r) {
			if(r == null){
				return;
			}
			// A wrong length throws rather than leaving some corners unset.
			if(r.length != 8){
				throw new ArrayIndexOutOfBoundsException("radii [] needs 8 values");
			}
			for (int i = 0; i < r.length; i++) {
				radii[i] = r[i];
			}
		}

		private void applyOval(boolean o) {
			oval = o;
		}

		private void applyScaleType(ScaleType scaleType) {
			if (scaleType == null) {
				return;
			}
			this.scaleType = scaleType;
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.save();
			// Later changes to size, clip or scale type do not recompute destRect or the radii.
			if (!matrixApplied) {
				updateDestRect(canvas);
				matrixApplied = true;
			}
			if(!oval){
				path.reset();
				path.addRoundRect(destRect, radii, Path.Direction.CW);
				canvas.drawPath(path, paint);
			} else {
				// Oval mode ignores the radii and fills an ellipse inside destRect.
				canvas.drawOval(destRect, paint);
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
			// Reports opaque only for a bitmap with no alpha drawn with a fully opaque paint.
			return (bitmap == null) || bitmap.hasAlpha() || paint.getAlpha() < 255 ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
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

	@Override
	public void setImageDrawable(Drawable drawable) {
		imageResId = 0;
		// A null drawable stays null; anything else is wrapped before the superclass sees it.
		this.drawable = RoundedBitmapDrawable.wrap(drawable, getResources());
		super.setImageDrawable(this.drawable);
		applyRoundParams();
	}

	@Override
	public void setImageResource(int resId) {
		// Setting the same id as the current placeholder does nothing.
		if (imageResId != resId) {
			this.imageResId = resId;
			drawable = loadPlaceholder();
			super.setImageDrawable(drawable);
			applyRoundParams();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		super.setScaleType(scaleType);
		// Stored after the superclass call and pushed into the wrapped drawable, which reads it on
		// its first draw only.
		this.scaleType = scaleType;
		applyRoundParams();
	}

}
