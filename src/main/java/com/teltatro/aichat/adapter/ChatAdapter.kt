/*
 * Shows a chat transcript in a RecyclerView. Each ChatMessage becomes an assistant row or a user
 * row, chosen by its role, and one footer row follows the last message. getItemCount reports one
 * more row than the list holds, getItemViewType maps that extra position to type 2, and
 * onCreateViewHolder inflates the layout that matches the type. onBindViewHolder fills message
 * rows from the shared data list and gives the footer no binding.
 */
package com.teltatro.aichat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.ChatLineBinding
import com.teltatro.databinding.ChatSentenceBinding2
import com.teltatro.databinding.ChatSentenceItemBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.TextFlowUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import java.io.Serializable

class ChatAdapter(val userUrl: String, val data: List<ChatMessage>, val listener: TextFlowUtils.WordClickListener) : RecyclerView.Adapter<ChatAdapter.BaseViewHolder>() {
    /**
     * role is returned directly as the view type, so 0 builds an assistant row and 1 a user row.
     * Any other role value falls into the footer branch of onCreateViewHolder and is never bound.
     * chatBarState 4 marks a user message that is drawn as failed.
     */
    class ChatMessage(val role: Int, val feedbackResult: Int = 0, val feedbackMessage: List<String> = emptyList(), val sentence: Sentence2, val audioPath: String, val chatBarState: Int = 0) : Serializable

    override fun getItemViewType(position: Int): Int {
        // A position equal to data.size is the extra slot added by getItemCount. With 3 messages,
        // positions 0 to 2 return their roles and position 3 returns 2.
        if (position == data.size) {
            return 2
        } else {
            return data[position].role
        }
    }

    class FooterViewHolder(val binding: ChatLineBinding) : BaseViewHolder(binding.root)
    class AssistantViewHolder(val binding: ChatSentenceItemBinding) : BaseViewHolder(binding.root)
    class UserViewHolder(val binding: ChatSentenceBinding2) : BaseViewHolder(binding.root)
    open class BaseViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is AssistantViewHolder -> {
                // Only message positions produce an AssistantViewHolder, so position always
                // indexes into data here.
                val chatMessage = data[position]
                holder.binding.sentenceLayout.setRole(false)
                holder.binding.sentenceLayout.bind(
                        chatMessage.sentence,
                        chatMessage.feedbackResult,
                        chatMessage.feedbackMessage,
                        position, listener
                )
                // Assistant rows pass 0.9f for the sentence audio, while user rows pass 1f.
                holder.binding.sentenceLayout.setSentenceAudio(chatMessage.audioPath, 0.9f)

                // A long press posts an "end" ResourceEvent with the message audio path, an empty
                // second path value and the speaker view. Assistant rows set its progress to 0.65
                // and user rows to 1. Returning true consumes the long click.
                holder.binding.sentenceLayout.getSpeaker().setOnLongClickListener {
                    val event = ResourceEvent("end", PathUrlPair(chatMessage.audioPath, ""), holder.binding.sentenceLayout.getSpeaker())
                    event.progress = 0.65f
                    EventBus.getDefault().post(event)
                    true
                }
            }
            is UserViewHolder -> {
                val chatMessage = data[position]
                // The avatar is reloaded on every bind because holders are recycled between rows.
                holder.binding.avatar.loadAvatarUrl(userUrl)
                holder.binding.avatar.setStrokeWidth(0)
                // chat bar state 4 shows the failed layout instead of the sentence
                if (chatMessage.chatBarState == 4) {
                    // Each branch sets the visibility of both layouts. A recycled holder may still
                    // show the state of an earlier message.
                    holder.binding.sentenceLayout.gone()
                    holder.binding.failedLayout.visible()
                } else {
                    holder.binding.failedLayout.gone()
                    holder.binding.sentenceLayout.visible()
                    holder.binding.sentenceLayout.setRole(true)
                    holder.binding.sentenceLayout.bind(
                            chatMessage.sentence,
                            chatMessage.feedbackResult,
                            chatMessage.feedbackMessage, position, listener)
                    holder.binding.sentenceLayout.setSentenceAudio(chatMessage.audioPath, 1f)

                    holder.binding.sentenceLayout.getSpeaker().setOnLongClickListener {
                        val event = ResourceEvent("end", PathUrlPair(chatMessage.audioPath, ""), holder.binding.sentenceLayout.getSpeaker())
                        event.progress = 1f
                        EventBus.getDefault().post(event)
                        true
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ChatSentenceItemBinding>(
                        inflater,
                        R.layout.ai_chat_ending_left_item,
                        parent,
                        false
                )
                return AssistantViewHolder(binding)
            }

            1 -> {
                val binding = DataBindingUtil.inflate<ChatSentenceBinding2>(
                        inflater,
                        R.layout.ai_chat_ending_right_item,
                        parent,
                        false
                )
                return UserViewHolder(binding)
            }

            else -> {
                // This branch covers type 2 and any role value other than 0 or 1.
                val binding = DataBindingUtil.inflate<ChatLineBinding>(
                        inflater,
                        R.layout.ai_chat_ending_footer,
                        parent,
                        false
                )
                return FooterViewHolder(binding)
            }

        }

    }


    override fun getItemCount(): Int {
        // The extra row is the footer, so an empty list still shows the footer alone.
        return data.size + 1
    }

}
