package com.teltatro.kotlin.utils

import android.os.Build
import com.teltatro.MainApplication

/**
 * Where the app was installed from. In the limited region a purchase that fails in Google Play
 * is offered again when the app came from the local store, whose billing takes over.
 */
object RegionUtils {
    private const val LIMITED_STORE_PACKAGE = "ru.vk.store"

    @JvmStatic
    fun isLimitedStore(): Boolean {
        val context = MainApplication.getContext()
        val installer = runCatching {
            val pm = context.packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()
        return installer == LIMITED_STORE_PACKAGE
    }
}
