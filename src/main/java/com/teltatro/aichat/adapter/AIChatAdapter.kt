/*
 * Renders a chat conversation in a RecyclerView with three row kinds: left messages (role 0),
 * right messages (role 1), and an end-of-chat status row for any other role. Rows are
 * `AiChatUiModel` objects whose mutable UI fields (menu expansion, `buttonsState`, chat bar state)
 * the adapter changes in place. After each change it calls `notifyItemChanged` with a string
 * payload, so a holder rebinds only the affected part instead of running a full `bind`. Which item
 * is playing audio, and at what speed, is held by the adapter and set from outside through
 * `setPlayingAudio` and `clearPlayingAudio`. Each click handler follows the same order: check the
 * lock, resolve the current item, skip awaiting items, call `onInteractionStart`, then act.
 */
package com.teltatro.aichat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.exercise.FunctionState
import assistant.AIChatReplyContent
import com.teltatro.R
import com.teltatro.aichat.ChatBubbleStyle
import com.teltatro.aichat.views.FunctionButtons
import com.teltatro.databinding.AnalyzingBinding
import com.teltatro.databinding.ChatLayoutBinding
import com.teltatro.databinding.ChatReplyBinding
import com.teltatro.utils.TextFlowUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

/**
 * `onContentExpanded`, when given, is called with an item id each time a menu opens or a sub-view
 * is toggled on. The host can use it, for example, to scroll that row into view.
 */
