/*
 * Resolves every asset under the zalnevio asset folder and hands the resulting path to Glide,
 * Lottie, the asset manager or the audio player.
 */
package com.teltatro.zalnevio

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.AudioPlayer
import java.io.IOException
import java.io.InputStream

object ZalneVioAssets {
    fun loadImage(view: ImageView, fileName: String) {
        val uri = Uri.Builder()
            .scheme("file")
            .authority("")
            .appendPath("android_asset")
            .apply { getAssetPath(fileName).split('/').forEach { appendPath(it) } }
            .build()
        Glide.with(view).load(uri).into(view)
    }

    fun loadLottieAnimation(view: LottieAnimationView, fileName: String) {
        view.setAnimation(getAssetPath(fileName))
    }

    @Throws(IOException::class)
    fun openAssetStream(context: Context, fileName: String): InputStream {
        return context.assets.open(getAssetPath(fileName))
    }

    /**
     * The other helpers all go through this prefix, so moving the folder means changing only this
     * line.
     */
    fun getAssetPath(fileName: String): String = "zalnevio/$fileName"

    fun getAudioAssetPath(pron: String): String = getAssetPath(WordTextUtils.getAudioFileNameByPron(pron))

    fun playAssetAtSpeed(player: AudioPlayer, fileName: String, speed: Float = 1f) {
        player.playFileOrAssetAtSpeed(getAssetPath(fileName), true, speed)
    }
}
