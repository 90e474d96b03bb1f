/*
 * Shows a three-part phrase above its translation texts and links each word block to its text with
 * a drawn connector. The constructor caps each translation text at half the screen width. bind
 * sets the three texts and then waits for the next global layout. After that layout it measures
 * where the blocks and texts sit relative to connectionView. It passes those points to
 * ConnectionView.setPoints, which draws the elbowed lines.
 */
package com.teltatro.introduction.hc3

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.DialogueBinding
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.screenSize

class ISpeakChineseView: FrameLayout {
    private val binding: DialogueBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_i_speak_chinese, this, true);
        //计算左右换行的宽度：借助约束限制
        val max = (context.screenSize().x * 1.0f * 0.5f).toInt()
        val constraintSet = ConstraintSet()
        // Cloning the layout's current constraints keeps them and only adds the max widths before
        // they are applied back.
        constraintSet.clone(binding.translationLayout)
        constraintSet.constrainMaxWidth(R.id.firstText, max)
        constraintSet.constrainMaxWidth(R.id.secondText, max)
        constraintSet.constrainMaxWidth(R.id.thirdText, max)
        constraintSet.applyTo(binding.translationLayout)
    }

    private fun connectorBetween(sv: View, tv: View): Pair<PointF, PointF> {
        // The line starts under the word block at y 3dp and ends over the translation text at y
        // 25dp. These y values hold unless ConnectionView's size changes afterwards and
        // onSizeChanged replaces them.
        return PointF(sv.centerX(), getDp(3).toFloat()) to PointF(
            tv.centerX(),
            getDp(25).toFloat()
        )
    }

    private fun View.centerX(): Float {
        val xy = intArrayOf(0, 0);
        this.getLocationOnScreen(xy);
        val origin = intArrayOf(0, 0)
        binding.connectionView.getLocationOnScreen(origin)
        // Horizontal centre in connectionView's coordinates: a view at screen x 300 with width
        // 100, over a connection view at screen x 40, gives 300 - 40 + 50 = 310.
        return xy[0] - origin[0] + this.measuredWidth * 1.0f / 2
    }

    //线连接
    private fun updateConnectors(view: ISpeakChineseView) {
        // Pairs each word block with its translation in order: wordLayout to firstText,
        // speakLayout to secondText, chineseLayout to thirdText.
        val youPair = view.connectorBetween(view.binding.wordLayout, view.binding.firstText)
        val iCanSpeakPair = view.connectorBetween(view.binding.speakLayout, view.binding.secondText)
        val iCanSpeakChinesePair =
            view.connectorBetween(view.binding.chineseLayout, view.binding.thirdText)
        view.binding.connectionView.setPoints(listOf(youPair, iCanSpeakPair, iCanSpeakChinesePair))
    }

    fun bind(i: String, speak: String, chinese: String) {
        binding.firstText.text = i
        binding.secondText.text = speak
        binding.thirdText.text = chinese
        //布局完成后更新连线
        addAndRemoveGlobalLayout {
            updateConnectors(this)
        }
    }

    fun getConnectionView(): ConnectionView {
        return binding.connectionView;
    }

    fun getSpeaker(): ImageView {
        return binding.speakerIcon;
    }

    fun getTransLayout(): ConstraintLayout {
        return binding.translationLayout;
    }


}
