/*
 * Base type for a selectable launcher icon, bound to an activity alias whose enabled state
 * isAliasEnabled checks through AppIconUtils.
 */
package com.teltatro.utils

import android.content.pm.PackageManager

abstract class AppIcon(val alias: String) {
    abstract val nameResId: Int

    abstract val descResId: Int

    abstract val iconResId: Int

    abstract val isPremium: Boolean
    abstract val isOwned: Boolean
    abstract val cost: Int?

    fun isAliasEnabled(pm: PackageManager): Boolean {
        return AppIconUtils.isIconEnabled(pm, alias)
    }
}
