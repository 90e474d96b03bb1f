package com.teltatro.scene

import android.view.View

/**
 * @property view View
 * @property trans String?
 */
class SharedElement(val view: View, val trans: String?)
