/*
 * Pages through several character-writing boards, one 100dp-square WritingView per StrokeData,
 * inside a ViewPager fed by HSKReadingPagerAdapter. setData must run first: it rebuilds the views,
 * installs the adapter and a single page-change listener, and resets to page 0. From then on,
 * currentIndex follows onPageSelected, and the query and navigation methods index writingViews
 * with it. Each accessor passes the view through applyWrittenDelay(writtingDelay) before using it
 * as a CharacterWritingView, so the current delay is applied again on every access.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.teltatro.R
import com.teltatro.data.bean.unproguard.StrokeData
import com.teltatro.databinding.ViewPagerBinding
import com.teltatro.hskreading.views.HSKReadingPagerAdapter
import com.zalsalix.ext.dp

class MutipleCharacterWritingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val binding: ViewPagerBinding
    /**
     * Replaced by a new adapter on each setData call.
     */
    private var pagerAdapter: HSKReadingPagerAdapter? = null
    /**
     * Changed by onPageSelected, and reset to 0 by setData.
     */
    private var currentIndex: Int = 0
    /**
     * Kept so the next setData can remove the old listener before adding its own, which stops
     * index updates and callbacks from firing twice.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Applied at setData and again by every accessor, so a change takes effect the next time a
     * view is fetched.
     */
    var writtingDelay = 500L
    /**
     * Called with the page position each time onPageSelected fires.
     */
    var indexChangeCallback: ((Int) -> Unit)? = null

    private val writingViews = mutableListOf<WritingView>()

    private fun updateCurrentIndex(i: Int) {
        currentIndex = i
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ViewPagerBinding.inflate(inflater, this, true)
    }

    fun setData(data: List<StrokeData> , param : CharacterWritingView.InitParams) {
        // The old views are dropped; nothing from an earlier setData carries over.
        writingViews.clear()

        data.forEach {
            val writingView = WritingView(context)
            val params = LinearLayout.LayoutParams(100.dp, 100.dp)
            writingView.layoutParams = params
            writingView.applyWrittenDelay(writtingDelay).loadGraph(it, param)
            writingViews.add(writingView)
        }


        pagerAdapter = HSKReadingPagerAdapter(writingViews, 1f)
        // Using the view count as the offscreen limit keeps every page alive, so a board keeps its
        // written strokes when the user pages away.
        binding.viewPager.offscreenPageLimit = writingViews.size
        binding.viewPager.adapter = pagerAdapter
        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }


            override fun onPageSelected(position: Int) {
                updateCurrentIndex(position)
                indexChangeCallback?.invoke(position)
            }
        }.also { pageChangeListener = it })
        // Resets the index directly as well as moving the pager, so currentIndex is 0 right after
        // setData.
        updateCurrentIndex(0)
        binding.viewPager.currentItem = 0
    }

    /**
     * Every view is visited before all runs. An empty list returns true.
     */
    fun isAllFinished():Boolean{
        return writingViews.map {
            it.applyWrittenDelay(writtingDelay).everFinished
        }.all {
            it
        }
    }

    fun isFinishedAt(index: Int):Boolean{
        // An index outside writingViews returns false instead of throwing.
        return writingViews.getOrNull(index)?.applyWrittenDelay(writtingDelay)?.everFinished?:false
    }

    fun isFirstPage():Boolean{
        return currentIndex == 0
    }

    fun isLastPage():Boolean{
        // With no views, lastIndex is -1, so this returns false while currentIndex is 0.
        return currentIndex == writingViews.lastIndex
    }
    fun isSinglePage():Boolean{
        return writingViews.size == 1
    }

    /**
     * Updates the options on every board and replays its strokes, not just on the visible one.
     */
    fun setStrokeOptions(showStrokeAnimation:Boolean, showWaterPrint : Boolean){
        writingViews.forEach { origin->
            origin.applyWrittenDelay(writtingDelay).apply {
                initParams.showStrokeAnimation = showStrokeAnimation
                initParams.showWaterPrint = showWaterPrint
                playStrokes()
            }
        }
    }

    /**
     * Throws if setData gave an empty list, because writingViews[0] does not exist.
     */
    fun getCurrentOne():CharacterWritingView{
        return writingViews[currentIndex].applyWrittenDelay(writtingDelay)
    }

    fun getViewPagerCurrentIndex():Int{
        return currentIndex
    }

    /**
     * currentIndex itself changes only when onPageSelected fires. Callers must check isFirstPage
     * first: from index 0 this reads writingViews[-1], which throws.
     */
    fun showPrevious():CharacterWritingView{
        val next = currentIndex -1
        binding.viewPager.currentItem = next
        return writingViews[next].applyWrittenDelay(writtingDelay)
    }
    /**
     * For example, from page 1 it moves to page 2 and returns that board. Callers must check
     * isLastPage first, since past the end the lookup throws.
     */
    fun showNext():CharacterWritingView{
        val next = currentIndex +1
        binding.viewPager.currentItem = next
        return writingViews[next].applyWrittenDelay(writtingDelay)
    }
}
