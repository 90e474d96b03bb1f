/*
 * Inflates a question layout into this FrameLayout and exposes its answer and pick flow areas as
 * mAnswerAera and mPickAera. Taps on the scroll view or the main container, and every scroll
 * change, all go to the one optional callback mainCb. The scroll view is also given a minimum
 * height based on the screen height less the lesson action bar.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.QuestionLayoutBinding2
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.widgets.LabelButton
import com.teltatro.views.widgets.PowerFlowLayout
import com.zalsalix.ext.darkModeValue

class AnswerPickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: QuestionLayoutBinding2
    val mAnswerAera: PowerFlowLayout
    val mPickAera: PowerFlowLayout
    /**
     * Starts as null, and every handler calls it with a safe call, so events before the caller
     * assigns it are dropped.
     */
    var mainCb: (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_t64_view, this, true)
        binding.background.setBackgroundColor(Color.WHITE.darkModeValue(Color.BLACK))
        binding.scrollView.setOnClickListener {
            mainCb?.invoke()
        }
        binding.main.setOnClickListener {
            mainCb?.invoke()
        }
        mAnswerAera = binding.answerArea
        mPickAera = binding.pickArea


        // Makes the scroll view, and so its click listener, cover at least the screen height less
        // the lesson action bar height, even when the content is shorter.
        val screenHeight =
            ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight()
        binding.scrollView.minimumHeight = screenHeight
        // Fires mainCb on every scroll change, however small; the scroll positions are ignored.
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                mainCb?.invoke()
            }
        )

        // Gives heightTest the word from LabelButton.getWordForHeightMeasurement.
        val heightWord = LabelButton.getWordForHeightMeasurement()
        binding.heightTest.setType(1).setLabelState(1).setWord(heightWord)
        binding.heightTest.setWordLayoutMarginBotton(3)
    }
}
