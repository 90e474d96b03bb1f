/*
 * Maps a tone-course asset name to a pair of local cache path and download URL, both under a
 * "zalnevio/" subfolder or the tone_assets media folder.
 */
package com.teltatro.zalnevio

import app.prefs.ResourceUrls
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.business.CacheDirs
import com.teltatro.utils.WordTextUtils

object ZalneVioAssets2 {
    const val ASSET_DIR = "/tone_assets"

    private fun localAssetPath(name: String): String = ResourceUrls.getMediaBaseUrl() + ASSET_DIR + "/" + name

    /**
     * The audio name that WordTextUtils derives from the pronunciation serves as both the cache
     * file name and the last URL segment.
     */
    fun pronunciationAssets(pron: String): PathUrlPair {
        val pinyin = WordTextUtils.getPronAudioName(pron)
        return PathUrlPair(CacheDirs.AUDIO_DIR + "zalnevio/" + pinyin, localAssetPath(pinyin))
    }

    fun fileAssets(fileName: String): PathUrlPair =
        PathUrlPair(CacheDirs.PICTURE_DIR + "zalnevio/" + fileName, localAssetPath(fileName))
}
