/*
 * Arranges equally sized children in rows, taking every cell's width and height from the first
 * child's measured size, and moves any child tagged "cancel" to span the width below the row.
 * onLayout picks one of three arrangements. If the cells are wider than the space, it wraps them
 * into rows with even gaps. If the leftover space is at most one cell wide, it spreads one row
 * edge to edge, and otherwise it centers one row. hasTrailingCancel leaves one child out of the
 * cell-width total. onMeasure finds the height by wrapping children at their own widths, apart
 * from how onLayout places them.
 */
package com.teltatro.ui.review.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.StyleableAttrs;

import java.util.ArrayList;
import java.util.List;

public class SimpleFlowLayout extends ViewGroup {
    private Context context;
    /**
     * Vertical gap between rows, read from index 0 of the styleable in the constructor.
     */
    private int lineSpacing = 0;
    List<View> childViews = new ArrayList<>();
    /**
     * In wrap mode, holds the cell count of each finished row; cleared at each layout, and the
     * last row is never added.
     */
    List<Integer> lineCounts = new ArrayList<>();
    /**
     * Set only while still 0, so it keeps the line width, padding included, from the first wrap
     * and is not reset by later layouts.
     */
    private int firstLineWidth = 0;
    private int availableWidth;
    private int extraSpace = 0;
    /**
     * When true, onLayout leaves one child out of the cell-width total and the column count,
     * matching a cancel child that is laid out below the cells instead of in a column.
     */
    public boolean hasTrailingCancel = true;

    public SimpleFlowLayout(Context context) {
        this(context, null);
    }


