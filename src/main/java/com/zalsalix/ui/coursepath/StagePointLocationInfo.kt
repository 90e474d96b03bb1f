/*
 * Holds a stage point's id with its integer X and Y position.
 */
package com.zalsalix.ui.coursepath

data class StagePointLocationInfo (
    val pointId: String,
    val pointX: Int,
    val pointY: Int
)
