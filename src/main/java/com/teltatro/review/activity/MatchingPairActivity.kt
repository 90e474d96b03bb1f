package com.teltatro.review.activity

import app.list.callback.ReviewFinishAdapter
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltatro.utils.JsonUtils
import com.zalsalix.network.tasks.SessionTask
import com.zalsalix.ui.MatchingItem
import kotlin.comparisons.compareValues
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lesson2.TypedLesson

@Route(path = RouterPath.REVIEW_MATCHING_PAIR)
class MatchingPairActivity : ReviewLessonActivity() {

    // Records the measured item height once the first layout pass is done
    class ItemHeightListener(private val item: MatchingItem,private val activity: MatchingPairActivity) : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            // Removed first so the height is recorded once, not on every later layout pass.
            item.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.mItemHeight = item.measuredHeight
        }
    }
    /**
     * Stays 0 until the listener has seen a layout pass.
     */
    var mItemHeight = 0


    suspend fun initAndSendSession(lesson: TypedLesson) {
        withContext(Dispatchers.IO) {
            // The returned code is not used.
            SessionTask(data = JsonUtils.toJsonString(lesson)).getCode { _ ->
            }
        }
    }

    class MasteryComparator : Comparator<ReviewFinishAdapter.ReviewItem2>{
        /**
         * Sorts ascending by mastery, lowest first.
         */
        override fun compare(p0: ReviewFinishAdapter.ReviewItem2, p1: ReviewFinishAdapter.ReviewItem2): Int = compareValues(p0.mastery,p1.mastery)
    }
}
