package com.teltatro.utils.http

/**
 * The app's server hosts, and the setting that sends every request to a server on this machine:
 * the system property [SERVER_PROPERTY] (for example "http://127.0.0.1:8765"). When it is set,
 * [resolveUrl] swaps the scheme and host of a URL for it and keeps the path and query; the hosts
 * written in the code stay as they are.
 */
object ApiConfig {
    const val SERVER_PROPERTY = "teltatro.server"

    private const val API_HOST = "api3.studyapp.example"
    private const val IMAGE_HOST = "api4.studyapp.example"
    private const val ASSET_HOST = "asset.studyapp.example"
    private const val STATIC_HOST = "static.studyapp.example"
    private const val CDN_HOST = "cdn.studyapp.example"
    private const val OLD_CDN_HOST = "cdn1.studyapp.example"

    @JvmStatic
    fun getApiHost(): String = API_HOST

    @JvmStatic
    fun getImageHost(): String = IMAGE_HOST

    @JvmStatic
    fun getAssetHost(): String = ASSET_HOST

    @JvmStatic
    fun getStaticHost(): String = STATIC_HOST

    @JvmStatic
    fun getCdnHost(): String = CDN_HOST

    @JvmStatic
    fun getOldCdnHost(): String = OLD_CDN_HOST

    val apiHost: String
        @JvmName("apiHostValue") get() = getApiHost()

    val imageHost: String
        @JvmName("imageHostValue") get() = getImageHost()

    val assetHost: String
        @JvmName("assetHostValue") get() = getAssetHost()

    /**
     * The URL to call: unchanged without the setting, else the same path and query on the
     * server the setting names.
     */
    @JvmStatic
    fun resolveUrl(url: String): String {
        val server = System.getProperty(SERVER_PROPERTY)
        if (server.isNullOrEmpty()) {
            return url
        }
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) {
            return url
        }
        val pathStart = url.indexOf('/', schemeEnd + 3)
        return server.trimEnd('/') + if (pathStart < 0) "/" else url.substring(pathStart)
    }
}
