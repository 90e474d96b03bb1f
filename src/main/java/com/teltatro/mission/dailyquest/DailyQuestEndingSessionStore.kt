/*
 * Keeps at most one pending session, holding a date and a copied list of DailyQuestItem2 rows, so
 * quest state recorded at one point can be read back later for the same date. Every read and write
 * of pendingSession happens under a lock on the object.
 */
package com.teltatro.mission.dailyquest

import app.db.entity.DailyQuestItem2
import java.util.UUID

object DailyQuestEndingSessionStore {
    private data class PendingSession(
        val sessionId: String,
        val date: String,
        val beforeSnapshot: List<DailyQuestItem2>
    )

    private var pendingSession: PendingSession? = null

    private fun copySnapshot(snapshot: List<DailyQuestItem2>): List<DailyQuestItem2> {
        return snapshot.map {
            DailyQuestItem2(
                date = it.date,
                level = it.level,
                questId = it.questId,
                state = it.state,
                current = it.current,
                target = it.target,
                updatedAtSec = it.updatedAtSec
            )
        }
    }

    fun clearSession() {
        synchronized(this) {
            pendingSession = null
        }
    }

    fun clearSessionForDate(date: String) {
        synchronized(this) {
            if (pendingSession?.date == date) {
                pendingSession = null
            }
        }
    }

    // An existing session for the same date keeps its original snapshot.
    fun startSession(date: String, snapshotProvider: () -> List<DailyQuestItem2>) {
        // The provider runs inside the lock and only when a new session is made; a different date
        // replaces the old session.
        synchronized(this) {
            if (pendingSession?.date == date) {
                return
            }
            pendingSession = PendingSession(
                sessionId = UUID.randomUUID().toString(),
                date = date,
                beforeSnapshot = copySnapshot(snapshotProvider.invoke())
            )
        }
    }

    /**
     * A different date or no session yields null; a match returns a fresh copy.
     */
    fun getSnapshot(date: String): List<DailyQuestItem2>? = synchronized(this) {
        val session = pendingSession ?: return null
        if (session.date != date) return null
        copySnapshot(session.beforeSnapshot)
    }
}
