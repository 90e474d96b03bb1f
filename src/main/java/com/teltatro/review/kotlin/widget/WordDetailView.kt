/*
 * Shows a detail card for one word entry: its text, pinyin, translation, literal translation,
 * audio and collect buttons, level and topic or part-of-speech info, example sentences and a
 * horizontal video list. A caller passes a DisplayConfig and a WordEntry to bind, which stores
 * both in fields and then fills the header, the videos and the sentences in that order. The
 * private bind steps read those two fields rather than taking them as parameters. The config's
 * type (immerse, lesson or topic) decides which header parts show, which media wrapper carries the
 * word audio and where sentences come from. Playback, collecting and navigation are not done here;
 * they go to the config's callbacks along with the tapped view.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course2.Hc3Unit
import app.review2.WordEntry
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.common.WordAudioResource
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.TopicSentenceCardBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.utils.ImmerseResourcePaths
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PosCache
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.review.adapter.VideoAdapter
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.SentenceSpanBuilder
import com.teltatro.utils.StringUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.intoImmerseCollectButton
import com.zalsalix.ext.intoTypedCollectButton
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.TagView3
import cynevio.KnowledgePointFilter
import java.util.Locale

/**
 * Custom FrameLayout that inflates its own layout in the constructor. It shows nothing useful
 * until bind is called, and it can be re-bound, because each bind step clears or overwrites what
 * it sets.
 */
class WordDetailView : FrameLayout {

    private val binding: TopicSentenceCardBinding
    /**
     * Read once, when the view is constructed. A view that outlives a course switch keeps
     * resolving topics and course info against the old course id.
     */
    private val currentCourseId = CourseUtils.getCurrentCourseId()
    /**
     * Kept only so releaseVideos can cancel its downloads. Each bindVideos replaces it, so only
     * the latest adapter's downloads can be cancelled.
     */
    private var videoAdapter: VideoAdapter? = null
    /**
     * Null until bind runs. Every when on config?.type then falls to its no-match path, so nothing
     * type-specific is shown.
     */
    private var config: DisplayConfig? = null
    /**
     * Comes from the view's XML attribute in the constructor. tintWordLayouts reads it to pick the
     * background for the word tiles in each sentence.
     */
    private var useLightBorder = false
    /**
     * The entry being shown. bind sets it before any bind step runs, and each step returns early
     * or hides its container when it is null.
     */
    private var word: WordEntry? = null



    /**
     * Per-bind settings from the caller. type must be one of the TYPE_ constants to get any
     * type-specific content. exist is the initial collected state. collect receives the word Uid
     * and the collect button. playCallback receives a media source, the button that was tapped and
     * a value of -1 for a click or 0.65 for a long click.
     */
    class DisplayConfig(
        val type: Int,
        val inFlashCard: Boolean,
        val exist: Boolean,
        val collect: (String, ImageButton) -> Unit,
        val playCallback: (MediaSource, ImageView, Float) -> Unit,
    ) {
        /**
         * Used only by topic-type sentences, for taps on single words inside the sentence flow
         * layout.
         */
        var onSentenceWordClicked: ((View, Word) -> Unit)? = null
        var mastery: Float? = null
        var hideMastery = false
        /**
         * Receives the parent lesson Id when the "from" tag of an immerse or topic sentence is
         * tapped.
         */
        var fromCallback: ((String) -> Unit)? = null
        /**
         * Passed to fillFlowLayout as the display type. When it is null, -1 is passed instead.
         */
        var forceDisplayType: Int? = null

        /**
         * Plain integer codes compared in every when block. Any other value shows only the shared
         * header fields and no sentences.
         */
        companion object {
            const val TYPE_IMMERSE = 1
            const val TYPE_LESSON = 2
            const val TYPE_TOPIC = 3
        }
    }

