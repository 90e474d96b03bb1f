/*
 * Flattens the model's topics into one row list: a header row per topic, then one row per stage,
 * then a single closing ROW_TYPE_5 row. The constructor also fills header indices, unit heights
 * and id-to-position maps, which the lookup methods read afterwards.
 */
package com.teltatro.home.adapter

import com.zalsalix.ext.getDp
import com.zalsalix.ui.coursepath.CoursePathCurve
import coursepath.CoursePathModel
import kotlin.math.roundToInt

class CoursePathRows(model: CoursePathModel, scale: Float) {
    val rows = ArrayList<CoursePathRow>()
    val headers = IntArray(model.topics.size)
    val unitHeights = IntArray(model.topics.size)
    val unitPositions = HashMap<String, Int>()
    val stagePositions = HashMap<String, Int>()
    /**
     * Applied only to the first topic's offsets.
     */
    val topInset = if (model.topics.firstOrNull()?.unitType == 1) 0 else getDp(30)

    init {
        model.topics.forEachIndexed { topicIndex, topic ->
            val yOffset = if (topicIndex == 0) topInset else 0

            headers[topicIndex] = rows.size
            unitPositions[topic.id] = rows.size
            // A stage row starts its row height above its point, e.g. pointY 200 on a ROW_TYPE_2
            // stage gives top 200 px minus 45 dp.
            val stageTops = topic.stages.mapIndexed { stageIndex, stage ->
                yOffset + topic.pointInfo[stageIndex].pointY - CoursePathRow.heightOf(
                    CoursePathRow.rowTypeOf(stage)
                )
            }

            // Gives 0 when the topic has no stages; with scale 2 a ROW_TYPE_3 last stage adds an
            // item height of 192.
            val lastStageCurveContentHeight = topic.stages.lastOrNull()?.let { stage ->
                val itemHeight = when (CoursePathRow.rowTypeOf(stage)) {
                    CoursePathRow.ROW_TYPE_3 -> 96
                    CoursePathRow.ROW_TYPE_4 -> 160
                    else -> 90
                }.times(scale).roundToInt()
                stageTops.last() + itemHeight + CoursePathCurve.boardConfig.curveHeight.toInt() - when (CoursePathRow.rowTypeOf(stage)) {
                    CoursePathRow.ROW_TYPE_3 -> getDp(48)
                    CoursePathRow.ROW_TYPE_4 -> getDp(80)
                    else -> getDp(45)
                }
            } ?: 0

            val curveHeight = yOffset + topic.pathInfo.sumOf {
                CoursePathCurve.config(it.pointType).curveHeight.toInt()
            }
            // Taking the larger value keeps the last stage's content inside the unit even when the
            // summed path curves are shorter.
            val unitHeight = maxOf(curveHeight, lastStageCurveContentHeight)
            unitHeights[topicIndex] = unitHeight

            val unitType = if (topic.unitType == 1) CoursePathRow.ROW_TYPE_1 else CoursePathRow.ROW_TYPE_0

            // Header row, marked by stageIndex -1, runs from 0 to the first stage's top, or over
            // the whole unit when there are no stages.
            rows.add(CoursePathRow(topicIndex, -1, 0, stageTops.firstOrNull() ?: unitHeight, unitType))

            topic.stages.forEachIndexed { stageIndex, stage ->
                stagePositions[stage.id] = rows.size
                rows.add(
                    CoursePathRow(
                        topicIndex,
                        stageIndex,
                        stageTops[stageIndex],
                        stageTops.getOrNull(stageIndex + 1) ?: unitHeight,
                        CoursePathRow.rowTypeOf(stage)
                    )
                )
            }
        }

        // Its unitIndex equals the topic count, which findRowAt checks for before reading headers.
        rows.add(CoursePathRow(model.topics.size, -1, 0, 0, CoursePathRow.ROW_TYPE_5))
    }

    fun findPosition(topicId: String, stageId: String): Int? {
        // A known stage id resolves to its unit's header row, not to the stage row itself.
        return stagePositions[stageId]?.let { headers[rows[it].unitIndex] } ?: unitPositions[topicId]
    }

    // Returns the row of the given unit that lies at scroll offset y, with the offset relative to that row
    fun findRowAt(unitIndex: Int, y: Int): Pair<Int, Int>? {
        if (unitIndex == headers.size) {
            return rows.lastIndex to y
        }
        val unitStart = headers.getOrNull(unitIndex) ?: return null
        val unitEnd = headers.getOrNull(unitIndex + 1) ?: rows.lastIndex
        // Row tops are unit-relative and y is compared as -y; with tops 0, 60, 150 and y -100, row
        // 1 is chosen and -40 returned.
        val position = (unitStart until unitEnd).first {
            it + 1 >= unitEnd || rows[it + 1].top > -y
        }
        return position to y + rows[position].top
    }
}
