package com.teltatro.hc3

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import app.course2.Stage
import com.teltatro.databinding.IntroPage3Binding

class HC3LegendIntroActivity : MainActivity() {
    lateinit var binding: IntroPage3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.intro_page_3)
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
            finish(2)
        }
    }
}
