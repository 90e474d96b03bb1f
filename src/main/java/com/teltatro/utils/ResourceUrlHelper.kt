/*
 * Normalizes resource URLs and builds media descriptors for pronunciation audio. toHttpsUrl turns
 * null into an empty string and rewrites two fixed http host prefixes to https, using the hosts
 * from ApiConfig. It leaves other URLs unchanged. createFileBean chooses a MediaSource
 * implementation from the type string and sets its file name from WordTextUtils.getPronAudioName.
 */
package com.teltatro.utils

import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.common.WordAudioResource
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.http.ApiConfig

object ResourceUrlHelper {

    const val RESOURCE_TYPE = "resource"
    const val IMMERSE_TYPE = "immerse"
    const val HSK_TYPE = "hsk"

    fun toHttpsUrl(s: String?): String {
        if (s == null) {
            return ""
        }
        // replace matches the prefix anywhere in the string, and the two replacements run one
        // after the other on the result.
        return s.replace("http://static-cdn-one.example", "https://" + ApiConfig.getStaticHost())
            .replace("http://asset-cdn-two.example", "https://" + ApiConfig.getAssetHost())
    }

    fun createFileBean(type: String, soundName: String?): MediaSource? {
        return when (type) {
            HSK_TYPE -> {
                HskWordAudio().apply {
                    fileName = WordTextUtils.getPronAudioName(soundName)
                }
            }
            IMMERSE_TYPE -> {
                CategoryMedia().apply {
                    FileName = WordTextUtils.getPronAudioName(soundName)
                }
            }
            else -> {
                WordAudioResource().apply {
                    FileName = WordTextUtils.getPronAudioName(soundName)
                }
            }
        }
    }
}
