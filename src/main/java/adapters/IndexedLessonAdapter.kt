/*
 * Lists lessons as numbered index cards where at most one position is selected. currentSelect
 * holds that position, with -1 meaning none. A tap stores the position, reports the lesson to
 * selectCb with true, and redraws every row so both the old and the new selection restyle. Colors
 * come from code, and hasAuth sets each card's lock.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.HskStoryIndexBinding
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireColor
import app.lesson.LessonInfo

class IndexedLessonAdapter(val context: Context) : RecyclerView.Adapter<IndexedLessonAdapter.ItemHolder>() {
    var code = 0
    var data : List<LessonInfo> = listOf()
    var currentSelect : Int = -1
    var selectCb : ((LessonInfo, Boolean) -> Unit)? = null
    /**
     * This is read once, at construction. A later membership change shows only after hasAuth is
     * reassigned and the rows are rebound.
     */
    var hasAuth = AuthHelper.isLifetimeMember(context)

    private fun selectItem(pos : Int, info : LessonInfo) {
        currentSelect = pos
        selectCb?.invoke(info, true)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        if (holder is LessonHolder) {
            val isSelect = position == currentSelect
            val binding = holder.binding
            binding.apply {
                // Numbers are 1-based, so position 0 shows 1.
                indexTxt.text = (position + 1).toString()
                normalIndex.changVisible(!isSelect)
                selectIndex.changVisible(isSelect)
                selectIndex.imageTintList = ColorStateList.valueOf(ColorResources.getColorForCode(context, code))
                if (!isSelect) {
                    normalIndexBg.setBackgroundColor(ThemeResources.getContrastColor(context, code))
                }

                // Selected rows use white text over the code-tinted select icon. Unselected rows
                // use the code's color for the text.
                indexTxt.setTextColor(
                    if (isSelect)
                        context.requireColor(R.color.colorWhiteBackground)
                    else ColorResources.getColorForCode(context, code)
                )
                // The lambda captures this bind's position, and the lesson it receives comes from
                // the card.
                card.setClickcb {selectItem(position, it)  }
                card.setLessonInfo(data[position])
                card.refreshProgress()
                card.updateLock(hasAuth)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = HskStoryIndexBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LessonHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    open class ItemHolder(view: View) : RecyclerView.ViewHolder(view)

    class LessonHolder(val binding: HskStoryIndexBinding) : ItemHolder(binding.root)

}
