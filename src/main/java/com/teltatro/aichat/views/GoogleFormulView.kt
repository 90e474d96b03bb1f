/*
 * Adds nothing to ActionBar2 and only exposes its two-argument constructor under this name.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet

class GoogleFormulView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ActionBar2(context, attrs)
