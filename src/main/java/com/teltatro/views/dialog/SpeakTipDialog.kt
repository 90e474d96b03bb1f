/*
 * A bottom-anchored dialog fragment that pages between two inflated tip views using a ViewPager
 * and left and right arrow containers. initView builds the first page from HTML text, hiding its
 * comparison views when a course-mode flag says so. It builds the second page from two colored
 * descriptions and a sample sentence that is parsed from an asset and rendered into a flow layout.
 * LayoutListener runs once after layout to shift the translation container horizontally relative
 * to words of that sentence. PageListener retints the arrows and toggles their clickability on
 * every page change, reading the page count from mAdapter.
 */
package com.teltatro.views.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewpager.widget.ViewPager
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.ViewPagerHeaderBinding
import com.teltatro.hc3.Hc3Flags
import com.teltatro.lesson.adapter.ViewListPagerAdapter
import com.teltatro.utils.AssetUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.HighlightTextUtil
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.ext.gone
import com.zalsalix.ui.base.BaseDialogFragment
import org.json.JSONObject

class SpeakTipDialog : BaseDialogFragment<ViewPagerHeaderBinding>() {


    /**
     * Public so PageListener can read its count to find the last page. It stays null until
     * initView runs; in that case the last-page index works out to -1.
     */
    var mAdapter: ViewListPagerAdapter? = null
    val ii = 2131559642

