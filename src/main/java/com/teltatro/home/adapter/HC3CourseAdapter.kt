/*
 * Renders a course path as RecyclerView rows, taking the row list, view types and pixel geometry
 * from a CoursePathRows table built from the CoursePathModel: unit headers, stage points and a
 * level-end footer. updateDate rebuilds the table and reloads every row, while rebind only hands
 * new Stage objects to visible point holders when the structure is unchanged. The selection
 * payload touches just jump buttons and selection circles; anything else triggers a full bind. The
 * adapter adds its own CoursePathDecoration on attach, removes it on detach, and routes clicks to
 * the Listener.
 */
package com.teltatro.home.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course2.Stage
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.LevelEndBinding
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.AuthHelper
import coursepath.CoursePathModel
import com.zalsalix.ext.changVisible

class HC3CourseAdapter(val cb: Listener) : RecyclerView.Adapter<HC3CourseAdapter.CourseViewHolder>() {

    var date: CoursePathModel = CoursePathModel()
        private set
    private var topics: MutableList<Topic> = ArrayList()
    private val density: Float = MainApplication.getContext().resources.displayMetrics.density
    /**
     * Row table scaled by screen density; only updateDate rebuilds it, so every row, position and
     * header lookup refers to the model passed there.
     */
    internal var table: CoursePathRows = CoursePathRows(date, density)
        private set
    internal var generation = 0
        private set
    internal var recycler: RecyclerView? = null
        private set
    /**
     * True when the model has a latest unlocked stage id; gates both the header jump button and
     * the stage selection circle.
     */
    private var hasUnlockedStage = true
    private var isLargeScreen = AuthHelper.isPaidMember(MainApplication.getContext())
    private var itemDecoration: CoursePathDecoration? = null
    internal val events = CoursePathEvents(this)

    /**
     * Full reload: resets events, rebuilds the row table, copies the topics and clears per-unit
     * decoration state before notifying, so no state cached for the old model outlives it.
     */
    fun updateDate(d: CoursePathModel) {
        generation++
        events.reset()
        date = d
        table = CoursePathRows(d, density)
        topics = d.topics.toMutableList()
        itemDecoration?.clearUnitStates()
        hasUnlockedStage = d.currentLastestUnlockedStageId != null
        notifyDataSetChanged()
    }

    fun setLargeScreen(largeScreen: Boolean) {
        if (isLargeScreen == largeScreen) return
        isLargeScreen = largeScreen
        notifyDataSetChanged()
    }

    /**
     * Changes only the flag and sends selection payloads, so bound rows update jump and circle
     * state without a full rebind.
     */
    fun setFloatViewVisible(visible: Boolean) {
        if (visible == hasUnlockedStage) return
        hasUnlockedStage = visible
        notifyItemRangeChanged(0, table.rows.lastIndex, PAYLOAD_SELECTION)
    }

    fun refreshTopics() {
        topics = date.topics.toMutableList()
        itemDecoration?.clearUnitStates()
        notifyItemRangeChanged(0, itemCount, PAYLOAD_CONTENT)
    }

    fun updateTopic(index: Int) {
        topics[index] = date.topics[index]
        itemDecoration?.removeUnitState(index)
    }

    /**
     * If the structure identity or id changed, this falls back to updateDate; otherwise it keeps
     * the existing table and only gives fresh Stage objects to on-screen point holders, with no
     * adapter notification.
     */
    fun rebind(d: CoursePathModel, recycler: RecyclerView?) {
        if (date.structureIdentity != d.structureIdentity || date.id != d.id) {
            updateDate(d)
            return
        }
        date = d
        hasUnlockedStage = d.currentLastestUnlockedStageId != null
        for (i in 0 until (recycler?.childCount ?: 0)) {
            val holder = recycler?.getChildViewHolder(recycler.getChildAt(i)) as? CoursePointHolder ?: continue
            // Unbound children have no adapter position, so getOrNull returns null and they are
            // skipped.
            val row = table.rows.getOrNull(holder.bindingAdapterPosition) ?: continue
            val stage = d.topics[row.unitIndex].stages[row.stageIndex]
            holder.setStage(stage)
        }
    }

