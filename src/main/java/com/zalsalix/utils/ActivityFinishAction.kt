/*
 * Bundles an Activity class with an optional Int flag and an optional Bundle.
 */
package com.zalsalix.utils

import android.app.Activity
import android.os.Bundle

class ActivityFinishAction(
    val gotoAcitivity: Class<out Activity?>,
    val withFlag: Int?,
    val bundle: Bundle?
)
