/*
 * Lists the supported split layouts, each pairing a split-type character with the number of slots
 * the split view shows for it.
 */
package com.teltatro.charlesson.view

enum class KoMetaPathSplitPattern(val splitType: String, val slotCount: Int) {
    FULL_SURROUND("⿴", 2),
    LOWER_LEFT_SURROUND("⿺", 2),
    TOP_SURROUND("⿵", 2),
    LEFT_SURROUND("⿷", 2),
    UPPER_LEFT_SURROUND("⿸", 2);

    companion object {
        /**
         * Matches by exact string; a null or unknown split type gives null.
         */
        fun fromSplitType(splitType: String?): KoMetaPathSplitPattern? {
            return values().firstOrNull { it.splitType == splitType }
        }
    }
}
