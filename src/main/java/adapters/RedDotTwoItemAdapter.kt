/*
 * Drives a two-tab strip made of a test tab and a practice tab, rebuilt in full whenever the
 * selection or the red-dot count changes. Tapping a tab reports its position through clickCb
 * without changing currentSelect, so the caller must call updateCurrentSelect to move the
 * highlight.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.HSKReadingTabBinding

class RedDotTwoItemAdapter : RecyclerView.Adapter<RedDotTwoItemAdapter.TwoItemViewHolder>(), TabSelectionHost {
    override fun getItemCount(): Int = 2

    override var currentSelect = 0
    override var currentRed = 0
    override var clickCb: ((Int) -> Unit)? = null
    override var showAnimation = false
    /**
     * Each update calls notifyDataSetChanged, so both tabs rebind even when only one of them
     * changes.
     */
    override fun updateCurrentSelect(i: Int) {
        this.currentSelect = i
        notifyDataSetChanged()
    }

    override fun updateCurrentRed(i: Int) {
        this.currentRed = i
        notifyDataSetChanged()
    }


    class TwoItemViewHolder(val binding: HSKReadingTabBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: TwoItemViewHolder, position: Int) {
        when (position) {
            0 -> {
                holder.binding.tabView.setShowAnimaiton(false)
                holder.binding.tabView.setTitle(R.string.tab_test)
                holder.binding.tabView.setRedDot(0)
            }
            1 -> {
                holder.binding.tabView.setShowAnimaiton(false)
                holder.binding.tabView.setTitle(R.string.tab_practice)
                // The practice tab's dot is cleared while that tab is selected. For example,
                // currentRed 3 shows 3 while tab 0 is active and 0 once tab 1 is.
                holder.binding.tabView.setRedDot(if (currentSelect == 1) 0 else currentRed)
            }
        }
        holder.binding.tabView.updateSelected(currentSelect == position)
        holder.binding.tabView.setOnClickListener {
            // A tap on the tab that is already selected is ignored.
            if (currentSelect != position) {
                clickCb?.invoke(position)
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TwoItemViewHolder {
        val binding: HSKReadingTabBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.hsk_reading_tab,
                        parent,
                        false
                )
        val holder = TwoItemViewHolder(binding)

        return holder
    }
}
