/*
 * Implements `X509TrustManager`, delegating server-chain checks to the platform's default trust
 * manager, which is resolved lazily on first use.
 */
package com.zalsalix.network.api

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class YsX509TrustManager : X509TrustManager {

    // Platform trust manager used to validate server chains
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // Initializing with a null `KeyStore` makes the factory use the system's default trust
        // store.
        factory.init(null as KeyStore?)
        // `first()` throws `NoSuchElementException` if the factory yields no `X509TrustManager`.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        if (chain.isNullOrEmpty() || authType.isNullOrEmpty()) {
            return
        }
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        chain?.forEach {
            // Checks each certificate's signature against its own public key; `verify` throws on a
            // mismatch, which fails the check.
            it.verify(it.publicKey)
        }
    }
}
