/*
 * Builds one introduction page from the fragment_p7 layout through data binding. The title shows
 * page text 0, and the next button calls goNextPage; initViews passes the same two views to
 * initPageViews.
 */
package com.teltatro.introduction.hc3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ScrollPageBinding3

class P7Fragment : BasePageFragment() {

    lateinit var binding : ScrollPageBinding3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_p7, container, false)

        binding.nextButton.setOnClickListener {
            goNextPage()
        }

        binding.titleText.text = getPageText(0)

        return binding.root
    }

    /**
     * Reads the lateinit binding, so it must run after onCreateView; an earlier call throws
     * UninitializedPropertyAccessException.
     */
    override fun initViews() {
        initPageViews(binding.nextButton, binding.titleText)
    }

    override fun getPageName(): String {
        return "p7"
    }
}
