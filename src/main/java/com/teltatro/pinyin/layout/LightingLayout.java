/*
 * RelativeLayout that expects a TextView as child 0, a ViewGroup as child 1 and optionally a
 * ViewGroup as child 2, and repositions them itself after the normal layout pass. onLayout sizes
 * child 1 as a square, centred horizontally and shifted slightly down, and places child 2 as a
 * square of the same size in the top-right corner, just above it. dispatchDraw then draws a
 * horizontal stroke across the text child, behind the children, at the vertical middle of child 2.
 * resizeLight fixes the square's side for all later layouts.
 */
package com.teltatro.pinyin.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;

public class LightingLayout extends RelativeLayout {
    private static final String TAG = LightingLayout.class.getSimpleName();

    private Paint mSPaint;
    private int mStrokeWidth;
    /**
     * Once resizeLight sets this to true it stays true, so the automatic sizing is not used again.
     */
    private boolean isResize = false;

    private ViewGroup sChild;
    private ViewGroup wChild;
    private TextView tChild;

    /**
     * Side of the square from the last onLayout or from resizeLight; 0 before the first layout.
     */
    private int mLightingSize;

    public LightingLayout(Context context) {
        super(context);
        initPaint();
    }

    public LightingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LightingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        mStrokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_width);
        mSPaint = new Paint();
        mSPaint.setAntiAlias(true);
        mSPaint.setColor(ThemeResources.getThemeAttrColor(this.getContext(),R.attr.body_text_bg));
        mSPaint.setStyle(Paint.Style.STROKE);
        mSPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public void dispatchDraw(Canvas canvas){
        if (this.getChildCount() > 2) {
            sChild = (ViewGroup) this.getChildAt(2);
            // Relies on tChild having been set by onLayout. y is the middle of square child 2, and
            // the line is inset by 1/16 of that child's width at both ends of the text child; it
            // is drawn before super.dispatchDraw so the children paint over it.
            int lineY = sChild.getTop() + sChild.getWidth() / 2;
            int padding  = sChild.getWidth() / 16;
            canvas.drawLine(tChild.getLeft() + padding , lineY, tChild.getRight() - padding, lineY, mSPaint);
        }
        super.dispatchDraw(canvas);
    }

    public int getLightSize() {
        return mLightingSize;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        tChild = (TextView) this.getChildAt(0);
        wChild = (ViewGroup) this.getChildAt(1);
        // The available height excludes the text child's bottom padding; for example, a height of
        // 400 and a padding of 80 give 320, and with a width of 300 the side l becomes 300.
        int hsize = this.getHeight() - tChild.getPaddingBottom();
        int l = hsize;
        int wsize = this.getWidth();
        if (!isResize) {
            l = Math.min(hsize, wsize);
        } else  {
            l = mLightingSize;
        }
        Log.v(TAG, "light size : " + l);
        // The new size goes into the layout params as well as being applied directly by layout()
        // below.
        LayoutParams lParams = (LayoutParams) wChild.getLayoutParams();
        lParams.width = l;
        lParams.height = l;

        mLightingSize = l;

        // Continuing the example: top 10 + 20 = 30, left 0, right 300, bottom 310 + 20 = 330,
        // which is centred in the available height and then moved down by 1/16 of it.
        int ltop = (hsize - l) / 2 + hsize / 16;
        int lleft = (wsize - l) / 2;
        int lright = (wsize + l) / 2;
        int lbottom = (hsize + l) / 2 + hsize / 16;

        wChild.layout(lleft, ltop, lright, lbottom);
        wChild.getChildAt(0).getWidth();

        if (this.getChildCount() > 2) {
            sChild = (ViewGroup) this.getChildAt(2);
            lParams = (LayoutParams) sChild.getLayoutParams();
            lParams.width = l;
            lParams.height = l;
            // Right-aligned, with its bottom edge at ltop, so it ends exactly where child 1
            // begins.
            sChild.layout(this.getWidth() - l, ltop - l, this.getWidth(), ltop);
        }
    }

    /**
     * Requests a new layout that uses size instead of the computed side.
     */
    public void resizeLight(int size) {
        this.mLightingSize = size;
        isResize = true;
        this.requestLayout();
    }

    /**
     * Hides child 1; does nothing before the first layout has set wChild.
     */
    public void stopDrop() {
        if (wChild != null) {
            wChild.setVisibility(GONE);
        }
    }
}
