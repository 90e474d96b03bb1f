package com.teltatro.hc3

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LessonIntroBinding2

/**
 * Intro to an HC3 unit shortcut (test-out), opened from the course path. Go starts the shortcut
 * test for the stage with the unit's title and index; back closes the intro.
 */
class HC3ShortCutIntroActivity : MainActivity() {
    lateinit var binding: LessonIntroBinding2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_l_and_p_intro_page)
        val title = intent.getStringExtra("intent_title") ?: ""
        val sId = intent.getStringExtra("intent_s_id") ?: ""
        val index = intent.getIntExtra("intent_t_i", 0)
        binding.header.setBackAction { _ ->
            finish(2)
        }
        binding.sent.setText(R.string.short_cut_des)
        binding.goBtn.setOnClickListener { _ ->
            Hc3Flags.openShortCut(sId, title, index)
            finish(2)
        }
    }
}
