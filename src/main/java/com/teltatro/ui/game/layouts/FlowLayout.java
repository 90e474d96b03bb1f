/*
 * Places children left to right and wraps to a new line whenever the next child, with its
 * horizontal margins, would exceed the width inside the padding. onMeasure measures each visible
 * child and sizes the layout to the widest line and the sum of the line heights. onLayout repeats
 * the same wrapping with the laid-out width, records each line's views, width and height in the
 * protected lists, then positions children line by line according to gravity. getLineIndex reads
 * those lists, so it reflects the most recent layout pass. Children must carry MarginLayoutParams,
 * which the generateLayoutParams overrides supply.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Per-line results of the last onLayout, kept in step by index: lineViews.get(i) has width
     * lineWidths.get(i) and height lineHeights.get(i).
     */
    protected List<List<View>>              lineViews   = new ArrayList<>();

    protected List<Integer>                 lineHeights = new ArrayList<Integer>();

    protected List<Integer>                 lineWidths  = new ArrayList<Integer>();

    /**
     * Working list for the line being built; after layout it refers to the last stored line.
     */
    private List<View>                      currentLine;
    private int gravity;

    private static final String             TAG         = "FlowLayout";

    /**
     * Values the gravity attribute selects: start, centered or end alignment of each line.
     */
    private static final int                ALIGN_START = -1;
    private static final int                ALIGN_CENTER         = 0;
    private static final int                ALIGN_END           = 1;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentLine = new ArrayList<>();
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.TagFlowLayout);
        // Falls back to start alignment when the attribute is absent.
        gravity = ta.getInt(1, ALIGN_START);
        ta.recycle();
    }

    /**
     * Finds v by reference among the recorded lines and returns its line index. It returns -1 when
     * v was not placed in the last layout, for example a GONE child or any call before the first
     * layout.
     */
    public int getLineIndex(View v) {
        int result = -1;
        for (int i = 0; i < lineViews.size(); i++) {
            for (View view : lineViews.get(i)) {
                if (view == v) {
                    result = i;
                }
            }
            if (result != -1) {
                break;
            }

        }
        return  result;
    }

    /**
     * Children added without params get wrap-content MarginLayoutParams, which the casts in
     * onMeasure and onLayout depend on.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs)
    {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Wrapping plain params keeps their width and height, with all margins zero.
     */
    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        lineViews.clear();
        lineHeights.clear();
        lineWidths.clear();
        // currentLine still points at the last line list from the previous pass; clearing it keeps
        // this pass from appending to views left over from that pass.
        currentLine.clear();
        // Uses the final laid-out width rather than a measure spec, so the wrapping matches the
        // actual size.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                lineHeights.add(lineHeight);
                // 记录当前行的Views
                lineViews.add(currentLine);
                // 记录当前行的宽度
                lineWidths.add(lineWidth);

                // 重置行的宽高
                lineWidth = 0;
                // A new line's height starts from the child that opens it; the max below then
                // keeps the tallest.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置view的集合
                currentLine = new ArrayList<>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);
        }
        // 记录最后一行
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lineViews.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lineViews.size();
        for (int i = 0; i < lineNum; i++) {
            // 每一行
            currentLine = lineViews.get(i);
            lineHeight = lineHeights.get(i);
            lineWidth =  lineWidths.get(i);
            // Each line computes its own starting x. With width 200, padding 10 on both sides and
            // a 120 px line, center gives (180 - 120) / 2 + 10 = 40 and end gives 200 - 10 - 120 =
            // 70.
            switch (gravity) {
                case ALIGN_START:
                    left = getPaddingLeft();
                    break;
                case ALIGN_CENTER:
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2 + getPaddingLeft();
                    break;
                case ALIGN_END:
                    left = width - getPaddingRight() - lineWidth;
                    break;
            }

            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Margins are applied here on placement, and left advances by the full margin box,
                // matching the widths summed in the first pass.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // Lines stack by their tallest child, including vertical margins.
            top += lineHeight;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child still closes the final line, because the closing step below
                // only runs for a visible last child.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // measureChild ignores margins when building the child spec, so margins are added
            // afterwards to the child's footprint.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Uses the same wrap rule as onLayout, but against the spec size. With 100 px
            // available and footprints of 40, 40 and 30, the third child starts a second line,
            // giving width 80 and a height equal to both lines summed.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // An exact spec wins outright; otherwise padding is added to the content size.
        if (modeWidth != MeasureSpec.EXACTLY) {
            width += getPaddingLeft() + getPaddingRight();
        } else {
            width = sizeWidth;
        }

        if (modeHeight != MeasureSpec.EXACTLY) {
            height += getPaddingTop() + getPaddingBottom();
        } else {
            height = sizeHeight;
        }

        setMeasuredDimension(width, height);
    }

}
