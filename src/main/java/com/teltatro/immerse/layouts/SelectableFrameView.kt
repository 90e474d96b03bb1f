/*
 * Puts an underline tab view inside a FrameLayout and serves it as a TabAdapter.TabItem. The
 * frame's selected state maps onto the inner view's select and unSelect. setSelected goes through
 * onShow and onHide. setChecked calls the inner view directly, so it changes the look without
 * touching the frame's own selected flag.
 */
package com.teltatro.immerse.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TabItemBinding
import com.teltatro.lesson.adapter.TabAdapter

class SelectableFrameView : FrameLayout, TabAdapter.TabItem {
    private val binding: TabItemBinding;

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the inflated layout becomes this frame's child.
        this.binding = DataBindingUtil.inflate<TabItemBinding>(layoutInflater, R.layout.layout_underline_tab_view, this, true)
        // Set once at construction, before any select or unSelect call.
        this.binding.tabView.toGreen = true;
    }

    /**
     * The super call runs first, so the frame's selected flag is updated before the inner view
     * changes.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            this.onShow();
        } else {
            this.onHide()
        }
    }

    override fun onShow() {
        this.binding.tabView.select();
    }

    override fun onHide() {
        this.binding.tabView.unSelect();
    }

    /**
     * Same effect as setSelected, for setting the state directly outside adapter callbacks.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            this.binding.tabView.select()
        } else {
            this.binding.tabView.unSelect();
        }
    }

    /**
     * Takes the display text itself, not a resource id.
     */
    fun setTitle(title : String) {
        this.binding.tabView.setText(title);
    }
}
