/*
 * TextView that draws a solid line along its bottom edge, below the text. All setup happens in
 * init, which reads the line thickness and gap from dimension resources and the colour from the
 * theme, then sets the bottom padding so the text sits above the line. onDraw draws the line after
 * the normal text. Passing false to the boolean constructor skips both the setup and the line.
 */
package com.teltatro.pinyin.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeResources;

public class DashLineTextView extends TextView {
    private static final String TAG = "DashLineTextView";
    /**
     * Defaults to true. Only the boolean constructor turns it off, and it has to be set before
     * init runs because init returns early when it is false.
     */
    private boolean mHasUnderline = true;
    private Paint mUnderlinePaint;
    private int mUnderlinePadding = 0;
    private int mUnderlineSize = 0;

    public DashLineTextView(Context context) {
        super(context);
        init();
    }

    public DashLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DashLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public DashLineTextView(Context context, boolean hasUnderline) {
        super(context);
        this.mHasUnderline = hasUnderline;
        init();
    }

    /**
     * The attributes are not read; the XML constructors set up the line exactly as the plain
     * constructor does.
     */
    private void init(Context context, AttributeSet attrs) {
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mHasUnderline) {
            // The stroke is centred mUnderlineSize above the bottom edge across the full width;
            // with a height of 60 and a size of 2 it is drawn at y 58 and covers 57 to 59.
            canvas.drawLine(0, this.getHeight() - mUnderlineSize, getWidth(), this.getHeight() - mUnderlineSize,
                    mUnderlinePaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        if (!mHasUnderline) {
            return;
        }

        Resources res = getContext().getResources();
        mUnderlinePadding = res.getDimensionPixelSize(R.dimen.margin_size_3);
        mUnderlineSize = res.getDimensionPixelSize(R.dimen.dashline_size);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mUnderlinePaint = new Paint();
        mUnderlinePaint.setAntiAlias(true);
        mUnderlinePaint.setStyle(Paint.Style.STROKE);
        mUnderlinePaint.setStrokeWidth(mUnderlineSize);

        mUnderlinePaint.setColor(ThemeResources.getThemeAttrColor(getContext(), R.attr.candidate_text_underline_color));

        // Replaces all padding, including any set in XML, with bottom padding only: the gap plus
        // the line thickness, so a gap of 6 and a size of 2 give 8 pixels.
        setPadding(0, 0, 0, mUnderlinePadding + mUnderlineSize);
    }
}
