/*
 * Drives a fixed strip of three tabs whose titles, selection and red-dot count come from the
 * TabSelectionHost properties. A change through updateCurrentSelect or updateCurrentRed rebinds
 * all three tabs. Tapping a tab only reports its position through clickCb; the highlight moves
 * only when the caller then calls updateCurrentSelect.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.HSKReadingTabBinding

class RedDotThreeItemAdapter : RecyclerView.Adapter<RedDotThreeItemAdapter.ThreeItemViewHolder>(), TabSelectionHost {
    override fun getItemCount(): Int = 3

    override var currentSelect = 0
    override var currentRed = 0
    override var clickCb: ((Int) -> Unit)? = null
    override var showAnimation = false
    override fun updateCurrentSelect(i: Int) {
        this.currentSelect = i
        notifyDataSetChanged()
    }

    override fun updateCurrentRed(i: Int) {
        this.currentRed = i
        notifyDataSetChanged()
    }


    class ThreeItemViewHolder(val binding: HSKReadingTabBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: ThreeItemViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.binding.tabView.setShowAnimaiton(false)
                holder.binding.tabView.setTitle(R.string.tab_test)
                holder.binding.tabView.setRedDot(0)
            }
            1 -> {
                // Only the middle tab can animate, and only while showAnimation is true.
                holder.binding.tabView.setShowAnimaiton(showAnimation)
                holder.binding.tabView.setTitle(R.string.tab_tips)
                holder.binding.tabView.setRedDot(0)
            }
            2 -> {
                holder.binding.tabView.setShowAnimaiton(false)
                holder.binding.tabView.setTitle(R.string.tab_exer)
                // The last tab shows currentRed only while it is not selected. For example, with
                // currentRed 5 and currentSelect 0 it shows 5, and once tab 2 is selected it shows
                // 0.
                holder.binding.tabView.setRedDot(if(currentSelect == 2) 0 else currentRed)
            }
        }
        holder.binding.tabView.updateSelected(currentSelect == position)
        holder.binding.tabView.setOnClickListener {
            // Tapping the tab that is already selected fires nothing, so clickCb sees only real
            // tab changes.
            if (currentSelect != position) {
                clickCb?.invoke(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreeItemViewHolder {
        val binding: HSKReadingTabBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.hsk_reading_tab,
                        parent,
                        false
                )
        val holder = ThreeItemViewHolder(binding)

        return holder
    }
}
