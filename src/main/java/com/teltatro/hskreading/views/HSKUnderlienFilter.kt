/*
 * A checkable row with a title. bindIndex or bindStand sets the title and the checked state, and
 * attaches handlers to both the checkbox and the whole row, keyed by an Int index or a String.
 * Every tap flips checked, redraws the box with intoMutipleCheckBox, and then reports the key with
 * the new state. toggleChecked flips and redraws but reports nothing.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.SelectItemBinding
import com.zalsalix.ext.intoMutipleCheckBox

class HSKUnderlienFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Follows the drawn box: each bind overwrites it and each tap or toggleChecked flips it.
     */
    var checked = false
    private val binding: SelectItemBinding = SelectItemBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    /**
     * All four click handlers share the same flip, redraw and report steps. They differ only in
     * the key type and the view tapped, and that view is not passed on.
     */
    private fun onSelectIndexClick(cb: (Int, Boolean) -> Unit, index:Int, v: View) {
        checked = !checked
        binding.select.intoMutipleCheckBox(checked);
        cb.invoke(index,checked)
    }

    private fun onRowIndexClick(cb: (Int, Boolean) -> Unit,index:Int, v: View) {
        checked = !checked
        binding.select.intoMutipleCheckBox(checked);
        cb.invoke(index,checked)
    }

    private fun onSelectStandClick(cb: (String, Boolean) -> Unit,standStr:String, v: View) {
        checked = !checked
        binding.select.intoMutipleCheckBox(checked);
        cb.invoke(standStr,checked)
    }

    private fun onRowStandClick(cb: (String, Boolean) -> Unit,standStr:String, v: View) {
        checked = !checked
        binding.select.intoMutipleCheckBox(checked);
        cb.invoke(standStr,checked)
    }

    /**
     * Changes made from code are not reported, because no callback is invoked here.
     */
    fun toggleChecked() {
        checked = !checked
        binding.select.intoMutipleCheckBox(checked);
    }

    fun bindIndex(index: Int,title: String, checked:Boolean, cb: (Int, Boolean) -> Unit){
        // The caller's value replaces any state left over from earlier taps, so a reused row
        // starts from what the caller passes in.
        this.checked = checked
        binding.title.text = title
        binding.select.intoMutipleCheckBox(checked);
        // Each bind replaces the listeners, so only the latest key and callback receive taps.
        // After bindIndex(2, ...) and then bindIndex(5, ...), a tap reports 5.
        binding.select.setOnClickListener { v-> onSelectIndexClick(cb,index,v) }
        binding.main.setOnClickListener { v->onRowIndexClick(cb,index,v) }
    }

    fun bindStand(standStr:String,title: String, checked: Boolean, cb: (String, Boolean) -> Unit){
        this.checked = checked
        binding.title.text = title
        binding.select.intoMutipleCheckBox(checked);
        binding.select.setOnClickListener { v-> onSelectStandClick(cb,standStr,v) }
        binding.main.setOnClickListener { v->onRowStandClick(cb,standStr,v) }
    }
}
