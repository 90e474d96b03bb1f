/*
 * Glide download target that receives the fetched file. On an IO thread it moves the file to the
 * requested cache path unless a file is already there. The result is then handed to
 * ImageLoadConsumer on the main thread for display. While the download runs, it shows the
 * placeholder resource.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.teltatro.utils.FileUtils2;

import java.io.File;

class ImageLoadTarget extends com.bumptech.glide.request.target.CustomTarget<File> {
    /**
     * A value of -1 means no placeholder is set on the view.
     */
    final int placeHolder;
    final ImageView view;
    final String imgPath;
    final Context context;
    final float decodeSizeMultiplier;
    final ImageUtils.ImageLoadListener listener;

    ImageLoadTarget(int placeHolder, ImageView view, String imgPath, Context context, float decodeSizeMultiplier, ImageUtils.ImageLoadListener listener) {
        this.placeHolder = placeHolder;
        this.view = view;
        this.imgPath = imgPath;
        this.context = context;
        this.decodeSizeMultiplier = decodeSizeMultiplier;
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable com.bumptech.glide.request.transition.Transition<? super File> transition) {
        // subscribeOn keeps the file check and move off the main thread, and observeOn brings the
        // display step back onto it.
        Observable.just(resource).subscribeOn(Schedulers.io()).filter((file) -> {
            // Passes whenever a file arrived; a copy cached by another request is not
            // overwritten below.
            return file != null;
        }).map(new io.reactivex.functions.Function<File, Boolean>() {
            @Override
            public Boolean apply(File file) throws Exception {
                // The check short-circuits: an existing file at imgPath is kept, and the
                // downloaded copy is not moved.
                return FileUtils2.fileExists(imgPath) || FileUtils2.moveFile(file.getAbsolutePath(), imgPath);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ImageLoadConsumer(this));
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (placeHolder != -1) {
            view.setImageResource(placeHolder);
        }
    }

    /**
     * The view keeps whatever image it shows when the request is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
