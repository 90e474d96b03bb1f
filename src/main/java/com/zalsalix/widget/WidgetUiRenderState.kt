/*
 * Data for one widget render, built by WidgetUiStateResolver; nullable fields are left null in
 * states that do not show them.
 */
package com.zalsalix.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class WidgetUiRenderState(
    @DrawableRes val imageResId: Int,
    @DrawableRes val fireResId: Int?,
    @StringRes val subtitleResId: Int?,
    val subtitleText: String?,
    val dateText: String?,
    @ColorRes val textColorRes: Int,
    val streakNum: Int,
    val mode: WidgetUiDisplayMode,
)
