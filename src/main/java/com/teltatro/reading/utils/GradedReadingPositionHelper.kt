/*
 * Remembers which segment of a graded-reading article the reader reached and scrolls back to it
 * later. As a lifecycle observer of the activity, it times resumed periods into accumulatedMs.
 * When a finishing activity is destroyed after more than 20 seconds of reading, it stores the id
 * of a segment in the visible range under a key built from lessonId and articleId. restorePosition
 * reads that id and scrolls to its top, while clearPosition deletes it and blocks any later save.
 * Only mode 0 with non-blank ids gets a key; otherwise every method returns early.
 */
package com.teltatro.reading.utils

import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import prefs.SettingsHolder
import com.teltatro.reading.views.ReadingContentScrollView
import com.teltatro.reading.views.ReadingView
import kotlin.ranges.coerceAtLeast

class GradedReadingPositionHelper(
    private val activity: ComponentActivity,
    mode: Int,
    lessonId: String?,
    articleId: String?,
    private val scrollView: ReadingContentScrollView,
    private val readingView: ReadingView
) : DefaultLifecycleObserver {

    private val storageKey = buildStorageKey(mode, lessonId, articleId)
    private val hasKey = storageKey != null
    /**
     * Start time of the current resumed period; null when no period is open.
     */
    private var resumedAtMs: Long? = null
    private var accumulatedMs: Long = 0L
    private var restored: Boolean = false
    /**
     * Set by clearPosition and checked by savePosition, so a position the reader cleared is not
     * written again on destroy.
     */
    private var saved: Boolean = false
    /**
     * Set once savePosition passes its time check; it stops further saves and further timing in
     * onResume.
     */
    private var autoSaved: Boolean = false

    init {
        activity.lifecycle.addObserver(this)
    }

    private fun buildStorageKey(mode: Int, lessonId: String?, articleId: String?): String? {
        // positions are only kept for mode 0
        if (mode != 0) return null
        // Ids are trimmed, and blank ones give no key. Example: " L1 " and "A2" give
        // "graded_reading_segment_position_L1_A2".
        val id = lessonId?.trim()?.ifEmpty { null } ?: return null
        val aid = articleId?.trim()?.ifEmpty { null } ?: return null
        return "$KEY_PREFIX${id}_$aid"
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!hasKey || autoSaved) return
        // Keeps an open period from being restarted if onResume arrives twice without an onPause.
        if (resumedAtMs != null) return
        resumedAtMs = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (!hasKey) return
        accumulateReadingTime()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (hasKey) {
            // Closes a period still open at destroy; after an onPause it adds nothing, because
            // resumedAtMs is already null.
            accumulateReadingTime()
            // Only a finishing activity saves, so a destroy for recreation does not store a
            // position.
            if (activity.isFinishing) {
                savePosition()
            }
        }
        activity.lifecycle.removeObserver(this)
    }

    fun restorePosition() {
        if (!hasKey) return
        if (restored) return
        // The flag is set before the lookups, so there is only one attempt even if no saved
        // segment is found.
        restored = true

        val key = storageKey ?: return
        val segmentId = readSavedPosition(key) ?: return
        val targetY = readingView.getSegmentTopY(segmentId) ?: return
        scrollView.scrollTo(0, targetY)
    }

    fun clearPosition() {
        if (!hasKey) return
        if (saved) return
        saved = true

        val key = storageKey ?: return
        runCatching {
            SettingsHolder.remove(key)
        }
    }

    private fun accumulateReadingTime() {
        val startedAt = resumedAtMs ?: return
        val now = SystemClock.elapsedRealtime()
        // Clamped so a negative difference never reduces the total.
        val delta = (now - startedAt).coerceAtLeast(0L)
        accumulatedMs += delta
        resumedAtMs = null
    }

    private fun savePosition() {
        if (autoSaved) return
        if (saved) return
        // The check is strictly greater, so exactly 20000 ms does not save. autoSaved is set
        // before the segment lookup, so a failed lookup is not retried.
        if (accumulatedMs <= MIN_READ_MS) return
        autoSaved = true

        val key = storageKey ?: return
        // Example: height 1000 with 50 padding at top and bottom and scrollY 300 searches for a
        // segment in the range 300..1200.
        val visibleHeight = (scrollView.height - scrollView.paddingTop - scrollView.paddingBottom).coerceAtLeast(0)
        val startY = scrollView.scrollY
        val endY = startY + visibleHeight
        val segmentId = readingView.findSegmentIdInRange(startY, endY) ?: return
        // Failures while storing are swallowed, and the position is simply not kept.
        runCatching {
            SettingsHolder.putString(key, segmentId)
        }
    }

    private fun readSavedPosition(key: String): String? {
        // A read failure or a blank stored value both count as no saved position.
        return runCatching<String?> {
            SettingsHolder.getString(key)
        }.getOrNull()?.trim()?.ifEmpty { null }
    }

    private companion object {
        const val KEY_PREFIX = "graded_reading_segment_position_"
        const val MIN_READ_MS: Long = 20_000L
    }
}
