package com.teltatro.badge.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.badge.adapter.LevelBadgeAdapter
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.databinding.RecyclerHeaderBinding2

/**
 * Every level badge the user can earn, in a three-column grid like the Me tab's badge row. A tap
 * opens LevelBadgeDetailActivity through the adapter.
 */
class AllBadgesActivity : MainActivity() {

    val binding: RecyclerHeaderBinding2 by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_all_badges)
    }

    lateinit var badgeAdapter: LevelBadgeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.headerBar.setTitle(R.string.badge_title_all)
        binding.headerBar.setRightBtnVisible(false)
        binding.headerBar.setRightImgBtnVisible(false)
        badgeAdapter = LevelBadgeAdapter(this)
        binding.backgroundList.layoutManager = GridLayoutManager(this, 3)
        binding.backgroundList.adapter = badgeAdapter
    }

    override fun onResume() {
        super.onResume()
        // Earned badges first, highest level first; badges never earned keep their list order.
        badgeAdapter.updateList(BadgeUtils.currentBadges.values.sortedByDescending { it.currentLevel })
    }
}
