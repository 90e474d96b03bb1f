/*
 * Builds a reading-session upload from the timing values, lesson progress and settings passed in,
 * and sends it. run fills the SessionUpload header and derives an SRS flag and a numeric state
 * from those inputs. It then wraps everything in an ImmerseSession and sends it with the inverse
 * of isInBook.
 */
package com.teltatro.reading

import app.data.session.ImmerseSession
import app.data.session.ReadingSettings
import app.data.session.SessionUpload
import app.data.session.TimedItem
import app.data.session.TimestampedRecord
import com.teltatro.data.business.repo.UserRepository

class SendSessionCoroutine(
    private val startTime: Long,
    private val duration: Long,
    private val endTime: Long,
    private val isInBook: Boolean,
    private val isFinished: Boolean,
    private val lessonId: String?,
    private val stepCount: Int,
    private val settings: ReadingSettings,
    private val lang: String?,
    private val process: List<TimestampedRecord>
) {
    fun run() {
        val session = SessionUpload()
            .setSessionVersion(1)
            .setType("reading")
            .setStartTime(startTime)
            .setDuration(duration)
            .setEndTime(endTime)

        val isInSRS = if (isInBook) {
            !isFinished
        } else {
            // Elvis binds tighter than >=, so a null lessonId gives 0 and thus false; otherwise
            // the lesson counts as in SRS when at least one record exists.
            lessonId?.let { UserRepository().countRecords(lessonId = it) } ?: 0 >= 1
        }

        // For example, stepCount 0 with isInSRS true gives 1, stepCount 3 unfinished gives 3, and
        // stepCount 3 finished gives 2.
        val state = if (stepCount < 1) {
            if (isInSRS) 1 else 0
        } else {
            if (isFinished) 2 else 3
        }

        session.data = ImmerseSession().apply {
            this.settings = this@SendSessionCoroutine.settings
            this.lang = this@SendSessionCoroutine.lang
            lid = this@SendSessionCoroutine.lessonId ?: ""
            step = 0
            this.state = state
            process = this@SendSessionCoroutine.process as List<TimedItem>?
        }

        session.sendSession(!isInBook)
    }
}
