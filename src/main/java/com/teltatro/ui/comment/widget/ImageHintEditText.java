/*
 * The constructor reads the hint icon, text, size, tint and top alignment from styled attributes.
 * It then builds a paint from the field's hint colour, text size and a typeface from
 * PinyinTypefaceHelper. onDraw draws the normal content first and then, only while the text is
 * empty, paints the tinted icon and the hint text. The hint is placed either vertically centred or
 * 14 dp from the top. On attach the icon gets square bounds of hintSize; on detach the icon is
 * dropped, and on the next attach it is reloaded from ic_comment_hin_pen.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.teltatro.AppResources;
import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.zalsalix.ext.Ext2Kt;

/**
 * 内容为空时绘制图标和文字提示的输入框
 */

public class ImageHintEditText extends EditText {

    private String hintText;
    private Drawable hintDrawable;
    private boolean hintAtTop;

    private Paint hintPaint;
    private int hintColor;
    private float hintSize = 0;
    private boolean drawHintEnabled = false;

    /**
     * Returns bottom minus top of the font metrics, the full extent a glyph can reach: top -30 and
     * bottom 8 give 38.
     */
    public float getTextHeight(Paint paint){
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom-fm.top;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reached after a detach has cleared the icon. It loads ic_comment_hin_pen, which can
        // differ from the drawable set in the constructor or through setDrawable. If loading
        // fails, the icon stays null and drawHint draws only the text.
        if (hintDrawable == null) {
            try {
                hintDrawable = getContext().getResources().getDrawable(R.drawable.ic_comment_hin_pen);
                hintDrawable.setBounds(0, 0, (int) hintSize, (int) hintSize);
            } catch (Exception ex) {
                return;
            }
        } else {
            // Bounds are applied only here, so a drawable passed to setDrawable after attach is
            // drawn with the bounds it already had.
            hintDrawable.setBounds(0, 0, (int) hintSize, (int) hintSize);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (hintDrawable != null) {
            // Clears the drawable's callback to this view before the reference is dropped.
            hintDrawable.setCallback(null);
            hintDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * When the field is empty, shifts the canvas 15 dp right and drawDy down. It draws the icon at
     * the new origin and the text hintSize plus 10 dp to its right.
     */
    private void drawHint(Canvas canvas) {
        if (getText().toString().length() == 0) {
            float textHeight = getTextHeight(hintPaint);
            float drawDy;
            if (hintAtTop) {
                drawDy = ScreenUtils.dpToPx(14);
            } else {
                // Centres the icon square in the field: a 120 px field with a 40 px hintSize gives
                // a drawDy of 40.
                drawDy = (getHeight() - hintSize) / 2.0f;
            }
            canvas.save();
            // Adding getScrollY keeps the hint at the visible area of the field when its content
            // is scrolled.
            canvas.translate(ScreenUtils.dpToPx(15), getScrollY() + drawDy);
            if (hintDrawable != null) {
                hintDrawable.setTintList(ColorStateList.valueOf(hintColor));
                hintDrawable.draw(canvas);
            }
            float textY;
            if (hintAtTop) {
                textY = ScreenUtils.dpToPx(14);
            } else {
                // Places the text's line box mid-field, then subtracts drawDy because the canvas
                // has already been moved down by that amount.
                textY = getScrollY() + getHeight() - (getHeight() - textHeight) / 2.0f - hintPaint.getFontMetrics().bottom - drawDy;
            }
            canvas.drawText(hintText, getScrollX() + hintSize + ScreenUtils.dpToPx(10), textY, hintPaint);
            canvas.restore();
        }
    }

    public ImageHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable indices read below: 0 tint colour, 1 drawable, 2 size dimension resource, 3
        // string, 4 top flag. The drawable read here gets no bounds until attach.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.ImageHintEditText);
        hintDrawable = getContext().getResources().getDrawable(a.getResourceId(1, R.drawable.vector_drawable_avatar));
        hintText = getContext().getResources().getString(a.getResourceId(3, R.string.sendCommentTips));
        hintSize = getContext().getResources().getDimension(a.getResourceId(2, R.dimen.minAvatarSize));
        hintColor = a.getColor(0, Ext2Kt.requireAttrColor(getContext(), R.attr.commentHintTextColor));
        hintAtTop = a.getBoolean(4, false);
        // Top gravity keeps typed text at the top, in line with the hint drawn 14 dp down.
        if (hintAtTop) {
            setGravity(Gravity.TOP);
        }
        a.recycle();
        initAttrs(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colour and size are copied from the field once, at construction, so later changes to the
        // hint colour or text size do not reach this paint.
        hintPaint.setColor(getHintTextColors().getDefaultColor());
        hintPaint.setTextSize(getTextSize());
        hintPaint.setTypeface(PinyinTypefaceHelper.getInstance(getContext()).getPinyinTypeface());
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHint(canvas);
    }

    /**
     * Null or empty text is ignored and the current hint stays.
     */
    public void setCustomHint(String text) {
        if (TextUtils.isEmpty(text)) return;
        hintText = text;
        invalidate();
    }

    /**
     * Accepts null as well; with a null icon, drawHint draws only the text.
     */
    public void setDrawable(Drawable drawable) {
        this.hintDrawable = drawable;
        invalidate();
    }
}
