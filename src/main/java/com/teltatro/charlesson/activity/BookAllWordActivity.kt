/*
 * Shows every word of one course: a collapsing header with the course cover, title, word count and
 * an intro button, above a two-page pager of word lists. onCreate reads the course id from the
 * intent, looks up the lesson info and wires everything from it. The app-bar offset listener
 * restyles the header as the user scrolls. setupTabs adds the tabs and keeps the pager in step
 * when a tab is picked. The intro dialog is kept in a field so onDestroy can dismiss it.
 */
package com.teltatro.charlesson.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.fragment.WordListFragment
import com.teltatro.charlesson.view.CourseInfoDialog
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.databinding.LessonListBinding6
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.views.adapters.FragmentListPagerAdapter
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.common.TabView

class BookAllWordActivity : MainActivity() {

    var bookId: String = ""
    /**
     * Fixed when the activity object is built, so every lookup in onCreate and every fragment uses
     * the app language as it was at that point.
     */
    val lang: String = CharLessonManager.normalizeLanguage(LanguageUtils.getAppCurrentLanguage())

    /**
     * Set only while the header is between fully expanded and fully collapsed, so the in-between
     * styling runs once per entry into that range rather than on every scroll event.
     */
    var isMidate = false
    var introDialog: CourseInfoDialog? = null
    /**
     * Lazy, so the first access calls setContentView; in onCreate that first access is
     * setStatusBarHeight, after the id and lesson checks have passed.
     */
    val binding: LessonListBinding6 by lazy {
        inflateBinding(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bookId = intent.getStringExtra("intent_payload") ?: ""
        // A missing or empty id cannot be looked up, so the activity shows an error toast and
        // closes instead of opening empty.
        if (bookId.isEmpty()) {
            toast(R.string.error_load_course)
            ActivityUtil.finishActivities(BookAllWordActivity::class.java)
            return
        }

        // When no lesson info exists for this id and language, setup stops here, before the
        // binding is first used.
        val lessonInfo = CharLessonManager.getLessonInfo(bookId, lang) ?: return

        setStatusBarHeight(binding.headerStep)
        binding.progressBar.setOnClickListener {
            onEmptyClick(it)
        }

        val ab = binding.headerContainerStep.layoutParams
        // The container is getDp(15) taller than the toolbar. For example, with a 60 px status
        // bar, getDp(44) = 132 and getDp(15) = 45, the container is 237 and the toolbar 192.
        ab.height = ScreenUtils.getStatusBarHeight() + getDp(44) + getDp(15)
        binding.headerContainerStep.layoutParams = ab

        val tl = binding.toolbar.layoutParams
        tl.height = ScreenUtils.getStatusBarHeight() + getDp(44)
        binding.toolbar.layoutParams = tl

        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when expanded and grows negative while collapsing. With a
                // total scroll range of 300, an offset of -300 or beyond takes the collapsed
                // branch and -120 the middle one.
                if (verticalOffset == 0) {
                    // fully expanded: transparent header over the cover
                    isMidate = false
                    binding.headerBar.setBarBackgroundColor(Color.TRANSPARENT)
                    binding.headerBar.setTitleColor(Color.TRANSPARENT)
                    binding.headerBar.setBackIconColor(this@BookAllWordActivity.requireColor(R.color.white))
                    binding.headerStep.setBackgroundColor(Color.TRANSPARENT)
                    binding.tabLayoutContainer.setBackgroundResource(R.drawable.top_round_shade)
                } else if (Math.abs(verticalOffset) >= binding.appbar.getTotalScrollRange()) {
                    // fully collapsed: solid header and tab bar
                    isMidate = false
                    binding.headerBar.setBarBackgroundColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_bg_2))
                    binding.headerBar.setTitleColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_text_7))
                    binding.headerBar.setBackIconColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_text_1))
                    binding.headerStep.setBackgroundColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_bg_2))
                    binding.tabLayoutContainer.setBackgroundColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_bg_2))
                } else {
                    // in between: solid header, rounded tab bar; applied once per transition
                    if (!isMidate) {
                        isMidate = true
                        binding.headerBar.setBarBackgroundColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_bg_2))
                        binding.headerBar.setTitleColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_text_7))
                        binding.headerBar.setBackIconColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_text_1))
                        binding.headerStep.setBackgroundColor(this@BookAllWordActivity.requireAttrColor(R.attr.color_bg_2))
                        binding.tabLayoutContainer.setBackgroundResource(R.drawable.top_round_shade)
                    }
                }
            }
        })
        binding.headerBar.setTitle(lessonInfo.title)
        binding.headerBar.setup()

        binding.bookTitle.text = lessonInfo.title
        binding.totalWords.setStrokeAndTextColor(this.requireColor(R.color.blue_1))
        // The word count is passed as text into the localized format string.
        binding.totalWords.requireText().text = String.format(getString(R.string.vocab_in_course), lessonInfo.wc.toString())
        var asset = lessonInfo.requireCover()
        // Caching all disk variants means a second visit can show the cover without fetching it
        // again.
        Glide.with(this).load(asset.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.cover)

        binding.introButton.setTagBackground(this.requireColor(R.color.colorSecondary))
        binding.introButton.setTagTextColor(this.requireColor(R.color.colorOnSecondary))
        binding.introButton.setOnClickListener {
            showIntroDialog(this, lessonInfo, it)
        }

        // Both pages get the same course id and differ only in the review flag. Page index matches
        // tab index, because tabs are added in the same order in setupTabs.
        binding.viewPager.setAdapter(FragmentListPagerAdapter(supportFragmentManager, listOf(
                WordListFragment().also {
                    it.arguments = Bundle().also { arg ->
                        arg.putString("intent_payload", lessonInfo.id)
                        arg.putBoolean("review", true)
                    }
                },
                WordListFragment().also {
                    it.arguments = Bundle().also { arg ->
                        arg.putString("intent_payload", lessonInfo.id)
                        arg.putBoolean("review", false)
                    }
                }
        )))

        setupTabs(binding.tabLayout, layoutInflater)

        binding.viewPager.setOffscreenPageLimit(3)
        // Page swipes move the tab selection, while the listener in setupTabs moves the pager when
        // a tab is tapped, so each direction is covered once.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
    }

    private fun inflateBinding(obj: BookAllWordActivity): LessonListBinding6 {
        return DataBindingUtil.setContentView(obj, R.layout.activity_book_all_word)
    }

    private fun onEmptyClick(view: View?) {
    }

    private fun showIntroDialog(activity: BookAllWordActivity, course: ReadingArticle, view: View?) {
        // A new dialog is built on every tap and replaces the stored one, so onDestroy dismisses
        // only the latest.
        activity.introDialog = CourseInfoDialog.Builder(activity, course).createDialog()
        // Showing a dialog on a finishing activity is skipped.
        if (!activity.isFinishing) {
            activity.introDialog?.show()
            return
        }
    }

    private fun setupTabs(layout: TabLayout, inflater: LayoutInflater) {
        // Two labels give two tabs. The array index becomes the tab position, and the string
        // resource id is also kept as the tab tag.
        val buttons = intArrayOf(
                R.string.unit_all_word,
                R.string.top_Bookmarks
        )
        for (i in 0 until buttons.size) {
            val tab = layout.newTab()
            val tabView = inflater.inflate(R.layout.tab_view, null)
            // The non-null assertion throws if the inflated tab layout has no view with this id.
            val tv = tabView.findViewById<TabView>(R.id.tabBar)!!
            tv.setText(buttons[i])
            // Only the first tab starts in its selected look, matching the pager's start page set
            // below.
            if (i == 0) {
                tv.select()
            } else {
                tv.unSelect()
            }
            tab.customView = tabView
            tab.tag = buttons[i]
            layout.addTab(tab)
        }
        layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override
            fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position)
                // The custom TabView draws its own selected state, so the listener switches it by
                // hand on each select and unselect.
                tab.customView!!.findViewById<TabView>(R.id.tabBar)!!.select()
            }

            override
            fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView!!.findViewById<TabView>(R.id.tabBar)!!.unSelect()
            }

            override
            fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.viewPager.setCurrentItem(0)
    }


    override fun onDestroy() {
        super.onDestroy()
        introDialog?.dismiss()
    }

}
