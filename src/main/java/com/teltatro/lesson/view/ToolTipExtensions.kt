/*
 * Extensions that give a ToolTipRelativeLayout a close icon and an outside-touch dismiss hook,
 * with the caller supplying the action for each.
 */
package com.teltatro.lesson.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.teltatro.R
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.zalsalix.ext.darkModeValue

fun ToolTipRelativeLayout.addCloseIcon(onClick: () -> Unit): ImageView {
    // Removes a close icon left by an earlier call, found by its id, so repeated calls keep only
    // one icon.
    val oldButton = findViewById<View>(R.id.tooltip_close)
    oldButton?.parent?.let {
        (it as? ViewGroup)?.removeView(oldButton)
    }
    return ImageView(context).apply {
        id = R.id.tooltip_close
        // The icon starts invisible, so the caller must make the returned view visible.
        visibility = View.INVISIBLE
        contentDescription = context.getString(R.string.close)
        scaleType = ImageView.ScaleType.CENTER
        adjustViewBounds = true
        setImageResource(
            darkModeValue(
                R.drawable.tooltip_close_icon,
                R.drawable.dark_tooltip_close_icon,
            ),
        )
        setOnClickListener { onClick.invoke() }
    }.also {
        addView(it, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))

    }
}

fun ToolTipRelativeLayout.setOutsideTouchListener(dismissToolTip: () -> Unit) {
    // The dismiss action runs only for events where shouldDismissOnTouch returns true, and other
    // touches are ignored.
    setGlobalTouchEventListener { event ->
        if (shouldDismissOnTouch(event)) {
            dismissToolTip.invoke()
        }
    }
}
