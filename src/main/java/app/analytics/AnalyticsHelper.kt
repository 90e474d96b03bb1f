package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ANALYTICS

/**
 * Runs [block] with [analytics] installed as the shared instance, then restores the previous one.
 */
inline fun runWithAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    // The lock is held across the swap, the block and the restore, so concurrent callers cannot
    // interleave installs.
    synchronized(com.google.firebase.analytics.LOCK) {
        val previous = ANALYTICS
        ANALYTICS = analytics
        try {
            block.invoke()
        } finally {
            // This runs even when the block throws, so the previous instance is always restored.
            ANALYTICS = previous
        }
    }
}
