/*
 * Shows three tabs of difficult knowledge points, each fed by its own view model whose listData
 * emits pairs of an entity and its mastery. Each observer filters through inUnit, maps the pairs
 * to Row objects and hands them to that tab's KpRowAdapter, whose setter redraws the list. In unit
 * mode the kp ids load first, and updateLists runs once they are in. After that onResume refreshes
 * the lists; when the whole course is shown, it refreshes on every resume. The ViewPager and the
 * tab strip follow each other: a tab click sets the page, and a page change selects the tab.
 */
package com.teltatro.review.kotlin.activities

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.review.hc3.HC3KpUtils
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LessonPagerBinding
import com.teltatro.review.activity.ResourceGrammarDetailActivity
import com.teltatro.review.activity.ResourceWordDetailActivity
import com.teltatro.review.kotlin.viewmodels.DifficultCharsListViewModel
import com.teltatro.review.kotlin.viewmodels.DifficultGrammarListViewModel
import com.teltatro.review.kotlin.viewmodels.DifficultWordsListViewModel
import com.teltatro.review.kotlin.widget.TabTitleAdapter
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.gone
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The difficult words, grammar points and characters of the course (or of one unit, when
 * intent_payload names it), one tab each, with each item's mastery. A word or grammar row opens
 * its detail page. Started from the review and practice tabs and from a unit's header.
 */
class DifficultKpListActivity : MainActivity(), BackNavigationHandler {
    /**
     * The layout is inflated on first access, which is the lifecycleOwner assignment in onCreate.
     */
    val binding: LessonPagerBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_difficult_kp_list) }
    private val wordsViewModel by viewModels<DifficultWordsListViewModel>()
    private val grammarViewModel by viewModels<DifficultGrammarListViewModel>()
    private val charsViewModel by viewModels<DifficultCharsListViewModel>()

    private val courseId = CourseUtils.getCurrentCourseId()
    /** The unit's kp ids when started for one unit; null means the whole course. */
    private var unitKpIds: Set<String>? = null

    /**
     * One adapter per tab, in the order words, grammar, characters, matching the title list. The
     * adapters live as long as the activity, so rows set before a page exists still show when that
     * page is built.
     */
    private val pageAdapters = List(3) { KpRowAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.header.setBackAction { handleBackNavigation() }
        intent.getStringExtra("intent_t_title")?.let { binding.header.setTitle(it) }
        binding.loadingView.gone()

        val titleAdapter = TabTitleAdapter(
            listOf(R.string.review_title_word, R.string.review_title_grammar, R.string.review_title_character)
        )
        titleAdapter.clickCb = { binding.viewPager.currentItem = it }
        binding.tabList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.tabList.adapter = titleAdapter

        binding.viewPager.adapter = RowPagerAdapter()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                titleAdapter.selectTab(position)
            }
        })

        // Each pair is destructured into entity and mastery; the shown text comes from
        // getDisplayChinese given both the simplified and traditional fields.
        wordsViewModel.listData.observe(this) { list ->
            pageAdapters[0].rows = list.filter { inUnit(it.first.Uid) }.map { (w, m) ->
                Row(w.Uid, ChineseTextUtils.getDisplayChinese(w.Txt, w.Txt_Trad), m)
            }
        }
        grammarViewModel.listData.observe(this) { list ->
            pageAdapters[1].rows = list.filter { inUnit(it.first.Uid) }.map { (g, m) -> Row(g.Uid, g.getValidTitle(), m) }
        }
        charsViewModel.listData.observe(this) { list ->
            pageAdapters[2].rows = list.filter { inUnit(it.first.Uid) }.map { (c, m) -> Row(c.Uid, c.getValidText(), m) }
        }
        // Only words and grammar get a click handler; character rows invoke a null onClick and so
        // do nothing.
        pageAdapters[0].onClick = { ResourceWordDetailActivity.launch(this, courseId, it) }
        pageAdapters[1].onClick = { ResourceGrammarDetailActivity.launch(this, courseId, it) }

        val unitId = intent.getStringExtra("intent_payload")
        if (unitId != null) {
            // The lists wait for the unit's ids; onResume fills them for the whole course.
            launch {
                // The unit's ids load on the IO dispatcher. Setting unitKpIds before updateLists
                // makes the observers filter by the unit.
                unitKpIds = withContext(Dispatchers.IO) {
                    HC3KpUtils.getUnitKpIds(this@DifficultKpListActivity, courseId, unitId, LanguageUtils.getAppCurrentLanguage()).toSet()
                }
                updateLists()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A detail page may have cleared a point meanwhile, so the lists are built again.
        if (unitKpIds != null || intent.getStringExtra("intent_payload") == null) {
            updateLists()
        }
    }

    private fun updateLists() {
        wordsViewModel.updateList(this)
        grammarViewModel.updateList(this)
        charsViewModel.updateList(this)
    }

    /**
     * With no unit set, every uid passes the filter.
     */
    private fun inUnit(uid: String?): Boolean = unitKpIds?.contains(uid) ?: true

    override fun handleBackNavigation() {
        finish(2)
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }

    class Row(val uid: String, val text: String?, val mastery: Float)

    /** One row per difficult point: its text and mastery in percent. */
    class KpRowAdapter : RecyclerView.Adapter<KpRowAdapter.Holder>() {
        var onClick: ((String) -> Unit)? = null
        var rows: List<Row> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val tv = TextView(parent.context)
            /**
             * Converts 16dp to pixels: a density of 2.0 gives 32px of padding on each side.
             */
            val pad = (parent.resources.displayMetrics.density * 16).roundToInt()
            tv.setPadding(pad, pad, pad, pad)
            tv.textSize = 18f
            tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(tv)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            // Mastery is rounded to the nearest percent, so 45.6 shows as "46%"; a missing text
            // leaves only the percent.
            holder.text.text = "${row.text ?: ""}    ${row.mastery.roundToInt()}%"
            // The listener captures this row's uid, so a recycled holder gets a fresh listener on
            // each bind.
            holder.text.setOnClickListener { onClick?.invoke(row.uid) }
        }

        override fun getItemCount(): Int = rows.size
    }

    private inner class RowPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = pageAdapters.size

        /**
         * instantiateItem returns the RecyclerView itself as the page key, so the match is by
         * identity.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page gets a new RecyclerView bound to the tab's shared adapter; destroyItem
            // removes it from the container again.
            val rv = RecyclerView(container.context)
            rv.layoutManager = LinearLayoutManager(container.context)
            rv.adapter = pageAdapters[position]
            container.addView(rv)
            return rv
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
