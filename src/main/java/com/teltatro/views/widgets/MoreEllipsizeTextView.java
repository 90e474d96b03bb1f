/*
 * Text view that limits its text to a line count and, when the text would run past it, shows a
 * shortened prefix followed by "..." and an uppercased label from a string resource, prefix and
 * label each in their own color and size. The full text is kept in contentText; setText and every
 * style setter mark the result dirty and post updateEllipsis, which measures candidates with a
 * StaticLayout built like the view's own and writes the result through setTextInternal. The cut is
 * found by binary search over word boundaries, falling back to character boundaries. toggleExpand
 * switches between the collapsed limit and no limit.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltatro.AppResources;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MoreEllipsizeTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    /**
     * Set on the view in init; buildStaticLayout reads the multiplier back from the view, so
     * measuring uses the same spacing.
     */
    private static final float LINE_SPACING_MULTIPLIER = 1.2f;

    private CharSequence contentText = "";
    /**
     * Line limit checked by updateEllipsis; zero or below is stored as Integer.MAX_VALUE, meaning
     * no limit, because the framework's own limit is switched off in init.
     */
    private int maxLines = Integer.MAX_VALUE;
    // The limit the text is collapsed to, as set up from the XML; toggleExpand returns to it.
    private int collapsedMaxLines = Integer.MAX_VALUE;
    /**
     * True only while setTextInternal writes display text, so setText passes that text through
     * without replacing contentText or posting another pass.
     */
    private boolean settingText = false;

    private int moreTextColor;
    private int moreTextSizePx;
    private int normalTextColor;
    private int normalTextSizePx;
    /**
     * Result of the last completed pass; it keeps its old value while passes return early for lack
     * of width.
     */
    private boolean truncated = false;
    /**
     * Set by every change that affects the result and cleared when a pass finishes, so several
     * passes posted for one change do the work once.
     */
    private boolean needsLayout = true;

    public MoreEllipsizeTextView(Context context) {
        super(context);
        init(null);
    }

    public MoreEllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MoreEllipsizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Stores the caller's text as the full content and shows it unshortened, then posts a pass so
     * the cut is computed once layout has given the view a width.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (settingText) {
            super.setText(text, type);
            return;
        }
        contentText = text == null ? "" : text;
        needsLayout = true;
        super.setText(text, type);
        post(this::updateEllipsis);
    }

    private void setTextInternal(CharSequence text) {
        settingText = true;
        super.setText(text, TextView.BufferType.SPANNABLE);
        settingText = false;
    }

    /**
     * Colors, sizes and the line limit default to the view's current values; attribute indexes 1
     * to 5 give the limit, label color, label size, normal color and normal size, and index 0 the
     * text.
     */
    private void init(@Nullable AttributeSet attrs) {
        CharSequence attrText = null;
        int defaultMaxLines = Integer.MAX_VALUE;
        normalTextColor = getCurrentTextColor();
        moreTextColor = normalTextColor;
        normalTextSizePx = Math.round(getTextSize());
        moreTextSizePx = normalTextSizePx;

        int maxLinesAttr = getMaxLines();
        if (maxLinesAttr > 0) {
            defaultMaxLines = maxLinesAttr;
        }
        maxLines = defaultMaxLines;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppResources.StyleableAttrs.MoreEllipsizeTextView);
            attrText = a.getText(0);
            maxLines = a.getInt(1, defaultMaxLines);
            normalTextColor = a.getColor(4, normalTextColor);
            moreTextColor = a.getColor(2, moreTextColor);
            normalTextSizePx = a.getDimensionPixelSize(5, normalTextSizePx);
            moreTextSizePx = a.getDimensionPixelSize(3, moreTextSizePx);
            a.recycle();
        }

        if (maxLines <= 0) {
            maxLines = Integer.MAX_VALUE;
        }
        // Remembered so toggleExpand and setDisplayMaxLines can change the current limit without
        // losing this one.
        collapsedMaxLines = maxLines;

        setLineSpacing(getLineSpacingExtra(), LINE_SPACING_MULTIPLIER);

        // Line limiting is done by updateEllipsis() instead of the framework.
        setMaxLines(Integer.MAX_VALUE);

        // Any setText the superclass constructor makes runs before this class's field
        // initializers, which then reset contentText to empty, so the text is read again here.
        contentText = attrText == null ? getText() : attrText;
        // Before the first measure the width is 0, so this pass returns early with needsLayout
        // still set; onSizeChanged posts the pass that does the work.
        updateEllipsis();
    }

    private void updateEllipsis() {
        if (!needsLayout) {
            return;
        }

        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }

        CharSequence fullText = contentText == null ? "" : contentText;
        if (TextUtils.isEmpty(fullText)) {
            truncated = false;
            setTextInternal(buildEllipsizedText("", false));
            needsLayout = false;
            return;
        }

        // First tries the whole text with no ellipsis or label; exceedsMaxLines counts exactly
        // maxLines lines as fitting.
        CharSequence fullWithMore = buildEllipsizedText(fullText, false);
        if (!exceedsMaxLines(fullWithMore, available)) {
            truncated = false;
            setTextInternal(fullWithMore);
            needsLayout = false;
            return;
        }

        // Prefer cutting at a word boundary, fall back to a character boundary.
        BoundaryPair boundaries = computeBoundaries(fullText);
        int fitIndex = findFitIndex(fullText, boundaries.wordBoundaries, available);
        // Example: if even the first word plus "..." and the label needs more than maxLines lines,
        // the word search returns 0 and the cut falls inside the word at a character boundary.
        if (fitIndex <= 0) {
            fitIndex = findFitIndex(fullText, boundaries.characterBoundaries, available);
        }

        // When no boundary fits at all, only "..." and the label are shown.
        CharSequence prefix = fitIndex <= 0 ? "" : fullText.subSequence(0, fitIndex);
        prefix = trimTrailingWhitespace(prefix);

        CharSequence result = buildEllipsizedText(prefix, true);
        truncated = true;
        setTextInternal(result);
        needsLayout = false;
    }

    // Binary search for the longest boundary whose prefix plus the "more" suffix still fits.
    private int findFitIndex(CharSequence fullText, List<Integer> boundaries, int widthPx) {
        // Assumes the boundaries are sorted and that a longer prefix never fits when a shorter one
        // does not. Example: boundaries [0, 5, 11, 17] where prefixes up to 5 fit: mid 1 fits so
        // best becomes 5, mid 2 fails, the loop ends and 5 is returned.
        if (boundaries == null || boundaries.isEmpty()) {
            return 0;
        }

        int low = 0;
        int high = boundaries.size() - 1;
        int best = 0;

        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if the sum overflows.
            int mid = (low + high) >>> 1;
            int boundary = boundaries.get(mid);
            CharSequence prefix = fullText.subSequence(0, boundary);
            prefix = trimTrailingWhitespace(prefix);
            CharSequence candidate = buildEllipsizedText(prefix, true);

            if (fitsWithin(candidate, widthPx)) {
                best = boundary;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }

        return best;
    }

    /**
     * Break positions come from the text's locale, or the default locale when none is set; 0 and
     * the text length are always present, the sets drop duplicates, and both lists are sorted
     * ascending as findFitIndex needs.
     */
    private BoundaryPair computeBoundaries(CharSequence text) {
        String source = text.toString();
        int length = source.length();

        Set<Integer> wordBoundaries = new LinkedHashSet<>();
        Set<Integer> charBoundaries = new LinkedHashSet<>();
        wordBoundaries.add(0);
        wordBoundaries.add(length);
        charBoundaries.add(0);
        charBoundaries.add(length);

        Locale locale = getTextLocale();
        if (locale == null) {
            locale = Locale.getDefault();
        }

        BreakIterator wordIterator = BreakIterator.getWordInstance(locale);
        wordIterator.setText(source);
        for (int b = wordIterator.first(); b != BreakIterator.DONE; b = wordIterator.next()) {
            if (b > 0 && b < length) {
                wordBoundaries.add(b);
            }
        }

        BreakIterator charIterator = BreakIterator.getCharacterInstance(locale);
        charIterator.setText(source);
        for (int b = charIterator.first(); b != BreakIterator.DONE; b = charIterator.next()) {
            if (b > 0 && b < length) {
                charBoundaries.add(b);
            }
        }

        List<Integer> wordList = new ArrayList<>(wordBoundaries);
        Collections.sort(wordList);
        List<Integer> charList = new ArrayList<>(charBoundaries);
        Collections.sort(charList);

        return new BoundaryPair(wordList, charList);
    }

    /**
     * With no width the null layout counts as fitting. Fewer lines than maxLines fit and more do
     * not; with exactly maxLines lines the text fits when the last allowed line ends at or past
     * the end of the text.
     */
    private boolean fitsWithin(CharSequence text, int widthPx) {
        StaticLayout layout = buildStaticLayout(text, widthPx);
        if (layout == null) {
            return true;
        }
        if (layout.getLineCount() < maxLines) {
            return true;
        }

        int visibleLines = layout.getLineCount();
        if (visibleLines > maxLines) {
            return false;
        }

        int lastVisibleIndex = layout.getLineEnd(maxLines - 1);
        return lastVisibleIndex >= text.length();
    }

    private boolean exceedsMaxLines(CharSequence text, int widthPx) {
        StaticLayout layout = buildStaticLayout(text, widthPx);
        return layout != null && layout.getLineCount() > maxLines;
    }

    /**
     * Example: prefix "Hello" with a four-letter label gives "Hello..." plus the label; normal
     * color and size span 0 to 8, covering the "...", and the label styles span 8 to 12. With
     * includeEllipsis false the whole text gets the normal styles, and an empty result gets no
     * spans.
     */
    private CharSequence buildEllipsizedText(CharSequence prefix, boolean includeEllipsis) {
        String more = getContext().getString(2131887179).toUpperCase();
        String safePrefix = prefix == null ? "" : prefix.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(safePrefix);

        int moreStart = -1;
        if (includeEllipsis) {
            builder.append(ELLIPSIS);
            moreStart = builder.length();
            builder.append(more);
        }

        int prefixEnd = moreStart == -1 ? builder.length() : moreStart;
        if (prefixEnd > 0) {
            builder.setSpan(new ForegroundColorSpan(normalTextColor), 0, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(normalTextSizePx), 0, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (moreStart >= 0 && moreStart < builder.length()) {
            builder.setSpan(new ForegroundColorSpan(moreTextColor), moreStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(moreTextSizePx), moreStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Example: "one two " becomes "one two"; text of only whitespace becomes empty.
     */
    private CharSequence trimTrailingWhitespace(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /**
     * Copies the view's paint, spacing, font padding, break strategy and hyphenation so measured
     * line counts match what the view draws; returns null when there is no width.
     */
    private StaticLayout buildStaticLayout(CharSequence text, int widthPx) {
        if (widthPx <= 0) {
            return null;
        }

        TextPaint paint = getPaint();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, widthPx)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .setBreakStrategy(getBreakStrategy())
                .setHyphenationFrequency(getHyphenationFrequency())
                .build();
    }

    public CharSequence getContentText() {
        return contentText;
    }

    public boolean isTruncated() {
        return truncated;
    }

    /** Shows the whole text when it is limited; otherwise collapses it back to its set limit. */
    public void toggleExpand() {
        // If collapsedMaxLines is itself unlimited, both branches leave the text unlimited.
        if (maxLines == Integer.MAX_VALUE) {
            setDisplayMaxLines(collapsedMaxLines);
        } else {
            resetMaxLines();
        }
    }

    public void resetMaxLines() {
        setDisplayMaxLines(-1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            needsLayout = true;
            post(this::updateEllipsis);
        }
    }

    /**
     * Goes through setText so the text is stored as content rather than as display text.
     */
    public void setContentText(CharSequence contentText) {
        setText(contentText);
    }

    /**
     * Changes only the current limit; collapsedMaxLines keeps the XML limit for toggleExpand. Zero
     * or below means no limit.
     */
    public void setDisplayMaxLines(int maxLines) {
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        needsLayout = true;
        post(this::updateEllipsis);
    }

    /**
     * Each style change alters the built text, so like the other setters below it marks the result
     * dirty and posts a pass.
     */
    public void setMoreTextColor(@ColorInt int moreTextColor) {
        this.moreTextColor = moreTextColor;
        needsLayout = true;
        post(this::updateEllipsis);
    }

    public void setMoreTextSizePx(int moreTextSizePx) {
        this.moreTextSizePx = moreTextSizePx;
        needsLayout = true;
        post(this::updateEllipsis);
    }

    public void setNormalTextColor(@ColorInt int normalTextColor) {
        this.normalTextColor = normalTextColor;
        needsLayout = true;
        post(this::updateEllipsis);
    }

    public void setNormalTextSizePx(int normalTextSizePx) {
        this.normalTextSizePx = normalTextSizePx;
        needsLayout = true;
        post(this::updateEllipsis);
    }

    /**
     * Cut positions for one text, both lists sorted ascending and including 0 and the text length.
     */
    private static class BoundaryPair {
        final List<Integer> wordBoundaries;
        final List<Integer> characterBoundaries;

        BoundaryPair(List<Integer> wordBoundaries, List<Integer> characterBoundaries) {
            this.wordBoundaries = wordBoundaries;
            this.characterBoundaries = characterBoundaries;
        }
    }
}
