/*
 * Renders one audio chat message bubble and exposes its parts through the AudioStateView
 * interface. setChatBarState takes a small integer state and decides which part is visible: the
 * audio row, the loading animation, the retry button, the retrying indicator or the failed layout.
 * setDurationSec sizes the audio row from the clip length. chatState, cacheSec and expandedChat
 * cache the last values set, and the getters report those cached values back.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.aichat.ChatBubbleStyle
import com.teltatro.databinding.ChatAudioMessageBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible

/**
 * Bubble for an audio chat message, driven through AudioStateView.
 */
class ChatBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    AudioStateView {

    private val binding: ChatAudioMessageBinding
    /**
     * -1 means no state has been applied yet, so the first setChatBarState call with any other
     * value always runs.
     */
    var chatState: Int = -1
    /**
     * -1 means no duration is shown yet; setDurationSec treats it as unset.
     */
    var cacheSec: Int = -1
    var expandedChat: Boolean = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_chat_bar_left, this, true)
        binding.loadingView.setAnimation(darkModeValue("lottie/dialog_loading.json", "lottie/dialog_loading_dark.json"))
    }

    override fun setChatBarState(state: Int) {
        // Calls with the current state return early, so a loading animation that is already
        // playing is not cancelled and restarted.
        if (state == chatState) {
            return
        }
        chatState = state
        // Every call first resets all parts to a baseline: only chatBody is visible, and
        // audioLayout is invisible so it still takes up its space. The branch below then reveals
        // what the state needs, and any value outside 0..4 leaves that baseline as it is.
        binding.run {
            expandBtn.gone()
            retryBtn.gone()
            retrying.gone()
            failedLayout.gone()
            loadingView.gone()
            loadingView?.cancelAnimation()
            chatBody.visible()
            audioLayout.invisible()
            // 0 shows the audio row with its expand button, 1 the loading animation, 2 the retry
            // button and 3 the retrying indicator. 4 replaces the whole bubble body with the
            // failed layout.
            when (chatState) {
                0 -> {
                    audioLayout.visible()
                    expandBtn.visible()
                }
                1 -> {
                    loadingView.visible()
                    loadingView?.playAnimation()
                }
                2 -> {
                    retryBtn.visible()
                }
                3 -> {
                    retrying.visible()
                }
                4 -> {
                    chatBody.gone()
                    failedLayout.visible()
                }
            }
        }
    }

    override fun setAudioPlaying(playing: Boolean) {
        if (playing) {
            binding.speaker.setImageResource(R.drawable.rec_gas_nor_m3)
            (binding.speaker.drawable as AnimationDrawable).run {
                start()
            }
        } else {
            // When not playing, the static image is swapped in instead of stopping the animation
            // object.
            binding.speaker.setImageResource(R.drawable.chat_device_none)
        }
    }

    override fun bubble(): View {
        return binding.chatBody
    }

    override fun isMenuExpanded(): Boolean {
        return expandedChat
    }

    override fun menuButton(): View {
        return binding.expandBtn
    }

    override fun speakerView(): ImageView {
        return binding.speaker
    }

    override fun getChatBarState(): Int {
        return chatState
    }

    override fun setDurationSec(position: Int) {
        // Skips only when a duration is already cached and unchanged, so a call made while nothing
        // is cached always runs.
        if (cacheSec != -1 && position == cacheSec) {
            return
        }
        cacheSec = position
        binding.duration.text = cacheSec.toString() + "s"
        val params = binding.audioLayout.layoutParams
        // The width comes from ChatBubbleStyle.computeAlpha plus 15dp for clips of 3 seconds or
        // less, and never drops below 110dp. For example, cacheSec 2 gives
        // computeAlpha(screenWidth, 2) + 15dp, or 110dp if that sum is smaller.
        params.width = Math.max(
            ChatBubbleStyle.computeAlpha(screenSize(context).x, cacheSec) + (if (cacheSec <= 3) 15.getDp() else 0),
            110.getDp()
        )
        // The layoutParams were changed in place, so an explicit requestLayout is needed for the
        // new width to apply.
        binding.audioLayout.requestLayout()
    }

    override fun getDurationSec(): Int {
        return cacheSec
    }

    override fun getFailedLayout(): View {
        return binding.failedLayout
    }

    override fun replyButton(): View {
        return binding.retryBtn
    }

    override fun setMenuExpanded(visible: Boolean) {
        // Only records the flag and turns the expand icon 180 degrees; the caller reads the flag
        // back through isMenuExpanded.
        expandedChat = visible
        binding.expandIcon.rotation = if (expandedChat) 180f else 0f
    }

}
