/*
 * Lays out its children along a zigzag path and draws dashed lines joining their centres.
 * onMeasure lays the children out once the child count equals the number given to setChildCount.
 * It sizes three columns from the width and a row height from the screen height, then walks a
 * cursor through the columns. For each child it records one centre point in linePoints and
 * rewrites the margins and width of each visible child. dispatchDraw strokes a segment between
 * each pair of consecutive points before drawing the children, then reports the icon width and
 * first point to a DrawListener. setReversed changes how the last child is placed and joined, and
 * setHasMeasured(false) lets a later measure pass redo everything.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.ScreenUtils;

import java.util.ArrayList;

public class LinedIconLayout extends RelativeLayout {

    /**
     * Receives the icon width and the first line point on each draw pass after measuring, so a
     * caller can place other content against the path.
     */
    public interface DrawListener {
        void onPositionReady(int width, Point topLeft);
    }

    private final static String logTag = LinedIconLayout.class
            .getSimpleName();

    private int stepCounter = 1;
    /**
     * Set once onMeasure has placed the children; until then dispatchDraw draws nothing, and while
     * it stays true onMeasure keeps the earlier placement.
     */
    private boolean hasMeasured = false;
    /**
     * One centre point per child, in child order, in this view's coordinates including top
     * padding; filled by onMeasure and read by dispatchDraw.
     */
    private ArrayList<Point> linePoints = new ArrayList<Point>();
    /**
     * Icon width in pixels, derived in onMeasure from a third of the usable width.
     */
    private int childWidth;

    private int coinLeftPadding;
    private int coinRightPadding;
    private int shortcutVerticalPadding;
    private int shortcutTopPadding;
    private int shortcutBottomPadding;
    /**
     * Horizontal distance between neighbouring column centres.
     */
    private int columnStep;
    /**
     * Each ordinary cursor step moves down half of this, so two steps cover one row.
     */
    private int rowHeight;
    private int iconSpacing;
    /**
     * onMeasure lays nothing out until getChildCount() equals this value, which is set through
     * setChildCount.
     */
    private int expectedChildCount;
    /**
     * When true, the last child is pinned to the middle column and its connecting line starts
     * below the previous child's label.
     */
    private boolean reversed = false;
    private int extraLength;

    private LinedIconbgLayout backgroundParent;
    private ArrayList<View> passedViews = new ArrayList<View>(); // shortcuts not yet passed

    /**
     * Moving centre position used while onMeasure walks the children; it does not include the top
     * padding.
     */
    private Point cursor;
    private Paint paint;
    private Path path;

    private DrawListener drawListener;

    public LinedIconLayout(Context context) {
        super(context);
        initDimens(context, null);
    }

    public LinedIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens(context, attrs);
    }

    public LinedIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens(context, attrs);
    }

    /**
     * Gets the height text needs at the given pixel size, wrapped within width, by measuring a
     * throwaway TextView with an AT_MOST width and an unspecified height.
     */
    public static int measureTextHeight(Context context, String text, int textSize, int width) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    private static int measureViewHeight(View child, int width) {
        if (child == null) {
            return 0;
        }
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.home_icon_line_width));
        paint.setColor(Color.parseColor("#cdcdcd"));
        // Dashes are 30 pixels drawn then 10 skipped, starting at phase 0.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{30, 10}, 0);
        paint.setPathEffect(pathEffect);

        path = new Path();
        cursor = new Point();
    }

    private void initDimens(Context context, AttributeSet attrs) {
        coinLeftPadding = getResources().getDimensionPixelSize(R.dimen.home_lined_coin_left_padding);
        coinRightPadding = getResources().getDimensionPixelSize(R.dimen.home_lined_coin_right_padding);
        shortcutVerticalPadding = getResources().getDimensionPixelSize(R.dimen.home_lined_shortcut_verticalpadding);
        shortcutTopPadding = getResources().getDimensionPixelSize(R.dimen.home_lined_shortcut_top_padding);
        shortcutBottomPadding = getResources().getDimensionPixelSize(R.dimen.home_lined_shortcut_bottom_padding);
        extraLength = getResources().getDimensionPixelSize(R.dimen.extra_home_length);

        initPaint(context);
    }

    private void logRect(String logTag, Rect clipBounds) {
        Log.v(logTag, "========= " + logTag + " ==========");
        Log.v(logTag, "left : " + clipBounds.left);
        Log.v(logTag, "top : " + clipBounds.top);
        Log.v(logTag, "right : " + clipBounds.right);
        Log.v(logTag, "bottom : " + clipBounds.bottom);
        Log.v(logTag, "================================");
    }

    public void setReversed(boolean rev) {
        this.reversed = rev;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Until onMeasure has filled linePoints, neither lines nor children are drawn; this also
        // keeps the get(0) below from running on an empty list.
        if (!hasMeasured) {
            return;
        }

        // draw dashed lines between consecutive points
        Point start = new Point(linePoints.get(0).x, linePoints.get(0).y);
        // In reversed mode the loop stops one point short and leaves the last segment to the case
        // below; with four points it draws 0-1 and 1-2, and start ends on point 2.
        int count = reversed ? (linePoints.size() - 1) : linePoints.size();
        for (int currentIndex = 1; currentIndex < count; currentIndex++) {
            Path path = new Path();
            path.moveTo(start.x, start.y);
            start = linePoints.get(currentIndex);
            path.lineTo(start.x, start.y);
            canvas.drawPath(path, paint);
        }

        // The last child is at index linePoints.size() - 1 because onMeasure adds exactly one
        // point per child.
        if (reversed && getChildAt(linePoints.size() - 1).getVisibility() != View.GONE) {

            // The label measured is on the child whose point the loop ended on, at index size - 2;
            // that child must contain a TextView with id subject.
            View subjectView = getChildAt(Math.max(linePoints.size() - 2, 0)).findViewById(R.id.subject);
            TextView topicName = (TextView) subjectView;
            int textHeight = measureTextHeight(getContext(), topicName.getText().toString(), getContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.home_icon_topic_name_size), childWidth);

            // draw line from below the text to the last point
            Path path = new Path();
            // The line starts below the previous icon's lower half, the previous child's subject text
            // and the bottom padding, so it does not cross that label.
            path.moveTo(start.x, start.y + textHeight + childWidth / 2 + shortcutBottomPadding);
            start = linePoints.get(linePoints.size() - 1);
            path.lineTo(start.x, start.y);
            canvas.drawPath(path, paint);
        }

        if (drawListener != null) {
            drawListener.onPositionReady(childWidth, linePoints.get(0));
        }

        // Children are drawn after the lines, so the icons cover the segment ends at their
        // centres.
        super.dispatchDraw(canvas);
    }

    public int getChildWidth() {
        return childWidth;
    }

    /**
     * Returns the first child's centre, or null before onMeasure has recorded any point.
     */
    public Point getLinedOriginalPosition() {
        if (linePoints.size() == 0) {
            return null;
        } else {
            return linePoints.get(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The superclass measure runs first, so the view has a measured size even when the checks
        // below return before laying anything out.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent and the grandparent must both be ViewGroups; only the grandparent's vertical
        // padding is used.
        ViewGroup grandparent = (ViewGroup) ((ViewGroup) getParent())
                .getParent();

        // Available height is the screen height minus the navigator and header bar heights, not
        // the height in the measure spec.
        int parentHeight = ScreenUtils.getScreenSize(getContext()).y
                - getContext().getResources().getDimensionPixelSize(
                R.dimen.home_navigator_height)
                - getContext().getResources().getDimensionPixelSize(
                R.dimen.header_title_left_bar_height);

        if (parentHeight == 0) {
            return;
        }

        // A pass made while children are still being added is ignored.
        if (getChildCount() != expectedChildCount) {
            return;
        }

        // Only the first complete pass lays out; later passes keep the margins already set unless
        // setHasMeasured(false) is called.
        if (hasMeasured) {
            return;
        }

        // Rebuilt on each full layout so it lists only the unpassed shortcuts found in this pass.
        passedViews.clear();

        hasMeasured = true;

        int leftSpace = MeasureSpec.getSize(widthMeasureSpec)
                - coinLeftPadding - coinRightPadding;

        int middleSpace = parentHeight - grandparent.getPaddingTop()
                - grandparent.getPaddingBottom();

        Log.v(logTag, "parent height : " + parentHeight);

        iconSpacing = getContext().getResources().getDimensionPixelSize(
                R.dimen.home_icon_spacing);

        // Three icons and two spacings fill the usable width; for example, 660 px with 30 px
        // spacing and no extra length gives (660 - 60) / 3 = 200.
        childWidth = (leftSpace - iconSpacing * 2) / 3 + extraLength;
        // Three rows share the height left after the paddings and the top half of the first icon.
        rowHeight = (middleSpace - getPaddingTop() - getPaddingBottom() - childWidth / 2) / 3;

        // Smallest height that fits an icon's text: three topic-name lines, one topic-number line
        // and two top margins; the row grows to icon width plus this when the screen-derived
        // height is smaller.
        int minimalHeight = 3 * measureTextHeight(getContext(), "0",
                getContext().getResources().getDimensionPixelSize(R.dimen.home_icon_topic_name_size), childWidth)
                + measureTextHeight(getContext(), "0",
                getContext().getResources().getDimensionPixelSize(R.dimen.home_icon_topic_num_size), childWidth)
                + getResources().getDimensionPixelSize(R.dimen.home_icon_text_margin_top) * 2;

        if (childWidth + minimalHeight > rowHeight) {
            rowHeight = childWidth + minimalHeight;
        }

        // Spaces the column centres so the outer icons reach the usable edges; with 660 and 200 it
        // is 230, which puts the centres at coinLeftPadding + 100, + 330 and + 560.
        columnStep = (leftSpace - childWidth) / 2;

        // The walk starts at the middle column, half an icon below the top.
        cursor.x = childWidth / 2 + coinLeftPadding;
        cursor.y = childWidth / 2;

        cursor.x += columnStep;
        linePoints.clear();
        linePoints.add(new Point(cursor.x, cursor.y + getPaddingTop()));

        // ind makes the direction flip after every second move, so the columns visited are middle,
        // left, middle, right, middle, left and so on.
        int ind = 1;
        boolean lastShort = false;
        boolean leftToRight = false;
        int yGap = 0;

        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {

            ind += 1;

            View child = getChildAt(i);

            // Each child must carry Boolean tags for both keys; a missing tag fails when it is
            // unboxed.
            boolean isShortcut = (Boolean) child.getTag(R.id.SHORT_CUT_FLAG);
            boolean isPassed = (Boolean) child.getTag(R.id.SHORT_CUT_PASSED);

            // The first child stays on the starting point; each later child moves the cursor one
            // column sideways and then down.
            if (i > 0) {

                if (!leftToRight) {
                    cursor.x -= columnStep;
                } else {
                    cursor.x += columnStep;
                }

                // A shortcut moves down by the smaller passed-padding gap, and the child right
                // after it moves by that same gap again instead of half a row.
                if (isShortcut) {
                    yGap = getResources().getDimensionPixelSize(
                            R.dimen.home_icon_shortcut_passed_padding);
                    cursor.y += yGap;
                    lastShort = true;
                } else if (lastShort) {
                    cursor.y += yGap;
                    lastShort = false;
                } else {
                    cursor.y += (rowHeight) / 2;
                }

                // When reversed, the last point and its icon are pinned to the middle column
                // whatever the cursor's column.
                if ((childCount - 1) == i && reversed) {
                    cursor.x = childWidth / 2 + coinLeftPadding + columnStep;
                    linePoints.add(new Point(cursor.x, cursor.y + getPaddingTop()));

                } else {
                    linePoints.add(new Point(cursor.x, cursor.y
                            + getPaddingTop()));
                }

                if (ind == 3) {
                    leftToRight = !leftToRight;
                    ind = 1;
                }

            }

            // Points are recorded for every child, but only visible children get new layout
            // params.
            if (child.getVisibility() == View.VISIBLE) {

                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.width = childWidth;

                // Margins put the icon's centre on the cursor; RelativeLayout applies them inside
                // the padding, which is why the recorded points add getPaddingTop().
                params.setMargins(cursor.x - childWidth / 2, cursor.y
                        - childWidth / 2, 0, 0);

                // An unpassed shortcut becomes a full-width strip that shows only shortcut_normal,
                // placed two vertical paddings above the cursor line, and is listed in
                // passedViews.
                if (isShortcut && !isPassed) {

                    passedViews.add(child);

                    child.findViewById(R.id.shortcut_normal)
                            .setVisibility(View.VISIBLE);
                    child.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                    child.findViewById(R.id.subject).setVisibility(
                            View.INVISIBLE);
                    child.findViewById(R.id.progress).setVisibility(
                            View.INVISIBLE);

                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.home_icon_passed_height);
                    params.setMargins(0, cursor.y - shortcutVerticalPadding * 2,
                            0, 0);

                } else if (isShortcut && isPassed) {

                    // A passed shortcut gets the same strip geometry but shows only
                    // shortcut_passed.
                    child.findViewById(R.id.progress).setVisibility(
                            View.INVISIBLE);
                    child.findViewById(R.id.subject).setVisibility(
                            View.INVISIBLE);
                    child.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
                    child.findViewById(R.id.shortcut_normal).setVisibility(
                            View.INVISIBLE);

                    params.width = LayoutParams.MATCH_PARENT;
                    params.height = getContext()
                            .getResources()
                            .getDimensionPixelSize(R.dimen.home_icon_passed_height);
                    params.setMargins(0, cursor.y - shortcutVerticalPadding * 2,
                            0, 0);

                    child.findViewById(R.id.shortcut_passed).setVisibility(
                            View.VISIBLE);
                }

                child.setLayoutParams(params);

            }

        }

    }

    public void setBackgroundParent(LinedIconbgLayout parent) {
        this.backgroundParent = parent;
    }

    /**
     * Sets the child count onMeasure waits for; it does not add or remove children.
     */
    public void setChildCount(int childCount) {
        this.expectedChildCount = childCount;
    }

    public void setDrawListener(DrawListener lis) {
        this.drawListener = lis;
    }

    /**
     * Passing false lets the next measure pass recompute the sizes, points and child margins.
     */
    public void setHasMeasured(boolean hasMeasured) {
        this.hasMeasured = hasMeasured;
    }

}
