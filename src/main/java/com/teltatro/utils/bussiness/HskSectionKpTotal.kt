/*
 * Holds a section's id, title and level with its word and grammar counts.
 */
package com.teltatro.utils.bussiness

data class HskSectionKpTotal(
        val sectionId:String,
        val title:String,
        val level:String,
        val words:Int,
        val grammar:Int
)
