/*
 * Image helpers for sampling an average color, recoloring bitmaps pixel by pixel, loading images
 * through a local file cache, and setting tinted icons. Loading checks the cache first: a file
 * already at the cache path is shown directly. Otherwise Glide downloads the URL, and
 * ImageLoadTarget moves the file to that path before it is displayed. The loadImage variants are
 * stacked wrappers, each adding a default (placeholder, null listener, multiplier 1.0) before
 * ending in loadImageWithDecodeSize.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.FileUtils2;

import java.io.File;

public class ImageUtils {

    public interface ImageLoadListener {
        void onComplete();
    }

    @ColorInt
    public static int getAverageColor(File f) {
        if (f != null && f.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), options);
            if (bitmap == null) {
                return 0;
            }
            int R = 0, G = 0, B = 0;
            int height = Math.min(10, bitmap.getHeight());
            int width  = Math.min(10, bitmap.getWidth());

            int n = 0;
            // i walks x (columns) and j walks y (rows), matching getPixel(x, y).
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    int pixel = bitmap.getPixel(i, j);
                    R += Color.red(pixel);
                    G += Color.green(pixel);
                    B += Color.blue(pixel);
                    n++;
                }
            }
            // The decoded bitmap is local to this call, so it is recycled once sampling is done.
            bitmap.recycle();
            return Color.rgb(R / n, G / n, B / n);
        }
        return 0;
    }

    /**
     * Every pixel with nonzero alpha becomes the single given ARGB color. Fully transparent pixels
     * stay 0, because newPixels starts zeroed. The result is a new bitmap, and src is not changed.
     */
    public static Bitmap fillOpaqueColor(Bitmap src, int dstA,
                                         int dstR, int dstG, int dstB) {
        int srcW = src.getWidth(), srcH = src.getHeight();
        Bitmap dst = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[srcW * srcH];
        int[] newPixels = new int[srcW * srcH];
        src.getPixels(pixels, 0, srcW, 0, 0, srcW, srcH);

        for (int i = 0; i < pixels.length; i++) {
            int srcA = Color.alpha(pixels[i]);
            if (srcA != 0) {
                newPixels[i] = Color.argb(dstA, dstR, dstG, dstB);
            }
        }

        dst.setPixels(newPixels, 0, srcW, 0, 0, srcW, srcH);
        return dst;
    }

    /**
     * Keeps each pixel's alpha and replaces its RGB with the color's, ignoring the color's own
     * alpha. For example, color 0xFF3366CC gives red 51, green 102 and blue 204.
     */
    public static Bitmap tintBitmap(Bitmap bm, int color) {
        int cr = (color & 0xFF0000) >> 16;
        int cg = (color & 0x00FF00) >> 8;
        int cb = (color & 0x0000FF);
        int srcW = bm.getWidth(), srcH = bm.getHeight();
        Bitmap dst = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[srcW * srcH];
        int[] newPixels = new int[srcW * srcH];
        bm.getPixels(pixels, 0, srcW, 0, 0, srcW, srcH);

        for (int i = 0; i < pixels.length; i++) {
            newPixels[i] = Color.argb(Color.alpha(pixels[i]), cr, cg, cb);
        }
        dst.setPixels(newPixels, 0, srcW, 0, 0, srcW, srcH);
        return dst;
    }

    /**
     * Same per-pixel recolor as tintBitmap, but with the three channels passed separately.
     */
    public static Bitmap tintRgb(Bitmap bm, int cr, int cg, int cb) {

        int srcW = bm.getWidth(), srcH = bm.getHeight();
        Bitmap dst = Bitmap.createBitmap(srcW, srcH, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[srcW * srcH];
        int[] newPixels = new int[srcW * srcH];
        bm.getPixels(pixels, 0, srcW, 0, 0, srcW, srcH);

        for (int i = 0; i < pixels.length; i++) {
            newPixels[i] = Color.argb(Color.alpha(pixels[i]), cr, cg, cb);
        }
        dst.setPixels(newPixels, 0, srcW, 0, 0, srcW, srcH);
        return dst;
    }

    /**
     * The file name is the text after the last '/', so ".../a/b.jpg" is cached as "b.jpg" in the
     * media picture directory. A URL ending in '/' gives an empty name and loads nothing.
     */
    public static void loadMediaPicture(Context context, final ImageView view, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
        String imgPath = CacheDirs.getMediaPictureDir() + imgName;

        if (TextUtils.isEmpty(imgName)) {
            return;
        }
        loadImageWithPlaceholder(context, view, imgPath, imgUrl, R.drawable.shape_img);
    }

    public static void loadImage(Context context, final ImageView view, String imgPath, String imgUrl) {
        loadImageWithPlaceholder(context, view, imgPath, imgUrl, R.drawable.shape_img_new);
    }

    public static void loadImageWithPlaceholder(Context context, final ImageView view, String imgPath, String imgUrl, int placeHolder) {
        loadImageWithListener(context, view, imgPath, imgUrl, placeHolder, null);
    }

    public static void loadImageWithListener(Context context, final ImageView view, final String imgPath, final String imgUrl, final int placeHolder, @Nullable ImageLoadListener listener) {
        loadImageWithDecodeSize(context, view, imgPath, imgUrl, placeHolder, listener, 1.0f);
    }

    public static void loadImageWithDecodeSize(Context context, final ImageView view, final String imgPath, final String imgUrl, final int placeHolder, @Nullable ImageLoadListener listener, final float decodeSizeMultiplier) {
        // These early returns skip the listener entirely.
        if (TextUtils.isEmpty(imgPath) || TextUtils.isEmpty(imgUrl) || view == null) {
            return;
        }
        // On a cache hit, the listener fires right after the load is queued, not once the image is
        // drawn, and it fires even if Glide threw.
        if (FileUtils2.fileExists(imgPath)) {
            File f = new File(imgPath);
            try {
                Glide.with(context).asBitmap().load(f).sizeMultiplier(decodeSizeMultiplier).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(false).dontAnimate().into(view);
            } catch(Exception ee) {

            }
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        // On a cache miss the URL is downloaded as a file, and ImageLoadTarget stores it at
        // imgPath before display.
        Glide.with(context).downloadOnly().load(imgUrl).into(new ImageLoadTarget(placeHolder, view, imgPath, context, decodeSizeMultiplier, listener));
    }

    /**
     * Decodes the icon resource, recolors it with the resolved color resource, and sets it as the
     * view's background.
     */
    public static void setTintedBackground(ImageView view, @DrawableRes int iconResId, @ColorRes int colorResId) {
        Context context = view.getContext();
        Bitmap bitmap = tintBitmap(BitmapFactory.decodeResource(context.getResources(), iconResId), ContextCompat.getColor(context, colorResId));
        view.setBackground(new BitmapDrawable(bitmap));
    }

    /**
     * Takes a ready color int, while setIconColorRes resolves a color resource first.
     */
    public static void setIconColor(ImageView view, @DrawableRes int iconResId, int color) {
        Context context = view.getContext();
        Bitmap bitmap = tintBitmap(BitmapFactory.decodeResource(context.getResources(), iconResId), color);
        view.setImageBitmap(bitmap);
    }

    public static void setIconColorRes(ImageView view, @DrawableRes int iconResId, @ColorRes int colorResId) {
        Context context = view.getContext();
        Bitmap bitmap = tintBitmap(BitmapFactory.decodeResource(context.getResources(), iconResId), ContextCompat.getColor(context, colorResId));
        view.setImageBitmap(bitmap);
    }
}
