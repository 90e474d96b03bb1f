/*
 * Builds VectorTextViewParams from an IconForm and applies them to a VectorTextView. Size, spacing
 * and tint are always copied, while the drawable and its resource go to the one side that the icon
 * gravity selects.
 */
package com.skydoves.balloon.extensions

import com.skydoves.balloon.IconForm
import com.skydoves.balloon.IconGravity
import com.skydoves.balloon.vectortext.VectorTextView
import com.skydoves.balloon.vectortext.VectorTextViewParams

internal fun VectorTextView.applyIconForm(iconForm: IconForm) {
    // With no drawable the view is left untouched: no params are built or applied.
    iconForm.drawable ?: return

    val drawableSize = iconForm.iconSize
    val drawablePadding = iconForm.iconSpace
    val drawableTint = iconForm.iconColor
    val params = VectorTextViewParams(
        iconSize = drawableSize,
        drawablePadding = drawablePadding,
        drawableTint = drawableTint
    )

    val iconGravity = iconForm.iconGravity

    // Any gravity outside the four listed falls to the empty branch, so no side gets a drawable,
    // but size, padding and tint are still applied.
    when (iconGravity) {
        IconGravity.TOP -> {
            params.drawableTop = iconForm.drawable
            params.drawableTopRes = iconForm.drawableRes
        }
        IconGravity.LEFT -> {
            params.drawableLeft = iconForm.drawable
            params.drawableLeftRes = iconForm.drawableRes
        }
        IconGravity.RIGHT -> {
            params.drawableRight = iconForm.drawable
            params.drawableRightRes = iconForm.drawableRes
        }
        IconGravity.BOTTOM -> {
            params.drawableBottom = iconForm.drawable
            params.drawableBottomRes = iconForm.drawableRes
        }
        else -> {}
    }

    // Called once, after the side is chosen, so the view receives the complete params in a single
    // call.
    this.setDrawableTextViewParams(params)
}
