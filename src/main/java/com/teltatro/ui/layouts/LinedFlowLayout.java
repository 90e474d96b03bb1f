/*
 * A flow layout that draws ruled horizontal lines under its rows and tracks a cursor, the spot
 * where the next child would go, in parent coordinates (getLeft/getTop are added). The cursor
 * comes from the last entry of the inherited mLines list: computeChildPosition reads and advances
 * it, while updateCursorForLine, initPaint and rewindCursor move it to match the current lines.
 * The height is fixed to lineCount rows of the default line thickness. In balance mode, onLayout
 * centres each line's children and computeChildPosition returns a centred first-row spot.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.teltatro.R;

import java.util.List;

public class LinedFlowLayout extends FlowLayout {

    private static final int NO_VALUE = -1;
    private static final int NO_POSITION = -1;
    private static final String TAG2 = "LinedFlowLayout";

    private int lineCount = 4;
    private boolean fixedLines = true;
    private Path linePath;
    private Paint linePaint;
    private int lineSize;
    private int buttonHeight;


    /**
     * A cursorX of NO_VALUE means unset; the next computeChildPosition then rebuilds the position
     * from the last line.
     */
    private int cursorX = NO_VALUE;
    private int cursorY = NO_VALUE;
    private boolean addLock = false;
    private boolean removeLock = false;
    private boolean balance = false;
    boolean selectable = false;


    public LinedFlowLayout(Context context) {
        super(context);
        resetMeasured();

    }

    public LinedFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetMeasured();
    }

    public LinedFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetMeasured();
    }

    /**
     * Moves the cursor back for a removed view. A last line holding one view in the only line
     * clears X and moves up one row; one view on a later line jumps to the end of the previous
     * line (at least two lines exist then); otherwise X steps back by the removed width and Y goes
     * to the last line's bottom minus buttonHeight.
     */
    private void rewindCursor(View removedView) {
        FlowLine lastLine = mLines.get(mLines.size() - 1);
        List<View> views = lastLine.getViews();
        if (views.size() == 0) {
            return;
        }
        if (mLines.size() == 1 && views.size() == 1) {
            cursorX = NO_VALUE;
            cursorY -= mConfig.getDefaultLineTickness();
            return;
        }
        if (views.size() == 1) {
            // back to the end of the previous line
            FlowLine previousLine = mLines.get(mLines.size() - 2);
            cursorX = getPaddingLeft() + getLeft() + previousLine.getLineLength();
            cursorY -= mConfig.getDefaultLineTickness();
            return;
        }
        cursorX -= removedView.getWidth();
        cursorY = getPaddingTop() + getTop() + lastLine.getLineStartThickness() + lastLine.getLineThickness() - buttonHeight;
    }

    /**
     * Called from every constructor to build the rule paint, read the rule and button sizes, and
     * turn off mAutoFix.
     */
    private void resetMeasured(){
        linePath=new Path();
        linePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#FFCDCDCD"));
        linePaint.setStyle(Paint.Style.STROKE);
        lineSize=getContext().getResources().getDimensionPixelSize(R.dimen.lined_flow_layout_line_size);
        linePaint.setStrokeWidth(lineSize);
        buttonHeight = getContext().getResources().getDimensionPixelSize(R.dimen.select_btn_height);
        mAutoFix = false;
    }


    /**
     * Puts X at the left padding, then after the last child of the last line using its inline
     * start plus its width. For example, left 0, padding 16, start 100 and width 80 give 196.
     */
    private void resetCursorToLineStart() {
        cursorX = getLeft() + getPaddingLeft();
        int len = mLines.size();
        FlowLine line = mLines.get(len - 1);
        List<View> views = line.getViews();

        if (views.size() == 0) {
            return;
        }


        View child = views.get(views.size() - 1);
        ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();

        cursorX += (params.getInlineStartLength() + child.getWidth());

    }

    public Point computeChildPosition(View child) {

        Point p = new Point();

        // The child is centred across the width (less one line spacing) with its bottom on the
        // first row's bottom edge.
        if (balance) {
            p.x = getLeft() + getPaddingLeft() + (getWidth() - child.getWidth() - getLineSpacing()) / 2;
            p.y = getTop() + getPaddingTop() + mConfig.getDefaultLineTickness() - child.getHeight();
            return p;
        }

        int len = mLines.size();
        FlowLine lastLine = mLines.get(len - 1);
        // reset cursor if neccessary
        if (cursorX == NO_VALUE) {
            resetCursorToLineStart();
            // Y bottom-aligns the child one default row below where the last line starts.
            cursorY = getTop() + getPaddingTop() + lastLine.getLineStartThickness() + mConfig.getDefaultLineTickness() - child.getHeight();
        } else if (cursorX + child.getWidth() > getLeft() + getWidth() - getPaddingRight()) {
            // new line
            cursorX = getLeft() + getPaddingLeft();
            // Wraps when the child would pass the right padding edge. For example, with width 400,
            // cursorX 350 and a child 80 wide, 430 > 400 moves it to the next row.
            cursorY += mConfig.getDefaultLineTickness();
        }
        // put it here
        p.x = cursorX;
        p.y = cursorY;

        Log.d("Height", p.y + "");

        int l = getLeft();
        int n = getPaddingLeft();
        int m = lastLine.getLineStartLength();
        int w = lastLine.getLineLength();
        // Advances past this child and one line spacing, so the next call places the following
        // child to its right.
        cursorX += (child.getWidth() + getLineSpacing());

        return p;

    }

    /**
     * Places the cursor at the end of the last line; the spacing is added unless that line is the
     * only one and holds a single view. X only moves forward unless force is set. Y is the line's
     * bottom minus buttonHeight, so a button-height child sits on the rule.
     */
    public synchronized void updateCursorForLine(boolean force) {


        int len = mLines.size();
        FlowLine lastLine = mLines.get(len - 1);
        List<View> views = lastLine.getViews();
        if (views.size() == 0) {
            // An empty last line clears the cursor so that computeChildPosition starts again from
            // the line start.
            cursorX = NO_VALUE;
            return;
        }

        int size = 0;
        if (views.size() > 1 || mLines.size() > 1) {
            size = getLineSpacing();
        }


        int auxX = getLeft()
                + getPaddingLeft()
                + lastLine.getLineStartLength()
                + lastLine.getLineLength()
                + size;

        if (force || cursorX < auxX) {
            cursorX = auxX;
        }
        cursorY = getTop() + getPaddingTop() + lastLine.getLineStartThickness() + lastLine.getLineThickness() - buttonHeight;

    }

    /**
     * Like updateCursorForLine but adds no spacing, and it updates Y only when X actually moves
     * forward; it does nothing when the last line is empty.
     */
    public synchronized void initPaint() {
        int len = mLines.size();
        FlowLine lastLine = mLines.get(len - 1);
        List<View> views = lastLine.getViews();
        if (views.size() == 0) {
            return;
        }

        int auxX = getLeft();
        auxX += getPaddingLeft();
        auxX += lastLine.getLineStartLength();
        auxX += lastLine.getLineLength();
        if (cursorX < auxX) {
            cursorX = auxX;
            cursorY = getTop() + getPaddingTop() + lastLine.getLineStartThickness() + lastLine.getLineThickness() - buttonHeight;
        }

    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rules are painted before the children so that children are drawn over them.
        canvas.drawPath(linePath, linePaint);
        super.dispatchDraw(canvas);
    }

    public boolean getAddLock() {
        return addLock;
    }

    public boolean getRemoveLock() {
        return removeLock;
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Outside balance mode the inherited layout is used unchanged.
        if (!balance) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        // Each line is shifted right by half of its unused length. For example, maxLength 400 and
        // lineLength 300 give an offset of 50.
        for (FlowLine line : mLines) {

            // offset
            int offset = (line.getMaxLength() - line.getLineLength()) / 2;

            for (View child : line.getViews()) {
                ItemLayoutParams params = (ItemLayoutParams) child.getLayoutParams();

                int left = params.getX() + offset + params.leftMargin;
                int top = params.getY() + params.topMargin;

                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }

        }

    }




    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int cellHeight = mConfig.getDefaultLineTickness();

        // The height is lineCount default rows whatever the content; for example, 4 rows of 60
        // give 240.
        setMeasuredDimension(widthMeasureSpec, cellHeight * lineCount);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {


        Log.v("onSizeChanged", "in size changed");
        linePath.reset();
        // Row i's rule sits lineSize above that row's bottom across the full width. For example,
        // thickness 60, lineSize 2 and 4 lines give y = 58, 118, 178 and 238.
        if (fixedLines) {
            int accu = 0;
            for (int i = 0; i < lineCount; i++) {
                accu += mConfig.getDefaultLineTickness();
                linePath.moveTo(0, accu - this.lineSize);
                linePath.lineTo(getWidth(), accu - this.lineSize);
            }
        } else {
            // Rules follow each laid-out line from its start to its maxLength.
            for (FlowLine line : mLines) {

                int y = line.getLineStartThickness() + line.getLineThickness();
                linePath.moveTo(line.getLineStartLength(), y - this.lineSize);
                linePath.lineTo(line.getLineStartLength() + line.getMaxLength(), y - this.lineSize);
            }
        }

    }


    public void setAddLock(boolean addLock) {
        this.addLock = addLock;
    }

    public void setBalance(boolean center) {
        this.balance = center;
    }

    /**
     * Also switches the rules back to fixed rows, which onSizeChanged and onMeasure read.
     */
    public void setLineNumber(int lineCount) {
        this.lineCount = lineCount;
        this.fixedLines = true;
    }

    public void setRemoveLock(boolean removeLock) {
        this.removeLock = removeLock;
    }
}
