/*
 * Adapts a list of chapter items into drawer rows, followed by one blank footer of fixed height
 * that is only added when the list is not empty. Each row's colour, weight, icon and clickability
 * come from the chapter's state and from whether its id equals currentId. Tapping an unlocked
 * chapter calls onChapterClick, tapping a premium-locked one calls onPremiumChapterClick, and
 * locked rows are not clickable. setItems and setIconResources rebind every row, while
 * setCurrentId refreshes only the old and new current rows.
 */
package com.teltatro.reading.views

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.ChapterItemRowBinding
import com.teltatro.reading.views.ReadingChapterDrawerView.ChapterItem
import com.teltatro.reading.views.ReadingChapterDrawerView.ChapterState
import com.teltatro.reading.views.ReadingChapterDrawerView.IconResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.LessonStateIcon

class ReadingChapterDrawerAdapter(
    private val onChapterClick: (ChapterItem) -> Unit,
    private val onPremiumChapterClick: (ChapterItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {
        const val TYPE_CHAPTER = 0
        const val TYPE_FOOTER = 1
    }

    private val chapters = mutableListOf<ChapterItem>()
    private var currentId: String? = null
    private var iconResources: IconResources = IconResources()

    /**
     * With three chapters the count is four: positions 0 to 2 are chapters and position 3 is the
     * footer. An empty list shows no footer either.
     */
    override fun getItemCount(): Int = if (chapters.isEmpty()) 0 else chapters.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == chapters.size) TYPE_FOOTER else TYPE_CHAPTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FOOTER) {
            // The footer is a bare view, so it gets explicit layout params, with its height taken
            // from a dimension resource.
            val footer = View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.reading_drawer_footer_height),
                )
            }
            return EmptyViewHolder(footer)
        }

        val binding = ChapterItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have nothing to bind.
        if (holder !is ChapterViewHolder) return

        val chapter = chapters[position]
        val context = holder.itemView.context
        val isCurrent = chapter.id == currentId
        val isClickable = chapter.state != ChapterState.LOCKED
        holder.binding.title.text = chapter.title

        // Being current outranks being locked, so a locked chapter that is current still gets the
        // highlight colour.
        val textColor = when {
            isCurrent -> context.requireColor(R.color.colorChartreuse500)
            chapter.state == ChapterState.LOCKED -> context.requireAttrColor(R.attr.textColorLight)
            else -> context.requireAttrColor(R.attr.textColorDefault)
        }
        holder.binding.title.setTextColor(textColor)
        // The typeface saved when the holder was created serves as the base, so a recycled row
        // that was bold for the current chapter returns to normal weight instead of staying bold.
        holder.binding.title.setTypeface(holder.normalTitleTypeface, if (isCurrent) Typeface.BOLD else Typeface.NORMAL)

        // The enabled, clickable and focusable flags and the listener are all reset on every bind,
        // because one row view is reused for chapters in different states.
        holder.binding.chapterItem.apply {
            isEnabled = isClickable
            this.isClickable = isClickable
            isFocusable = isClickable
            setOnClickListener(
                if (isClickable) {
                    View.OnClickListener { onItemClick(chapter) }
                } else {
                    null
                },
            )
        }

        bindStateIcon(holder.binding.stateIcon, holder.binding.lessonStateIcon, chapter, isCurrent)
        // Only the last chapter hides its divider: with three chapters, positions 0 and 1 show one
        // and position 2 does not.
        holder.binding.divider.visibility = if (position < chapters.lastIndex) View.VISIBLE else View.GONE
    }

    fun setItems(newItems: List<ChapterItem>) {
        chapters.clear()
        chapters.addAll(newItems)
        this.notifyDataSetChanged()
    }

    fun getChapterCount(): Int = chapters.size

    fun indexOfChapter(chapterId: String?): Int {
        // A null id and an id that is not in the list both give NO_POSITION, so callers test a
        // single value.
        if (chapterId == null) return RecyclerView.NO_POSITION
        val index = chapters.indexOfFirst { it.id == chapterId }
        return if (index < 0) RecyclerView.NO_POSITION else index
    }

    fun getCurrentId(): String? = this.currentId

    fun setIconResources(resources: IconResources) {
        this.iconResources = resources
        notifyDataSetChanged()
    }

    fun setCurrentId(chapterId: String?) {
        // Setting the same id again does nothing. Otherwise both the previous and the new current
        // row are refreshed, so the old highlight is cleared without rebinding the whole list.
        if (this.currentId == chapterId) return
        val previousId = this.currentId
        this.currentId = chapterId
        notifyChapterChanged(previousId)
        notifyChapterChanged(chapterId)
    }

    private fun notifyChapterChanged(chapterId: String?) {
        // A null id returns before any lookup, and an id that is not found (index -1) triggers no
        // refresh.
        val position = chapterId?.let { id -> chapters.indexOfFirst { it.id == id } } ?: return
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    private fun onItemClick(chapter: ChapterItem) {
        when (chapter.state) {
            ChapterState.UNLOCKED -> this.onChapterClick.invoke(chapter)
            ChapterState.PREMIUM_LOCKED -> this.onPremiumChapterClick.invoke(chapter)
            ChapterState.LOCKED -> Unit
        }
    }

    private fun bindStateIcon(
        resultIcon: AppCompatImageView,
        lessonStateIcon: LessonStateIcon,
        chapter: ChapterItem,
        isCurrent: Boolean,
    ) {
        // Both icon views are hidden first so a recycled row never keeps an icon from its last
        // chapter. The lesson icon shows vip for premium-locked and lock for locked chapters, and
        // the result icon appears only for a current chapter that is neither.
        resultIcon.gone()
        lessonStateIcon.gone()
        when {
            chapter.state == ChapterState.PREMIUM_LOCKED -> {
                lessonStateIcon.vip()
                lessonStateIcon.visible()
            }
            chapter.state == ChapterState.LOCKED -> {
                lessonStateIcon.lock()
                lessonStateIcon.visible()
            }
            isCurrent -> {
                showIcon(resultIcon, this.iconResources.current)
            }
            else -> {
                // The drawable and tint are cleared so the row drops any image left from its
                // previous binding.
                resultIcon.setImageDrawable(null)
                resultIcon.imageTintList = null
                resultIcon.gone()
            }
        }
    }

    private fun showIcon(view: AppCompatImageView, iconRes: Int) {
        view.setImageResource(iconRes)
        // Clearing the tint draws the resource in its own colours.
        view.imageTintList = null
        view.visible()
    }

    private class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ChapterViewHolder(val binding: ChapterItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        val normalTitleTypeface: Typeface = binding.title.typeface
    }
}
