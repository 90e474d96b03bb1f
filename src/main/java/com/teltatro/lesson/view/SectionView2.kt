/*
 * Panel with a title and a vertical list whose adapter comes from bindContent; taps on the main
 * container are passed on to mainCb.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.TextSegment
import com.teltatro.databinding.GradientListBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.dp
import app.decoration.ItemSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.TextItem

class SectionView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val binding: GradientListBinding =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_t43_view, this, true)

    /**
     * Runs once at construction: list items are spaced 15dp, and the background is white or black
     * depending on dark mode.
     */
    init {
        binding.let {
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.addItemDecoration(ItemSpacingDecoration(15.dp, true, true))
            it.background.setBackgroundColor(darkModeValue(Color.WHITE, Color.BLACK))
            it.mainContainer.setOnClickListener(::onMainClick)
        }
    }

    /**
     * Invoked on taps on mainContainer; while it is null, taps do nothing.
     */
    var mainCb: Function0<Unit>? = null

    private fun onMainClick(view: View) {
        mainCb?.invoke()
    }

    /**
     * Replaces any earlier adapter and title, so it can be called again to show other content.
     */
    fun bindContent(adapter: ChooseAdapter<ChooseItem<TextSegment>, TextItem>, title: String) {
        binding.recyclerView.adapter = adapter
        binding.title.text = title
    }

}
