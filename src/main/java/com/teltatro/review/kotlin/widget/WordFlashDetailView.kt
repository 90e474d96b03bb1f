/*
 * Renders a flash card for one WordEntry. The card holds the headword, pinyin, translation,
 * part-of-speech tags, speak and collect buttons, literal and Han-Viet rows, and a list of example
 * sentences whose layout and data source depend on detailParams.type (1, 2 or 3). setWordData must
 * run first: it stores the config and word, then runs bindWord and bindSentences.
 * applyDisplayType, bindCharacterTree and updateCollectButton later read that same stored state.
 * Audio and collect actions are not performed here; clicks build a resource object and pass it to
 * playCallback or collect from the DisplayConfig. After the sentence items are added,
 * alignSentences and a posted layout-change pass resize sentenceBottomGap so the last visible
 * content sits a fixed distance above the card bottom.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import app.review.hc3.HC3WordCharacterDataResolver
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordAudioResource
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.FlashCardWordBinding
import com.teltatro.hc3.Hc3Flags
import com.teltatro.immerse.utils.ImmerseResourcePaths
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.PosCache
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.lesson.fragment.BaseFragment
import com.teltatro.review.activity.HC3LiteralTransActivity
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.SentenceSpanBuilder
import com.teltatro.utils.StringUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.intoImmerseCollectButton
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.TagView3
import app.review2.WordEntry
import app.prefs.AppSettings
import java.util.Locale

/**
 * Holds no data of its own beyond the config, the word and the inflated binding, so the same
 * instance can be rebound to another word by calling setWordData again.
 */
class WordFlashDetailView : RelativeLayout {

    /**
     * Null until setWordData runs. While it is null, every `when` on type matches nothing, so no
     * audio plays, the collect button keeps its styling and no sentences are built.
     */
    private var detailParams: WordDetailView.DisplayConfig? = null
    /**
     * bindWord and bindSentences return early while this is null; applyDisplayType reads it with
     * safe calls instead.
     */
    private var word: WordEntry? = null

    /**
     * Assigned in the two-argument constructor, which the one-argument constructor also reaches,
     * so it is set before any bind method can run.
     */
    private lateinit var binding: FlashCardWordBinding

    constructor(context: Context) : this(context, null)
    /**
     * Inflates the card layout attached to this view, then sets up the headword locale, the
     * compact character detail and the pinyin typeface once for the life of the view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_word_detail_flash,
            this,
            true
        )

        // Tagging the headword as Chinese text lets the platform prefer Chinese glyph forms for
        // Han characters that several CJK locales share.
        binding.tvTxt.setTextLocale(Locale.CHINESE)
        binding.characterDetail.setCompactLayout()
        PinyinTypefaceHelper.getInstance(context).setNormalTypeface(binding.tvPinyin)
    }

    /**
     * Fills the word-level part of the card from the current word and config; it never touches the
     * sentence list.
     */
    private fun WordFlashDetailView.bindWord() {
        val wordData = word ?: return

        binding.tvTxt.text = wordData.validText
        binding.tvPinyin.text = PinyinUtils2.joinPinyinSyllables(wordData.Pinyin)
        binding.tvTrans.text = wordData.Trans
        binding.meaningContainer.changVisible(!wordData.Trans.isNullOrBlank())

        // The view is reused across words, so tags from the previous word must be removed or they
        // would pile up.
        binding.posInfo.removeAllViews()
        // A null Pos list becomes empty, which also skips loading the label map below.
        val posIds = wordData.Pos?.toMutableList().orEmpty()
        val posMap =
            if (posIds.isEmpty()) emptyMap()
            else PosCache.loadLabels(LanguageSettings.getAppCurrentLanguage())
        // Ids with no label in the current app language, or with a blank label, are dropped, so
        // fewer tags than ids may appear.
        val posLabels = posIds
            .mapNotNull { posMap[it] }
            .filter { it.isNotBlank() }
        posLabels.forEach { posLabel ->
            val tagView = TagView3(context)
            tagView.apply(1)
            tagView.onlyShowContent(posLabel, 8.dp)
            tagView.setTagTextColor(
                context.requireColor(
                    R.color.text_normal_color
                )
            )
            tagView.setTagBackground(
                context.requireAttrColor(
                    R.attr.bgColor_normal
                )
            )
            val tagParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // End and bottom margins give the tags spacing when they wrap across rows.
            tagParams.marginEnd = 5.dp
            tagParams.bottomMargin = 5.dp
            binding.posInfo.addView(tagView, tagParams)
        }
        // The tag row is hidden when no label survived the filtering, even if the word had Pos
        // ids.
        binding.posInfo.changVisible(binding.posInfo.childCount > 0)

        val baseBottomPadding = resources.getDimensionPixelSize(R.dimen.pron_button_conatiner_h)
        // When tags are shown, the top container's bottom padding shrinks by 5.dp. For example, a
        // dimension of 60 px gives 60 px bottom padding without tags and 60 px minus 5.dp with
        // tags.
        val posExtraPadding = if (binding.posInfo.childCount > 0) 5.dp else 0
        binding.topContainer.setPadding(
            0,
            10.dp,
            0,
            baseBottomPadding - posExtraPadding
        )

        // Without a pron value no speak listeners are set here, and listeners from an earlier
        // word are cleared.
        if (!TextUtils.isEmpty(wordData.Pron)) {
            binding.btnSpeak.setOnClickListener { view -> onWordSpeakClick(this, wordData, binding, view) }
            binding.btnSpeak.setOnLongClickListener { view -> onWordSpeakLongClick(this, wordData, binding, view) }
        } else {
            binding.btnSpeak.setOnClickListener(null)
            binding.btnSpeak.setOnLongClickListener(null)
        }

        // A missing config counts as not collected.
        val existCurrent = detailParams?.exist ?: false
        updateCollectButton(existCurrent)
        // The listener is set again on every bind so that it captures the current word and not an
        // earlier one.
        binding.btnCollect.setOnClickListener { view -> onCollectClick(this, wordData, binding, view) }

        // The collect button is hidden only inside a flash card of type 1 or 3; type 2, or any
        // type outside a flash card, shows it.
        if (detailParams?.inFlashCard == true &&
            detailParams?.type in listOf(1, 3)
        ) {
            binding.btnCollect.gone()
        } else {
            binding.btnCollect.visible()
        }

        // The literal row needs non-blank text. It is then hidden only when type is 2, the flag
        // asks to hide it and Chinese display is 0; any other combination shows it.
        val showLiteralTrans = !wordData.LiteralTrans.isNullOrBlank() &&
            (detailParams == null || detailParams?.type != 2 || !Hc3Flags.shouldHideLiteralTrans() ||
                AppSettings.getInstance().getChineseDisplay() != 0)
        binding.literalContainer.changVisible(showLiteralTrans)
        binding.tvLiteralTrans.text = wordData.LiteralTrans

        // The Han-Viet row follows the same rule: it is shown only for a non-blank value.
        binding.hanVietContainer.changVisible(!wordData.hanyueci.isNullOrBlank())
        binding.hanViet.text = wordData.hanyueci
    }

