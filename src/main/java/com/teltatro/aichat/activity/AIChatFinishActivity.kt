/*
 * Builds the end-of-chat summary screen from a FinishPayload and an experience bundle that earlier
 * code left in IntentHandleUtils. onCreate reads both, fills the stars header, title, background,
 * takeaway text and the read-only chat list, then wires the continue button to open
 * GeneralEndingActivity. Tapping a word in the list shows a translation tooltip over the root
 * ToolTipRelativeLayout. Any touch-down, scroll, button press or destroy dismisses that tooltip.
 * ResourceAudioController plays the audio requested through EventBus ResourceEvents, which arrive
 * only between onStart and onStop. Its playback is blocked in onPause and unblocked in onResume.
 */
package com.teltatro.aichat.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.aichat.adapter.ChatAdapter
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.SummaryPageBinding
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.AppSettings
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.views.widgets.PinyinTextBuilder
import com.teltatro.views.widgets.ToolTipRelativeLayout
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.IntentHandleUtils
import com.zalsalix.utils.UserEncourageManager
import com.zalsalix.utils.interfaces.WordSiblingCatcher
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import java.io.Serializable
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.course.ThemeResources

class AIChatFinishActivity : MainActivity() {

    /**
     * Handed to this screen as a Serializable object. Only data is required; a null stars leaves
     * the header's star count unset, and a null or blank title falls back to the default string
     * resource.
     */
    class FinishPayload(
        val stars: Int? = null,
        val title: String? = null,
        val showLottie: Boolean = false,
        var keyTakeaway: String? = null,
        val data: List<ChatAdapter.ChatMessage>
    ) : Serializable

    /**
     * The layout is inflated and set as content only on the first read of binding, which happens
     * in onCreate. With a payload that is the star or title setup; without one it is the scroll
     * listener.
     */
    private val bindingLazy = lazy { DataBindingUtil.setContentView<SummaryPageBinding>(this, R.layout.activity_ai_chat_finish) }

    private lateinit var audioPlayerAssistant: ResourceAudioController

    val binding by bindingLazy
    var adapter: ChatAdapter? = null

    /**
     * Handed to every ChatAdapter row so that a word tap opens a tooltip anchored on the tapped
     * view; the third argument is ignored.
     */
    private val wordClickListener = TextFlowUtils.WordClickListener { word, anchorView, _ ->
        showWordTooltip(word, anchorView)
    }

    private fun hideTooltip() {
        findViewById<ToolTipRelativeLayout>(R.id.root_view)?.dismissAll()
    }

    private fun showPassAnimation() {
        binding.starsHeader.showLottieView()
        binding.starsHeader.lottieView.setAnimation(UserEncourageManager.passAnimation.random(Random))
    }

    /**
     * Does nothing unless the word, its anchor, its translation and its pinyin are all non-null.
     * Pinyin is added to the tooltip only while the app setting shows pinyin.
     */
    private fun showWordTooltip(word: Word?, anchorView: View?) {
        val currentWord = word ?: return
        val view = anchorView ?: return
        if (currentWord.Trans == null || currentWord.Pinyin == null) return

        val builder = PinyinTextBuilder().apply {
            setText(WordTextUtils.getTranslation(currentWord))
            if (AppSettings.isPinyinVisible()) {
                setPinyin(currentWord.getSepPinyin(true))
            }
        }

        // If the anchor's parent implements WordSiblingCatcher, the views it finds for the same
        // word are passed along with the anchor; otherwise an empty list is passed.
        val relatedViews = (view.parent as? WordSiblingCatcher)?.findSibling(currentWord).orEmpty()
        findViewById<ToolTipRelativeLayout>(R.id.root_view)
            ?.showToolTipInternal(builder, view, false, relatedViews)
    }

