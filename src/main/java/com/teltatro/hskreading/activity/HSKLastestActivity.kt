package com.teltatro.hskreading.activity

import com.teltatro.R

/** The newest stories of every category, from the reading tab's "latest" row. */
class HSKLastestActivity : HSKCategoryListActivity() {
    override fun load() {
        titleView.setText(R.string.lastest_story)
        vm.updateLastestList(false)
    }
}
