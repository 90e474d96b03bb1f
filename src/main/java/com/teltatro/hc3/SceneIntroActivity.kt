/*
 * Shows the scene intro on the shared intro layout with a scene image and text. Go starts the
 * scene lesson with the lesson id, the path and an action, then closes with finish(2), as back
 * does.
 */
package com.teltatro.hc3

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LessonIntroBinding2

class SceneIntroActivity: MainActivity() {
    lateinit var binding: LessonIntroBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_l_and_p_intro_page)
        val lid = intent.getStringExtra("intent_l_id") ?: ""
        val path = intent.getStringExtra("path") ?: ""
        // With no action extra, the scene lesson starts with ACTION_UNLOCK.
        val action = intent.getStringExtra("intent_payload") ?: Hc3Flags.ACTION_UNLOCK
        binding.goBtn.setOnClickListener { _ ->
            Hc3Flags.startSceneLesson(lid, path, action)
            finish(2)
        }
        binding.header.setBackAction { _ ->
            finish(2)
        }
        // These are set every time and replace the layout's default image and text.
        binding.introPage.setImageResource(R.drawable.scene_bg)
        binding.sent.setText(R.string.hc3_scene_intro)
    }
}