    constructor(context: Context) : this(context, null)
    /**
     * Every constructor path ends here, so the binding is always inflated and attached, and
     * useLightBorder is always read, before any bind call.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout rather
        // than being returned detached.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_word_detail, this, true)
        // Sets a Chinese locale on the headword text, which drives locale-dependent text handling
        // such as glyph choice.
        binding.txt.setTextLocale(Locale.CHINESE)

        // The attribute is read by index 0 of the WordDetailView styleable, and it defaults to the
        // darker, big border style when absent. The TypedArray must be recycled right after the
        // read.
        val a = context.obtainStyledAttributes(set, R.styleable.WordDetailView)
        useLightBorder = a.getBoolean(0, false)
        a.recycle()
    }

    /**
     * Header entry point. It binds all shared word fields through bindWord first, then shows the
     * literal translation row only when LiteralTrans is non-empty. Both the label and the value
     * are hidden together for null or "".
     */
    private fun bindLiteralTranslation() {
        val curWord = word ?: return
        val binding = this@WordDetailView.binding
        bindWord(curWord)
        if (TextUtils.isEmpty(curWord.LiteralTrans)) {
            binding.literalTrans.visibility = View.GONE
            binding.literTitle.visibility = View.GONE
        } else {
            binding.literalTrans.visibility = View.VISIBLE
            binding.literTitle.visibility = View.VISIBLE
            binding.literTitle.text = "${resources.getText(R.string.session_is_word_literal)}:"
            binding.literalTrans.text = curWord.LiteralTrans
        }
    }

