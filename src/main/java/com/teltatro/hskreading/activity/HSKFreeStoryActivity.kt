package com.teltatro.hskreading.activity

import androidx.lifecycle.ViewModelProvider
import com.teltatro.R
import com.teltatro.hskreading.vm.MainPageViewModel

/** The stories that are free at the moment, from the reading tab's "current free" row. */
class HSKFreeStoryActivity : HSKCategoryListActivity() {
    override fun load() {
        titleView.setText(R.string.current_free)
        val mainVm = ViewModelProvider(this)[MainPageViewModel::class.java]
        // updateFree posts the current free lessons first, then the inner free ones.
        mainVm.innerFreePublisher.observe(this) { lists -> showLessons(lists.flatten()) }
        mainVm.updateFree()
    }
}
