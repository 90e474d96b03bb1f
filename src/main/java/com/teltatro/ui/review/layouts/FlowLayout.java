/*
 * Places children left to right and wraps them onto a new row when the next child, with its
 * margins, would pass the width. onMeasure runs this wrapping to find the height. onLayout repeats
 * it with the measured sizes to place each child, and records in lineCounts how many children
 * landed on each row. Rows are separated by lineSpacing, and each row is as tall as its tallest
 * child plus margins. GONE children take no space in either pass.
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

public class FlowLayout extends ViewGroup {
    // 注意，有些View是需要测量的;
    // 父容器给子View进行更新布局，L、T、R、B值一定来自于onMeasure()

    // 行间距
    private int lineSpacing = 0;

    List<View> childViews = new ArrayList<>();

    /**
     * Per-row child counts, rebuilt on every onLayout. After a layout it holds at least one entry,
     * which is 0 when there are no visible children.
     */
    List<Integer> lineCounts = new ArrayList<>();

    private Context context;

    private int firstLineWidth = 0;

    private int availableWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化属性 自定义属性
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.SimpleFlowLayout);
        // Reads lineSpacing from index 0 of the styleable array and falls back to 18 pixels when
        // the attribute is not set. recycle must follow so the TypedArray can be reused.
        lineSpacing = typedArray.getDimensionPixelSize(0, 18);
        typedArray.recycle(); // 释放TypeArray资源
    }

    /**
     * These overrides give children that are inflated or added without params a
     * MarginLayoutParams, so the margin branches in onMeasure and onLayout apply to them.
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
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        // 当前行的顶部位置
        int lineTop = getPaddingTop();

        // The wrap test compares against the full width including padding, because sumLineWidth
        // starts with both paddings already added.
        int totalWidth = r - l;
        availableWidth = totalWidth -  paddingLeft - paddingRight;

        // 对ViewGroup进行累计布局，多个childView进行换行布局
        int sumLineWidth = paddingLeft + paddingRight;
        int lineHeight = 0;

        // 当前行中下一个子View的左侧位置
        int lineLeft = paddingLeft;
        int lineCount = 0;
        lineCounts.clear();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            LayoutParams layoutParams = child.getLayoutParams();
            int wWidthTotal;
            int hHeightTotal;
            int left, top, right, bottom;
            if (layoutParams instanceof MarginLayoutParams) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                wWidthTotal = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                hHeightTotal = marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                left = marginLayoutParams.leftMargin + lineLeft;
                top = marginLayoutParams.topMargin + lineTop;
                right = marginLayoutParams.leftMargin + lineLeft + childWidth;
                bottom = marginLayoutParams.topMargin + lineTop + childHeight;
            } else {
                right = lineLeft + childWidth;
                bottom = lineTop + childHeight;
                left = lineLeft;
                top = lineTop;
                wWidthTotal = 0;
                hHeightTotal = 0;
            }

            // These are the child's footprint with margins; the next child starts after the right
            // margin. Example: width 300, padding 10 on each side, and children 100 wide with no
            // margins. The row sum goes 20, 120, 220, and a third child would make 320, so it
            // moves to a new row and rows hold two each.
            int outerWidth = childWidth + wWidthTotal;
            int outerHeight = childHeight + hHeightTotal;

            // 累计布局,跳至下一行
            if (sumLineWidth + outerWidth > totalWidth) {
                if (firstLineWidth == 0) firstLineWidth = sumLineWidth;

                // 把上一行的view个数记录在lineCounts中
                lineCounts.add(lineCount);

                // 开始进行换行布局
                lineTop = lineTop + lineHeight + lineSpacing;
                lineLeft = paddingLeft;

                // 换行之后lineCount 重置为0
                sumLineWidth = paddingLeft + paddingRight;
                lineCount = 0;
                lineHeight = 0;
                // The wrapped child is placed again at the left padding of the new row. All four
                // edges are recomputed because the ones set above used the old row's position.
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    left = marginLayoutParams.leftMargin + paddingLeft;
                    top = lineTop + marginLayoutParams.topMargin;
                    right = marginLayoutParams.leftMargin + paddingLeft + childWidth;
                    bottom = marginLayoutParams.topMargin + lineTop + childHeight;
                } else {
                    left = paddingLeft;
                    top = lineTop;
                    right = paddingLeft + childWidth;
                    bottom = lineTop + childHeight;
                }
            }

            // child.layout uses the measured size, so onMeasure must have run for this child. The
            // right and bottom edges leave out the far margins, which only push the next child and
            // the next row.
            child.layout(left, top, right, bottom);
            lineCount = lineCount + 1;// 完成布局后，该行存在的view个数
            // Row height tracks the tallest footprint, so the next row starts below it plus
            // lineSpacing.
            if (outerHeight > lineHeight) {
                lineHeight = outerHeight;
            }

            sumLineWidth = sumLineWidth + outerWidth;
            lineLeft = lineLeft + outerWidth;
        }

        // 存储最后一行的view个数
        lineCounts.add(lineCount);
    }

    /**
     * Measures each visible child and wraps rows the way onLayout does, but against the spec's
     * width size. The measured width is always that size, whatever the spec mode. The height is
     * the spec size when the mode is EXACTLY, otherwise the total of the rows. Example: two rows
     * of 40-tall footprints, lineSpacing 18 and paddings of 8 top and bottom give 8 + 40 + 18 + 40
     * + 8 = 114.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量布局，获取自己的宽和高
        // 1. 先获得自己的宽和高
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();

        int sumVSize = paddingTop;

        // 当前行累计宽度
        int sumLineWidth = paddingLeft + paddingRight;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int lineHeight = 0;
        for (int index = 0; index < getChildCount(); index ++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int wRealChildWidthSize = 0;
            int hRealChildHeightSize = 0;
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            // widthUsed is 0, so each child may take the full width minus padding and margins
            // whatever its place in the row. heightUsed is sumVSize, so children on later rows are
            // measured against the height left below earlier rows. In the other branch,
            // measureChild ignores margins and used space.
            if (layoutParams instanceof MarginLayoutParams) {
                // 父控件对自控件真正处理的尺寸，需要加上父控件给自己预留的间距值
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        heightMeasureSpec, sumVSize);
                // 父控件给自控件预留的间距值
                MarginLayoutParams params = (MarginLayoutParams) layoutParams;
                wRealChildWidthSize = params.leftMargin + params.rightMargin; // 父控件水平预留的间距值
                hRealChildHeightSize = params.topMargin + params.bottomMargin; // 父控件垂直预留的间距值
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }

            // 经过测量之后才能够获得准备的宽高
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            childWidth = childWidth + wRealChildWidthSize;
            childHeight = childHeight + hRealChildHeightSize;

            // Same wrap test as in onLayout, so both passes break rows at the same children as
            // long as the laid-out width equals widthSize.
            if (sumLineWidth + childWidth > widthSize) {
                // 需要换行，根据换行的LineHeight的记录值和行间距实现累加
                sumVSize = sumVSize + lineHeight + lineSpacing;
                sumLineWidth = paddingLeft + paddingRight;
                lineHeight = 0;
            }

            // 取一行中高度最大值记录
            if (childHeight > lineHeight) {
                lineHeight = childHeight;
            }

            // 累计增加宽度
            sumLineWidth = sumLineWidth + childWidth;
        }

        // 根据HeightMode分类对待
        if(heightMode != MeasureSpec.EXACTLY) {
            // lineHeight still holds the last row's height here, and no lineSpacing is added after
            // the last row.
            int realHeightSize = sumVSize + lineHeight;
            heightSize = realHeightSize + paddingBottom;

            setMeasuredDimension(widthSize, heightSize);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }


}
