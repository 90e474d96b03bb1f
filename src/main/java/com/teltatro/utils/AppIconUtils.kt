/*
 * Switches the launcher icon by enabling one activity alias from supportIcons through
 * PackageManager and disabling the others, and remembers the choice in AppPreferences. setAppIcon
 * writes the component states and posts an EventUtils event. isIconEnabled reads those states
 * back, and resetAppIcon returns to the splash activity.
 */
package com.teltatro.utils

import android.content.ComponentName
import android.content.pm.PackageManager
import com.teltatro.event.EventUtils
import economy.CostInfo
import org.greenrobot.eventbus.EventBus
import app.prefs.AppPreferences

object AppIconUtils {
    const val PACKAGE_NAME = "com.teltatro"
    const val SPLASH_ACTIVITY = "ui.SplashActivity"
    const val ICON_DEFAULT = "app_icon_1"
    const val ICON_PREMIUM = "app_icon_premium"
    val supportIcons = listOf(SPLASH_ACTIVITY, ICON_DEFAULT, ICON_PREMIUM)

    fun setAppIcon(pm: PackageManager, alias: String) {
        var currentAlias = AppPreferences.getInstance().appIconAlias
        // An unknown alias falls back to SPLASH_ACTIVITY. A choice equal to the stored alias
        // returns early without touching any component or posting an event.
        val aliasValue = if (supportIcons.contains(alias)) {
            alias
        } else {
            SPLASH_ACTIVITY
        }
        if (aliasValue == currentAlias) {
            return
        }
        currentAlias = aliasValue
        AppPreferences.getInstance().appIconAlias = currentAlias
        // Component names are the package plus the alias; for example, app_icon_1 becomes
        // com.teltatro.app_icon_1. The other aliases are disabled first and the chosen one is
        // enabled afterwards. DONT_KILL_APP keeps the running process alive during the change.
        supportIcons.forEach { activity ->
            if (activity != currentAlias) {
                val component = ComponentName(PACKAGE_NAME, PACKAGE_NAME + "." + activity)
                pm.setComponentEnabledSetting(
                    component,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }
        }
        val component = ComponentName(PACKAGE_NAME, PACKAGE_NAME + "." + currentAlias)
        pm.setComponentEnabledSetting(
            component,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        EventBus.getDefault().post(EventUtils())
    }

    fun isIconEnabled(pm: PackageManager, alias: String): Boolean {
        if (!supportIcons.contains(alias)) {
            return false
        }
        var hasIconEnabled = false
        var activeState: Int? = null
        // Records this alias's own state and whether any alias has left
        // COMPONENT_ENABLED_STATE_DEFAULT.
        supportIcons.forEach { state ->
            val stateInfo = pm.getComponentEnabledSetting(ComponentName(PACKAGE_NAME, PACKAGE_NAME + "." + state))
            if (state == alias) {
                activeState = stateInfo
            }
            if (stateInfo != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                hasIconEnabled = true
            }
        }
        // While every alias is still in its manifest default state, none counts as explicitly enabled
        if (!hasIconEnabled) {
            return false
        }
        // Only an explicit ENABLED state counts, so DEFAULT or DISABLED both return false.
        return activeState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    fun resetAppIcon(pm: PackageManager) {
        setAppIcon(pm, SPLASH_ACTIVITY)
    }

    /**
     * Builds a new CostInfo on each access, pricing the default icon at 50.
     */
    val coinAppIconDefaultMallItem: CostInfo
        get() {
            val costInfo = CostInfo()
            costInfo.type = ICON_DEFAULT
            costInfo.cost = 50
            return costInfo
        }
}
