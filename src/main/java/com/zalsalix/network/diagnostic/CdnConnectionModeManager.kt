package com.zalsalix.network.diagnostic

import com.teltatro.utils.http.ApiConfig
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.io.IOException
import java.net.URI
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Decides how CDN downloads connect. Normally clients share pooled (possibly HTTP/2) connections;
 * after [FAILURES_TO_DOWNGRADE] network failures on CDN URLs in a row, the mode switches to
 * HTTP/1.1 with a fresh connection per request for the rest of the process. A success resets the
 * count.
 */
object CdnConnectionModeManager {
    private const val FAILURES_TO_DOWNGRADE = 3

    private val http1NewConnection = AtomicBoolean(false)
    private val failuresInRow = AtomicInteger(0)

    @JvmStatic
    fun isHttp1NewConnectionEnabled(): Boolean = http1NewConnection.get()

    @JvmStatic
    fun isCdnUrl(url: String?): Boolean {
        val host = try {
            URI(url ?: return false).host
        } catch (e: Exception) {
            null
        } ?: return false
        return host == ApiConfig.getCdnHost() || host == ApiConfig.getOldCdnHost() ||
                host == ApiConfig.getAssetHost() || host == ApiConfig.getStaticHost()
    }

    /**
     * Sets the builder to HTTP/1.1 without connection reuse. With onlyWhenEnabled, the builder is
     * changed only while the downgraded mode is on.
     */
    @JvmStatic
    @JvmOverloads
    fun applyHttp1NewConnection(builder: OkHttpClient.Builder, threadId: String, onlyWhenEnabled: Boolean = true): OkHttpClient.Builder {
        if (onlyWhenEnabled && !isHttp1NewConnectionEnabled()) {
            return builder
        }
        return builder.protocols(listOf(Protocol.HTTP_1_1))
            .connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
    }

    /** A request on threadId failed with error: network failures on CDN URLs count. */
    @JvmStatic
    fun maybeDowngradeByRuntimeFailure(threadId: String, url: String?, error: Throwable) {
        if (error is IOException && isCdnUrl(url)) {
            countFailure()
        }
    }

    @JvmStatic
    fun reportFallbackFailure(threadId: String, url: String?, error: Throwable, statusCode: Int?, detail: String?, downloadedBytes: Long?) {
        // A server error status is the server's fault, not the connection's.
        if (statusCode != null && statusCode >= 500) {
            return
        }
        if (isCdnUrl(url)) {
            countFailure()
        }
    }

    @JvmStatic
    fun recordFallbackSuccess(threadId: String, url: String?, downloadedBytes: Long?) {
        failuresInRow.set(0)
    }

    /** A cancel says nothing about the connection and leaves the count as it is. */
    @JvmStatic
    fun recordFallbackCanceled(threadId: String, url: String?) {
    }

    private fun countFailure() {
        if (failuresInRow.incrementAndGet() >= FAILURES_TO_DOWNGRADE) {
            http1NewConnection.set(true)
        }
    }
}
