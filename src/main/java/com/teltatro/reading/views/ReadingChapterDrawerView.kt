/*
 * A side drawer that lists chapters: it inflates a panel holding a chapter list, a close button
 * and a dimming mask, and slides the panel in and out horizontally. show and hide share one
 * animator field and the opened flag. Each new animation cancels the previous one, and each
 * listener checks that its animator is still the current one before touching state, so a
 * superseded animation cannot undo a newer one. Chapter taps go from the adapter through private
 * forwarders to the public callbacks. Taps on the close button or mask hide the drawer and then
 * call onCloseClick.
 */
package com.teltatro.reading.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.R
import com.teltatro.databinding.ChapterDrawerBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible

class ReadingChapterDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view during
     * construction.
     */
    private val binding = DataBindingUtil.inflate<ChapterDrawerBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_reading_chapter_drawer,
        this,
        true
    )
    /**
     * The adapter gets method references rather than the callback properties, so callbacks
     * assigned later are still read at click time.
     */
    val adapter = ReadingChapterDrawerAdapter(
        ::notifyChapterClick,
        ::notifyPremiumChapterClick
    )

    /**
     * The animator currently driving the panel, or null when the panel is settled.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Flipped at the start of show and hide, not when the animation finishes, so isOpen reports
     * the target state.
     */
    private var opened = false
    // Set once the binding exists; onRtlPropertiesChanged may already run from the super constructor.
    private var rtlAware = false

    var onChapterClick: ((ChapterItem) -> Unit)? = null
    var onPremiumChapterClick: ((ChapterItem) -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    val currentId: String?
        get() = adapter.getCurrentId()

    init {
        binding.chapterList.layoutManager = LinearLayoutManager(context)
        // With no item animator, setItems and setCurrentId redraw rows without change animations.
        binding.chapterList.itemAnimator = null
        binding.chapterList.adapter = adapter
        binding.closeButton.setOnClickListener(::onCloseButtonClick)
        binding.mask.setOnClickListener(::onMaskClick)
        ViewCompat.setOnApplyWindowInsetsListener(this, ::onApplyInsets)
        // rtlAware must be set before the corner call and after the binding exists, since
        // onRtlPropertiesChanged reads the binding.
        rtlAware = true
        applyCornerRadius(ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL)
        // The drawer starts gone until show is called.
        gone()
    }

    /**
     * The off-screen offset is one full screen width, positive in LTR and negative in RTL; with a
     * 1080 px wide screen that is 1080f or -1080f.
     */
    private fun getHiddenTranslationX(): Float {
        val direction = if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            -1f
        } else {
            1f
        }
        return direction * context.screenSize().x.toFloat()
    }

    private fun notifyChapterClick(item: ChapterItem) {
        onChapterClick?.invoke(item)
    }

    private fun notifyPremiumChapterClick(item: ChapterItem) {
        onPremiumChapterClick?.invoke(item)
    }

    private fun onCloseButtonClick(unused: View) {
        dismissWithCallback()
    }

    private fun onMaskClick(unused: View) {
        dismissWithCallback()
    }

    private fun onApplyInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        applyTopInset(windowInsets)
        return windowInsets
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Asks for insets again once attached, so applyTopInset runs with the window's real system
        // bar sizes.
        ViewCompat.requestApplyInsets(this)
    }

    override fun onDetachedFromWindow() {
        // Cancelling before detach runs the cancel listener, which leaves the panel settled fully
        // hidden or fully shown.
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (rtlAware) {
            applyCornerRadius(layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL)
        }
    }

    fun setIconResources(resources: IconResources) {
        binding.closeButton.setImageResource(resources.close)
        adapter.setIconResources(resources)
    }

    fun setItems(items: List<ChapterItem>) {
        adapter.setItems(items)
    }

    fun setCurrentId(currentId: String?) {
        adapter.setCurrentId(currentId)
        // When the drawer is closed no scroll is posted here; the next show schedules one.
        if (opened) {
            scheduleScrollToCurrent()
        }
    }

    fun isOpen(): Boolean = opened

    private fun dismissWithCallback() {
        // Hiding first means onCloseClick already sees isOpen() return false.
        hide()
        onCloseClick?.invoke()
    }

    fun hide(animated: Boolean = true) {
        // A drawer that is mid-hide (closed flag off but still visible) passes this check. An
        // animated hide then lets the running slide-out continue; an instant hide settles it.
        if (!opened && visibility != View.VISIBLE) return
        if (!opened && animated && animator != null) return

        // If a hide is running, cancelling it runs its cancel listener, which hides the whole
        // view. The next two lines make the view and mask visible again for the new hide.
        cancelAnimator()
        opened = false
        visible()
        binding.mask.visible()
        val hiddenTranslation = getHiddenTranslationX()

        if (!animated) {
            setHiddenState(hiddenTranslation)
            return
        }

        binding.drawerPanel.visible()
        lateinit var hideAnimator: ObjectAnimator
        // The slide starts at 0, not at the panel's current offset, so hiding during a slide-in
        // snaps the panel fully open before it slides out.
        hideAnimator = AnimatorUtils.createTranslationAnimator(
            ANIMATION_DURATION_MS,
            binding.drawerPanel,
            true,
            0f,
            hiddenTranslation
        )
        animator = hideAnimator
        // End and cancel both settle the hidden state, but only while this animator is still
        // current. setHiddenState clears the field, so the end call that follows a cancel does
        // nothing.
        hideAnimator.doOnEnd {
            if (animator == hideAnimator) {
                setHiddenState(hiddenTranslation)
            }
        }
        hideAnimator.doOnCancel {
            if (animator == hideAnimator) {
                setHiddenState(hiddenTranslation)
            }
        }
        hideAnimator.start()
    }

    fun show(animated: Boolean = true) {
        // Cancelling a running hide first runs its cancel listener, which hides the view. The
        // following lines then make it visible again.
        cancelAnimator()
        opened = true
        visible()
        binding.mask.visible()
        // Posted so the scroll runs after layout, when the list has a real height.
        scheduleScrollToCurrent()
        val hiddenTranslation = getHiddenTranslationX()

        if (!animated) {
            binding.drawerPanel.translationX = 0f
            binding.drawerPanel.visible()
            return
        }

        // The panel waits off-screen and invisible until the animator reports its start, so it is
        // not drawn at its open position first.
        binding.drawerPanel.translationX = hiddenTranslation
        binding.drawerPanel.invisible()
        lateinit var showAnimator: ObjectAnimator
        showAnimator = AnimatorUtils.createTranslationAnimator(
            ANIMATION_DURATION_MS,
            binding.drawerPanel,
            true,
            hiddenTranslation,
            0f
        )
        animator = showAnimator
        showAnimator.doOnStart {
            if (animator == showAnimator) {
                binding.drawerPanel.visible()
            }
        }
        // Clears the field and pins the panel at 0, so a later hide starts from the open position.
        showAnimator.doOnEnd {
            if (animator == showAnimator) {
                animator = null
                binding.drawerPanel.translationX = 0f
                binding.drawerPanel.visible()
            }
        }
        showAnimator.doOnCancel {
            if (animator == showAnimator) {
                animator = null
                binding.drawerPanel.translationX = 0f
                binding.drawerPanel.visible()
            }
        }
        showAnimator.start()
    }

    private fun applyCornerRadius(isRtl: Boolean) {
        // All radii are reset, then only the top corner on the side facing the screen content is
        // rounded: top-left in LTR, top-right in RTL.
        val cornerPx = resources.getDimensionPixelSize(R.dimen.corner)
        val drawerPanel = binding.drawerPanel
        drawerPanel.setRadius(0)
        if (isRtl) {
            drawerPanel.setTopRightRadius(cornerPx)
        } else {
            drawerPanel.setTopLeftRadius(cornerPx)
        }
    }

    private fun applyTopInset(windowInsets: WindowInsetsCompat) {
        val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val drawerPanel = binding.drawerPanel
        val layoutParams = drawerPanel.layoutParams as ViewGroup.MarginLayoutParams
        // Assigning layoutParams requests a layout, so unchanged margins return early.
        if (layoutParams.topMargin == systemInsets.top && layoutParams.bottomMargin == 0) return

        layoutParams.topMargin = systemInsets.top
        layoutParams.bottomMargin = 0
        drawerPanel.layoutParams = layoutParams
    }

    private fun cancelAnimator() {
        // cancel runs while the field still holds this animator, so its cancel listener passes its
        // check before the field is cleared.
        animator?.cancel()
        animator = null
    }

    private fun setHiddenState(translationX: Float) {
        animator = null
        binding.drawerPanel.translationX = translationX
        binding.drawerPanel.invisible()
        binding.mask.gone()
        gone()
    }

    private fun scheduleScrollToCurrent() {
        binding.chapterList.post(::scrollToCurrentChapter)
    }

    /**
     * Centres the current chapter unless every row fits on screen.
     */
    private fun scrollToCurrentChapter() {
        val targetIndex = adapter.indexOfChapter(currentId)
        val layoutManager = binding.chapterList.layoutManager as? LinearLayoutManager ?: return
        // A height of 0 means the list has not been laid out yet.
        if (targetIndex == -1 || binding.chapterList.height <= 0) return

        // Row height is estimated from dimensions, not measured. If it comes to 80 px, 10 chapters
        // plus a 100 px placeholder give 900 px, which fits a 1000 px list, so the list scrolls to
        // the top.
        val itemHeight = resources.getDimensionPixelSize(R.dimen.item_height) +
            resources.getDimensionPixelSize(R.dimen.item_spacing) +
            (resources.getDimensionPixelSize(R.dimen.margin) * 2)
        val estimatedContentHeight = (adapter.getChapterCount() * itemHeight) + resources.getDimensionPixelSize(R.dimen.placeholder)
        if (estimatedContentHeight <= binding.chapterList.height) {
            layoutManager.scrollToPositionWithOffset(0, 0)
            return
        }

        // For the 1000 px list with 80 px rows, (1000 - 80) / 2 = 460 places the target row 460 px
        // from the top.
        val centeredOffset = ((binding.chapterList.height - itemHeight) / 2).coerceAtLeast(0)
        layoutManager.scrollToPositionWithOffset(targetIndex, centeredOffset)
    }

    data class ChapterItem(
        val id: String,
        val title: CharSequence,
        val state: ChapterState
    )

    enum class ChapterState {
        LOCKED,
        UNLOCKED,
        PREMIUM_LOCKED
    }

    /**
     * Default icons are used when no resources are passed to setIconResources.
     */
    data class IconResources(
        @DrawableRes val close: Int = R.drawable.ic_close,
        @DrawableRes val current: Int = R.drawable.ic_play_green
    )

    private companion object {
        /**
         * Passed as the duration for both the show and hide slides.
         */
        const val ANIMATION_DURATION_MS = 300
    }
}
