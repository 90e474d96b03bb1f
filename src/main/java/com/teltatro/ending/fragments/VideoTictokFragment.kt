/*
 * Shows a vertical pager of local lesson videos behind a cover slide, which the user swipes up (or
 * an event triggers) to reveal them. One shared player view is moved into whichever page is
 * selected. onCreateView collects the video paths and sentences, wires the adapter, back handling
 * and a first-run hint shake. The first reveal creates the player, registers the page callback and
 * selects page 0. After that, page selections re-home the player and bind its source and
 * thumbnail. viewState tracks the slide's resting and animating states, so back presses and
 * repeated hide/show calls are ignored or reversed consistently.
 */
package com.teltatro.ending.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.teltatro.R
import com.teltatro.data.bean.unproguard.VideoBundle
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ43
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ44
import com.teltatro.data.bean.unproguard.questionmodels.ModelQ45
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.databinding.SentencePagerBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.common.ToastHelper
import com.zalsalix.BaseFragment
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.enableSwipeUpToHide
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import action.ActionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoTictokFragment : BaseFragment() {
    lateinit var binding: SentencePagerBinding
    /**
     * The single player moved between pages. It is created only at the first reveal in hideSlide,
     * so every use of it relies on that reveal having completed.
     */
    private lateinit var videoView: VideoPlayerView
    /**
     * The thumbnail of the page the player is bound to. It is hidden on the first rendered frame,
     * shown again when the player leaves that page, and cleared in onDestroyView.
     */
    private var coverView: ImageView? = null
    private var adapter: VideoListAdapter? = null

    /**
     * Distinguishes the first reveal (create the player, select page 0) from later reveals, which
     * only resume playback.
     */
    private var hasStarted = false
    private var slideAnimator: Animator? = null
    /**
     * Prevents registering the page callback twice and tells onDestroyView whether there is one to
     * unregister.
     */
    private var listenerRegistered = false
    /**
     * The position from the previous onPageScrolled call, used to spot repeated scroll events on
     * the last page.
     */
    var lastChangeP = 0

    /**
     * Two resting states and two in-flight animation states of the cover slide.
     */
    private enum class ViewState { SLIDE_SHOWN,  HIDING_TO_VIDEO,  VIDEO_SHOWN, SHOWING_SLIDE }

    private var viewState = ViewState.SLIDE_SHOWN

    /**
     * A value of -1 means no page currently holds the player.
     */
    private var currentPosition = -1

    /**
     * sentencesList and finalPath are parallel: they are filled together, so index i in both
     * refers to the same question and the same pager page.
     */
    val sentencesList = mutableListOf<Sentence2>()
    val finalPath = mutableListOf<String>()

    var lastOffset = -1.0f

    /**
     * Keeps the thumbnail visible until the player has actually drawn a frame.
     */
    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            coverView?.visibility = View.INVISIBLE
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Any scroll hides the sentence overlay. A toast appears when scroll events keep arriving
        // for the last page with an offset effectively zero (as checked by NumberUtils.isWithin).
        // For example, with 5 items, position 4 reported twice at offset 0 shows the toast.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (binding.sentenceLayout.visibility == View.VISIBLE) {
                binding.sentenceLayout.gone()
            }
            if (adapter != null && position + 1 == adapter!!.itemCount && position == lastChangeP) {
                if (NumberUtils.isWithin(positionOffset, 0.0f, 1E-7f)) {
                    ToastHelper.createResToastStyled(
                        requireContext(),
                        R.string.video_ending_reminder,
                        Toast.LENGTH_SHORT,
                        true
                    ).show()
                }
            }
            lastChangeP = position
            adapter?.let {
                if (
                    binding.viewPager.currentItem == it.itemCount - 1 &&
                    position == binding.viewPager.currentItem
                ) {
                    val button = it.findItemView(position)?.findViewById<TextView>(R.id.btn_exercise)
                    // The exercise button fades three times faster than the scroll. An offset of
                    // 0.2 gives alpha 0.4, and from 1/3 onward the alpha is zero or below.
                    button?.alpha = 1 - positionOffset * 3
                }
            }
        }

        // selectVideo ignores a repeat of the page already holding the player.
        override fun onPageSelected(position: Int) {
            selectVideo(position)
        }
    }

    /**
     * Puts an ExpFragment, given this fragment's arguments, into exp_fragment_container.
     * commitAllowingStateLoss lets the commit proceed even after state is saved, and any exception
     * is ignored.
     */
    fun showExpFragment() {
        try {
            val expFragment = parentFragmentManager.fragmentFactory.instantiate(
                requireActivity().classLoader,
                ExpFragment::class.java.name
            )
            val bundieArg = arguments
            expFragment.arguments = bundieArg
            val ft = parentFragmentManager.beginTransaction()

            ft.replace(R.id.exp_fragment_container, expFragment)

            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_video_tictok, container, false)

        val payload = arguments?.getSerializable("intent_payload") as? VideoBundle
        showExpFragment()
        initVideoList(payload)

        binding.slideLayout.enableSwipeUpToHide { hideSlide() }

        // The callback is tied to viewLifecycleOwner, so it is removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (viewState) {
                        ViewState.SLIDE_SHOWN -> {
                            // The callback disables itself before re-dispatching. Otherwise the
                            // dispatcher would hand the same back press straight back to it.
                            isEnabled = false
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }
                        // A back press while the slide is already coming down is consumed and does
                        // nothing.
                        ViewState.SHOWING_SLIDE -> {
                        }
                        ViewState.HIDING_TO_VIDEO,
                        ViewState.VIDEO_SHOWN -> {
                            showSlide()
                        }
                    }
                }
            }
        )

        binding.closeLayout.setOnClickListener { showSlide() }

        // First-run hint: after one second, the slide shakes upward over 2000 ms. It reaches
        // -200dp at 400 ms, bounces to -130dp, holds at -200dp until 1600 ms, then returns to 0.
        // The preference is set just before starting, so the hint plays at most once.
        if (!UserPreferenceStore().getUserEverSeenVideoCapSlideAnimation()) {
            binding.slideLayout.postDelayed({
                // The delayed post can run after the view is gone or after the user already
                // swiped, so both cases skip the hint.
                if (!isAdded || view == null || viewState != ViewState.SLIDE_SHOWN) return@postDelayed
                UserPreferenceStore().setUserEverSeenVideoCapSlideAnimation(true)
                slideAnimator = AnimatorUtils.keyframeShake(
                    duration = 2000,
                    v = binding.slideLayout,
                    slideHorizontal = false,
                    slideVertical = true,
                    Keyframe.ofFloat(0.0f, 0.0f),
                    Keyframe.ofFloat(0.2f, (-getDp(200)).toFloat()),
                    Keyframe.ofFloat(0.3f, (-getDp(130)).toFloat()),
                    Keyframe.ofFloat(0.4f, (-getDp(200)).toFloat()),
                    Keyframe.ofFloat(0.8f, (-getDp(200)).toFloat()),
                    Keyframe.ofFloat(1.0f, 0.0f)
                )
                // The field is cleared only if it still holds this animator, so a newer animator
                // stored in its place is kept.
                slideAnimator?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (!isAdded || view == null) {
                            if (slideAnimator === animation) slideAnimator = null
                            return
                        }
                        if (slideAnimator === animation) slideAnimator = null
                    }
                })
                slideAnimator?.start()
            }, 1000)
        }
        return binding.root
    }

    /**
     * Cancels the slide animations, stops the player, unregisters the pager callback and resets
     * all state. A recreated view therefore starts on the slide, and its first reveal builds a
     * fresh player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelSlideAnimation()

        if (::videoView.isInitialized) {
            lifecycle.removeObserver(videoView)
            videoView.release()
        }
        if (listenerRegistered) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
            listenerRegistered = false
        }
        hasStarted = false
        viewState = ViewState.SLIDE_SHOWN
        currentPosition = -1
        previousPosition = -1
        coverView = null
    }

    /**
     * For each Q43, Q44 or Q45 question, the first video is kept together with its sentence, but
     * only if its file exists. Other question types are skipped. For example, [Q44 with file, Q43
     * file missing, Q45 with file] yields two pages, whose indices 0 and 1 match both lists.
     */
    private fun initVideoList(payload: VideoBundle?) {
        sentencesList.clear()
        finalPath.clear()
        EvviLix.getShortCutLesson()?.let { lesson ->
            lesson.questions
                .map { it.Model }
                .forEach { model ->
                    when (model) {
                        is ModelQ44 -> {
                            model.Video2.firstOrNull()?.let {
                                if (FileUtils2.fileExists(it.path)) {
                                    sentencesList.add(model.Sentence)
                                    finalPath.add(it.path)
                                }
                            }
                        }
                        is ModelQ45 -> {
                            model.Video2.firstOrNull()?.let {
                                if (FileUtils2.fileExists(it.path)) {
                                    sentencesList.add(model.Sentence)
                                    finalPath.add(it.path)
                                }
                            }
                        }
                        is ModelQ43 -> {
                            model.Video2.firstOrNull()?.let {
                                if (FileUtils2.fileExists(it.path)) {
                                    sentencesList.add(model.Sentence)
                                    finalPath.add(it.path)
                                }
                            }
                        }
                    }
                }
        }

        // The adapter receives a callback for showing a page's sentence, the view's coroutine
        // scope, the paths, and ViewPager2's inner RecyclerView, which is its child 0.
        adapter = VideoListAdapter(
            { position -> showSentence(position) },
            viewLifecycleOwner.lifecycleScope,
            finalPath,
            binding.viewPager.getChildAt(0) as RecyclerView
        )
        binding.viewPager.adapter = adapter
        with(binding.viewPager) {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // Keeps up to ten pages on each side of the current one laid out. selectVideo looks up
            // page views and returns without binding when a page's view is not found.
            offscreenPageLimit = 10
        }
        binding.indicator.setViewPager(binding.viewPager)
    }

    /**
     * A tap hides the sentence overlay, and a long press shows the sentence of the current page.
     * The player is registered as a lifecycle observer and is removed again in onDestroyView.
     */
    private fun createVideoView() {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        videoView = VideoPlayerView(requireContext()).apply {
            clickCb = {
                if (binding.sentenceLayout.visibility == View.VISIBLE) {
                    binding.sentenceLayout.gone()
                }
            }
            setOnLongClickListener {
                showSentence(binding.viewPager.currentItem)
                true
            }
        }.also {
            it.layoutParams = params
        }

        lifecycle.addObserver(videoView)
    }

    private fun attachVideoTo(container: ViewGroup) {
        // coverView still refers to the page being left, so its thumbnail reappears before the
        // player moves away.
        coverView?.let { it.visible() }
        (videoView.parent as? ViewGroup)?.removeView(videoView)
        videoView.setPlayIconVisible(true)
        // Index 0 places the player beneath the container's other children.
        container.addView(videoView, 0)
    }

    private fun bindVideoToSlot(index: Int, coverView: ImageView) {
        videoView.setSource(adapter!!.getVideo(index))
        // Removing before adding keeps exactly one registration of the listener across repeated
        // selections.
        videoView.getplayer().removeListener(playerListener)
        this.coverView = coverView
        videoView.getplayer().addListener(playerListener)
    }

    private fun getSentence(index: Int): Sentence2 {
        return sentencesList[index]
    }

    /**
     * Ignored while the slide is hiding or hidden. The slide moves up by its own height over 300
     * ms. withEndAction runs only if the animation is not cancelled, so an interrupted hide
     * changes neither hasStarted nor playback.
     */
    private fun hideSlide() {
        if (viewState == ViewState.HIDING_TO_VIDEO || viewState == ViewState.VIDEO_SHOWN) return
        cancelSlideAnimation()
        viewState = ViewState.HIDING_TO_VIDEO
        binding.slideLayout.animate()
            .translationY(-binding.slideLayout.height.toFloat())
            .setDuration(300)
            .withEndAction {
                binding.slideLayout.visibility = View.GONE
                if (!hasStarted) {
                    hasStarted = true
                    createVideoView()
                    if (!listenerRegistered) {
                        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
                        listenerRegistered = true
                    }
                    // Page 0 is bound directly because the page callback was only just registered.
                    selectVideo(0)
                } else {
                    videoView.play()
                }
                viewState = ViewState.VIDEO_SHOWN
            }
            .start()
    }

    private fun showSlide() {
        if (viewState == ViewState.SLIDE_SHOWN || viewState == ViewState.SHOWING_SLIDE) return
        // Pause only if the video was fully shown. An interrupted hide never reached its end
        // action, so nothing was started or resumed.
        val pauseVideoOnFinish = viewState == ViewState.VIDEO_SHOWN
        cancelSlideAnimation()
        viewState = ViewState.SHOWING_SLIDE
        binding.slideLayout.visible()
        binding.slideLayout.animate()
            .translationY(0f)
            .setDuration(300)
            .withEndAction {
                binding.slideLayout.translationY = 0f
                if (pauseVideoOnFinish) {
                    videoView.pause()
                }
                viewState = ViewState.SLIDE_SHOWN
            }
            .start()
    }

    /**
     * Stops both the first-run shake and any running hide/show property animation on the slide.
     */
    private fun cancelSlideAnimation() {
        slideAnimator?.cancel()
        slideAnimator = null
        binding.slideLayout.animate().cancel()
    }

    private var previousPosition = -1

    /**
     * Example: moving from page 2 to page 3 shows page 2's thumbnail, restores its button alpha
     * and rebinds page 2 via notifyItemChanged. The player then moves into page 3's container with
     * page 3's source. If page 3's view is not found, it returns with currentPosition unchanged.
     */
    private fun selectVideo(position: Int) {
        if (position == currentPosition ) {
            return
        }
        previousPosition = currentPosition
        if (previousPosition >=0) {
            val previousHolder = adapter!!.findItemView(previousPosition)

            previousHolder?.findViewById<ImageView>(R.id.video_thumbnail)?.let { it.visible() }

            previousHolder?.findViewById<TextView>(R.id.btn_exercise)?.apply {
                alpha = 1.0f
            }
            adapter!!.notifyItemChanged(previousPosition)
        }
        val newHolder = adapter!!.findItemView(position) ?: return
        val container = newHolder.findViewById<ViewGroup>(R.id.container)
        val coverView = newHolder.findViewById<ImageView>(R.id.video_thumbnail)
        currentPosition = position
        attachVideoTo(container)
        bindVideoToSlot(currentPosition, coverView)
    }

    /**
     * Rebuilds the sentence as word views in the flow layout. Clicking a word does nothing. The
     * overlay then plays slide, fade from 0 to 1 and scale from 0.8 to 1 together over 300 ms.
     */
    private fun showSentence(position: Int) {
        val sentence = getSentence(position)
        binding.flowLayout.removeAllViews()
        TextFlowUtils.fillFlowLayout(
            sentence,
            binding.flowLayout,
            ThemeResources.getThemeAttrColor(requireContext(), R.attr.TextPrimary),
            -1,
            -1,
            4,
            4,
            TextFlowUtils.WordClickOptions().apply {
                clickListener = { _, _, _ -> }
            },
            null,
            -1,
            false,
            true,
            true,
            requireContext(),
            -1,
            false,
            TextFontSizeConfig.StrandardSize()
        )

        val slideY = AnimatorUtils.slideY(
            300,
            binding.sentenceLayout,
            false,
            getDpf(40),
            getDpf(0)
        )
        val fade = AnimatorUtils.fadeAlpha(300, binding.sentenceLayout, 0f, 1f)
        val scale = AnimatorUtils.scaleIn(300,binding.sentenceLayout,true,true,0.8f,1f)
        val animatorSet = AnimatorSet().also {
            it.playTogether(slideY, fade,scale)
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    // The overlay becomes visible only when the animation starts, so it is not
                    // shown before its starting alpha and scale apply.
                    binding.sentenceLayout.visible()
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
        }
        animatorSet.start()
    }

    /**
     * An event with actionId -101 triggers the same reveal as swiping the slide up. Events arrive
     * on the main thread and only between onStart and onStop, when this fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowVideoEvent(event: ActionEvent) {
        if (event.actionId == -101) {
            hideSlide()
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
