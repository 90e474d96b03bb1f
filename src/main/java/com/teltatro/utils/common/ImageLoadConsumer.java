/*
 * Final main-thread step of a download: it shows the file at the target's cache path in the
 * target's view through Glide, using the target's size multiplier, and then notifies the listener.
 * The Boolean result of the move is not checked. If context or view is missing, or Glide throws,
 * the listener is not called.
 */
package com.teltatro.utils.common;

import com.bumptech.glide.Glide;

import java.io.File;

class ImageLoadConsumer implements io.reactivex.functions.Consumer<Boolean> {
    final ImageLoadTarget target;

    ImageLoadConsumer(ImageLoadTarget target) {
        this.target = target;
    }

    @Override
    public void accept(Boolean succ) throws Exception {
        if (target.context == null || target.view == null) {
            return;
        }
        try {
            Glide.with(target.context)
                    .load(new File(target.imgPath))
                    .sizeMultiplier(target.decodeSizeMultiplier)
                    .into(target.view);
            if (target.listener != null) {
                target.listener.onComplete();
            }
        } catch(Exception ee) {
            ee.printStackTrace();
        }
    }
}
