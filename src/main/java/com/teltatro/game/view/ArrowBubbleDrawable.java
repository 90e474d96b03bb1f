/*
 * Builds and paints a speech-bubble shape: a rectangle, square-cornered or rounded, with a
 * triangular arrow on one side, plus an optional chevron strip in a second colour inside a bottom
 * arrow. The constructor stores the geometry and then calls appendArrowBubble, which picks the one
 * append method that matches the direction and corner radius and traces the outline into
 * bubblePath. For a bottom arrow with a positive insertWidth, the same call also traces
 * insertPath. Every coordinate comes from the RectF given at construction, so the shape is fixed
 * once built and draw only fills the stored paths.
 */
package com.teltatro.game.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

class ArrowBubbleDrawable extends Drawable {
    private Path outlinePath;
    private Paint outlinePaint;
    /**
     * Closed outline of the bubble plus its arrow, filled by bubblePaint in draw and built only
     * once, in the constructor.
     */
    private Path bubblePath = new Path();
    private Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Geometry source for every append method. The RectF reference is kept as passed, and the
     * drawable's framework bounds never feed into the paths.
     */
    private RectF bounds;
    /**
     * For TOP and BOTTOM arrows this is the base width of the triangle; for LEFT and RIGHT it is
     * how far the tip sticks out horizontally.
     */
    private float arrowWidth;
    private float cornersRadius;
    /**
     * Counterpart of arrowWidth: tip depth for TOP and BOTTOM arrows, base span for LEFT and
     * RIGHT.
     */
    private float arrowHeight;
    /**
     * Start of the arrow's base: measured from bounds.left for TOP and BOTTOM, but used as an
     * absolute y coordinate for LEFT and RIGHT.
     */
    private float arrowPosition;
    private float strokeWidth;
    /**
     * Thickness of the chevron strip inside a bottom arrow; zero or less means no strip is built
     * or drawn.
     */
    private float insertWidth = 0.0F;
    private Path insertPath = new Path();
    /**
     * Replaced with an anti-aliased paint in the constructor when insertWidth is positive.
     */
    private Paint insertPaint = new Paint();

    /**
     * Delegates with insert colour 0 and insertWidth 0, so no chevron strip is created.
     */
    public ArrowBubbleDrawable(RectF bounds, float arrowWidth, float cornersRadius, float arrowHeight, float arrowPosition, float strokeWidth, int outlineColor, int fillColor, ArrowDirection arrowDirection) {
        this(bounds, arrowWidth, cornersRadius, arrowHeight, arrowPosition, strokeWidth, outlineColor, fillColor, arrowDirection, 0, 0.0F);
    }

    public ArrowBubbleDrawable(RectF bounds, float arrowWidth, float cornersRadius, float arrowHeight, float arrowPosition, float strokeWidth, int outlineColor, int fillColor, ArrowDirection arrowDirection, int insertBgColor, float insertWidth) {
        this.bounds = bounds;
        this.arrowWidth = arrowWidth;
        this.cornersRadius = cornersRadius;
        this.arrowHeight = arrowHeight;
        this.arrowPosition = arrowPosition;
        this.strokeWidth = strokeWidth;
        this.insertWidth = insertWidth;
        // Only the fill colour reaches a paint here; the bubble path below is traced with a zero
        // stroke inset.
        this.bubblePaint.setColor(fillColor);
        // Fresh path and anti-aliased paint for the strip; appendArrowBubble has to run after this
        // so it writes into the new insertPath.
        if (this.insertWidth > 0.0F) {
            this.insertPath = new Path();
            this.insertPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.insertPaint.setColor(insertBgColor);
        }

        // With a zero inset each append method traces the exact edges of bounds; for BOTTOM this
        // call also fills insertPath.
        this.appendArrowBubble(arrowDirection, this.bubblePath, 0.0F);
    }

    /**
     * Traces a V-shaped strip of thickness insertWidth along the two slanted arrow edges. The
     * outer V repeats the arrow's base, tip, base points raised by insertWidth; the inner V then
     * runs back with each end pulled inward by insertWidth and the tip raised again. Example with
     * left 0, bottom 100, arrowWidth 20, arrowPosition 30, arrowHeight 10, stroke 0, insertWidth
     * 2: outer (50,88), (40,98), (30,88), inner (32,88), (40,96), (48,88).
     */
    private void appendInsertArrow(RectF bounds, Path path, float outlineStrokeWidth) {
        float p1x = bounds.left + this.arrowWidth + this.arrowPosition - outlineStrokeWidth / 2.0F;
        float p1y = bounds.bottom - this.arrowHeight - outlineStrokeWidth - this.insertWidth;
        float p2x = bounds.left + this.arrowPosition + this.arrowWidth / 2.0F;
        float p2y = bounds.bottom - outlineStrokeWidth - outlineStrokeWidth - this.insertWidth;
        float p3x = bounds.left + this.arrowPosition + outlineStrokeWidth / 2.0F;
        float p3y = bounds.bottom - this.arrowHeight - outlineStrokeWidth - this.insertWidth;
        path.moveTo(p1x, p1y);
        path.lineTo(p2x, p2y);
        path.lineTo(p3x, p3y);
        path.lineTo(p3x + this.insertWidth, p3y);
        // The square root of the square is the absolute value, which equals insertWidth here
        // because this method runs only when insertWidth is positive.
        path.lineTo(p2x, p2y - (float)Math.sqrt(this.insertWidth * this.insertWidth));
        path.lineTo(p1x - this.insertWidth, p1y);
        path.close();
    }

