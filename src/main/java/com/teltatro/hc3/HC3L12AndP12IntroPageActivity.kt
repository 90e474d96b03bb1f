/*
 * Shows a lesson intro screen with a title and a course image, then starts the lesson from the go
 * button. It reads its ids, title, image name and path from intent extras. It looks the image up
 * in a ResourceRepo set to the current course. Back closes the screen with finish(2).
 */
package com.teltatro.hc3

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.GoButtonHeaderBinding
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.ImageUtils
import com.dorsara.cn.bean.unproguard.ResourceRepo

class HC3L12AndP12IntroPageActivity: MainActivity() {
    lateinit var binding: GoButtonHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_learn12_intro_page)
        // Each extra falls back to an empty string, so a missing value reaches the repository
        // lookup or startLesson as empty text, not null.
        val sType = intent.getStringExtra("intent_s_type") ?: ""
        val sId = intent.getStringExtra("intent_s_id") ?: ""
        val lId = intent.getStringExtra("intent_l_id") ?: ""
        val imgName = intent.getStringExtra("intent_payload") ?: ""
        val title = intent.getStringExtra("intent_title") ?: ""
        val path = intent.getStringExtra("path") ?: ""
        binding.header.setBackAction { _->
            finish(2)
        }
        binding.header.setBackIconColor(Color.WHITE)
        val repo = ResourceRepo()
        // The repository is initialised before getImage, so the lookup searches only the current
        // course's resources.
        repo.initWith(CourseConfig.getResourceConfig(CourseUtils.getCurrentCourseId()))
        // Only the first matching image is used, and no image is loaded when nothing matches.
        repo.getImage(imgName).firstOrNull()?.apply {
            // Inside apply, path and url belong to the image entry, not to the intent's path
            // extra.
            ImageUtils.loadImageWithPlaceholder(this@HC3L12AndP12IntroPageActivity, binding.imageView, this.path, this.url, -1)
        }
        binding.titleView.text = title
        binding.goButton.setOnClickListener { _->
            Hc3Flags.startLesson(sType, sId, lId, path, 1)
            // overridePendingTransition follows finish, so this closing uses the slide-to-bottom
            // animation.
            finish()
            overridePendingTransition(R.anim.activity_no_change, R.anim.activity_out_to_bottom)
        }
    }
}
