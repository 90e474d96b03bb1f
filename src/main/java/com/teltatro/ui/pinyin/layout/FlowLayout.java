/*
 * Arranges child views in lines along a main axis: width when HORIZONTAL, height when VERTICAL. By
 * default it starts a new line when a child carries a forced break or, under a bounded spec, the
 * current FlowLine reports it cannot fit the child. onMeasure does all the work: it measures
 * children, fills FlowLayoutParams with length, thickness and spacing, and groups them into
 * FlowLine objects. It then assigns offsets with layoutLines and applies gravity through
 * alignLines and alignLineViews; positionLineViews stores each child's final position and
 * re-measures it exactly. onLayout just places children at those stored positions, so it relies on
 * a measure pass having run first. setForceMeasure can latch a finished measure, which later
 * passes reuse until removeAllViews clears it.
 */
package com.teltatro.ui.pinyin.layout;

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
import com.teltatro.views.widgets.WordLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlowLayout extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public static final int ALIGN_START = 0;
    public static final int ALIGN_END = 1;
    private static final String tag = "FlowLayout";
    /**
     * Main-axis and cross-axis size and mode, copied from the incoming specs on each full measure;
     * shouldWrap reads mainMode to decide whether fitting is checked at all.
     */
    int mainSize;
    int crossSize;
    int mainMode;
    int crossMode;
    /**
     * Width as returned by resolveSize and height packed as an EXACTLY spec, kept so a latched
     * measure can report the same dimensions without redoing the layout.
     */
    int measuredWidth;
    int measuredHeightSpec;
    public boolean debugLog = false;
    public boolean forceMeasure = false;
    /**
     * The default of -1 keeps the autofit and debug-log gates and the measure latch closed, since
     * getChildCount never returns a negative number.
     */
    public int expectedChildCount = -1;
    /**
     * Debug-only running total of text widths, rebuilt on each measure pass while debugLog is on.
     */
    private int measuredTextLength;
    private TextPaint textPaint;
    protected FlowConfig helper;
    protected int lineSpacing;
    protected List<FlowLine> lines;
    protected boolean autoFix;
    protected boolean autofitText;
    protected boolean relayout;
    /**
     * Latched true by the forceMeasure path; while set, onMeasure returns the cached size and
     * skips all child measuring.
     */
    private boolean measured;
    private boolean forceThickness;

    /**
     * Picks the content size for one axis from a spec mode: EXACTLY takes the parent size, AT_MOST
     * caps the content at the parent size and UNSPECIFIED keeps the content size. Example: AT_MOST
     * with pSize 300 gives 300 for cSize 340 and 250 for cSize 250. Any other mode falls through
     * with cSize.
     */
    private int resolveMeasure(int mode, int pSize, int cSize) {
        int result = cSize;
        switch (mode) {
            case MeasureSpec.EXACTLY:
                result = pSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(pSize, cSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = cSize;
                break;
        }
        return result;
    }

    public FlowLayout(Context context) {
        super(context);
        this.autofitText = false;
        this.autoFix = true;
        this.relayout = true;
        this.measured = false;
        this.forceThickness = false;
        this.lines = new ArrayList<FlowLine>();
        this.helper = new FlowConfig(context, null);
        this.lineSpacing = 0;
        this.initPaint();
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.autofitText = false;
        this.autoFix = true;
        this.relayout = true;
        this.measured = false;
        this.forceThickness = false;
        this.lines = new ArrayList<FlowLine>();
        this.helper = new FlowConfig(context, attributeSet);
        this.lineSpacing = 0;

        this.initPaint();
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.autofitText = false;
        this.autoFix = true;
        this.relayout = true;
        this.measured = false;
        this.forceThickness = false;
        this.lines = new ArrayList<FlowLine>();
        this.helper = new FlowConfig(context, attributeSet);
        this.lineSpacing = 0;
        this.initPaint();
    }

    private void initPaint() {
        this.textPaint = new TextPaint();
    }

    /**
     * Debug helper for WordLayout children with pinyin and hanzi TextViews only. It logs their
     * measured widths, recomputes each text width with a TextPaint copied from that view, and adds
     * the wider of the two to measuredTextLength, plus lineSpacing for every child after index 0.
     */
    private void logChildMeasure(View view, int index) {
        if(!(view instanceof WordLayout))
            return;

        WordLayout word = (WordLayout) view;

        TextView pinyinView = (TextView) word.findViewById(R.id.pinyin);
        TextView hanziView = (TextView) word.findViewById(R.id.hanzi);

        Log.v(tag, "child ===== " + index + "=====");
        Log.v(tag, "child measure width : " + word.getMeasuredWidth());
        Log.v(tag, "child measure pinyin width : " + pinyinView.getMeasuredWidth());
        Log.v(tag, "child measure hanzi width : " + hanziView.getMeasuredWidth());

        this.textPaint.set(pinyinView.getPaint());
        this.textPaint.setTextSize(pinyinView.getTextSize());
        CharSequence csteCharSequence = pinyinView.getText();
        float pinyinWidth = this.textPaint.measureText(csteCharSequence, 0, csteCharSequence.length());
        Log.v(tag, "child compute pinyin width : " + pinyinWidth);

        this.textPaint.set(hanziView.getPaint());
        this.textPaint.setTextSize(hanziView.getTextSize());
        csteCharSequence = hanziView.getText();
        float hanziWidth = this.textPaint.measureText(csteCharSequence, 0, csteCharSequence.length());
        Log.v(tag, "child compute hanzi width : " + hanziWidth);
        Log.v(tag, "child ===== end=====");

        // The float sum is truncated by the int cast. Example: from 0, widths 30.5 and 28 at index
        // 0 give 30; widths 25 and 20 at index 1 with spacing 8 then give 30 + 33 = 63.
        this.measuredTextLength = (int)(this.measuredTextLength + (Math.max(pinyinWidth, hanziWidth) + (index == 0? 0 : this.lineSpacing)));

        Log.v(tag, "increasing length : " + this.measuredTextLength);
        Log.v(tag, "spacing length : " + this.lineSpacing);
        Log.v(tag, "total length : " + mainSize);
    }

    /**
     * Places each view inside its line on the cross axis by the layout gravity. The box handed to
     * Gravity.apply is exactly as long as the view, so the main offset and length stay as they
     * were, while the cross offset and thickness follow the gravity.
     */
    private void alignLineViews(FlowLine flowLine) {
        if(flowLine.getViews().size() <= 0) {
            return;
        }
        for(View each : flowLine.getViews()){
            FlowLayoutParams params = (FlowLayoutParams)each.getLayoutParams();
            int gravity = this.getGravity();
            int lineLength = params.getLength();
            int lineThickness = params.getThickness();
            Rect container = new Rect();
            container.top = 0;
            container.left = 0;
            container.right = container.left + lineLength;
            container.bottom = container.top + flowLine.getLineThickness();
            Rect result = new Rect();
            Gravity.apply(gravity, lineLength, lineThickness, container, result);
            params.setInlineStartLength(params.getInlineStartLength() + result.left);
            params.setInlineStartThickness(result.top);
            params.setLength(result.width());
            // The cross margins come off the thickness here. Example: line thickness 60, view
            // thickness 40 and CENTER_VERTICAL give result.top 10 and height 40; with top and
            // bottom margins of 2 each, the view gets thickness 36 at offset 10.
            params.setThickness(result.height() - params.getSpacingThickness());
        }
    }

    /**
     * Stacks lines on the cross axis by a running sum of line thickness. Each view's main offset
     * is the running sum of length plus spacingLength of the views before it in its line. Example:
     * views of length 50 (spacing cleared) and 40 (spacing 10) start at 0 and 50, and a third
     * would start at 100. This must run before alignLines and alignLineViews, which add to these
     * offsets.
     */
    private void layoutLines(List<FlowLine> list) {
        int lineStart =0;
        for (FlowLine flowLine : list) {
            flowLine.setLineStartThickness(lineStart);
            lineStart+=flowLine.getLineThickness();
            int inlineStart=0;
            for (View view : flowLine.getViews()) {
                FlowLayoutParams params = (FlowLayoutParams)view.getLayoutParams();
                params.setInlineStartLength(inlineStart);
                inlineStart+=params.getLength()+ params.getSpacingLength();
            }
        }

    }

    /**
     * Applies gravity to each line inside a box exactly the size of that line. For any gravity,
     * result.left and result.top therefore come out 0, and the width and height equal the line's
     * own length and thickness.
     */
    private void alignLines(List<FlowLine> list, int pSize, int pThickness) {
        if(list.size() <= 0) {
            return;
        }
        for (FlowLine flowLine : list) {
            int gravity = getGravity();
            int lineLength = flowLine.getLineLength();
            int lineThickness = flowLine.getLineThickness();
            Rect container = new Rect();
            container.top = 0;
            container.left = 0;
            container.right = container.left + lineLength;
            container.bottom = container.top + lineThickness;
            Rect result = new Rect();
            Gravity.apply(gravity, lineLength, lineThickness, container, result);
            flowLine.setLineStartLength(result.left);
            flowLine.setLineStartThickness(flowLine.getLineStartThickness() + result.top);
            flowLine.setLength(result.width());
            flowLine.setThickness(result.height());
        }
    }

    /**
     * Lets the next onMeasure run in full instead of returning the latched size.
     */
    private void resetMeasured() {
        this.measured = false;
    }

    /**
     * Turns line and in-line offsets into coordinates inside the padding and re-measures the child
     * with EXACTLY specs of its adjusted length and thickness, so the measured sizes onLayout
     * reads reflect the gravity result. For VERTICAL the axes swap: the line's cross offset
     * becomes x and its main offset becomes y.
     */
    private void positionLineViews(FlowLine flowLine) {
        Iterator<View> iterator = flowLine.getViews().iterator();
        while (iterator.hasNext()) {
            View view;
            view = iterator.next();
            FlowLayoutParams params = (FlowLayoutParams)view.getLayoutParams();
            if (helper.getOrientation() == HORIZONTAL) {
                params.setPosition(getPaddingLeft() + flowLine.getLineStartLength() + params.getInlineStartLength(),
                        getPaddingTop() + flowLine.getLineStartThickness() + params.getInlineStartThickness());
                view.measure(
                        MeasureSpec.makeMeasureSpec(params.getLength(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(params.getThickness(), MeasureSpec.EXACTLY)
                );
                continue;
            }
            params.setPosition(getPaddingLeft() + flowLine.getLineStartThickness() + params.getInlineStartThickness(),
                    getPaddingTop() + flowLine.getLineStartLength() + params.getInlineStartLength());
            view.measure(
                    MeasureSpec.makeMeasureSpec(params.getThickness(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.getLength(), MeasureSpec.EXACTLY)
            );
        }
    }

    /**
     * A forced break always wraps. Otherwise wrapping depends on the line's canFit, and under an
     * UNSPECIFIED main spec fitting is never checked, so every child stays on one line unless a
     * break is forced.
     */
    protected boolean shouldWrap(FlowLayoutParams params, FlowLine flowLine, View view) {
        return params.isForceBreak() || (mainMode != MeasureSpec.UNSPECIFIED && !flowLine.canFit(view));
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams layoutParams) {
        return layoutParams instanceof FlowLayoutParams;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Log.v("draw", "dispatch draw");
        super.dispatchDraw(canvas);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new FlowLayoutParams(this.getContext(), attributeSet);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new FlowLayoutParams(layoutParams);
    }

    public int getGravity() {
        return this.helper.getGravity();
    }

    public int getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Reads the width stored by the last full onMeasure.
     */
    public int getMaxLineLength() {
        return MeasureSpec.getSize(this.measuredWidth);
    }

    /**
     * Widest line by the children's laid-out widths, so it only has meaning after layout; spacing
     * and margins are not counted. Example: widths 40, 40 and 20, the last a type-1 WordLayout,
     * give 100 - 10 = 90. Returns 0 when there are no lines.
     */
    public int getMaxLineLengthAfterMeasure() {
        int result = 0;
        for (FlowLine line : this.lines) {
            int totalLength = 0;
            for (View v : line.getViews()) {
                totalLength += v.getWidth();
            }
            int childCount = line.getViews().size();
            if(childCount > 0) {
                View lastView = line.getViews().get(childCount - 1);
                if(lastView instanceof WordLayout){
                    // a trailing punctuation word only counts half its width
                    if(((WordLayout)lastView).getWordType() == 1)
                        totalLength -= (lastView.getWidth() / 2);
                }
            }
            if(totalLength > result) {
                result = totalLength;
            }
        }
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.debugLog) {
            Log.v(tag, "real length : " + this.getWidth());
        }
        int childCount = this.getChildCount();
        int i = 0;
        while (i < childCount) {
            View view = this.getChildAt(i);
            FlowLayoutParams params = (FlowLayoutParams)view.getLayoutParams();
            // The main-axis shift is the whole spacingLength, which is both main-axis margins plus
            // lineSpacing. Example: margins 4 and 4 with spacing 8 shift the child by 16. The
            // first child of a line has this value cleared, so it gets no shift.
            boolean horizontal = helper.getOrientation() == HORIZONTAL;
            int dx = horizontal ? params.getSpacingLength() : params.leftMargin;
            int dy = horizontal ? params.topMargin : params.getSpacingLength();
            // posX and posY come from positionLineViews during onMeasure, and the size from its
            // exact re-measure; on the cross axis only the leading margin (topMargin or
            // leftMargin) is added.
            view.layout(
                    params.posX + dx,
                    params.posY + dy,
                    params.posX + dx + view.getMeasuredWidth(),
                    params.posY + dy + view.getMeasuredHeight());
            ++i;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resetting here makes logChildMeasure total one pass at a time.
        if (this.debugLog) {
            this.measuredTextLength = 0;
        }
        // A latched measure reports the stored dimensions and leaves lines and child positions
        // untouched.
        if (this.measured) {
            this.setMeasuredDimension(measuredWidth, measuredHeightSpec);
            return;
        }
        // The latch engages only when the child count equals expectedChildCount; this pass still
        // runs in full, and its result is what later passes reuse.
        if(this.forceMeasure) {
            if(this.expectedChildCount == this.getChildCount()) {
                this.measured = true;
            }
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int mainLength = helper.getOrientation() == HORIZONTAL ? widthSize : heightSize;
        int crossLength = helper.getOrientation() == HORIZONTAL ? heightSize : widthSize;
        int mainSpecMode = helper.getOrientation() == HORIZONTAL ? widthMode : heightMode;
        int crossSpecMode = helper.getOrientation() == HORIZONTAL ? heightMode : widthMode;

        this.mainSize = mainLength;
        this.crossSize = crossLength;
        this.mainMode = mainSpecMode;
        this.crossMode = crossSpecMode;
        // Text fitting runs before any child is measured, and only once all expected children are
        // present.
        if(this.autofitText && (this.expectedChildCount == this.getChildCount())) {
            FlowUtils.fitText(this, mainLength, this.getContext());
        }

        // The list is rebuilt every pass and starts with one line, so the last-line lookup below
        // finds a line even with no children.
        this.lines.clear();
        FlowLine line = new FlowLine(helper, mainLength, autoFix);
        this.lines.add(line);

        final int size = this.getChildCount();
        for (int i = 0; i < size; i++) {
            final View v = this.getChildAt(i);
            // GONE children get no params update and no position.
            if (v.getVisibility() != GONE) {
                final FlowLayoutParams flowLp = (FlowLayoutParams)v.getLayoutParams();
                if((this.expectedChildCount == this.getChildCount()) && this.debugLog) {
                    this.logChildMeasure(v, i);
                }
                v.measure(
                        getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight(), flowLp.width),
                        getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom(), flowLp.height)
                );
                // Spacing is recomputed from the margins every pass before wrapping, because
                // clearSpacing may zero it for a child that starts a line.
                flowLp.computeSpacing(helper.getOrientation(), this.lineSpacing);
                if (helper.getOrientation() == HORIZONTAL) {
                    flowLp.setLength(v.getMeasuredWidth());
                    flowLp.setThickness(v.getMeasuredHeight());
                }
                else {
                    flowLp.setLength(v.getMeasuredHeight());
                    flowLp.setThickness(v.getMeasuredWidth());
                }
                if (this.shouldWrap(flowLp, line, v)) {
                    // Only lines created by wrapping take forceThickness into account; the first
                    // line is built with autoFix alone.
                    line = new FlowLine(helper, mainLength, autoFix && !forceThickness);
                    // With VERTICAL orientation and layout direction 1, new lines go in front, so
                    // the last line created is first in the list.
                    if(helper.getOrientation() == VERTICAL && helper.getLayoutDirection() == 1) {
                        this.lines.add(0, line);
                    }
                    else {
                        this.lines.add(line);
                    }
                    // A child that opens a new line gets no leading spacing.
                    flowLp.clearSpacing(helper.getOrientation());
                }
                // With HORIZONTAL orientation and layout direction 1, each view is put at the
                // front of its line, reversing the order within the line.
                if(helper.getOrientation() == HORIZONTAL && helper.getLayoutDirection() == 1) {
                    line.addView(0, v);
                }
                else {
                    line.addView(v);
                }
                // The check is on child index 0, not on the first visible child.
                if (i == 0) {
                    flowLp.clearSpacing(helper.getOrientation());
                }
            }
        }

        layoutLines(this.lines);
        int totalLength = 0;
        for (FlowLine each : this.lines) {
            totalLength = Math.max(totalLength, each.getLineLength());
        }
        // The cross extent comes from the last line in the list. Example: three 60-thick
        // lines give 120 + 60 = 180.
        FlowLine lastLine = this.lines.get(this.lines.size() - 1);
        // Example: three lines of thickness 60 give a last line starting at 120, so totalThickness
        // is 180.
        int totalThickness = lastLine.getLineStartThickness() + lastLine.getLineThickness();
        int resolvedW = this.resolveMeasure(widthMode, mainLength, totalLength);
        int resolvedH = this.resolveMeasure(heightMode, crossLength, totalThickness);
        this.alignLines(this.lines, resolvedW, resolvedH);
        for (FlowLine flowLine : this.lines) {
            FlowLayout.this.alignLineViews(flowLine);
            positionLineViews(flowLine);
        }
        int paddingLength = this.getPaddingLeft() + this.getPaddingRight();
        int paddingThickness = this.getPaddingTop() + this.getPaddingBottom();
        int correctedLength = paddingLength;
        int correctedThickness = paddingThickness;
        if(helper.getOrientation() == HORIZONTAL) {
            correctedLength = correctedLength + totalLength;
            correctedThickness = correctedThickness + totalThickness;
        }
        else {
            correctedLength = correctedLength + totalThickness;
            correctedThickness = correctedThickness + totalLength;
        }
        // The width respects the parent spec through resolveSize, but the height is packed as an
        // EXACTLY spec of the content thickness, whatever heightMeasureSpec allowed.
        this.measuredWidth = this.resolveSize(correctedLength, widthMeasureSpec);
        this.measuredHeightSpec = MeasureSpec.makeMeasureSpec(correctedThickness, MeasureSpec.EXACTLY);
        if (this.debugLog) {
            Log.v(tag, "total height : " + MeasureSpec.getSize(this.measuredHeightSpec) + "control height : " + correctedThickness);
        }
        this.setMeasuredDimension(this.measuredWidth, this.measuredHeightSpec);
    }

    @Override
    public void removeAllViews() {
        // Clears the latch so the views added next are measured and laid out afresh.
        this.resetMeasured();
        super.removeAllViews();
    }

    public void setAutoFix(boolean b) {
        this.autoFix = b;
    }

    public void setAutofitText(boolean b) {
        this.autofitText = b;
    }

    /**
     * Sets the count that gates text fitting, debug logging and the measure latch.
     */
    public void setChildCount(int n) {
        this.expectedChildCount = n;
    }

    /**
     * Arms the measure latch for n children and turns on text fitting for the same pass.
     */
    public void setForceMeasure(int n) {
        this.forceMeasure = true;
        this.expectedChildCount = n;
        this.autofitText = true;
    }

    /**
     * Affects only lines created by wrapping, as the first line is built with autoFix alone.
     */
    public void setForceThickness(boolean bl) {
        this.forceThickness = bl;
    }

    /**
     * Takes effect on the next full measure through computeSpacing; it has no effect while a
     * measure is latched.
     */
    public void setLineSpacing(int n) {
        this.lineSpacing = n;
    }

    public void setLineTickness(int n) {
        this.helper.setLineTickness(n);
    }

    public void setRelayout(boolean b) {
        this.relayout = b;
    }

    /**
     * Per-child state written during onMeasure: main-axis length and cross-axis thickness, spacing
     * from margins, offsets inside the line, and the final position inside the parent.
     */
    public static class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
        private int length;
        private int thickness;

        private int inlineStartThickness; //position Y relative in a line

        /**
         * Main-axis spacing (both main margins plus lineSpacing) and cross-axis spacing (both
         * cross margins).
         */
        private int spacingLength;
        private int spacingThickness;
        private int inlineStartLength; // position X relative in a line
        private boolean forceBreak;
        // real position in this layout
        private int posX;
        private int posY;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
            this.forceBreak = false;
        }

        public FlowLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            this.forceBreak = false;
        }

        public FlowLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            this.forceBreak = false;
        }

        /**
         * Both orientations zero only spacingLength; spacingThickness keeps its margins.
         */
        public void clearSpacing(int orientation) {
            if (orientation == 0) {
                this.spacingLength = 0;
                return;
            }
            this.spacingLength = 0;
        }

        /**
         * Example: HORIZONTAL with left and right margins of 3 and 5, top and bottom margins of 2
         * each, and spacing 6 gives spacingLength 14 and spacingThickness 4. For VERTICAL the top
         * and bottom margins go into spacingLength instead.
         */
        public void computeSpacing(int orientation, int spacing) {
            if (orientation == 0) {
                this.spacingLength = this.leftMargin + this.rightMargin + spacing;
                this.spacingThickness = this.topMargin + this.bottomMargin;
                return;
            }
            this.spacingLength = this.topMargin + this.bottomMargin + spacing;
            this.spacingThickness = this.leftMargin + this.rightMargin;
        }

        public int getInlineStartLength() {
            return this.inlineStartLength;
        }

        public int getInlineStartThickness() {
            return this.inlineStartThickness;
        }

        public int getLength() {
            return this.length;
        }

        public int getSpacingLength() {
            return this.spacingLength;
        }

        public int getSpacingThickness() {
            return this.spacingThickness;
        }

        public int getThickness() {
            return this.thickness;
        }

        public int getX() {
            return this.posX;
        }

        public int getY() {
            return this.posY;
        }

        public boolean isForceBreak() {
            return this.forceBreak;
        }

        public void setInlineStartLength(int inlineStartLength) {
            this.inlineStartLength = inlineStartLength;
        }

        public void setInlineStartThickness(int inlineStartThickness) {
            this.inlineStartThickness = inlineStartThickness;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setPosition(int posX, int posY) {
            this.posX = posX;
            this.posY = posY;
        }

        public void setThickness(int thickness) {
            this.thickness = thickness;
        }
    }

}
