package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The button under a reading that marks it as read; the reading page sets its click listener. */
class MarkAsReadButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
