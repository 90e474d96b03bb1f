/*
 * Presents a lesson's components as swipeable cards in a ViewPager, building one ComponentCardView
 * per component, with previous/next buttons and a dot indicator sized to the page count.
 * setupPager builds the pages and registers a page-change listener. On each page change the
 * listener refreshes navigation and, while the fragment is resumed, plays the selected card's
 * speaker audio through one shared ResourceAudioController. Pausing blocks and stops that audio,
 * and resuming unblocks it and tries the current page again. Destroying the view releases the
 * player and resets the page state. The panel stays hidden until the last page has been reached
 * once.
 */
package com.teltatro.lesson.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.ViewPagerNavBinding
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.views.adapters.ViewPagerAdapter
import com.teltatro.views.charlesson.ComponentCardView
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.visible
import app.course.ThemeResources

class Q3050Fragment : BaseFragment() {

    private lateinit var binding: ViewPagerNavBinding
    private var model: CharLessonModel.ComponentsLesson? = null

    private lateinit var audio: ResourceAudioController
    private var pageViews: List<ComponentCardView> = emptyList()
    /**
     * Page whose audio was last started; -1 means none yet. playPage skips a position equal to
     * this, so audio is not restarted on that page.
     */
    private var currentIndex = -1
    /**
     * Sticky flag: set once the last page is shown, or at once when there are zero or one pages,
     * and never cleared in this class, so swiping back keeps the panel shown.
     */
    private var reachedEnd = false

    override fun onQuestionReady() {
    }

    override fun onNextStep() {
    }

    override fun getAnswerStatus(): Int {
        lockFragment()
        return 0
    }

    override fun buildKpList(answer: AnswerResult?): MutableList<KnowledgePointState> {
        return arrayListOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3050, container, false)
        rootView = binding.baseContainer

        // Unchecked cast: a model of any other type throws ClassCastException here, before the
        // pager is built.
        model = questionModel.Model as CharLessonModel.ComponentsLesson
        questionId = questionModel.MId.toString()

        setupPager()
        return rootView
    }

    private fun setupPager() {
        clearPlayUnits()
        changeCheckState(true)
        fragmentListener.forceStopPlay()

        // model was assigned in onCreateView just before setupPager runs.
        val lesson = requireNotNull(model)
        val themeResources = ThemeResources(requireContext())
        audio = ResourceAudioController(requireContext(), themeResources).apply {
            setIgnoreTint(true)
        }

        pageViews = lesson.components.map { component ->
            ComponentCardView(requireContext()).apply {
                bindComponent(component, lesson.currentCid) { resource, speaker ->
                    audio.playResource(resource, speaker)
                }
            }
        }
        binding.viewPager.pageMargin = getDp(10)
        binding.viewPager.adapter = ViewPagerAdapter(pageViews)
        if (pageViews.isNotEmpty()) {
            // Size the indicator to fit one dot per page
            binding.indicator.apply {
                val params = layoutParams
                // One 20dp slot per dot plus 2dp, so 4 pages give 4 × 20dp + 2dp = 82dp.
                params.width = pageViews.size * getDp(20) + getDp(2)
                layoutParams = params
            }
            binding.indicator.setViewPager(binding.viewPager)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateNavigation(position, pageViews.size)
                // While the fragment is not resumed, a page change only updates navigation;
                // onResume later calls playPage for the current item.
                if (isResumed) {
                    playPage(position)
                }
            }
        })
        binding.previousButton.setOnClickListener {
            // ViewPager clamps an out-of-range item, and the buttons are also disabled at either
            // end.
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1, true)
        }
        binding.nextButton.setOnClickListener {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
        }
        // onPageSelected does not fire for the initial page, so navigation for page 0 is set here.
        updateNavigation(0, pageViews.size)
    }

    private fun updateNavigation(position: Int, count: Int) {
        // With nothing to page through, all controls are hidden and the panel is shown at once.
        if (count <= 1) {
            reachedEnd = true
            binding.previousButton.gone()
            binding.nextButton.gone()
            binding.indicator.gone()
            setPanelHidden(false)
            return
        }

        binding.previousButton.visible()
        binding.nextButton.visible()
        binding.indicator.visible()
        setButtonEnabled(binding.previousButton, position > 0)
        // With 3 pages, position 0 disables previous only, and position 2 disables next and sets
        // reachedEnd.
        setButtonEnabled(binding.nextButton, position < count - 1)
        // Once the last page has been shown, the panel stays available
        if (position == count - 1) {
            reachedEnd = true
        }
        setPanelHidden(!reachedEnd)
    }

    private fun playPage(position: Int) {
        // An out-of-range position, including any position once pageViews has been emptied in
        // onDestroyView, returns silently.
        val page = pageViews.getOrNull(position) ?: return
        if (currentIndex == position) {
            return
        }
        currentIndex = position
        // Stops the previous page's audio so two clips never overlap.
        audio.stopPlayback()
        page.clickSpeaker()
    }

    override fun onPause() {
        audio.blockPlayback()
        audio.stopPlayback()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        audio.unblockPlayback()
        // Paused on page 2 and resumed there, currentIndex is already 2, so nothing replays; only
        // a different page, or -1 after view recreation, plays.
        playPage(binding.viewPager.currentItem)
    }

    override fun onDestroyView() {
        audio.clearImage()
        audio.releasePlayer()
        // A recreated view then starts with no pages and no current index, so its first page plays
        // again.
        pageViews = emptyList()
        currentIndex = -1
        super.onDestroyView()
    }

    private fun setButtonEnabled(button: ImageButton, enabled: Boolean) {
        button.isEnabled = enabled
        button.imageTintList = ColorStateList.valueOf(
            if (enabled) {
                requireContext().requireAttrColor(R.attr.colorPrimary)
            } else {
                requireContext().requireAttrColor(R.attr.colorFwTextGray)
            }
        )
    }
}
