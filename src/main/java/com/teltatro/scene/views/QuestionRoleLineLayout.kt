/*
 * Shows one question line in a role dialogue: the target sentence as a flow of words, an optional
 * row of the user's answer words on an error background, and speaker and translation buttons. The
 * constructor sets the button backgrounds for the light or dark theme and, for signed-in users,
 * loads their avatar. bindSentence stores the sentence, and playAudio reads it later. playAudio
 * does not play anything itself. It posts a ResourceEvent on the default EventBus for a subscriber
 * to handle. Before bindSentence is called, playAudio posts nothing.
 */
package com.teltatro.scene.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.ChatSentenceBinding4
import com.teltatro.event.ResourceEvent
import com.teltatro.scene.SharedElement
import com.teltatro.utils.AccountUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.darkModeValue
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord
import org.greenrobot.eventbus.EventBus

class QuestionRoleLineLayout : FrameLayout {
    private val binding: ChatSentenceBinding4
    private var sentence: Sentence<CHWord>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_quetison_role_line,
            this,
            true
        )

        // The default icon is set first, so guests and users without an avatar url still see a
        // picture. Later the loaded avatar replaces it.
        binding.rightUserIcon.setImageResource(R.drawable.user_logo_default)
        // darkModeValue picks the light or the dark drawable. The same pair is used for both
        // buttons.
        binding.transBtn.setBackgroundResource(darkModeValue(R.drawable.dialog_btn_bg_1, R.drawable.dialog_btn_bg_dark))
        binding.speakerBtn.setBackgroundResource(darkModeValue(R.drawable.dialog_btn_bg_1, R.drawable.dialog_btn_bg_dark))

        // The guest flag is read only once, at construction, so a later sign-in does not refresh
        // the avatar in this view.
        val bool = AppPreferences.getInstance().sessionIsGuest
        if (!bool) {
            val userPicUrl = AccountUtils.getAvatarUrl()
            if (userPicUrl != null) {
                com.teltatro.utils.common.ImageUtils.loadMediaPicture(
                    MainApplication.getContext(),
                    binding.rightUserIcon,
                    userPicUrl
                )
            }
        }
    }

    fun bindSentence(s: Sentence<CHWord>, word: List<Word>?, wls: TextFlowUtils.WordClickOptions) {
        this.sentence = s
        // The answer row is cleared on every bind, even when there are no answer words. Without
        // this, words from an earlier sentence would stay or pile up in a reused view.
        binding.answerLayoutLabel.removeAllViews()

        // A null word list hides the answer row and its error background. An empty list still
        // shows both, with no words inside.
        binding.userAnswer.changVisible(word != null)
        binding.errorBg.changVisible(word != null)
        word?.let {
            // The answer words are wrapped in a Sentence2 and given fresh default click options,
            // not the caller's wls. The caller's click handling applies only to the target
            // sentence.
            TextFlowUtils.fillFlowLayout(
                Sentence2().apply { Words = it },
                binding.answerLayoutLabel,
                ThemeResources.getThemeAttrColor(context, R.attr.colorBlack),
                -1,
                -1,
                4,
                4,
                TextFlowUtils.WordClickOptions(),
                null,
                -1,
                false,
                true,
                true,
                context,
                -1,
                false,
                TextFontSizeConfig.MiniSize()
            )
        }

        // The sentence row is cleared for the same reason as the answer row: fillFlowLayout adds
        // words to the layout.
        binding.sentenceLayoutLabel.removeAllViews()
        TextFlowUtils.fillFlowLayout(
            s.toRichSentence(),
            binding.sentenceLayoutLabel,
            ThemeResources.getThemeAttrColor(context, R.attr.colorBlack),
            -1,
            -1,
            4,
            4,
            wls,
            null,
            -1,
            false,
            true,
            true,
            context,
            -1,
            false,
            TextFontSizeConfig.MiniSize()
        )

        binding.speakerBtn.setOnClickListener {
            playAudio()
        }

        // A long press posts the audio event with progress 0.65. Returning true uses up the long
        // press, so the normal click does not also fire and post a second event.
        binding.speakerBtn.setOnLongClickListener {
            playAudio(0.65f)
            true
        }

        binding.transBtn.setOnClickListener {
            // The translation is taken from the s captured at this bind, while playAudio reads the
            // sentence field.
            EventBus.getDefault().post(SharedElement(binding.transBtn, s.trans));
        }
    }

    /**
     * The progress value is copied onto the event unchanged, -1 for a tap and 0.65 for a long
     * press. What it means is left to the event's subscriber.
     */
    fun playAudio(progress: Float = -1f) {
        sentence?.let {
            val event = ResourceEvent("scene", it.requireSceneLessonAudio(), binding.speakerBtn)
            event.progress = progress
            EventBus.getDefault().post(event)
        }
    }
}
