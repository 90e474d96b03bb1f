/*
 * A button that scrolls a bound RecyclerView back to its first item and then hides itself.
 * bindingRecycler stores the list and registers a scroll listener. Each time scrolling stops, that
 * listener passes changVisible whether the list is at least changeSize items down. Clicks act on
 * the same stored list.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.databinding.BackupButtonBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone

class BackTopBtn : FrameLayout {

    private val binding: BackupButtonBinding

    /**
     * Set by bindingRecycler; while it is null, a click only hides the button.
     */
    var bindingRv: RecyclerView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_back_top_btn, this, true)

        binding?.let {
            it.backUpButton.setOnCustomButtonClickListener {
                bindingRv?.let {
                    // Scrolls only when the adapter has items; a missing adapter counts as zero
                    // items.
                    if (it.adapter?.itemCount ?: 0 > 0) {
                        bindingRv?.scrollToPosition(0)
                    }
                }

                // Hides the button whether or not a scroll happened.
                gone()

            }
        }


    }


    /**
     * Call once per list: each call adds another scroll listener and replaces the list that clicks
     * act on.
     */
    fun bindingRecycler(rv: RecyclerView, changeSize: Int = 10) {
        bindingRv = rv
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // show the button only once the list has been scrolled past changeSize items
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                   bindingRv?.let {
                       // The list's layout manager must be a LinearLayoutManager or a subclass of
                       // it, or this cast throws.
                       val layoutManager = it.layoutManager as LinearLayoutManager
                       // With changeSize 10, a last fully visible position of 12 gives true and 4
                       // gives false; when no item is fully visible the position is -1, so the
                       // result is false.
                       changVisible(this@BackTopBtn,layoutManager.findLastCompletelyVisibleItemPosition() >= changeSize )
                   }

                }
            }
        })
    }


}
