/*
 * Settings screen for the HSK underline filter: a switch stored in AppSettings turns it on, and
 * one HSKUnderlienFilter row for each level from 1 to 7 picks the levels. Each row toggle updates
 * nowSelect and saves the whole set at once through HskReadingUtils. The level title and list are
 * shown only while the switch is on.
 */
package com.teltatro.hskreading.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.prefs.AppSettings
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.SoundSettingsBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.views.HSKUnderlienFilter
import com.zalsalix.ext.changVisible

class HSKFilterActivity : MainActivity() {

    private lateinit var binding: SoundSettingsBinding
    var isOn = false

    var allLevel = listOf<Int>(1,2,3,4,5,6,7)
    var nowSelect = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_filter)
        binding.header.setTitle(R.string.word_filter)
        buildFilters()
        refreshVisibility()
        binding.soundSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            AppSettings.getInstanceFromContext(this).setHSKFilterOn(isChecked)
            // refreshVisibility reads the saved value back; setting isChecked to the state it
            // already has does not fire this listener again, so there is no loop.
            refreshVisibility()
        }
    }

    private fun buildFilters() {
        binding.filterContainer.removeAllViews()
        nowSelect.addAll(HskReadingUtils.getHSKUnderlineFilters())
        allLevel.forEach { index ->
            val label = HskReadingUtils.getHskLabel(index.toString())
            val isSelect = nowSelect.contains(index)
            binding.filterContainer.addView(
                HSKUnderlienFilter(this).apply {
                    // The lambda's index and isSelect shadow the outer ones and carry the row's
                    // new state.
                    bindIndex(index, label, isSelect) { index, isSelect ->
                        if(isSelect) {
                            nowSelect.add(index)
                        } else {
                            nowSelect.remove(index)
                        }
                        HskReadingUtils.setHSKUnderlineFilters(nowSelect.toList())
                    }
                }
            )
        }
    }

    private fun refreshVisibility() {
        isOn = AppSettings.getInstanceFromContext(this).hskFilterOn
        binding.soundSwitch.isChecked = isOn
        binding.filterTitle.changVisible(isOn)
        binding.scrollView.changVisible(isOn)
    }
}
