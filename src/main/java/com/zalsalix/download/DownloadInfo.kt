package com.zalsalix.download

import com.teltatro.data.business.CacheDirs

import java.util.UUID

/**
 * Download info bean
 *
 * url: download url address
 * path: File save local path
 * contentLength: Length of file
 * currentLength: Curent download length
 * status: download task status
 * isNotFoundError: for 404 error
 * lastRefreshTime: fresh time
 */
data class DownloadInfo(
    var url: String = "",
    var path: String = "",
    var contentLength: Long = -1L,
    var currentLength: Long = 0L,
    var status: Int = NONE,
    var lastRefreshTime: Long = 0L,
    var isNotFoundError: Boolean = false
) {
    /**
     * Temp Path
     */
    var tempPath: String = CacheDirs.getDownloadResourceTempDir() + UUID.randomUUID().toString() + "_" + getFileName(path)

    /**
     * Get filename
     */
    fun getFileName(path: String): String? = path.substring(path.lastIndexOf("/") + 1)

    /**
     * reset status
     */
    fun reset() {
        // Restores the constructor defaults; url, path and tempPath are kept, so the same temp
        // path stays in use.
        currentLength = 0
        contentLength = -1
        status = NONE
    }


    /**
     * Plain Int codes, not an enum; a new status needs a value not used yet, after NO_NETWORK = 7.
     */
    companion object Status {
        const val NONE = 0
        const val WAITING = 1
        const val LOADING = 2
        const val PAUSED = 3
        const val ERROR = 4
        const val DONE = 5
        const val CANCELLED = 6;

        // No network available
        const val NO_NETWORK = 7
    }
}
