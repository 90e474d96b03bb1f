/*
 * Shows a star rating screen for a lesson whose id comes from the intent_l_id argument. Tapping a
 * star opens HSKRateDialog with that id and the tapped score. Both the continue button and the
 * dialog's finish callback post a PayloadHolder on the default EventBus, so either path sends the
 * same signal to whatever subscribes.
 */
package com.teltatro.ending.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LessonRateBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.hskreading.fragments.HSKRateDialog
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class HSKRateFragment : BaseFragment() {
    lateinit var vb: LessonRateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        vb = DataBindingUtil.inflate(inflater, R.layout.fragment_hsk_rate, container, false)
        // initView reads views through vb, so it must run after the binding is assigned; calling
        // it earlier would throw on the lateinit field.
        initView()
        return vb.root
    }

    fun initView() {
        // With no arguments or no such key, the id is an empty string, and it is still passed to
        // the dialog.
        val lid = arguments?.getString("intent_l_id") ?: ""

        vb.buttonContinue.setOnClickListener(this::onCloseClick)
        // The callback argument is the tapped star score, which is forwarded as intent_score.
        vb.rateBar.setOnStarClickCallBack {
            showRateDialog(lid, this, it)
        }

    }

    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(PayloadHolder())
    }

    private fun showRateDialog(lID: String, fragment: HSKRateFragment, score: Int) {
        val dialog = HSKRateDialog()
        // Finishing the rating posts the same event as the continue button.
        dialog.setFinishCall {
            onRateFinished()
        }

        val bundle = Bundle()
        bundle.putString("intent_l_id", lID)
        bundle.putInt("intent_score", score)
        dialog.arguments = bundle

        // Using the fragment's child fragment manager ties the dialog to this fragment's
        // lifecycle.
        val fm = fragment.childFragmentManager
        dialog.show(fm)
    }

    private fun onRateFinished() {
        EventBus.getDefault().post(PayloadHolder())
    }

}
