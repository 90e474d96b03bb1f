/*
 * Offers one entry point that takes an Android `Context` and a certificate flag and yields an
 * optional `SSLSocketFactory`.
 */
package com.zalsalix.network.api

import android.content.Context
import javax.net.ssl.SSLSocketFactory

object SSLSocketFactoryUtils {
    fun getSSLSocketFactory(context: Context, needCer: Boolean): SSLSocketFactory? {
        return null
    }

}
