/*
 * Shows reading lessons as story cards with a cover, a level label, progress, a like button and,
 * on the last row only, an end or continue footer. updateData replaces the list and redraws every
 * row. onBindViewHolder hands the lesson to the holder's setLessonInfo for cover, level, progress
 * and title, then sets the like state, the listeners and the footers itself. Like state is read
 * from and written to the adapter's own UserRepository. Tapping a card opens the reading screen
 * and then runs cb.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.StoryCardBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import app.lesson.LessonInfo

/**
 * hasEnd chooses which footer the last row shows, and nowReading is the lid whose row shows the
 * now-reading icon. cb runs after a card opens the reading screen, and null means nothing runs.
 */
class HskReadingAdapter(val hasEnd: Boolean, val context: Context,
                        val nowReading : String?, val cb : (() -> Unit)?) : RecyclerView.Adapter<HskReadingAdapter.ReadingItemHolder>() {

    private var data : List<LessonInfo> = listOf()
    private val repo = UserRepository()

    fun updateData(data : List<LessonInfo>) {
        this.data = data
        notifyDataSetChanged()
    }
    /**
     * Only lifetime members change the like state. The stored state is read, the opposite write is
     * sent, and the icon is restyled in place without rebinding. Everyone else is sent to the
     * premium screen with source "reading".
     */
    private fun toggleLike(info: LessonInfo, holder: ReadingItemHolder, view: View) {
        if (AuthHelper.isLifetimeMember(context)) {
            val before = repo.isLiked(lid = info.lid)
            if (!before) {
                repo.addLike(lid = info.lid)
            } else {
                repo.removeLike(lid = info.lid)
            }
            // The new state comes from before, not from reading the repository again. For example,
            // before = false gives after = true, the liked icon and the accent tint.
            val after = !before
            holder.binding.collectButton.apply {
                setImageResource(if (after) R.drawable.collect_liking else R.drawable.no_collect_liking)
                imageTintList = ColorStateList.valueOf( if (after) {
                    this@HskReadingAdapter.context.requireColor(R.color.colorAccent)
                } else {
                    this@HskReadingAdapter.context.requireAttrColor(R.attr.colorIconNormal)
                })
            }
        } else {
            PremiumNavigator.openPremiumFrom("reading", true)
        }
    }

    private fun openReading(info: LessonInfo, view: View) {
        HskReadingUtils.openReadingActivity(context, info, 1)
        cb?.invoke()
    }

    override fun onBindViewHolder(holder: ReadingItemHolder, position: Int) {
        val info = data[position]
        holder.setLessonInfo(info)
        holder.binding.apply {
            nowReadingIcon.changVisible(nowReading == info.lid)
            progressText.hideBg()
            progressText.requireText().setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.colorBodyTitle))
            // This uses the same icon and tint mapping as toggleLike, so a rebound row looks the
            // same as the row just after a tap.
            val like = repo.isLiked(lid = info.lid)
            collectButton.apply {
                setImageResource( if (like) R.drawable.collect_liking else R.drawable.no_collect_liking)
                imageTintList = ColorStateList.valueOf( if (!like) {
                    this@HskReadingAdapter.context.requireAttrColor(R.attr.colorIconNormal)
                } else {
                    this@HskReadingAdapter.context.requireColor(R.color.colorAccent)
                })
            }
            // The listeners are set again on every bind so they capture this row's info.
            // collectButtonReal takes the tap and collectButton shows the state.
            collectButtonReal.setOnClickListener{toggleLike(info, holder, it) }
            mainLayout.setOnClickListener { openReading(info, it) }
            // With 5 lessons, position 4 shows loadingEnd when hasEnd is true and continueEnd when
            // it is false. Every other position hides both, which also clears footers on recycled
            // rows.
            loadingEnd.changVisible(hasEnd && position == data.lastIndex)
            continueEnd.changVisible(!hasEnd && position == data.lastIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReadingItemHolder {
        val binding = StoryCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReadingItemHolder(context, binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ReadingItemHolder(val context: Context, val binding: StoryCardBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * If progress has text, the icon is hidden and the text shows, unless current's second
         * value is 0, in which case nothing shows. If there is no text, the icon shows
         * prog.progress instead.
         */
        private fun updateProgress(info: LessonInfo) {
            val prog = HskReadingUtils.getSelfProgress(info)
            if (prog.progressTxt != null) {
                binding.progressIcon.changVisible(false)
                if (prog.current != null && prog.current.second == 0) {
                    binding.progressText.gone()
                } else {
                    binding.progressText.visible()
                    binding.progressText.requireText().text = prog.progressTxt
                }
            } else {
                binding.progressText.gone()
                binding.progressIcon.changVisible(true)
                binding.progressIcon.setUnshadowProgress(prog.progress)
            }
        }

        fun setLessonInfo(info: LessonInfo) {
            binding.apply {
                Glide.with(context)
                    .load(info.url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(storyCover)

                // reset runs before setLevel on every bind because the view may still hold an
                // earlier lesson's label.
                labelCard.reset()
                labelCard.setLevel(info.level)

                updateProgress(info)


                storyTitle.text = info.title

            }
        }
    }
}
