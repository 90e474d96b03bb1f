/*
 * Shows the closing page for a shortcut. Its image and description are chosen by a boolean
 * argument. The text is filled with the 1-based shortcut number and a title. The go button posts a
 * PayloadHolder on the default EventBus.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.IntroPageBinding2
import com.teltatro.ending.PayloadHolder
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class ShortCutEndingFragment : BaseFragment() {

    lateinit var vb: IntroPageBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = DataBindingUtil.inflate(inflater, R.layout.fragment_short_cut_ending, container, false)
        // With no arguments, the bare view is returned and the go button gets no listener.
        val args = arguments ?: return vb.root

        // A missing key reads as false, which selects intro_page and sc_ending_des2.
        val normal = args.getBoolean("intent_payload")
        val lName = args.getString("intent_title")
        // The index is 0-based here and shown 1-based below. For example, an index of 2 is
        // displayed as "3".
        val shortCutIndex = args.getInt("intent_t_i", 0)

        vb.introPage.setImageResource(
            if (normal)
                R.drawable.intro_page2
            else
                R.drawable.intro_page
        )

        val des = requireContext().getString(
            if (normal) {
                R.string.sc_ending_des1
            } else {
                R.string.sc_ending_des2
            }
        )
        // Uses the default locale. lName is null when intent_title is absent.
        val txt = String.format(des,(shortCutIndex + 1).toString(), lName)
        vb.sentText.text = txt
        vb.goButton.setOnClickListener(this::onCloseClick)
        return vb.root
    }

    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(PayloadHolder())
    }


}