    /**
     * A tap plays at the speed value -1.0f, which playCallback receives unchanged; clickedView is
     * not used.
     */
    private fun onWordSpeakClick(
        view: WordFlashDetailView,
        wordData: WordEntry,
        viewBinding: FlashCardWordBinding,
        clickedView: View
    ) {
        view.playWordAudio(wordData, viewBinding, -1.0f)
    }

    /**
     * A long press plays at 0.65f and returns true, which consumes the event so no tap follows it.
     */
    private fun onWordSpeakLongClick(
        view: WordFlashDetailView,
        wordData: WordEntry,
        viewBinding: FlashCardWordBinding,
        clickedView: View
    ): Boolean {
        view.playWordAudio(wordData, viewBinding, 0.65f)
        return true
    }

    /**
     * Does nothing when the config has no collect callback. Otherwise the callback gets the word
     * Uid and the button, so the caller can restyle the button, for example through
     * updateCollectButton.
     */
    private fun onCollectClick(
        view: WordFlashDetailView,
        wordData: WordEntry,
        viewBinding: FlashCardWordBinding,
        clickedView: View
    ) {
        val collect = view.detailParams?.collect ?: return
        collect.invoke(wordData.Uid, viewBinding.btnCollect)
    }

    /**
     * The file name comes from Pron in every branch; only the wrapper class differs by type. Type
     * 2 uses WordAudioResource, type 1 CategoryMedia and type 3 HskWordAudio, which sets lowercase
     * fileName. Any other type, or a null config, plays nothing.
     */
    private fun WordFlashDetailView.playWordAudio(
        wordData: WordEntry,
        viewBinding: FlashCardWordBinding,
        speed: Float
    ) {
        when (detailParams?.type) {
            2 -> {
                val resource = WordAudioResource().apply {
                    FileName = WordTextUtils.getPronAudioName(wordData.Pron)
                }
                detailParams?.playCallback?.invoke(resource, viewBinding.btnSpeak, speed)
            }

            1 -> {
                val resource = CategoryMedia().apply {
                    FileName = WordTextUtils.getPronAudioName(wordData.Pron)
                }
                detailParams?.playCallback?.invoke(resource, viewBinding.btnSpeak, speed)
            }

            3 -> {
                val resource = HskWordAudio().apply {
                    fileName = WordTextUtils.getPronAudioName(wordData.Pron)
                }
                detailParams?.playCallback?.invoke(resource, viewBinding.btnSpeak, speed)
            }
        }
    }

