/*
 * Shows a rush mode unlock notice that can only be dismissed through its close button, because
 * back presses are ignored.
 */
package com.teltatro.newgame.common

import android.os.Bundle
import android.view.View
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.ActivityRushModeUnlockBinding

class RushModeUnlockActivity : MainActivity() {
    private lateinit var binding: ActivityRushModeUnlockBinding

    private fun onCloseClicked(activity: RushModeUnlockActivity, view: View) {
        activity.finish(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRushModeUnlockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The string resource needs one integer placeholder, which is filled here with 15.
        binding.introText.text = String.format(getString(R.string.arcade_gr_intro), 15)
        binding.closeBtn.setOnClickListener { v -> onCloseClicked(this, v) }
    }

    override fun onBackPressed() {
        // do nothing
    }
}
