/*
 * Shows a bottom-anchored dialog with one character's mnemonic content and plays that content's
 * audio through a ResourceAudioController. The init block inflates the binding and builds the
 * controller from a theme color. It then gives the content view two callbacks that send taps to
 * the controller, and mirrors the controller's playback events back into the view's playing state.
 * On dismiss the controller is stopped and released, so each dialog instance owns exactly one
 * controller.
 */
package com.teltatro.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.databinding.CharMnemonicBinding
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.AudioPlayer
import com.teltatro.utils.common.ThemeResources
import app.course.ThemeResources as AudioThemeConfig
import kotlin.math.min

class CharMnemonicDialog(context: Context, char: CharacterInfo2, cid: String) :
    Dialog(context, 2131951868) {
    /**
     * The playback listener and the dismiss listener both reach the content view through this
     * binding.
     */
    private val binding: CharMnemonicBinding

    /**
     * Created in init and released in the dismiss listener, so its lifetime matches one showing of
     * this dialog.
     */
    private val player: ResourceAudioController

    init {
        binding = CharMnemonicBinding.inflate(LayoutInflater.from(context))

        val themeRes = AudioThemeConfig(context)
        themeRes.themeColor = ThemeResources.getThemeAttrColor(context, 2130969007)
        // themeAttrValue receives the color just read into themeColor, so both fields of the
        // config hold the same value.
        themeRes.themeAttrValue = themeRes.themeColor
        player = ResourceAudioController(context, themeRes)
        setContentView(binding.getRoot())

        binding.mnemonicContent.applyTextSizes()
        // The first callback plays at 0.65 speed and the second at the normal rate; both pass null
        // as the second argument.
        binding.mnemonicContent.bindChar(
            char, cid,
            { resource -> player.playResourceWithSpeed(resource, null, 0.65f) },
            { view, resource -> player.playResource(resource, null) })

        // Only onPlayStart turns the playing state on. Completion, error and stop all turn it off,
        // so the view returns to idle however playback ends.
        player.setPlayListener(object : AudioPlayer.PlaybackCallback {
            override fun onCompletion() {
                binding.mnemonicContent.setPlaying(false)
            }

            override fun onError() {
                binding.mnemonicContent.setPlaying(false)
            }

            override fun onPlayStart() {
                binding.mnemonicContent.setPlaying(true)
            }

            override fun onStopPlaying() {
                binding.mnemonicContent.setPlaying(false)
            }
        })

        val window = window
        // All window sizing and dimming is skipped when the dialog has no window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(2131952420)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // min keeps the smaller value. For example, if dpToPx(619.5f) gives 1858 and the
            // window height is 1600, the dialog is 1600 px tall.
            layoutParams.height =
                min(ScreenUtils.dpToPx(619.5f), ScreenUtils.getWindowHeight(context, true))
            layoutParams.dimAmount = 0.5f
            // Writing the params back is what applies them; changing the object returned by
            // attributes does not update the window by itself.
            window.attributes = layoutParams

        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // This goes through the dismiss listener below, so closing by button, outside tap or back
        // press all release the player the same way.
        binding.closeButton.setOnClickListener(View.OnClickListener { v -> dismiss() })

        // Stops, then releases, then clears the playing flag directly, so the view ends idle
        // whatever callbacks arrived before release.
        setOnDismissListener(DialogInterface.OnDismissListener { dialog ->
            player.stopPlayback()
            player.releasePlayer()
            binding.mnemonicContent.setPlaying(false)
        })
    }
}
