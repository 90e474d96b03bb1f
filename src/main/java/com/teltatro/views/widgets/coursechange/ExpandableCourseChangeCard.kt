/*
 * A card view that shows a course header with a title, description, version tag, word and grammar
 * counts and a decoration image, above an expandable list of section rows with a vertical node
 * progress strip beside them. Each public property setter writes straight into the inflated
 * binding, so stored state and views stay in step. Section data is loaded once during construction
 * from the stats repository, and setSectionItems turns it into rows. The progress strip is created
 * lazily the first time the card is expanded, and its node positions are filled in after the rows
 * are laid out. Expanding also scrolls the enclosing RecyclerView so the highlighted section row
 * stays visible, and taps are reported through three listener interfaces.
 */
package com.teltatro.views.widgets.coursechange

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.CourseItemBinding3
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.LessonUtils
import com.teltatro.utils.bussiness.CourseChangeKpStatsRepository
import com.teltatro.views.widgets.VerticalNodeProgressView
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.dpf
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class ExpandableCourseChangeCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Data for one section row: index is the 1-based position, isHighlighted marks the current
     * section, and the whole item is handed back through onSectionItemClick.
     */
    data class SectionItem(
        val title: String,
        val current: Int,
        val total: Int,
        val words: Int,
        val grammar: Int,
        val index: Int,
        val isHighlighted: Boolean = false,
        val isCompleted: Boolean = false,
        val sectionId: String = ""
    )

    var titleText: String = ""
        set(value) {
            field = value
            binding.courseTitle.text = value
        }

    var descriptionText: String = ""
        set(value) {
            field = value
            binding.courseDescription.text = value
        }

    var versionText: String = ""
        set(value) {
            field = value
            updateVersionTag()
        }

    /**
     * Negative counts are clamped to zero before display, so -5 shows as 0.
     */
    var wordsCount: Int = 300
        set(value) {
            field = value.coerceAtLeast(0)
            binding.wordsLabel.setWordsCount(field)
        }

    var grammarCount: Int = 133
        set(value) {
            field = value.coerceAtLeast(0)
            binding.grammarLabel.setGrammarCount(field)
        }

    var decorationType: Int = DECORATION_TYPE_THREE
        set(value) {
            // Only the three DECORATION_TYPE constants are kept; any other value, for example 7,
            // falls back to DECORATION_TYPE_THREE.
            field = when (value) {
                DECORATION_TYPE_ONE, DECORATION_TYPE_TWO, DECORATION_TYPE_THREE -> value
                else -> DECORATION_TYPE_THREE
            }
            updateDecorationIcon()
        }

    var sectionToggleEnabled: Boolean = true
        set(value) {
            field = value
            updateSectionToggle()
        }

    var sectionToggleVisible: Boolean = true
        set(value) {
            field = value
            updateSectionToggle()
        }

    var sectionRowVisible: Boolean = true
        set(value) {
            field = value
            updateSectionToggle()
        }

    /**
     * Read by updateSelectedViews to keep the selection border hidden. It is set by
     * applySingleModeStyle, and assigning it directly refreshes nothing.
     */
    var singleMode: Boolean = false

    var selectedState: Boolean = false
        set(value) {
            field = value
            updateSelectedViews()
        }

    var expandedState: Boolean = false
        set(value) {
            // Assigning the same value still re-applies the views and the scroll, but the listener
            // hears only about real changes.
            if (field == value) {
                updateExpandedViews(animated = true)
                return
            }
            field = value
            updateExpandedViews(animated = true)
            onExpandedStateChangeListener?.onExpandedStateChanged(value)
        }

    var onHeaderAreaClickListener: OnHeaderAreaClickListener? = null
    var onExpandedStateChangeListener: OnExpandedStateChangeListener? = null
    var onSectionItemClickListener: OnSectionItemClickListener? = null

    private val layoutInflater = LayoutInflater.from(context)
    private val binding = DataBindingUtil.inflate<CourseItemBinding3>(layoutInflater, R.layout.layout_expandable_course_change_card, this, true)
    private val sectionItems = mutableListOf<SectionItem>()
    /**
     * Row of the highlighted section, recorded by rebuildSectionViews only while the card is
     * selected; scrollToSection targets it.
     */
    private var currentSectionView: View? = null
    private var progressView: VerticalNodeProgressView? = null
    /**
     * Keeps showProgress from adding a second strip; rebuildSectionViews resets it together with
     * progressView.
     */
    private var progressShown: Boolean = false

    init {
        binding.sectionRow.setOnClickListener { onToggleClick(it) }
        binding.headerArea.setOnClickListener { onHeaderClick(it) }

        // Attributes are read by numeric index, so these positions must match the order of the
        // styleable entries.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableCourseChangeCard)
        selectedState = typedArray.getBoolean(4, false)
        // At this point no rows exist yet, so the expanded setter's showProgress call returns
        // early; the strip is built once setSectionItems runs below.
        expandedState = typedArray.getBoolean(2, false)
        titleText = typedArray.getString(5).orEmpty()
        descriptionText = typedArray.getString(1).orEmpty()
        versionText = typedArray.getString(6).orEmpty()
        wordsCount = typedArray.getInt(7, 300)
        grammarCount = typedArray.getInt(3, 133)
        decorationType = typedArray.getInt(0, DECORATION_TYPE_THREE)
        typedArray.recycle()

        // Blank or missing attributes are replaced by defaults taken from string resources.
        if (titleText.isBlank()) {
            titleText = context.getString(LessonUtils.getCourseDescRes("newhsk"))
        }
        if (descriptionText.isBlank()) {
            descriptionText = context.getString(LessonUtils.getCourseTitleRes("newhsk"))
        }
        if (versionText.isBlank()) {
            versionText = String.format(context.getString(R.string.battle_version), "2.0")
        }
        // The background image is mirrored horizontally in right-to-left layouts.
        if (LanguageUtils.isRtl()) {
            binding.courseBgIcon.scaleX = -1f
        } else {
            binding.courseBgIcon.scaleX = 1f
        }

        // Rows are built only after all attributes are applied, so row highlighting and the
        // progress strip reflect the final selectedState and expandedState.
        setSectionItems(buildSectionItems())
        updateVersionTag()
        updateDecorationIcon()
        updateSelectedViews()
        updateExpandedViews(animated = false)
        updateSectionToggle()
    }

    private fun buildSectionItems(): List<SectionItem> {
        val currentSectionId = CourseUtils.getCurrentSectionId()
        // Any exception from the repository yields an empty list and thus a section area with no
        // rows. A section counts as completed only with a positive total, so 0 of 0 is not
        // completed.
        val raw = runCatching {
            CourseChangeKpStatsRepository.getHskSectionSnapshotCurrentLang().mapIndexed { index, item ->
                SectionItem(
                    title = item.title,
                    current = item.learnedCount,
                    total = item.totalCount,
                    words = item.words,
                    grammar = item.grammar,
                    index = index + 1,
                    isHighlighted = item.sectionId == currentSectionId,
                    isCompleted = item.totalCount > 0 && item.learnedCount >= item.totalCount,
                    sectionId = item.sectionId
                )
            }
        }
        return raw.getOrNull() ?: emptyList()
    }

    private fun updateDecorationIcon() {
        binding.courseBgIcon.setImageResource(
            when (decorationType) {
                DECORATION_TYPE_ONE -> R.drawable.course_bg_one
                DECORATION_TYPE_TWO -> R.drawable.course_bg_two
                else -> R.drawable.course_bg_three
            }
        )
    }

    /**
     * Called with animated=false from init so the arrow starts at its final angle; a rotation of
     * 180 means expanded.
     */
    private fun updateExpandedViews(animated: Boolean) {
        binding.sectionsContainer.visibility = if (expandedState) View.VISIBLE else View.GONE
        // Collapsing only hides the strip; it is created again only after rebuildSectionViews has
        // discarded it.
        if (expandedState && !progressShown) {
            showProgress()
        }
        progressView?.visibility = if (expandedState) View.VISIBLE else View.GONE
        val targetRotation = if (expandedState) 180f else 0f
        if (sectionToggleVisible && animated) {
            binding.sectionArrow.animate().rotation(targetRotation).setDuration(180L).start()
        } else {
            binding.sectionArrow.rotation = targetRotation
        }
        if (expandedState) {
            scrollToSection()
        }
    }

    /**
     * Discards every row and the progress strip, then creates one row per item in list order. The
     * strip is rebuilt right away only when expanded, otherwise on the next expand.
     */
    private fun rebuildSectionViews() {
        binding.sectionsContainer.removeAllViews()
        progressView?.let { binding.sectionsOutContainer.removeView(it) }
        progressView = null
        progressShown = false
        currentSectionView = null
        sectionItems.forEachIndexed { index, item ->
            val sectionView = SectionProgressView(context)
            // Highlighting needs both a selected card and a flagged item. Because only this method
            // applies it, changing selectedState later does not restyle rows until setSectionItems
            // runs again.
            val isHighlighted = selectedState && item.isHighlighted
            sectionView.bindItem(
                SectionView.SectionItem(
                    title = item.title,
                    current = item.current,
                    total = item.total,
                    words = item.words,
                    grammar = item.grammar,
                    index = item.index,
                    isHighlighted = isHighlighted,
                    isCompleted = item.isCompleted
                )
            )
            sectionView.setOnClickListener {
                onSectionItemClickListener?.onSectionItemClick(item)
            }
            // If several items are flagged, the last one becomes the scroll target.
            if (selectedState && item.isHighlighted) {
                currentSectionView = sectionView
            }
            binding.sectionsContainer.addView(
                sectionView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Rows are separated by a 10 dp gap, with none above the first.
                    if (index > 0) {
                        topMargin = 10.getDp()
                    }
                }
            )
        }
        if (expandedState) {
            showProgress()
            scrollToSection()
        }
    }

    private fun showProgress() {
        if (progressShown) return
        if (sectionItems.isEmpty()) return
        // Rows are paired with items by position, so the strip is skipped unless there is exactly
        // one row per item.
        if (sectionItems.size != binding.sectionsContainer.childCount) return
        val progressItems = sectionItems.mapIndexed { idx, item ->
            binding.sectionsContainer.getChildAt(idx) to item
        }
        val vp = VerticalNodeProgressView(context)
        vp.visibility = View.VISIBLE
        vp.layoutParams = FrameLayout.LayoutParams(
            24.getDp(),
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            marginStart = 22.getDp()
            topMargin = 10.getDp()
        }
        // These are set before the deferred node update, which compares against progressView to
        // detect that a newer strip has replaced this one.
        progressView = vp
        progressShown = true
        binding.sectionsOutContainer.addView(vp)
        // Node positions depend on the laid-out section rows, so wait for layout.
        binding.sectionsContainer.post {
            updateProgressNodes(vp, progressItems)
        }
    }

    private fun updateProgressNodes(
        progressView: VerticalNodeProgressView,
        progressItems: List<Pair<View, SectionItem>>
    ) {
        // Skips the update when a rebuild replaced or removed this strip, or when it was detached
        // before the posted update ran.
        if (this.progressView !== progressView) return
        if (!progressView.isAttachedToWindow) return
        // Each node is placed 15.dpf below its row's top; v.top is meaningful only after layout,
        // which is why this runs from a post.
        progressView.nodes = progressItems.map { (v, item) ->
            VerticalNodeProgressView.Node(
                yFromTopPx = v.top + 15.dpf,
                state = item.toNodeState()
            )
        }
    }

    private fun SectionItem.toNodeState(): VerticalNodeProgressView.NodeState {
        return when {
            current <= 0 -> VerticalNodeProgressView.NodeState.TODO
            total > 0 && current >= total -> VerticalNodeProgressView.NodeState.DONE
            else -> VerticalNodeProgressView.NodeState.CURRENT
        }
    }

    private fun updateSectionToggle() {
        binding.sectionArrow.visibility = if (sectionToggleVisible && sectionRowVisible) View.VISIBLE else View.GONE
        binding.sectionRow.isEnabled = sectionToggleEnabled
        // The row dims to 0.72 only when the toggle is visible but disabled; a hidden toggle
        // leaves it fully opaque.
        binding.sectionRow.alpha = if (!sectionToggleVisible) 1f else if (sectionToggleEnabled) 1f else 0.72f
    }

    private fun updateSelectedViews() {
        // The border shows only for a selected card outside single mode.
        binding.selectBorder.visibility = if (selectedState && !singleMode) View.VISIBLE else View.GONE
        binding.selectIndicatorBg.changVisible(!selectedState)
        binding.selectIndicatorCheck.visibility = if (selectedState) View.VISIBLE else View.GONE
    }

    private fun onToggleClick(view: View) {
        // Taps on a disabled toggle are ignored; otherwise the flip goes through the expandedState
        // setter, which animates and notifies.
        if (!sectionToggleEnabled) return
        expandedState = !expandedState
    }

    private fun onHeaderClick(view: View) {
        onHeaderAreaClickListener?.onHeaderAreaClick()
    }

    private fun updateVersionTag() {
        binding.versionLabel.apply {
            foreground = null
            setTagBackground(context.requireAttrColor(R.attr.tagLabelBg))
            setTagTextColor(context.requireColor(R.color.c303030))
            // A blank version hides the tag and leaves its previous content in place.
            visibility = if (versionText.isBlank()) View.GONE else View.VISIBLE
            if (versionText.isNotBlank()) {
                setContent(versionText)
            }
        }
    }

    /**
     * Flattens the card for single display by removing elevation, adding side margins and hiding
     * the decoration and selection indicators. It sets singleMode first, so later
     * updateSelectedViews calls keep the border hidden.
     */
    fun applySingleModeStyle() {
        singleMode = true
        binding.courseCard.apply {
            cardElevation = 0f
            setCardBackgroundColor(context.requireAttrColor(R.attr.cardBg))
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 5.getDp()
                marginEnd = 5.getDp()
            }
        }
        (binding.infoLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = 0
        }
        binding.courseBgIcon.gone()
        binding.selectIndicatorContainer.gone()
        binding.selectBorder.gone()
    }

    fun isExpanded(): Boolean = expandedState

    fun scrollToSection() {
        // Does nothing when the card is collapsed or no row is highlighted; the post defers the
        // scroll until the row has been laid out.
        if (!expandedState) return
        val sectionView = currentSectionView
        if (sectionView != null) {
            sectionView.post {
                ensureViewVisible(sectionView)
            }
        }
    }

    // Scrolls the enclosing RecyclerView so the view lies within its padded bounds,
    // keeping some room below it.
    private fun ensureViewVisible(view: View) {
        if (!view.isAttachedToWindow) return
        val recyclerParent = findRecyclerParent(view)
        // Without a RecyclerView ancestor, the view asks its parents to bring its whole drawing
        // rect on screen immediately.
        if (recyclerParent == null) {
            val drawingRect = Rect()
            view.getDrawingRect(drawingRect)
            view.requestRectangleOnScreen(drawingRect, true)
            return
        }
        if (!isDescendantOf(view, recyclerParent)) return

        val rect = Rect()
        view.getDrawingRect(rect)
        // The rect is now in the RecyclerView's coordinates, so it can be compared with its
        // padding and height.
        recyclerParent.offsetDescendantRectToMyCoords(view, rect)

        val marginPx = 8.getDp()
        val topBound = recyclerParent.paddingTop + marginPx
        val bottomBound = recyclerParent.height - recyclerParent.paddingBottom - marginPx

        val visibleTop = rect.top
        val visibleBottom = rect.bottom

        val itemApproxHeight = 45.getDp()
        // Takes the larger of the overflow past bottomBound and the shortfall from a 45 dp
        // clearance below the view. With 1 dp equal to 1 px, bottomBound 792 and a view bottom at
        // 780, the overflow is 0 and the shortfall is 45 - 12 = 33, so the list scrolls down by
        // 33.
        val needScrollDown = (visibleBottom - bottomBound).coerceAtLeast(0)
            .coerceAtLeast((itemApproxHeight - (bottomBound - visibleBottom)).coerceAtLeast(0))
        val needScrollUp = (topBound - visibleTop).coerceAtLeast(0)

        // Revealing the top wins over scrolling down; for example topBound 8 and a view top of 2
        // give a delta of -6.
        val scrollDelta = if (needScrollUp > 0) {
            -needScrollUp
        } else {
            needScrollDown
        }

        if (scrollDelta != 0) {
            recyclerParent.smoothScrollBy(0, scrollDelta)
        }
    }

    private fun findRecyclerParent(view: View): RecyclerView? {
        var parent = view.parent
        // Returns the nearest RecyclerView ancestor; the walk stops at the first parent that is
        // not a View, such as the window root.
        while (parent is View) {
            if (parent is RecyclerView) return parent
            parent = parent.parent
        }
        return null
    }

    private fun isDescendantOf(view: View, ancestor: View): Boolean {
        var parent = view.parent
        while (parent is View) {
            if (parent === ancestor) return true
            parent = parent.parent
        }
        return false
    }

    fun setSectionItems(items: List<SectionItem>) {
        // Keeps its own list, so later changes to the caller's list do not reach the card, then
        // rebuilds all rows.
        sectionItems.clear()
        sectionItems.addAll(items)
        rebuildSectionViews()
    }

    fun bindData(
        title: String,
        description: String,
        version: String,
        words: Int,
        grammar: Int,
        selected: Boolean,
        expanded: Boolean,
        decorationType: Int = DECORATION_TYPE_THREE
    ) {
        // Each value goes through its setter in this order, so changing expanded fires
        // onExpandedStateChanged. Rows are not rebuilt here, so their highlighting stays as it
        // was.
        titleText = title
        descriptionText = description
        versionText = version
        wordsCount = words
        grammarCount = grammar
        selectedState = selected
        expandedState = expanded
        this.decorationType = decorationType
    }

    interface OnHeaderAreaClickListener {
        fun onHeaderAreaClick()
    }

    interface OnExpandedStateChangeListener {
        fun onExpandedStateChanged(expanded: Boolean)
    }

    interface OnSectionItemClickListener {
        fun onSectionItemClick(item: SectionItem)
    }

    companion object {
        /**
         * Valid values for decorationType, each mapped to its own background drawable in
         * updateDecorationIcon.
         */
        const val DECORATION_TYPE_ONE = 1
        const val DECORATION_TYPE_TWO = 2
        const val DECORATION_TYPE_THREE = 3
    }
}
