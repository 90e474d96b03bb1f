/*
 * Builds SpannableStringBuilder text with color spans. buildColoredText joins two strings and
 * colors only the first. buildStyledText, and buildHighlightText through it, take text with
 * segments marked by double asterisks: they find each marked segment, strip every marker, and then
 * color and optionally underline the segments at their shifted positions. Colors are resolved from
 * color resources through ContextCompat, and getHighlightResId returns one of two resource ids
 * depending on Ext2Kt.isDrakMode().
 */
package com.teltatro.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.teltatro.R;
import com.zalsalix.ext.Ext2Kt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HighlightTextUtil {


    /**
     * 构造绚丽的带颜色的字符串
     * @param context
     * @param titleZh
     * @param titleEn
     * @param colorId
     * @return
     */
    public static SpannableStringBuilder buildColoredText(Context context, String titleZh, String titleEn, int colorId) {

        // If either title is null the method returns null rather than empty text, so callers must
        // check the result.
        if (titleZh != null && titleEn != null) {
            int lastLength = titleZh.length();
            String texts = titleZh + titleEn;
            SpannableStringBuilder ssb = new SpannableStringBuilder(texts);
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorId));

            // Only the first titleZh.length() characters are colored, and the titleEn part keeps
            // the default color; with SPAN_EXCLUSIVE_INCLUSIVE, text inserted later right at the
            // span's end is colored too.
            ssb.setSpan(whiteSpan, 0, lastLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return ssb;
        } else {
            return null;
        }
    }

    public static SpannableStringBuilder buildHighlightText(Context context, String origin) {
        return buildStyledText(context, origin, R.color.highlight, false);
    }

    // Colors the segments wrapped in "**" and strips the markers from the text.
    public static SpannableStringBuilder buildStyledText(Context context, String origin, int colorRes, boolean underline) {
        if (TextUtils.isEmpty(origin)) {
            // Empty text is returned unstyled without running the regex.
            return new SpannableStringBuilder(origin);
        }

        // The non-greedy .+? makes "**a** and **b**" match as two segments instead of one that
        // spans both, and a segment needs at least one character between its markers.
        String replaceReg = "\\*{2}.+?\\*{2}";
        final Pattern pattern = Pattern.compile(replaceReg);
        final Matcher matcher = pattern.matcher(origin);

        List<Pair<Integer, Integer>> positions = new ArrayList<>();
        int count = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // Every earlier match loses 4 marker characters once the markers are removed, and the
            // end also drops this match's own 4. Example: in "x **ab** y **cd**" the matches (2,8)
            // and (11,17) become (2,4) and (7,9), which cover "ab" and "cd" in "x ab y cd".
            positions.add(new Pair<>(start - count * 4, end - (++count) * 4));
        }

        String replaceRegex = "\\*{2}";
        String newStr = origin.replaceAll(replaceRegex, "");
        SpannableStringBuilder ssb = new SpannableStringBuilder(newStr);

        for (int i = 0; i < positions.size(); i++) {
            // A new span object is made for each segment, because setting the same span object
            // again moves it instead of adding a second range.
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorRes));
            ssb.setSpan(whiteSpan,
                    positions.get(i).first,
                    positions.get(i).second,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            if (underline) {
                UnderlineSpan spanUnderline = new UnderlineSpan();
                ssb.setSpan(spanUnderline,
                        positions.get(i).first,
                        positions.get(i).second,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        return ssb;
    }

    public static int getHighlightResId() {

        if (Ext2Kt.isDrakMode()) {
            return 2131099998;
        } else {
            return 2131099993;
        }
    }
}