    /**
     * Lesson-type header only. It maps the word to a lesson id through the course's
     * KnowledgePointFilter, finds that lesson's topic, and fills the level tag, topic title and
     * topic icon. If the filter can't be created, this returns with the topic views left as they
     * were.
     */
    private fun bindTopicInfo() {
        val curWord = word ?: return
        val binding = this@WordDetailView.binding
        // The course info supplies dataClassName. The class it names must have a public
        // constructor taking a single Context.
        val config = CourseConfigs.getCourseInfoById(currentCourseId)

        var filter: KnowledgePointFilter? = null
        var lessonIndex = 0

        // the course's knowledge-point mapper is instantiated by class name
        try {
            // Any reflection failure or ClassCastException is caught and printed. filter then
            // stays null and the whole let block below is skipped.
            val filterObj = Class.forName(config.dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(context)
            filter = filterObj as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // joinKeys combines the word Uid, the app language and the course id into the lesson id.
        // That id is then searched for among all topics of the current course.
        filter?.let { lessonFilter ->
            val lessonId = lessonFilter.joinKeys(curWord.Uid, LanguageSettings.getAppCurrentLanguage(), currentCourseId)
            val topic = TopicUtils.findTopicByLessonId(KtTopicUtils.getAllTopics2(currentCourseId), lessonId)
            // Topics of the HC3 kind show a level from the word's level field and a downloaded
            // background image. Other topics use the Hsk field and a tinted topic icon.
            if (topic.isHC3Topic) {
                // Levels outside 1..7 hide the level tag, and the topic title is then set
                // immediately, with no width limit.
                if (curWord.level in 1..7) {
                    binding.levelText.apply(1)
                    binding.levelText.setStrokeAndTextColor(context.requireAttrColor(R.attr.ft_color_text3))
                    binding.levelText.requireText().text = HskReadingUtils.getHskLabel("${curWord.level}")
                    // The title's width depends on the level tag's measured width, so it is set in
                    // a layout callback. Before layout has run, measuredWidth would still be 0.
                    binding.levelText.addAndRemoveGlobalLayout {
                        try {
                            // Width left for the title is the screen width minus a fixed 92 from
                            // getDp minus the tag. For example, a 1080 screen where getDp(92) is
                            // 276 and the tag is 120 gives a title limit of 684.
                            val maxWidth = screenSize(context).x - 92.getDp() - binding.levelText.measuredWidth
                            binding.topicInfo.setMaxWidth(maxWidth)
                            binding.topicInfo.text = "${topic.title}"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    binding.levelText.visibility = View.GONE
                    binding.topicInfo.text = "${topic.title}"
                }
                ImageUtils.loadImage(
                    context,
                    binding.topicIconLayout.requireImg(),
                    Hc3Unit.getBgFilePath(topic.id, topic.hc3BgVersion),
                    Hc3Unit.getBgUrl(topic.id, topic.hc3BgVersion)
                )
            } else {
                // Only Hsk values 1 to 6 get a tag here, formatted as "HSK-" followed by the
                // number. The topic branch of bindWord accepts up to 7.
                if (curWord.Hsk in 1..6) {
                    binding.levelText.apply(1)
                    binding.levelText.setStrokeAndTextColor(context.requireAttrColor(R.attr.ft_color_text3))
                    binding.levelText.requireText().text = "HSK-%s".format(curWord.Hsk)
                } else {
                    binding.levelText.visibility = View.GONE
                }
                val iconPath = TopicUtils.getTopicIconPath(currentCourseId, topic.icon, false)
                TopicUtils.loadTopicIcon(iconPath, binding.topicIconLayout.requireImg())
                binding.topicIconLayout.hideProgress()
                binding.topicIconLayout.setImageColor(ColorResources.getColorForCode(context, topic.color))
                // Only lessons of type 0 are counted, both for the total and for this word's
                // position, so other lesson types do not shift the numbering.
                var validLessonCount = 0

                // For lesson types [0, 1, 0, 0] where the word's lesson is at index 2, the counter
                // reaches 2 there, so lessonIndex becomes 1. The total ends at 3, and the title
                // reads "…-2/3". A lesson id that is not found leaves lessonIndex at 0.
                for (l in topic.lessons.indices) {
                    val lesson = topic.lessons[l]
                    if (lesson.type == 0) {
                        validLessonCount++
                        if (lesson.id == lessonId) {
                            lessonIndex = validLessonCount - 1
                        }
                    }
                }

                binding.topicInfo.text = "${ChineseTextUtils.formatTitle(topic.title, true)}-${lessonIndex + 1}/$validLessonCount"
            }
        }
    }

    /**
     * Only direct children that are WordLayout tiles get a background; nested views and other
     * child types are left alone. A null group is ignored.
     */
    private fun tintWordLayouts(group: ViewGroup?) {
        if (group == null) return

        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child != null && child is WordLayout) {
                if (useLightBorder) {
                    child.setBackgroundResource(R.drawable.bg_word_layout)
                } else {
                    child.setBackgroundResource(R.drawable.bg_word_layout_big)
                }
            }
        }
    }

    /**
     * Fills the parts shared by all types: headword, joined pinyin, translation, speak and collect
     * buttons. It then branches on config.type for the level, topic and part-of-speech area.
     * Because it reads config, it must run after bind has stored it.
     */
    private fun bindWord(curWord: WordEntry) {
        val binding = this@WordDetailView.binding
        binding.txt.text = curWord.validText

        binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(curWord.Pinyin)
        binding.trans.text = curWord.Trans
        // The speak listeners are attached only when Pron is non-empty. Otherwise both listeners
        // are cleared, so a re-bound view doesn't keep playing the previous word.
        if (!TextUtils.isEmpty(curWord.Pron)) {
            binding.speakButton.setOnLongClickListener {
                // A long click passes 0.65 and a plain click passes -1 as the float argument. The
                // config's playCallback decides what the value means.
                playWord(this@WordDetailView, curWord, binding, 0.65f)
                true
            }
            binding.speakButton.setOnClickListener {
                playWord(this@WordDetailView, curWord, binding, -1f)
            }
        } else {
            binding.speakButton.setOnLongClickListener(null)
            binding.speakButton.setOnClickListener(null)
        }
        // Sets only the initial collected look. The click below hands the button to
        // config.collect, which can call bindCollectButton again to change its state.
        bindCollectButton(config?.exist == true)
        binding.collectButton.setOnClickListener {
            config?.collect?.invoke(curWord.Uid, binding.collectButton)
        }
        // The collect button is hidden in one case only: an immerse-type card shown inside a flash
        // card.
        if (config?.inFlashCard == true && config?.type == DisplayConfig.TYPE_IMMERSE) {
            binding.collectButton.gone()
        } else {
            binding.collectButton.visible()
        }
        // A null or unknown type takes the else branch, which only hides the topic icon and leaves
        // the level and part-of-speech views as they were.
        when (config?.type) {
            DisplayConfig.TYPE_IMMERSE -> {
                binding.topicInfoLayout.gone()
            }
            DisplayConfig.TYPE_LESSON -> {
                // The part-of-speech row shows only when the word has at least one Pos code.
                binding.posInfoLayout.changVisible(!curWord.Pos.isNullOrEmpty())

                // Old tags from a previous bind are removed by walking backwards. Removing at
                // index c then doesn't shift the indices still to be checked. Children that aren't
                // TagView3 stay.
                for (c in binding.posInfoLayout.childCount - 1 downTo 0) {
                    if (binding.posInfoLayout.getChildAt(c) is TagView3) {
                        binding.posInfoLayout.removeViewAt(c)
                    }
                }
                val posLabels = curWord.Pos
                if (!posLabels.isNullOrEmpty()) {
                    val posCache = PosCache.loadLabels(LanguageSettings.getAppCurrentLanguage())
                    // Duplicate codes are dropped, so ["n", "n", "v"] yields at most two tags. A
                    // code with no label in the language's PosCache is skipped silently.
                    for (posCode in posLabels.distinct()) {
                        posCache[posCode]?.let { text ->
                            val layout = binding.posInfoLayout
                            val punctView = TagView3(layout.context)
                            val lParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            lParams.leftMargin = 5.getDp()
                            lParams.rightMargin = 5.getDp()
                            lParams.topMargin = 10.getDp()
                            punctView.layoutParams = lParams
                            punctView.onlyShowContent(text)
                            punctView.apply(1)
                            punctView.setTagTextColor(punctView.context.requireColor(R.color.pureWhite))
                            punctView.setTagBackground(ThemeResources.getContrastColor(punctView.context, 0))
                            layout.addView(punctView)
                        }
                    }
                }
                binding.topicInfoLayout.visible()
                bindTopicInfo()
            }
            DisplayConfig.TYPE_TOPIC -> {
                binding.topicIconLayout.gone()
                binding.topicInfo.gone()
                if (curWord.Hsk in 1..7) {
                    binding.levelText.apply(1)
                    binding.levelText.setStrokeAndTextColor(context.requireAttrColor(R.attr.ft_color_text3))
                    binding.levelText.requireText().text = HskReadingUtils.getHskLabel("${curWord.Hsk}")
                } else {
                    binding.levelText.visibility = View.GONE
                }
            }
            else -> {
                // The fallback branch for a null or unknown type.
                binding.topicIconLayout.gone()
            }
        }
    }

    /**
     * Wraps the word's pronunciation audio name in the media type each display type's player
     * expects: WordAudioResource, CategoryMedia or HskWordAudio. The result goes to playCallback
     * with the speak button. A null or unknown type plays nothing.
     */
    private fun playWord(view: WordDetailView, curWord: WordEntry, binding: TopicSentenceCardBinding, volume: Float) {
        when (view.config?.type) {
            DisplayConfig.TYPE_IMMERSE -> {
                val wordAudio = WordAudioResource()
                wordAudio.FileName = WordTextUtils.getPronAudioName(curWord.Pron)
                view.config?.playCallback?.invoke(wordAudio, binding.speakButton, volume)
            }
            DisplayConfig.TYPE_LESSON -> {
                val audio = CategoryMedia()
                audio.FileName = WordTextUtils.getPronAudioName(curWord.Pron)
                view.config?.playCallback?.invoke(audio, binding.speakButton, volume)
            }
            DisplayConfig.TYPE_TOPIC -> {
                val hskAudio = HskWordAudio()
                hskAudio.fileName = WordTextUtils.getPronAudioName(curWord.Pron)
                view.config?.playCallback?.invoke(hskAudio, binding.speakButton, volume)
            }
        }
    }

    /**
     * Rebuilds the sentence list from scratch for the current type. Immerse and lesson sentences
     * come from the word's own list. The topic sentence is looked up from the user's review
     * record. Each sentence gets its own inflated item view with a flow layout of word tiles.
     */
    private fun bindSentences() {
        val curWord = word ?: return
        val binding = this@WordDetailView.binding
        // Cleared first, so re-binding never stacks old sentence rows, even for a type that adds
        // none.
        binding.sentenceHolder.removeAllViews()

        when (config?.type) {
            DisplayConfig.TYPE_IMMERSE -> {
                // The container is shown only when the list is non-empty. Its visibility is not
                // touched for other types, so it keeps the last state they set.
                val sntList = curWord.getDSentences(context)
                binding.sentenceContainer.changVisible(!sntList.isNullOrEmpty())
                for (i in sntList.indices) {
                    val curSnt = sntList[i]
                    SentenceSpanBuilder.markKeyPoint(curSnt, curWord.Uid, false, true)
                    // Each item view is inflated fresh for each sentence, so views whose
                    // visibility is only ever switched on start from the layout's default.
                    val sntView = LayoutInflater.from(context).inflate(R.layout.immerse_sentence_item, null, true)
                    val layout = sntView.findViewById<PowerFlowLayout>(R.id.sentence)
                    val wordClickOptions = TextFlowUtils.WordClickOptions()
                    wordClickOptions.clickListener = TextFlowUtils.WordClickListener { _, _, _ -> }
                    // The key point is marked on the sentence before it is laid out as word tiles.
                    // Tile taps get a no-op listener in this branch, so single words in immerse
                    // sentences don't react.
                    TextFlowUtils.fillFlowLayout(
                        curSnt.process1NOTone(),
                        layout,
                        ThemeResources.getThemeAttrColor(context, R.attr.textColorPrimary),
                        ScreenUtils.spToPx(17f), ScreenUtils.spToPx(25f), 1, 1,
                        wordClickOptions,
                        null,
                        if (config?.forceDisplayType == null) -1 else config?.forceDisplayType!!,
                        false, false, true, context, -1, false, TextFontSizeConfig.StrandardSize()
                    )
                    // Must run after fillFlowLayout, because the WordLayout children it restyles
                    // only exist once the flow layout is filled.
                    tintWordLayouts(layout)
                    val trans = sntView.findViewById<TextView>(R.id.translation)
                    trans.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(curSnt.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(trans)
                    val speakButton = sntView.findViewById<ImageView>(R.id.speakButton)
                    speakButton.setImageResource(R.drawable.icon_speaker)

                    // Sentence audio can only be resolved through its parent lesson. The local
                    // path is that lesson's resource directory plus the file name from the remote
                    // subtitle URL. The directory is created up front so the player can write into
                    // it.
                    if (curSnt.ParentLesson != null) {
                         val remoteUrl = ImmerseResourcePaths.getSubtitlePath(curSnt.AudioFileName)
                         val parent = ImmerseUtils.getLessonResourceDir(curSnt.ParentLesson.Id)
                         FileUtils2.ensureDirectory(parent)
                         val localPath = parent + FileUtils2.getFileNameFromUrl(remoteUrl)
                         val audio = PathUrlPair(localPath, remoteUrl)
                         speakButton.setOnClickListener {
                             config?.playCallback?.invoke(audio, speakButton, -1f)
                         }
                         speakButton.setOnLongClickListener {
                             config?.playCallback?.invoke(audio, speakButton, 0.65f)
                             true
                         }
                    }
                    val labelSentence = sntView.findViewById<TextView>(R.id.labelSentence)
                    labelSentence.text = "${resources.getString(R.string.from_sentence)}: "
                    val tagView = sntView.findViewById<TagView3>(R.id.fromSentence)
                    if (config?.inFlashCard == true) {
                        tagView.setTagBackground(0)
                    }
                    // A sentence without a ParentLesson hits the continue, so its row is never
                    // added to sentenceHolder. Its divider is not set either.
                    curSnt.ParentLesson?.let { parentLesson ->
                        val title = StringUtils.emptyIfNull(parentLesson.Title)
                        tagView.setContent(title)
                        tagView.setOnClickListener {
                            config?.fromCallback?.invoke(parentLesson.Id)
                        }
                    } ?: continue
                    val divider = sntView.findViewById<View>(R.id.divider)
                    // The last sentence's divider is hidden, so no line trails under the final
                    // row.
                    if (i == sntList.size - 1) {
                        divider.visibility = View.INVISIBLE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                    binding.sentenceHolder.addView(sntView)
                }
            }
            DisplayConfig.TYPE_LESSON -> {
                // Lesson sentences carry their own audio object, show literal and authentic
                // translations when present, and have no "from" tag.
                val sntList = curWord.getDSentences(context)
                binding.sentenceContainer.changVisible(!sntList.isNullOrEmpty())
                for (i in sntList.indices) {
                    val curSnt = sntList[i]
                    SentenceSpanBuilder.markKeyPoint(curSnt, curWord.Uid, false, true)
                    val sntView = LayoutInflater.from(context).inflate(R.layout.sentence_detail_item, null, true)
                    val layout = sntView.findViewById<PowerFlowLayout>(R.id.sentence)
                    val divider = sntView.findViewById<View>(R.id.divider)

                    // The same last-divider rule is applied again further down, so the later check
                    // decides the final visibility.
                    if (i == sntList.lastIndex) {
                        divider.visibility = View.INVISIBLE
                    }
                    val wordClickOptions2 = TextFlowUtils.WordClickOptions()
                    wordClickOptions2.clickListener = TextFlowUtils.WordClickListener { _, _, _ -> }
                    val trans = sntView.findViewById<TextView>(R.id.translation)
                    trans.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(curSnt.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(trans)

                    // The lesson branch uses the same flow-layout settings as the other two, again
                    // with no-op tile taps.
                    TextFlowUtils.fillFlowLayout(
                        curSnt.process1NOTone(),
                        layout, ThemeResources.getThemeAttrColor(context, R.attr.textColorPrimary),
                        ScreenUtils.spToPx(17f), ScreenUtils.spToPx(25f), 1, 1,
                        wordClickOptions2,
                        null,
                        if (config?.forceDisplayType == null) -1 else config?.forceDisplayType!!,
                        false, false, true, context, -1, false, TextFontSizeConfig.StrandardSize()
                    )
                    tintWordLayouts(layout)
                    val speakButton = sntView.findViewById<ImageView>(R.id.speakButton)
                    speakButton.setImageResource(R.drawable.icon_speaker)
                    speakButton.setOnClickListener {
                        config?.playCallback?.invoke(curSnt.audio, speakButton, -1f)
                    }
                    speakButton.setOnLongClickListener {
                        config?.playCallback?.invoke(curSnt.audio, speakButton, 0.65f)
                        true
                    }

                    val labelLiter = sntView.findViewById<TextView>(R.id.labelLiter)
                    val lits = sntView.findViewById<TextView>(R.id.literal)
                    val labelAuthentic = sntView.findViewById<TextView>(R.id.labelAuthentic)
                    val authentic = sntView.findViewById<TextView>(R.id.authentic)
                    val authenticTrans = sntView.findViewById<TextView>(R.id.authenticTrans)

                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(labelLiter)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(lits)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(labelAuthentic)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(authentic)
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(authenticTrans)

                    // This row is only ever made visible, never hidden, which relies on its
                    // default state in the freshly inflated item layout.
                    if (!TextUtils.isEmpty(curSnt.HC3AuthenticTrans)) {
                        authenticTrans.visible()
                        authenticTrans.text = PunctuationHelper.wrapWithBrackets(curSnt.HC3AuthenticTrans ?: "")
                    }

                    if (TextUtils.isEmpty(curSnt.LiteralTrans)) {
                        labelLiter.visibility = View.GONE
                        lits.visibility = View.GONE
                    } else {
                        labelLiter.visibility = View.VISIBLE
                        lits.visibility = View.VISIBLE
                        labelLiter.text = "${resources.getText(R.string.session_is_word_literal)}:"
                        lits.text = curSnt.LiteralTrans
                    }

                    if (TextUtils.isEmpty(curSnt.AuthenticTrans)) {
                        labelAuthentic.visibility = View.GONE
                        authentic.visibility = View.GONE
                    } else {
                        labelAuthentic.visibility = View.VISIBLE
                        authentic.visibility = View.VISIBLE

                        // 设置提示文字
                        labelAuthentic.text = "${resources.getText(R.string.session_is_sentence_authentic)}:"
                        authentic.text = curSnt.AuthenticTrans
                    }

                    // This is the check that decides the divider: INVISIBLE for the last row,
                    // VISIBLE otherwise.
                    if (i == sntList.lastIndex) {
                        divider.visibility = View.INVISIBLE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                    binding.sentenceHolder.addView(sntView)
                }
            }
            DisplayConfig.TYPE_TOPIC -> {
                // Runs synchronously inside bind. It reads the user's review record for this word
                // to find its one related sentence id.
                val repo = UserRepository()
                val review = repo.getReviewModel(uid = curWord.Uid)
                // A word with no review record, or no related id, still reaches the lookup below,
                // using the fallback value.
                val relatedSentenceId = review?.RelatedSentenceId ?: ""
                val sentenceRepo = HSKReadingRepository()
                // Whatever this returns for the single id drives both the container's visibility
                // and the rows built below.
                val sntList = sentenceRepo.getSentencesByIds(ids = listOf(relatedSentenceId))
                binding.sentenceContainer.changVisible(!sntList.isNullOrEmpty())
                for (i in sntList.indices) {
                    val curSnt = sntList[i]
                    val sntView = LayoutInflater.from(context).inflate(R.layout.immerse_sentence_item, null, true)
                    SentenceSpanBuilder.markKeyPoint(curSnt, curWord.Uid, false, true)
                    val layout = sntView.findViewById<PowerFlowLayout>(R.id.sentence)
                    val wordClickOptions = TextFlowUtils.WordClickOptions()
                    // Only topic sentences forward tile taps, passing the tapped view and word to
                    // onSentenceWordClicked when it is set.
                    wordClickOptions.clickListener = TextFlowUtils.WordClickListener { w, v, text ->
                        config?.onSentenceWordClicked?.invoke(v!!, w!!)
                    }
                    TextFlowUtils.fillFlowLayout(
                        curSnt.process1NOTone(),
                        layout, ThemeResources.getThemeAttrColor(context, R.attr.textColorPrimary),
                        ScreenUtils.spToPx(17f), ScreenUtils.spToPx(25f), 1, 1,
                        wordClickOptions,
                        null,
                        if (config?.forceDisplayType == null) -1 else config?.forceDisplayType!!,
                        false, false, true, context, -1, false, TextFontSizeConfig.StrandardSize()
                    )
                    tintWordLayouts(layout)
                    val trans = sntView.findViewById<TextView>(R.id.translation)
                    trans.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(curSnt.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(trans)
                    val speakButton = sntView.findViewById<ImageView>(R.id.speakButton)
                    // Topic sentences get no audio button.
                    speakButton.gone()
                    val labelSentence = sntView.findViewById<TextView>(R.id.labelSentence)
                    labelSentence.text = "${resources.getString(R.string.from_sentence)}: "
                    val tagView = sntView.findViewById<TagView3>(R.id.fromSentence)
                    if (config?.inFlashCard == true) {
                        tagView.setTagBackground(0)
                    }
                    // As in the immerse branch, a sentence with no ParentLesson is skipped by
                    // continue and never shown.
                    curSnt.ParentLesson?.let { parentLesson ->
                        val title = StringUtils.emptyIfNull(parentLesson.Title)
                        tagView.setContent(title)
                        tagView.setOnClickListener {
                            config?.fromCallback?.invoke(parentLesson.Id)
                        }
                    } ?: continue
                    val divider = sntView.findViewById<View>(R.id.divider)
                    if (i == sntList.size - 1) {
                        divider.visibility = View.INVISIBLE
                    } else {
                        divider.visibility = View.VISIBLE
                    }
                    binding.sentenceHolder.addView(sntView)
                }
            }
        }
    }

    /**
     * Public, so a collect callback can refresh the icon after toggling. The style depends on the
     * config type. With no config or an unknown type, the button is left unchanged.
     */
    fun bindCollectButton(exist: Boolean) {
        when (config?.type) {
            DisplayConfig.TYPE_IMMERSE -> {
                binding.collectButton.intoImmerseCollectButton(exist)
            }
            DisplayConfig.TYPE_LESSON -> {
                binding.collectButton.intoCollectButton(exist)
            }
            DisplayConfig.TYPE_TOPIC -> {
                binding.collectButton.intoTypedCollectButton(false, exist)
            }
        }
    }

    /**
     * Cancels downloads only for the adapter from the latest bindVideos; nothing happens if videos
     * were never bound.
     */
    fun releaseVideos() {
        videoAdapter?.cancelAllDownloads()
    }

    /**
     * Both fields must be stored before the bind steps, because each of them reads config and word
     * from the view rather than from parameters.
     */
    fun bind(displayConfig: DisplayConfig, curWord: WordEntry) {
        this.config = displayConfig
        this.word = curWord
        // Binds the shared header through bindWord as well as the literal translation row.
        bindLiteralTranslation()
        bindVideos()
        bindSentences()
    }

    /**
     * Shows the word's videos in a horizontal RecyclerView through a new VideoAdapter on every
     * call.
     */
    private fun bindVideos() {
        val curWord = word
        val videoList = curWord?.getDVideos(context)

        val binding = this@WordDetailView.binding
        // A null word or a null video list hides the container and leaves the previous adapter in
        // place.
        if (videoList == null) {
            binding.videoContainer.changVisible(false)
            return
        }
        // An empty list hides the container, but the adapter and layout manager are still
        // replaced.
        binding.videoContainer.changVisible(!videoList.isEmpty())
        // A LinearLayoutManager set to horizontal, despite the local name, so videos scroll in a
        // single row.
        val grid = LinearLayoutManager(context)
        grid.orientation = RecyclerView.HORIZONTAL
        videoAdapter = VideoAdapter(context, videoList, 0)
        binding.videoGrid.layoutManager = grid
        binding.videoGrid.adapter = videoAdapter
    }
}
