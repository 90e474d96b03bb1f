/*
 * Wraps an inflated list layout that holds a title, a two-column spaced grid and a clickable
 * container. setData installs the adapter and title, then registers a global-layout callback on
 * the scroll view. That callback measures how much taller the container is than the inner layout
 * and passes the difference to the adapter.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingDecoration
import app.model3.ChooseItem
import app.recycler.ChooseAdapter
import app.recycler.ChooseWordItem
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.MainListBinding
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp

class LessonGridView : FrameLayout {
    private val binding : MainListBinding

    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs: AttributeSet?) : this(context, attrs,0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr:Int) : super(context, attrs, defStyleAttr)
    /**
     * Invoked on each click of the main container; clicks do nothing while it is null.
     */
    var mainCb : (() -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<MainListBinding>(inflater, 2131559465, this, true)
        binding.recyclerView.layoutManager = GridLayoutManager(context,2)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(getDp(15), 2))
        // White in light mode and black in dark mode, per darkModeValue.
        binding.backgroundView.setBackgroundColor(Color.WHITE.darkModeValue(Color.BLACK))
        binding.mainContainer.setOnClickListener {

            mainCb?.invoke()
        }
    }


    fun setData(adapter: ChooseAdapter<ChooseItem<Word>, ChooseWordItem>, title: String) {
        binding.recyclerView.adapter = adapter
        binding.titleView.text = title
        binding.scrollView.addAndRemoveGlobalLayout {
            // Measured heights are only valid after layout, hence the global-layout callback; e.g.
            // a container of 1200 px over a layout of 900 px passes 300.
            val heightDifference = binding.mainContainer.measuredHeight - binding.mainLayout.measuredHeight
            adapter.notifyRangeChanged(heightDifference)
        }
    }

}
