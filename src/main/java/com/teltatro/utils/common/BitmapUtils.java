package com.teltatro.utils.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.Base64;
import android.view.View;

import com.teltatro.utils.ApplicationContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps for sharing and feedback: screenshots of a screen, colour changes, downscaling, and
 * saving as PNG or JPEG files or Base64 text.
 */
public class BitmapUtils {

    /** Longest side of an image sent to the server. */
    private static final int MAX_UPLOAD_SIDE = 1280;
    private static final int JPEG_QUALITY = 85;

    /** The screen's content as drawn now, or null when it has no size yet. */
    public static Bitmap takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureScreen(Activity activity) {
        return takeScreenshot(activity);
    }

    /** A copy with the saturation set (0 gives grey, 1 the original colours). */
    public static Bitmap changeSaturation(Bitmap source, float saturation) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    /** The bitmap scaled down so that its longer side is at most 1280 pixels. */
    public static Bitmap compressImage(Bitmap source) {
        if (source == null) {
            return null;
        }
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= MAX_UPLOAD_SIDE) {
            return source;
        }
        float scale = MAX_UPLOAD_SIDE / (float) longer;
        return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
    }

    /** The bitmap as Base64 (no line breaks) JPEG text. */
    public static String encodeToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Saves the bitmap as PNG at path, creating its folder; false when writing fails. */
    public static boolean saveBitmapToPath(Bitmap bitmap, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Saves the bitmap as a JPEG file in the cache folder and returns its path. */
    public static String saveBitmapToTempFile(Bitmap bitmap) {
        Context context = ApplicationContextHolder.getContext();
        File file = new File(context.getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    public static String saveToFile(Bitmap bitmap) {
        return saveBitmapToTempFile(bitmap);
    }

    /** A copy mirrored left to right. */
    public static Bitmap flipHorizontal(Bitmap source) {
        return transformed(source, -1f, 1f);
    }

    /** A copy mirrored top to bottom. */
    public static Bitmap flipBitmap(Bitmap source) {
        return transformed(source, 1f, -1f);
    }

    public static Bitmap scaleBitmap(Bitmap source, float scaleX, float scaleY) {
        return transformed(source, scaleX, scaleY);
    }

    private static Bitmap transformed(Bitmap source, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** A copy whose opaque pixels take the given colour, keeping their alpha. */
    public static Bitmap applyColor(Bitmap source, int red, int green, int blue) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(Color.rgb(red, green, blue), PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
