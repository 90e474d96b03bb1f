package com.teltatro.charlesson.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.fragment.BasicCharLessonFragment
import com.teltatro.charlesson.fragment.CharLessonStudyFragment
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.databinding.HeaderTabsBinding
import com.teltatro.event.CancelEvent
import com.teltatro.event.LoadingStateEvent
import com.teltatro.home.adapter.DynamicFragmentAdapter
import com.teltatro.utils.LanguageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Main page of the character course, opened from the home and practice tabs, the review page and
 * the course intro. Its two tabs are the lessons by topic (BasicCharLessonFragment) and the study
 * by book (CharLessonStudyFragment); the loading view covers both while a study session is
 * prepared, and closing it cancels that session.
 */
class CharLessonMainActivity : MainActivity() {

    private lateinit var binding: HeaderTabsBinding

    /**
     * Session of the visible loading view, handed to CancelEvent when the view is closed.
     */
    private var sessionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_char_lesson_main)
        binding.headerBar.setTitle(R.string.char_lesson_main_title)
        binding.headerBar.setBackAction { finish() }
        binding.progressInCharLesson.visibility = View.GONE
        binding.loadingView.visibility = View.GONE
        binding.loadingView.setCloseAction {
            EventBus.getDefault().post(CancelEvent(sessionId))
            sessionId = ""
            binding.loadingView.setLoadingViewVisible(false)
        }

        val adapter = DynamicFragmentAdapter(supportFragmentManager, lifecycle)
        adapter.fragmentList.add(TAB_BASIC to BasicCharLessonFragment())
        adapter.fragmentList.add(TAB_STUDY to CharLessonStudyFragment())
        binding.viewpager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            tab.setText(if (position == 0) R.string.char_lesson_tab_basic else R.string.char_lesson_tab_study)
        }.attach()
        EventBus.getDefault().register(this)
        // The course's topics, books and the learner's progress, refreshed when due.
        ViewModelProvider(this).get(CharInfoViewModel::class.java)
            .updateMainPage(CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(e: LoadingStateEvent) {
        if (e.show) {
            sessionId = e.sessionId
            binding.loadingView.setSubTip(e.loadingType)
            binding.loadingView.visibility = View.VISIBLE
        } else {
            binding.loadingView.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        private const val TAB_BASIC = 1L
        private const val TAB_STUDY = 2L
    }
}
