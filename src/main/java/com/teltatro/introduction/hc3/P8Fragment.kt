/*
 * Builds the page from the fragment_p8 layout through data binding and shows page text 0 as its
 * title. Its next button first posts an ActionEvent with actionId 15 on the default EventBus, and
 * only then calls goNextPage.
 */
package com.teltatro.introduction.hc3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LessonCompleteBinding
import org.greenrobot.eventbus.EventBus
import action.ActionEvent

class P8Fragment : BasePageFragment() {

    lateinit var binding : LessonCompleteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p8, container, false)

        binding.nextBtn.setOnClickListener {
            EventBus.getDefault().post(ActionEvent().apply { actionId = 15 })
            goNextPage()
        }

        binding.titleText.text = getPageText(0)

        return binding.root
    }

    /**
     * Uses the binding set in onCreateView, so calling this first throws
     * UninitializedPropertyAccessException on the lateinit field.
     */
    override fun initViews() {
        initPageViews(binding.nextBtn, binding.titleText)
    }

    override fun getPageName(): String {
        return "p8"
    }
}
