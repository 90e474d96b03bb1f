/*
 * Draws a horizontal row of page dots, one per page, with the selected dot in its own color. The
 * constructor reads sizes and colors from XML. onMeasure asks for room for every dot unless the
 * parent fixes the size, and onDraw centers the row in the view. The selection changes through
 * onPageSelected, setSeletion, or next and previous, which wrap around; each change calls
 * invalidate so onDraw repaints.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teltatro.R;

public class FlowIndicator extends View implements PageSelectListener{
    private int pageCount;//xml 里定义了。
    private float spacing;//xml 里定义了。
    private float radius;//xml 里定义了。
    private int normalColor;//xml 里定义了。
    private int selectedColor;//xml 里定义了。
    /**
     * Index of the highlighted dot; onDraw compares it with each dot index from 0 to pageCount-1.
     */
    private int selectedIndex=0;

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        //解析xml 里的 Indicator 标签。
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);
        //解析标签内部的属性。
        pageCount = a.getInteger(0, 2);
        // These getDimension fallbacks are raw pixel values, not dp.
        spacing = a.getDimension(5, 9f);
        radius = a.getDimension(2, 9f);
        normalColor = a.getColor(1, 0);
        selectedColor = a.getColor(3, 0xFF000000 | 16776967);
        //释放资源。
        a.recycle();
    }
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY){
            return specSize;
        }
        else{
            // Without an exact size, the view wants the dot diameter plus vertical padding plus
            // one pixel, capped by the parent under AT_MOST. Radius 9 with no padding gives 19.
            int result = (int)(getPaddingTop()+getPaddingBottom()+2*radius+1);
            if(specMode==MeasureSpec.AT_MOST){
                result = Math.min(result, specSize);
            }
            return result;
        }
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if(specMode == MeasureSpec.EXACTLY){
            return specSize;
        }
        else{
            // With 3 pages, radius 9, spacing 9 and no padding, this gives 54 + 2*29 + 1 = 113
            // pixels.
            int result = (int)(getPaddingLeft()+getPaddingRight()+2*pageCount*radius+(pageCount-1)*(spacing+20)+1);
            if(specMode==MeasureSpec.AT_MOST){
                result = Math.min(result, specSize);
            }
            return result;
        }
    }

    @Override
    public void onPageSelected(int index) {
        setSeletion(index);
    }

    public void next(){
        // Wraps to the first page after the last, so with 3 pages index 2 goes to 0.
        if(selectedIndex<pageCount-1){
            selectedIndex++;
        }else{
            selectedIndex=0;
        }
        invalidate();
    }

    public void previous(){
        // Wraps to the last page before the first, so index 0 goes to pageCount-1.
        if(selectedIndex>0){
            selectedIndex--;
        }else{
            selectedIndex=pageCount-1;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // left is the offset that centers the dots in the full width. With width 113, 3 pages,
        // radius 9 and spacing 9 it is (113 - 72) / 2 = 20.5.
        float left = (getWidth() - ((pageCount * radius * 2) + ((pageCount - 1) * spacing))) / 2f;
        for(int i=0;i<pageCount;i++){
            if(i==selectedIndex){
                paint.setColor(selectedColor);
            }else{
                paint.setColor(normalColor);
            }
            // Each center moves right by one diameter plus spacing. In the example above, the
            // centers fall at 29.5, 56.5 and 83.5 plus paddingLeft, at half the view height.
            canvas.drawCircle(left + getPaddingLeft() + radius + i * (radius+radius+spacing), getHeight()/2, radius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * This only redraws; the width measured for the old count stays until another layout pass.
     */
    public void setCount(int count){
        pageCount = count;
        invalidate();
    }


    public void setSeletion(int index) {
        this.selectedIndex = index;
        invalidate();

    }
}
