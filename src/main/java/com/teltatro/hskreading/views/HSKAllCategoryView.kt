package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The view of every HSK reading category in the category page. */
class HSKAllCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