    /**
     * Traces clockwise from the end of the top-left corner: the top edge, the right side, then
     * leftward along the baseline at bottom minus arrowHeight, the triangle dipping to the tip,
     * and the left side back up. Each corner oval is cornersRadius wide and tall, so the curve
     * itself has radius cornersRadius / 2. arcTo joins the previous point to each arc's start with
     * a straight segment.
     */
    private void appendBottomArrowRoundRect(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(bounds.left + this.cornersRadius + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.width() - this.cornersRadius - outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius, bounds.top + outlineStrokeWidth, bounds.right - outlineStrokeWidth, bounds.top + this.cornersRadius), 270.0F, 90.0F);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.bottom - this.arrowHeight - this.cornersRadius - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius, bounds.bottom - this.cornersRadius - this.arrowHeight, bounds.right - outlineStrokeWidth, bounds.bottom - this.arrowHeight - outlineStrokeWidth), 0.0F, 90.0F);
        path.lineTo(bounds.left + this.arrowWidth + this.arrowPosition - outlineStrokeWidth / 2.0F, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        // Tip of the arrow, centred on its base and inset from the bottom by twice the stroke;
        // with stroke 0 it lands exactly on bounds.bottom.
        path.lineTo(bounds.left + this.arrowPosition + this.arrowWidth / 2.0F, bounds.bottom - outlineStrokeWidth - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + outlineStrokeWidth / 2.0F, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        // The min keeps this point from passing the arrow's left base when the arrow sits closer
        // to the left edge than the corner radius: with cornersRadius 12 and arrowPosition 5, x is
        // left + 5 instead of left + 12.
        path.lineTo(bounds.left + Math.min(this.cornersRadius, this.arrowPosition) + outlineStrokeWidth, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + outlineStrokeWidth, bounds.bottom - this.cornersRadius - this.arrowHeight, bounds.left + this.cornersRadius, bounds.bottom - this.arrowHeight - outlineStrokeWidth), 90.0F, 90.0F);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.top + this.cornersRadius + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth, bounds.left + this.cornersRadius, bounds.top + this.cornersRadius), 180.0F, 90.0F);
        path.close();
    }

    /**
     * Same clockwise trace as the rounded bottom variant but with sharp corners; the body ends
     * arrowHeight above bounds.bottom and the triangle fills the space below it.
     */
    private void appendBottomArrowSquare(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth + this.arrowPosition - outlineStrokeWidth / 2.0F, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + this.arrowWidth / 2.0F, bounds.bottom - outlineStrokeWidth - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + outlineStrokeWidth / 2.0F, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + outlineStrokeWidth, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.bottom - this.arrowHeight - outlineStrokeWidth);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.close();
    }

    /**
     * The body starts arrowWidth to the right of bounds.left, leaving that strip for the triangle,
     * whose tip lies near bounds.left at y = arrowPosition + arrowHeight / 2. Example:
     * arrowPosition 20 and arrowHeight 16 give a base from y 20 to 36 and the tip at y 28.
     */
    private void appendLeftArrowRoundRect(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(this.arrowWidth + bounds.left + this.cornersRadius + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.width() - this.cornersRadius - outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius, bounds.top + outlineStrokeWidth, bounds.right - outlineStrokeWidth, bounds.top + this.cornersRadius), 270.0F, 90.0F);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.bottom - this.cornersRadius - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius, bounds.bottom - this.cornersRadius, bounds.right - outlineStrokeWidth, bounds.bottom - outlineStrokeWidth), 0.0F, 90.0F);
        path.lineTo(bounds.left + this.arrowWidth + this.cornersRadius + outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + this.arrowWidth + outlineStrokeWidth, bounds.bottom - this.cornersRadius, bounds.left + this.arrowWidth + this.cornersRadius, bounds.bottom - outlineStrokeWidth), 90.0F, 90.0F);
        // Arrow y values use arrowPosition as an absolute coordinate, so a caller whose bounds.top
        // is not 0 has to include that offset in arrowPosition.
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, this.arrowHeight + this.arrowPosition - outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.left + outlineStrokeWidth + outlineStrokeWidth, this.arrowPosition + this.arrowHeight / 2.0F);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, this.arrowPosition + outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, bounds.top + this.cornersRadius + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + this.arrowWidth + outlineStrokeWidth, bounds.top + outlineStrokeWidth, bounds.left + this.arrowWidth + this.cornersRadius, bounds.top + this.cornersRadius), 180.0F, 90.0F);
        path.close();
    }

    /**
     * Sharp-cornered version of the left-arrow shape: it traces clockwise from the body's top-left
     * corner and inserts the triangle on the way up the left side.
     */
    private void appendLeftArrowSquare(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(this.arrowWidth + bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.width() - outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, this.arrowHeight + this.arrowPosition - outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.left + outlineStrokeWidth + outlineStrokeWidth, this.arrowPosition + this.arrowHeight / 2.0F);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, this.arrowPosition + outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.close();
    }

    /**
     * Uses the square variant when cornersRadius is zero or negative, or when a positive stroke
     * exceeds the radius; in that second case the rounded variants' corner ovals would have their
     * left edge past their right. Otherwise it uses the rounded variant.
     */
    private void appendArrowBubble(ArrowDirection arrowDirection, Path path, float outlineStrokeWidth) {
        switch (arrowDirection) {
            case LEFT:
                if (this.cornersRadius <= 0.0F) {
                    this.appendLeftArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else if (outlineStrokeWidth > 0.0F && outlineStrokeWidth > this.cornersRadius) {
                    this.appendLeftArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else {
                    this.appendLeftArrowRoundRect(this.bounds, path, outlineStrokeWidth);
                }
                break;
            case RIGHT:
                if (this.cornersRadius <= 0.0F) {
                    this.appendRightArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else if (outlineStrokeWidth > 0.0F && outlineStrokeWidth > this.cornersRadius) {
                    this.appendRightArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else {
                    this.appendRightArrowRoundRect(this.bounds, path, outlineStrokeWidth);
                }
                break;
            case TOP:
                if (this.cornersRadius <= 0.0F) {
                    this.appendTopArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else if (outlineStrokeWidth > 0.0F && outlineStrokeWidth > this.cornersRadius) {
                    this.appendTopArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else {
                    this.appendTopArrowRoundRect(this.bounds, path, outlineStrokeWidth);
                }
                break;
            case BOTTOM:
                // Only the bottom direction builds the strip; for other directions insertPath
                // stays empty, so draw adds nothing even with a positive insertWidth.
                if (this.insertWidth > 0.0F) {
                    this.appendInsertArrow(this.bounds, this.insertPath, outlineStrokeWidth);
                }

                if (this.cornersRadius <= 0.0F) {
                    this.appendBottomArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else if (outlineStrokeWidth > 0.0F && outlineStrokeWidth > this.cornersRadius) {
                    this.appendBottomArrowSquare(this.bounds, path, outlineStrokeWidth);
                } else {
                    this.appendBottomArrowRoundRect(this.bounds, path, outlineStrokeWidth);
                }
        }

    }

    /**
     * Mirror of the left-arrow shape: the body ends arrowWidth short of bounds.right, and the tip
     * sits near bounds.right at y = arrowPosition + arrowHeight / 2, again with arrowPosition as
     * an absolute y.
     */
    private void appendRightArrowRoundRect(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(bounds.left + this.cornersRadius + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.width() - this.cornersRadius - this.arrowWidth - outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius - this.arrowWidth, bounds.top + outlineStrokeWidth, bounds.right - this.arrowWidth - outlineStrokeWidth, bounds.top + this.cornersRadius), 270.0F, 90.0F);
        path.lineTo(bounds.right - this.arrowWidth - outlineStrokeWidth, this.arrowPosition + outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.right - outlineStrokeWidth - outlineStrokeWidth, this.arrowPosition + this.arrowHeight / 2.0F);
        path.lineTo(bounds.right - this.arrowWidth - outlineStrokeWidth, this.arrowPosition + this.arrowHeight - outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.right - this.arrowWidth - outlineStrokeWidth, bounds.bottom - this.cornersRadius - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius - this.arrowWidth, bounds.bottom - this.cornersRadius, bounds.right - this.arrowWidth - outlineStrokeWidth, bounds.bottom - outlineStrokeWidth), 0.0F, 90.0F);
        path.lineTo(bounds.left + this.arrowWidth + outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + outlineStrokeWidth, bounds.bottom - this.cornersRadius, bounds.left + this.cornersRadius, bounds.bottom - outlineStrokeWidth), 90.0F, 90.0F);
        // No explicit left edge is drawn: arcTo adds a straight line from the bottom-left arc's
        // end to this arc's start, which closes that side.
        path.arcTo(new RectF(bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth, bounds.left + this.cornersRadius, bounds.top + this.cornersRadius), 180.0F, 90.0F);
        path.close();
    }

    private void appendRightArrowSquare(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.width() - this.arrowWidth - outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.lineTo(bounds.right - this.arrowWidth - outlineStrokeWidth, this.arrowPosition + outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.right - outlineStrokeWidth - outlineStrokeWidth, this.arrowPosition + this.arrowHeight / 2.0F);
        path.lineTo(bounds.right - this.arrowWidth - outlineStrokeWidth, this.arrowPosition + this.arrowHeight - outlineStrokeWidth / 2.0F);
        path.lineTo(bounds.right - this.arrowWidth - outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.top + outlineStrokeWidth);
        path.close();
    }

    /**
     * The body's top is pushed down by arrowHeight. The trace starts on that line left of the
     * arrow, climbs to the tip near bounds.top, drops back, then runs clockwise round the right,
     * bottom and left corners.
     */
    private void appendTopArrowRoundRect(RectF bounds, Path path, float outlineStrokeWidth) {
        // Same min guard as the bottom variant, so the start never lies to the right of the
        // arrow's left base.
        path.moveTo(bounds.left + Math.min(this.arrowPosition, this.cornersRadius) + outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + outlineStrokeWidth / 2.0F, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth / 2.0F + this.arrowPosition, bounds.top + outlineStrokeWidth + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth + this.arrowPosition - outlineStrokeWidth / 2.0F, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.right - this.cornersRadius - outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius, bounds.top + this.arrowHeight + outlineStrokeWidth, bounds.right - outlineStrokeWidth, bounds.top + this.arrowHeight + this.cornersRadius), 270.0F, 90.0F);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.bottom - this.cornersRadius - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.right - this.cornersRadius, bounds.bottom - this.cornersRadius, bounds.right - outlineStrokeWidth, bounds.bottom - outlineStrokeWidth), 0.0F, 90.0F);
        path.lineTo(bounds.left + this.cornersRadius + outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + outlineStrokeWidth, bounds.bottom - this.cornersRadius, bounds.left + this.cornersRadius, bounds.bottom - outlineStrokeWidth), 90.0F, 90.0F);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.top + this.arrowHeight + this.cornersRadius + outlineStrokeWidth);
        path.arcTo(new RectF(bounds.left + outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth, bounds.left + this.cornersRadius, bounds.top + this.arrowHeight + this.cornersRadius), 180.0F, 90.0F);
        path.close();
    }

    /**
     * Sharp-cornered top-arrow shape; it starts and ends at left + arrowPosition on the body's top
     * line, so the path closes just before the triangle.
     */
    private void appendTopArrowSquare(RectF bounds, Path path, float outlineStrokeWidth) {
        path.moveTo(bounds.left + this.arrowPosition + outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + outlineStrokeWidth / 2.0F, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth / 2.0F + this.arrowPosition, bounds.top + outlineStrokeWidth + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowWidth + this.arrowPosition - outlineStrokeWidth / 2.0F, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.right - outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.bottom - outlineStrokeWidth);
        path.lineTo(bounds.left + outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.lineTo(bounds.left + this.arrowPosition + outlineStrokeWidth, bounds.top + this.arrowHeight + outlineStrokeWidth);
        path.close();
    }

    /**
     * The fill goes first so the strip, when present, is painted over it; both paths use the
     * constructor's RectF coordinates, not getBounds().
     */
    public void draw(Canvas canvas) {
        canvas.drawPath(this.bubblePath, this.bubblePaint);
        if (this.insertWidth > 0.0F) {
            canvas.drawPath(this.insertPath, this.insertPaint);
        }

    }

    /**
     * The float height is truncated toward zero, so 120.7 becomes 120.
     */
    public int getIntrinsicHeight() {
        return (int)this.bounds.height();
    }

    public int getIntrinsicWidth() {
        return (int)this.bounds.width();
    }

    /**
     * The constant equals PixelFormat.TRANSLUCENT, telling the framework that some pixels may be
     * partly transparent.
     */
    public int getOpacity() {
        return -3;
    }

    /**
     * Only forwards to Drawable; the paths are not rebuilt, so new bounds neither move nor resize
     * the shape.
     */
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    /**
     * Only the fill paint changes; the insert strip keeps its own alpha.
     */
    public void setAlpha(int alpha) {
        this.bubblePaint.setAlpha(alpha);
    }

    /**
     * Like setAlpha, this applies to the fill paint alone.
     */
    public void setColorFilter(ColorFilter colorFilter) {
        this.bubblePaint.setColorFilter(colorFilter);
    }
}
