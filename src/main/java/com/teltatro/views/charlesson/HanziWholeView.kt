/*
 * Builds a decomposition of a character: the whole character at the top, then one row per split
 * part, each optionally followed by an explanation paragraph. setInfo fills the top view, creates
 * and appends a HanziViewFor3035and3036 for each split, and keeps those rows in holder. After
 * layout, it hands lineView a fixed start point and one target point per split row, so lines can
 * be drawn from the whole character to each part. Taps on any row or its speaker go to clikcCb
 * with that row's speaker icon and media source.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.CharacterDecomposition
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.HanziLineBinding
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor

class HanziWholeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    /**
     * Stays null until set; while null, taps on rows and speakers do nothing.
     */
    var clikcCb: ((ImageView, MediaSource?) -> Unit)? = null

    private val binding: HanziLineBinding
    /**
     * Holds split rows only, in the order they were added; explanation TextViews are left out, so
     * each entry matches one line target.
     */
    val holder: MutableList<HanziViewFor3035and3036> = mutableListOf()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.hanzi_whole_view, this, true)
    }

    fun setInfo(info: CharacterDecomposition) {
        val context = this.context
        binding.hanziView.apply {
            // pinyin and trans must be non-null, or the !! throws; a null pron just leaves the row
            // without a media source.
            setContent(info.text, info.pinyin!!, info.trans!!, info.pron?.let { pron -> CharLessonModel.getPronResource(pron, "newhsk") })
            // Both the row and its speaker report to the same callback, reading speakerView and
            // res when the tap happens.
            setOnClickListener { clikcCb?.invoke(binding.hanziView.speakerView, binding.hanziView.res) }
            speakerView.setOnClickListener { clikcCb?.invoke(binding.hanziView.speakerView, binding.hanziView.res) }
        }

        info.splits.forEach {
            val splitView = HanziViewFor3035and3036(context)

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // The 45dp top margin separates each split row from the row or explanation above it.
            params.topMargin = 45.dp
            splitView.layoutParams = params

            // setDisplayType is never called on split rows, so they stay in the compact
            // presentation whose colors the branch below sets.
            splitView.setContent(it.text, it.pinyin!!, it.trans!!, it.pron?.let { pron -> CharLessonModel.getPronResource(pron, "newhsk") })

            splitView.setOnClickListener { clikcCb?.invoke(splitView.speakerView, splitView.res) }
            splitView.speakerView.setOnClickListener { clikcCb?.invoke(splitView.speakerView, splitView.res) }

            // Type 1 rows get their translation in the base text color, and all other rows get
            // their pinyin in it.
            if (it.type == 1) {
                splitView.setTransColor(splitView.context.requireAttrColor(R.attr.textColorBase))
            } else {
                splitView.setPinyinColor(splitView.context.requireAttrColor(R.attr.textColorBase))
            }
            holder.add(splitView)
            binding.splitView.addView(splitView)

            // Rows without an explanation add no TextView, so splitView may hold fewer children
            // than twice the split count.
            val explain = it.explanation
            if (explain != null) {
                val textView = TextView(this@HanziWholeView.context)
                val tPa = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                tPa.topMargin = 15.dp
                tPa.marginStart = 5.dp
                textView.layoutParams = tPa
                textView.setLineSpacing(0f, 1.2f)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                textView.text = explain
                textView.setTextColor(textView.context.requireAttrColor(R.attr.textColorBase))
                binding.splitView.addView(textView)
            }
        }

        // once laid out, point the line view from the whole character to the middle of each split row
        binding.splitView.addAndRemoveGlobalLayout {
            // splitView.left is measured within splitView's parent, so every target sits 5dp left
            // of the split column.
            val endX = binding.splitView.left.toFloat() - 5.dp
            // The start point is fixed at (50dp, 5dp), whatever the size of the whole-character
            // view.
            val startPoint = PointF(50.dp.toFloat(), 5.dp.toFloat())

            val endPoint = mutableListOf<PointF>()

            holder.forEach {
                // Each row's top is relative to splitView, so a row at top 300px with a measured
                // height of 120px gives a target y of 360px.
                val p = PointF(endX, it.top + it.measuredHeight * 0.5f)
                endPoint.add(p)
            }
            binding.lineView.apply {
                this.startPoint = startPoint
                setTargetPoints(endPoint)
            }
        }

    }
}
