/*
 * Builds Retrofit `ApiService` instances for an API host, an AI worker host, two CDN hosts and a
 * media download host. Every client first passes through `localServer`, which rewrites each
 * request URL with `ApiConfig.resolveUrl`. The `aiPoint`, `api`, `cdnApi` and `oldCDNApi` getters
 * build a fresh OkHttp client and Retrofit instance on every access, so they read the session
 * token and connection mode at that moment. CDN clients report call failures to
 * `CdnConnectionModeManager` and may be switched to its HTTP/1 new-connection mode. The `download`
 * getter picks between two cached services according to that same mode.
 */
package com.zalsalix.network.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.teltatro.data.bean.unproguard.ClientInfo
import com.teltatro.utils.http.ApiConfig
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.zalsalix.network.diagnostic.CdnConnectionModeManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.prefs.AppPreferences
import app.prefs.ResourceUrls
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

object RetrofitFactory {
    val apiBaseUrl: String
        get() = "https://api4.service.example/"

    val aIBaseUrl: String
        get() = "https://workers.service.example/"

    /**
     * The host is read from `ApiConfig` on every access; the trailing slash is required because
     * Retrofit rejects a base URL that does not end in "/".
     */
    val cDNBaseUrl: String
        get() = "https://" + ApiConfig.getCdnHost() + "/"

    val downloadBaseUrl: String
        get() = ResourceUrls.getMediaBaseUrl() + "/"

    val oldCDNBaseUrl: String
        get() = "https://" + ApiConfig.getOldCdnHost() + "/"

    val aiPoint: ApiService
        get() {
            val client = createClient(addMime = false)
            // Retrofit and its client are rebuilt on each read, so a caller that keeps the
            // returned service keeps the token and user id captured when it was built.
            return Retrofit.Builder().client(client).baseUrl(aIBaseUrl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory.invoke()).build()
                .create(ApiService::class.java)
        }

    val api: ApiService
        get() {
            val client = createClient(addMime = false)
            return Retrofit.Builder().client(client).baseUrl(apiBaseUrl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory.invoke()).build()
                .create(ApiService::class.java)
        }

    val cdnApi: ApiService
        get() {
            // A non-null `threadId` turns on failure reporting and the optional HTTP/1 mode;
            // `oldCDNApi` passes the same identifier.
            val client = createClient(addMime = false, threadId = "cdnApi")
            return Retrofit.Builder().client(client).baseUrl(cDNBaseUrl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory.invoke()).build()
                .create(ApiService::class.java)
        }

    val oldCDNApi: ApiService
        get() {
            val client = createClient(addMime = false, threadId = "cdnApi")
            return Retrofit.Builder().client(client).baseUrl(oldCDNBaseUrl).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(CoroutineCallAdapterFactory.invoke()).build()
                .create(ApiService::class.java)
        }

    /**
     * Applies the server setting of ApiConfig: without it each request goes out unchanged.
     */
    private val localServer = Interceptor { chain ->
        val url = chain.request().url.toString()
        // Only the URL is replaced; the headers, method and body of the original request are
        // carried over.
        chain.proceed(chain.request().newBuilder().url(ApiConfig.resolveUrl(url)).build())
    }

    private val appEnvGson: Gson by lazy {
        // `serializeNulls` keeps null fields of `ClientInfo` in the Env header as JSON null
        // instead of dropping them.
        GsonBuilder().serializeNulls().create()
    }

    private val defaultDownload: ApiService by lazy {
        // Lazy, so each download variant is built once on first use and then shared; neither
        // carries session headers, so later token changes do not affect them.
        createDownloadApi(createDownloadClient(forceHttp1NewConnection = false))
    }

    private val fallbackDownload: ApiService by lazy {
        createDownloadApi(createDownloadClient(forceHttp1NewConnection = true))
    }

    val download: ApiService
        get() {
            // The mode is checked on each read, so once it is enabled the next caller gets the
            // fallback service without anything being rebuilt.
            if (CdnConnectionModeManager.isHttp1NewConnectionEnabled()) {
                return fallbackDownload
            }

            return defaultDownload
        }

