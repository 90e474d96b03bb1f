/*
 * Makes a GridView that grows to show all its rows when its height is WRAP_CONTENT, instead of
 * scrolling inside a fixed height. A static helper also estimates the full content height from the
 * adapter's items.
 */
package com.teltatro.ui.lesson;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class HeightWrapedGridView extends GridView {

    public HeightWrapedGridView(Context context) {
        this(context, null);
    }

    public HeightWrapedGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightWrapedGridView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Measures only the first item of each row, at positions 0, line, 2*line and so on, so each
     * row's height is taken from that item. For example, 7 items in 3 columns measure items 0, 3
     * and 6: with heights of 100 and a spacing of 10 that gives 3*110 - 10 = 320 plus the top and
     * bottom padding. The adapter must be a BaseAdapter or the cast throws. With no items, the
     * result is the padding minus one spacing.
     */
    public static int getContentHeight(HeightWrapedGridView view) {
        int totalHeight = 0;

        BaseAdapter adapter = (BaseAdapter) view.getAdapter();        //获得适配器
        int line = view.getNumColumns();                            //获得总列数

        int listViewPaddingTop = view.getListPaddingTop();            //获取GridView距离上方的高度
        int listViewPaddingBottom = view.getListPaddingBottom();    //相距下方的高度
        int vSpacing = view.getVerticalSpacing();                    //获取每个Item之间的纵向间距

        for (int i = 0; i < adapter.getCount(); i = i + line) {
            View listItem = adapter.getView(i, null, view);
            // Passing 0 for both specs means UNSPECIFIED with size 0, so each item reports its
            // natural size.
            listItem.measure(0, 0);                                //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();        //统计所有子项的总高度+间距
            totalHeight += vSpacing;
        }

        return totalHeight + listViewPaddingTop + listViewPaddingBottom - vSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        ViewGroup.LayoutParams params = getLayoutParams();
        // For WRAP_CONTENT, AT_MOST with a very large bound lets GridView measure every row. The
        // shift keeps the size within the 30 bits a MeasureSpec leaves beside its 2 mode bits.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 1, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
