/*
 * Pairs a possibly null stage with a count of remaining lessons.
 */
package com.teltatro.mission.dailyquest

import app.course2.Stage

data class UpcomingStageInfo(val stage: Stage?, val remainingLessonCount: Int)
