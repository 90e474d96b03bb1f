/*
 * An EncourageAspect that stores a String input as its top standard, always sets result to 2, and
 * returns an empty string as its UI config.
 */
package com.zalsalix.utils

import android.content.Context

class SimpleResultEncourage(context: Context, val pairs: Pair<Int, Int>) : EncourageAspect(context) {

    override fun initAspect(data: Any) {
        if (data is String) {
            topStandard = (data)
        }
        result = (2)
    }

    override fun provideUIConfig(result: Int): Any {

        return ""
    }
}
