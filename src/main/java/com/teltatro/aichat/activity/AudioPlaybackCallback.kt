/*
 * Carries chat-list row actions from AIChatAdapter back into AIChatActivity by writing directly to
 * the activity's playback fields and calling its methods. A play request records the target
 * message, its speed choice and a weak reference to its speaker icon as pending state. It then
 * stops any current playback and asks the activity to play the file. Ending an interaction clears
 * all of that state and reports the previously playing message as INTERRUPTED.
 */
package com.teltatro.aichat.activity

import android.widget.ImageView
import com.teltatro.R
import com.teltatro.aichat.activity.AIChatActivity.PlaybackOutcome
import com.teltatro.aichat.adapter.AIChatAdapter
import com.teltatro.utils.common.ToastHelper
import java.lang.ref.WeakReference

class AudioPlaybackCallback(
    private val activity: AIChatActivity
) : AIChatAdapter.InteractionListener {

    override fun onInteractionStart() {
        activity.pauseForInteraction()
    }

    override fun onInteractionEnd() {
        // The playing id is read before anything is cleared, so handleCompletion still gets the
        // message that was cut off.
        val wasPlaying = activity.playingMessageId
        activity.pendingMessageId = null
        activity.pendingImage = null
        activity.pendingManualPlay = false
        activity.playingImage = null
        activity.mediaPlayer?.stop()
        activity.chatAdapter.clearPlayingAudio()
        activity.handleCompletion(wasPlaying, PlaybackOutcome.INTERRUPTED)
    }

    override fun onPlayAudio(
        audioData: AIChatAdapter.AiChatUiModel,
        slowPlay: Boolean,
        speakerView: ImageView
    ) {
        // A path that is blank after trimming resets the pending state, clears the adapter's
        // playing marker and shows a failure toast without touching the player.
        val path = audioData.data.audioPath.trim()
        if (path.isBlank()) {
            activity.pendingMessageId = null
            activity.pendingManualPlay = false
            activity.playingImage = null
            activity.chatAdapter.clearPlayingAudio()
            ToastHelper.createResToast(activity, R.string.audio_play_failed, 0).show()
            return
        }
        // Pending fields are set before playback starts so the activity can tie the started sound
        // to this row. The weak reference keeps the icon view from being held by this state.
        activity.pendingMessageId = audioData.id
        activity.pendingManualPlay = slowPlay
        activity.pendingImage = WeakReference(speakerView)
        // Any exception thrown while stopping the current player is swallowed so the new request
        // still proceeds.
        runCatching {
            activity.mediaPlayer
                ?.takeIf { it.isPlaying }
                ?.stop()
        }
        if (audioData.role == 0) {
            // Role 0 messages play at 0.65 when slowPlay is set and 0.9 otherwise; every other
            // role plays at 1.0 with the fourth flag false.
            val speed = if (slowPlay) 0.65f else 0.9f
            activity.playOrStopSound(
                path,
                "",
                true,
                true,
                speed
            )
        } else {
            activity.playOrStopSound(
                path,
                "",
                true,
                false,
                1f
            )
        }
    }

    override fun onItemRetry(item: AIChatAdapter.AiChatUiModel) {
        activity.viewModel.onMessageAction(item.id)
    }

    override fun onSpeakRequested() {
        ToastHelper.createResToast(activity, R.string.web_page_down, 0).show()
    }
}
