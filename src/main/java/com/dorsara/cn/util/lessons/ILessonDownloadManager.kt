package com.dorsara.cn.util.lessons

interface ILessonDownloadManager {
    fun startDownload()
    fun cancel()
    /**
     * Receives integer states; nullable, so it may stay unset.
     */
    var stateCb: ((Int) -> Unit)?

    // Default implementation ignores the reported resources
    fun reportMissinResources(set: HashSet<String>) {
    }
}
