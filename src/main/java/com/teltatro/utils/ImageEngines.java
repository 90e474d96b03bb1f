/*
 * Holds a single ImageEngine, created once when the class is initialized, and getEngine returns
 * that same object on every call. Each of its methods hands the work to Glide bound to the context
 * it is given.
 */
package com.teltatro.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader the picture pickers (feedback screens) hand to PictureSelector: Glide, one
 * shared instance.
 */
public final class ImageEngines {

    private static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override makes Glide size the image to maxWidth by maxHeight rather than to the
            // view's size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // asBitmap loads the cover as a still bitmap, and centerCrop fills the view and trims
            // what overflows.
            Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pauses the requests of Glide's request manager for this context until resumeRequests
            // restarts them.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    private ImageEngines() {
    }

    public static ImageEngine getEngine() {
        return ENGINE;
    }
}
