/*
 * Renders the user's own chat bubble with their avatar and implements AudioStateView so callers
 * can switch its status display, show audio playback, set the clip duration and toggle a menu.
 * Each state change first hides all status views and then reveals the one matching the code. Each
 * new duration updates the label and resizes the audio area from the screen width.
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
import com.teltatro.databinding.ChatMessageBinding
import com.teltatro.utils.AccountUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import kotlin.math.max

class UserCharBar : FrameLayout, AudioStateView {
    private val binding: ChatMessageBinding
    /**
     * Last duration shown, in seconds; -1 means none yet, so the first setDurationSec call always
     * renders.
     */
    var cacheSec = -1

    /**
     * 0 播放声音
     * 1 重试中
     * 2 发送失败
     * 3 发送中
     */
    var chatState = -1
    /**
     * Read by isMenuExpanded and set only together with the icon rotation in setMenuExpanded.
     */
    var expandedChat = false
    

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_chat_bar_right, this, true)
        binding.avatar.loadAvatarUrl(AccountUtils.getAvatarUrl())
        binding.avatar.setStrokeWidth(0)
    }

    override fun getChatBarState() = chatState

    override fun setChatBarState(state: Int) {
        // Starting from -1 lets the first call with any of the handled codes apply.
        if (state == chatState) return
        chatState = state
        // Reset to a base look: status views hidden, loading animation stopped, bubble shown,
        // audio area invisible but still taking layout space.
        binding.expandBtn.gone()
        binding.retryBtn.gone()
        binding.retrying.gone()
        binding.failedLayout.gone()
        binding.loadingView.gone()
        binding.loadingView.cancelAnimation()
        binding.chatBody.visible()
        binding.audioLayout.invisible()
        when (state) {
            0 -> {
                binding.audioLayout.visible()
            }
            1 -> {
                binding.retrying.visible()
            }
            2 -> {
                binding.retryBtn.visible()
            }
            3 -> {
                binding.retrying.visible()
            }
            // Code 4 hides the whole bubble and shows only the failed layout; codes outside 0 to 4
            // keep the base look.
            4 -> {
                binding.chatBody.gone()
                binding.failedLayout.visible()
            }
        }
    }

    override fun setAudioPlaying(playing: Boolean) {
        // Playing sets an animated drawable and starts it; stopping sets a still image in its
        // place.
        if (playing) {
            binding.speaker.setImageResource(R.drawable.bubble_voice_play)
            (binding.speaker.drawable as AnimationDrawable).start()
        } else {
            binding.speaker.setImageResource(R.drawable.user_bubble_voice3)
        }
    }

    override fun bubble(): View = binding.chatBody
    override fun isMenuExpanded() = expandedChat
    override fun menuButton(): View = binding.expandBtn
    override fun speakerView(): ImageView = binding.speaker
    override fun getDurationSec() = cacheSec
    override fun setDurationSec(position: Int) {
        if (cacheSec != -1 && position == cacheSec) return
        cacheSec = position
        binding.duration.text = "${cacheSec}s"
        // The width is max(computeAlpha + 15dp for clips of 3 s or less, 110dp); e.g. if
        // computeAlpha gives 200px for 2 s where 15dp is 45px and 110dp is 330px, the width is
        // max(245, 330) = 330px.
        binding.audioLayout.layoutParams.width = max(
            ChatBubbleStyle.computeAlpha(
                context.screenSize().x,
                cacheSec
            ) + if (cacheSec <= 3) 15.getDp() else 0, 110.getDp()
        )
        binding.audioLayout.requestLayout()
    }

    override fun getFailedLayout(): View = binding.failedLayout

    override fun replyButton(): View = binding.retryBtn

    override fun setMenuExpanded(isVisible: Boolean) {
        expandedChat = isVisible
        // The expand icon turns 180 degrees when open and back to 0 when closed.
        binding.expandIcon.rotation = (if (isVisible) 180 else 0).toFloat()
    }
}
