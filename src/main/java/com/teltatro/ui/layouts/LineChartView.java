/*
 * Draws seven daily values as a line chart inside a white rounded rectangle, with five horizontal
 * grid lines, value labels on the right, day names underneath, a dashed goal line and an icon on
 * every point. setWeeklyData, setMaxGoal and setCurrentWeek store state: the values, the axis
 * range worked out by updateRange, and which day ends the row. onDraw rebuilds all geometry from
 * the current view size on each pass. The three icons are decoded during construction, recycled on
 * detach and decoded again on attach. onMeasure fixes the height from dimension resources.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.utils.CommonUtils;

public class LineChartView extends View {

    private static final String TAG = LineChartView.class.getSimpleName();
    private static final int DEFAULT_GOAL = 50;

    private static final int DAYS_IN_WEEK = 7;
    private static final int Y_LABEL_COUNT = 5;

    private int topEdge;
    private int bottomEdge;
    private int middleSpacing;
    private int cornerRadius;
    private int dashLineWidth;
    private int dividerWidth;
    private int lineWidth;
    private int textPaddingBottom = 0;
    private int textPaddingHorizontal = 10;
    private int leftPadding;
    private int rightPadding;

    private int accentColor;
    private int iconSize;
    private int textSize;

    private int labelHeight;
    private int labelWidth;
    /**
     * The seven daily values, where index 6 is the rightmost column; setWeeklyData stores the
     * caller's array itself here rather than copying its contents.
     */
    int[] weeklyValues = new int[DAYS_IN_WEEK];
    /**
     * Index into dayLabels (0 is Sunday) of the day shown in the last column; the labels start at
     * the index after it.
     */
    private int currentWeek;

    /**
     * Axis bounds written by updateRange: rangeMin stays 0 and rangeMax - rangeMin is kept at 4 or
     * more, so onDraw can divide by it.
     */
    private int rangeMax = 50;

    private int rangeMin = 0;
    /**
     * Compared with each value to pick its icon, and drawn as the dashed line.
     */
    private int goalValue = 50;

    private String[] dayLabels;
    private PointF[] points;


    private Paint fillPaint;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint dashPaint;
    private Paint linePaint;
    private Paint dotPaint;

    private RectF chartRect;
    private Rect textBounds;

    private Path linePath;

    private Bitmap finishedIcon;
    private Bitmap unfinishedIcon;
    private Bitmap todayIcon;

    private boolean dirty = true;

    public LineChartView(Context context) {
        super(context);
        initialize();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Scans all seven values; the starting Integer.MIN_VALUE would only come back for an empty
     * array.
     */
    private int getMaxValue() {
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < this.weeklyValues.length; i++) {
            max = Math.max(this.weeklyValues[i], max);
        }
        return max;
    }

    /**
     * Sets the top of the axis to the larger of the highest value and the goal. For example,
     * values up to 3 with goal 10 give 0..10, while all-zero values with goal 2 give 0..2, which
     * is then widened to 0..4.
     */
    private void updateRange(int maxGoal) {
        int maxValue = getMaxValue();
        getMinValue();
        int maxAxisValue = maxValue;
        if (maxAxisValue < maxGoal) {
            maxAxisValue = maxGoal;
        }

        this.rangeMax = maxAxisValue;

        int minAxisValue = 0;
        this.rangeMin = minAxisValue;

        // With a span of at least 4, each of the four label steps is at least 1, so the five
        // rounded labels are distinct integers.
        if (this.rangeMax - this.rangeMin < 4) {
            this.rangeMax = this.rangeMin + 4;
        }

        this.goalValue = maxGoal;
    }

    private int getMinValue() {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < this.weeklyValues.length; i++) {
            min = Math.min(this.weeklyValues[i], min);
        }
        return min;
    }

    /**
     * Runs from every constructor. It reads sizes from dimension resources, builds the paints, day
     * names and icons, and starts with all values at zero and a goal of 10.
     */
    private void initialize() {
        topEdge = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_top_edge);
        bottomEdge = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_bottom_edge);
        middleSpacing = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_middle_item);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_corner_radii);
        dashLineWidth = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_dash_line);
        dividerWidth = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_divide_line);
        lineWidth = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_line);
        textPaddingBottom = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_text_padding);
        textPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_text_padding);

        leftPadding = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_left_padding);
        rightPadding = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_right_padding);

        accentColor = Color.parseColor("#28B971");
        iconSize = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_icon_size);
        textSize = getResources().getDimensionPixelSize(R.dimen.user_goal_chart_text_size);

        for (int i = 0; i < this.weeklyValues.length; i++) {
            weeklyValues[i] = 0;
        }

        // Because every value is still zero, this gives the range 0..10 and the goal 10.
        setMaxGoal(10);

        dayLabels = new String[DAYS_IN_WEEK];
        points = new PointF[DAYS_IN_WEEK];

        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }

        linePath = new Path();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dividerWidth);
        gridPaint.setColor(Color.parseColor("#F0F0F0"));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Space kept to the right of the chart for the Y labels, sized for four digits; longer
        // labels are not measured.
        labelWidth = (int) textPaint.measureText("0000");
        chartRect = new RectF();
        textBounds = new Rect();

        Log.v(TAG, "max width : " + labelWidth);


        // The height of the label band is taken from a TextView holding the same text at the same
        // pixel size, measured through CommonUtils.
        TextView textView = new TextView(getContext());
        textView.setText("0000");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        labelHeight = CommonUtils.getTextViewHeight(textView);

    /* day labeling */
        dayLabels[0] = getResources().getString(R.string.sunday);
        // Index 0 is Sunday, which is the numbering currentWeek uses.
        dayLabels[1] = getResources().getString(R.string.monday);
        dayLabels[2] = getResources().getString(R.string.tuesday);
        dayLabels[3] = getResources().getString(R.string.wednesday);
        dayLabels[4] = getResources().getString(R.string.thursday);
        dayLabels[5] = getResources().getString(R.string.friday);
        dayLabels[6] = getResources().getString(R.string.saturday);

        // Bitmap
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.outHeight = iconSize;
        opts.outWidth = iconSize;
        finishedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.usercenter_chart_finish, opts);
        // Each icon is scaled to an iconSize square so that onDraw can centre it on a point by
        // subtracting iconSize / 2.
        finishedIcon = Bitmap.createScaledBitmap(finishedIcon, iconSize, iconSize, false);
        unfinishedIcon = BitmapFactory.decodeResource(getResources(), R.drawable.usercenter_chart_unfinish, opts);
        unfinishedIcon = Bitmap.createScaledBitmap(unfinishedIcon, iconSize, iconSize, false);
        todayIcon = BitmapFactory.decodeResource(getResources(), R.drawable.usercenter_chart_today, opts);
        todayIcon = Bitmap.createScaledBitmap(todayIcon, iconSize, iconSize, false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(dashLineWidth);
        dashPaint.setColor(accentColor);
        // Dash pattern of a painted length followed by a gap, both read from dimension resources,
        // with phase 0.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{getResources().getDimensionPixelSize(R.dimen.user_goal_chart_dash_fill), getResources().getDimensionPixelSize(R.dimen.user_goal_chart_dash_space)}, 0);
        dashPaint.setPathEffect(pathEffect);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(accentColor);
        linePaint.setStrokeWidth(lineWidth);

    }

    /**
     * Ignores the call entirely when the array is null, does not hold exactly seven entries, or
     * contains any negative value; the previous data stays. A maxGoal of zero or below still
     * stores the data, but setMaxGoal then returns early, so the range is not recomputed and no
     * redraw is requested.
     */
    public void setWeeklyData(int[] weeklyData, int maxGoal) {
        if (weeklyData != null && weeklyData.length == DAYS_IN_WEEK) {
            for (int i = 0; i < weeklyData.length; i++) {
                if (weeklyData[i] < 0) {
                    return;
                }
            }
        } else {
            return;
        }
        this.weeklyValues = weeklyData;
        setMaxGoal(maxGoal);
    }

    /**
     * Decodes in RGB_565 and scales the result to an iconSize square, the same steps initialize
     * uses.
     */
    private Bitmap loadIcon(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), resId, opts);
        return Bitmap.createScaledBitmap(icon, iconSize, iconSize, false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The icons exist already on the first attach, so they are only decoded again after
        // onDetachedFromWindow has recycled them.
        if (finishedIcon == null || finishedIcon.isRecycled()) {
            finishedIcon = loadIcon(R.drawable.usercenter_chart_finish);
        }
        if (unfinishedIcon == null || unfinishedIcon.isRecycled()) {
            unfinishedIcon = loadIcon(R.drawable.usercenter_chart_unfinish);
        }
        if (todayIcon == null || todayIcon.isRecycled()) {
            todayIcon = loadIcon(R.drawable.usercenter_chart_today);
        }
    }

    /**
     * Frees the three icons when the view leaves its window; they are created at construction
     * and created again when the view is re-attached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (finishedIcon != null) {
            finishedIcon.recycle();
        }
        if (unfinishedIcon != null) {
            unfinishedIcon.recycle();
        }
        if (todayIcon != null) {
            todayIcon.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        Log.v(TAG, "label height : " + labelHeight);
        // chartRect
        chartRect.left = leftPadding;
        chartRect.top = 0;
        chartRect.right = (getWidth() - textPaddingHorizontal - labelWidth - rightPadding);
        chartRect.bottom = (getHeight() - textPaddingBottom - labelHeight);

        // draw rounded rect
        canvas.drawRoundRect(chartRect, cornerRadius, cornerRadius, fillPaint);

        int dayCount = DAYS_IN_WEEK;
        float[] dayDividers = new float[4 * dayCount];
        // The first column is inset by the corner radius and half a label width so that its
        // centred day name fits inside the box.
        float leftPosition = chartRect.left + cornerRadius + labelWidth / 2.0F;
        // Six gaps span seven columns. For example, with left 0, right 600, radius 10 and
        // labelWidth 40, columns run from x=30 to x=570 with dayLen 90.
        double dayLen = ((chartRect.left + chartRect.width() - cornerRadius - labelWidth / 2) - leftPosition) / (double) (dayCount - 1);
        for (int i = 0; i < dayCount; i++) {
            dayDividers[4 * i + 0] = (float) (leftPosition + i * dayLen);
            dayDividers[4 * i + 1] = 0;
            dayDividers[4 * i + 2] = (float) (leftPosition + i * dayLen);
            dayDividers[4 * i + 3] = chartRect.bottom;
        }
        // labels start from the day after the current one
        int dayNameBegin = (this.currentWeek + 1) >= dayLabels.length ? 0 : this.currentWeek + 1;
    /*day labels*/
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < dayLabels.length; i++) {
            String dayStr = dayLabels[dayNameBegin];
            textPaint.getTextBounds(dayStr, 0, dayStr.length(), textBounds);
            // Subtracting exactCenterY (negative for text above the baseline) centres the text
            // vertically in the band below the chart.
            canvas.drawText(dayStr, (float) (leftPosition + i * dayLen), textPaddingBottom + chartRect.bottom + labelHeight / 2 - this.textBounds.exactCenterY(), textPaint);
            dayNameBegin++;
            if (dayNameBegin >= dayLabels.length) {
                dayNameBegin = 0;
            }
        }

    /* grid lines */
        float firstDividerY = cornerRadius + labelHeight / 2;
        // Distance between the top and bottom grid lines; values are mapped across this span.
        double chartHeight = (chartRect.height() - cornerRadius - labelHeight / 2) - firstDividerY;
        double verticalSpacing = chartHeight / (Y_LABEL_COUNT - 1);
        // Grid rows run from top to bottom, so row 0 stands for rangeMax and row 4 for rangeMin.
        float[] dividers = new float[4 * Y_LABEL_COUNT];
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            // horizontal start
            dividers[4 * i + 0] = chartRect.left;
            // vertical start
            dividers[4 * i + 1] = (float) (firstDividerY + i * verticalSpacing);
            // horizontal end
            dividers[4 * i + 2] = chartRect.right;
            // vertical end
            dividers[4 * i + 3] = (float) (firstDividerY + i * verticalSpacing);
        }
        canvas.drawLines(dividers, 0, dividers.length, gridPaint);

    /* y labels */
        double yValSpacing = (rangeMax - rangeMin) / (double) (Y_LABEL_COUNT - 1);
        int[] yLabelValues = new int[Y_LABEL_COUNT];
        for (int i = 0; i < yLabelValues.length - 1; i++) {
            yLabelValues[i] = (int) Math.floor(rangeMin + i * yValSpacing + 0.5);
        }
        // The top label is set to rangeMax exactly so that no rounding applies to it.
        yLabelValues[Y_LABEL_COUNT - 1] = rangeMax;

        textPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < yLabelValues.length; i++) {
            // Labels are drawn in reverse so that grid row 0, the top one, gets the largest value.
            String str2draw = "" + yLabelValues[yLabelValues.length - (i) - 1];
            textPaint.getTextBounds(str2draw, 0, str2draw.length(), textBounds);
            canvas.drawText(str2draw, (chartRect.right + textPaddingHorizontal), (float) (firstDividerY + i * verticalSpacing) - this.textBounds.exactCenterY(), textPaint);
        }

    /* goal line: snap to a grid line when the goal matches a label */
        float goalY = 0;
        boolean onGridLine = false;
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            if (yLabelValues[i] == goalValue) {
                goalY = dividers[4 * (Y_LABEL_COUNT - i - 1) + 1];
                onGridLine = true;
                break;
            }
        }
        if (!onGridLine) {
            // Otherwise the goal is placed linearly: goal 6 in 0..10 lands 0.4 of chartHeight
            // below the top line. The span of at least 4 keeps the divisor above zero.
            goalY = (float) ((float) (rangeMax - goalValue) / (rangeMax - rangeMin) * chartHeight + firstDividerY);
        }
        canvas.drawLine(chartRect.left, goalY, chartRect.width() + chartRect.left, goalY, dashPaint);

    /* value points */
        Point[] valuePoints = new Point[weeklyValues.length];
        for (int i = 0; i < weeklyValues.length; i++) {
            int value = weeklyValues[i];
            float x = (float) (leftPosition + i * dayLen);
            // Values never exceed rangeMax, so points stay between the top and bottom grid lines;
            // the same snapping to labelled rows as the goal line follows.
            float y = (float) (((double) rangeMax - value) / (rangeMax - rangeMin) * chartHeight + firstDividerY);
            for (int j = 0; j < Y_LABEL_COUNT; j++) {
                if (yLabelValues[j] == value) {
                    y = dividers[4 * (Y_LABEL_COUNT - j - 1) + 1];
                    break;
                }
            }
            // The seven PointF objects created in initialize are overwritten on each pass and then
            // read by the path and icon loops.
            points[i].x = x;
            points[i].y = y;
        }

        // The path is cleared first so that each draw starts a new polyline instead of adding to
        // the previous one.
        linePath.reset();
        for (int i = 0; i < points.length; i++) {
            if (i == 0) {
                linePath.moveTo(points[i].x, points[i].y);
            } else {
                linePath.lineTo(points[i].x, points[i].y);
            }
        }
        canvas.drawPath(linePath, linePaint);

    /* icons */
        for (int i = 0; i < weeklyValues.length; i++) {
            int value = weeklyValues[i];
            // The last column is the current day: it shows the finished icon once the goal is met,
            // and the today icon otherwise, including when finishedIcon is missing. The earlier
            // days show the finished or unfinished icon.
            if (i == weeklyValues.length - 1) {
                if (value >= goalValue && finishedIcon != null) {
                    canvas.drawBitmap(finishedIcon, points[i].x - iconSize / 2, points[i].y - iconSize / 2, null);
                } else if (todayIcon != null) {
                    canvas.drawBitmap(todayIcon, points[i].x - iconSize / 2, points[i].y - iconSize / 2, null);
                }
            } else {
                if (value >= goalValue && finishedIcon != null) {
                    canvas.drawBitmap(finishedIcon, points[i].x - iconSize / 2, points[i].y - iconSize / 2, null);
                }
                if (value < goalValue && unfinishedIcon != null) {
                    canvas.drawBitmap(unfinishedIcon, points[i].x - iconSize / 2, points[i].y - iconSize / 2, null);
                }
            }
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is fixed from resources: the top and bottom edges, four middle gaps, five
        // divider widths and the day-label band, all forced EXACTLY. The width comes from the
        // measure spec passed in.
        int height = topEdge + bottomEdge;
        height += 4 * middleSpacing;
        height += Y_LABEL_COUNT * dividerWidth;

        height += textPaddingBottom + labelHeight;

        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Expects 0..6 with Sunday as 0; the value selects the day that ends the label row.
     */
    public void setCurrentWeek(int currentWeek) {
        this.currentWeek = currentWeek;
        invalidate();
    }

    /**
     * Goals of zero or below are ignored; otherwise the axis range is recomputed from the current
     * values before the redraw.
     */
    public void setMaxGoal(int goal) {
        if (goal <= 0) return;
        updateRange(goal);
        invalidate();
    }

}