    // ---------- Sentences ----------
    private fun WordFlashDetailView.bindSentences() {
        val wordData = word ?: return
        // Clearing first matters because applyDisplayType calls this again on the same word.
        binding.sentenceHolder.removeAllViews()

        when (detailParams?.type) {
            1 -> {
                val sentences = wordData.getDSentences(context)
                binding.sentenceContainer.changVisible(!sentences.isNullOrEmpty())

                val lastIndex = sentences!!.size
                for (index in 0 until lastIndex) {
                    val sentence = sentences[index]
                    // Type 1 uses the shared flash_card_word_sentence item layout, with its
                    // divider and pron button repositioned below.
                    val container = LayoutInflater.from(context).inflate(R.layout.flash_card_word_sentence, null, true)

                    val divideLine = container.findViewById<View>(R.id.dividerLine)
                    divideLine.setBackgroundResource(R.drawable.immerse_bottom_bar_line_color)
                    // LayoutParams here resolves to RelativeLayout.LayoutParams through the
                    // enclosing class, so this cast depends on the divider's parent in the item
                    // layout being a RelativeLayout.
                    val lineParams = divideLine.layoutParams as LayoutParams
                    lineParams.height = 2.dp
                    // The divider is moved from the parent bottom to 20.dp below the pron button,
                    // and its height is fixed at 2.dp.
                    lineParams.removeRule(ALIGN_PARENT_BOTTOM)
                    lineParams.addRule(BELOW, R.id.pron_button)
                    lineParams.topMargin = 20.dp
                    divideLine.layoutParams = lineParams

                    val toAudio = container.findViewById<View>(R.id.pron_button)
                    val audioParams = toAudio.layoutParams as LayoutParams
                    audioParams.bottomMargin = 0
                    toAudio.layoutParams = audioParams

                    // Runs before fillFlowLayout, so the marks for this word's Uid are already on
                    // the sentence when it is rendered.
                    SentenceSpanBuilder.markKeyPoint(sentence, wordData.Uid, false, true)
                    val sentenceLayout = container.findViewById<View>(R.id.sentence_words) as PowerFlowLayout
                    val sentenceParams = TextFlowUtils.WordClickOptions()
                    // Word taps are routed to a handler with an empty body, so tapping a word in a
                    // sentence does nothing.
                    sentenceParams.clickListener = TextFlowUtils.WordClickListener { item, itemView, callback ->
                        onSentenceWordAction(item, itemView, callback)
                    }

                    val displayText = sentence.process1NOTone()
                    val textColor = ThemeResources.getThemeAttrColor(context, R.attr.nColor)
                    val textSize = ScreenUtils.spToPx(17.0f)
                    val pinyinSize = ScreenUtils.spToPx(25.0f)
                    // When no display type is forced, -1 is passed; applyDisplayType changes
                    // forceDisplayType and rebuilds the list to re-render it.
                    TextFlowUtils.fillFlowLayout(
                        displayText, sentenceLayout, textColor, textSize, pinyinSize,
                        1, 1, sentenceParams, null,
                        detailParams?.forceDisplayType ?: -1,
                        false, false, true,
                        context, -1, false,
                        TextFontSizeConfig.StrandardSize()
                    )
                    // Runs after fillFlowLayout because that call creates the WordLayout children
                    // whose backgrounds are cleared.
                    clearWordLayoutBackgrounds(sentenceLayout)

                    val trans = container.findViewById<TextView>(R.id.trans)
                    trans.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(sentence.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(trans)

                    val audioBtn = container.findViewById<ImageView>(R.id.audio)
                    audioBtn.setImageResource(R.drawable.ic_audio)
                    val tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_normal_color))
                    ImageViewCompat.setImageTintList(audioBtn, tint)

                    // Audio listeners are attached only when the sentence has a parent lesson.
                    // Otherwise the button is still shown and tinted, but has no listener.
                    if (sentence.ParentLesson != null) {
                        val audioUrl = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName)
                        val destFolder = ImmerseUtils.getLessonResourceDir(sentence.ParentLesson.Id)
                        FileUtils2.ensureDirectory(destFolder)
                        // The local path is the lesson resource directory followed by the file
                        // name taken from the audio URL. The directory is created before the path
                        // is handed to the player.
                        val destFile = destFolder + FileUtils2.getFileNameFromUrl(audioUrl)
                        val audioPair = PathUrlPair(destFile, audioUrl)

                        audioBtn.setOnClickListener { clickedView ->
                            onSentenceAudioClick(this, audioPair, audioBtn, clickedView)
                        }
                        audioBtn.setOnLongClickListener { clickedView ->
                            onSentenceAudioLongClick(this, audioPair, audioBtn, clickedView)
                        }
                    }

                    val from = container.findViewById<TextView>(R.id.from)
                    from.text = resources.getString(R.string.str_from_lesson) + ": "

                    val recordInfo = container.findViewById<TagView3>(R.id.audio_record)
                    // The lesson tag only displays the lesson title; it is disabled so it does not
                    // respond to taps.
                    recordInfo.isEnabled = false
                    if (detailParams?.inFlashCard == true) {
                        recordInfo.setTagBackground(0)
                    }

                    // A sentence without a parent lesson is skipped before addView, so its
                    // inflated item is never shown.
                    val parentLesson = sentence.ParentLesson ?: continue
                    recordInfo.setContent(parentLesson.Title)

                    val divide = container.findViewById<View>(R.id.dividerLine)
                    // The divider under the last item is made invisible, which keeps its space in
                    // the layout.
                    if (index == sentences.size - 1) {
                        divide.visibility = INVISIBLE
                    } else {
                        divide.visibility = View.VISIBLE
                    }

                    binding.sentenceHolder.addView(container)
                }
            }