    /**
     * Tooltips are cleared before the touch is dispatched, so tapping another word closes the old
     * tooltip first and its click listener then opens the new one.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            hideTooltip()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val s = ThemeResources(this)
        s.themeColor = ContextCompat.getColor(this, R.color.mdcolor_always_yellow)
        audioPlayerAssistant = ResourceAudioController(this, s)
        // The type-5 sound is preloaded and then played once as the screen opens. Media volume
        // keys are routed to the music stream.
        voiceManager = SoundEffectEngine.getInstance(this).apply {
            preloadType(5)
        }
        voiceManager?.playType5()
        volumeControlStream = AudioManager.STREAM_MUSIC
        val expBundle = IntentHandleUtils.expBundle
        val rawExtra = IntentHandleUtils.largeIntentHandler

        // If the stored object is not a FinishPayload, the header, background, takeaway and list
        // setup is skipped entirely and the list gets no adapter.
        val finishData = rawExtra as? FinishPayload
        if (finishData != null) {
            val showLottie = finishData.showLottie
            val stars = finishData.stars
            // The passed look uses the always-yellow title colour and the passes drawable; any
            // other case uses the on-primary-container colour and the not-passed drawable.
            val titleColor = if (!showLottie) R.color.mdcolor_on_primary_container_day else R.color.mdcolor_always_yellow
            val passDrawable = if (!showLottie) R.drawable.ic_summary_not_passes else R.drawable.ic_summary_passes

            stars?.let { binding.starsHeader.setStart(it) }
            if (showLottie) {
                showPassAnimation()
            }

            val titleText = finishData.takeIf { !it.title.isNullOrBlank() }?.title ?: this.getString(R.string.summay_finish_title)
            binding.starsHeader.setTitles(titleText, null)
            binding.starsHeader.title.setTextColor(this.requireColor(titleColor))
            binding.bgImage.setImageResource(passDrawable)

            // setText yields Unit, so the run block executes only when keyTakeaway is null, and
            // then both the heading and its text are hidden.
            finishData.keyTakeaway?.let { binding.takeaways.setText(it) } ?: kotlin.run {
                binding.takeawayTitle.gone()
                binding.takeaways.gone()
            }

            // A missing avatar URL is replaced by an empty string before it reaches the adapter.
            adapter = ChatAdapter(AccountUtils.getAvatarUrl() ?: "", finishData.data, wordClickListener)

            // Three decorations are added in this order, each with a size converted from dp:
            // spacing between items, a divider (89 dp), and extra space for the first item.
            binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(20)))
            binding.recyclerView.addItemDecoration(DividerDecoration(getDp(89)))
            binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(20)))
            binding.recyclerView.adapter = adapter
        }

        binding.contentScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            hideTooltip()
        })

        expBundle?.let {
            binding.starsHeader.setLessonStaticEntity(it.lessonStatic)
        }

        // Before leaving, the button dismisses tooltips and stops audio. It then opens the ending
        // flow with fragments built from the bundle's lessonStatic, which must be present because
        // it is asserted non-null here.
        binding.continueBtn.resetState()
        binding.continueBtn.setOnClickListener {
            hideTooltip()
            audioPlayerAssistant.stopPlayback()
            GeneralEndingActivity.start(
                true, 
                null, 
                EndingPageOrderManager.getEndingFragments(this, expBundle?.lessonStatic!!, null)
            )
            finish(3)
        }
    }

    /**
     * Receives the engine instance in onCreate. The property's null default is applied at
     * construction, before onCreate runs.
     */
    private var voiceManager: SoundEffectEngine? = null

    override fun onDestroy() {
        hideTooltip()
        // The player is released in onDestroy and is not used afterwards.
        audioPlayerAssistant.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        audioPlayerAssistant.blockPlayback()
    }

    /**
     * Only events with code "end" are acted on. Playback starts only if the event carries a view
     * and a resource path that is not blank after trimming; the event's progress value goes to the
     * controller as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayAudioEvent(resourceEvent: ResourceEvent?) {
        resourceEvent ?: return
        when (resourceEvent.code) {
            "end" -> {
                val view = resourceEvent.view ?: return
                val path = resourceEvent.resource?.path?.trim()
                if (path.isNullOrBlank()) return
                audioPlayerAssistant.playResourceWithSpeed(resourceEvent.resource, view, resourceEvent.progress)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        audioPlayerAssistant.unblockPlayback()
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
