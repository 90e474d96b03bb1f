package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The button of the reading page that shows or hides the translation. */
class ReadingTranButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
