/*
 * Shows a two-part character decomposition as two input boxes in one container, filling the
 * SplitView base's lists for it. The constructor inflates the layout as a child of this view.
 * bindSplitItem clears both inputs and supplies the views, answers, keys and default indices 0 and
 * 1 before binding clicks. onLayout builds the center point and rounded clip paths once, and a
 * change in fill state starts getHorAnimation between the two inputs.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.databinding.DualTextFrameBinding
import com.zalsalix.ext.localeChina
import kotlin.math.roundToInt

class TwoInputAnimSplitView : SplitView {


    private val binding: DualTextFrameBinding

    constructor( context: Context)
            : this(context, null)
    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<DualTextFrameBinding>(inflater, R.layout.layout_ko_meta_split_view_1, this, true)
        // Without this, the ViewGroup would skip its own onDraw.
        setWillNotDraw(false)
        // Children can draw beyond their bounds during the animation.
        clipChildren = false
    }

    override fun bindSplitItem(char: CharacterDecomposition, index: Int) {
        val components = char.components

        splitViews = 
            listOf(
                binding.view1Input,
                binding.view2Input,
            )
        

        splitInputViews = listOf(binding.input1,binding.input2)
        // Component ids become the answers in order: the first id pairs with view1Input and
        // input1, the second with view2Input and input2.
        splitAnswers = components.map { it.component.id }
        // Both inputs are emptied so a rebound view starts blank.
        binding.input1.apply {
            setText("")
            localeChina()
        }
        binding.input2.apply {
            setText("")
            localeChina()
        }
        defaultIndice = listOf(0,1)
        shoudInputKeys = components.map { it.component.id }
        // Clicks are bound only after the lists are set, and invalidate then requests a redraw.
        bindClickListeners()
        invalidate()
    }

    override fun onFilledChanged(filled: Boolean) {
        val bodyAnim = getHorAnimation(filled, binding.input1, binding.input2)
        bodyAnim.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The clip paths are built only once, after the first layout pass
        val needPrepare = splitPaths.isEmpty()
        // Once splitPaths is filled it stays non-empty, so a resize keeps the paths from the first
        // pass.
        if(needPrepare) {
            // The bounds are relative to the parent. For example, left 20 and right 221 give a
            // center of 120.5, which rounds to 121.
            centerX = (0.5f * (right + left)).roundToInt()
            centerY = (0.5f * (bottom + top)).roundToInt()
            val finalRect = getViewRect(binding.container)
            val view1Rect = getViewRect(binding.view1Input)
            val view2Rect = getViewRect(binding.view2Input)
            // finalPath covers the container, and each split path is one input frame built against
            // the container rectangle.
            finalPath = buildRoundPath(finalRect, finalRect)
            splitPaths = listOf(
                buildRoundPath(finalRect, view1Rect),
                buildRoundPath(finalRect, view2Rect)
            )
        }
    }

}
