/*
 * Draws a word tile with pinyin over hanzi inside an inflated container, plus an optional rounded
 * border and a diagonal overlay view stretched over that container. The styled attributes and the
 * setters only store values and request layout. onLayout then rebuilds a WordCornerDrawable from
 * the current fields and the view's size, and dispatchDraw paints it beneath the children whenever
 * the state is not NONE. The diagonal overlay's visibility follows the DIAGONAL state, and it is
 * checked again on every draw pass.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.StringUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.PinyinTypefaceHelper;

public class GameWordLayout extends ConstraintLayout {

    public static final int LAYOUT_STATE_NONE = 0; // nothing
    public static final int LAYOUT_STATE_SINGLE = 1; // with border
    public static final int LAYOUT_STATE_DIAGONAL = 2; // with diagonal

    private TextView pinyinView;
    private TextView hanziView;
    private int strokeColor;
    private float cornersRadius;
    private float strokeWidth;
    private float diagonalColor;
    private int layoutState;
    /**
     * Extra offset added to the top of the border rectangle by setPaddingTop; it does not touch
     * the view's own padding.
     */
    private int topPadding = 0;

    /**
     * Rebuilt on every layout pass, so it is null until the first onLayout, and dispatchDraw skips
     * it until then.
     */
    private WordCornerDrawable cornerDrawable;
    private boolean contentCleared;
    private LinearLayout wordContainer;
    private DiagonalOverlayView diagonalView;

    /**
     * Shared default for the stroke width attribute, read when each instance is constructed;
     * changing it affects only layouts created afterwards.
     */
    public static float defaultStrokeWidth = -1;

    public GameWordLayout(Context context) {
        this(context, null);
    }

    public GameWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the GameWordLayout styleable array, so these indexes
        // must follow that array's order if attributes are added or reordered.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GameWordLayout);
        strokeColor = typedArray.getColor(3, Color.GRAY);
        cornersRadius = typedArray.getDimension(0, 0);
        strokeWidth = typedArray.getDimension(4, defaultStrokeWidth);
        diagonalColor = typedArray.getColor(1, Color.GRAY);
        layoutState = typedArray.getInt(2, 0);
        typedArray.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_game_word_content, this);
        pinyinView = findViewById(R.id.pinyin_text);
        hanziView = findViewById(R.id.hanzi_text);
        wordContainer = findViewById(R.id.word_container);

        // Added after inflation, so it is the last child and draws over the word container; the
        // zero sizes mean match-constraint, which stretches it to the container's four edges.
        diagonalView = new DiagonalOverlayView(getContext());
        ConstraintLayout.LayoutParams params = new LayoutParams(0, 0);
        params.leftToLeft = R.id.word_container;
        params.rightToRight = R.id.word_container;
        params.topToTop = R.id.word_container;
        params.bottomToBottom = R.id.word_container;
        diagonalView.setLayoutParams(params);
        addView(diagonalView);


        PinyinTypefaceHelper.getInstance(context).setNormalStyle(pinyinView);
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(hanziView);
        contentCleared = false;
    }


    /**
     * Arguments come in left, right, top, bottom order, unlike RectF. For a 200 by 100 view with
     * topPadding 10 the rectangle is (0, 10, 200, 100); inverted bounds leave the previous
     * drawable in place.
     */
    private void updateCornerDrawable(int left, int right, int top, int bottom) {
        if (right < left || bottom < top) {
            return;
        }

        RectF rectF = new RectF(left, top + topPadding, right, bottom);
        cornerDrawable = new WordCornerDrawable(rectF, strokeColor,
                cornersRadius, strokeWidth, layoutState);

    }

    public void addContentView(View v) {
        // the first added view replaces the inflated placeholder content
        if (!contentCleared) {
            contentCleared = true;
            wordContainer.removeAllViews();
        }
        wordContainer.addView(v);
    }

    public void setWord(Word word) {
        setWordText(word.getSepPinyin(), WordTextUtils.getHanziText(word), word.Type);
    }

    public void setWordText(String pinyin, String hanzi, int type) {
        hanziView.setText(StringUtils.emptyIfNull(hanzi));
        // Type 1 words show the hanzi text, passed through convertPunctuation, in the pinyin row,
        // aligned left; the cast requires the pinyin view to sit in a LinearLayout.
        if(type == 1) {
            pinyinView.setText(PinyinUtils2.convertPunctuation(hanzi));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pinyinView.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            pinyinView.setLayoutParams(layoutParams);
        } else {
            pinyinView.setText(StringUtils.emptyIfNull(pinyin));
        }
        requestLayout();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Drawn before super.dispatchDraw so the border lies beneath the children.
        if (layoutState != LAYOUT_STATE_NONE && cornerDrawable != null) {
            cornerDrawable.draw(canvas);
        }

        // Visibility is decided here rather than in setLayoutState, so a state change shows on the
        // next draw pass.
        if (layoutState == LAYOUT_STATE_DIAGONAL) {
            diagonalView.setVisibility(VISIBLE);
        } else {
            diagonalView.setVisibility(GONE);
        }

        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Uses the view's own coordinates, not the parent-relative l, t, r, b, because the
        // drawable paints on this view's canvas.
        updateCornerDrawable(0, getWidth(), 0, getHeight());
    }

    /**
     * Each setter only stores its value and requests layout; the new value reaches the border when
     * onLayout recreates the drawable.
     */
    public void setCornersRadius(float cornersRadius) {
        this.cornersRadius = cornersRadius;
        requestLayout();
    }

    public void setDiagonalColor(float diagonalColor) {
        this.diagonalColor = diagonalColor;
        requestLayout();
    }

    public void setLayoutState(int layoutState) {
        this.layoutState = layoutState;
        requestLayout();
    }

    public void setPaddingTop(int paddingTop) {
        topPadding = paddingTop;
        requestLayout();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        requestLayout();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        requestLayout();
    }
}
