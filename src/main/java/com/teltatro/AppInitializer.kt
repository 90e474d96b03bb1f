/*
 * Sets up shared libraries in one pass: the MMKV user store, an OkDownload singleton built with a
 * CDN-aware connection factory, the playerbase player library with PLog output turned off, and
 * ThreeTen time-zone data.
 */
package com.teltatro

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import com.kk.taurus.playerbase.config.PlayerConfig
import com.kk.taurus.playerbase.config.PlayerLibrary
import com.kk.taurus.playerbase.log.PLog
import com.liulishuo.okdownload.OkDownload
import com.zalsalix.network.diagnostic.CdnAwareDownloadConnectionFactory
import app.mmkv.UserMmkvStore

object AppInitializer {
    fun initLibraries(context: Context) {
        UserMmkvStore.initialize(context)
        OkDownload.setSingletonInstance(OkDownload.Builder(context).connectionFactory(CdnAwareDownloadConnectionFactory()).build())
        PlayerConfig.setUseDefaultNetworkEventProducer(true)
        PlayerLibrary.init(context)
        PLog.LOG_OPEN = false
        AndroidThreeTen.init(context)
    }
}
