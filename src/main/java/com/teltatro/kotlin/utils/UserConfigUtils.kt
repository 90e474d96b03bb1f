/*
 * Reads the stored user configs JSON as BadgeSettings and reports whether showLegacy is 1. Missing
 * configs, a null field or any exception during reading or parsing all give false.
 */
package com.teltatro.kotlin.utils

import com.teltatro.data.bean.unproguard.BadgeSettings
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.utils.JsonUtils

object UserConfigUtils {
    fun isShowLegacy(): Boolean {
        try {
            val userPreferenceStore = UserPreferenceStore()
            val userConfigs = userPreferenceStore.userConfigs
            if (userConfigs != null) {
                val showLegacy = JsonUtils.fromJson(
                    userConfigs, BadgeSettings::class.java
                ).showLegacy
                return showLegacy != null && showLegacy == 1
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
