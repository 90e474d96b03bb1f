/*
 * Shows a screen that offers to add a home-screen widget and records each time the prompt is
 * dismissed or the widget gets pinned. markWidgetShown appends today's date to a comma-separated
 * preference and posts a PayloadHolder event. It runs on cancel, on the header back action, and on
 * each widgetPinned emission. onCreateView must assign vb before initView, because initView reads
 * it.
 */
package com.teltatro.ending.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.databinding.AddPlanBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.home.HomePageJumper
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus

class WidgetPitchFragment : BaseFragment() {
    lateinit var vb: AddPlanBinding
    val userDBManager = UserPreferenceStore()

    // Appends today's date to the stored list of dates the widget prompt was shown, then notifies listeners.
    fun markWidgetShown() {
        // A null or empty stored value gives an empty list, and blank pieces are dropped, so
        // "a,,b" becomes [a, b].
        val showed = userDBManager.queryValue("widget_showed_date")
            ?.takeIf { it != "" }
            ?.split(",")
            ?.filter { it.isNotEmpty() }
            ?: emptyList()

        val today = DateUtils.getInstance().todayDate
        // Dates are never deduplicated, so two calls on the same day store today twice.
        val newShowed = showed + today

        userDBManager.saveValue(
            "widget_showed_date",
            newShowed.joinToString(",")
        )
        EventBus.getDefault().post(PayloadHolder())
    }

    fun initView(){
        // Each emission records the prompt as shown, tied to this fragment's view lifecycle.
        HomePageJumper.widgetPinned.observe(viewLifecycleOwner){
            markWidgetShown()
        }


        vb.addButton.setOnClickListener {
            with(ScreenWidgetUtils) {
                // claimFirstTs chooses between requesting a pin directly and showing the prompt
                // dialog. If buildWidgetPrompt returns null, nothing is shown.
                if (claimFirstTs()) {
                    requestPinWidget(requireContext())
                } else {
                    buildWidgetPrompt(requireContext())?.show()
                }
            }
        }
        vb.cancelButton.setOnClickListener {
            markWidgetShown()
        }
        vb.headerBar.setTitle("")
        vb.headerBar.setLeftBtnVisible(true)
        vb.headerBar.setBackBgColor(Color.TRANSPARENT)
        vb.headerBar.setBackAction { markWidgetShown() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container; the returned root is attached by the fragment
        // host.
        vb = DataBindingUtil.inflate(inflater, R.layout.activity_widget_pitch, container, false)
        initView()
        return vb.root
    }
}
