/*
 * Mutable progress counters, either set together or left at zero by the empty constructor.
 */
package com.teltatro.data.bean.proguard

class Progress {
    var total: Int = 0
    var last: Int = 0
    var current: Int = 0

    constructor(t: Int, l: Int, c: Int) {
        total = t
        last = l
        current = c
    }

    constructor() {}
}