class AIChatAdapter(
    private val context: Context,
    private val interactionListener: InteractionListener,
    private val sentenceListener: TextFlowUtils.WordClickListener,
    private val onContentExpanded: ((String) -> Unit)? = null
) : ListAdapter<AIChatAdapter.AiChatUiModel, AIChatAdapter.ChatViewHolder>(DiffCallback) {

    /**
     * The payload strings are partial-rebind tokens matched by `bindPayloads`. The view-type
     * values equal the role values stored in the model. The end-state values select what
     * `ChatEndedViewHolder` shows.
     */
    companion object {
        const val CHAT_STATE_PAYLOAD = "PAYLOAD_CHAT_STATE"
        const val AUDIO_STATE_PAYLOAD = "PAYLOAD_AUDIO_STATE"
        const val MENU_TOGGLE_PAYLOAD = "PAYLOAD_MENU_TOGGLE"
        const val SUB_VIEW_PAYLOAD = "PAYLOAD_SUB_VIEW"

        /**
         * `getItemViewType` returns role 0 or 1 unchanged and maps every other role to
         * `VIEW_TYPE_ENDED`.
         */
        const val VIEW_TYPE_LEFT = 0
        const val VIEW_TYPE_RIGHT = 1
        const val VIEW_TYPE_ENDED = 2

        const val END_STATE_IDLE = 0
        const val END_STATE_ANALYZING = 1
        const val END_STATE_ERROR = 2
        const val END_STATE_DONE = 3
    }

    /**
     * Id of the item whose audio is currently marked as playing, or null when nothing plays.
     * Holders compare each item's id against it to get their `isAudioPlaying` flag.
     */
    private var playingAudioId: String? = null
    /**
     * Stores the `isSlow` argument of the latest `setPlayingAudio` call and is reset to false by
     * `clearPlayingAudio`. `bindAudio` combines it with `isAudioPlaying` to light the slow-play
     * button.
     */
    private var audioPlaying: Boolean = false
    /**
     * While true, every holder click handler returns before reaching the listener. Long-click
     * handlers still return true, so the event is consumed anyway.
     */
    private var interactionLocked: Boolean = false

    /**
     * No rebind is triggered here; the new value only affects clicks made after this call.
     */
    fun setInteractionLocked(locked: Boolean) {
        interactionLocked = locked
    }

    /**
     * A chat bar state of 4 is the awaiting state. In it, clicks on that row are ignored, and the
     * menu, sub-views and audio highlight are forced off during binding.
     */
    private fun isAwaitingReply(item: AiChatUiModel): Boolean {
        return item.chatBarState == 4
    }

    /**
     * Most fields are `var` and are mutated in place by the adapter and holders, so the old and
     * new lists can hold the same object. The default `id` comes from
     * `System.identityHashCode(data)`. Two models built from the same `data` instance therefore
     * share an id, while a copy with a new `data` instance gets a different one.
     */
    data class AiChatUiModel(
        val role: Int = VIEW_TYPE_LEFT,
        val data: AIChatReplyContent,
        val id: String = System.identityHashCode(data).toString(),
        var buttonsState: FunctionState = FunctionState(),
        var isMenuExpanded: Boolean = false,
        var chatBarState: Int = 0,
        var errorType: Int = -1,
        var durationSec: Int = 1,
        var errorMessage: String? = null,
        var endState: Int = END_STATE_IDLE
    )

    /**
     * Rows are matched only by `id`. This is why the id-based lookups elsewhere must use the same
     * `id` value.
     */
    object DiffCallback : DiffUtil.ItemCallback<AiChatUiModel>() {
        override fun areItemsTheSame(oldItem: AiChatUiModel, newItem: AiChatUiModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AiChatUiModel, newItem: AiChatUiModel): Boolean {
            // `buttonsState` and `role` are not compared. Toggles of the function buttons are
            // therefore never detected by diffing and rely on the explicit payload notifications
            // instead.
            return oldItem.data == newItem.data &&
                    oldItem.isMenuExpanded == newItem.isMenuExpanded &&
                    oldItem.chatBarState == newItem.chatBarState &&
                    oldItem.errorType == newItem.errorType &&
                    oldItem.errorMessage == newItem.errorMessage &&
                    oldItem.durationSec == newItem.durationSec &&
                    oldItem.endState == newItem.endState
        }
    }

    interface InteractionListener {
        fun onInteractionStart()
        fun onInteractionEnd()
        fun onPlayAudio(item: AiChatUiModel, isSlow: Boolean, speakerView: ImageView)
        fun onItemRetry(item: AiChatUiModel)
        fun onSpeakRequested()
    }

    /**
     * `bind` is the full rebind. The other hooks are partial rebinds for single payloads; they
     * default to no-ops, so a holder that does not override them ignores those updates.
     */
    abstract class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AiChatUiModel, position: Int, isAudioPlaying: Boolean)

        open fun bindPayloads(item: AiChatUiModel, isAudioPlaying: Boolean, payloads: MutableList<Any>) {}

        open fun bindAudio(item: AiChatUiModel, isAudioPlaying: Boolean) {}

        open fun bindChatState(item: AiChatUiModel, isAudioPlaying: Boolean) {}

        open fun bindMenu(item: AiChatUiModel) {}

        open fun bindSubView(item: AiChatUiModel, position: Int) {}
    }

    /**
     * Row for role 0. Tapping the bubble plays the message audio, long-pressing or the slow button
     * plays it slowly, and the menu reveals sentence, translation and hint panels.
     */
    inner class LeftViewHolder(val binding: ChatLayoutBinding) : ChatViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder. Because holders are recycled, each one looks up
         * the item it currently shows through `getBoundItem` at click time rather than capturing
         * one.
         */
        init {
            // Chat bar state 0 plays the audio at normal speed and state 2 asks for a retry. Any
            // other non-awaiting state only fires `onInteractionStart`.
            binding.chatBar.bubble().setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                val item = getBoundItem() ?: return@setOnClickListener
                if (isAwaitingReply(item)) return@setOnClickListener
                interactionListener.onInteractionStart()
                when (item.chatBarState) {
                    0 -> {
                        val isSlow = false
                        notifySpeakerClick(item, isSlow, binding.chatBar.speakerView())
                    }

                    2 -> {
                        interactionListener.onItemRetry(item)
                    }
                }
            }
            // A long press plays slowly, but only in state 0. The handler returns true on every
            // path, including the ignored ones, so no regular click follows the long press.
            binding.chatBar.bubble().setOnLongClickListener {
                if (interactionLocked) {
                    return@setOnLongClickListener true
                }
                val item = getBoundItem() ?: return@setOnLongClickListener true
                if (isAwaitingReply(item)) return@setOnLongClickListener true
                interactionListener.onInteractionStart()
                if (item.chatBarState == 0) {
                    notifySpeakerClick(item, true, binding.chatBar.speakerView())
                }
                true
            }
            // Flips the menu of the current item through the adapter, which then sends the
            // payloads that rebind this row.
            binding.chatBar.menuButton().setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                val item = getBoundItem() ?: return@setOnClickListener
                if (isAwaitingReply(item)) return@setOnClickListener
                interactionListener.onInteractionStart()
                toggleMenu(item.id)
            }
            // The reply button goes straight to `onItemRetry`, whatever the current chat bar
            // state.
            binding.chatBar.replyButton().setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                val item = getBoundItem() ?: return@setOnClickListener
                if (isAwaitingReply(item)) return@setOnClickListener
                interactionListener.onInteractionStart()
                interactionListener.onItemRetry(item)
            }
            // Each function button maps to a sub-view index for `toggleSubView`: translation is 1,
            // hint is 2 and sentence is 0.
            binding.functionButtons.setFunctionClickListener(object : FunctionButtons.FunctionClickListener {
                override fun onTransClick() {
                    val item = getBoundItem() ?: return
                    if (interactionLocked || isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    toggleSubView(item.id, 1)
                }

                override fun onHintClick() {
                    val item = getBoundItem() ?: return
                    if (interactionLocked || isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    toggleSubView(item.id, 2)
                }

                override fun onSentenceClick() {
                    val item = getBoundItem() ?: return
                    if (interactionLocked || isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    toggleSubView(item.id, 0)
                }

                // `onInteractionStart` fires before the state check, so in a non-zero state the
                // listener sees a start but no playback. The audio request is passed the chat
                // bar's speaker view, not the tapped `view`.
                override fun onSlowPlayClick(view: ImageView) {
                    if (interactionLocked) {
                        return
                    }
                    val item = getBoundItem() ?: return
                    if (isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    if (item.chatBarState != 0) return
                    val isSlow = true
                    notifySpeakerClick(item, isSlow, binding.chatBar.speakerView())
                }
            })
        }

        /**
         * Returns null while the holder has no adapter position, for example during a removal
         * animation. Otherwise it returns the live model from `currentList`.
         */
        private fun getBoundItem(): AiChatUiModel? {
            val position = bindingAdapterPosition
            return if (position == RecyclerView.NO_POSITION) null else getItem(position)
        }

        /**
         * `bindMenu` runs before `bindSubView`, so a collapsed menu has already reset
         * `buttonsState` when the sub-views read it. `bindAudio` runs last, so the `playSlow`
         * value it writes is not overwritten by that reset.
         */
        override fun bind(item: AiChatUiModel, position: Int, isAudioPlaying: Boolean) {
            // Negative durations are clamped, for example -3 is shown as 0.
            binding.chatBar.setDurationSec(item.durationSec.coerceAtLeast(0))
            bindChatState(item, isAudioPlaying)
            bindMenu(item)
            bindSubView(item, position)
            bindAudio(item, isAudioPlaying)
        }

        /**
         * The list may hold several payloads, because RecyclerView can merge notifications that
         * arrive before a layout pass. Each payload is handled in order, and unknown payloads are
         * skipped.
         */
        override fun bindPayloads(item: AiChatUiModel, isAudioPlaying: Boolean, payloads: MutableList<Any>) {
            payloads.forEach { payload ->
                when (payload) {
                    CHAT_STATE_PAYLOAD -> bindChatState(item, isAudioPlaying)
                    MENU_TOGGLE_PAYLOAD -> bindMenu(item)
                    SUB_VIEW_PAYLOAD -> {
                        // A sub-view toggle also changes which function buttons appear selected,
                        // so the menu is rebound before the panels.
                        bindMenu(item)
                        bindSubView(item, bindingAdapterPosition)
                    }
                    AUDIO_STATE_PAYLOAD -> bindAudio(item, isAudioPlaying)
                }
            }
        }

        /**
         * The slow-play button is lit only when this row is the playing one and the adapter-level
         * speed flag is true. For example, if item "a" plays slowly, row "a" gets `playSlow` =
         * true and every other row gets false.
         */
        override fun bindAudio(item: AiChatUiModel, isAudioPlaying: Boolean) {
            if (isAwaitingReply(item)) {
                item.buttonsState.playSlow = false
                binding.functionButtons.bindState(item.buttonsState)
                binding.chatBar.setAudioPlaying(false)
                return
            }
            item.buttonsState.playSlow = isAudioPlaying && audioPlaying
            binding.functionButtons.bindState(item.buttonsState)
            binding.chatBar.setAudioPlaying(isAudioPlaying)
        }

        /**
         * The menu button is shown only in state 0, and the error line only in state 2. The error
         * text is the item's own message unless that is null or blank (for example "  "); in that
         * case it falls back to a label built from `errorType`.
         */
        override fun bindChatState(item: AiChatUiModel, isAudioPlaying: Boolean) {
            binding.chatBar.setChatBarState(item.chatBarState)
            val showMenu = item.chatBarState == 0
            binding.chatBar.menuButton().setVisibility(if (showMenu) View.VISIBLE else View.GONE)
            binding.errorInfo.setVisibility(if (item.chatBarState == 2) View.VISIBLE else View.GONE)
            if (item.chatBarState == 2) {
                val label = item.errorMessage?.takeIf { it.isNotBlank() }
                    ?: ChatBubbleStyle.formatLabel(context, item.errorType)
                binding.errorInfo.setText(label)
            }
            // The bar is collapsed here as well, so a CHAT_STATE-only update into the awaiting
            // state closes the menu without waiting for a menu payload.
            if (isAwaitingReply(item)) {
                binding.chatBar.setMenuExpanded(false)
            }
        }

        /**
         * In the awaiting state the model itself is changed (`isMenuExpanded` cleared and buttons
         * reset). The menu therefore stays closed after the row leaves that state.
         */
        override fun bindMenu(item: AiChatUiModel) {
            if (isAwaitingReply(item)) {
                item.isMenuExpanded = false
                item.buttonsState.reset()
                binding.functionButtons.bindState(item.buttonsState)
                binding.sentenceLayout.gone()
                binding.suggestView.gone()
                binding.functionButtons.gone()
                binding.chatBar.setMenuExpanded(false)
                return
            }
            // With no suggestion options the hint button is hidden and `showHint` is cleared in
            // the model, so an earlier hint toggle cannot reappear later.
            val hasHint = item.data.suggestions.options.isNotEmpty()
            binding.functionButtons.setHintVisible(hasHint)
            if (!hasHint) {
                item.buttonsState.showHint = false
            }

            // `buttonsState` decides which panels show inside the sentence layout. The suggestion
            // view appears only if a hint was requested and options exist.
            if (item.isMenuExpanded) {
                binding.functionButtons.visible()
                binding.functionButtons.bindState(item.buttonsState)
                binding.sentenceLayout.setTransVisible(item.buttonsState.showTrans)
                binding.sentenceLayout.setSentenceVisible(item.buttonsState.showSentence)
                binding.suggestView.changVisible(item.buttonsState.showHint && hasHint)
                binding.chatBar.setMenuExpanded(item.isMenuExpanded)
            } else {
                // Collapsing clears every toggle in the model, so reopening the menu starts with
                // all panels off.
                item.buttonsState.reset()
                binding.functionButtons.bindState(item.buttonsState)
                binding.sentenceLayout.gone()
                binding.suggestView.gone()
                binding.functionButtons.gone()
                binding.chatBar.setMenuExpanded(item.isMenuExpanded)
            }
        }

        /**
         * `sentenceLayout` is only shown and filled here when sentence or translation is on. When
         * both are off, it keeps the visibility that `bindMenu` gave it.
         */
        override fun bindSubView(item: AiChatUiModel, position: Int) {
            if (isAwaitingReply(item)) {
                binding.sentenceLayout.gone()
                binding.suggestView.gone()
                return
            }
            if (item.buttonsState.showSentence || item.buttonsState.showTrans) {
                binding.sentenceLayout.visible()
                // The rich sentence is rebuilt from `data` on every bind. The row position is
                // passed along with the word-click listener.
                val sentence = item.data.sentence.toRichSentence()
                binding.sentenceLayout.setSentence(position, sentence, sentenceListener)
            }

            val options = item.data.suggestions.options
            if (item.buttonsState.showHint && options.isNotEmpty()) {
                binding.suggestView.visible()
                binding.suggestView.setSuggestions(options)
            } else {
                binding.suggestView.gone()
            }
        }
    }

    /**
     * Row for role 1. It reuses the left row's flow, but bubble taps, long presses and slow play
     * call `onSpeakRequested` instead of playing audio. It has no suggestion view, and its hint
     * button does nothing.
     */
    inner class RightViewHolder(val binding: ChatReplyBinding) : ChatViewHolder(binding.root) {

        init {
            // In state 0 a tap asks the host to start speaking, and in state 2 it asks for a
            // retry.
            binding.chatBar.bubble().setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                val item = getBoundItem() ?: return@setOnClickListener
                if (isAwaitingReply(item)) return@setOnClickListener
                interactionListener.onInteractionStart()
                when (item.chatBarState) {
                    0 -> interactionListener.onSpeakRequested()
                    2 -> interactionListener.onItemRetry(item)
                }
            }
            // Like the left row, the long press is always consumed, but here it requests speaking
            // rather than slow playback.
            binding.chatBar.bubble().setOnLongClickListener {
                if (interactionLocked) {
                    return@setOnLongClickListener true
                }
                val item = getBoundItem() ?: return@setOnLongClickListener true
                if (isAwaitingReply(item)) return@setOnLongClickListener true
                interactionListener.onInteractionStart()
                if (item.chatBarState == 0) {
                    interactionListener.onSpeakRequested()
                }
                true
            }
            binding.chatBar.menuButton().setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                val item = getBoundItem() ?: return@setOnClickListener
                if (isAwaitingReply(item)) return@setOnClickListener
                interactionListener.onInteractionStart()
                toggleMenu(item.id)
            }
            binding.chatBar.replyButton().setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                val item = getBoundItem() ?: return@setOnClickListener
                if (isAwaitingReply(item)) return@setOnClickListener
                interactionListener.onInteractionStart()
                interactionListener.onItemRetry(item)
            }
            binding.functionButtons.setFunctionClickListener(object : FunctionButtons.FunctionClickListener {
                override fun onTransClick() {
                    val item = getBoundItem() ?: return
                    if (interactionLocked || isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    toggleSubView(item.id, 1)
                }

                // Hint clicks are deliberately ignored on this row; `bindMenu` also hides the hint
                // and slow-play buttons.
                override fun onHintClick() {
                }

                override fun onSentenceClick() {
                    val item = getBoundItem() ?: return
                    if (interactionLocked || isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    toggleSubView(item.id, 0)
                }

                // `onInteractionStart` fires before the state check; only state 0 goes on to
                // request speaking.
                override fun onSlowPlayClick(view: ImageView) {
                    if (interactionLocked) {
                        return
                    }
                    val item = getBoundItem() ?: return
                    if (isAwaitingReply(item)) return
                    interactionListener.onInteractionStart()
                    if (item.chatBarState != 0) return
                    interactionListener.onSpeakRequested()
                }
            })
        }

        private fun getBoundItem(): AiChatUiModel? {
            val position = bindingAdapterPosition
            return if (position == RecyclerView.NO_POSITION) null else getItem(position)
        }

        override fun bind(item: AiChatUiModel, position: Int, isAudioPlaying: Boolean) {
            binding.chatBar.setDurationSec(item.durationSec.coerceAtLeast(0))
            bindChatState(item, isAudioPlaying)
            bindMenu(item)
            bindSubView(item, position)
            bindAudio(item, isAudioPlaying)
        }

        override fun bindPayloads(item: AiChatUiModel, isAudioPlaying: Boolean, payloads: MutableList<Any>) {
            payloads.forEach { payload ->
                when (payload) {
                    CHAT_STATE_PAYLOAD -> bindChatState(item, isAudioPlaying)
                    MENU_TOGGLE_PAYLOAD -> bindMenu(item)
                    SUB_VIEW_PAYLOAD -> {
                        bindMenu(item)
                        bindSubView(item, bindingAdapterPosition)
                    }
                    AUDIO_STATE_PAYLOAD -> bindAudio(item, isAudioPlaying)
                }
            }
        }

        override fun bindAudio(item: AiChatUiModel, isAudioPlaying: Boolean) {
            if (isAwaitingReply(item)) {
                item.buttonsState.playSlow = false
                binding.functionButtons.bindState(item.buttonsState)
                binding.chatBar.setAudioPlaying(false)
                return
            }
            item.buttonsState.playSlow = isAudioPlaying && audioPlaying
            binding.functionButtons.bindState(item.buttonsState)
            binding.chatBar.setAudioPlaying(isAudioPlaying)
        }

        override fun bindChatState(item: AiChatUiModel, isAudioPlaying: Boolean) {
            binding.chatBar.setChatBarState(item.chatBarState)
            val showMenu = item.chatBarState == 0
            binding.chatBar.menuButton().setVisibility(if (showMenu) View.VISIBLE else View.GONE)
            binding.errorInfo.setVisibility(if (item.chatBarState == 2) View.VISIBLE else View.GONE)
            if (item.chatBarState == 2) {
                val label = item.errorMessage?.takeIf { it.isNotBlank() }
                    ?: ChatBubbleStyle.formatLabel(context, item.errorType)
                binding.errorInfo.setText(label)
            }
            if (isAwaitingReply(item)) {
                binding.chatBar.setMenuExpanded(false)
            }
        }

        /**
         * Same collapse rules as the left row, without the suggestion view.
         */
        override fun bindMenu(item: AiChatUiModel) {
            if (isAwaitingReply(item)) {
                item.isMenuExpanded = false
                item.buttonsState.reset()
                binding.functionButtons.bindState(item.buttonsState)
                binding.sentenceLayout.gone()
                binding.functionButtons.gone()
                binding.chatBar.setMenuExpanded(false)
                return
            }

            if (item.isMenuExpanded) {
                binding.functionButtons.visible()
                // Called on every expanded bind, so the two buttons stay hidden even after the
                // view is recycled.
                binding.functionButtons.hideSlowPlayAndHint()
                binding.functionButtons.bindState(item.buttonsState)
                binding.sentenceLayout.setTransVisible(item.buttonsState.showTrans)
                binding.sentenceLayout.setSentenceVisible(item.buttonsState.showSentence)
                binding.chatBar.setMenuExpanded(item.isMenuExpanded)
            } else {
                item.buttonsState.reset()
                binding.functionButtons.bindState(item.buttonsState)
                binding.sentenceLayout.gone()

                binding.functionButtons.gone()
                binding.chatBar.setMenuExpanded(item.isMenuExpanded)
            }
        }

        /**
         * As on the left row, when neither flag is on, `sentenceLayout` keeps the visibility set
         * by `bindMenu`.
         */
        override fun bindSubView(item: AiChatUiModel, position: Int) {
            if (isAwaitingReply(item)) {
                binding.sentenceLayout.gone()
                return
            }
            if (item.buttonsState.showSentence || item.buttonsState.showTrans) {
                binding.sentenceLayout.visible()
                val rightSentence = item.data.sentence.toRichSentence()
                binding.sentenceLayout.setSentence(position, rightSentence, sentenceListener)
            }
        }
    }

    /**
     * End-of-chat row. It shows an analyzing message, an error with a retry button, or nothing,
     * depending on `endState`. It has no partial-bind hooks, so payload updates leave it
     * unchanged.
     */
    inner class ChatEndedViewHolder(val binding: AnalyzingBinding) : ChatViewHolder(binding.root) {
        init {
            // Unlike the message rows, this handler has no awaiting check. It calls
            // `onInteractionStart` before resolving the item, so the listener can see a start with
            // no retry that follows.
            binding.retryButton.setOnClickListener {
                if (interactionLocked) {
                    return@setOnClickListener
                }
                interactionListener.onInteractionStart()
                val item = getBoundItem() ?: return@setOnClickListener
                interactionListener.onItemRetry(item)
            }
        }

        private fun getBoundItem(): AiChatUiModel? {
            val position = bindingAdapterPosition
            return if (position == RecyclerView.NO_POSITION) null else getItem(position)
        }

        /**
         * The error text is reset on each bind. An `endState` outside the four constants matches
         * no branch, so a recycled view keeps whatever visibility it had before.
         */
        override fun bind(item: AiChatUiModel, position: Int, isAudioPlaying: Boolean) {
            binding.errorText.setText(context.getString(R.string.aichat_processing_error_detail))
            when (item.endState) {
                END_STATE_ANALYZING -> {
                    binding.analyzingText.visible()
                    binding.errorText.gone()
                    binding.retryButton.gone()
                }

                END_STATE_ERROR -> {
                    binding.analyzingText.gone()
                    binding.errorText.visible()
                    binding.retryButton.visible()
                }

                END_STATE_DONE,
                END_STATE_IDLE -> {
                    binding.analyzingText.gone()
                    binding.errorText.gone()
                    binding.retryButton.gone()
                }
            }
        }
    }

    /**
     * Full bind: a row counts as playing when its id equals `playingAudioId`.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val item = getItem(position)
        val isPlaying = item.id == playingAudioId
        holder.bind(item, position, isPlaying)
    }

    /**
     * An empty payload list falls through to the superclass, which calls the full `bind`. Payloads
     * addressed to the end row reach the `else` branch and are dropped.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val item = getItem(position)
        val isPlaying = item.id == playingAudioId
        when (holder) {
            is LeftViewHolder -> holder.bindPayloads(item, isPlaying, payloads)
            is RightViewHolder -> holder.bindPayloads(item, isPlaying, payloads)
            else -> {
            }
        }
    }

    /**
     * Left and right rows are inflated through `DataBindingUtil` with explicit layouts. Every
     * other view type falls back to the generated `inflate` of the end-row binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LEFT -> {
                val binding: ChatLayoutBinding =
                    DataBindingUtil.inflate(inflater, R.layout.layout_ai_chat_main_page_left, parent, false)
                LeftViewHolder(binding)
            }

            VIEW_TYPE_RIGHT -> {
                val binding: ChatReplyBinding =
                    DataBindingUtil.inflate(inflater, R.layout.layout_ai_chat_main_page_right, parent, false)
                RightViewHolder(binding)
            }

            else -> {
                val binding = AnalyzingBinding.inflate(inflater, parent, false)
                ChatEndedViewHolder(binding)
            }
        }
    }

    /**
     * For example, role 1 gives `VIEW_TYPE_RIGHT`, while role 5 gives `VIEW_TYPE_ENDED`.
     */
    override fun getItemViewType(position: Int): Int {
        val role = getItem(position).role
        return when (role) {
            VIEW_TYPE_LEFT, VIEW_TYPE_RIGHT -> role
            else -> VIEW_TYPE_ENDED
        }
    }

    /**
     * Does nothing when the same item is already playing at the same speed. Otherwise both the
     * previous and the new row get an AUDIO payload. Switching "a" from normal to slow notifies
     * row "a" twice, while moving from "a" to "b" rebinds both rows once.
     */
    fun setPlayingAudio(id: String, isSlow: Boolean) {
        val oldId = playingAudioId
        if (oldId == id && audioPlaying == isSlow) {
            return
        }
        playingAudioId = id
        audioPlaying = isSlow
        notifyItemChangedById(oldId, AUDIO_STATE_PAYLOAD)
        notifyItemChangedById(id, AUDIO_STATE_PAYLOAD)
    }

    /**
     * Safe to call when nothing plays, because a null old id makes the notification return early.
     */
    fun clearPlayingAudio() {
        val oldId = playingAudioId
        playingAudioId = null
        audioPlaying = false
        notifyItemChangedById(oldId, AUDIO_STATE_PAYLOAD)
    }

    /**
     * Only forwards to the listener; the adapter's playing state changes only when the host later
     * calls `setPlayingAudio`.
     */
    fun notifySpeakerClick(item: AiChatUiModel, isSlow: Boolean, speakerView: ImageView) {
        interactionListener.onPlayAudio(item, isSlow, speakerView)
    }



    /**
     * Returns -1 when no item has this id.
     */
    fun indexOfId(id: String): Int {
        return currentList.indexOfFirst { it.id == id }
    }

    // subView: 0 = sentence, 1 = translation, 2 = hint
    fun toggleSubView(id: String, subView: Int) {
        // Flips one flag on the live model and rebinds the row with the SUB_VIEW payload. The
        // callback fires only when the flag was turned on; for example, `showTrans` going from
        // false to true triggers it. A `subView` outside 0 to 2 flips nothing but still triggers
        // the rebind.
        withItemById(id) { element ->
            var isVisible = false
            when(subView){
                0 -> {
                    element.buttonsState.showSentence = element.buttonsState.showSentence.not()
                    isVisible = element.buttonsState.showSentence
                }
                1 -> {
                    element.buttonsState.showTrans = element.buttonsState.showTrans.not()
                    isVisible = element.buttonsState.showTrans
                }
                2 -> {
                    element.buttonsState.showHint = element.buttonsState.showHint.not()
                    isVisible = element.buttonsState.showHint
                }
            }
            notifyItemChangedById(id, SUB_VIEW_PAYLOAD)
            if (isVisible) {
                onContentExpanded?.invoke(id)
            }
        }
    }

    /**
     * Collapsing resets the toggles and sends SUB_VIEW and then MENU_TOGGLE, so the panels and
     * buttons are redrawn from the cleared state. Only opening the menu invokes
     * `onContentExpanded`.
     */
    fun toggleMenu(id: String) {
        withItemById(id) { element ->
            element.isMenuExpanded = element.isMenuExpanded.not()
            val isExpanded = element.isMenuExpanded

            if (!isExpanded) {
                element.buttonsState.reset()
                notifyItemChangedById(id, SUB_VIEW_PAYLOAD)
            }

            notifyItemChangedById(id, MENU_TOGGLE_PAYLOAD)

            if (isExpanded) {
                onContentExpanded?.invoke(id)
            }
        }
    }

    /**
     * Ignores a null id and ids missing from `currentList`, so stale ids from removed rows cause
     * no notification.
     */
    private fun notifyItemChangedById(id: String?, payload: Any) {
        id ?: return
        val position = currentList.indexOfFirst { it.id == id }
        if (position != -1) {
            notifyItemChanged(position, payload)
        }
    }

    /**
     * The action receives the same object held in `currentList`. Changes it makes are therefore
     * seen by the rebind that the following notification triggers.
     */
    private fun withItemById(id: String, action: (AiChatUiModel) -> Unit) {
        val position = currentList.indexOfFirst { it.id == id }
        if (position == -1) {
            return
        }
        action(getItem(position))
    }
}
