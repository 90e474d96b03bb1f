/*
 * Names a fragment class with its arguments and a lazy-load flag.
 */
package com.zalsalix.utils

import android.os.Bundle

data class FragmentInitialData(
    val clazzName: String,
    val bundle: Bundle?
){
    var lazyLoad: Boolean = false
}