    private fun dismissDialog(dialog: SpeakTipDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Moves back one page with smooth scrolling. On the first page this requests index -1, which
     * ViewPager clamps to 0, and the left container is not clickable there anyway.
     */
    private fun showPreviousPage(vb: ViewPagerHeaderBinding, view: View) {
        with(vb) {
            val i = viewPager.currentItem
            viewPager.setCurrentItem(i - 1, true)
        }
    }

    /**
     * Moves forward one page; ViewPager clamps a request past the last page to the last index.
     */
    private fun showNextPage(vb: ViewPagerHeaderBinding, view: View) {
        with(vb) {
            val i = viewPager.currentItem
            viewPager.setCurrentItem(i + 1, true)
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewPagerHeaderBinding {
        return ViewPagerHeaderBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        // Nothing is built when vb is null, so the pager stays empty and mAdapter stays null.
        vb?.let { vb ->
            setOutsideCanclable(true)
            vb.okBtn.setOnClickListener { view -> dismissDialog(this, view) }
            val adapterList = mutableListOf<View>()
            val inflater =
                requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Both pages are inflated with no parent, so their root layout params are not resolved
            // until the pager adds them.
            val v0 = inflater.inflate(2131559431, null, false)
            val v1 = inflater.inflate(2131559432, null, false)

            val topContainer = v0.requireViewById<TextView>(R.id.top_container)

            val contrastContainer = v0.requireViewById<RelativeLayout>(R.id.contrast_container)

            val v_correct = v0.requireViewById<TextView>(R.id.v_correct)

            val btnContainer = v0.requireViewById<RelativeLayout>(R.id.btn_container)

            topContainer.text = Html.fromHtml(
                requireContext().resources.getString(
                    2131887857
                )
            )

            // When the flag is set, the comparison block, its label and its button row are all
            // hidden together on the first page.
            if (Hc3Flags.CourseModeUtils.shouldHideContrast()) {
                contrastContainer.gone()
                v_correct.gone()
                btnContainer.gone()
            }
            val rightDescribeText = v1.requireViewById<TextView>(R.id.right_describe_text)
            val wrongDescribeText = v1.requireViewById<TextView>(R.id.wrong_describe_text)
            val tip1 = requireContext().resources.getString(2131887852)
            val tip2 = requireContext().resources.getString(2131887853)
            val error1 = requireContext().resources.getString(2131887848)
            val error2 = requireContext().resources.getString(2131887849)

            // The second string is prefixed with ChineseTextUtils.getColon() before it is colored,
            // so it reads as a continuation of the first.
            rightDescribeText.text = HighlightTextUtil.buildColoredText(
                requireContext(),
                tip1,
                ChineseTextUtils.getColon() + tip2,
                2131100011
            )

            wrongDescribeText.text = HighlightTextUtil.buildColoredText(
                requireContext(),
                error1,
                ChineseTextUtils.getColon() + error2,
                2131099837
            )

            val flowLayout = v1.requireViewById<PowerFlowLayout>(R.id.flow_layout)
            var sentence: Sentence2?
            try {
                // The asset must hold JSON with a top-level "Sentence" object. A missing file, bad
                // JSON or a missing key all land in the catch below.
                val json = AssetUtils.readAssetText("sentence_sample.txt", (MainApplication.getContext()))
                val obj = JSONObject(json)
                val str = obj.getJSONObject("Sentence").toString()

                sentence = JsonUtils.fromJson(str, Sentence2::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                // On any parse failure the sentence is null, and it is still passed to
                // fillMixedLayout.
                sentence = null
            }
            TextFlowUtils.fillMixedLayout(
                sentence,
                flowLayout,
                -1,
                -1,
                -1,
                floatArrayOf(4.0f, 4.0f, 2.0f, 5.0f, 5.0f),
                TextFlowUtils.WordClickOptions(),
                null,
                true,
                true,
                true,
                false,
                true,
                true,
                context
            )

            // Zero-filled screen coordinates that LayoutListener writes into. xy2 is passed as the
            // first position and xy1 as the second.
            val xy1 = IntArray(2)
            val xy2 = IntArray(2)
            val cardLayout = v1.requireViewById<LinearLayout>(R.id.container)
            val trnasLayout = v1.requireViewById<LinearLayout>(R.id.translation_container)

            // Word positions are only known after layout, so the offset is computed from a global
            // layout callback rather than here.
            cardLayout.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutListener(
                    cardLayout, flowLayout,
                    xy2, xy1, trnasLayout
                )
            )

            // v0 is page 0 and v1 is page 1; PageListener's first-page and last-page branches rely
            // on this order.
            adapterList.add(v0)
            adapterList.add(v1)
            // The initial arrow state is set by hand to match PageListener's first-page branch,
            // because setting item 0 below does not report a page selection.
            ImageViewCompat.setImageTintList(
                vb.leftIcon,
                ColorStateList.valueOf(
                    ThemeResources.getThemeAttrColor(requireContext(), 2130968954)
                )
            )
            ImageViewCompat.setImageTintList(
                vb.rightIcon,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(), 2131099837
                    )
                )
            )
            vb.leftContainer.isClickable = false
            vb.rightContainer.isClickable = true
            mAdapter = ViewListPagerAdapter(adapterList)
            vb.viewPager.adapter = mAdapter
            vb.viewPager.currentItem = 0
            // The listener is registered after the current item is set, so it fires only on later
            // page changes.
            vb.viewPager.addOnPageChangeListener(PageListener(vb, this))
            vb.leftContainer.setOnClickListener { view -> showPreviousPage(vb, view) }
            vb.rightContainer.setOnClickListener { view -> showNextPage(vb, view) }
        }
    }

    // Places the tip under the third word of the sample sentence once laid out
    class LayoutListener(
        private val layout: LinearLayout,
        private val flowLayout: PowerFlowLayout,
        private val firstPos: IntArray,
        private val secondPos: IntArray,
        private val tipLayout: LinearLayout
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Reads word positions, offsets the translation container relative to them, and narrows it
         * if it would run too far right.
         */
        override fun onGlobalLayout() {
            // Removed first so the callback runs once; the requestLayout call further down would
            // otherwise trigger it again.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val count =
                flowLayout.childCount
            // Only WordLayout children at index 0 and 2 are recorded. If either is missing, that
            // array keeps its zeros; for example, a missing third word gives an offset of 2dp
            // minus the first word's x.
            for (i in 0 until count) {
                val v = flowLayout.getChildAt(i)
                if (v is WordLayout) {
                    when (i) {
                        0 -> v.getLocationOnScreen(firstPos)
                        2 -> v.getLocationOnScreen(secondPos)
                        else -> {}
                    }
                }
            }
            // For example, first word at x=60, third at x=260 and dpToPx(2f)=6 gives an offset of
            // 206.
            val currentOffset =
                secondPos[0] - firstPos[0] + ScreenUtils.dpToPx(2f)
            tipLayout.translationX = currentOffset.toFloat()
            // The card gets the same 2dp shift that is added to the offset above.
            layout.translationX = ScreenUtils.dpToPx(2f).toFloat()
            // Measured width plus offset is checked against 57% of screen width. On a 1080 px
            // screen, 500 + 206 = 706 exceeds 615.6, so the width becomes 540 minus dpToPx(40f).
            if (tipLayout.measuredWidth + currentOffset > ScreenUtils.getScreenWidth() * 0.57f) {
                val params = tipLayout.layoutParams
                params.width =
                    (ScreenUtils.getScreenWidth() * 0.5 - ScreenUtils.dpToPx(40f)).toInt()
                // The params are changed in place, so requestLayout is needed for the new width to
                // take effect.
                tipLayout.requestLayout()
            }
        }
    }

    /**
     * Keeps arrow tints and clickability in step with the selected page. The when branches are
     * checked in order, so with a single page, position 0 is treated as the first page.
     */
    class PageListener(
        private val vb: ViewPagerHeaderBinding,
        private val dialog: SpeakTipDialog
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // If either arrow icon is hidden, page changes leave both arrows untouched.
            if (vb.leftIcon.visibility ==
                View.VISIBLE && vb.rightIcon.visibility == View.VISIBLE
            ) {
                when (position) {
                    0 -> {
                        ImageViewCompat.setImageTintList(
                            vb.leftIcon,
                            ColorStateList.valueOf(
                                ThemeResources.getThemeAttrColor(dialog.requireContext(), 2130968954)
                            )
                        )
                        ImageViewCompat.setImageTintList(
                            vb.rightIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    dialog.requireContext(), 2131099837
                                )
                            )
                        )
                        // On the first page only the forward control responds.
                        vb.leftContainer.isClickable = false
                        vb.rightContainer.isClickable = true
                    }
                    (dialog.mAdapter?.count ?: 0) - 1 -> {
                        ImageViewCompat.setImageTintList(
                            vb.leftIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    dialog.requireContext(), 2131099837
                                )
                            )
                        )
                        ImageViewCompat.setImageTintList(
                            vb.rightIcon,
                            ColorStateList.valueOf(
                                ThemeResources.getThemeAttrColor(dialog.requireContext(), 2130968954)
                            )
                        )
                        // On the last page only the back control responds.
                        vb.leftContainer.isClickable = true
                        vb.rightContainer.isClickable = false
                    }
                    else -> {
                        ImageViewCompat.setImageTintList(
                            vb.leftIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    dialog.requireContext(), 2131099837
                                )
                            )
                        )
                        ImageViewCompat.setImageTintList(
                            vb.rightIcon,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    dialog.requireContext(), 2131099837
                                )
                            )
                        )
                        // On a middle page both arrows use the color resource and both respond.
                        vb.leftContainer.isClickable = true
                        vb.rightContainer.isClickable = true
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Jumps to index without smooth scrolling. It does nothing when vb is null, and an index out
     * of range is clamped by ViewPager.
     */
    fun setSelectPage(index: Int) {
        this.vb?.let { vb ->
            vb.viewPager?.let { viewPager ->
                viewPager.currentItem = index
            }
        }
    }

    /**
     * Bottom gravity is reported to BaseDialogFragment, matching the other tip dialogs.
     */
    override fun gravity() = Gravity.BOTTOM
}
