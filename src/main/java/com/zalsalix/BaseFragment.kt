package com.zalsalix

import android.view.View
import com.teltatro.utils.ScreenUtils

/**
 * Base of the lesson-ending pages: the app's fragment base plus the status-bar spacer that
 * MainActivity offers its screens.
 */
open class BaseFragment : com.teltatro.BaseFragment() {

    /** Sizes a spacer view to the status bar height plus extraPadding, as MainActivity does. */
    @JvmOverloads
    fun setStatusBarHeight(view: View, extraPadding: Int = 0) {
        val layoutParams = view.layoutParams
        layoutParams.height = ScreenUtils.getStatusBarHeight() + extraPadding
        view.layoutParams = layoutParams
    }
}
