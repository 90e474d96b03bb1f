/*
 * Draws one node of a path and reports taps on it together with whether it may be opened. bindNode
 * works out the unlocked flag from the paid-member check and the node's free count, then sets the
 * 1-based labels. It then picks a look from node.state and node.progress: unpassed base, passed
 * base with a lock or star icon, or the rush layer. The click listener reads the unlocked field
 * when the tap happens, so it reflects the latest bindNode call.
 */
package com.teltatro.newgame.view.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.RushBinding
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import app.model.path.PathNode

class StateGameNode @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val binding: RushBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_state_game_node,
        this,
        true
    )

    private var currentNode: PathNode? = null
    /**
     * Written only by bindNode and read by the click listener; it starts true until the first
     * bind.
     */
    private var unlocked = true

    fun bindNode(node: PathNode, onNodeClick: ((PathNode, Boolean, StateGameNode) -> Unit)?) {
        currentNode = node
        val isPaidMember = AuthHelper.isPaidMember(context)
        // Paid members can open every node, others only free ones
        unlocked = isPaidMember || (!isPaidMember && node.free > 0)
        // The labels are 1-based, so index 0 shows "1" in both the base and rush titles.
        setNum(node.index + 1)
        setIndex(node.index + 1)
        when (node.state) {
            // State 0 is the unpassed look with no decoration; topDecor is made invisible rather
            // than gone, so it still takes up layout space.
            0 ->  {
                setState(false)
                binding.baseNode.visible()
                binding.rushNode.gone()
                binding.rushTopDecor.gone()
                binding.topDecor.invisible()
            }
            1 -> {
                node.progress.let {
                    // Without progress the node gets the passed look, and the lock icon appears
                    // only when the node isn't free and the user isn't paid, which matches the
                    // earlier unlocked rule.
                    if (it == null) {
                        binding.rushNode.gone()
                        binding.rushTopDecor.gone()
                        binding.baseNode.visible()
                        setState(true)
                        if (node.free > 0) {
                            binding.topDecor.invisible()
                        } else if (!isPaidMember) {
                            unlocked = false
                            binding.topDecor.visible()
                            binding.topDecor.setImageResource(R.drawable.module_lock)
                        } else {
                            binding.topDecor.invisible()
                        }
                    } else {
                        // In rush mode the rush layers replace the base; baseNode is made
                        // invisible, so it still holds its space under them.
                        if (it.inRushMode()) {
                            binding.rushNode.visible()
                            binding.rushTopDecor.visible()
                            binding.baseNode.invisible()
                            binding.topDecor.invisible()
                        } else {
                            binding.rushNode.gone()
                            binding.rushTopDecor.gone()
                            setState(true)
                            binding.baseNode.visible()
                            binding.topDecor.visible()
                            // The star count picks one of four icons; a value outside 0..3 sets no
                            // image, so topDecor keeps whatever it showed before.
                            when(it.star) {
                                0 -> binding.topDecor.setImageResource(R.drawable.module_star_0)
                                1 -> binding.topDecor.setImageResource(R.drawable.module_star_1)
                                2 -> binding.topDecor.setImageResource(R.drawable.module_star_2)
                                3 -> binding.topDecor.setImageResource(R.drawable.module_star_3)
                            }
                        }
                    }

                }

            }
        }
        // Each bind replaces the previous listener, and a null onNodeClick makes taps do nothing.
        setOnClickListener {
            onNodeClick?.invoke(node, unlocked, this)
        }
    }


    fun setIndex(value: Int) {
        binding.rushTitle.text = value.toString()
    }


    fun setNum(value: Int) {
        binding.title.text = value.toString()
    }



    /**
     * True gives the passed background with a white title; false gives the unpassed background
     * with activeTextColor.
     */
    fun setState(value: Boolean) {
        if (value) {
            binding.baseNodeImg.setImageResource(R.drawable.module_passed_bg)
            binding.title.setTextColor(context.requireColor(R.color.white))
        } else {
            binding.baseNodeImg.setImageResource(R.drawable.module_unpassed_bg)
            binding.title.setTextColor(context.requireColor(R.color.activeTextColor))
        }
    }
}
