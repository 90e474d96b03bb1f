package com.teltatro.game.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Helpers for ParticleBurstView: dp conversion and a snapshot of a view to burst into particles. */
final class BurstUtils {

    private BurstUtils() {
    }

    /** Uses the system density, so it needs no Context. */
    static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Draws the view into a new ARGB bitmap of its current size. A view not yet laid out
     * (zero width or height) gives a 1 x 1 transparent bitmap, so the burst still runs.
     */
    static Bitmap createBitmapFromView(View view) {
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }
        return bitmap;
    }
}
