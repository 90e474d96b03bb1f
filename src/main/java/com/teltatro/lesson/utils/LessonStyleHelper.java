/*
 * Static helpers for lesson screens that prepare audio files through CryptoFileUtils and
 * FileUtils2 and that colour a progress bar, a header and a scroll area by lesson type. In the
 * styling methods, lesson type 1 takes one branch and every other type takes the other. The class
 * has no fields, so each call stands alone.
 */
package com.teltatro.lesson.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.FileUtils2;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.ColorResources;

public class LessonStyleHelper {

    /**
     * Only clears the decode temp directory; no player is stopped here.
     */
    public static void stopAllAudio() {
        CryptoFileUtils.clearDecodeTempDir();
    }

    public static void deleteAudioFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FileUtils2.deleteFile(path);
    }

    /**
     * Returns the per-unit file when it already exists; otherwise writes location into it with
     * encryptFileTo, and on failure deletes the partial output and returns "". An empty unitId or
     * location also yields "".
     */
    public static String getUnitAudioPath(String unitId, String location) {
        if (TextUtils.isEmpty(unitId) || TextUtils.isEmpty(location)) {
            return "";
        }

        String ecFilename = CryptoFileUtils.getTtDecodeMp3Path(unitId);
        if (FileUtils2.fileExists(ecFilename)) {
            return ecFilename;
        }

        if (CryptoFileUtils.encryptFileTo(location, ecFilename)) {
            return ecFilename;
        }

        FileUtils2.deleteFile(ecFilename);

        return "";
    }

    /**
     * lessonId is only checked for emptiness and takes no part in the output path; "" signals
     * empty input or a failed write.
     */
    public static String getDecodedAudioPath(String lessonId, String courseAudio) {
        if (TextUtils.isEmpty(lessonId) || TextUtils.isEmpty(courseAudio)) {
            return "";
        }
        String path = CryptoFileUtils.getDecodeTempMp3Path();
        if (CryptoFileUtils.encryptFileTo(courseAudio, path)) {
            return path;
        }
        return "";
    }

    public static void applyProgressStyle(Context ctx, int lessonType, int color, ProgressBar pb, RelativeLayout btn) {

        // Builds a two-layer drawable from a transparent background and a ClipDrawable clipped
        // horizontally from the left; the background and progress ids let ProgressBar find the
        // layers and set the clip level from its progress.
        GradientDrawable backgroundMask = new GradientDrawable();
        backgroundMask.setCornerRadius(0.0f);
        backgroundMask.setColor(Color.TRANSPARENT);

        GradientDrawable progressMask;

        // Types other than 1 fill with a left-to-right gradient from the code colour to the border
        // colour and give the button the code colour; type 1 uses the flat level colour and a
        // border-coloured button.
        if (lessonType != 1) {
            int[] colors = {ColorResources.getColorForCode(ctx, color), ColorResources.getBorderColor(ctx, color)};
            progressMask = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            progressMask.setCornerRadius(0.0f);

            btn.setBackgroundColor(ColorResources.getColorForCode(ctx, color));
        } else {
            progressMask = new GradientDrawable();
            progressMask.setCornerRadius(0.0f);
            progressMask.setColor(ColorResources.getColorForLevel(ctx, color));

            btn.setBackgroundColor(ColorResources.getBorderColor(ctx, color));
        }

        Drawable[] layers = new Drawable[2];
        layers[0] = backgroundMask;
        layers[1] = new ClipDrawable(progressMask, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable finalDrawable = new LayerDrawable(layers);
        finalDrawable.setId(0, android.R.id.background);
        finalDrawable.setId(1, android.R.id.progress);
        pb.setProgressDrawable(finalDrawable);
    }

    public static void applyTitleStyle(Context ctx, int lessonType, int level, FrameLayout heroBg, FrameLayout bgHeroStatic, TextView tvHeroLabel) {
        // Types other than 1 fade the header top to bottom from the alt accent colour to bg5, with
        // one drawable shared by both frames; type 1 uses a flat alt accent colour and white label
        // text.
        if (lessonType != 1) {
            tvHeroLabel.setTextColor(ColorResources.getAccentColor(ctx, level));
            int[] colors = {ColorResources.getAltAccentColor(ctx, level), ContextCompat.getColor(ctx, R.color.bg5)};
            GradientDrawable heroLevel = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            heroBg.setBackground(heroLevel);
            bgHeroStatic.setBackground(heroLevel);
        } else {
            tvHeroLabel.setTextColor(Color.WHITE);
            heroBg.setBackgroundColor(ColorResources.getAltAccentColor(ctx, level));
            bgHeroStatic.setBackgroundColor(ColorResources.getAltAccentColor(ctx, level));
        }
    }

    public static void applyScrollBackground(Context ctx, int lessonType, int level, LinearLayout llScrollView) {
        if (lessonType != 1) {
            llScrollView.setBackgroundColor(Color.WHITE);
        } else {
            llScrollView.setBackgroundColor(ColorResources.getColorForCode(ctx, level));
        }
    }

    /**
     * Matches the app language code exactly against "ko" and "vi".
     */
    public static boolean isKoreanOrVietnamese() {
        return LanguageUtils.getAppCurrentLanguage().equals("ko") || LanguageUtils.getAppCurrentLanguage().equals("vi");
    }
}
