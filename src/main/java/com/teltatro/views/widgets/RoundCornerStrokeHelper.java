/*
 * Shared state and drawing steps that give a view rounded or circular corners and an optional
 * border. init reads attributes and creates the path, paint and region objects, so it must run
 * before the other methods. onSizeChanged stores the size and rebuilds the outline path and clip
 * region from it and the view's padding. draw then uses Porter-Duff modes to cut the border and
 * erase everything outside the outline. updateStrokeColor acts only on views that implement
 * RoundedCorners and hands them the colour for their current state.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.teltatro.AppResources;

import java.util.ArrayList;

public class RoundCornerStrokeHelper {
    public int defaultStrokeColor;
    public int fillColor;
    public ColorStateList strokeColors;
    public int strokeWidth;
    /**
     * Eight floats, an x and a y radius for each corner, in the order Path.addRoundRect expects.
     */
    public float[] cornerRadii = new float[8];
    public RectF bounds;
    public Path path;
    public Paint paint;
    public boolean fillEnabled;
    public boolean circle = false;
    public Path maskPath;

    public OnStateChangedListener listener;

    public Region clipRegion;

    public boolean enabled;

    /**
     * Rebuilds the view's current state set from its flags and looks up the matching colour.
     * Nothing happens unless the stroke colour list is stateful.
     */
    public void updateStrokeColor(View v) {
        if (!(v instanceof RoundedCorners)) {
            return;
        }
        ArrayList<Integer> states = new ArrayList<>();
        if (v instanceof Checkable) {
            // state_checkable is only added for Checkable views, so a checked state never appears
            // without it.
            states.add(android.R.attr.state_checkable);
            if (((Checkable) v).isChecked()) {
                states.add(android.R.attr.state_checked);
            }
        }
        if (v.isEnabled()) {
            states.add(android.R.attr.state_enabled);
        }
        if (v.isFocused()) {
            states.add(android.R.attr.state_focused);
        }

        if (v.isPressed()) {
            states.add(android.R.attr.state_pressed);
        }

        if (v.isHovered()) {
            states.add(android.R.attr.state_hovered);
        }

        if (v.isSelected()) {
            states.add(android.R.attr.state_selected);
        }
        if (v.isActivated()) {
            states.add(android.R.attr.state_activated);
        }

        if (v.hasWindowFocus()) {
            states.add(android.R.attr.state_window_focused);
        }

        if (strokeColors != null && strokeColors.isStateful()) {
            int[] statesAttr = new int[states.size()];
            for (int i = 0; i < states.size(); i++) {
                statesAttr[i] = states.get(i);
            }
            // When no entry of the list matches the state set, defaultStrokeColor is used.
            int color = strokeColors.getColorForState(statesAttr, defaultStrokeColor);
            ((RoundedCorners) v).setStrokeColor(color);
        }
    }

    public void init(Context context, AttributeSet attrs) {
        // Each index below is a position in RoundCornerAttrs: 1 is circle, 7 the colour list, 8
        // the width, 0 the fill flag, and 2 a shared radius.
        TypedArray t = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.RoundCornerAttrs);
        circle = t.getBoolean(1, false);

        strokeColors = t.getColorStateList(7);
        if (strokeColors != null) {
            // The border in draw is painted with fillColor, so it follows the list's default
            // colour, or white when there is no list.
            fillColor = strokeColors.getDefaultColor();
            defaultStrokeColor = strokeColors.getDefaultColor();
        }
        else {
            fillColor = Color.WHITE;
            defaultStrokeColor = Color.WHITE;
        }

        strokeWidth = t.getDimensionPixelSize(8, 0);
        fillEnabled = t.getBoolean(0, false);
        int r = t.getDimensionPixelSize(2, 0);
        // Each corner falls back to the shared radius. With r = 12 and only index 5 set to 0, the
        // top-left corner is square and the others are 12.
        int ltR = t.getDimensionPixelSize(5, r);
        int rtR = t.getDimensionPixelSize(6, r);
        int rdR = t.getDimensionPixelSize(4, r);
        int ldR = t.getDimensionPixelSize(3, r);
        t.recycle();

        // Radii pairs: top-left, top-right, bottom-right, bottom-left
        cornerRadii[1] = cornerRadii[0] = ltR;
        cornerRadii[3] = cornerRadii[2] = rtR;
        cornerRadii[5] = cornerRadii[4] = rdR;
        cornerRadii[7] = cornerRadii[6] = ldR;

        bounds = new RectF();
        path = new Path();
        maskPath = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
    }

    /**
     * Runs only when there is a border. The first pass erases the pixels already drawn under a
     * band twice the border width. Half of that band lies outside the outline and is erased later,
     * so a width of 3 leaves 3 visible pixels inside.
     */
    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(0xffffffff);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            // The second pass paints the cleared band in fillColor and reuses the doubled stroke
            // width set above.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // The masking step needs an opaque fill, whatever colour and style the border passes left
        // on the paint.
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);


        // Older versions keep the inside of the path; newer ones erase everything outside it
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The mask is the whole bounds minus the outline, so DST_OUT erases only the corners
            // and whatever lies outside a circle.
            Path mask = new Path();
            mask.addRect(0, android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P ? 0 : -1, (int)bounds.width(), (int)bounds.height(), Path.Direction.CW);
            mask.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(mask, paint);
        }
    }

    /**
     * Should receive the owning view's onSizeChanged values. bounds must be set before updatePath,
     * which reads its size from it.
     */
    public void onSizeChanged(View v, int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath(v);
    }

    /**
     * The outline path follows the padded rectangle, while maskPath uses the full bounds. Both are
     * reset first, so repeated calls do not stack contours.
     */
    public void updatePath(View v) {
        int w = (int) bounds.width();
        int h = (int) bounds.height();

        RectF rect = new RectF();
        rect.left = v.getPaddingLeft();
        rect.top = v.getPaddingTop();
        rect.right = w - v.getPaddingRight();
        rect.bottom = h - v.getPaddingBottom();

        path.reset();
        maskPath.reset();

        if (circle) {
            // The radius is half of the padded rectangle's shorter side, but the centre comes from
            // the full size. A 100 by 60 view without padding gives radius 30 at (50, 30).
            float radius = rect.width() >= rect.height() ? rect.height() / 2 : rect.width() / 2;
            PointF center = new PointF(w / 2, h / 2);
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
                path.addCircle(center.x, center.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(w, h);

                maskPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
            } else {

                path.moveTo(rect.left, center.y - radius);
                path.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
                maskPath.addCircle(center.x, center.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            // Outside circle mode, both paths use the per-corner radii read in init.
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
            maskPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
        }

        // clipRegion becomes the area the outline covers, limited to the padded rectangle.
        Region clip = new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
        clipRegion.setPath(path, clip);
    }

    public interface OnStateChangedListener {
        void onStateChanged(View v, boolean pressed);
    }
}
