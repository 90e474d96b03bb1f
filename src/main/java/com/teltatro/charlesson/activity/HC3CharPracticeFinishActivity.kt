/*
 * Shows the end screen after a character practice lesson, listing the practised characters in a
 * recycler whose adapter plays their audio through a shared audio controller. Its data arrives as
 * a Content object in IntentHandleUtils.largeIntentHandler, which is set before this screen
 * starts; if that object is missing or of another type, the screen finishes at once. The audio
 * controller is created in onCreate, blocked in onPause, unblocked in onResume and released in
 * onDestroy. onDestroy also clears the handed-off content unless the activity is being recreated.
 */
package com.teltatro.charlesson.activity

import android.media.AudioManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import com.teltatro.BackNavigationHandler
import com.teltatro.R
import com.teltatro.charlesson.adapter.CharacterAdapter
import com.teltatro.data.bean.unproguard.charlesson.CharPracticeDecomposition
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.ending.activity.EndingListActivity
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.getDp
import com.zalsalix.utils.IntentHandleUtils
import app.decoration.ItemSpacingDecoration
import app.course.ThemeResources
import java.io.Serializable

class HC3CharPracticeFinishActivity : EndingListActivity(), BackNavigationHandler {

    /**
     * Serializable holder for the practised characters, their decompositions keyed by string, and
     * the course id.
     */
    data class Content(
        val characters: List<CharacterInfo2>,
        val decompositions: Map<String, CharPracticeDecomposition>,
        val courseId: String
    ) : Serializable

    /**
     * Assigned in onCreate before the content check, so it exists even when the screen finishes
     * early; the lifecycle methods still check isInitialized before using it.
     */
    private lateinit var audioAssistant: ResourceAudioController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While this screen is in front, the hardware volume keys adjust the music stream.
        volumeControlStream = AudioManager.STREAM_MUSIC

        // The sound is preloaded before it is played on entry.
        SoundEffectEngine.getInstance(this).apply {
            preloadType(5)
            playType5()
        }

        // The theme attribute and theme color both take the primary color before the theme is
        // passed to the audio controller.
        val theme = ThemeResources(this).apply {
            themeAttrValue = ContextCompat.getColor(this@HC3CharPracticeFinishActivity, R.color.colorPrimary)
            themeColor = themeAttrValue
        }
        audioAssistant = ResourceAudioController(this, theme)

        // If no content is available, the screen finishes and the remaining view setup is skipped.
        val content = IntentHandleUtils.largeIntentHandler as? Content ?: run {
            finish()
            return
        }

        titleType = 2
        binding.lottie.updateLayoutParams {
            width = getDp(130)
            height = getDp(130)
        }
        binding.title.includeFontPadding = false
        binding.title.minHeight = getDp(42)
        // Line height matches the minimum height, with font padding off, so a single title line
        // fills the 42dp box.
        TextViewCompat.setLineHeight(binding.title, getDp(42))
        binding.subTitle.setText(R.string.str_practice_finish_tips)
        binding.subTitle.includeFontPadding = false
        binding.subTitle.minHeight = getDp(22.5f)
        TextViewCompat.setLineHeight(binding.subTitle, getDp(22.5f))
        binding.subTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getDp(10)
            marginStart = getDp(20)
            marginEnd = getDp(20)
        }
        binding.recycler.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getDp(45)
            marginStart = 0
            marginEnd = 0
        }
        // The adapter's callback passes the tapped resource and its view to the audio controller,
        // which plays it.
        binding.recycler.adapter = CharacterAdapter(
            items = content.characters,
            decompositions = content.decompositions,
            courseId = content.courseId
        ) { resource, view ->
            audioAssistant.playResource(resource, view)
        }
        binding.recycler.addItemDecoration(ItemSpacingDecoration(getDp(20), true, false))
        binding.btn.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = getDp(10)
        }
        binding.btn.setOnClickListener { finish(3) }
    }

    override fun onDestroy() {
        if (::audioAssistant.isInitialized) {
            audioAssistant.releasePlayer()
        }
        // On a configuration change the recreated activity needs the content again, so the handler
        // is cleared only when the activity is really going away.
        if (!isChangingConfigurations) IntentHandleUtils.largeIntentHandler = null
        super.onDestroy()
    }

    override fun onPause() {
        if (::audioAssistant.isInitialized) {
            // Blocked before super.onPause, so no audio starts while the screen is paused.
            audioAssistant.blockPlayback()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (::audioAssistant.isInitialized) {
            audioAssistant.unblockPlayback()
        }
    }

    /**
     * The body is empty, so this screen takes no action of its own on back navigation.
     */
    override fun handleBackNavigation() = Unit
}
