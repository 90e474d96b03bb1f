/*
 * Arranges child views left to right in wrapped rows and draws a horizontal rule under each row,
 * like writing paper. onMeasure sizes the group from the children's measured sizes plus margins
 * and saves the content height in lineState. onLayout then splits the children into rows, places
 * each row left-aligned or centered, and stores one Path per row, adding empty rules until the
 * minimum count is reached. dispatchDraw strokes those paths over the children, and the point
 * queries read the same lineState, so they reflect the most recent layout.
 */
package com.teltatro.views.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

public class PowerFlowLayout extends ViewGroup {
    private static final String TAG = "FlowLayout";

    /**
     * Rows of views, their heights and widths, the rule paths and the measured content height; the
     * lists are rebuilt on every onLayout and read by dispatchDraw and the point queries.
     */
    private FlowLines lineState;
    private static final int ALIGN_LEFT = 1;
    private static final int ALIGN_CENTER = 2;
    /**
     * Only ALIGN_CENTER is tested for, so any other value is laid out like left alignment.
     */
    private int alignment;

    private Paint linePaint;

    private int topSpacing = 0;
    /**
     * Fewest rules drawn and fewest itemHeight rows reserved by onMeasure; the constructor always
     * replaces this initial value, defaulting to 0.
     */
    private int minLineCount = 2;
    private int itemHeight = 0;

    private int lineColor;
    /**
     * Thickness of each rule; it is also added to every row's height so the rule gets its own band
     * below the row.
     */
    private int lineStrokeWidth = 0;

