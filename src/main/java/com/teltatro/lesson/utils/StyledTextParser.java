package com.teltatro.lesson.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses {@code ##text##} and {@code **text**} markup used by lesson content and converts it to styled text.
 */
public class StyledTextParser {

    private static final String TAG = "Q";
    private static boolean DEBUG_LOGGING = false;

    public static final String MARKER_HASH = "##";
    /**
     * This is the regex-escaped form. MARKER_REPLACEMENTS holds the literal form at the same
     * index, and only its length is used.
     */
    public static final String MARKER_STAR = "\\*\\*";
    public static final String[] MARKERS = new String[]{"##", "\\*\\*"};

    public static final int TYPE_COLOR = 0;
    public static final int TYPE_BOLD = 1;
    /**
     * Indexed in step with MARKERS: pass 0 ("##") yields TYPE_COLOR and pass 1 ("**") yields
     * TYPE_BOLD.
     */
    public static final int[] SPAN_TYPES = {TYPE_COLOR, TYPE_BOLD};

    /** Maps regex markers to their literal equivalents for length computation. */
    public static final String[] MARKER_REPLACEMENTS = new String[]{"##", "**"};

    /**
     * Creates a SpannableString from raw {@code ##}/{@code **} marked up text.
     *
     * <p>The process:
     * <ol>
     *   <li>Strip all {@code ##} marker pairs, recording the start/end character
     *       positions so they can be styled later.</li>
     *   <li>Repeat for {@code **} marker pairs, adjusting the positions recorded
     *       in the first pass for the markers stripped now.</li>
     *   <li>Apply the recorded spans (color = blue, bold = StyleSpan).</li>
     * </ol>
     *
     * @param rawString the original string containing {@code ##text##} or
     *                  {@code **bold**} markers
     * @param ctx       context used to resolve color resources
     * @return a SpannableString with the styling applied; the original string
     *         if no markers are found
     */
    public static SpannableString createStyledSpannable(String rawString, Context ctx) {
        // Each entry is {type, start, end}, with end exclusive, in coordinates of the text after
        // markers are removed. rawString must not be null, because the matcher is built on it
        // directly.
        ArrayList<int[]> spans = new ArrayList<>();
        String parsed = rawString;

        for (int mkIdx = 0; mkIdx < MARKERS.length; mkIdx++) {
            String marker = MARKERS[mkIdx];
            // The prefix and content are lazy and the rest is greedy, so each find takes the first
            // complete pair and leaves the remainder in group 3. DOTALL lets a pair span line
            // breaks. A lone marker with no partner stays in the text.
            Pattern pattern = Pattern.compile("(.*?)" + marker + "(.*?)" + marker + "(.*)", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(parsed);
            ArrayList<int[]> currentSpans = new ArrayList<>();
            int position = 0;
            int markerLen = MARKER_REPLACEMENTS[mkIdx].length();
            String stripped = "";
            while (matcher.find()) {
                String beforeMarker = matcher.group(1);
                String withinMarker = matcher.group(2);
                parsed = matcher.group(3);

                if (DEBUG_LOGGING) {
                    Log.v(TAG, "======== matcher progress ==========");
                    Log.v(TAG, "start str : " + beforeMarker);
                    Log.v(TAG, "middle str : " + withinMarker);
                    Log.v(TAG, "end str : " + parsed);
                    Log.v(TAG, "====================================");
                }

                // Update previously recorded spans so they stay within the
                // stripped string's coordinate system after removing this
                // marker's length.
                for (int[] span : spans) {
                    // Worked example with "**a**##b##": the "##" pass records color at 5..6 in
                    // "**a**b". The "**" pass then finds its opening marker at 0, so that span
                    // moves to 1..2 in "ab". Each end is moved on its own, so a span that
                    // encloses or sits inside this pair stays aligned.
                    span[1] = shiftPast(span[1], position + beforeMarker.length(), withinMarker.length(), markerLen);
                    span[2] = shiftPast(span[2], position + beforeMarker.length(), withinMarker.length(), markerLen);
                }

                // The start is in stripped coordinates: everything stripped so far plus the text
                // before this opening marker.
                int spanType = SPAN_TYPES[mkIdx];
                int[] current = new int[]{spanType,
                        position + beforeMarker.length(), 0};
                current[2] = current[1] + withinMarker.length();
                currentSpans.add(current);

                position += beforeMarker.length() + withinMarker.length();
                stripped = stripped + beforeMarker + withinMarker;
                // Matching restarts on the remainder because group 3 already consumed it, so
                // another find on the old matcher would match nothing.
                matcher = pattern.matcher(parsed);
            }

            // Text after the last pair holds no markers of this kind and is appended unchanged.
            // With no match at all, parsed stays as this pass received it.
            parsed = stripped + parsed;
            // This pass's spans are added only after the pass, so its own markers never shift
            // them. The shift loop touches only spans from earlier passes.
            spans.addAll(currentSpans);
        }

        SpannableString result = new SpannableString(parsed);
        int blueColor = ctx.getResources().getColor(R.color.colorLessonBlue);

        for (int[] span : spans) {
            int type = span[0];
            switch (type) {
                case TYPE_COLOR:
                    result.setSpan(new ForegroundColorSpan(blueColor),
                            span[1], span[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case TYPE_BOLD:
                    result.setSpan(new StyleSpan(Typeface.BOLD),
                            span[1], span[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }
        return result;
    }

    /**
     * Parses the rawString and applies styled text (like bold or colored text)
     * to the given TextView.
     *
     * @param rawString the text with styling markup
     * @param target    the TextView that the styled text will be applied to
     * @param ctx       the context used to access resources
     */
    public static void setStyledText(String rawString, TextView target, Context ctx) {
        parseString(rawString, target, false, ctx);
    }

    /**
     * @param inTableTag indicates whether the string is in the table tag
     */
    public static void parseString(String rawString, TextView target, boolean inTableTag, Context ctx) {
        ArrayList<int[]> spans = new ArrayList<>();
        String parsed = rawString;

        for (int mkIdx = 0; mkIdx < MARKERS.length; mkIdx++) {
            String marker = MARKERS[mkIdx];
            Pattern pattern = Pattern.compile("(.*?)" + marker + "(.*?)" + marker + "(.*)", Pattern.DOTALL);
            Matcher matcher = pattern.matcher(parsed);
            ArrayList<int[]> currentSpans = new ArrayList<>();
            int position = 0;
            int markerLen = MARKER_REPLACEMENTS[mkIdx].length();
            String stripped = "";
            while (matcher.find()) {
                String beforeMarker = matcher.group(1);
                String withinMarker = matcher.group(2);
                parsed = matcher.group(3);

                if (DEBUG_LOGGING) {
                    Log.v(TAG, "======== matcher progress ==========");
                    Log.v(TAG, "start str : " + beforeMarker);
                    Log.v(TAG, "middle str : " + withinMarker);
                    Log.v(TAG, "end str : " + parsed);
                    Log.v(TAG, "====================================");
                }

                // Same shift of earlier-pass spans as in createStyledSpannable.
                for (int[] span : spans) {
                    span[1] = shiftPast(span[1], position + beforeMarker.length(), withinMarker.length(), markerLen);
                    span[2] = shiftPast(span[2], position + beforeMarker.length(), withinMarker.length(), markerLen);
                }

                int spanType = SPAN_TYPES[mkIdx];
                int[] current = new int[]{spanType,
                        position + beforeMarker.length(), 0};
                current[2] = current[1] + withinMarker.length();
                currentSpans.add(current);

                position += beforeMarker.length() + withinMarker.length();
                stripped = stripped + beforeMarker + withinMarker;
                matcher = pattern.matcher(parsed);
            }

            parsed = stripped + parsed;
            spans.addAll(currentSpans);
        }

        SpannableString result = new SpannableString(parsed);
        int foreground = ctx.getResources().getColor(R.color.colorPrimary);
        int markColor = ThemeResources.getThemeAttrColor(ctx, R.attr.themeTextMarkColor);

        for (int[] span : spans) {
            int type = span[0];
            switch (type) {
                case TYPE_COLOR:
                    result.setSpan(new ForegroundColorSpan(foreground),
                            span[1], span[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case TYPE_BOLD:
                    if (!inTableTag) {
                        result.setSpan(new ForegroundColorSpan(markColor),
                                span[1], span[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        result.setSpan(new StyleSpan(Typeface.BOLD),
                                span[1], span[2], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
            }
        }
        target.setText(result);
    }

    /**
     * Sets the text size in pixels for the provided TextView.
     *
     * @param target     the TextView whose text size will be set
     * @param sizePixels the desired text size in pixels
     */
    public static void setTextSizePixels(TextView target, int sizePixels) {
        // A null target is ignored. sizePixels is applied as raw pixels, without scaling.
        if (target == null) {
            return;
        }
        target.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
    }

    /**
     * Moves one span position past a removed marker pair whose opening marker starts at open
     * and whose content has length within.
     */
    private static int shiftPast(int x, int open, int within, int markerLen) {
        if (x >= open + markerLen * 2 + within) {
            return x - markerLen * 2;
        }
        if (x >= open + markerLen) {
            return Math.min(x - markerLen, open + within);
        }
        return Math.min(x, open);
    }
}
