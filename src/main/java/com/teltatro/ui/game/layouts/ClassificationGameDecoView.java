/*
 * Paints three vertical colour bands at each side edge of the view and hosts the decoration views
 * of the items in two ClassificationColumn objects. The bands are drawn in dispatchDraw before the
 * children, so the item views paint over them. Each band's x position comes from the stored view
 * width, and its height comes from the screen height. setMode picks the band colours and clears
 * every child, and setColumns adds the item views. pause, start, resume and release are passed on
 * to whichever columns are set.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teltatro.R;
import com.teltatro.ui.game.classification.ClassificationColumn;
import com.teltatro.ui.game.classification.ClassificationItem;
import com.teltatro.ui.game.util.ScreenUtils;

public class ClassificationGameDecoView extends RelativeLayout {

    /**
     * These are fractions of the view width. The left bands run from 0 to 0.0853, 0.0853 to 0.0933
     * and 0.0933 to 0.1, and the right bands use one minus the same values.
     */
    public final static float LEFT_EDGE_RATIO = 0.00f;
    public final static float LEFT_BORDER1_END_RATIO = 0.0853f;
    public final static float LEFT_BORDER2_START_RATIO = LEFT_BORDER1_END_RATIO;
    public final static float LEFT_BORDER2_END_RATIO = 0.0933f;
    public final static float LEFT_BORDER3_START_RATIO = LEFT_BORDER2_END_RATIO;
    public final static float LEFT_BORDER3_END_RATIO = 0.1f;

    /**
     * Set in onSizeChanged; before the first layout viewWidth is 0, so every band has zero width
     * and nothing visible is drawn.
     */
    private int viewWidth, viewHeight;

    /**
     * Band paints ordered from the outermost band (borderPaint1) to the innermost (borderPaint3);
     * setMode sets their colours.
     */
    private Paint borderPaint1, borderPaint2, borderPaint3;

    private ClassificationColumn leftColumn;
    private ClassificationColumn rightColumn;

    /**
     * Sets the colour, then overrides its alpha with the given value (128 is about half opacity),
     * and returns the same Paint instance so callers that reassign the result keep one object.
     */
    private Paint tintPaint(Paint paint, int colorResId, int alpha) {
        paint.setColor(getResources().getColor(colorResId));
        paint.setAlpha(alpha);
        return paint;
    }

    public ClassificationGameDecoView(Context context) {
        super(context);
        init(context, null);
    }

    public ClassificationGameDecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClassificationGameDecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The paints must exist before setMode colours them; at this point there are no children yet,
     * so the removeAllViews inside setMode has nothing to remove.
     */
    private void init(Context context, AttributeSet attributeSet) {
        borderPaint1 = createPaint();
        borderPaint2 = createPaint();
        borderPaint3 = createPaint();
        setMode(1);
    }

    private void drawBorders(Canvas canvas) {
        drawBorderLines(canvas, true);
        drawBorderLines(canvas, false);
    }

    /**
     * Example with viewWidth 1000: the left bands cover x 0–85.3, 85.3–93.3 and 93.3–100, and the
     * right bands cover 914.7–1000, 906.7–914.7 and 900–906.7, all from y 0 to the screen height.
     */
    private void drawBorderLines(Canvas canvas, boolean isLeft) {

        // the right border mirrors the left border ratios
        float right1 = viewWidth * (1 - LEFT_BORDER1_END_RATIO);
        float right2 = viewWidth * (1 - LEFT_BORDER2_END_RATIO);
        float right3 = viewWidth * (1 - LEFT_BORDER3_END_RATIO);

        float left1 = viewWidth * LEFT_BORDER1_END_RATIO;
        float left2 = viewWidth * LEFT_BORDER2_END_RATIO;
        float left3 = viewWidth * LEFT_BORDER3_END_RATIO;

        if (!isLeft) {
            canvas.drawRect(right1, 0, viewWidth * 1,
                    (float) ScreenUtils.getScreenHeight(getContext()), borderPaint1);
            canvas.drawRect(right2, 0, right1, (float) ScreenUtils.getScreenHeight(getContext()),
                    borderPaint2);
            canvas.drawRect(right3, 0, right2, (float) ScreenUtils.getScreenHeight(getContext()),
                    borderPaint3);
        } else {
            canvas.drawRect(viewWidth * LEFT_EDGE_RATIO, 0, left1,
                    (float) ScreenUtils.getScreenHeight(getContext()), borderPaint1);
            canvas.drawRect(left1, 0, left2, (float) ScreenUtils.getScreenHeight(getContext()),
                    borderPaint2);
            canvas.drawRect(left2, 0, left3, (float) ScreenUtils.getScreenHeight(getContext()),
                    borderPaint3);
        }

    }

    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    /**
     * Adds every decoView of both columns before any decoTopView, so the top views come later in
     * child order and draw above the base views. Both columns must be non-null, because their item
     * lists are read without a check.
     */
    private void addItemViews() {

        for (ClassificationItem ci : leftColumn.getItemList()) {
            addView(ci.decoView);
        }
        for (ClassificationItem ci : rightColumn.getItemList()) {
            addView(ci.decoView);
        }

        for (ClassificationItem ci : leftColumn.getItemList()) {
            addView(ci.decoTopView);
        }

        for (ClassificationItem ci : rightColumn.getItemList()) {
            addView(ci.decoTopView);
        }
    }

    /**
     * Here, and in start and both resume methods, a column that isn't set is skipped, so calls
     * made before setColumns or after release do nothing.
     */
    public void pause() {
        if (leftColumn != null) {
            leftColumn.pause();
        }

        if (rightColumn != null) {
            rightColumn.pause();
        }
    }

    public void start(long duration) {

        if (leftColumn != null) {
            leftColumn.start(duration);
        }

        if (rightColumn != null) {
            rightColumn.start(duration);
        }
    }

    /**
     * Existing children are kept, and the new columns' views are added after them.
     */
    public void setColumns(ClassificationColumn leftColumn, ClassificationColumn rightColumn) {

        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;

        addItemViews();

    }

    public void resume() {
        if (leftColumn != null) {
            leftColumn.resume();
        }
        if (rightColumn != null) {
            rightColumn.resume();
        }

    }

    public void resume(long toDuration) {
        if (leftColumn != null) {
            leftColumn.resume(toDuration);
        }
        if (rightColumn != null) {
            rightColumn.resume(toDuration);
        }

    }

    /**
     * Releases each column and drops the reference so later forwarding calls skip it, then removes
     * all children.
     */
    public void release() {

        if (leftColumn != null) {
            this.leftColumn.release();
            this.leftColumn = null;
        }

        if (rightColumn != null) {
            this.rightColumn.release();
            this.rightColumn = null;
        }

        removeAllViews();
    }

    /**
     * The bands are drawn before super.dispatchDraw so the children paint over them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        drawBorders(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Ids 1, 3 and 2 select the morning, evening and twilight colour resources. The two outer
     * bands use the resource colour as is, while the inner band is forced to alpha 128. Any other
     * id keeps the current colours.
     */
    public void setMode(int modeId) {
        switch (modeId) {
            case 1:
                this.borderPaint1.setColor(getResources().getColor(
                        R.color.classification_game_borderline1_morning));
                this.borderPaint2.setColor(getResources().getColor(
                        R.color.classification_game_borderline2_morning));
                this.borderPaint3 = tintPaint(this.borderPaint3,
                        R.color.classification_game_borderline3_morning, 128);

                break;
            case 3:
                this.borderPaint1.setColor(getResources().getColor(
                        R.color.classification_game_borderline1_evening));
                this.borderPaint2.setColor(getResources().getColor(
                        R.color.classification_game_borderline2_evening));
                this.borderPaint3 = tintPaint(this.borderPaint3,
                        R.color.classification_game_borderline3_evening, 128);

                break;
            case 2:
                this.borderPaint1.setColor(getResources().getColor(
                        R.color.classification_game_borderline1_twilight));
                this.borderPaint2.setColor(getResources().getColor(
                        R.color.classification_game_borderline2_twilight));
                this.borderPaint3 = tintPaint(this.borderPaint3,
                        R.color.classification_game_borderline3_twilight, 128);

                break;
        }
        // Removes every child, including the item views added by setColumns, and invalidate
        // repaints the bands in the new colours; the item views show again only if setColumns adds
        // them again.
        removeAllViews();
        invalidate();
    }

}
