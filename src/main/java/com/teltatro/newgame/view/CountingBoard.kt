package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The board of the counting game on which the counted items are laid out. */
class CountingBoard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
