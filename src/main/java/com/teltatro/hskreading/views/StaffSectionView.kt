/*
 * Builds one credits section for a staff role. bindSection styles the header according to a
 * one-letter role code, then appends an intro card for each staff entry to the holder layout.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.lesson.StaffInfo
import com.teltatro.R
import com.teltatro.databinding.SectionGradientBinding
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireColor

class StaffSectionView : FrameLayout {

    private val binding: SectionGradientBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_staff_section, this, true)
    }

    fun bindSection(type: String, key: String, infos: List<Pair<String, StaffInfo>>) {
        // Only "a", "t" and "v" are styled, each with its own label, text color, background image
        // and gradient. Any other code leaves the header as laid out.
        when (type) {
            "a" -> {
                binding.sectionName.setText(R.string.auther)
                binding.sectionName.setTextColor(context.requireColor(R.color.C0901))
                binding.bgPic.setImageResource(R.drawable.staff_bg_a)
                binding.gradientBg.setGradient(Color.parseColor("#27D4FF"), Color.parseColor("#B3F0FF"), 1f, 1f, 2)
            }
            "t" -> {
                binding.sectionName.setText(R.string.translator)
                binding.sectionName.setTextColor(context.requireColor(R.color.C1201))
                binding.bgPic.setImageResource(R.drawable.staff_bg_t)
                binding.gradientBg.setGradient(Color.parseColor("#00D592"), Color.parseColor("#B8FFE9"), 1f, 1f, 2)
            }
            "v" -> {
                binding.sectionName.setText(R.string.voice_over)
                binding.sectionName.setTextColor(context.requireColor(R.color.C1205))
                binding.bgPic.setImageResource(R.drawable.staff_bg_v)
                binding.gradientBg.setGradient(Color.parseColor("#FF7BD1"), Color.parseColor("#FFE1F4"), 1f, 1f, 2)
            }
        }

        // Cards are appended without clearing the holder, so each call adds to any cards already
        // there. An empty list adds none.
        infos.forEach { pair ->
            val value = pair.second
            val item = HSKReadingIntroCard(context).also {
                it.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Every card gets a 20dp gap below it, including the last one.
                    bottomMargin = 20.dp
                }
                // The first element of the pair is the staff key used to build the avatar URL.
                // false is passed where StaffBar passes true.
                it.bind(value.name, value.intro, StaffInfo.avatarLocalPath(value, false), StaffInfo.avatar(pair.first, value, false))
            }
            binding.holder.addView(item)
        }
    }
}