    public SimpleFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableAttrs.AvatarStyleables.SimpleFlowLayout);

        lineSpacing = a.getDimensionPixelSize(0, 0);

        a.recycle();
    }

    /**
     * Children built from XML or added without params get MarginLayoutParams from these overrides,
     * and the single-row branches of onLayout cast to that type without checking.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int width = r - l;
        availableWidth = width - paddingLeft - paddingRight;

        int currentTop = paddingTop;
        int currentLineWidth = paddingLeft + paddingRight;

        int maxHeight = 0;

        int countInCurrentRow = 0;

        // With no children there is nothing to place. All cells use child 0's measured width and height.
        if (getChildCount() == 0) {
            return;
        }
        lineCounts.clear();
        int childWidth = getChildAt(0).getMeasuredWidth();
        int childHeight = getChildAt(0).getMeasuredHeight();

        int w;
        if (hasTrailingCancel) {
            w = (getChildCount() - 1) * childWidth;
        } else {
            w = getChildCount() * childWidth;
        }
        // Wrap mode: the cells do not fit in one row.
        if (w > availableWidth) {
            // The gap makes a full row span availableWidth exactly; int division truncates before
            // the 0.5 is added, so availableWidth 1000 and childWidth 300 give 3 per row and a gap
            // of 50.
            int childCountPerLine = Math.max(1, availableWidth / childWidth);

            int realRowSpacing = 0;
            if (childCountPerLine > 1) {
                realRowSpacing = (int) ((availableWidth - childWidth * childCountPerLine) / (childCountPerLine - 1) + 0.5f);
            }

            int baseleft = paddingLeft;

            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }

                int needSpace = 0;
                // The gap goes before each cell whose index is not a multiple of the per-row
                // count, counting all children, GONE ones included.
                if (i % childCountPerLine != 0) {
                    needSpace = 1;
                }

                final LayoutParams lp = child.getLayoutParams();

                int childWidthTotal = childWidth;
                int childHeightTotal = childHeight;

                int cl, ct, cr, cb;
                if (lp instanceof MarginLayoutParams) {
                    final MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                    childWidthTotal += marginParams.leftMargin + marginParams.rightMargin;
                    childHeightTotal += marginParams.topMargin + marginParams.bottomMargin;

                    cl = baseleft + marginParams.leftMargin + needSpace * realRowSpacing;
                    ct = currentTop + marginParams.topMargin;
                    cr = baseleft + marginParams.leftMargin + childWidth + needSpace * realRowSpacing;
                    cb = currentTop + marginParams.topMargin + childHeight;

                } else {
                    cl = baseleft + needSpace * realRowSpacing;
                    ct = currentTop;
                    cr = baseleft + childWidth + needSpace * realRowSpacing;
                    cb = currentTop + childHeight;
                }

                childWidthTotal += needSpace * realRowSpacing;

                // The test is against the full width because currentLineWidth already holds both
                // paddings; in the example, cells land at 0, 350 and 700, and the fourth, needing
                // 300 on a line already at 1000, moves to a new row at x 0.
                if (currentLineWidth + childWidthTotal > width) {
                    if (firstLineWidth == 0) {
                        firstLineWidth = currentLineWidth;
                    }
                    lineCounts.add(countInCurrentRow);
                    currentLineWidth = paddingLeft + paddingRight;
                    baseleft = paddingLeft;

                    // The next row starts below the tallest margin-inclusive cell of the finished
                    // one.
                    currentTop += maxHeight + lineSpacing;

                    maxHeight = 0;
                    countInCurrentRow = 0;

                    // The cell is placed again at the new row's left edge, keeping the gap its
                    // index decided.
                    if (lp instanceof MarginLayoutParams) {
                        final MarginLayoutParams marginParams = (MarginLayoutParams) lp;

                        cl = baseleft + marginParams.leftMargin + needSpace * realRowSpacing;
                        ct = currentTop + marginParams.topMargin;
                        cr = baseleft + marginParams.leftMargin + childWidth + needSpace * realRowSpacing;
                        cb = currentTop + marginParams.topMargin + childHeight;

                    } else {
                        cl = baseleft + needSpace * realRowSpacing;
                        ct = currentTop;
                        cr = baseleft + childWidth + needSpace * realRowSpacing;
                        cb = currentTop + childHeight;
                    }
                }

                child.layout(cl, ct, cr, cb);

                countInCurrentRow++;

                if (childHeightTotal > maxHeight) maxHeight = childHeightTotal;

                currentLineWidth += childWidthTotal;
                baseleft += childWidthTotal;

                // A cancel child is first placed as a cell, then moved to span from the left
                // padding to the full width, one cell height plus lineSpacing below the current
                // row's top.
                if (child.getTag() != null && child.getTag().equals("cancel")) {
                    child.layout(paddingLeft, currentTop + childHeight + lineSpacing, width, currentTop + childHeight + lineSpacing + child.getMeasuredHeight());
                }
            }
        } else {
            // Half the leftover width, used only when the row is centered.
            int left = (int) ((availableWidth - w) / 2 + 0.5f);
            int currentLeft = left + paddingLeft;


            // A leftover of at most one cell spreads the cells edge to edge: with availableWidth
            // 1000 and three 300-wide cells, the gap is 50 and cells sit at 0, 350 and 700 past
            // the left padding.
            if (availableWidth - w <= childWidth) {
                int columns = 0;
                if (hasTrailingCancel) {
                    columns = getChildCount() - 1;
                } else {
                    columns = getChildCount();
                }
                currentLeft = paddingLeft;
                final int realRowSpacing = columns > 1 ? (int) ((availableWidth - w) / (columns - 1) + 0.5f) : 0;

                for (int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);
                    int needSpace = 0;
                    if (i % columns != 0) {
                        needSpace = 1;
                    }
                    if (child.getVisibility() != VISIBLE) {
                        continue;
                    }

                    int cl, ct, cr, cb;

                    // The cancel child spans from its left margin to the right padding, one cell
                    // height plus lineSpacing below the row.
                    if (child.getTag() != null && child.getTag().equals("cancel")) {
                        MarginLayoutParams lp1 = (MarginLayoutParams) child.getLayoutParams();

                        cl = paddingLeft + lp1.leftMargin;
                        ct = currentTop + childHeight;
                        cr = width - paddingRight;
                        cb = currentTop + childHeight + lineSpacing + child.getMeasuredHeight();
                        child.layout(cl, ct + lineSpacing, cr, cb);

                        continue;
                    }

                    final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                    cl = currentLeft + lp.leftMargin + needSpace * realRowSpacing;
                    ct = currentTop;
                    cr = cl + childWidth;
                    cb = ct + childHeight;

                    child.layout(cl, ct, cr, cb);

                    // The next cell starts after this one's right margin; its gap is added on the
                    // next pass.
                    currentLeft = cl + lp.rightMargin + childWidth;
                }
            } else {
                // Centered mode starts the row at twice the top padding, while the cancel child
                // below is measured from a single paddingTop.
                currentTop = paddingTop + paddingTop;

                for (int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);

                    if (child.getTag() != null && child.getTag().equals("cancel")) {
                        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                        int cl = paddingLeft + lp.leftMargin;
                        int ct = paddingTop + childHeight;
                        int cr = width - paddingRight;
                        int cb = paddingTop + childHeight + lineSpacing + child.getMeasuredHeight();
                        child.layout(cl, ct + lineSpacing, cr, cb);

                        continue;
                    }
                    final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();


                    // Cells are packed with no gap and only the left margin added: with
                    // availableWidth 1000 and two 300-wide cells they sit at 200 and 500 past the
                    // left padding.
                    int cl = currentLeft + lp.leftMargin;
                    int ct = currentTop;
                    int cr = cl + childWidth;
                    int cb = ct + childHeight;

                    child.layout(cl, ct, cr, cb);

                    currentLeft = cl + childWidth;
                }
            }
        }
    }


    /**
     * Height comes from wrapping each child at its own margin-inclusive width. Unlike onLayout,
     * this adds no column gaps; the cancel child starts a row of its own, as onLayout puts it below
     * the others.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int currentLineWidth = paddingLeft + paddingRight;
        int currentTop = paddingTop;
        int maxHeight = 0;

        for (int i = 0, count = getChildCount(); i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) {
                continue;
            }

            final LayoutParams lp = child.getLayoutParams();
            int childWidthTotal;
            int childHeightTotal;

            if (lp instanceof MarginLayoutParams) {
                final MarginLayoutParams marginParams = (MarginLayoutParams) lp;
                // Passing currentTop as the height already used shrinks the height given to
                // children on later rows.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, currentTop);
                childWidthTotal = marginParams.leftMargin + child.getMeasuredWidth() + marginParams.rightMargin;
                childHeightTotal = marginParams.topMargin + child.getMeasuredHeight() + marginParams.bottomMargin;
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                childWidthTotal = child.getMeasuredWidth();
                childHeightTotal = child.getMeasuredHeight();
            }
            // A cancel child always starts a new row, even when it would fit.
            if (currentLineWidth + childWidthTotal > widthSize || "cancel".equals(child.getTag())) {
                currentLineWidth = paddingLeft + paddingRight;
                currentTop += maxHeight + lineSpacing;
                maxHeight = 0;
            }
            if (childHeightTotal > maxHeight) maxHeight = childHeightTotal;
            currentLineWidth += childWidthTotal;
        }

        // Only the height is derived; the width is always the spec's size, whatever its mode.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = currentTop + maxHeight + paddingBottom;
        }

        setMeasuredDimension(widthSize, heightSize);
    }
}
