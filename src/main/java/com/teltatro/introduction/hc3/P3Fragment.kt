/*
 * Sets up a static introduction page: it fills an image (light or dark drawable via darkModeValue)
 * and two page strings, and wires the next button to goNext. Its intro animation only passes the
 * next button, text, gradient layout and tip to revealViews.
 */
package com.teltatro.introduction.hc3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.GradientScrollBinding
import com.zalsalix.ext.*

class P3Fragment : BasePageFragment() {
    lateinit var binding: GradientScrollBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p3,container,false)

        binding.nextButton.setOnClickListener {
            goNext()
        }

        binding.img.setImageResource(darkModeValue(R.drawable.sv_access_1,R.drawable.sv_access_1_dark))
        binding.tv.setText(pageString(0))

        // Only the tip at index 1 gets the colorTextIntroducation highlight; the main text at
        // index 0 is set as it is.
        binding.tvTip.setText(pageString(1).highlight(requireContext().requireColor(R.color.colorTextIntroducation)))


        return binding.root
    }

    override fun startIntroAnimation() {
        revealViews(binding.nextButton,binding.tv, binding.gradientLayout,binding.tvTip)
    }

    override fun getPageId(): String {
        return "p3"
    }
}
