/*
 * Lists course sections as rows, each showing unit progress and word and grammar counts. setUnit
 * replaces the sections, the per-section snapshots and the selection callback, then rebinds every
 * row. Tapping a row whose id differs from nowSectionId calls scb with that id; tapping the
 * current section calls sameSec. nowSectionId is read once at construction and changes only when a
 * caller assigns it.
 */
package com.zalsalix.ui.coursepath

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.SectionBinding
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.HskSectionSnapshot
import com.teltatro.views.widgets.coursechange.SectionView
import coursepath.CoursePathModel

class CourseUnitAdapter : RecyclerView.Adapter<CourseUnitAdapter.ViewHolder>() {

    var sections: List<CoursePathModel> = emptyList()
    /**
     * Keyed by section id; a section with no entry shows zero words and zero grammar.
     */
    private var sectionSnapshotsById: Map<String, HskSectionSnapshot> = emptyMap()
    var scb: ((String) -> Unit)? = null
    /**
     * Used both for highlighting and for click routing; assigning it does not rebind rows by
     * itself.
     */
    var nowSectionId: String = CourseUtils.getCurrentSectionId()

    var sameSec: (() -> Unit)? = null


    init {
        setHasStableIds(true)
    }

    fun setUnit(
        data: List<CoursePathModel>,
        sectionSnapshotsById: Map<String, HskSectionSnapshot> = emptyMap(),
        selectCb: (String) -> Unit
    ) {
        sections = data
        this.sectionSnapshotsById = sectionSnapshotsById
        scb = selectCb
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    /**
     * Ids follow position, so the row at index 3 has id 3 no matter which section it holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onBindViewHolder(viewholder: ViewHolder, index: Int) {
        val section = sections[index]
        // For example, 5 topics with 2 counting as finished give current 2 and total 5, not
        // completed. A section with no topics is never marked completed, even though 0 >= 0.
        val finishedUnits = section.topics.count { it.countAsFinished }
        val totalUnits = section.topics.size
        val isCurrent = section.id == nowSectionId
        val snapshot = sectionSnapshotsById[section.id]
        val totalWords = snapshot?.words ?: 0
        val totalGrammar = snapshot?.grammar ?: 0
        viewholder.binding.sectionView.bind(
            SectionView.SectionItem(
                title = section.title,
                current = finishedUnits,
                total = totalUnits,
                words = totalWords,
                grammar = totalGrammar,
                index = index + 1,
                isHighlighted = isCurrent,
                isCompleted = totalUnits > 0 && finishedUnits >= totalUnits
            ),
            true,
            true
        )

        // The listener captures this row's section but reads nowSectionId at tap time, so a later
        // change to nowSectionId alters routing without a rebind.
        viewholder.binding.root.setOnClickListener {
            if (section.id != nowSectionId) {
                scb?.invoke(section.id)
            } else {
                sameSec?.invoke()
            }
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, index: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<SectionBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.course_unit_item,
                viewGroup,
                false
            )
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: SectionBinding) : RecyclerView.ViewHolder(binding.root)
}
