/*
 * Hosts a membership intro view and wires its two actions. The promotion button opens the premium
 * screen tagged "ending_promotion" and then posts a PayloadHolder. The header's back action only
 * posts the PayloadHolder.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.MembershipIntroBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.kotlin.utils.PremiumNavigator
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class MemberShipIntroFragment : BaseFragment() {
    lateinit var vb: MembershipIntroBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        vb = DataBindingUtil.inflate(inflater, R.layout.fragment_member_ship, container, false)
        initView()
        return vb.root
    }

    fun initView() {
        // The buttons belong to the nested view's own binding, so they are reached through it.
        vb.membershipIntro.binding.promotionButton.setOnClickListener(this::onPromotionClick)
        vb.membershipIntro.binding.headerBar.setBackAction(this::onCloseClick)
    }

    private fun onPromotionClick(view: View) {
        PremiumNavigator.openPremiumFrom("ending_promotion", false)
        // The event is posted right after navigation starts; nothing waits on the premium screen's
        // outcome.
        EventBus.getDefault().post(PayloadHolder())
    }

    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(PayloadHolder())
    }
}
