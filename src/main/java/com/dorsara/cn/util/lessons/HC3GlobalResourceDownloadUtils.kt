/*
 * Builds a download request for HC3 global character resources and runs the download, calling the
 * optional loading callback only when resources are missing. It also checks, per language, whether
 * any word or grammar resources are still outstanding.
 */
package com.dorsara.cn.util.lessons

import com.teltatro.data.bean.unproguard.interfaces.CharIdProvider
import com.teltatro.utils.bussiness.KpResourceManager
import com.zalsalix.download.HC3GlobalCharResourceDownloader

suspend fun downloadHC3GlobalCharResources(
    lang: String,
    packageProvider: CharIdProvider?,
    requiredWordKpIds: Collection<String>,
    onLoading: (() -> Unit)? = null,
) {
    val downloader = HC3GlobalCharResourceDownloader()
    // A null provider contributes an empty character-id list rather than skipping the request.
    val request = HC3GlobalCharResourceDownloader.Request(
        lang,
        packageProvider?.provideCharIds().orEmpty(),
        requiredWordKpIds,
    )
    // Only signal loading when something actually has to be fetched
    if (onLoading != null && downloader.hasMissingResources(request)) {
        onLoading()
    }
    // The download runs whether or not the loading check found anything missing.
    downloader.download(request)
}

fun KpResourceManager.hasAllDownloadedHC3Resources(
    lang: String,
    wordIds: Collection<String>,
    grammarIds: Collection<String>,
): Boolean {
    // Words are queried with 0 and grammar with 2 under "cat3"; the result is true only when both
    // queries return an empty collection.
    return collectKpIds("cat3", 0, lang, wordIds.toList()).isEmpty() &&
        collectKpIds("cat3", 2, lang, grammarIds.toList()).isEmpty()
}
