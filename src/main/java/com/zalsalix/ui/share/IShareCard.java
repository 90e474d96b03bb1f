/*
 * Contract for a shareable card that renders a bitmap, possibly null, and saves itself to a local
 * path.
 */
package com.zalsalix.ui.share;

import app.annotations2.NonNull3;
import app.annotations2.Nullable2;

import android.graphics.Bitmap;

public interface IShareCard {
    @Nullable2
    Bitmap createBitmap();

    @NonNull3
    String getLocalFilePath();

    void saveToLocal();
}
