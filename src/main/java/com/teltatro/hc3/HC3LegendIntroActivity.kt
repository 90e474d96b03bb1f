package com.teltatro.hc3

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.hc3Course.HC3Stage
import com.teltatro.databinding.IntroPage3Binding

class HC3LegendIntroActivity : MainActivity() {
    lateinit var binding: IntroPage3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.intro_page_3)
        // The cast has no null check, so an intent without an HC3Stage payload throws here.
        val stage = intent.getSerializableExtra("intent_payload") as HC3Stage
        val path = intent.getStringExtra("path") ?: ""
        binding.header.setBackAction { _ ->
            finish(2)
        }
        binding.goBtn.setOnClickListener { _ ->
            if (stage.type == "s4") {
                AnimationLoader.launchLesson(stage.id, path, AnimationLoader.ACTION_CHALLENGE)
            } else {
                AnimationLoader.launchStage(stage)
            }
            finish(2)
        }
    }
}
