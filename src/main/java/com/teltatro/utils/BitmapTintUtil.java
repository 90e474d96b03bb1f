/*
 * Recolors bitmaps pixel by pixel and never changes the input bitmap. Each tint method copies the
 * source pixels into an int array, writes one new color per pixel into a second array, and loads
 * that array into a new ARGB_8888 bitmap of the same size. applyArgbTint fills every pixel that is
 * not fully transparent with one fixed ARGB color. tintBitmap and tintBitmapRgb keep each pixel's
 * alpha and replace only its RGB. The two ImageView helpers decode a drawable resource, tint it
 * through tintBitmap and show the result.
 */
package com.teltatro.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class BitmapTintUtil {

    /**
     * Paints every non-transparent pixel with the given color.
     *
     * @param bm 图片
     * @param a  透明度
     * @param r  red
     * @param g  green
     * @param b  blue
     * @return Bitmap
     */
    public static Bitmap applyArgbTint(Bitmap bm, int a, int r, int g, int b) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        Bitmap src = bm;

        Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        int[] srcPixels = new int[w * h];
        int[] destPixels = new int[w * h];

//        将原Bitmap的像素信息复制到srcPixels数组
        src.getPixels(srcPixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < srcPixels.length; i++) {

            int kColor = srcPixels[i];

            // Pixels with alpha 0 are skipped, so their slot in destPixels stays 0, which is fully
            // transparent. Any other alpha, even 1, becomes the full tint with alpha a, so a
            // half-transparent 0x80FF0000 pixel with a = 255 comes out fully opaque.
            if (Color.alpha(kColor) != 0) {
                destPixels[i] = Color.argb(a, r, g, b);
            }
        }
//        将处理后的每个像素信息赋给dest这个bitmap
        dest.setPixels(destPixels, 0, w, 0, 0, w, h);
        return dest;
    }

    public static Bitmap tintBitmap(Bitmap bm, int color) {

        // 这里需要三个参数
        int redValue = (color & 0xff0000) >> 16;
        // The masks and shifts take the RGB bytes out of the packed color and drop its alpha byte:
        // 0x80336699 gives red 0x33, green 0x66 and blue 0x99.
        int greenValue = (color & 0x00ff00) >> 8;
        int blueValue = (color & 0x0000ff);


        int w = bm.getWidth();
        int h = bm.getHeight();
        Bitmap src = bm;
        Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] srcPixels = new int[w * h];
        int[] destPixels = new int[w * h];

//        将原Bitmap的像素信息复制到srcPixels数组
        src.getPixels(srcPixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < srcPixels.length; i++) {

            int kColor = srcPixels[i];

            // Keeping the source alpha turns the image into a shape mask, so transparent areas and
            // soft edges survive while all color is replaced: a source pixel 0x40000000 tinted
            // with 0xFF3366 becomes 0x40FF3366.
            destPixels[i] = Color.argb(Color.alpha(kColor),
                    redValue,
                    greenValue,
                    blueValue);
        }

//        将处理后的每个像素信息赋给dest这个bitmap
        dest.setPixels(destPixels, 0, w, 0, 0, w, h);
        return dest;
    }


    /**
     * Behaves like tintBitmap but takes the channels separately; each of r, g and b is expected to
     * be in 0 to 255, because Color.argb packs them without checking.
     */
    public static Bitmap tintBitmapRgb(Bitmap bm, int r, int g, int b) {

        // 这里需要三个参数
        int redValue = r;
        int greenValue = g;
        int blueValue = b;


        int w = bm.getWidth();
        int h = bm.getHeight();
        Bitmap src = bm;
        Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        int[] srcPixels = new int[w * h];
        int[] destPixels = new int[w * h];

//        将原Bitmap的像素信息复制到srcPixels数组
        src.getPixels(srcPixels, 0, w, 0, 0, w, h);

        for (int i = 0; i < srcPixels.length; i++) {

            int kColor = srcPixels[i];

            destPixels[i] = Color.argb(Color.alpha(kColor),
                    redValue,
                    greenValue,
                    blueValue);
        }

//        将处理后的每个像素信息赋给dest这个bitmap
        dest.setPixels(destPixels, 0, w, 0, 0, w, h);
        return dest;
    }


    public static void setTintedIcon(ImageView targetView, int iconResourceId, int color) {
        Resources res = targetView.getContext().getResources();
        Bitmap icon = BitmapFactory.decodeResource(res, iconResourceId);
        // The decoded icon is only the source, and the view receives the new tinted copy.
        Bitmap tintedBitmap = BitmapTintUtil.tintBitmap(icon, color);
        targetView.setImageBitmap(tintedBitmap);
    }

    public static void setTintedIconRes(ImageView targetView, int iconResourceId, int colorResId) {
        Context context = targetView.getContext();
        Resources res = context.getResources();
        Bitmap icon = BitmapFactory.decodeResource(res, iconResourceId);
        // The color resource is resolved against the view's context into a packed ARGB int first,
        // because tintBitmap needs an actual color value and not a resource id.
        Bitmap tintedBitmap = BitmapTintUtil.tintBitmap(icon, ContextCompat.getColor(context, colorResId));
        targetView.setImageBitmap(tintedBitmap);
    }
}
