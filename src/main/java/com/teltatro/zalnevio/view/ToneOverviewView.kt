/*
 * Shows four tone cards in a 2x2 grid and plays one card's example word when it is tapped. setData
 * binds each card to its caption and word, and a tap goes to playItem, which uses that same word
 * list to find the audio. Only one AudioPlayer is alive at a time: each tap stops and releases the
 * previous one, and leaving the window does the same. The player's callbacks switch the speaker
 * animation through playingIndex. clearPlaying resets that index to -1 and sets every card back to
 * idle.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.zalnevio.ZalneVioAssets
import com.teltatro.utils.common.AudioPlayer
import com.zalsalix.ext.dp

/**
 * Overview of the four tones: a 2x2 grid of tone cards. Tapping a card plays that
 * tone's example word and shows the card as playing.
 */
class ToneOverviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Cards get generated ids because the constraints below refer to their neighbours by id.
     */
    private val itemViews = List(4) { ToneCardView(context).apply { id = generateViewId() } }

    private var player: AudioPlayer? = null
    /**
     * Holds -1 when nothing is playing; onPlayStart reads it to find which card to animate.
     */
    private var playingIndex = -1
    private var words: List<Word> = emptyList()

    init {
        clipChildren = false
        clipToPadding = false
        layoutDirection = View.LAYOUT_DIRECTION_LTR

        itemViews.forEachIndexed { i, card ->
            val isLeft = i % 2 == 0
            val isTopRow = i < 2
            val lp = LayoutParams(0, 0).apply {
                // The height follows the width, so a card 300dp wide is 279dp tall.
                dimensionRatio = "H,300:279"
                if (isLeft) {
                    startToStart = LayoutParams.PARENT_ID
                    // Card 0 is chained to card 1, and card 2 to card 3, with a 15dp gap between
                    // them.
                    endToStart = itemViews[i + 1].id
                    marginEnd = 15.dp
                } else {
                    startToEnd = itemViews[i - 1].id
                    endToEnd = LayoutParams.PARENT_ID
                }
                if (isTopRow) {
                    topToTop = LayoutParams.PARENT_ID
                } else {
                    // Card 2 sits below card 0 and card 3 below card 1.
                    topToBottom = itemViews[i - 2].id
                    topMargin = 15.dp
                    bottomToBottom = LayoutParams.PARENT_ID
                }
            }
            addView(card, lp)
            card.setOnClickListener { playItem(i) }
        }
    }

    /** Binds a caption and an example word to each of the four cards. */
    fun setData(captions: List<String>, words: List<Word>) {
        // At least four captions and words are needed, because cards and later taps index these
        // lists from 0 to 3.
        this.words = words
        itemViews.forEachIndexed { i, card ->
            card.setContent(i + 1, captions[i], words[i].Pinyin)
        }
    }

    private fun playItem(index: Int) {
        // Stops the previous player first, so taps in quick succession never leave two clips
        // playing or two cards animated.
        stopPlayback()
        playingIndex = index
        val p = AudioPlayer(context)
        p.setPlayListener(object : AudioPlayer.PlaybackCallback {
            override fun onPlayStart() {
                // getOrNull skips the animation if clearPlaying has already reset the index to -1.
                itemViews.getOrNull(playingIndex)?.setPlaying(true)
            }

            override fun onStopPlaying() {
                itemViews.forEach { it.setPlaying(false) }
            }

            override fun onCompletion() = clearPlaying()
            override fun onError() = clearPlaying()
        })
        player = p
        // Indexes words by the tapped card, so setData must run before any tap.
        p.playFileOrAsset(ZalneVioAssets.getAudioAssetPath(words[playingIndex].Pron), true)
    }

    fun stopPlayback() {
        // The listener is detached first so the outgoing player's callbacks cannot reset the cards
        // or index of a newer one.
        player?.setPlayListener(null)
        player?.stop()
        player?.release()
        player = null
        clearPlaying()
    }

    private fun clearPlaying() {
        itemViews.forEach { it.setPlaying(false) }
        playingIndex = -1
    }

    override fun onDetachedFromWindow() {
        stopPlayback()
        super.onDetachedFromWindow()
    }
}
