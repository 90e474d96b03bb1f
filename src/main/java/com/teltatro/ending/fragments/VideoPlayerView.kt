/*
 * Wraps an ExoPlayer in a FrameLayout that holds a player surface and a play-icon overlay, and
 * exposes it through PlayerControl and as a lifecycle observer. init calls setupPlayer, so the
 * lazy player is built during construction. Tapping the view toggles between pausing and playing
 * and updates the icon. Lifecycle onPause pauses and onResume resumes. setSource loads a local
 * file, starts it, and loops it indefinitely.
 */
package com.teltatro.ending.fragments

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.teltatro.R
import com.teltatro.databinding.VideoPlayBinding
import com.zalsalix.ext.alpha
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import java.io.File

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), PlayerControl, DefaultLifecycleObserver {
    // true hides the play icon (video playing), false shows it
    fun setPlayIconVisible(visible: Boolean){
        if(visible) binding.playIcon.gone()
        else binding.playIcon.visible()
    }
    var clickCb: (() -> Unit)? = null
    /**
     * Built on the first read of player, which is setupPlayer during init.
     */
    private val playerLazy: Lazy<ExoPlayer> = lazy {
        ExoPlayer.Builder(context).build()
    }
    private val player: ExoPlayer get() = playerLazy.value
    /**
     * Declared before init, so binding is already inflated and attached to this view when
     * setupPlayer reads it.
     */
    private val binding = VideoPlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupPlayer()
    }

    private fun setupPlayer() {
        binding.player.player = player
        // With playWhenReady set, playback starts as soon as a prepared item is ready.
        player.playWhenReady = true
        // With one item set, REPEAT_MODE_ALL restarts the video each time it ends.
        player.repeatMode = Player.REPEAT_MODE_ALL
        binding.playIcon.run {
            setImgBackgroundDefaultColor(context.requireColor(R.color.greyed).alpha(.5f))
            imageView.run {
                setImageResource(R.drawable.icon_play)
            }
        }

        setOnClickListener {
            // The callback fires on every tap, before the toggle, so it sees the state from before
            // the tap.
            clickCb?.invoke()
            // isPlaying is also false while the player is buffering, so a tap during buffering
            // takes the play branch.
            if (player.isPlaying) {
                setPlayIconVisible(false)
                pause()
            } else {
                setPlayIconVisible(true)
                play()
            }
        }
    }

    override fun setSource(path: String) {
        // path is a filesystem path, converted to a file Uri. setMediaItem replaces any previous
        // item, and prepare must precede playback.
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        player.prepare()
        player.play()
    }

    override fun getplayer(): ExoPlayer {
        return player
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pauses when the owner pauses but leaves the icon unchanged.
        pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Hides the icon to match playback resuming.
        setPlayIconVisible(true)
        play()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun pause() {
        player.pause()
    }

    override fun play() {
        player.play()

    }

    override fun release() {
        // Frees the player's resources, but the lazy keeps returning this same instance afterward.
        player.release()
    }

    override fun stop() {
        player.stop()
    }
}