    /**
     * The section runs from this unit's header position up to the next unit's header, or up to the
     * last row for the final unit.
     */
    fun refreshSection(topicIndex: Int) {
        val startRow = table.headers[topicIndex]
        val endRow = table.headers.getOrNull(topicIndex + 1) ?: table.rows.lastIndex
        notifyItemRangeChanged(startRow, endRow - startRow, PAYLOAD_CONTENT)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recycler = recyclerView
        val decoration = CoursePathDecoration(this, recyclerView)
        recyclerView.addItemDecoration(decoration)
        itemDecoration = decoration
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        generation++
        events.reset()
        itemDecoration?.clearUnitStates()
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = null
        recycler = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        // Type 5 is the level-end footer
        if (viewType == 5) {
            return LastPageViewHolder(LevelEndBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
        val frame = CoursePathFrame(parent.context) { cb.onOutSideClick() }
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Lets a touch fall through to the stage point of the child just before this frame;
        // returns false when detached, when that child is not a point holder, or when its point is
        // hidden.
        frame.passesThrough = passesThrough@{ x, y ->
            val r = recycler ?: return@passesThrough false
            val childIndex = r.indexOfChild(frame) - 1
            val child = if (childIndex >= 0) (r.getChildViewHolder(r.getChildAt(childIndex)) as? CoursePointHolder)?.point else null
            if (child == null || !child.isShown) return@passesThrough false
            val bounds = Rect(0, 0, child.width, child.height)
            r.offsetDescendantRectToMyCoords(child, bounds)
            // Frame-local touch coordinates are shifted by the frame's offset into recycler
            // coordinates, the same space offsetDescendantRectToMyCoords maps the point bounds
            // into.
            bounds.contains((x + frame.left).toInt(), (y + frame.top).toInt())
        }
        // Row types 0 and 1 are unit headers; every other type is a stage point
        if (viewType != 0 && viewType != 1) {
            return CoursePointHolder(frame, viewType)
        }
        return CoursePathHeaderHolder(frame, viewType == 1)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int, payloads: MutableList<Any>) {
        // A partial bind happens only when every payload is the selection payload; an empty list
        // or any other payload falls back to a full bind.
        if (payloads.isEmpty() || payloads.any { it != PAYLOAD_SELECTION }) {
            onBindViewHolder(holder, position)
            return
        }
        val row = table.rows[position]
        val topic = date.topics[row.unitIndex]
        (holder as? CoursePathHeaderHolder)?.setJumpVisible(hasUnlockedStage && topic.canJump && topic.stages.isNotEmpty())
        (holder as? CoursePointHolder)?.updateSelectCircle(topic, hasUnlockedStage && topic.stages[row.stageIndex].id == date.currentLastestUnlockedStageId)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val row = table.rows[position]
        holder.row = row
        if (holder is LastPageViewHolder) {
            holder.binding.lastPage.changVisible(!date.hasNext)
            holder.binding.nextLayout.changVisible(date.hasNext)
            holder.binding.nextLevelDes.setText(date.nextDes)
            holder.binding.nextBtn.setOnClickListener { date.nextSectionId?.let { id -> CourseUtils.selectSection(id, true) } }
            return
        }
        val topic = date.topics[row.unitIndex]
        val slotHeight = row.bottom - row.top
        // Minimum row height in dp per row type
        val minHeight = ((when (row.type) {
            3 -> 96
            4 -> 160
            2 -> 90
            else -> 0
        } * density) + 0.5f).toInt()
        // A row taller than its slot gets a negative bottom margin, e.g. slot 150 and height 192
        // give -42, so the next row still starts 150 px down and the rows overlap.
        val visibleHeight = maxOf(slotHeight, minHeight)
        holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            height = visibleHeight
            bottomMargin = slotHeight - visibleHeight
        }
        if (holder is CoursePathHeaderHolder) {
            // Only the first unit gets the top inset; the click handler re-reads the row at the
            // holder's current position and opens the first stage only if it still shows the same
            // topic.
            holder.bindUnit(topic, isLargeScreen, if (row.unitIndex == 0) table.topInset else 0, hasUnlockedStage) {
                val currentRow = table.rows.getOrNull(holder.bindingAdapterPosition)
                val currentTopic = currentRow?.let { date.topics.getOrNull(it.unitIndex) }
                if (currentTopic != null && currentTopic.id == topic.id) {
                    currentTopic.stages.firstOrNull()?.let { entry ->
                        cb.onStageClick(holder.itemView, entry, currentTopic, true, true)
                    }
                }
            }
            // The header frame grows to cover its jump area when that reaches below the slot,
            // raised with translationZ to draw over the following row, with a negative margin
            // keeping the slot spacing.
            val tailHeight = maxOf(slotHeight, holder.getJumpBottom(topic))
            holder.frame.blankTouchBottom = slotHeight
            holder.frame.translationZ = if (tailHeight > slotHeight) 1f else 0f
            holder.frame.layoutParams = (holder.frame.layoutParams as RecyclerView.LayoutParams).apply {
                height = tailHeight
                bottomMargin = slotHeight - tailHeight
            }
            events.registerHeader(topic.id, holder)
            return
        }
        if (holder !is CoursePointHolder) return
        val stageId = topic.stages[row.stageIndex].id
        // A holder that last showed a different stage is reset before it binds the new one.
        if (holder.getStage()?.id != stageId) holder.recycle()
        // Clicks are ignored once the holder shows another topic or stage; the fourth onStageClick
        // argument is true only for an animated click on the first stage, state 0, of a jumpable
        // topic.
        holder.bindStage(topic, row.stageIndex, hasUnlockedStage && stageId == date.currentLastestUnlockedStageId) { view, animate ->
            val currentRow = table.rows.getOrNull(holder.bindingAdapterPosition) ?: return@bindStage
            val currentTopic = date.topics.getOrNull(currentRow.unitIndex) ?: return@bindStage
            val currentStage = currentTopic.stages.getOrNull(currentRow.stageIndex) ?: return@bindStage
            if (currentTopic.id == topic.id && currentStage.id == stageId) {
                cb.onStageClick(view, currentStage, currentTopic, animate && currentTopic.canJump && currentRow.stageIndex == 0 && currentStage.state == 0, true)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CourseViewHolder) {
        if (holder is CoursePointHolder) events.registerPoint(holder)
    }

    override fun onViewDetachedFromWindow(holder: CourseViewHolder) {
        if (holder is CoursePointHolder) holder.endAnimation(true)
    }

    override fun onViewRecycled(holder: CourseViewHolder) {
        (holder as? CoursePointHolder)?.recycle()
        holder.row = null
    }

    override fun getItemViewType(index: Int) = table.rows[index].type

    override fun getItemCount() = table.rows.size

    fun getTopic(index: Int) = topics[index]

    /**
     * Lookups return null when detached, when the id has no row, or when that row is not laid out
     * or has another holder type.
     */
    fun findViewHolder(position: Int): CourseViewHolder? = recycler?.findViewHolderForAdapterPosition(position) as? CourseViewHolder
    fun findTopicViewHolder(id: String) = table.unitPositions[id]?.let(::findViewHolder) as? CoursePathHeaderHolder
    fun findStageViewHolder(id: String) = table.stagePositions[id]?.let(::findViewHolder) as? CoursePointHolder

    /**
     * True only for header or point holders that still have an adapter position.
     */
    fun isCourseHolderBound(holder: RecyclerView.ViewHolder): Boolean {
        if (holder !is CoursePathHeaderHolder && holder !is CoursePointHolder) return false
        return holder.bindingAdapterPosition != RecyclerView.NO_POSITION
    }

    /**
     * Without a decoration, as after detach, the callback runs at once.
     */
    fun scrollTo(position: Int, primaryId: String?, end: () -> Unit) {
        itemDecoration?.playAnimation2(position, primaryId, end) ?: end.invoke()
    }

    private class LastPageViewHolder(val binding: LevelEndBinding) : CourseViewHolder(binding.root)

    open class CourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var row: CoursePathRow? = null
    }

    interface Listener {
        fun onStageClick(view: View, stage: Stage, topic: Topic, showLesson: Boolean, animate: Boolean = true)
        fun onOutSideClick()
    }

    private companion object {
        const val PAYLOAD_SELECTION = "selection"
        const val PAYLOAD_CONTENT = "content"
    }
}
