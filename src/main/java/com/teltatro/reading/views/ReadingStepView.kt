package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The step strip of a reading page header; the reading bindings hold it as step1 and step2. */
class ReadingStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
