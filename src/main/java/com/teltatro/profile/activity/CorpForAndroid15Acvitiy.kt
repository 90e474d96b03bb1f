/*
 * Wraps the crop image screen so that, on Android 15 and later, its content stays clear of the
 * system bars. onCreate sets the decor view to fit system windows, and each onStart on API 35+
 * attaches an insets listener to the content frame's first child. The listener pads that view with
 * the system bars' left, right and bottom insets and the status bar's top inset.
 */
package com.teltatro.profile.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.soundcloud.android.crop.CropImageActivity

class CorpForAndroid15Acvitiy : CropImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.fitsSystemWindows = true
    }

    override fun onStart() {
        super.onStart()

        // Below API 35 no listener is attached, so only the fitsSystemWindows flag from onCreate
        // applies.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return
        }
        val errLayout = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        ViewCompat.setOnApplyWindowInsetsListener(errLayout) { v, insets ->
            applyWindowInsets(
                v,
                insets
            )
        }
    }

    /**
     * Returns the insets unconsumed, so child views still receive them after this padding is
     * applied.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // 获取系统栏的 Insets
        val compatInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        val systemInsets = insets.getInsets(
            WindowInsetsCompat.Type.statusBars()
        )

        val bottom = compatInsets.bottom

        // 顶部使用状态栏高度，左右和底部使用系统栏 Insets
        v.setPadding(compatInsets.left, systemInsets.top, compatInsets.right, bottom)

        // 返回原始 insets
        return insets
    }
}