            3 -> {
                // Type 3 shows at most the one sentence named by the review model's
                // RelatedSentenceId, falling back to an empty id when no model exists.
                val reviewModel = UserRepository().getReviewModel(uid = wordData.Uid)
                val relatedId = reviewModel?.RelatedSentenceId ?: ""
                val sentences = HSKReadingRepository().getSentencesByIds(ids = listOf(relatedId))
                binding.sentenceContainer.changVisible(!sentences.isNullOrEmpty())

                val lastIndex = sentences.size
                for (index in 0 until lastIndex) {
                    val sentence = sentences[index]
                    SentenceSpanBuilder.markKeyPoint(sentence, wordData.Uid, false, true)
                    val container = LayoutInflater.from(context).inflate(R.layout.flash_card_word_sentence, null, true)

                    val sentenceLayout = container.findViewById<View>(R.id.sentence_words) as PowerFlowLayout
                    val sentenceParams = TextFlowUtils.WordClickOptions()
                    sentenceParams.clickListener = TextFlowUtils.WordClickListener { item, itemView, callback ->
                        onEmptySentenceActionAlt(item, itemView, callback)
                    }

                    val displayText = sentence.process1NOTone()
                    val textColor = ThemeResources.getThemeAttrColor(context, R.attr.nColor)
                    val textSize = ScreenUtils.spToPx(17.0f)
                    val pinyinSize = ScreenUtils.spToPx(25.0f)
                    TextFlowUtils.fillFlowLayout(
                        displayText, sentenceLayout, textColor, textSize, pinyinSize,
                        1, 1, sentenceParams, null,
                        detailParams?.forceDisplayType ?: -1,
                        false, false, true,
                        context, -1, false,
                        TextFontSizeConfig.StrandardSize()
                    )
                    clearWordLayoutBackgrounds(sentenceLayout)

                    val trans = container.findViewById<TextView>(R.id.trans)
                    trans.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(sentence.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(trans)

                    val audioBtn = container.findViewById<ImageView>(R.id.audio)
                    // Type 3 sentences have no audio, so the button is removed from the layout.
                    audioBtn.gone()

                    val from = container.findViewById<TextView>(R.id.from)
                    from.text = resources.getString(R.string.str_from_lesson) + ": "

                    val recordInfo = container.findViewById<TagView3>(R.id.audio_record)
                    recordInfo.isEnabled = false
                    // Unlike type 1, the tag background is cleared whether or not the card is in a
                    // flash card.
                    recordInfo.setTagBackground(0)

                    val parentLesson = sentence.ParentLesson ?: continue
                    recordInfo.setContent(StringUtils.emptyIfNull(parentLesson.Title))
                    val divide = container.findViewById<View>(R.id.dividerLine)
                    if (index == sentences.size - 1) {
                        divide.visibility = INVISIBLE
                    } else {
                        divide.visibility = View.VISIBLE
                    }
                    binding.sentenceHolder.addView(container)
                }
            }

            2 -> {
                // Type 2 uses a richer item layout that adds literal, authentic and HC3
                // translation rows and a literal-translation entry button.
                val sentences = wordData.getDSentences(context)
                binding.sentenceContainer.changVisible(!sentences.isNullOrEmpty())

                val lastIndex = sentences!!.size
                for (index in 0 until lastIndex) {
                    val sentence = sentences[index]
                    SentenceSpanBuilder.markKeyPoint(sentence, wordData.Uid, false, true)
                    val container = LayoutInflater.from(context).inflate(R.layout.hsk_response_detail_item, null, true)

                    val sentenceLayout = container.findViewById<View>(R.id.sentence_words) as PowerFlowLayout
                    val divide = container.findViewById<View>(R.id.dividerLine)
                    // This only hides the divider on the last item; the dividerLine block further
                    // down sets both cases again.
                    if (index == sentences.size - 1) {
                        divide.visibility = INVISIBLE
                    }
                    val sentenceParams = TextFlowUtils.WordClickOptions()
                    sentenceParams.clickListener = TextFlowUtils.WordClickListener { item, itemView, callback ->
                        onEmptySentenceAction(item, itemView, callback)
                    }

                    val trans = container.findViewById<TextView>(R.id.trans)
                    trans.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(sentence.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(trans)

                    val displayText = sentence.process1NOTone()
                    val textColor = ThemeResources.getThemeAttrColor(context, R.attr.nColor)
                    val textSize = ScreenUtils.spToPx(17.0f)
                    val pinyinSize = ScreenUtils.spToPx(25.0f)
                    TextFlowUtils.fillFlowLayout(
                        displayText, sentenceLayout, textColor, textSize, pinyinSize,
                        1, 1, sentenceParams, null,
                        detailParams?.forceDisplayType ?: -1,
                        false, false, true,
                        context, -1, false,
                        TextFontSizeConfig.StrandardSize()
                    )
                    clearWordLayoutBackgrounds(sentenceLayout)

                    val audioBtn = container.findViewById<ImageView>(R.id.audio)
                    audioBtn.setImageResource(R.drawable.ic_audio)
                    val tint = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_normal_color))
                    ImageViewCompat.setImageTintList(audioBtn, tint)

                    // Type 2 plays the sentence's own audio object through playCallback, not a
                    // lesson file path.
                    audioBtn.setOnClickListener { clickedView ->
                        onSentenceSpeakClick(this, sentence, audioBtn, clickedView)
                    }
                    audioBtn.setOnLongClickListener { clickedView ->
                        onSentenceSpeakLongClick(this, sentence, audioBtn, clickedView)
                    }

                    val literalLabel = container.findViewById<TextView>(R.id.literal_trans_label)
                    val literalTrans = container.findViewById<TextView>(R.id.literal_trans)
                    val authenticLabel = container.findViewById<TextView>(R.id.authentic_trans_label)
                    val authenticTrans = container.findViewById<TextView>(R.id.authentic_trans)
                    val hc3Trans = container.findViewById<TextView>(R.id.hc3_trans)
                    val literalTransBtn = container.findViewById<GoLiteralTranslateBtn>(R.id.to_literal_trans)

                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(literalLabel)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(literalTrans)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(authenticTrans)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(hc3Trans)
                    // The literal-translation entry button is shown and wired only when the flag
                    // enables it; otherwise it keeps the layout's default visibility.
                    if (Hc3Flags.isLiteralTransEntryEnabled()) {
                        literalTransBtn.visible()
                        literalTransBtn.setOnClickListener { view -> openLiteralTranslation(sentence, view) }
                    }

                    // The HC3 translation row is shown only when text exists, and it is wrapped by
                    // wrapWithBrackets.
                    if (!TextUtils.isEmpty(sentence.HC3AuthenticTrans)) {
                        hc3Trans.visible()
                        hc3Trans.text = PunctuationHelper.wrapWithBrackets(sentence.HC3AuthenticTrans ?: "")
                    }

                    // A label and its text are shown or hidden together, so a label never appears
                    // without its content.
                    if (TextUtils.isEmpty(sentence.LiteralTrans)) {
                        literalLabel.visibility = GONE
                        literalTrans.visibility = GONE
                    } else {
                        literalLabel.visibility = View.VISIBLE
                        literalTrans.visibility = View.VISIBLE
                        literalLabel.text = "${resources.getText(R.string.literal_trans_label)}" + ":"
                        literalTrans.text = sentence.LiteralTrans
                    }

                    if (TextUtils.isEmpty(sentence.AuthenticTrans)) {
                        authenticLabel.visibility = GONE
                        authenticTrans.visibility = GONE
                    } else {
                        authenticLabel.visibility = View.VISIBLE
                        authenticTrans.visibility = View.VISIBLE
                        authenticLabel.text = "${resources.getText(R.string.authentic_trans_label)}:"
                        authenticTrans.text = sentence.AuthenticTrans
                    }

                    val divideLine = container.findViewById<View>(R.id.dividerLine)
                    if (index == sentences.lastIndex) {
                        divideLine.visibility = INVISIBLE
                    } else {
                        divideLine.visibility = View.VISIBLE
                    }

                    binding.sentenceHolder.addView(container)
                }
            }
        }

        // Must run after every item is added, because it adjusts the first and last children of
        // sentenceHolder.
        alignSentences()
        // The final visibility comes from the child count, overriding the earlier per-branch
        // calls. For example, type 1 sentences that all lack a parent lesson leave the container
        // hidden.
        binding.sentenceContainer.changVisible(binding.sentenceHolder.childCount > 0)
    }

    private fun onEmptySentenceAction(item: Word, itemView: View, callback: BaseFragment.PlayCallback) {
    }

    private fun onSentenceWordAction(item: Word, itemView: View, callback: BaseFragment.PlayCallback) {
    }

    private fun onEmptySentenceActionAlt(item: Word, itemView: View, callback: BaseFragment.PlayCallback) {
    }

    /**
     * Passes the sentence's audio with the normal-speed value -1.0f.
     */
    private fun onSentenceSpeakClick(
        view: WordFlashDetailView,
        sentence: Sentence2,
        audioButton: ImageView,
        clickedView: View
    ) {
        view.detailParams?.playCallback?.invoke(sentence.audio, audioButton, -1.0f)
    }

    /**
     * Same as the tap handler at 0.65f; returning true consumes the long press.
     */
    private fun onSentenceSpeakLongClick(
        view: WordFlashDetailView,
        sentence: Sentence2,
        audioButton: ImageView,
        clickedView: View
    ): Boolean {
        view.detailParams?.playCallback?.invoke(sentence.audio, audioButton, 0.65f)
        return true
    }

    /**
     * Opens the literal translation screen with a payload of just this one sentence; the clicked
     * view is not used.
     */
    private fun openLiteralTranslation(sentence: Sentence2, clickedView: View) {
        val item = HC3LiteralTransActivity.LiteralPayload(listOf(sentence))
        HC3LiteralTransActivity.start(item)
    }

    /**
     * Plays the lesson audio pair built in the type 1 branch at the normal-speed value.
     */
    private fun onSentenceAudioClick(
        view: WordFlashDetailView,
        audioPair: PathUrlPair,
        audioButton: ImageView,
        clickedView: View
    ) {
        view.detailParams?.playCallback?.invoke(audioPair, audioButton, -1.0f)
    }

    private fun onSentenceAudioLongClick(
        view: WordFlashDetailView,
        audioPair: PathUrlPair,
        audioButton: ImageView,
        clickedView: View
    ): Boolean {
        view.detailParams?.playCallback?.invoke(audioPair, audioButton, 0.65f)
        return true
    }

    /**
     * Shows the character tree only when type is 2, Chinese display is 0, forceDisplayType is not
     * 0 and data is non-null. For example, type 2 with display 0 and forceDisplayType -1 shows it
     * if setTrees reports content.
     */
    fun bindCharacterTree(
        data: HC3WordCharacterDataResolver.CharacterPageData?,
        onPronClick: (String) -> Unit
    ) {
        var hasTree = data != null
        if (detailParams?.type == 2 &&
            AppSettings.getInstance().getChineseDisplay() == 0
        ) {
            hasTree = detailParams?.forceDisplayType != 0 && hasTree
        } else {
            hasTree = false
        }

        // Hiding first means every early return leaves the section hidden, not showing a previous
        // word's tree.
        binding.characterContainer.gone()
        if (!hasTree || data == null) {
            return
        }

        binding.characterTitle.setText(data.tabTitleRes)
        // The container becomes visible only when setTrees returns true.
        binding.characterContainer.changVisible(binding.characterDetail.setTrees(data.trees, onPronClick))
    }

    /**
     * Type 2 uses the plain collect style, types 1 and 3 use the immerse style, and any other type
     * leaves the button unchanged.
     */
    fun updateCollectButton(isCollected: Boolean) {
        when (detailParams?.type) {
            2 -> {
                binding.btnCollect.intoCollectButton(isCollected)
            }

            1 -> {
                binding.btnCollect.intoImmerseCollectButton(isCollected)
            }

            3 -> {
                binding.btnCollect.intoImmerseCollectButton(isCollected)
            }
        }
    }

    /**
     * Normalizes spacing at the top of the first sentence item and below the last one, then
     * registers a listener that keeps the bottom gap right after layout.
     */
    private fun WordFlashDetailView.alignSentences() {
        val sentenceContainer = binding.sentenceHolder
        val targetHeight = resources.getDimensionPixelSize(R.dimen.pron_button_conatiner_h)
        // The gap is reset to the full target height first, so it stays at that height when there
        // are no sentences.
        binding.sentenceBottomGap.layoutParams = binding.sentenceBottomGap.layoutParams.apply {
            height = targetHeight
        }

        if (sentenceContainer.childCount == 0) {
            return
        }

        val firstItem = sentenceContainer.getChildAt(0)
        val sentenceWords = firstItem.findViewById<View>(R.id.sentence_words)
        val targetWordsTopMargin = resources.getDimensionPixelSize(R.dimen.divide_line_margin_top_3)
        val wordsLayoutParams = sentenceWords.layoutParams as MarginLayoutParams
        // The shift applied to the word flow is replayed on the audio button so the two stay
        // aligned. For example, a current margin of 10 px and a target of 16 px give an offset of
        // 6 px, and the audio margin grows by 6 px.
        val topMarginOffset = targetWordsTopMargin - wordsLayoutParams.topMargin
        wordsLayoutParams.topMargin = targetWordsTopMargin
        sentenceWords.layoutParams = wordsLayoutParams

        val audioButton = firstItem.findViewById<View>(R.id.audio)
        // The audio button is looked up with a null check, so this shift is skipped when the first
        // item has no view with that id.
        if (audioButton != null) {
            val audioMarginParams = audioButton.layoutParams as MarginLayoutParams
            audioMarginParams.topMargin = audioMarginParams.topMargin + topMarginOffset
            audioButton.layoutParams = audioMarginParams
        }

        val lastItem = sentenceContainer.getChildAt(sentenceContainer.childCount - 1)
        val lastDivider = lastItem.findViewById<View>(R.id.dividerLine)
        val lastFrom = lastItem.findViewById<View>(R.id.pron_button)
        // No divider is needed after the last item; it is hidden outright here, whereas the bind
        // loop only made it invisible.
        lastDivider?.gone()

        // True only for type 2, whose item layout has the extra translation rows.
        val hasChineseDisplayLessons = detailParams?.type == 2

        // The trailing views are the lowest content views of the last item. For type 2 they are
        // the visible views among the literal button, literal text and authentic text; if none of
        // these is visible, the first visible of the HC3 text or the plain translation is used.
        // Other types use the pron button.
        val trailingContentViews = if (hasChineseDisplayLessons) {
            listOf(
                R.id.to_literal_trans,
                R.id.literal_trans,
                R.id.authentic_trans
            )
                .mapNotNull { lastItem.findViewById<View>(it) }
                .filter { it.visibility == VISIBLE }
                .ifEmpty {
                    listOf(R.id.hc3_trans, R.id.trans)
                        .mapNotNull { lastItem.findViewById<View>(it) }
                        .firstOrNull { it.visibility == VISIBLE }
                        ?.let { listOf(it) }
                        .orEmpty()
                }
        } else {
            listOfNotNull(lastFrom)
        }

        // Zeroing their bottom margins leaves sentenceBottomGap as the only spacing below the last
        // content.
        trailingContentViews.forEach { view ->
            val marginParams = view.layoutParams as MarginLayoutParams
            marginParams.bottomMargin = 0
            view.layoutParams = marginParams
        }

        val literalTransBtn = lastItem.findViewById<GoLiteralTranslateBtn>(R.id.to_literal_trans)
        // When the literal button alone is the trailing view, its inner child's bottom padding
        // already adds space, so the gap shrinks by that much. For example, a 60 px target with 12
        // px padding gives 48 px, never below 0.
        if (literalTransBtn != null &&
            literalTransBtn.visibility == VISIBLE &&
            trailingContentViews.size == 1 &&
            trailingContentViews.single() == literalTransBtn
        ) {
            val correctedGapHeight = (targetHeight - literalTransBtn.getChildAt(0).paddingBottom).coerceAtLeast(0)
            val layoutParams = binding.sentenceBottomGap.layoutParams
            layoutParams.height = correctedGapHeight
            binding.sentenceBottomGap.layoutParams = layoutParams
        }

        val snapshotViews = trailingContentViews
        val snapshotHeight = targetHeight
        // Each bind inflates new items, so this listener belongs to the current last item only; it
        // is removed along with that item when the list is rebuilt.
        lastItem.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            onSentenceLayoutChange(sentenceContainer, snapshotViews, snapshotHeight, this, view)
        }
    }

    /**
     * Posts the update so that it reads bounds and text layouts from the finished pass, not
     * mid-layout values.
     */
    private fun onSentenceLayoutChange(
        layout: LinearLayout,
        views: List<View>,
        targetHeight: Int,
        owner: WordFlashDetailView,
        item: View,
    ) {
        item.post {
            updateSentenceHeight(layout, item, views, targetHeight, owner)
        }
    }

    /**
     * Sets the gap to the target height minus the empty space already below the last visible
     * content. It acts only while the given item is still the last child, so a listener left on an
     * item that is no longer last has no effect.
     */
    private fun updateSentenceHeight(
        layout: LinearLayout,
        item: View,
        views: List<View>,
        targetHeight: Int,
        owner: WordFlashDetailView
    ) {
        if (layout.childCount == 0) {
            return
        }

        val isListMax = layout.getChildAt(layout.childCount - 1) == item

        if (isListMax) {
            // Among the visible trailing views, the one reaching lowest in the item decides the
            // measurement.
            val listMaxView = views
                .filter { it.visibility == VISIBLE }
                .maxByOrNull { it.bottom }

            val bottom = when (listMaxView) {
                null -> 0

                is GoLiteralTranslateBtn -> {
                    val realCardView = listMaxView.getChildAt(0)
                    (item.height - listMaxView.bottom + realCardView.paddingBottom).coerceAtLeast(0)
                }

                is TextView -> {
                    // For text, the space is measured from the ink bottom of the last line, not
                    // from the view bottom. For example, a top of 100, no padding, a baseline of
                    // 40 and a bounds bottom of 6 give 146; an item height of 160 then leaves 14,
                    // and a target of 60 gives a gap of 46.
                    val textLayout = listMaxView.layout
                    // A text view that has not been laid out yet, or has no lines, counts as
                    // having no space below it.
                    if (textLayout == null || textLayout.lineCount == 0) {
                        0
                    } else {
                        val lastLineIndex = textLayout.lineCount - 1
                        val lineStart = textLayout.getLineStart(lastLineIndex)
                        val lineEnd = textLayout.getLineVisibleEnd(lastLineIndex)
                        val lastLineText = listMaxView.text.subSequence(
                            lineStart,
                            lineEnd,
                        ).toString()
                        // A blank last line has no ink to measure, so it counts as no space.
                        if (lastLineText.isBlank()) {
                            0
                        } else {
                            val textBounds = Rect()
                            listMaxView.paint.getTextBounds(
                                lastLineText,
                                0,
                                lastLineText.length,
                                textBounds
                            )
                            val lastLineBottom = listMaxView.top +
                                    listMaxView.totalPaddingTop +
                                    textLayout.getLineBaseline(lastLineIndex) +
                                    textBounds.bottom -
                                    listMaxView.scrollY
                            (item.height - lastLineBottom).coerceAtLeast(0)
                        }
                    }
                }

                else -> 0
            }

            val height = (targetHeight - bottom).coerceAtLeast(0)
            val gap = owner.binding.sentenceBottomGap
            // Layout params are reassigned only when the height differs; reassigning them triggers
            // another layout, which would fire this listener again.
            if (gap.layoutParams.height != height || gap.height != height) {
                val layoutParams = owner.binding.sentenceBottomGap.layoutParams
                layoutParams.height = height
                owner.binding.sentenceBottomGap.layoutParams = layoutParams
            }
        }
    }

    /**
     * Display type 0 switches the headword to pinyin and hides the separate pinyin line; any other
     * value shows characters with pinyin above them. The sentence list is rebuilt so that it uses
     * the new forced type.
     */
    fun applyDisplayType(displayType: Int) {
        // With no config the value is not stored, and the sentences rebuilt below use -1.
        detailParams?.forceDisplayType = displayType
        bindSentences()
        binding.tvPinyin.text = PinyinUtils2.joinPinyinSyllables(word?.Pinyin)

        // The literal row is re-evaluated with the same rule bindWord uses, because Chinese
        // display settings may have changed.
        val showLiteralTrans = !word?.LiteralTrans.isNullOrBlank() &&
            (detailParams == null || detailParams?.type != 2 || !Hc3Flags.shouldHideLiteralTrans() ||
                AppSettings.getInstance().getChineseDisplay() != 0)
        binding.literalContainer.changVisible(showLiteralTrans)

        val isPinyin = displayType == 0
        binding.tvPinyin.changVisible(!isPinyin)

        binding.tvTxt.text = if (isPinyin) {
            PinyinUtils2.joinPinyinSyllables(word?.Pinyin)
        } else {
            word?.validText
        }

        binding.tvTxt.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(if (isPinyin) R.dimen.text_size_3 else R.dimen.text_size_12)
        )

        // Pinyin mode hides the character tree; showing it again is left to bindCharacterTree.
        if (isPinyin) {
            PinyinTypefaceHelper.getInstance(context).setNormalTypeface(binding.tvTxt)
            binding.characterContainer.gone()
        } else {
            PinyinTypefaceHelper.getInstance(context).setSpccTypeface(binding.tvTxt)
        }

        (binding.tvTxt.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = if (isPinyin) 0 else 5.dp
        }
        binding.tvTxt.requestLayout()
    }

    /**
     * Lets callers trigger word audio as if the speak button were tapped; when bindWord cleared
     * the listeners because Pron was empty, no listener runs.
     */
    fun clickPronButton() {
        binding.btnSpeak.performClick()
    }

    /**
     * Stores the config before binding, since both bind methods branch on its type.
     */
    fun setWordData(params: WordDetailView.DisplayConfig, word: WordEntry) {
        detailParams = params
        this.word = word
        // Scrolls back to the top so a new word does not open at the previous word's scroll
        // position.
        binding.contentScrollLayout.scrollTo(0, 0)
        // Hidden until bindCharacterTree decides whether this word has a tree to show.
        binding.characterContainer.gone()

        bindWord()
        bindSentences()
    }

    /**
     * Only direct WordLayout children are cleared; nested views and other child types keep their
     * backgrounds.
     */
    private fun clearWordLayoutBackgrounds(layout: ViewGroup?) {
        if (layout == null) {
            return
        }
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is WordLayout) {
                child.setBackgroundResource(android.R.color.transparent)
            }
        }
    }
}
