/*
 * Holds a dated milestone total and its type, and can write them as one log line.
 */
package com.teltatro.data.bean.proguard

import com.zalsalix.ext.log

class Millstone(
    val date:String,
    val total:Int,
    val type:String
) {

    fun log(){
        "date: $date   total: $total    $type: $type".log()
    }
}
