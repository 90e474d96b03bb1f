package com.teltatro.newgame.common

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.ContentIconBinding2

/**
 * Shown after a lesson whose payload unlocked a new game node; the continue button closes it.
 */
class GameUnlockActivity : MainActivity() {
    private lateinit var binding: ContentIconBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_unlock)
        binding.continueButton.setOnClickListener { finish(0) }
    }
}
