package com.teltatro.hskreading.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.teltatro.R
import com.teltatro.databinding.HskReadingFragmentBinding
import com.teltatro.hskreading.activity.HSKSearchActivity
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.views.adapters.FragmentListPagerAdapter
import com.zalsalix.ext.changVisible

/**
 * The Reading tab of the home screen (TabConfigUtils.FLAG_READING). Its pager holds the story
 * home page, StoryHome2Fragment, and its search button opens the story search.
 */
class StoryTabFragment : Fragment() {

    private lateinit var binding: HskReadingFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_hsk_reading, container, false)
        // One page only, so the row of page titles is not shown.
        binding.recyclerView.changVisible(false)
        binding.progressBar.changVisible(false)
        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, listOf<Fragment>(StoryHome2Fragment()), true)
        binding.searchButton.setOnClickListener {
            ActivityUtil.startActivityWithParams(HSKSearchActivity::class.java)
        }
        return binding.root
    }
}
