/*
 * Shows a character-study screen: the character with its pinyin and translation, a list of sample
 * words with per-character breakdowns, and sample sentences laid out word by word, each with an
 * optional speaker button. onCreateView takes the character sample resources from the question
 * model, and bindCharacter fills every section and then calls changeCheckState(true) and
 * onQuestionFinished right away, so the answer hooks return empty values. buildWordContent makes
 * the colored pinyin, hanzi and tone spans used by both word titles and sentence word layouts,
 * highlighting where the studied character occurs. All speaker buttons share playingButton and
 * playState: a click sets them, and EventBus audio-state events, received only between onStart and
 * onStop, move them on or reset them.
 */
package com.teltatro.lesson.fragment

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.CharacterMeaningBinding
import com.teltatro.databinding.CharacterTranslationBinding
import com.teltatro.databinding.SentenceBinding
import com.teltatro.databinding.WordDetailBinding9
import com.teltatro.event.AudioStateEvent
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.StringTextUtils
import com.teltatro.utils.AppSettings.SyncCallbacks
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireHighlightColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3045Fragment : BaseFragment() {

    private lateinit var binding: WordDetailBinding9
    /**
     * Set once in onCreateView; bindCharacter requires it to be non-null.
     */
    private var charModel: CharLessonModel.CharSampleResources? = null
    /**
     * Speaker whose audio was last requested; its icon animates while playing and goes back to the
     * static image when playback ends or another speaker is tapped.
     */
    private var playingButton: ImageButton? = null
    /**
     * -1 means idle, 0 means a click has asked for audio but no start event has arrived yet, and 1
     * means the icon animation is running.
     */
    private var playState = -1

    /**
     * Holds the three spans for one word; the getters return the constructor values unchanged.
     */
    private data class StyledWordContent(
            val pinyin: SpannableString,
            val hanzi: SpannableString,
            val tone: SpannableString
    ) {
        val pinyinSpan: SpannableString
            get() = this.pinyin

        val hanziSpan: SpannableString
            get() = this.hanzi

        val toneSpan: SpannableString
            get() = this.tone
    }

    /**
     * Word Type 1 is treated as punctuation: its pinyin line is the converted punctuation and it
     * returns with no highlight. Any other word gets its separated pinyin, optionally capitalized,
     * and every character equal to the target character is colored in both the hanzi and the
     * pinyin spans.
     */
    private fun buildWordContent(w: Word, targetChar: CharacterInfo2, capitalizeFirst: Boolean): StyledWordContent {
        val raw = w.getRealText()
        var pyText = if (w.Type == 1)
            PinyinUtils2.convertPunctuation(raw)
        else {
            val base = w.getSepPinyin(true)
            // capitalize the first syllable at the start of a sentence
            if (capitalizeFirst) ChineseTextUtils.capitalizeFirstChar(base) else base
        }

        val ssPinyin = SpannableString(pyText)
        val ssRaw = SpannableString(raw)
        val toneText = SyncCallbacks.getToneText(w, true)
        val ssTone = SpannableString(toneText)

        // Skips the base color for an empty word, which would otherwise get a zero-length span.
        if (ssRaw.isNotEmpty()) {
            val mainColor = requireAttrColor(requireContext(), R.attr.scTextColor)
            ssRaw.setSpan(ForegroundColorSpan(mainColor), 0, ssRaw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (w.Type == 1) {
            return StyledWordContent(ssPinyin, ssRaw, ssTone)
        }

        val highlightColor = requireContext().requireHighlightColor(R.color.coloSecondaryDark)
        val targetText = targetChar.getRealText()
        // Each element is a string; its length moves hzPos, so a character of two UTF-16 units
        // takes two positions in the hanzi span.
        val chars = CollectionUtils.stringToCharList(raw)
        val pySyllables = StringTextUtils.splitWords(w.wordDisplayPinyin ?: "")
        var hzPos = 0
        var pyPos = 0
        for (i in chars.indices) {
            val ch = chars[i]
            val nextHz = hzPos + ch.length
            // Syllable i is paired with character i by index; a missing syllable yields "" and no
            // pinyin highlight.
            val syl = pySyllables.getOrElse(i) { "" }
            // For every syllable after the first that ends in a toned vowel, the pinyin cursor
            // moves one extra position before the syllable starts.
            if (i > 0 && syl.isNotEmpty() && PinyinUtils2.isTonedVowelChar(syl.last())) pyPos++
            val nextPy = pyPos + syl.length
            // Example: word "你好" with target "好": i=0 covers hanzi 0..1 and is not colored; i=1
            // covers 1..2 and is highlighted. The bounds checks skip any range that would run past
            // the end of the text.
            if (ch == targetText) {
                if (nextHz <= ssRaw.length) ssRaw.setSpan(ForegroundColorSpan(highlightColor), hzPos, nextHz, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (syl.isNotEmpty() && nextPy <= ssPinyin.length) ssPinyin.setSpan(ForegroundColorSpan(highlightColor), pyPos, nextPy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            hzPos = nextHz
            // Cursors advance whether or not the character matched, so later ranges stay in step.
            pyPos = nextPy
        }
        return StyledWordContent(ssPinyin, ssRaw, ssTone)
    }

    /**
     * Builds the word title as 30dp hanzi, two spaces, then pinyin. The size span is set before
     * appending, and because it is exclusive at the end, the appended pinyin keeps its default
     * size.
     */
    private fun buildWordTitle(w: Word, targetChar: CharacterInfo2): CharSequence {
        val content = buildWordContent(w, targetChar, false)
        return SpannableStringBuilder(content.hanziSpan).apply {
            setSpan(android.text.style.AbsoluteSizeSpan(30, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("  ")
            append(content.pinyinSpan)
        }
    }

    /**
     * loadArguments must run before questionModel is read. A model that is not CharSampleResources
     * throws here instead of failing later in bindCharacter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3045, container, false)

        rootView = binding.baseContainer

        val question = questionModel
        charModel = question.Model as? CharLessonModel.CharSampleResources
                ?: throw ClassCastException("Wrong model installed for Q3045Fragment")

        questionId = question.MId.toString()

        bindCharacter()

        return rootView
    }

    /**
     * Nothing on this screen is graded, so it reports no knowledge points, status 0, and empty
     * step hooks.
     */
    override fun buildKpList(answer: AnswerResult?): List<KnowledgePointState> {
        return mutableListOf()
    }

    override fun getAnswerStatus(): Int {
        return 0
    }

    override fun onNextStep() {
        // No-op
    }

    override fun onQuestionReady() {
        // No-op
    }

    /**
     * Plays the character audio on first resume by simulating a tap, but only when bindSpeaker
     * made the button visible because a source exists.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        if (binding.mainSpeaker.visibility == View.VISIBLE) {
            binding.mainSpeaker.performClick()
        }
    }

    /**
     * Runs on the main thread because it changes button images. State 0 starts the animation only
     * when a tap is pending. State 1 resets the icon unless a tap is pending, so a late stop event
     * for earlier audio does not clear a newly tapped button. States 2 and 3 always reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        when (event.state) {
            0 -> {
                if (playState == 0) {
                    playingButton?.let {
                        it.setImageResource(R.drawable.audio_play_anim)
                        (it.drawable as? AnimationDrawable)?.start()
                    }
                    playState = 1
                }
            }
            1 -> {
                if (playState != 0) {
                    resetSpeakerIcon(playingButton)
                    playingButton = null
                    playState = -1
                }
            }
            2, 3 -> {
                resetSpeakerIcon(playingButton)
                playingButton = null
                playState = -1
            }
        }
    }

    /**
     * Binds every section in order, then reports the question finished only after all views are
     * filled.
     */
    private fun bindCharacter() {
        clearPlayUnits()
        val charSamples = requireNotNull(charModel)
        val character = charSamples.char

        binding.character.localeChina()
        binding.character.text = character.getRealText()

        binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(character.pinyin)
        binding.translation.text = character.trans
        // Visibility checks the raw pinyin, not the joined text shown.
        binding.pinyin.isVisible = character.pinyin.isNotBlank()
        binding.translation.isVisible = character.trans.isNotBlank()

        // The main speaker appears only when the character has a non-blank pron; the playable
        // resource comes from getCharResource with the current cid.
        bindSpeaker(
                binding.mainSpeaker,
                character.pron.takeIf { it.isNotBlank() }?.let {
                    CharLessonModel.getCharResource(character, charSamples.currentCid)
                }
        )

        bindSampleWords(charSamples, charSamples.currentCid)

        val richSentences = character.sampleSents.orEmpty().map { it.toRichSentence() }
        bindSampleSentences(richSentences, character)

        changeCheckState(true)
        fragmentListener.onQuestionFinished()
    }

    /**
     * Clears the layout first, so rebinding does not duplicate rows. Only entries whose text
     * equals highlightText get the highlight color.
     */
    private fun addCharacterMeanings(layout: LinearLayout, chars: List<CharacterInfo2>, highlightText: String) {
        layout.removeAllViews()
        for (info in chars) {
            val item = CharacterTranslationBinding.inflate(layoutInflater, layout, false)
            item.character.localeChina()
            item.character.text = info.getRealText()
            if (info.getRealText() == highlightText) {
                item.character.setTextColor(requireContext().requireHighlightColor(R.color.coloSecondaryDark))
            }
            item.translation.text = info.trans
            item.translation.isVisible = !info.trans.isBlank()
            layout.addView(item.root)
        }
    }

    /**
     * Views are cleared and visibility is set before the empty check, so an empty list also hides
     * the title and removes any stale items. Words are separated by dividers but none follows the
     * last one, so three words give five children.
     */
    private fun bindSampleWords(charSamples: CharLessonModel.CharSampleResources, currentCid: String) {
        val character = charSamples.char
        val sampleWords = character.sampleWords.orEmpty().map { it.toWord() }
        val containerVisibility = if (sampleWords.isEmpty()) View.GONE else View.VISIBLE
        binding.sampleWordsTitleContainer.visibility = containerVisibility
        binding.sampleWordsContainer.visibility = containerVisibility
        binding.sampleWordsContainer.removeAllViews()

        if (sampleWords.isEmpty()) {
            return
        }

        // associateBy keeps the last entry when ids repeat.
        val characterInfoMap = charSamples.usedChars.associateBy { it.id }

        sampleWords.forEachIndexed { index, word ->
            val item = CharacterMeaningBinding.inflate(layoutInflater, binding.sampleWordsContainer, false)
            val wordText = word.getRealText()
            val chars = CollectionUtils.stringToCharList(wordText)
            item.word.localeChina()
            item.word.text = buildWordTitle(word, character)
            item.translation.text = word.Trans ?: ""
            item.translation.isVisible = !word.Trans.isNullOrBlank()

            // True only when the word is exactly the studied character, which shows a hint instead
            // of a breakdown.
            val isSingleCharacter = chars.size == 1 && chars.single() == character.getRealText()
            item.singleCharacterHint.isVisible = isSingleCharacter
            if (isSingleCharacter) {
                item.singleCharacterHint.text = getString(R.string.question_char_intro_single_character, wordText)
            }

            // Breakdowns are built only for multi-character words; charIds with no match in
            // usedChars are dropped.
            val breakdownChars = if (chars.size > 1) {
                word.charIds.orEmpty().mapNotNull { characterInfoMap[it] }
            } else {
                emptyList()
            }
            item.characterMeanings.isVisible = breakdownChars.isNotEmpty()
            addCharacterMeanings(item.characterMeanings, breakdownChars, character.getRealText())

            // The speaker shows only when wordDisplayPron is non-blank.
            bindSpeaker(
                    item.speaker,
                    word.wordDisplayPron
                            ?.takeIf { it.isNotBlank() }
                            ?.let { CharLessonModel.getPronResource(it, currentCid) }
            )

            binding.sampleWordsContainer.addView(item.root)
            if (index != sampleWords.lastIndex) {
                binding.sampleWordsContainer.addView(createDivider())
            }
        }
    }

    private fun bindSampleSentences(
            sentences: List<Sentence2>,
            character: CharacterInfo2
    ) {
        // Sentences with no words are dropped before visibility is decided, so a list of only
        // empty sentences hides the whole section.
        val validSentences = sentences.filter { it.Words.orEmpty().isNotEmpty() }
        val isEmpty = validSentences.isEmpty()

        binding.sampleSentenceTitleContainer.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.sampleSentencesContainer.visibility = if (!isEmpty) View.VISIBLE else View.GONE
        binding.sampleSentencesContainer.removeAllViews()

        if (isEmpty) {
            return
        }

        validSentences.forEachIndexed { index, sentence ->
            val item = SentenceBinding.inflate(layoutInflater, binding.sampleSentencesContainer, false)
            bindSampleSentence(item, sentence, character)
            binding.sampleSentencesContainer.addView(item.root)
            if (index != validSentences.lastIndex) {
                binding.sampleSentencesContainer.addView(createDivider())
            }
        }
    }

    private fun bindSampleSentence(
            item: SentenceBinding,
            sentence: Sentence2,
            character: CharacterInfo2
    ) {
        val words = sentence.Words.orEmpty()
        item.words.removeAllViews()

        // Starts true so the first real word is capitalized. Example: "你 好 。 我" capitalizes 你, not
        // 好, then 。 sets the flag again so 我 is capitalized. Punctuation words receive the flag,
        // but buildWordContent ignores it for Type 1.
        var capitalizeNextPinyin = true
        words.forEach { word ->
            val wordLayout = createWordLayout(word, character, capitalizeNextPinyin)
            item.words.addView(wordLayout)
            if (word.Type != 1) {
                capitalizeNextPinyin = false
            }
            // punctuation that ends a sentence makes the next word start a new one
            if (word.Type == 1 && StringTextUtils.containsEndPunctuation(word.Txt)) {
                capitalizeNextPinyin = true
            }
        }

        item.translation.text = sentence.Trans ?: ""
        item.translation.isVisible = !sentence.Trans.isNullOrBlank()

        val resource = sentence.audio
        // Hides the speaker when the audio has neither an Id nor a FileName.
        val visibleResource = resource.takeUnless {
            it.Id.isNullOrBlank() && it.FileName.isNullOrBlank()
        }
        bindSpeaker(item.speaker, visibleResource)
    }

    /**
     * The old listener is removed first, so a rebound button never keeps an earlier source. A
     * click resets the previous button's icon, claims playingButton, and sets playState to 0
     * before asking for audio. The animation starts only when event state 0 arrives.
     */
    private fun bindSpeaker(button: ImageButton, source: MediaSource?) {
        button.visibility = if (source != null) View.VISIBLE else View.GONE
        button.setOnClickListener(null)
        if (source == null) {
            return
        }
        button.setOnClickListener {
            resetSpeakerIcon(playingButton)
            playingButton = button
            playState = 0
            fragmentListener.playAudio(source, false, "", true)
        }
    }

    private fun createDivider(): View {
        val view = View(requireContext())
        view.background = requireContext().getDrawable(2131231283)
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The divider is 1dp high, with 22dp above it and 20dp below.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(1))
        params.topMargin = getDp(22)
        params.bottomMargin = getDp(20)
        view.layoutParams = params
        return view
    }

    /**
     * Uses the same spans as the word titles. The capitalize flag comes from bindSampleSentence's
     * sentence-start tracking.
     */
    private fun createWordLayout(word: Word, character: CharacterInfo2, capitalizeFirstPinyinWord: Boolean): WordLayout {
        val content = buildWordContent(word, character, capitalizeFirstPinyinWord)
        val wordLayout = WordLayout(requireContext()).apply {
            enableHideTones()
            releaseStyleObserver()
            layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setSpannedText(content.pinyinSpan, content.hanziSpan, content.toneSpan, word)
            setTextColors(
                requireAttrColor(requireContext(), R.attr.scTextColor),
                requireAttrColor(requireContext(), R.attr.sysTextColorSecondary)
            )
            setTextSizes(
                resources.getDimension(R.dimen.chsTextNormal),
                resources.getDimension(R.dimen.enTextNormal)
            )
            setDisplayFlags(true, true, true)
            setDisplayMode(2)
            setBackgroundResource(R.drawable.word_item_voc_bg_small)
        }
        return wordLayout
    }

    /**
     * A null button does nothing; the animation is stopped before the image is replaced.
     */
    private fun resetSpeakerIcon(button: ImageButton?) {
        (button?.drawable as? AnimationDrawable)?.stop()
        button?.setImageResource(2131232143)
    }

    override fun onStart() {
        super.onStart()
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters and resets the speaker state, so the icon does not stay animated while no events
     * can arrive.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        resetSpeakerIcon(playingButton)
        playingButton = null
        playState = -1
        super.onStop()
    }
}
