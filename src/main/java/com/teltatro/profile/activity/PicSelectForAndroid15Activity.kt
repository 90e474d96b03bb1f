/*
 * Wraps the picture selector screen so that, on Android 15 and later, its content clears the side
 * and bottom system bars but not the top. onCreate sets the decor view to fit system windows. On
 * API 35+, onStart attaches an insets listener to the content frame's first child. The listener
 * replaces that view's left, right and bottom padding with the system bar insets.
 */
package com.teltatro.profile.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity

class PicSelectForAndroid15Activity : PictureSelectorSupporterActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.fitsSystemWindows = true
    }

    override fun onStart() {
        super.onStart()

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return
        }
        // A view keeps a single insets listener, so registering again on a later onStart replaces
        // the earlier one rather than adding another.
        val errLayout = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        ViewCompat.setOnApplyWindowInsetsListener(errLayout) { v, insets ->
            applyWindowInsets(
                v,
                insets
            )
        }
    }

    /**
     * 仅在 SDK 35+ 注册，根据系统栏 Insets 更新 Padding
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // For example, a 48 px navigation bar gives a bottom padding of 48, while the top stays 0
        // whatever the status bar height is.
        val compatInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())

        // 更新 Padding：顶部设置为 0
        v.updatePadding(
            top = 0,
            bottom = compatInsets.bottom,
            left = compatInsets.left,
            right = compatInsets.right
        )

        // 返回原始 Insets
        return insets
    }
}
