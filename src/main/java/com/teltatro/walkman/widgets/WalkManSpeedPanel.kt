/*
 * Inflates a playback speed panel whose discrete seek bar progress equals ten times the walk-man
 * speed stored in AppSettings. settings is looked up once, when the panel is constructed. The
 * speed is saved and the label updated only when the user releases the thumb. onProgressChanged
 * does nothing, so dragging itself saves nothing.
 */
package com.teltatro.walkman.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.AudioSpeedBinding2
import com.teltatro.views.widgets.discreteseekbar.DiscreteSeekBar
import app.prefs.AppSettings

class WalkManSpeedPanel {
    private val settings: AppSettings = AppSettings.getInstance()

    // The seek bar works in tenths of the playback speed
    private fun toProgress(f: Float): Int {
        // toInt truncates toward zero. For example, 1.25f becomes 12.5 and then 12.
        return (f * 10).toInt()
    }

    fun inflate(context: Context, viewGroup: ViewGroup) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: AudioSpeedBinding2 = DataBindingUtil.inflate(
            inflater,
            R.layout.audio_speed_grid,
            viewGroup,
            true
        )
        val speed = settings.walkManSpeed
        binding.audioSpeedText.text = "$speed x"
        val startProgress = toProgress(speed)
        // The start progress is set before the transformer and the listener are attached.
        binding.audioSpeedSeekBar.progress = startProgress
        binding.audioSpeedSeekBar.setThumbColor(
            ContextCompat.getColor(context, R.color.colorPrimary),
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        binding.audioSpeedSeekBar.setNumericTransformer(SpeedNumericTransformer())
        binding.audioSpeedSeekBar.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(
                seekBar: DiscreteSeekBar?,
                value: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar?) {
            }

            // Reads the final progress and divides it by 10. For example, progress 15 gives 1.5f,
            // which is saved and shown as "1.5 x".
            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
                val updateSpeed = seekBar.progress * 1.0f / 10
                settings.setWalkManSpeed(updateSpeed)
                binding.audioSpeedText.text = "$updateSpeed x"
            }
        })
    }

    /**
     * transformToString turns progress into the speed string, so 15 gives "1.5".
     * useStringTransform returns true.
     */
    class SpeedNumericTransformer :
        DiscreteSeekBar.NumericTransformer() {
        override fun useStringTransform(): Boolean {
            return true
        }

        override fun transform(value: Int): Int {
            return 0
        }

        override fun transformToString(value: Int): String {
            return "${value * 1.0f / 10}"
        }

    }
}