    public PowerFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineState = new FlowLines();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.FlowLayout);

        // Attribute indexes are positions in the styleable array; alignment defaults to 1, which
        // is ALIGN_LEFT.
        this.alignment = ta.getInteger(1, 1);
        this.lineColor = ta.getColor(2, 0);
        this.topSpacing = ta.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.flow_defualt_top_spacing));
        this.lineStrokeWidth = ta.getDimensionPixelSize(3, getResources().getDimensionPixelSize(R.dimen.flow_defualt_flow_linestrokewidth));
        this.minLineCount = ta.getInteger(4, 0);
        this.itemHeight = ta.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.flow_default_item_heigth));
        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        // A zero stroke width leaves linePaint null, so dispatchDraw skips the rules, though
        // onLayout still builds their paths.
        if (this.lineStrokeWidth == 0) { return; }
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setColor(lineColor);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(this.lineStrokeWidth);
    }

    /**
     * Predicts where v would land if appended after the last row, in the parent's coordinates
     * since getLeft and getTop are added. If v plus its horizontal margins would push the last row
     * past the inner width, it starts a new row at the left padding below the total line height;
     * otherwise it sits after the last row's width, at that row's top, found by subtracting the
     * last row height from the total. It reads v's current width, so v should already be laid out.
     */
    public Point getNextChildPoint(View v) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getWidth() - paddingLeft - paddingRight;

        int childWidth = v.getWidth();
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        int totalHeight = this.lineState.getTotalLineHeight();

        int stateNow = childWidth + lp.leftMargin + lp.rightMargin + this.lineState.getLastLineWidth();
        if (stateNow > width) {
            return new Point(getLeft() + paddingLeft + lp.leftMargin
                    , getTop() + totalHeight + lp.topMargin + getPaddingTop());
        } else {
            int preLineHeight = this.lineState.lineHeights.size() > 0
                    ? this.lineState.lineHeights.get(this.lineState.lineHeights.size() - 1) : 0;
            return new Point(getLeft() + paddingLeft + lp.leftMargin + this.lineState.getLastLineWidth()
                    , getTop() + totalHeight - preLineHeight + lp.topMargin + getPaddingTop());
        }
    }

    public Point getChildPointByTag(Object tag) {
        View child = this.findViewWithTag(tag);
        // findViewWithTag must find a match because its result is dereferenced; the child's
        // position is shifted into the parent's coordinate space.
        return new Point(getLeft() + child.getLeft(), getTop() + child.getTop());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the rules are painted over them.
        super.dispatchDraw(canvas);
        if (linePaint == null) { return; }
        for (Path p : this.lineState.linePaths) {
            canvas.drawPath(p, linePaint);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // All three generators return MarginLayoutParams, which keeps the casts in onMeasure,
        // onLayout and getNextChildPoint valid.
        return new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public int getTotalHeight(){
        return this.lineState.getTotalLineHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt from scratch on every pass so rows from an earlier layout are not kept.
        this.lineState.lines.clear();
        this.lineState.lineHeights.clear();
        this.lineState.linePaths.clear();
        this.lineState.lineWidths.clear();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int width = getWidth() - paddingLeft - paddingRight;

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> line = new ArrayList<View>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams mp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            int viewSum = childWidth + mp.leftMargin + mp.rightMargin + lineWidth;
            // Wraps when the child with its margins would exceed the inner width; an exact fit
            // stays on the row. E.g. inner width 250 and children 100 wide: the first two sum to
            // 200, the third gives 300 > 250 and starts a new row.
            if (viewSum > width) {
                this.lineState.lineHeights.add(lineHeight + this.lineStrokeWidth);
                this.lineState.lines.add(line);
                this.lineState.lineWidths.add(lineWidth);
                lineHeight = 0;
                lineWidth = 0;

                line = new ArrayList<>();
            }
            lineWidth += childWidth + mp.leftMargin + mp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + mp.topMargin + mp.bottomMargin);
            line.add(child);
        }

        // The last row is never closed inside the loop, so it is stored here; with no children
        // there are no rows.
        if (cCount > 0) {
            this.lineState.lineHeights.add(lineHeight + this.lineStrokeWidth);
            this.lineState.lineWidths.add(lineWidth);
            this.lineState.lines.add(line);
        }

        int lineCount = this.lineState.lines.size();

        int curTop = this.topSpacing;
        if (this.alignment == ALIGN_CENTER) {
            // contentHeight is set in onMeasure, so centering relies on measure running before
            // layout; the centered start is held at or below topSpacing.
            curTop = (getHeight() - this.lineState.contentHeight) / 2;
            curTop = curTop <= this.topSpacing ? this.topSpacing : curTop;
        }
        // In both alignments the first row starts no higher than the top padding.
        curTop = curTop <= getPaddingTop() ? getPaddingTop() : curTop;

        for (int i = 0; i < lineCount; i++) {
            List<View> lineViews = this.lineState.lines.get(i);
            int curLineHeight = this.lineState.lineHeights.get(i);
            int curLineWidth = this.lineState.lineWidths.get(i);

            int curLeft = paddingLeft;
            if (this.alignment == ALIGN_CENTER) {
                // E.g. inner width 300 and a row 200 wide leave 50 px on each side.
                curLeft = paddingLeft + (width - curLineWidth) / 2;
            }

            // curTop moves to the row's bottom before placing its children, so they are placed
            // upward from that edge.
            curTop += curLineHeight;
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() != View.GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                    int childLeft = curLeft + lp.leftMargin;
                    // Bottom-aligns the child just above the rule. E.g. curTop 70, stroke 2, child
                    // height 40, no margins: top 28, bottom 68, and the rule's centre line is at
                    // 69.
                    int childTop = curTop - this.lineStrokeWidth - child.getMeasuredHeight() + lp.topMargin - lp.bottomMargin;
                    int childRight = childLeft + child.getMeasuredWidth();
                    int childBottom = childTop + child.getMeasuredHeight();
                    child.layout(childLeft, childTop, childRight, childBottom);

                    curLeft += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
                }
            }

            Path path = new Path();
            // The rule runs across the padded width, centered in the stroke-width band at the
            // row's bottom.
            path.moveTo(getPaddingLeft(), curTop - this.lineStrokeWidth / 2);
            path.lineTo(getWidth() - getPaddingRight(), curTop - this.lineStrokeWidth / 2);
            lineState.linePaths.add(path);
        }

        // Pad with empty ruled lines until the minimum line count is reached
        while (this.lineState.linePaths.size() < this.minLineCount) {
            // Each padding rule sits itemHeight plus the stroke below the previous one; with
            // enough real rows or minLineCount 0 none are added.
            curTop = curTop + this.itemHeight + this.lineStrokeWidth;

            Path path = new Path();
            path.moveTo(getPaddingLeft(), curTop - this.lineStrokeWidth / 2);
            path.lineTo(getWidth() - getPaddingRight(), curTop - this.lineStrokeWidth / 2);
            lineState.linePaths.add(path);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int mLineWidth = 0, mLineHeight = 0;
        int mWidth = 0, mHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            // measureChild subtracts this group's padding but not the child's margins from the
            // specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Same wrap rule as onLayout: exceeding the inner width closes the current row and
            // starts a new one holding this child.
            if (mLineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                mWidth = Math.max(mWidth, Math.max(mLineWidth, childWidth));
                mLineWidth = childWidth;
                // Each finished row adds its height plus one stroke width, matching the row
                // heights onLayout stores.
                mHeight += mLineHeight + this.lineStrokeWidth;
                mLineHeight = childHeight;
            } else {
                mLineWidth += childWidth;
                mLineHeight = Math.max(mLineHeight, childHeight);
            }

            // The open last row is added after the final child; with no children mHeight stays 0.
            if (i == cCount - 1) {
                mWidth = Math.max(mWidth, mLineWidth);
                mHeight += mLineHeight + this.lineStrokeWidth;
            }
        }

        // Reserves room for at least minLineCount rows. E.g. itemHeight 40, stroke 2, minLineCount
        // 3 gives 126.
        if ((this.itemHeight + this.lineStrokeWidth) * this.minLineCount > mHeight) {
            mHeight = (this.itemHeight + this.lineStrokeWidth) * this.minLineCount;
        }

        // When the height is not fixed, extra room lets the first row start at topSpacing even if
        // the top padding is smaller.
        if (modeHeight != MeasureSpec.EXACTLY) {
            if (getPaddingTop() < this.topSpacing) {
                mHeight += this.topSpacing - getPaddingTop();
            }
        }

        this.lineState.contentHeight = mHeight;

        // EXACTLY sizes are kept as given; AT_MOST and UNSPECIFIED both take the content size plus
        // padding.
        sizeWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : mWidth + getPaddingLeft() + getPaddingRight();
        sizeHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : mHeight + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(sizeWidth, sizeHeight);
    }

}
