/*
 * Shows a character decomposition as three input boxes inside one container, and feeds the
 * SplitView base the state it works with. The constructor inflates the layout as a child of this
 * view. bindSplitItem resets the inputs, then hands the base the frame views, the input views, the
 * component ids and default indices before binding clicks. onLayout stores the center point and
 * rounded clip paths once, and onFilledChanged starts getHorAnimation between the first and third
 * inputs.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.databinding.ThreeInputBinding2
import com.zalsalix.ext.localeChina
import kotlin.math.roundToInt

class ThreeInputAnimSplitView : SplitView {


    private val binding: ThreeInputBinding2

    constructor( context: Context)
            : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<ThreeInputBinding2>(inflater, R.layout.layout_ko_meta_split_view_6, this, true)
        // A ViewGroup skips its own drawing by default; turning this off lets this view draw its
        // paths.
        setWillNotDraw(false)
        // Children may draw outside their own bounds, so animated inputs are not cut off at their
        // edges.
        clipChildren = false
    }

    override fun bindSplitItem(char: CharacterDecomposition, index: Int) {
        val components = char.components

        splitViews = 
            listOf(
                binding.view1Input, binding.view2Input, binding.view3Input
            )
        

        splitInputViews = listOf(binding.input1,binding.input2,binding.input3)
        // splitAnswers and shoudInputKeys both hold the component ids in component order. They
        // line up by position with the three views listed above.
        splitAnswers = components.map { it.component.id }
        // Each input is emptied before reuse, so text from the previous character does not carry
        // over.
        binding.input1.apply {
            setText("")
            localeChina()
        }
        binding.input2.apply {
            setText("")
            localeChina()
        }
        binding.input3.apply {
            setText("")
            localeChina()
        }
        defaultIndice = listOf(0,1,2)
        shoudInputKeys = components.map { it.component.id }
        // Click binding runs only after all the lists above are assigned, and invalidate asks for
        // a redraw with the new state.
        bindClickListeners()
        invalidate()
    }

    override fun onFilledChanged(filled: Boolean) {
        val bodyAnim = getHorAnimation(filled, binding.input1, binding.input3)
        bodyAnim.start()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The clip paths are built only once, after the first layout pass
        val needPrepare = splitPaths.isEmpty()
        // splitPaths stays non-empty once built, so later layout passes, even with a new size,
        // keep the first paths.
        if(needPrepare) {
            // The bounds are in the parent's coordinates, so the center is too. For example, left
            // 0 and right 301 give 150.5, which rounds to 151.
            centerX = (0.5f * (right + left)).roundToInt()
            centerY = (0.5f * (bottom + top)).roundToInt()

            val finalRect = getViewRect(binding.container)
            val view1Rect = getViewRect(binding.view1Input)
            val view2Rect = getViewRect(binding.view2Input)
            val view3Rect = getViewRect(binding.view3Input)
            // finalPath pairs the container rectangle with itself, and each split path pairs it
            // with one frame's rectangle.
            finalPath = buildRoundPath(finalRect, finalRect)
            splitPaths = listOf(
                buildRoundPath(finalRect, view1Rect),
                buildRoundPath(finalRect, view2Rect),
                buildRoundPath(finalRect, view3Rect)
            )
        }
    }

}
