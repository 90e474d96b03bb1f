/*
 * Shows the intro for character lessons, with a looping animation and a go button. The back arrow
 * clears only the next-topic block flag and closes. Go clears both that flag and the intro flag,
 * posts a CourseEvent for the current course and closes. It then sets HomePageJumper.jumpTo to 1
 * and opens CharLessonMainActivity.
 */
package com.teltatro.charlesson.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieDrawable
import app.db.entity.UserStuff
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CardHeaderLottieBinding
import com.teltatro.event.CourseEvent
import com.teltatro.home.HomePageJumper
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.pinyin.BaseActivity
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.requireColor
import org.greenrobot.eventbus.EventBus

class CharLessonIntroActivity : BaseActivity() {

    /**
     * Lazy, so the content view is set on first access, which happens in onCreate after
     * super.onCreate.
     */
    val binding: CardHeaderLottieBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_char_lesson_intro)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.headerBar.hideDivider()
        binding.headerBar.setHeaderBarBgColor(0)
        binding.headerBar.hideRightButtons()
        binding.headerBar.setBackIconColor(this.requireColor(R.color.bg_sub))
        setStatusBarHeight(binding.step)
        // Leaving by back leaves SHOW_CHAR_LESSON_INTRO untouched, so only the go button clears
        // it.
        binding.headerBar.setBackAction {
            UserRepository().setStuff(UserStuff("BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC", "false"))
            finish(2)
        }
        binding.lottieView.apply {
            this.repeatCount = LottieDrawable.INFINITE
        }

        binding.goBtn.setOnClickListener {
            UserRepository().apply {
                setStuff(UserStuff("SHOW_CHAR_LESSON_INTRO", "false"))
                setStuff(UserStuff("BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC", "false"))
            }

            // The event is posted before finishing, and the home jump value is set before
            // CharLessonMainActivity starts.
            EventBus.getDefault().post(CourseEvent(CourseUtils.getCurrentCourseId()))
            finish(2)
            HomePageJumper.jumpTo.value = 1
            ActivityUtil.startActivityWithParams(CharLessonMainActivity::class.java)
        }

    }
}
