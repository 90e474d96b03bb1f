/*
 * Lists reading articles, with an optional footer card after the last article. getItemViewType
 * gives positions below items.size type 1 and the one extra position type 0. onCreateViewHolder
 * inflates a layout for each type, and onBindViewHolder fills each row according to its holder
 * class. For each article row, membership and stored lesson progress decide the state icon. Taps
 * go out through learnCb or introcb. Both setList and refreshVipState rebind every row.
 */
package com.teltatro.reading

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.databinding.LessonItemBinding5
import com.teltatro.databinding.MainCardBinding
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible
import app.db.entity.ReadingArticle

class ReadingListAdapter(val context: Context) :
    RecyclerView.Adapter<ReadingListAdapter.BaseViewHolder>() {
    private var items: List<ReadingArticle> = listOf()
    /**
     * The membership flag is cached here and updated only by refreshVipState, which the host
     * activity calls in onResume.
     */
    private var isVip = AuthHelper.isPaidMember(context)
    private val dataHelper = LessonProgressStore(context)
    private val courseId = CourseUtils.getCurrentCourseId()

    var introcb: (() -> Unit)? = null
    var learnCb: ((ReadingArticle) -> Unit)? = null
    /**
     * This is decided once, at construction: lifetime members get no footer, everyone else gets
     * one extra row.
     */
    var hasFooter = !AuthHelper.isLifetimeMember(context)

    open class BaseViewHolder(val root: View) : RecyclerView.ViewHolder(root)

    class ItemViewHolder(val binding: LessonItemBinding5) : BaseViewHolder(binding.root)

    class FooterViewHolder(val binding: MainCardBinding) : BaseViewHolder(binding.root)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // Indexing items directly is in range because type 1 is only given to positions
                // below items.size whenever a footer exists.
                val entity = items[position]
                holder.binding.title.text = entity.title
                ImageUtils.loadImage(context, holder.binding.coverImage, entity.getPath(), entity.getUrl())
                // The first matching branch wins, so the paid check overrides progress. For
                // example, a non-member viewing an article with free 0 and progress 3 still gets
                // vip(). Progress 2 or higher gives doneSomeHow(), and anything else hides the
                // icon.
                when {
                    entity.free <= 0 && !isVip -> {
                        holder.binding.stateIcon.visible()
                        holder.binding.stateIcon.vip()
                    }
                    dataHelper.getLessonProgress(
                        courseId,
                        entity.lid
                    ) >= 2 -> {
                        holder.binding.stateIcon.visible()
                        holder.binding.stateIcon.doneSomeHow()
                    }
                    else -> {
                        holder.binding.stateIcon.invisible()
                    }
                }
                // The listener is set again on every bind so that a recycled holder reports the
                // entity it currently shows.
                holder.binding.mainCard.setOnClickListener { _ -> learnCb?.invoke(entity) }
            }
            is FooterViewHolder -> {
                holder.binding.mainCard.setOnClickListener { _ -> introcb?.invoke() }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // 1 is an article item, anything else the footer
            1 -> {
                val binding = DataBindingUtil.inflate<LessonItemBinding5>(inflater, R.layout.item_topic_reading, parent, false)
                val holder = ItemViewHolder(binding)
                // Colour code 0 is applied once, when the holder is created, because it is the
                // same for every article row.
                holder.binding.stateIcon.setPrimaryColor(
                    ColorResources.getColorForCode(
                        context,
                        0
                    ),
                    ColorResources.getTitleColor(context, 0)
                )
                holder
            }
            else -> {
                val binding = DataBindingUtil.inflate<MainCardBinding>(inflater, R.layout.item_topic_reading_intro, parent, false)
                FooterViewHolder(binding)
            }
        }
    }

    fun refreshVipState() {
        isVip = AuthHelper.isPaidMember(context)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 5 articles with a footer give 6 rows, and the footer sits at position 5.
        return items.size + if (hasFooter) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasFooter) {
            // With 5 articles and a footer, positions 0 to 4 return 1 and position 5 returns 0.
            if (position < items.size) {
                1
            } else {
                0
            }
        } else {
            1
        }
    }

    fun setList(d: List<ReadingArticle>) {
        this.items = d
        notifyDataSetChanged()
    }
}
