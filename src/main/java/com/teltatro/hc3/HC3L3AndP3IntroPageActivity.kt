/*
 * Shows the intro screen for sentence or phrase lessons, then starts the lesson from the go
 * button. Type s1 keeps the layout's default text and image, and any other type swaps in the
 * phrase versions. Go passes the ids and path to startLesson, then closes with a slide-down
 * animation.
 */
package com.teltatro.hc3

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LessonIntroBinding2

class HC3L3AndP3IntroPageActivity: MainActivity() {
    lateinit var binding: LessonIntroBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_l_and_p_intro_page)
        val lessonId = intent.getStringExtra("intent_l_id") ?: ""
        // A missing type defaults to s1, which keeps the sentence content.
        val sType = intent.getStringExtra("intent_s_type") ?: "s1"
        val sId = intent.getStringExtra("intent_s_id") ?: ""
        val path = intent.getStringExtra("path") ?: ""
        // Any type other than s1 counts as a phrase, including unknown values.
        if (sType != "s1") {
            binding.sent.setText(R.string.hc3_phrase_intro_p)
            binding.introPage.setImageResource(R.drawable.hc3_phrase_intro)
        }
        binding.header.setBackAction { _ ->
            finish(2)
        }
        binding.goBtn.setOnClickListener { _ ->
            Hc3Flags.startLesson(sType, sId, lessonId, path, 1)
            finish()
            // This call comes after finish so that the exit uses this animation.
            overridePendingTransition(R.anim.activity_no_change, R.anim.activity_out_to_bottom)
        }
    }
}
