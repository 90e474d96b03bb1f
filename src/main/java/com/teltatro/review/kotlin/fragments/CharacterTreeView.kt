/*
 * Hosts one character decomposition tree at a time inside a scrolling container and reports
 * whether a "back to top" control should be visible. setTrees stores a copy of the list and the
 * pronunciation callback, then shows the first tree through selectTree, which later calls use to
 * switch trees. Scroll and layout changes both recompute canScrollBackToTop and pass it to
 * onBackToTopVisibilityChanged. selectTree does nothing until setTrees has supplied a callback.
 */
package com.teltatro.review.kotlin.fragments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CharacterDetailBinding
import com.teltatro.views.widgets.charactertree.CharacterDecompositionNode
import com.zalsalix.ext.getDp

class CharacterTreeView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    FrameLayout(context, set) {
    private var binding: CharacterDetailBinding =
        DataBindingUtil.inflate<CharacterDetailBinding>(
            LayoutInflater.from(context),
            R.layout.word_detail_page2_f,
            this,
            true
        ).also {
            // Both listeners report the same flag, so it is updated when the user scrolls and also
            // when a resize or new content changes the viewport height.
            it.characterScroll.setOnScrollChangeListener(this::onScrollChange)
            it.characterScroll.addOnLayoutChangeListener(this::onLayoutChange)
        }

    private var trees: List<CharacterDecompositionNode> = emptyList()
    private var selectedIndex = -1
    private var onPronClickListener: ((String) -> Unit)? = null
    var onBackToTopVisibilityChanged: ((Boolean) -> Unit)? = null

    private fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        onBackToTopVisibilityChanged?.invoke(canScrollBackToTop)
    }

    private fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        onBackToTopVisibilityChanged?.invoke(canScrollBackToTop)
    }

    fun setTrees(trees: List<CharacterDecompositionNode>, onPronClick: (String) -> Unit) {
        // The list is copied, so later changes to the caller's list do not alter which tree an
        // index selects.
        this.trees = trees.toList()
        this.onPronClickListener = onPronClick
        // Resetting to -1 makes the selectTree(0) below render again even when tree 0 was already
        // selected.
        selectedIndex = -1
        // Bottom padding is added only when more than one tree exists, so the last content is not
        // hidden behind something drawn over it.
        binding.characterDetail.setPadding(0, 0, 0, if (trees.size > 1) getDp(80) else 0)
        // selectTree fails on an empty list, so the detail view is cleared instead of keeping the
        // previous tree.
        if (!selectTree(0)) {
            binding.characterDetail.setTrees(emptyList(), onPronClick)
        }
    }

    fun scrollToTop() {
        binding.characterScroll.smoothScrollTo(0, 0)
    }

    /**
     * Returns false if the index is out of range or setTrees has not supplied a callback, and true
     * if the tree is shown, including when it was already selected.
     */
    fun selectTree(index: Int): Boolean {
        val n = trees.getOrNull(index) ?: return false
        val clickCallback = onPronClickListener ?: return false
        if (selectedIndex == index) return true
        selectedIndex = index
        binding.characterDetail.setTrees(listOf(n), clickCallback)
        binding.characterScroll.scrollTo(0, 0)
        // fling(0) stops any fling still running, so the reset to the top holds.
        binding.characterScroll.fling(0)
        onBackToTopVisibilityChanged?.invoke(false)
        return true
    }

    val canScrollBackToTop: Boolean
        get() {
            val contentHeight = binding.characterScroll.height - binding.characterScroll.paddingTop - binding.characterScroll.paddingBottom
            // True once the view has scrolled at least one full viewport. For example, with height
            // 1000 and padding 50 at top and bottom, scrollY must reach 900.
            return contentHeight > 0 && binding.characterScroll.scrollY >= contentHeight
        }
}
