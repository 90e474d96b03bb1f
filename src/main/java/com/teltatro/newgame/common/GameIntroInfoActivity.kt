/*
 * Shows a game's introduction before play, over a background built from the game's icon and
 * colour. When the "game_intro_rush" and "game_intro_normal" extras are both false, it shows a
 * single tips page with no tabs. Otherwise it pages between an instruction image and a mode setup
 * view, with a two-tab strip kept in step with the pager. mCurrentIndex holds the page last chosen
 * and decides which way the tab strip scrolls. The play button closes the screen, first setting
 * RESULT_OK only when the "intent_payload" boolean is true.
 */
package com.teltatro.newgame.common

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.GameLayoutBinding2
import com.teltatro.hskreading.views.HSKReadingPagerAdapter
import com.teltatro.lesson.adapter.TabAdapter
import com.teltatro.lesson.view.ShiftingLinearLayoutManger
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.view.ActiveStateView
import com.teltatro.newgame.view.ImageDescriptionView
import com.teltatro.newgame.view.IntroPage2
import com.teltatro.newgame.view.TipItemView
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getStatusBarHeight
import com.zalsalix.ext.gone
import com.zalsalix.ext.screenSize
import kotlin.math.roundToInt

class GameIntroInfoActivity : MainActivity() {


    lateinit var binding: GameLayoutBinding2

    /**
     * Index of the selected page; it starts from "game_select_index" in the two-page layout and is
     * set to 0 for the tips page.
     */
    var mCurrentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_intro_info)

        // The top guideline sits at the status bar height, so the layout begins below it.
        binding.headerLine.setGuidelineBegin(getStatusBarHeight())

        //获取传递过来的数据
        val gameId = intent.getStringExtra("game_id") as String
        val selectIndex = intent.getIntExtra("game_select_index", 0)
        val introRush = intent.getBooleanExtra("game_intro_rush", true)
        val introNormal = intent.getBooleanExtra("game_intro_normal", true)
        // Read from "intent_payload" and used only to decide whether the play button sets
        // RESULT_OK.
        val enableEffectSound = intent.getBooleanExtra("intent_payload", false)
        val cutPinyin = intent.getBooleanExtra("game_cut_pinyin", false)

        // The cast above requires the "game_id" extra; if it is missing, the cast throws before
        // anything loads.
        loadBackground(gameId)

        if (!introRush && !introNormal) {

            // Tips-only page built from the cut-pinyin flag, with one page kept offscreen.
            binding.tabLayout.gone()

            val item = TipItemView(this)
            item.addTipView(cutPinyin)
            val listViews = listOf<View>(item)
            val adapter = HSKReadingPagerAdapter(listViews)

            mCurrentIndex = 0
            binding.viewPager.offscreenPageLimit = 1
            binding.viewPager.setAdapter(adapter)
            binding.tabLayout.gone()

        } else {

            val instructionView = ImageDescriptionView(this)

            // Only "matching" has its own instruction image and text; every other id uses the word
            // recognition pair.
            if (gameId == "matching") {
                instructionView.addImageDescription("image_matching_instruction1", "r_2_matching_help1")
            } else {
                instructionView.addImageDescription("image_wordrecognition_instruction", "c_1_wordrecognition_help")
            }

            val playView = IntroPage2(this)
            playView.setupModes(gameId, introNormal, introRush)

            val listViews = listOf<View>(instructionView, playView)
            val adapter = HSKReadingPagerAdapter(listViews)
            // Both pages stay alive (limit 2), and the pager starts at the requested index.
            mCurrentIndex = selectIndex
            binding.viewPager.offscreenPageLimit = 2
            binding.viewPager.setAdapter(adapter)

            val tabAdapter = TabAdapter()
            // The intro tab is selected when starting on page 0, the settings tab otherwise.
            tabAdapter.setData(buildTabItems(mCurrentIndex == 0))
            tabAdapter.setTabSelectCallback { pos ->
                run {
                    // Scrolls the strip one tab past the tapped one in the direction of travel,
                    // clamped to the ends, so the neighbour stays in view. With two tabs, tapping
                    // 1 from 0 gives pos + 1 = 2, which is not below 2, so it scrolls to 1.
                    // Tapping the current tab scrolls nothing.
                    if (pos > mCurrentIndex) {
                        if (pos + 1 < tabAdapter.itemCount) {
                            binding.tabLayout.smoothScrollToPosition(pos + 1)
                        } else {
                            binding.tabLayout.smoothScrollToPosition(pos)
                        }
                    } else if (pos < mCurrentIndex) {
                        if (pos - 1 >= 0) {
                            binding.tabLayout.smoothScrollToPosition(pos - 1)
                        } else {
                            binding.tabLayout.smoothScrollToPosition(pos)
                        }
                    }
                    // Updated before the pager moves, so the next tap is compared against this
                    // page.
                    mCurrentIndex = pos
                    binding.viewPager.setCurrentItem(pos, true)
                }
            }

            binding.tabLayout.setLayoutManager(
                ShiftingLinearLayoutManger(
                    this,
                    RecyclerView.HORIZONTAL,
                    false,
                    0.5f
                )
            )
            binding.tabLayout.setAdapter(tabAdapter)

            // The tab adapter also receives page changes from swipes.
            binding.viewPager.addOnPageChangeListener(tabAdapter)
            binding.viewPager.setCurrentItem(mCurrentIndex)
        }

        binding.btnPlay.setOnClickListener {
            if (enableEffectSound) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }

    /**
     * Each tab is half of (screen width minus 74dp), rounded, by 40dp high, with 8dp margins on
     * each side. On a 1080px screen at 3px per dp that is (1080 − 222) × 0.5 = 429px. Only a true
     * flag selects the tab; false leaves its default state.
     */
    private fun createIntroTab(title: String, selected: Boolean): ActiveStateView {
        val tab = ActiveStateView(this)

        val tabParams =
            FrameLayout.LayoutParams(
                ((screenSize().x - getDp(74)) * 0.5F).roundToInt(),
                getDp(40)
            )
        tabParams.marginStart = getDp(8)
        tabParams.marginEnd = getDp(8)

        tab.layoutParams = tabParams
        tab.binding.text.text = title
        if (selected) {
            tab.setSelected(true)
        }
        return tab
    }

    private fun buildTabItems(selected: Boolean): List<TabAdapter.TabItem> {
        val tabs = mutableListOf<TabAdapter.TabItem>()
        tabs.add(createIntroTab(getString(R.string.game_intro_tab), selected))
        tabs.add(createIntroTab(getString(R.string.game_settings_tab), !selected))
        return tabs
    }

    /**
     * Applies the theme's mask visibility, forces the upper image visible, loads the game's icon
     * into it with Glide and fills the container with the game's colour.
     */
    private fun loadBackground(gameId: String) {
        binding.bgBlackMask.visibility = ThemeResources.getGameBlackMaskVisibility()
        binding.imgBgUp.visibility = View.VISIBLE
        val manager = Glide.with(this)
        manager.load(GameManager.getGameIcon(gameId)).into(binding.imgBgUp)
        binding.baseContainer.setBackgroundColor(GameManager.getGameColor(gameId))
    }
}