    /**
     * `addFE` controls the Token and Uid headers, and `addEnv` only matters when `addFE` is true.
     * For example, `addFE=true, addEnv=false` sends Token and Uid without Env.
     */
    private fun createClient(addFE: Boolean = true,
                             addEnv: Boolean = true,
                             addMime: Boolean,
                             addDate: Boolean = true,
                             threadId: String? = null): OkHttpClient {
        val token = AppPreferences.getInstance().sessionToken;
        val userId = AppPreferences.getInstance().sessionUserId;
        val _log = HttpLoggingInterceptor { message -> }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        // Headers are attached only when both token and user id exist; otherwise a client with the
        // same timeouts but no header interceptor is built.
        if(token != null && userId != null) {
            val _client = OkHttpClient.Builder().addInterceptor(localServer)
                .addInterceptor {
                    val request = if(addFE) {
                        if(addEnv)
                            it.request().newBuilder()
                                .addHeader("Token", token)
                                .addHeader("Uid", userId)
                                .addHeader("Env", appEnvGson.toJson(ClientInfo()))
                                .build()
                        else
                            it.request().newBuilder()
                                .addHeader("Token", token)
                                .addHeader("Uid", userId)
                                .build()
                    } else {
                        it.request().newBuilder().build()
                    }

                    // The response is returned to the caller unchanged.
                    val response = it.proceed(request);
                    if(addDate) {
                        response.header("Date")
                    }
                    response;
                }
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)

            if (threadId != null) {
                // This is added after the header interceptor, so it sees the request with headers.
                // It reports the failing URL and then rethrows, so the caller still receives the
                // original error.
                _client.addInterceptor {chain ->
                    val request = chain.request()
                    try {
                        chain.proceed(request)
                    } catch (error: Throwable) {
                        CdnConnectionModeManager.maybeDowngradeByRuntimeFailure(
                            threadId,
                            request.url.toString(),
                            error
                        )
                        throw error
                    }
                }
            }

            // The mode is read when the client is built; clients built before the switch keep
            // their earlier configuration.
            if (threadId != null && CdnConnectionModeManager.isHttp1NewConnectionEnabled()) {
                CdnConnectionModeManager.applyHttp1NewConnection(_client, threadId)
            }

            return _client.build()
        } else {
            val _client = OkHttpClient.Builder().addInterceptor(localServer)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

            if (threadId != null) {
                _client.addInterceptor { chain ->
                    val request = chain.request()
                    try {
                        chain.proceed(request)
                    } catch (error: Throwable) {
                        CdnConnectionModeManager.maybeDowngradeByRuntimeFailure(
                            threadId,
                            request.url.toString(),
                            error
                        )
                        throw error
                    }
                }
            }

            if (threadId != null && CdnConnectionModeManager.isHttp1NewConnectionEnabled()) {
                CdnConnectionModeManager.applyHttp1NewConnection(_client, threadId)
            }

            return _client.build()
        }

    }

    private fun createDownloadClient(forceHttp1NewConnection: Boolean): OkHttpClient {
        // Download calls use 30-second limits, and `callTimeout` caps the whole call, including
        // redirects and reading the body.
        val builder = OkHttpClient.Builder().addInterceptor(localServer)
            .callTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        if (forceHttp1NewConnection) {
            // Applied under its own identifier, "retrofitDownload", separate from the "cdnApi"
            // clients.
            CdnConnectionModeManager.applyHttp1NewConnection(builder, "retrofitDownload", false)
        }

        return builder.build()
    }

    private fun createDownloadApi(client: OkHttpClient): ApiService {
        // No converter factory is added, so only Retrofit's built-in conversions, such as
        // `ResponseBody`, are available to calls made through this service.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(downloadBaseUrl)
            .addCallAdapterFactory(CoroutineCallAdapterFactory.invoke())
            .build()
            .create(ApiService::class.java)
    }

    private class UnSafeHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // A null hostname or session is rejected outright; anything else is decided by the
            // platform's default hostname verifier.
            if (hostname == null || session == null) {
                return false
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }
}
