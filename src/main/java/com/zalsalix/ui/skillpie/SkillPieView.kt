/*
 * Holds the data model for a skill pie. SkillPieParams describes one pie together with its pieces
 * as SkillSubParams, and its require methods derive counts from each piece's progress.
 */
package com.zalsalix.ui.skillpie

import app.course2.SkillResources

class SkillPieView {

    class SkillSubParams {
        var id: String= ""
        var progress: Int= 0
        var index: List<Int> = emptyList()
    }

    class SkillPieParams {

        var id: String = ""
        var title: String= ""
        var name: String= ""
        var share: String= ""
        var totalSize: Int= 0
        var rsv: SkillResources = SkillResources()

        var subs: List<SkillSubParams> = emptyList()

        fun provideSubs(): List<SkillSubParams> {
            return subs
        }

        fun requireEarned(): Int {
            // Any progress above zero counts a piece as earned.
            return subs.filter { it.progress > 0 }.size
        }

        fun requireGoldenNum(): Int {
            return subs.filter { it.progress >= 0x2 }.size
        }

        /**
         * Compares against totalSize, not subs.size. For example, totalSize 5 with five pieces at
         * progress 2 gives true. A pie with totalSize 0 and no subs is also fully golden.
         */
        fun requireFullyGolden(): Boolean {
            return requireGoldenNum() == requireTotalSize()
        }

        fun isNeverGet(): Boolean {
            return requireEarned() == 0
        }

        fun requireTotalSize(): Int
            = totalSize
    }
}
