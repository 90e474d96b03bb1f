package app.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Helper for accessing features in android.graphics.Canvas.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * Static helpers only; the private constructor prevents instances.
     */
    private CanvasCompat() {}

    /**
     * Alpha support
     *
     *
     * @return value to pass to restoreToCount() to balance this save()
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right,
                                     float bottom, int alpha) {
        // Balance each call with restoreToCount using the returned count, or later drawing stays
        // in the layer; alpha runs 0 to 255.
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

    /**
     * Convenience for saveLayerAlpha(l, t, r, b, ...) where the rectangle is
     * specified by the rectF parameter.
     */
    public static int saveLayerAlphaInRect(@NonNull Canvas canvas, @Nullable RectF rectF, int alpha) {
        // A null rectF makes the layer span the whole canvas.
        return canvas.saveLayerAlpha(rectF, alpha);
    }
}
