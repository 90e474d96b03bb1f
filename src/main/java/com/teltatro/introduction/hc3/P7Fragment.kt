package com.teltatro.introduction.hc3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.IntroP7Binding

class P7Fragment : BasePageFragment() {

    /**
     * Assigned in onCreateView. Because it is lateinit, reading it from initViews or anywhere else
     * before the view is created throws.
     */
    lateinit var binding : IntroP7Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.p6, container, false)

        binding.nextBtn.setOnClickListener {
            goNextPage()
        }

        binding.t2.text = getPageText(0)

        return binding.root
    }

    override fun initViews() {
        // The button and text view set up above are handed to the base class for page setup.
        initPageViews(binding.nextBtn, binding.t2)
    }

    override fun getPageName(): String {
        return "p7"
    }
}
