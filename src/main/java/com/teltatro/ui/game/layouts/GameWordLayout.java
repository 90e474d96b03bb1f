/*
 * Shows a pinyin line and a hanzi line in a horizontal layout and draws a BorderDrawable behind
 * them. At construction, style attributes supply the border's color, corner radius, width and
 * state. Every onLayout rebuilds the border from the current size and fields, and dispatchDraw
 * paints it before the children unless the state is STATE_NONE. Each setter stores its value and
 * calls requestLayout, which is how the next border picks the new value up.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.StyleableAttrs;
import com.teltatro.data.model.common.ChineseContentHelper;
import com.teltatro.data.model.common.Word;

public class GameWordLayout extends LinearLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_DIAGONAL = 1;
    public static final int STATE_FILLED = 2;

    /**
     * Fallback stroke width when the attribute is absent. Because it is static, a change only
     * affects layouts constructed afterwards.
     */
    public static float defaultStrokeWidth = -1;

    private BorderDrawable border;

    /**
     * False until the first one-argument addView call. That call removes every existing child,
     * including the inflated pinyin and hanzi views, before adding its own view; later calls
     * simply add.
     */
    private boolean initialized;
    /**
     * Offsets the border's top edge, not the view padding. Example: height 200 and paddingTop 90
     * give a border rect from y 90 to 200.
     */
    private int paddingTop;

    private int strokeColor;
    private float cornerRadius;
    private float strokeWidth;
    private float diagonalColor;

    private int layoutState;

    private TextView pinyinView;
    private TextView hanziView;

    public GameWordLayout(Context context) {
        this(context, null);
    }

    public GameWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameWordLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paddingTop = context.getResources().getDimensionPixelSize(R.dimen.sp_30dp);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.AvatarStyleables.GameWordLayout);
        strokeColor = ta.getColor(3, -7829368);
        cornerRadius = ta.getDimension(0, 0);
        strokeWidth = ta.getDimension(4, defaultStrokeWidth);

        diagonalColor = ta.getColor(1, -7829368);

        layoutState = ta.getInt(2, STATE_NONE);
        ta.recycle();

        this.setOrientation(HORIZONTAL);
        initView(context);
    }

    private void updateBorder(int l, int r, int t, int b) {
        // An inverted size has nothing to frame, so the previous border is kept.
        if (r < l || b < t) {
            return;
        }

        RectF r1 = new RectF(l, t + paddingTop, r, b);

        border = new BorderDrawable(r1,
                strokeColor, cornerRadius, strokeWidth, layoutState);
    }

    private void initView(Context context) {
        LayoutInflater inflater =LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_game_word, this);
        pinyinView = rootView.findViewById(R.id.pinyin);
        hanziView = rootView.findViewById(R.id.hanzi);
        initialized = false;
    }

    public void setText(String pinyin, String word, int type) {
        pinyinView.setText(pinyin);
        hanziView.setText(word);
    }

    public void addView(View view) {
        if (!initialized) {
            this.removeAllViews();
            initialized = true;
        }
        super.addView(view);
    }

    protected void dispatchDraw(Canvas canvas) {
        // Drawing before super.dispatchDraw lets the children paint over the border.
        if (layoutState != STATE_NONE && null != border) {
            border.draw(canvas);
        }

        super.dispatchDraw(canvas);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Uses the view's own width and height rather than l, t, r, b, because the border is drawn
        // in the view's local coordinates.
        updateBorder(0, getWidth(), 0, getHeight());
    }

    public void setCornersRadius(float r) {
        cornerRadius = r;
        this.requestLayout();
    }

    public void setDiagonalColor(float color) {
        diagonalColor = color;
        this.requestLayout();
    }

    public void setLayoutState(int state) {
        layoutState = state;
        this.requestLayout();
    }

    public void setPaddingTop(int p) {
        paddingTop = p;
        this.requestLayout();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        this.requestLayout();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        this.requestLayout();
    }

    public void setWord(Word w) {
        // requestLayout makes onLayout rebuild the border for whatever size the new text gives.
        this.setText(w.getSepPinyin(), ChineseContentHelper.getChineseContent(w, getContext()), w.Type);
        this.requestLayout();
    }

}
