/*
 * Shows the intro for one reading lesson and sends the user into the reader. onCreate reads three
 * string extras and closes the page if any is missing. When a parsed entry keyed by the z id
 * exists, it fills the title translation, intro text, word flow and cover image, and starts a
 * looping arrow animation. It always starts the lesson download, whose state callback toggles the
 * go button and loading text or closes the page. Both back paths cancel an active download, and
 * onDestroy stops the animator.
 */
package com.teltatro.reading

import android.animation.ValueAnimator
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import prefs.SettingsHolder
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.reading.ReadingLessonModel
import com.teltatro.data.business.CourseDB
import com.teltatro.databinding.ProfileHeaderLayoutBinding
import com.teltatro.home.viewmodels.LessonDownloadViewModel
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changInVisible
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor

/**
 * 一个课程的简介页，包含课程的基本信息和进入阅读页面的入口
 */
class HC3ReadingIntroActivity : MainActivity(), BackNavigationHandler {
    var canGo: Boolean = false
    /**
     * The first access inflates the layout and installs it as the content view, and that first
     * access is the binding.apply in onCreate.
     */
    val binding: ProfileHeaderLayoutBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.layout_activity_hc3_reading_intro)
    }
    /**
     * Built with a plain constructor call, so each activity instance gets its own view model
     * instead of one kept across recreation.
     */
    val downlaodVm = LessonDownloadViewModel()
    private var arrowAnimator: ValueAnimator? = null

    /**
     * The animator repeats without end, so it is cancelled and released here so it does not keep
     * running after the screen is gone.
     */
    override fun onDestroy() {
        arrowAnimator?.cancel()
        arrowAnimator = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            headerBar.apply {
                setBackIconColor(requireColor(R.color.text_header_dark))
                setBackAction { onBackClick(this@HC3ReadingIntroActivity) }
            }
            // Keys must match the launcher exactly, including the upper-case "INTENT_Z_ID", and
            // openReadingPage passes the same keys onward.
            val sId = intent.getStringExtra("intent_s_id")
            val lid = intent.getStringExtra("intent_l_id")
            val zid = intent.getStringExtra("INTENT_Z_ID")
            // Because apply is inline, this return leaves onCreate itself, so no download is
            // started and no click listener is set.
            if (sId == null || lid == null || zid == null) {
                // 参数缺失就退出
                toast(2131886595)
                finish(2)
                return
            }
            val lang = LanguageUtils.getAppCurrentLanguage()
            val cid = CourseUtils.getCurrentCourseId()


            val storyInfoDao = CourseDB.getInstance().lessonDao()
            // The !! throws if the app language is null, and a null story info or a missing z id
            // key only skips the cover section below.
            val curStoryInfo = storyInfoDao.getStoryInfo(cid, lang!!)
            val holder = curStoryInfo?.parseInfo()?.get(zid)
            if (holder != null) {
                // 动画
                val animator = AnimatorUtils.createObjectAnimator(2000, goArrow, true, true, 1.0f, 1.6f, 1.0f, 1.0f)
                // Restarts from the first value on each cycle. It is stored in arrowAnimator so
                // onDestroy can cancel it.
                animator.repeatCount = ValueAnimator.INFINITE
                animator.repeatMode = ValueAnimator.RESTART
                animator.start()
                arrowAnimator = animator
                titleTrans.text = holder.cover.title.trans
                introText.text = holder.cover.intro

                val sentence = holder.cover.title.toRichSentence()
                // Word text is 20 dp when the display setting is 0 and 14 dp for any other value,
                // with a 32 dp row height in both cases.
                TextFlowUtils.fillFlowLayout(
                    sentence,
                    sentenceLayout,
                    requireColor(R.color.text_header_dark),
                    getDp(if (SettingsHolder.getInstance().displaySetting == 0) 20 else 14),
                    getDp(32),
                    4,
                    4,
                    TextFlowUtils.WordClickOptions(),
                    null,
                    -1,
                    false,
                    false,
                    false,
                    this@HC3ReadingIntroActivity,
                    -1,
                    false,
                    TextFontSizeConfig.StrandardSize(),
                )


                // The cover file name is wrapped in an image resource so that its path and url can
                // be handed to the loader.
                val pic = ReadingLessonModel.ImageResource()
                pic.filename = holder.cover.image
                ImageUtils.loadImageWithPlaceholder(this@HC3ReadingIntroActivity, coverImage, pic.path, pic.url, -1)
            }



            // 下载课程
            downlaodVm.readingDownload(this@HC3ReadingIntroActivity, lid) {
                // The state is forwarded as-is, and onDownloadStateChanged moves the handling onto
                // the UI thread.
                onDownloadStateChanged(it)
            }
            // 跳转到阅读页面
            goButton.setOnClickListener { openReadingPage(sId, zid) }
        }
    }

    /**
     * 返回键点击，尝试取消下载任务并退出当前页面
     */
    private fun onBackClick(activity: HC3ReadingIntroActivity) {
        // Cancels only while a download is running, and it logs any failure so the page is still
        // finished afterwards.
        try {
            if (downlaodVm.isDownloading) {
                downlaodVm.cancelAllDownloads()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity.finish(2)
    }


    /**
     * 返回导航时，取消正在进行的下载
     */
    override fun handleBackNavigation() {
        // The base navigation runs first, and a failing cancel is only logged so back navigation
        // is not interrupted.
        super.handleBackNavigation()
        try {
            if (downlaodVm.isDownloading) {
                downlaodVm.cancelAllDownloads()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载状态回调，在主线程更新加载状态；部分状态会提示并关闭页面
     */
    private fun onDownloadStateChanged(state: Int) {
        runOnUiThread {
            // State 2 hides the go button and shows the loading text. States 5 and 6 reverse that,
            // while 4 and 7 also show a message and close the page. Any other value changes
            // nothing.
            when (state) {
                2 -> updateLoadingView(true)
                4 -> {
                    updateLoadingView(false)
                    toast(2131886595)
                    finish(2)
                }

                5 -> updateLoadingView(false)
                6 -> updateLoadingView(false)
                7 -> {
                    updateLoadingView(false)
                    toast(2131886471)
                    finish(2)
                }
            }
        }
    }

    /**
     * 更新加载状态下的 View 显隐
     */
    fun updateLoadingView(isDownloading: Boolean) {
        binding.apply {
            // The two views take opposite flags, so exactly one of them is shown for either value.
            goButton.changVisible(!isDownloading)
            loadingText.changInVisible(isDownloading)
        }
    }

    /**
     * 打开阅读页面
     */
    private fun openReadingPage(sId: String, zId: String) {
        // Sends the s id and z id together with type 2 and the current language. The lesson id is
        // not passed on.
        ActivityUtil.startActivityWithParams(ReadingActivity::class.java, hashMapOf(
            "intent_l_t" to 2,
            "intent_s_id" to sId,
            "INTENT_Z_ID" to zId,
            "intent_language" to LanguageUtils.getAppCurrentLanguage(),
        ))
        // Finishing here keeps the intro out of the back stack. The transition call after it makes
        // the reader slide in from the bottom.
        finish()
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top)
    }

}
