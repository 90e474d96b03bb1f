/*
 * Loads three bundled font assets into one process-wide instance and applies typefaces to
 * TextViews, either to the whole view or as spans over parts of its text. getInstance creates the
 * instance on first use. The span methods build a fresh SpannableString from the given text, add
 * CustomTypefaceSpan spans carrying getPinyinTypeface(), and replace the view's text or hint.
 * applyPinyinSpans is the shared step: it finds tone-marked words with a regex before the text is
 * set. isPinyinLanguage checks the current app language against a fixed list of codes.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.teltatro.utils.LanguageSettings;
import com.teltatro.views.widgets.CustomTypefaceSpan;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PinyinTypefaceHelper {
    /**
     * getInstance publishes this field through double-checked locking; volatile makes a fully
     * constructed instance visible to threads that skip the lock.
     */
    private static volatile PinyinTypefaceHelper instance;

    /**
     * Holding the application context keeps the long-lived singleton from pinning the Activity or
     * other short-lived context passed to getInstance.
     */
    private Context appContext;
    private Typeface toneTypeface;
    private Typeface spccTypeface ;
    private Typeface digitalTypeface ;
    private boolean hasLoaded = false;

    private static final String[] ROMANIZED_LANGUAGES = {
            "vi", "es", "pt"
    };
    private static final String SPCC_FONT_PATH = "other/spcc_regular.ttf";
    private static final String TONE_FONT_PATH = "other/tone_font.ttf";
    private static final String DIGITAL_FONT_PATH = "other/special_digital.ttf";


    /**
     * Falls back to the system default, so callers get a non-null typeface even when the field is
     * null.
     */
    public Typeface getDigitalPinyinTypeface() {
        return digitalTypeface!= null ? digitalTypeface : Typeface.DEFAULT;
    }



    /**
     * All three fonts are read eagerly, so the first getInstance call pays the asset-loading cost.
     * Typeface.createFromAsset throws if a path is not present in the assets folder.
     */
    protected PinyinTypefaceHelper(Context context) {
        appContext = context.getApplicationContext();
        digitalTypeface = Typeface.createFromAsset(context.getAssets(), DIGITAL_FONT_PATH);
        spccTypeface = Typeface.createFromAsset(appContext.getAssets(), SPCC_FONT_PATH);
        toneTypeface = Typeface.createFromAsset(appContext.getAssets(), TONE_FONT_PATH);
    }

    /**
     * Only the first call's context is used; once the instance exists, later contexts are ignored.
     * The second null check inside the lock stops two racing threads from each constructing an
     * instance.
     */
    public static PinyinTypefaceHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PinyinTypefaceHelper.class) {
                if (instance == null) {
                    instance = new PinyinTypefaceHelper(context);
                }
            }
        }
        return instance;
    }

    public Typeface getToneTypeface() {
        return toneTypeface != null ? toneTypeface : Typeface.DEFAULT;
    }

    public Typeface getSpccTypeface() {
        return spccTypeface != null ? spccTypeface : Typeface.DEFAULT;
    }


    public Typeface getBoldTypeface() {
        return Typeface.DEFAULT_BOLD; // 使用系统默认 Bold 样式
    }



    /**
     * Every pinyin span built in this class carries this typeface, so changing it restyles all of
     * them.
     */
    public Typeface getPinyinTypeface() {
        return Typeface.DEFAULT; // 使用系统安卓默认字体
    }

    public static boolean isPinyinLanguage(Context context) {
        String language = LanguageSettings.getAppCurrentLanguage();
        // The check is exact string equality against the fixed codes, so a regional form such as
        // "pt-BR" does not match, and a null language returns false.
        return Arrays.asList(ROMANIZED_LANGUAGES).contains(language);
    }

    public void setBoldTypeface(TextView textView) {
        // With a null typeface and BOLD, TextView picks the default family in its bold style,
        // which discards any SPCC or digital font set earlier.
        textView.setTypeface(null, Typeface.BOLD); // 使用默认字体并加粗
    }

    public void setNormalTypeface(TextView textView) {
        textView.setTypeface(null, Typeface.NORMAL);
    }

    public void setNormalStyle(TextView textView) {
        setNormalTypeface(textView);
    }

    public void setTextWithPinyin(String text, TextView textView) {
        setPinyinText(text, textView, false);
    }

    // 为文本中的拼音设置样式，可设为 hint 或正文
    public void setPinyinText(String text, TextView textView, boolean isHint) {
        // Null text or view makes the call a no-op and leaves the view unchanged; empty text still
        // proceeds and clears the target.
        if (text == null || textView == null) {
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        applyPinyinSpans(spannableString, text);  // Apply Pinyin-specific spans

        // isHint routes the result to setHint and leaves the current text untouched; otherwise the
        // spanned string replaces the text.
        if (isHint) {
            textView.setHint(spannableString);
        } else {
            textView.setText(spannableString);
        }
    }

    // 使用SPCC字体
    public void setSpccTypeface(TextView textView) {
        // This uses the field directly rather than getSpccTypeface, so the DEFAULT fallback does
        // not apply here or in setDigitalTypeface.
        textView.setTypeface(spccTypeface);
    }
    public void setDigitalTypeface(TextView textView) {
        textView.setTypeface(digitalTypeface);
    }

    // 应用拼音特定的span到文本
    public void applyPinyinSpans(SpannableString spannableString, String text) {
        // Matches words that contain at least one tone-marked vowel
        Pattern pattern = Pattern.compile("([a-zA-Z]*[āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜüê][a-zA-Zāáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜü']*)");
        // Example: for "nǐ hǎo ma" the matcher finds "nǐ" at 0–2 and "hǎo" at 3–6, and it skips
        // "ma" because it has no tone mark. Apostrophes are allowed after the first tone vowel, so
        // "Xī'ān" is one match.
        Matcher matcher = pattern.matcher(text);
        int lastEnd = 0;

        while (matcher.find()) {
            String match = matcher.group(1);
            int start = text.indexOf(match, lastEnd);  // Start searching from the last known location
            if (start == -1) continue;  // If match not found, skip this iteration
            int end = start + match.length();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the word outside the
            // span.
            spannableString.setSpan(new CustomTypefaceSpan(getPinyinTypeface()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.d("TAG", spannableString.toString());
            lastEnd = end;  // Update last known end position
        }
    }



    // 设置指定位置的拼音样式
    public void setPinyinSpan(String text, int start, int end, TextView textView) {
        // The guard does not catch an end beyond text.length(); in that case setSpan throws
        // IndexOutOfBoundsException. start equal to end passes the guard and gives an empty span.
        if (text == null || textView == null || start < 0 || end < start) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new CustomTypefaceSpan(getPinyinTypeface()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    // 为指定位置的拼音设置样式，并为特定字符应用特殊颜色
    public void setPinyinSpanWithDots(String text, int start, int end, TextView textView, int color) {
        // Same guard as setPinyinSpan; the dot colouring below scans the whole text regardless of
        // start and end.
        if (text == null || textView == null || start < 0 || end < start) {
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        // Apply the specific typeface span for the pinyin range
        spannableString.setSpan(new CustomTypefaceSpan(getPinyinTypeface()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Locate and color the special character (●) within the entire text
        char specialChar = '●';
        int index = text.indexOf(specialChar); // Start from the beginning of the text
        while (index != -1) {
            // Each dot needs its own ForegroundColorSpan, because setSpan with an object already
            // attached moves that span instead of adding a second one. Example: in "a●b●" indexes
            // 1 and 3 are coloured.
            spannableString.setSpan(new ForegroundColorSpan(color), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(specialChar, index + 1);
        }

        textView.setText(spannableString);
    }
}
