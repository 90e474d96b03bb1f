package com.teltatro.home.adapter

import com.teltatro.utils.CourseUtils
import com.zalsalix.ui.coursepath.BasePointView
import com.zalsalix.ui.coursepath.PiePoint
import java.lang.ref.WeakReference

/**
 * Hands the path animations the home tab receives to the point they are for. An animation whose
 * point is on screen plays at once; otherwise it waits until that point's holder is attached. The
 * header holders are kept by unit id for the unit-level animations.
 */
internal class CoursePathEvents(private val adapter: HC3CourseAdapter) {

    private val headers = HashMap<String, WeakReference<CoursePathHeaderHolder>>()
    private var pending: CourseUtils.AnimationInfo? = null

    /** Forgets the holders and any waiting animation; the rows they belonged to are gone. */
    fun reset() {
        headers.clear()
        pending = null
    }

    fun registerHeader(topicId: String, holder: CoursePathHeaderHolder) {
        headers[topicId] = WeakReference(holder)
    }

    fun findHeader(topicId: String): CoursePathHeaderHolder? = headers[topicId]?.get()

    /** A point came on screen: a waiting animation for its stage plays now. */
    fun registerPoint(holder: CoursePointHolder) {
        val info = pending ?: return
        if (holder.getStage()?.id == info.stageId) {
            play(holder, info)
        }
    }

    fun updateInfo(info: CourseUtils.AnimationInfo) {
        pending = info
        adapter.findStageViewHolder(info.stageId)?.let { play(it, info) }
    }

    private fun play(holder: CoursePointHolder, info: CourseUtils.AnimationInfo) {
        pending = null
        val stage = adapter.date.topics.firstOrNull { it.id == info.topicId }
            ?.stages?.firstOrNull { it.id == info.stageId }
        when (info.animationType) {
            CourseUtils.AnimationInfo.CHANGE, CourseUtils.AnimationInfo.REFRESH_POINT -> {
                stage?.let { holder.setStage(it) }
                val point = holder.point
                holder.startAnimation({ done ->
                    when (point) {
                        is BasePointView -> point.animateProgress(done)
                        is PiePoint -> point.animateProgress(done)
                        else -> done()
                    }
                }, {})
            }
            CourseUtils.AnimationInfo.GOT_PIE -> {
                val point = holder.point as? PiePoint ?: return
                holder.startAnimation({ done -> point.excutePieChestAnimation(done) }, {})
            }
            CourseUtils.AnimationInfo.GOT_PIE_SHOW_IN_LIST -> {
                val point = holder.point as? PiePoint ?: return
                holder.startAnimation({ done -> point.excuteBadgeAnimation({}, done) }, {})
            }
        }
    }
}
