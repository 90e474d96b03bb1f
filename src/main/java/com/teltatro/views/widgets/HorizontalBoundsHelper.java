/*
 * Stateless arithmetic for horizontal progress bars, reached through INSTANCE. It turns a track
 * width in pixels and a progress fraction into filled extents, a thumb offset, ratios and a
 * "current / total" label. Negative totals are treated as 0, and progress is clamped to 0..1
 * before any use. The methods are independent except that getThumbOffset builds on getFilledWidth.
 */
package com.teltatro.views.widgets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.teltatro.utils.LanguageUtils;

import kotlin.ranges.RangesKt;

public final class HorizontalBoundsHelper {
    @NotNull
    public static final HorizontalBoundsHelper INSTANCE = new HorizontalBoundsHelper();

    private HorizontalBoundsHelper() {
    }

    @NotNull
    public final HorizontalBounds getBounds(int total, float progress, boolean reverseDirection) {
        int safeTotal = RangesKt.coerceAtLeast(total, 0);
        float filledWidth = clampProgress(progress) * ((float) safeTotal);
        if (reverseDirection) {
            return new HorizontalBounds(((float) safeTotal) - filledWidth, (float) safeTotal);
        }
        return new HorizontalBounds(0.0f, filledWidth);
    }

    /**
     * Forward, with total 200, progress 0.25 and a 20 px thumb: filled is 50, then coerceIn(40,
     * -10, 190) gives 40. Reversed, filled is 150, coerceIn gives 140, and 140 - 180 gives -40.
     * The range is never empty because the upper bound total - half is at least -half when total
     * is at least 0.
     */
    public final float getThumbOffset(int total, float progress, boolean reverseDirection, int totalThumb) {
        int safeThumb = RangesKt.coerceAtLeast(totalThumb, 0);
        float filledWidth = getFilledWidth(total, progress, reverseDirection);
        int safeTotal = RangesKt.coerceAtLeast(total, 0);
        float half = ((float) safeThumb) / 2.0f;
        return RangesKt.coerceIn(filledWidth - half, ((float) (-safeThumb)) / 2.0f, ((float) safeTotal) - half) - (reverseDirection ? RangesKt.coerceAtLeast(total, 0) - safeThumb : 0);
    }

    /**
     * Reversed, this uses 1 - progress, unlike getBounds. Total 200 with progress 0.25 gives 50
     * forward and 150 reversed.
     */
    public final float getFilledWidth(int total, float progress, boolean reverseDirection) {
        float baseW = (float) RangesKt.coerceAtLeast(total, 0);
        float clampful = clampProgress(progress);
        float ratio = reverseDirection ? 1.0f - clampful : clampful;
        return baseW * ratio;
    }

    public final float clampProgress(float progress) {
        return RangesKt.coerceIn(progress, 0.0f, 1.0f);
    }

    public final float getRatio(int current, int total) {
        // A zero or negative total returns 0 before the division, so it never divides by zero.
        if (total <= 0) {
            return 0.0f;
        }
        // The result is clamped, so current 30 of total 20 gives 1 and a negative current gives 0.
        return RangesKt.coerceIn(((float) current) / ((float) total), 0.0f, 1.0f);
    }

    /**
     * For example, scale 100 with 5 of 20 gives 100 * 0.25 = 25.
     */
    public final float getScaledValue(int scale, int current, int total) {
        return ((float) scale) * getRatio(current, total);
    }

    @Nullable
    public final String getProgressText(int current, int total, boolean show) {
        if (!show) {
            return null;
        }
        int safeTotal = RangesKt.coerceAtLeast(total, 0);
        // Current is clamped into 0..total, so 25 of 20 shows "20 / 20", and a total of 0 shows "0
        // / 0".
        int safeProgress = safeTotal > 0 ? RangesKt.coerceIn(current, 0, safeTotal) : 0;
        // In right-to-left mode the operands are swapped, so 5 of 20 reads "20 / 5".
        return LanguageUtils.isRightToLeft() ? safeTotal + " / " + safeProgress : safeProgress + " / " + safeTotal;
    }

    /**
     * An immutable pair of x positions. getLeft/getLeftValue and getRight/getRightValue return the
     * same fields.
     */
    public static final class HorizontalBounds {
        private final float left;
        private final float right;

        public HorizontalBounds(float left, float right) {
            this.left = left;
            this.right = right;
        }

        /**
         * Bit 1 keeps the old left and bit 2 keeps the old right; marker is ignored.
         */
        public static HorizontalBounds copyWithDefaults(HorizontalBounds bounds, float left, float right, int mask, Object marker) {
            if ((mask & 1) != 0) {
                left = bounds.left;
            }
            if ((mask & 2) != 0) {
                right = bounds.right;
            }
            return bounds.copyWith(left, right);
        }

        public final float getLeftValue() {
            return this.left;
        }

        public final float getRightValue() {
            return this.right;
        }

        @NotNull
        public final HorizontalBounds copyWith(float left, float right) {
            return new HorizontalBounds(left, right);
        }

        public final float getLeft() {
            return this.left;
        }

        public final float getRight() {
            return this.right;
        }

        @Override
        public int hashCode() {
            // Combines the raw bit patterns of the two floats, matching equals, which compares
            // with Float.compare.
            return (Float.floatToIntBits(this.left) * 31) + Float.floatToIntBits(this.right);
        }

        @Override
        public boolean equals(@Nullable Object otherObject) {
            if (this == otherObject) {
                return true;
            }
            if (!(otherObject instanceof HorizontalBounds)) {
                return false;
            }
            HorizontalBounds other = (HorizontalBounds) otherObject;
            // Float.compare treats NaN as equal to NaN, and 0.0 and -0.0 as different, unlike ==.
            if (Float.compare(this.left, other.left) != 0) {
                return false;
            }
            return Float.compare(this.right, other.right) == 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "HorizontalBounds(left=" + this.left + ", right=" + this.right + ")";
        }
    }
}
