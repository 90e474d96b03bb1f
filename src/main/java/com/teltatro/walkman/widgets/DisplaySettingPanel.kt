/*
 * Builds a display settings panel inside a given parent that lets the user pick one of four
 * display modes (0 to 3) and set two alpha values with seek bars, saving every choice to
 * AppSettings. inflate reads the stored mode and alphas, seeds the controls and then attaches
 * listeners. Each mode click first writes the new mode and then calls applyDisplayMode, which
 * refreshes the checkboxes and the color controls. The seek bar listeners are separate nested
 * classes that save only changes made by the user. The context passed in must be a LifecycleOwner,
 * because it is cast to one for the preview views and the binding.
 */
package com.teltatro.walkman.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.databinding.DisplaySettingsBinding
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.teltatro.utils.AppSettings

class DisplaySettingPanel {
    fun inflate(context: Context, viewGroup: ViewGroup) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing true attaches the inflated layout to viewGroup right away. The returned binding
        // is the only handle the later steps use.
        val binding: DisplaySettingsBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_settings_display,
            viewGroup,
            true
        )
        // The context is cast to LifecycleOwner for startObserve. A context that is not one makes
        // this cast throw ClassCastException.
        binding.pinyinShow.apply {
            startObserve(context as LifecycleOwner)
        }
        binding.toneShow.apply {
            startObserve(context as LifecycleOwner)
        }

        // The stored alphas are applied before the listeners are attached below, so these
        // programmatic changes never reach DisplayAlphaListener or ToneAlphaListener.
        setAlphaProgress(binding, AppSettings.getInstance().displayAlpha)
        binding.toneColorSeekbar.setProgress(AppSettings.getInstance().displayToneAlpha)
        // Both thumb color arguments get the same primary color, so the thumb looks the same in
        // every state that setThumbColor covers.
        binding.pinyinColorSeekbar.setThumbColor(
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        binding.toneColorSeekbar.setThumbColor(
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        binding.pinyinColorSeekbar.setOnProgressChangeListener(
            DisplayAlphaListener()
        )
        binding.toneColorSeekbar.setOnProgressChangeListener(
            ToneAlphaListener()
        )
        // 显示配置监听
        applyDisplayMode(binding, AppSettings.getInstance(MainApplication.getContext()).displaySetting)
        binding.pinyinLayout.setOnClickListener {
            onDisplayMode0Clicked(binding, it)
        }
        binding.hanziLayout.setOnClickListener {
            onDisplayMode1Clicked(binding, it)
        }
        binding.bothLayout.setOnClickListener {
            onDisplayMode2Clicked(binding, it)
        }
        binding.toneLayout.setOnClickListener {
            onDisplayMode3Clicked(binding, it)
        }
        binding.lifecycleOwner = context as LifecycleOwner
    }

    private fun onDisplayMode0Clicked(binding: DisplaySettingsBinding, it: View?) {
        // A selected checkbox means this mode is already active, so clicking it again writes
        // nothing and redraws nothing. The other three handlers follow the same pattern.
        if (!binding.pinyinCheckbox.isSelected) {
            AppSettings.getInstance(MainApplication.getContext()).setDisplaySetting(0)
            applyDisplayMode(binding, 0)
        }
    }

    private fun onDisplayMode1Clicked(binding: DisplaySettingsBinding, it: View?) {
        if (!binding.hanziCheckbox.isSelected) {
            AppSettings.getInstance(MainApplication.getContext()).setDisplaySetting(1)
            applyDisplayMode(binding, 1)
        }
    }

    private fun onDisplayMode2Clicked(binding: DisplaySettingsBinding, it: View?) {
        if (!binding.bothCheckbox.isSelected) {
            AppSettings.getInstance(MainApplication.getContext()).setDisplaySetting(2)
            applyDisplayMode(binding, 2)
        }
    }

    private fun onDisplayMode3Clicked(binding: DisplaySettingsBinding, it: View?) {
        if (!binding.toneCheckbox.isSelected) {
            AppSettings.getInstance(MainApplication.getContext()).setDisplaySetting(3)
            applyDisplayMode(binding, 3)
        }
    }

    // Selects the checkbox of the given display mode and shows the matching color controls
    private fun applyDisplayMode(binding: DisplaySettingsBinding, mode: Int) {
        // Clearing all four first leaves exactly one checkbox selected for modes 0 to 3.
        binding.pinyinCheckbox.isSelected = false
        binding.bothCheckbox.isSelected = false
        binding.hanziCheckbox.isSelected = false
        binding.toneCheckbox.isSelected = false
        // For example, mode 3 shows the container with the tone description, toneShow and
        // toneColorSeekbar, and hides the pinyin preview and its seek bar. Modes 0 and 1 hide the
        // whole container.
        when (mode) {
            0 -> {
                binding.pinyinColorContainer.gone()
                binding.pinyinCheckbox.isSelected = true
            }
            1 -> {
                binding.pinyinColorContainer.gone()
                binding.hanziCheckbox.isSelected = true
            }
            2 -> {
                binding.pinyinColorContainer.visible()
                binding.pinyinColorDex.setText(R.string.both_pinyin_color_des)
                binding.pinyinShow.visible()
                binding.toneShow.gone()
                binding.pinyinColorSeekbar.visible()
                binding.toneColorSeekbar.gone()
                binding.bothCheckbox.isSelected = true
            }
            3 -> {
                binding.pinyinColorContainer.visible()
                binding.pinyinColorDex.setText(R.string.tone_pinyin_color_des)
                binding.pinyinShow.gone()
                binding.toneShow.visible()
                binding.pinyinColorSeekbar.gone()
                binding.toneColorSeekbar.visible()
                binding.toneCheckbox.isSelected = true
            }
        }
    }

    private fun setAlphaProgress(binding: DisplaySettingsBinding, alpha: Int) {
        binding.pinyinColorSeekbar.progress = alpha
    }
    /**
     * Saves the pinyin seek bar value through setDisplayAlhpa, but only when fromUser is true. The
     * touch tracking callbacks do nothing. As a nested class rather than an inner one, it holds no
     * reference to the panel.
     */
    class DisplayAlphaListener : DiscreteSeekBar.OnProgressChangeListener {
        override fun onProgressChanged(seekBar: DiscreteSeekBar?, value: Int, fromUser: Boolean) {
            if (fromUser) {
                AppSettings.getInstance(MainApplication.getContext()).setDisplayAlhpa(value)
            }
        }

        override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
        }

    }
    /**
     * Does the same as DisplayAlphaListener for the tone seek bar, saving the value through
     * setDisplayToneAlhpa.
     */
    class ToneAlphaListener : DiscreteSeekBar.OnProgressChangeListener {
        override fun onProgressChanged(seekBar: DiscreteSeekBar?, value: Int, fromUser: Boolean) {
            if (fromUser) {
                AppSettings.getInstance(MainApplication.getContext()).setDisplayToneAlhpa(value)
            }
        }

        override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: DiscreteSeekBar?) {
        }
    }
}
