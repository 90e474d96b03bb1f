/*
 * Shows how many stories were unlocked, with the count read from the launching intent, and offers
 * two exits: home or the lesson list. Each exit starts its target and then finishes this screen,
 * and back presses are ignored.
 */
package com.teltatro.reading

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.ActivityReadingFinishBinding
import com.teltatro.home.HomePageJumper
import com.teltatro.lesson.activitys.LessonListActivity
import com.teltatro.ui.HomeActivity

class ReadingFinishActivity : MainActivity() {

    private fun onHomeClicked(activity: ReadingFinishActivity, view: View) {
        // The tag is set before the intent is started, so it is already in place when HomeActivity
        // is reached.
        HomePageJumper.jumpByTag.value = "reading"
        val it = Intent(activity, HomeActivity::class.java)
        // With both flags, an existing instance in the task has the activities above it cleared
        // and receives the intent instead of being recreated.
        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(it, 2)
        activity.finish(0)
    }

    private fun onLessonListClicked(activity: ReadingFinishActivity, view: View ) {
        val it = Intent(this, LessonListActivity::class.java)
        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(it, 2)
        finish(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityReadingFinishBinding = DataBindingUtil.setContentView(this, R.layout.activity_reading_finish)

        // Falls back to 0 when the extra is missing, so the message is then formatted with 0.
        val releaseCount = intent.getIntExtra("release_reading_count", 0)
        binding.unlockText.text  = String.format(getString(R.string.story_unlocked), releaseCount)
        binding.homeBtn.setOnClickListener{v ->onHomeClicked(this, v)}
        binding.lessonListBtn.setOnClickListener{v ->onLessonListClicked(this, v)}
    }

    override fun onBackPressed() {
        //disable back
    }
}
