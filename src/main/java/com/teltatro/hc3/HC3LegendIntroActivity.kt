/*
 * Shows the legend intro for a Stage passed in the intent and starts it from the go button. Stages
 * of type s4 open as a scene lesson in challenge mode, and all other stages open through
 * openChallenge. Back and go both close the screen with finish(2).
 */
package com.teltatro.hc3

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import app.course2.Stage
import com.teltatro.databinding.IntroPageBinding3

class HC3LegendIntroActivity : MainActivity() {
    lateinit var binding: IntroPageBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_legend_intro)
        // The cast has no null check, so an intent without a Stage payload throws here.
        val stage = intent.getSerializableExtra("intent_payload") as Stage
        val path = intent.getStringExtra("path") ?: ""
        binding.header.setBackAction { _ ->
            finish(2)
        }
        binding.goBtn.setOnClickListener { _ ->
            if (stage.type == "s4") {
                Hc3Flags.startSceneLesson(stage.id, path, Hc3Flags.ACTION_CHALLENGE)
            } else {
                Hc3Flags.openChallenge(stage)
            }
            // This runs after either branch, so the screen closes the same way as with back.
            finish(2)
        }
    }
}
