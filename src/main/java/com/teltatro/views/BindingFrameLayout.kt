package com.teltatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.teltatro.R
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor

/** The separator between the texts of a tip page: a short line in the middle of its row. */
class BindingFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        addView(View(context).apply {
            setBackgroundColor(context.requireAttrColor(R.attr.content1))
            layoutParams = LayoutParams(40.dp, 2.dp, Gravity.CENTER)
        })
    }
}
