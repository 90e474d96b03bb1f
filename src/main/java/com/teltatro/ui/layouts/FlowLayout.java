/*
 * Lays out child views in lines along a flow axis, horizontal or vertical, and starts a new line
 * when an item does not fit the available length. onMeasure does all the work: it measures each
 * child, groups the children into FlowLine objects, stacks the lines with positionLines, applies
 * gravity first to whole lines and then to items within each line, and stores each child's final
 * size and corner in its ItemLayoutParams. onLayout only reads those stored corners, so it depends
 * on onMeasure having run first. Lengths run along the flow axis and thicknesses across it, so in
 * vertical mode width and height swap throughout. A measure cache, armed by setForceMeasure,
 * freezes the size until removeAllViews.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltatro.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Most branches test only for HORIZONTAL and treat every other orientation value as vertical.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final int START = 0;
    public static final int END = 1;

    private static final String TAG = "FlowLayout";
    /**
     * When set, onMeasure resets mTotalLength on every call and, once the child count equals
     * mForceChildCount, logs each WordLayout child through logChildMeasure; onLayout also logs its
     * width.
     */
    public boolean mDebug = false;

    public boolean mForceMeasure = false;
    /**
     * Target child count that gates the measure cache, text fitting and debug logging; the default
     * -1 never equals getChildCount(), so all three stay off until setForceMeasure or
     * setChildCount sets it.
     */
    public int mForceChildCount = -1;

    /**
     * Measure modes along the flow axis (mWidthMode) and across it (mHeightMode); onMeasure swaps
     * the parent's width and height modes in vertical orientation, so shouldStartNewLine always
     * tests the flow axis.
     */
    int mWidthMode;
    int mHeightMode;
    /**
     * Space for one line (mLength) and for the whole line stack (mMaxThickness), padding removed,
     * reset at the start of every full measure pass.
     */
    int mLength;
    int mMaxThickness;

    /**
     * Last values passed to setMeasuredDimension, returned unchanged while mMeasured is true;
     * mMeasuredHeight is built as an EXACTLY MeasureSpec around the content height.
     */
    int mMeasuredWidth;
    int mMeasuredHeight;

    /**
     * Debug running total of text widths, built up by logChildMeasure.
     */
    private int mTotalLength;

    private TextPaint mTextPaint;

    /**
     * Lines from the latest full measure pass in display order; a full pass always leaves at least
     * one line, possibly empty.
     */
    protected List<FlowLine> mLines = new ArrayList<>();
    protected FlowConfig mConfig;
    /**
     * Added to each item's flow-axis spacing by computeSpacing, so it separates items within a
     * line rather than lines from each other.
     */
    protected int mLineSpacing;

    /**
     * Passed to each new FlowLine, and in onLayout lets each child grow downward to its
     * unconstrained height.
     */
    protected boolean mAutoFix = true;
    protected boolean mAutofitText = false;
    protected boolean mRelayout = true;

    /**
     * Set during a forced pass once the child count matches; later onMeasure calls then return the
     * stored size without measuring any child.
     */
    private boolean mMeasured = false;

    /**
     * When true, lines after the first are created with auto-fix turned off.
     */
    private boolean mForceThickness = false;

    public FlowLayout(Context context) {
        super(context);
        mConfig = new FlowConfig(context, null);
        mLineSpacing = 0;
        initPaint();
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConfig = new FlowConfig(context, attrs);
        mLineSpacing = 0;
        initPaint();
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mConfig = new FlowConfig(context, attrs);
        mLineSpacing = 0;
        initPaint();
    }

    /**
     * Debug only: logs a WordLayout's measured widths next to widths recomputed from its text
     * paints, then adds the wider text width to mTotalLength. The child must contain TextViews
     * with the ids hanzi and pinyin, because both are cast and read without checks.
     */
    private void logChildMeasure(View child, int index) {
        if (! (child instanceof WordLayout)) {
            return;
        }
        WordLayout wordLayout = (WordLayout) child;
        TextView hanzi = (TextView) wordLayout.findViewById(R.id.hanzi);
        TextView pinyin = (TextView) wordLayout.findViewById(R.id.pinyin);


        Log.v(TAG,"child ===== " + index + "=====");
        Log.v(TAG,"child measure width : " + wordLayout.getMeasuredWidth());
        Log.v(TAG,"child measure pinyin width : " + pinyin.getMeasuredWidth());
        Log.v(TAG,"child measure hanzi width : " + hanzi.getMeasuredWidth());

        // Copies the view's paint and text size so measureText uses the same font settings as the
        // TextView.
        mTextPaint.set(pinyin.getPaint());
        mTextPaint.setTextSize(pinyin.getTextSize());
        CharSequence text = pinyin.getText();
        float compute_pinyin_width = mTextPaint.measureText(text, 0, text.length());

        Log.v(TAG,"child compute pinyin width : " + compute_pinyin_width);

        mTextPaint.set(hanzi.getPaint());
        mTextPaint.setTextSize(hanzi.getTextSize());

        text = hanzi.getText();
        float compute_hanzi_width =  mTextPaint.measureText(text, 0, text.length());

        Log.v(TAG,"child compute hanzi width : " + compute_hanzi_width);
        Log.v(TAG,"child ===== end=====");

        // With mLineSpacing 6 and text widths 40 and 52, index 0 adds 52 and any later index adds
        // 52 + 6 = 58.
        int spacing = index != 0 ? mLineSpacing : 0;
        mTotalLength = (int) (mTotalLength + (Math.max(compute_pinyin_width, compute_hanzi_width) + spacing));

        Log.v(TAG,"increasing length : " + mTotalLength);
        Log.v(TAG,"spacing length : " + mLineSpacing);

        Log.v(TAG,"total length : " + mLength);
    }

    /**
     * Applies a measure mode to a content size: AT_MOST 300 with content 200 gives 200, EXACTLY
     * 300 gives 300, UNSPECIFIED gives 200; an unknown mode keeps the content size.
     */
    private int resolveLength(int lengthMode, int maxLength, int contentLength) {
        int result = contentLength;
        switch (lengthMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(maxLength, contentLength);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = contentLength;
                break;
            case MeasureSpec.EXACTLY:
                result = maxLength;
                break;
        }
        return result;
    }

    private void applyGravityToLine(FlowLine flowLine) {

        if (flowLine.getViews().size() <= 0) {
            return;
        }

        for (View child: flowLine.getViews()) {
            ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();

            int gravity = getGravity();
            int containerWidth = lp.getLength();
            int containerHeight = lp.getThickness();

            int absoluteGravity = gravity;

            Rect container = new Rect();

            container.top = 0;
            container.left = 0;
            container.right = container.left + containerWidth;
            container.bottom = container.top + flowLine.getLineThickness();

            Rect result = new Rect();

            Gravity.apply(absoluteGravity,
                    containerWidth, containerHeight, container, result);

            // The length offset is added to the start set by positionLines, while the thickness
            // start is replaced, since positionLines sets none.
            lp.setInlineStartLength(lp.getInlineStartLength() + result.left);
            lp.setInlineStartThickness(result.top);
            lp.setLength(result.width());
            // Takes the cross-axis margins out of the item's thickness, so layoutViews later
            // measures the child without them.
            lp.setThickness(result.height() - lp.getSpacingThickness());

        }
    }
    /**
     * Each line's box is the resolved length, and the line's own thickness plus the spare
     * thickness after the last line. The result sets where each line starts and how big it is.
     */
    private void applyGravityToLines( List<FlowLine> lines, int realLength, int realThickness) {

        if (lines.size() <= 0) {
            return;
        }

        FlowLine lastLine = lines.get(lines.size() - 1);
        // Spare thickness after the whole stack; a resolved 200 with the last line ending at 160
        // gives 40, and it turns negative when the resolved size is smaller than the content.
        int excessThickness = realThickness - (lastLine.getLineStartThickness() + lastLine.getLineThickness());

        for (FlowLine line: lines) {
            int gravity = getGravity();
            int containerWidth = line.getLineLength();
            int containerHeight = line.getLineThickness();

            int absoluteGravity = gravity;

            Rect container = new Rect();

            container.top = 0;
            container.left = 0;
            container.right = container.left + realLength;
            container.bottom = container.top + containerHeight + excessThickness;

            Rect result = new Rect();

            Gravity.apply(absoluteGravity,
                    containerWidth, containerHeight, container, result);

            line.setLineStartLength(result.left);
            // The gravity offset is added to the start from positionLines so the stacking is kept.
            line.setLineStartThickness(line.getLineStartThickness() + result.top);
            line.setLength(result.width());
            line.setThickness(result.height());

        }
    }

    private void initPaint() {
        mTextPaint = new TextPaint();
    }

    /**
     * Sets each child's coordinate and remeasures it at its resolved size.
     */
    private void layoutViews(FlowLine line) {
        for (View child: line.getViews()) {
            ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
            if (mConfig.getOrientation() == HORIZONTAL) {
                // The corner is padding plus the line's start plus the item's start within the
                // line; onLayout later adds the item's flow-axis spacing.
                lp.setPosition(getPaddingLeft() + line.getLineStartLength() + lp.getInlineStartLength(),
                        getPaddingTop() + line.getLineStartThickness() + lp.getInlineStartThickness());

                // Remeasures at exactly the planned box, so the measured size onLayout reads
                // matches the gravity-adjusted size.
                child.measure(
                        MeasureSpec.makeMeasureSpec(lp.getLength(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.getThickness(), MeasureSpec.EXACTLY));

            } else {
                // In vertical orientation the thickness axis is x and the length axis is y, so the
                // starts and the two measure sizes swap.
                lp.setPosition(getPaddingLeft() + line.getLineStartThickness() + lp.getInlineStartThickness(),
                        getPaddingTop() + line.getLineStartLength() + lp.getInlineStartLength());

                child.measure(
                        MeasureSpec.makeMeasureSpec(lp.getThickness(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.getLength(), MeasureSpec.EXACTLY));

            }
        }
    }

    /**
     * Gives each line a thickness start by stacking line thicknesses in list order, and each item
     * a start by summing earlier lengths and spacings. Two items 40 and 60 long with spacings 0
     * and 8 start at 0 and 40; onLayout then adds each item's own spacing, drawing them at 0 and
     * 48.
     */
    private void positionLines (List<FlowLine> lines) {
        int lineStartThickness = 0;
        for (FlowLine line: lines) {
            line.setLineStartThickness(lineStartThickness);
            lineStartThickness += line.getLineThickness();

            int inlineStartLength = 0;

            for (View child: line.getViews()) {
                ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();
                lp.setInlineStartLength(inlineStartLength);
                inlineStartLength += lp.getLength() + lp.getSpacingLength();
            }
        }
    }

    /**
     * Reset measured status.
     */
    private void resetMeasured() {
        // Called from removeAllViews, so clearing the children lets the next onMeasure run a full
        // pass again.
        mMeasured = false;
    }

    /**
     * Calls refreshVisibility on each WordLayout child and skips other children; while mMeasured
     * is true any following measure still returns the cached size.
     */
    public void refreshWordLayouts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WordLayout) {
                ((WordLayout) child).refreshVisibility();
            }
        }
    }

    /**
     * A new line starts on the item's new-line flag, or when the flow axis is bounded and
     * FlowLine.fits rejects the child; with an UNSPECIFIED flow-axis mode, unflagged items all
     * stay on one line.
     */
    protected boolean shouldStartNewLine(ItemLayoutParams lp, FlowLine currentLine, View child) {
        if (lp.isNewLine()) {
            return true;
        }
        if (mWidthMode != MeasureSpec.UNSPECIFIED && !currentLine.fits(child)) {
            return true;
        }
        return false;
    }

    /**
     * Returning false for other params makes ViewGroup convert them through
     * generateLayoutParams(LayoutParams) when a child is added, which the ItemLayoutParams casts
     * in measure and layout rely on.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof ItemLayoutParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.v("draw", "dispatch draw");
        super.dispatchDraw(canvas);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content in both directions and have zero
        // margins.
        return new ItemLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ItemLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new ItemLayoutParams(p);
    }

    public int getGravity() {
        return mConfig.getGravity();
    }

    /**
     * Counts lines from the last full measure pass; 0 before any measure.
     */
    public int getLineNumber() {
        if (mLines != null) {
            return mLines.size();
        }
        return 0;
    }

    public int getLineSpacing() {
        return mLineSpacing;
    }

    /**
     * Returns the last measured width including padding, not the longest line; 0 before the first
     * measure.
     */
    public int getMaxLineLength() {
        return MeasureSpec.getSize(mMeasuredWidth);
    }

    /**
     * Uses the children's laid-out widths, so onLayout must have run, and spacing between items is
     * not counted. Each line sums its widths and, when its last child is a WordLayout of word type
     * 1, subtracts half that child's width: widths 40, 60 and 30 give 130 - 15 = 115. The largest
     * line total is returned.
     */
    public int getMaxLineLengthAfterMeasure() {
        int realMaxLine = 0;

        for (FlowLine line: this.mLines) {
            int currentLineLength = 0;

            for (View child: line.getViews()) {
                currentLineLength += child.getWidth();
            }

            if (line.getViews().size() > 0) {
                View lastChild = line.getViews().get(line.getViews().size() - 1);
                if (lastChild instanceof WordLayout) {
                    if (((WordLayout) lastChild).getWordType() == 1) {
                        currentLineLength = currentLineLength - ( lastChild.getWidth() / 2);
                    }
                }
            }

            if (currentLineLength > realMaxLine) {
                realMaxLine = currentLineLength;
            }
        }

        return realMaxLine;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        if (mDebug) {
            Log.v(TAG, "real length : " + getWidth());
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();

            // mX/mY come from layoutViews during measure. The flow-axis edge is shifted by the
            // item's spacing length.
            boolean horizontal = mConfig.getOrientation() == HORIZONTAL;
            int childLeft = lp.mX + (horizontal ? lp.getSpacingLength() : lp.leftMargin);
            int childTop = lp.mY + (horizontal ? lp.topMargin : lp.getSpacingLength());
            int childRight = childLeft + child.getMeasuredWidth();
            int childBottom =  childTop + child.getMeasuredHeight();

            // With auto-fix, each child is remeasured unconstrained and, if its natural height
            // exceeds the height from onMeasure, its bottom moves down by the difference (40
            // measured, 48 natural gives 8 more); the right edge keeps the width computed before
            // the remeasure.
            if (mAutoFix) {
                int measuredHeight = child.getMeasuredHeight();

                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                if (measuredHeight < child.getMeasuredHeight()) {
                    childBottom += child.getMeasuredHeight() - measuredHeight;
                }
            }

            child.layout(childLeft, childTop, childRight,childBottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The debug total restarts on every call, cached or not.
        if (mDebug) {
            mTotalLength = 0;
        }

        // Cached path: no child is measured and every child keeps its earlier ItemLayoutParams.
        if (mMeasured) {
            setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
            return;
        }

        // Arms the cache for later calls only; this pass still runs in full.
        if (mForceMeasure && mForceChildCount == getChildCount()) {
            mMeasured = true;
        }

        // Sizes exclude padding; layoutViews adds the padding back to every stored corner.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft() - getPaddingRight();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec)
                - getPaddingTop() - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Maps width and height onto the flow and thickness axes for the rest of the pass.
        mLength = mConfig.getOrientation() == HORIZONTAL ? maxWidth : maxHeight;
        mMaxThickness = mConfig.getOrientation() == HORIZONTAL ? maxHeight : maxWidth;
        mWidthMode = mConfig.getOrientation() == HORIZONTAL ? widthMode : heightMode;
        mHeightMode = mConfig.getOrientation() == HORIZONTAL ? heightMode : widthMode;

        // Text fitting runs before any child is measured in this pass.
        if (mAutofitText &&  mForceChildCount == getChildCount()) {
            TextFitter.fitText(this, mLength, getContext());
        }

        // Lines are rebuilt from scratch, and the first line exists even when every child is GONE,
        // so the last-line lookups below always find one.
        mLines.clear();

        FlowLine currentLine = new FlowLine(mConfig, mLength, mAutoFix);

        mLines.add(currentLine);

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children join no line and take no space.
            if (child.getVisibility() == GONE) {
                continue;
            }

            ItemLayoutParams lp = (ItemLayoutParams) child.getLayoutParams();

            if (mForceChildCount == getChildCount() && mDebug) {
                logChildMeasure(child, i);
            }

            // Measured first under the parent's constraints, then unconstrained; horizontal mode
            // keeps the larger of each pair, so 120 wide constrained and 150 unconstrained gives
            // length 150, while vertical mode uses only the unconstrained size, swapped into
            // length and thickness.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));

            int childThickness = child.getMeasuredHeight();
            int childLength = child.getMeasuredWidth();

            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            int minThickness = child.getMeasuredHeight();
            int minLength = child.getMeasuredWidth();

            // Spacing is computed before the line-break test and before the clearing below can
            // zero it.
            lp.computeSpacing(mConfig.getOrientation(), mLineSpacing);

            if (mConfig.getOrientation() == HORIZONTAL) {
                lp.setLength(Math.max(childLength, minLength));
                lp.setThickness(Math.max(childThickness, minThickness));
            } else {
                lp.setLength(child.getMeasuredHeight());
                lp.setThickness(child.getMeasuredWidth());
            }

            // Starting a line drops the item's spacing on the flow axis (length in both orientations).
            // Later lines drop auto-fix when mForceThickness is set; the first line ignores that
            // flag.
            if (shouldStartNewLine(lp, currentLine, child)) {
                currentLine = new FlowLine(mConfig, mLength, mAutoFix && ! mForceThickness);

                // Vertical RTL prepends each new line, so the first column ends up last in the
                // list and positionLines stacks it furthest along x.
                if (mConfig.getOrientation() == VERTICAL && mConfig.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    mLines.add(0, currentLine);
                } else {
                    mLines.add(currentLine);
                }

                lp.clearSpacing(mConfig.getOrientation());
            }

            if (mConfig.getOrientation() == HORIZONTAL) {
                if (mConfig.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    // Horizontal RTL inserts each child at the front of its line.
                    currentLine.addView(0, child);
                } else {
                    currentLine.addView(child);
                }
            } else {
                currentLine.addView(child);
            }

            // Child 0 loses its flow-axis spacing even though it never starts a new line.
            if (i == 0) {
                lp.clearSpacing(mConfig.getOrientation());
            }
        }

        // Starts must exist before gravity, which adds its offsets to them.
        positionLines(mLines);

        int realLength = 0;
        // The longest line sets the content length.
        for (FlowLine line: mLines) {
            realLength = Math.max(realLength, line.getLineLength());
        }

        // Uses the last line in the list, which positionLines stacked furthest, so start plus
        // thickness is the full stack.
        FlowLine lastLine = mLines.get(mLines.size() - 1);
        int realThickness = lastLine.getLineStartThickness() + lastLine.getLineThickness();

        // Gravity works inside these resolved sizes, but the size reported below uses the raw
        // content sizes.
        int resolvedLength = resolveLength(mWidthMode, mLength, realLength);
        int resolvedThickness = resolveLength(mHeightMode, mMaxThickness, realThickness);

        applyGravityToLines(mLines, resolvedLength, resolvedThickness);

        // For each line, item gravity reads the line thickness set above, then layoutViews turns
        // the final starts into corners and remeasures.
        for (FlowLine line: mLines) {
            applyGravityToLine(line);
            layoutViews(line);
        }

        int paddingHorizontal = getPaddingLeft() + getPaddingRight();
        int paddingVertical = getPaddingTop() + getPaddingBottom();

        int realWidth;
        int realHeight;

        if (mConfig.getOrientation() == HORIZONTAL) {
            realWidth = paddingHorizontal + realLength;
            realHeight = paddingVertical + realThickness;
        } else {
            realHeight = paddingVertical + realLength;
            realWidth = paddingHorizontal + realThickness;
        }

        // Width respects the parent's spec through resolveSize; height is always the content
        // height wrapped as an EXACTLY spec, whatever the parent allowed.
        this.mMeasuredWidth = resolveSize(realWidth, widthMeasureSpec);
        this.mMeasuredHeight = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);

        if (mDebug) {
            Log.v(TAG, "total height : " + MeasureSpec.getSize(mMeasuredHeight) + "control height : " + realHeight);
        }

        setMeasuredDimension(this.mMeasuredWidth, this.mMeasuredHeight);

    }

    @Override
    public void removeAllViews() {
        // Clears the cache first so the next onMeasure measures the new children.
        resetMeasured();
        super.removeAllViews();
    }

    public void setAutoFix(boolean autoFix) {
        mAutoFix = autoFix;
    }

    public void setAutofitText(boolean autofitText) {
        this.mAutofitText = autofitText;
    }

    /**
     * Sets only the target count: text fitting and debug logging key on it, but the cache stays
     * off unless setForceMeasure has been called.
     */
    public void setChildCount(int childCount) {
        mForceChildCount = childCount;
    }

    /**
     * Arms caching and text fitting; both start once getChildCount() equals forceChildCount during
     * onMeasure, and the cache then holds until removeAllViews.
     */
    public void setForceMeasure(int forceChildCount) {
        mForceMeasure = true;
        mForceChildCount = forceChildCount;
        mAutofitText = true;
    }

    /**
     * Read only when onMeasure starts a line after the first.
     */
    public void setForceThickness(boolean isThickness) {
        mForceThickness = isThickness;
    }

    /**
     * Used on the next full measure; this setter requests no relayout, and cached measures ignore
     * it.
     */
    public void setLineSpacing(int lineSpacing) {
        mLineSpacing = lineSpacing;
    }

    public void setLineTickness(int lineTickness) {
        mConfig.setLineTickness(lineTickness);
    }

    public void setRelayout(boolean relayout) {
        mRelayout = relayout;
    }

    /**
     * Per-child state written during onMeasure: sizes and spacings along and across the flow axis,
     * the item's start within its line, and the final corner onLayout reads.
     */
    public static class ItemLayoutParams extends MarginLayoutParams {
        /**
         * Offsets of the item within its line, set by positionLines and adjusted by
         * applyGravityToLine.
         */
        private int mInlineStartLength;
        private int mInlineStartThickness;
        /**
         * Item size along the flow axis; mThickness is the size across it, both final after
         * applyGravityToLine.
         */
        private int mLength;
        /**
         * Margins from computeSpacing, plus line spacing on the flow axis.
         */
        private int mSpacingLength;
        private int mSpacingThickness;
        private int mThickness;

        /**
         * Top-left corner in this layout's coordinates, padding included, before onLayout adds the
         * spacing offset.
         */
        private int mX;
        private int mY;

        private boolean mNewLine = false;

        public ItemLayoutParams(int width, int height) {
            super(width, height);
        }

        public ItemLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public ItemLayoutParams(LayoutParams source) {
            super(source);
        }

        /**
         * Zeroes only the flow-axis spacing, in either orientation; the cross-axis spacing is
         * kept.
         */
        public void clearSpacing(int orientation) {
            if (orientation == HORIZONTAL) {
                mSpacingLength = 0;
            } else {
                mSpacingLength = 0;
            }
        }

        /**
         * Horizontal with left and right margins of 4 and lineSpacing 6 gives a spacing length of
         * 14 and a spacing thickness of top plus bottom margin.
         */
        public void computeSpacing(int orientation, int lineSpacing) {
            if (orientation == HORIZONTAL) {
                mSpacingLength = leftMargin + rightMargin + lineSpacing;
                mSpacingThickness = topMargin + bottomMargin;
            } else {
                mSpacingLength = topMargin + bottomMargin + lineSpacing;
                mSpacingThickness = leftMargin + rightMargin;
            }
        }

        public boolean isNewLine() {
            return mNewLine;
        }

        public void setPosition(int l, int t) {
            this.mX = l;
            this.mY = t;
        }

        public int getInlineStartLength() {
            return mInlineStartLength;
        }

        public int getInlineStartThickness() {
            return mInlineStartThickness;
        }

        public int getLength() {
            return mLength;
        }

        public int getSpacingLength() {
            return mSpacingLength;
        }

        public int getSpacingThickness() {
            return mSpacingThickness;
        }

        public int getThickness() {
            return mThickness;
        }

        public int getX() {
            return mX;
        }

        public int getY() {
            return mY;
        }

        public void setInlineStartLength(int inlineStart) {
            this.mInlineStartLength = inlineStart;
        }

        public void setInlineStartThickness(int inlineStartTickness) {
            this.mInlineStartThickness = inlineStartTickness;
        }

        public void setLength(int length) {
            mLength = length;
        }

        public void setThickness(int thickness) {
            mThickness = thickness;
        }

    }
}
