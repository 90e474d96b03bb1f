/*
 * Colour helpers that resolve colour resource ids through requireColor before applying them to
 * buttons, plus an RGB hex formatter.
 */
package com.zalsalix.ext

import android.content.res.ColorStateList
import android.widget.ImageButton
import com.teltatro.R
import com.teltatro.views.widgets.CustomButton
import com.zalsalix.ui.common.HCButton

fun HCButton.intoRed() {
    setPrimaryColor(
        requireColor(context, R.color.text_invert),
        requireColor(context, R.color.red)
    )

}

fun HCButton.intoGreen() {
    setPrimaryColor(
        requireColor(context, R.color.text_invert),
        requireColor(context, R.color.green)
    )
}

fun CustomButton.intoRed() {
    setImgBackgroundColor(requireColor(context, R.color.red))
    setImgBackgroundDefaultColor(requireColor(context, R.color.red))

}

/**
 * color is passed to requireColor like the R.color ids above, as a resource id rather than a
 * colour value.
 */
fun ImageButton.tint(color: Int) {
    imageTintList = ColorStateList.valueOf(requireColor(context, color))
}

fun Int.toColorHexString(): String {
    // The mask drops alpha, so 0xFF00FF00 becomes "#00FF00".
    return "#%06X".format(this and 0xFFFFFF)
}
