package com.teltatro.introduction.hc3

import android.animation.ObjectAnimator
import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.teltatro.lesson.utils.LessonHelper
import events.NextPageEvent
import org.greenrobot.eventbus.EventBus

/**
 * Base of the introduction lesson pages shown one at a time by IntroductLessonActivity. A page
 * names itself (p1..p8), takes its texts from LessonHelper's intro data for that name, starts its
 * intro animation the first time it is resumed, and asks the activity for the next page with a
 * NextPageEvent. The activity records each page's type and the seconds it was on screen.
 */
abstract class BasePageFragment : Fragment() {

    private var accumulatedTime = 0L
    private var startTime = 0L
    private var introStarted = false
    private var nextPosted = false

    /** The page name ("p1".."p8"); pages override one of the three names. */
    open fun getPageId(): String = getPageKey()

    open fun getPageKey(): String = getPageName()

    open fun getPageName(): String = ""

    /** The page number taken from its name ("p3" gives 3), 0 when the name has none. */
    fun getPageType(): Int = getPageId().filter { it.isDigit() }.toIntOrNull() ?: 0

    /** Whole seconds the page has been resumed, rounded as the question pages do. */
    fun getCurrentPageDuration(): Long {
        val running = if (startTime == 0L) 0L else Math.max(0L, SystemClock.elapsedRealtime() - startTime)
        return Math.round((accumulatedTime + running) / 1000f).toLong()
    }

    override fun onResume() {
        super.onResume()
        if (startTime == 0L) {
            startTime = SystemClock.elapsedRealtime()
        }
        // The intro animation runs once, when the page first becomes visible.
        if (!introStarted && view != null) {
            introStarted = true
            startIntroAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        if (startTime != 0L) {
            accumulatedTime += Math.max(0L, SystemClock.elapsedRealtime() - startTime)
            startTime = 0L
        }
    }

    /** Pages override one of startIntroAnimation, startAnimation or initViews. */
    open fun startIntroAnimation() {
        startAnimation()
    }

    open fun startAnimation() {
        initViews()
    }

    open fun initViews() {
    }

    /** The page's text at index, "" when the intro data has none. */
    fun pageString(index: Int): String = LessonHelper.getIntroPages(getPageId()).getOrNull(index) ?: ""

    fun getPageString(index: Int): String = pageString(index)

    fun getPageText(index: Int): String = pageString(index)

    /** Fades the views in one after another (100 ms apart). */
    fun revealViews(vararg views: View?) {
        views.filterNotNull().forEachIndexed { i, v ->
            v.alpha = 0f
            v.visibility = View.VISIBLE
            ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).apply {
                duration = 300
                startDelay = i * 100L
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    fun showViewsAnimated(vararg views: View?) = revealViews(*views)

    fun initPageViews(vararg views: View?) = revealViews(*views)

    /** Asks the lesson for the next page; a second tap on the same page is ignored. */
    fun goNext() {
        if (nextPosted) return
        nextPosted = true
        EventBus.getDefault().post(NextPageEvent())
    }

    fun goNextPage() = goNext()
}
