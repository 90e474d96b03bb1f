/*
 * A Glide bitmap transformation that rotates images by a fixed angle, 90 degrees by default.
 */
package com.zalsalix.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide图片旋转90度
 */
class Rotate90Transformation(private val rotateDegree: Float = 90f) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(rotateDegree)
        // Rotates the whole source with filtering and ignores the pool and the requested size, so
        // a 90° turn of a 200×100 image gives 100×200.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key reads, for example, rotate_90.0, so each angle is cached separately.
        messageDigest.update("rotate_$rotateDegree".toByteArray())
    }
}
