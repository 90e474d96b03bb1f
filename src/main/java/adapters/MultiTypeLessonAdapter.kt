/*
 * Lists lessons as chapter cards, with a coming-soon row type mixed in. getItemViewType returns
 * TYPE_COMING for lessons flagged isComingsoonViewStep and TYPE_ENABLE for the rest, and
 * onCreateViewHolder inflates the matching layout. A tap stores the position in currentSelect,
 * reports the lesson to selectCb with true, and redraws all rows.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.databinding.ActivityLayoutBinding
import com.teltatro.databinding.HSKChapterCardBinding
import com.teltatro.utils.common.AuthHelper
import app.lesson.LessonInfo

class MultiTypeLessonAdapter(val context: Context, var comingIndexRes : Int) : RecyclerView.Adapter<MultiTypeLessonAdapter.ItemHolder>() {

    companion object {
        const val TYPE_COMING = 0
        const val TYPE_ENABLE = 1
    }
    var code = 0
    var data : List<LessonInfo> = listOf()
    var currentSelect : Int = -1
    var selectCb : ((LessonInfo, Boolean) -> Unit)? = null
    /**
     * This is read once, at construction, and passed to updateArrow on every bind.
     */
    var hasAuth = AuthHelper.isLifetimeMember(context)
    private fun selectItem(pos : Int, info : LessonInfo) {
        currentSelect = pos
        selectCb?.invoke(info, true)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // Coming-soon holders are not bound here, so their rows show the layout as inflated.
        if (holder is LessonHolder) {
            val isSelect = position == currentSelect
            holder.binding.chapterCard.apply {
                // bindLabels gets the code, the 0-based position and whether this row is the
                // selected one.
                bindLabels(code, position, isSelect)
                clickcb = { selectItem(position, it) }
                setLessonInfo(data[position])
                refresh()
                // Without lifetime membership the progress of a non-free lesson is hidden.
                updateArrow(hasAuth)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val inflateor = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ENABLE) {
            LessonHolder(
                HSKChapterCardBinding.inflate(inflateor, parent, false)
            )
        } else {
            ComingSoonHolder(
                ActivityLayoutBinding.inflate(inflateor, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The lesson's flag decides the row layout. For example, a flagged lesson at position 3
        // gets TYPE_COMING and a ComingSoonHolder.
        return if (data[position].isComingsoonViewStep) {
            TYPE_COMING
        } else {
            TYPE_ENABLE
        }
    }

    open class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    class LessonHolder(val binding: HSKChapterCardBinding) : ItemHolder(binding.root)

    class ComingSoonHolder(val binding: ActivityLayoutBinding) : ItemHolder(binding.root)

}
