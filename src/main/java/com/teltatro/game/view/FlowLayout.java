/*
 * Places children left to right and starts a new row when the next child, margins included, would
 * pass the width inside the padding. onMeasure walks the children with that rule to size the
 * layout: the widest row by the sum of row heights. onLayout repeats the pass to fill rows,
 * rowHeights and rowWidths, then places each row at the left, center or end set by the alignment
 * attribute. Both passes skip GONE children, and getRowIndex reflects only the latest layout.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teltatro.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    private static final  String TAG="FlowLayout";
    /**
     * These three lists run in parallel, one entry per row, and onLayout rewrites them on every
     * call.
     */
    protected List<List<View>> rows = new ArrayList<List<View>>();
    protected List<Integer> rowHeights = new ArrayList<Integer>();
    protected List<Integer> rowWidths = new ArrayList<Integer>();
    /**
     * The row being filled during onLayout; during placement it is reassigned to each stored row
     * in turn.
     */
    private List<View> currentRow = new ArrayList<View>();

    private static final int ALIGN_NONE = -1;
    private static final int ALIGN_CENTER = 0;
    private static final int ALIGN_END = 1;
    /**
     * One of the ALIGN constants, read from XML; ALIGN_NONE when the attribute is absent.
     */
    private int alignment;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        alignment=a.getInt(1,ALIGN_NONE);
        a.recycle();
    }

    /**
     * Searches the rows built by the last onLayout and returns -1 when the view is not among them,
     * for example before the first layout or when it is GONE.
     */
    public int getRowIndex(View view){
        int index = -1;
        for(int i=0;i<rows.size();i++){
            List<View> views = rows.get(i);
            for(View v : views){
                if(v == view){
                    index = i;
                }
            }
            if(index != -1){
                return index;
            }
        }

        return index;
    }

    /**
     * These overrides give every child MarginLayoutParams, which onMeasure and onLayout cast to
     * without a check.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        final int width = getWidth();

        int left = 0;
        int top = 0;

        final int childCount = getChildCount();
        int lineWidth=0;
        int lineHeight=0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if(child.getVisibility()==GONE)continue;
            MarginLayoutParams lp=((MarginLayoutParams) child.getLayoutParams());
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 换行
            if (childWidth+lineWidth+lp.leftMargin+lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);
                lineWidth=0;
                // The new row starts at this child's height, and the max below leaves it
                // unchanged.
                lineHeight=lp.topMargin+childHeight+lp.bottomMargin;
                currentRow = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);


            currentRow.add(child);
        }

        // The wrap check never closes the last row, so it is stored here. With no visible
        // children, this stores one empty row.
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        left=getPaddingLeft();
        top=getPaddingTop();
        int widthDifference=0;
        // Second pass: each row gets its own starting x from the alignment, its children follow
        // one after another with their margins, and top then moves down by the row height.
        for(int index=0;index<rows.size();index++){
            currentRow=rows.get(index);
            lineHeight=rowHeights.get(index);
            lineWidth=rowWidths.get(index);
        switch(alignment){
            case  ALIGN_CENTER:
                // Center and end use the content width, padding excluded, minus the row width. With
                // a content width of 300 and a row of 200, center gives left = 50 + paddingLeft and
                // end gives 100 + paddingLeft.
                widthDifference=width-getPaddingLeft()-getPaddingRight()-lineWidth;
                left=widthDifference/2+getPaddingLeft();
                break;
            case ALIGN_END:
                widthDifference=width-getPaddingLeft()-getPaddingRight()-lineWidth;
                left=widthDifference+getPaddingLeft();
                break;
            case ALIGN_NONE:
                left=getPaddingLeft();
                break;
        }

        for(View v:currentRow){
            if(v.getVisibility()==GONE)continue;
            MarginLayoutParams lp=((MarginLayoutParams) v.getLayoutParams());
            // Margins offset the child within its slot; the child keeps its measured size.
            int lc = left + lp.leftMargin;
            int tc = top + lp.topMargin;
            int rc = lc + v.getMeasuredWidth();
            int bc = tc + v.getMeasuredHeight();

            v.layout(lc, tc, rc, bc);// 调用child.layout()来布置每个子视图的位置
            left += v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }

        top=top+lineHeight;

    }


    }
    /**
     * Measures with the same wrap rule as onLayout. With a content width of 300 and children 120,
     * 120 and 120 wide (margins included) and 40, 50 and 30 high, the third child wraps. That
     * gives rows of 240 by 50 and 120 by 30, so 240 by 80 before padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int widthParentSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthParentMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightParentSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightParentMode = MeasureSpec.getMode(heightMeasureSpec);

        final int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            final View child = getChildAt(i);
            // A GONE last child would skip the final-row step below, so the open row is closed
            // here instead.
            if(child.getVisibility()==GONE){
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // measureChild takes the layout's padding into account but not the child's margins, so
            // the margins are added by hand below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            //换行
            if (lineWidth + childWidth > widthParentSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

                // 把当前换行的作为一个新的行
                lineWidth = childWidth;
                lineHeight = childHeight;
            }
            else//不需要换行
            {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }

            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec wins. Under AT_MOST or UNSPECIFIED the content size is used as it is,
        // without clamping to the spec size.
        int width2 = (widthParentMode == MeasureSpec.EXACTLY) ? widthParentSize
                : width;
        int height2 = (heightParentMode == MeasureSpec.EXACTLY) ? heightParentSize
                : height;

        this.setMeasuredDimension(width2, height2);
    }

}
