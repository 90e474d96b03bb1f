/*
 * Inflates a titled switch row that reads and stores its state through getter and setter lambdas
 * passed in by the caller, so one class can serve any boolean setting. The context must be a
 * LifecycleOwner, because it is cast to one for the binding.
 */
package com.teltatro.walkman.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.teltatro.R
import com.teltatro.databinding.SwitchItemBinding
import com.zalsalix.ext.applySwitchColorState

class ToggleItem(val titleResId: Int, val getter: () -> Boolean, val setter: (Boolean) -> Unit) {
    fun inflate(context: Context, viewGroup: ViewGroup) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: SwitchItemBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.sound_effect,
            viewGroup,
            true
        )
        binding.title.text = binding.title.context.getText(titleResId)
        // The initial state is set before the listener is attached, so loading it does not call
        // setter.
        binding.switchButton.isChecked = getter.invoke()
        binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(this, buttonView, isChecked)
        }
        binding.switchButton.applySwitchColorState()
        binding.lifecycleOwner = context as LifecycleOwner
    }

    /**
     * Forwards every checked change that happens after registration to setter, whether the user or
     * code made it.
     */
    private fun onCheckedChanged(item: ToggleItem, buttonView: CompoundButton?, isChecked: Boolean) {
        item.setter.invoke(isChecked)
    }
}
