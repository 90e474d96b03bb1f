/*
 * Wraps a GeneralPlayBar that mirrors the global audio player in AdvancedTTGlobalManager and lets
 * the user control it. attachTo or attachWithCallback is called first. It keeps the activity
 * weakly, shows the bar and observes currentTTTiem with the activity as lifecycle owner, sending
 * each status through handleState. bindEntry copies an AudioEntry onto the bar, and
 * updatePlayState records whether it is playing. The bar's taps call back into the global manager
 * (play, pause, reset) or open TeacherTalkNoteActivity. slide() hides and reveals the bar with one
 * translation animator built on first use.
 */
package com.teltatro.ui.tt

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.PlayBarBinding
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.tt.TeacherTalkNoteActivity
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ViewAnimators
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.GeneralPlayBar
import java.lang.ref.WeakReference

class TTAudioPlayBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Three values: true while playing, false when paused, null when no known playback; null makes
     * a play tap start currentEntry from the beginning.
     */
    private var playing: Boolean? = null
    /**
     * Held weakly so the bar does not keep the activity reachable; showListDialog checks it before
     * showing anything.
     */
    var activity: WeakReference<Activity>? = null
    var onCloseClicked: (() -> Unit)? = null
    var onNoItemEventAction: (() -> Unit)? = null

    var currentEntry: AudioEntry? = null
    var topicId: String? = null
    var currentTitle: String? = null

    /**
     * Written only by slide(), so it records the last slide direction started, not whether hide()
     * was called.
     */
    var isHide: Boolean = false
    private var animator: ObjectAnimator? = null
    private var mode: Int = 1

    private val binding: PlayBarBinding = DataBindingUtil.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_tt_play_bar,
        this,
        true
    )

    val animationTranslation get() = binding.playBar.translationY
    /**
     * The distance slide() moves the bar, in pixels; slide() compares translationY to it exactly
     * to decide that the bar is fully hidden.
     */
    val animationOffset = ScreenUtils.dpToPx(74f)

    fun attachTo(activity: MainActivity) {
        attachWithCallback(activity, null)
    }

    // Reacts to state changes of the global player
    private fun handleState(callback: (() -> Unit)?, bar: TTAudioPlayBar, status: AdvancedTTGlobalManager.TtPlayStatus) {
        // Unlisted states are ignored. State 1 runs only the callback. States 4 and 6 also notify
        // onNoItemEventAction, reset the global manager and hide the bar. The callback runs on
        // every matching status, not just once.
        when (status.state) {
            0 -> {
                status.audioEntry?.let {
                    bar.bindEntry(it)
                }
            }
            1 -> {
                if (callback != null) {
                    callback()
                    return
                }
            }
            2 -> {
                if (callback != null) {
                    callback()
                }
                status.audioEntry?.let {
                    bar.bindEntry(it)
                }
            }
            3 -> {
                if (callback != null) {
                    callback()
                }
            }
            4 -> {
                if (callback != null) {
                    callback()
                }
                bar.onNoItemEventAction?.let { it() }
                AdvancedTTGlobalManager.resetState()
                bar.hide()
            }
            6 -> {
                if (callback != null) {
                    callback()
                }
                bar.onNoItemEventAction?.let { it() }
                AdvancedTTGlobalManager.resetState()
                bar.hide()
            }
        }
    }

    /**
     * The observer is tied to the activity's lifecycle, and handleState gets the callback passed
     * here on every status.
     */
    fun attachWithCallback(activity: MainActivity, callback: (() -> Unit)? = null) {
        this.activity = WeakReference(activity)
        makeVisible()
        var bar = this
        AdvancedTTGlobalManager.currentTTTiem.observe(activity) { status ->
            handleState(callback, bar, status)
        }
    }

    fun updatePlayState(audioEntry: AudioEntry) {
        // Play state 4 counts as playing and hides the close button; 5 counts as paused; any other
        // value clears playing to null. The close button shows in both of those cases.
        when (audioEntry.playState) {
            4 -> {
                playing = true
                binding.playBar.play()
                binding.playBar.showOrHideCloseBtn(false)
            }
            5 -> {
                playing = false
                binding.playBar.pause()
                binding.playBar.showOrHideCloseBtn(true)
            }
            else -> {
                playing = null
                binding.playBar.pause()
                binding.playBar.showOrHideCloseBtn(true)
            }
        }
    }

    fun hide() {
        gone()
    }

    fun bindEntry(audioEntry: AudioEntry) {
        // setColor also registers the tap callbacks, so the first bind (currentEntry null) always
        // installs them, and later binds reinstall them only when the colour code changes.
        if (currentEntry == null || audioEntry.colorCode != currentEntry!!.colorCode) {
            setColor(audioEntry.colorCode)
        }
        currentEntry = audioEntry
        topicId = audioEntry.topicId
        binding.playBar.initMode(true)
        // The title is pushed to the bar only when it differs, which avoids resetting the title
        // view on every status update.
        if (currentTitle != audioEntry.title) {
            currentTitle = audioEntry.title
            binding.playBar.setTitleContent(audioEntry.title)
        }
        updatePlayState(audioEntry)
    }

    /**
     * Returns false until slide() has built the animator.
     */
    fun isAnimationRunning(): Boolean {
        animator?.let {
            return it.isRunning
        }
        return false
    }

    fun makeVisible() {
        visible()
    }

    fun setColor(code: Int) {
        binding.playBar.setCode(code)
        var b = binding.playBar
        b.setCode(code)
        var bar = this
        // Each callback captures code, so re-registering on a colour change keeps the playlist
        // dialog on the current colour.
        b.setListCallback {
            showListDialog(b, code, bar,it)
        }
        b.setPlayCallback {
            onPlayClicked(bar, b, it)
        }
        b.setCloseCallback {
            onCloseClick(bar, it)
        }
        b.setOnClickListener {
            onBarClicked(bar, b, it)
        }
    }

    /**
     * The dialog is built first but shown only while the held activity still exists and is not
     * finishing; build() may return null.
     */
    private fun showListDialog(bar: GeneralPlayBar ,code:Int, bar1: TTAudioPlayBar, it: View) {
        val dialog = TTPlaylistDialog.Builder(bar.context, code).build()
        bar1.activity?.let {
            val host = it.get()
            if (host != null && !host.isFinishing) {
                dialog?.show()
            }
        }
    }

    /**
     * If playing is null and there is no currentEntry, the tap does nothing.
     */
    private fun onPlayClicked(bar: TTAudioPlayBar, bar1: GeneralPlayBar, it: View) {
        bar.playing?.let {
            if (it) {
                AdvancedTTGlobalManager.pause()
            } else {
                AdvancedTTGlobalManager.play()
            }
        } ?: kotlin.run {
            bar.currentEntry?.let {
                AdvancedTTGlobalManager.playFileAt(it.fileName, 0f)
            }
        }
    }

    /**
     * Resets the global player before notifying the listener and hiding, so the listener sees the
     * cleared state.
     */
    private fun onCloseClick(bar: TTAudioPlayBar, it: View) {
        AdvancedTTGlobalManager.resetState()
        bar.onCloseClicked?.let { it() }
        bar.hide()
    }

    /**
     * Opens the note screen only when there is an entry and the manager finds a unit for its file
     * name; it requires the bar's context to be a MainActivity.
     */
    private fun onBarClicked(bar: TTAudioPlayBar, bar1: GeneralPlayBar, it: View) {
        val item = bar.currentEntry
        if (item != null) {
            val unit = AdvancedTTGlobalManager.findUnitByPod(item.fileName)
            if (unit != null) {
                val intent = Intent(bar1.context, TeacherTalkNoteActivity::class.java)
                intent.putExtra("intent_payload", unit)
                intent.putExtra("intent_colorcode", item.colorCode)
                intent.putExtra("intent_l_by_self", true)
                intent.putExtra("intent_l_by_self_resume", false)
                intent.putExtra("intent_t_id", item.topicId)
                intent.putExtra("intent_l_id", item.lessonId)
                intent.putExtra("intent_c_id", item.courseId)
                (bar1.context as MainActivity).startActivity(
                    intent,
                    2
                )
            }
        }
    }

    /**
     * Passing true slides the bar away and false brings it back. It returns true only when a slide
     * starts, which needs the bar at rest (translationY 0 to hide, animationOffset to show) and
     * the animator idle. Example: at 0, slide(true) starts the animation and returns true; a
     * second slide(true) during the run returns false.
     */
    fun slide(isCheckedState: Boolean): Boolean {
        if (animator == null) {
            animator = ViewAnimators.translateY(300, binding.playBar, animationOffset)
        }
        if (isCheckedState) {
            // Slide the bar away and mark it hidden
            if (binding.playBar.translationY == 0f &&
                (animator == null || !animator!!.isRunning)
            ) {
                isHide = true
                if (animator != null) {
                    animator!!.start()
                }
                return true
            }
        } else {
            // Slide the bar back into view
            if (binding.playBar.translationY == animationOffset.toFloat() &&
                (animator == null || !animator!!.isRunning)
            ) {
                isHide = false
                if (animator != null) {
                    // Plays the same animator backwards, moving the bar from animationOffset back
                    // to 0.
                    animator!!.reverse()
                }
                return true
            }
        }
        return false
    }
}
