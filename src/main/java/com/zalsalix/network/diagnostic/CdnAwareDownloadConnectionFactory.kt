/*
 * Creates okdownload connections over OkHttp and picks a client for each URL. One client is plain,
 * and the other is set up by CdnConnectionModeManager.applyHttp1NewConnection. Both clients are
 * built once, but the choice is made on every create call, so toggling the mode changes which
 * client later downloads use.
 */
package com.zalsalix.network.diagnostic

import com.teltatro.utils.http.ApiConfig
import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import okhttp3.OkHttpClient

class CdnAwareDownloadConnectionFactory : DownloadConnection.Factory {
    /**
     * This builder is shared by every non-CDN connection and by all connections made while the
     * mode is off.
     */
    private val defaultFactory = DownloadOkHttp3Connection.Factory()
        .setBuilder(OkHttpClient.Builder())

    // Used for CDN URLs when HTTP/1.1 with fresh connections is enabled
    private val fallbackFactory = DownloadOkHttp3Connection.Factory()
        .setBuilder(
            CdnConnectionModeManager.applyHttp1NewConnection(
                OkHttpClient.Builder(),
                "okDownload",
                false,
            ),
        )

    override fun create(url: String): DownloadConnection {
        // The CDN check uses the raw URL, but both branches connect to the URL after
        // ApiConfig.resolveUrl has rewritten it.
        return if (CdnConnectionModeManager.isHttp1NewConnectionEnabled() && CdnConnectionModeManager.isCdnUrl(url)) {
            fallbackFactory.create(ApiConfig.resolveUrl(url))!!
        } else {
            defaultFactory.create(ApiConfig.resolveUrl(url))!!
        }
    }
}
