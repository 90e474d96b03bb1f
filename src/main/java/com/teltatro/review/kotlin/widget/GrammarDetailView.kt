/*
 * Shows one grammar entry inside a FrameLayout: a header with title, collect button and level or
 * topic label, then an explanation, a horizontal video list and example sentences. Callers pass a
 * DisplayConfig and a LessonEntry to bind, which stores both and then runs the header,
 * explanation, video and sentence binders in that order. Each binder reads the shared entry and
 * displayConfig fields and returns early while entry is null. The integer displayConfig.type picks
 * the branches, and the callbacks in DisplayConfig handle collecting, audio playback and taps on
 * the source lesson.
 */
package com.teltatro.review.kotlin.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import app.course2.GrammarCard
import app.course2.Hc3Unit
import app.course.CourseTypeConfig
import cynevio.KnowledgePointFilter
import app.review2.LessonEntry

import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.common.Sentence2
import com.teltatro.databinding.BaseLessonListBinding
import com.teltatro.immerse.utils.ImmerseResourcePaths
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.review.activity.HC3LiteralTransActivity
import com.teltatro.review.adapter.VideoAdapter
import com.teltatro.utils.HighlightTextUtil
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.SentenceSpanBuilder
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StringUtils
import com.teltatro.utils.TextFlowUtils
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import com.teltatro.hc3.Hc3Flags
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.views.widgets.PowerFlowLayout
import com.teltatro.views.widgets.WordLayout
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.intoImmerseCollectButton
import com.zalsalix.ext.log
import com.zalsalix.ext.process1NOTone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.TagView3

import java.util.Locale

@SuppressLint("SetTextI18n")
class GrammarDetailView : FrameLayout {
    /**
     * Delegates with null attrs, so the styleable lookup in the other constructor falls back to
     * its default of false for useLightBorder.
     */
    constructor(context: Context) : this(context, null)
    /**
     * Property initializers run before this body, so the values assigned here to binding and
     * useLightBorder are the ones that stay; the layout is inflated with attachToRoot true, so it
     * becomes this view's child.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater, R.layout.layout_grammar_detail, this, true
        )
        // The title is laid out with the Chinese locale, which affects how Android picks glyphs
        // for Han characters shared between languages.
        binding.tvTitle.textLocale = Locale.CHINESE
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GrammarDetailView)
        // Index 0 is the first attribute of the GrammarDetailView styleable; it decides which
        // border drawable applyWordBackground puts on word cells.
        useLightBorder = typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    /**
     * Set only by bind; every bind method returns early while it is null.
     */
    private var entry: LessonEntry? = null
    /**
     * Also set by bind; click listeners read it at click time, so a later change such as
     * setForceDisplayType is seen by buttons that already exist.
     */
    private var displayConfig: WordDetailView.DisplayConfig? = null
    private var useLightBorder = false
    /**
     * Read once at construction; the topic lookup and the course config use this id for the life
     * of the view.
     */
    private val currentCourseId = CourseUtils.getCurrentCourseId()
    private val binding: BaseLessonListBinding
    /**
     * Replaced on each bindVideos call, so releaseVideos reaches only the latest adapter.
     */
    private var videoAdapter: VideoAdapter? = null

    private fun bindHeader() {
        val grammar = entry ?: return
        binding.tvTitle.text = grammar.getValidTitle()

        // Setup collect button
        val isCollected = displayConfig?.exist ?: false
        // updateCollectState reads displayConfig.type, so bind must set displayConfig before this
        // method runs.
        updateCollectState(isCollected)
        
        binding.btnCollect.setOnClickListener {
            // The button is passed along with grammar.Uid; the collect callback is looked up when
            // the click happens, not when the listener is set.
            displayConfig?.collect?.invoke(grammar.Uid, binding.btnCollect)
        }
        
        // Show or hide the collect button
        if (displayConfig?.inFlashCard == true && displayConfig?.type == 1) {
            // Hidden only when inFlashCard is true and type is 1; every other combination,
            // including a null displayConfig, shows the button.
            binding.btnCollect.gone()
        } else {
            binding.btnCollect.visible()
        }
        
        // A null displayConfig or any type other than 1, 2 or 3 takes the else branch, which only
        // hides the topic icon.
        when (displayConfig?.type) {
            1 -> {
                binding.topicInfoLayout.gone()
            }
            2 -> {
                binding.topicInfoLayout.visible()
                // Only type 2 shows the topic layout, and bindTopicInfo then fills the level
                // label, icon and topic text from the course's topic list.
                bindTopicInfo()
            }
            3 -> {
                binding.topicIconLayout.gone()
                binding.topicInfo.gone()
                // Hsk outside 1..6 hides the label; for example Hsk 4 shows "HSK-4", while Hsk 0
                // or 7 leaves the label gone.
                if (grammar.Hsk in 1..6) {
                    binding.levelTxt.apply(1)
                    binding.levelTxt.setStrokeAndTextColor(
                        context.requireAttrColor(
                            R.attr.word_hsk_label_stroke_color
                        )
                    )
                    binding.levelTxt.requireText().text = "HSK-${grammar.Hsk}"
                } else {
                    binding.levelTxt.visibility = View.GONE
                }
            }
            else -> {
                binding.topicIconLayout.gone()
            }
        }
    }

    /**
     * Finds the topic holding this grammar entry and fills the level label, topic icon and topic
     * text. The course's KnowledgePointFilter is built by reflection from dataClassName and needs
     * a constructor that takes a Context; if loading or construction throws, the error is printed
     * and the header views keep their current state.
     */
    private fun bindTopicInfo() {
        val grammar = entry ?: return
        
        val info: CourseTypeConfig = CourseConfig.getCourseInfoById(currentCourseId)
        var dataKeeper: KnowledgePointFilter? = null
        
        try {
            dataKeeper = Class.forName(info.dataClassName)
                .getConstructor(Context::class.java)
                .newInstance(context) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        if (dataKeeper != null) {
            // joinKeys combines the entry Uid, the app language and the course id into the lesson
            // id used to find the topic; when no topic matches, nothing further is changed.
            val lessonId = dataKeeper.joinKeys(grammar.Uid, LanguageUtils.getAppCurrentLanguage(), currentCourseId)
            val topic = TopicUtils.findTopicByLessonId(KtTopicUtils.getAllTopics2(currentCourseId), lessonId)
            
            if (topic != null) {
                // HC3 topics check level against 1..7 and take the label text from
                // HskReadingUtils, while other topics check Hsk against 1..6 and build "HSK-n"
                // themselves.
                if (topic.isHC3Topic) {
                    // Setup topic level label for HC3 topics
                    if (grammar.level in 1..7) {
                        binding.levelTxt.apply(1)
                        binding.levelTxt.setStrokeAndTextColor(context.requireAttrColor(R.attr.word_hsk_label_stroke_color))
                        binding.levelTxt.requireText().text = HskReadingUtils.getHskLabel("${grammar.level}")
                        
                        binding.levelTxt.addAndRemoveGlobalLayout {
                            try {
                                // Runs in the layout callback so levelTxt already has a measured
                                // width, and topicInfo gets the remaining width; for example a
                                // 1080px screen, 92.dp as 276px and a 120px label give maxWidth
                                // 684.
                                val maxWidth = context.screenSize().x - 92.dp - binding.levelTxt.measuredWidth
                                binding.topicInfo.maxWidth = maxWidth
                                binding.topicInfo.text = "${topic.title}"
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        binding.levelTxt.visibility = View.GONE
                        // With the label gone there is no width to subtract, so the title is set
                        // at once and maxWidth is left unchanged.
                        binding.topicInfo.text = "${topic.title}"
                    }
                    
                    // Setup topic background
                    val baseImg: ImageView = binding.topicIconLayout.requireImg()
                    // The background is looked up by topic id and hc3BgVersion, and ImageUtils
                    // receives both a local file path and a URL for it.
                    ImageUtils.loadImage(
                        context, baseImg,
                        Hc3Unit.getBgFilePath(topic.id, topic.hc3BgVersion),
                        Hc3Unit.getBgUrl(topic.id, topic.hc3BgVersion)
                    )
                } else {
                    // Setup regular topic info
                    TopicUtils.loadTopicIcon(
                        TopicUtils.getTopicIconPath(currentCourseId, topic.icon, false),
                        binding.topicIconLayout.requireImg()
                    )
                    binding.topicIconLayout.hideProgress()
                    // The icon tint comes from the topic's color code through ColorResources,
                    // applied right after the icon load is started.
                    binding.topicIconLayout.setImageColor(
                        ColorResources.getColorForCode(context, topic.color)
                    )

                    if (grammar.Hsk in 1..6) {
                        binding.levelTxt.apply(1)
                        binding.levelTxt.setStrokeAndTextColor(
                            context.requireAttrColor(
                                R.attr.word_hsk_label_stroke_color
                            )
                        )
                        binding.levelTxt.requireText().text = "HSK-${grammar.Hsk}"
                    } else {
                        binding.levelTxt.visibility = View.GONE
                    }

                    // Calculate lesson position in topic
                    var lessonIdx = 0
                    // index and len count only type 0 lessons, so lessonIdx is the matching
                    // lesson's place among them and stays 0 when nothing matches.
                    // Example: a match that is the third of 5 type 0 lessons shows "Title-3/5";
                    // with no match it shows "Title-1/5".
                    var index = 0
                    var len = 0
                    for (le in topic.lessons) {
                        if (le.type == 0) {
                            len++
                            if (le.id == lessonId) {
                                lessonIdx = index
                            }
                            index++
                        }
                    }

                    // The topic title goes through ChineseTextUtils.formatTitle before the
                    // one-based position and the count of type 0 lessons are appended.
                    binding.topicInfo.text = StringBuilder()
                                .append(ChineseTextUtils.formatTitle(topic.title, true))
                                .append("-")
                                .append(lessonIdx + 1)
                                .append("/")
                                .append(len)
                }
            }
        }
    }

    /**
     * Public so callers can refresh the icon after a collect action; type 1 uses
     * intoImmerseCollectButton, type 2 uses intoCollectButton, and any other type or a null config
     * leaves the button as it is.
     */
    fun updateCollectState(exist: Boolean) {
        when (displayConfig?.type) {
            1 -> binding.btnCollect.intoImmerseCollectButton(exist)
            2 -> binding.btnCollect.intoCollectButton(exist)
            else -> {}
        }
    }

    /**
     * Shows either the rich explanation or the plain one: a non-empty requireRichExplanation
     * result is rendered by a new GrammarCard into contentLayout and the plain explanation view is
     * hidden; otherwise the plain text, simplified or traditional, is highlighted through
     * HighlightTextUtil.
     */
    private fun bindExplanation() {
        val grammar = entry ?: return
        if (!grammar.requireRichExplanation().isNullOrEmpty()) {
            binding.contentLayout.visible()
            val card = GrammarCard().apply {
                richExplanation = grammar.requireRichExplanation()
            }
            card.addToView(context, binding.contentLayout, true)
            binding.explanation.gone()
        } else {
            // Visibility depends on the simplified text alone. The shown text may be the
            // traditional variant, picked by getDisplayChineseFor.
            binding.explanationContainer.changVisible(!grammar.getDExplanation(context).isNullOrEmpty())

            val explanation = ChineseTextUtils.getDisplayChineseFor(
                grammar.getDExplanation(context),
                grammar.getDExplanationTrad(context),
                context
            )
            binding.explanation.text = HighlightTextUtil.buildHighlightText(context, explanation)
        }
    }

    /**
     * A null video list hides the container; an empty list also hides it but still installs a new
     * adapter, which releaseVideos will then reach.
     */
    private fun bindVideos() {
        val grammar = entry ?: return
        val videos = grammar.getDVideos(context)
        if (videos != null) {
            binding.videoContainer.changVisible(videos.isNotEmpty())
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            videoAdapter = VideoAdapter(context, videos, 0)
            binding.videoGridContainer.layoutManager = layoutManager
            binding.videoGridContainer.adapter = videoAdapter
        } else {
            binding.videoContainer.changVisible(false)
        }
    }

    // Word cells of the flow layout get a bordered background matching the style attribute
    private fun applyWordBackground(group: ViewGroup?) {
        // A null group is ignored, and only direct children that are WordLayout get a background.
        if (group != null) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child != null && child is WordLayout) {
                    if (useLightBorder) {
                        child.setBackgroundResource(R.drawable.word_bg_light_border)
                    } else {
                        child.setBackgroundResource(R.drawable.word_bg_border)
                    }
                }
            }
        }
    }

    /**
     * Builds one row per example sentence. Type 1 uses layout_lesson_example_item_2, with audio
     * found through the sentence's parent lesson; type 2 uses layout_grammar_example_item, with
     * grammar words marked and extra translations shown; any other type leaves the container
     * empty.
     */
    private fun bindSentences() {
        val grammar = entry ?: return
        val binding = binding
        // Old rows are removed first, so repeated calls such as from setForceDisplayType never
        // stack duplicate rows.
        binding.sentenceContainer.removeAllViews()

        val sentences = grammar.getDSentences(context)
        binding.sentenceContainer.changVisible(!sentences.isNullOrEmpty())

        when (displayConfig?.type) {
            1 -> {
                for (i in 0 until sentences.size) {
                    val sentence = sentences[i]
                    // With a null root the attachToRoot flag has no effect; the row is attached
                    // later through addView on sentenceContainer.
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_lesson_example_item_2, null, true)
                    val flowLayout = view.findViewById<PowerFlowLayout>(R.id.sentence_layout)
                    TextFlowUtils.fillFlowLayout(
                        sentence.process1NOTone(),
                        flowLayout,
                        ThemeResources.getThemeAttrColor(context, R.attr.text_title_color),
                        ScreenUtils.spToPx(17f),
                        ScreenUtils.spToPx(25f),
                        3,
                        3,
                        TextFlowUtils.WordClickOptions().apply {
                            clickListener = TextFlowUtils.WordClickListener { _, _, _ -> }
                        },
                        null,
                        displayConfig?.forceDisplayType ?: -1,
                        false,
                        false,
                        true,
                        context,
                        -1,
                        false,
                        TextFontSizeConfig.StrandardSize()
                    )
                    applyWordBackground(flowLayout)

                    val transTxt = view.findViewById<TextView>(R.id.example_translation)
                    // Trans goes through both null guards, so a missing translation shows as empty
                    // text instead of failing.
                    transTxt.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(sentence.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(transTxt)

                    val audioBtn = view.findViewById<ImageView>(R.id.sentence_audio_btn)
                    audioBtn.setImageResource(R.drawable.play1_icon)

                    // Without a ParentLesson the audio button gets no listeners at all.
                    if (sentence.ParentLesson != null) {
                        val dest = ImmerseResourcePaths.getSubtitlePath(sentence.AudioFileName)
                        val folder = ImmerseUtils.getLessonResourceDir(sentence.ParentLesson.Id)
                        FileUtils2.ensureDirectory(folder)
                        // The local path is the lesson's resource folder plus the file name taken
                        // from dest, and PathUrlPair pairs that local path with dest;
                        // ensureDirectory runs before the path is built.
                        val path = "${folder}${FileUtils2.getFileNameFromUrl(dest)}"
                        val resource = PathUrlPair(path, dest)
                        audioBtn.setOnClickListener {
                            // A plain click passes -1f and a long click passes 0.65f as the third
                            // argument to playCallback.
                            displayConfig?.playCallback?.invoke(resource, audioBtn, -1f)
                        }

                        audioBtn.setOnLongClickListener {
                            displayConfig?.playCallback?.invoke(resource, audioBtn, 0.65f)
                            // Returning true consumes the long press, so the plain click listener
                            // does not also fire for the same touch.
                            true
                        }
                    }

                    val fromLabel = view.findViewById<TextView>(R.id.example_from_label)
                    fromLabel.text = "${resources.getString(R.string.from)}: "

                    val tagView = view.findViewById<TagView3>(R.id.example_from_tag)
                    // Inside a flash card the tag background is set with 0; otherwise the layout's
                    // default background is kept.
                    if (displayConfig?.inFlashCard == true) {
                        tagView.setTagBackground(0)
                    }

                    // Only sentences with a ParentLesson get the lesson tag and border set and are
                    // added to the container; the others are inflated but never shown.
                    sentence.ParentLesson?.let { lesson ->
                        val lessonTitle = StringUtils.emptyIfNull(lesson.Title)
                        tagView.setContent(lessonTitle)
                        tagView.setOnClickListener {
                            // fromCallback is looked up at click time and receives the parent
                            // lesson Id.
                            displayConfig?.fromCallback?.invoke(sentence.ParentLesson.Id)
                        }

                        val border = view.findViewById<View>(R.id.sentence_border)
                        // The last sentence's divider is INVISIBLE, so it keeps its space but is
                        // not drawn; the check compares with the full list size.
                        if (i == sentences.size - 1) {
                            border.visibility = View.INVISIBLE
                        } else {
                            border.visibility = View.VISIBLE
                        }

                        binding.sentenceContainer.addView(view)
                    }
                }
            }
            2 -> {
                for (i in 0 until sentences.size) {
                    val sentence = sentences[i]
                    // markKeyPoint is applied with this grammar's Uid before the row is built and
                    // its words are laid out.
                    SentenceSpanBuilder.markKeyPoint(sentence, grammar.Uid, false, true)

                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.layout_grammar_example_item, null, true)
                    val flowLayout = view.findViewById<PowerFlowLayout>(R.id.sentence_layout)
                    val border = view.findViewById<View>(R.id.sentence_border)
                    if (i == sentences.lastIndex) {
                        border.visibility = View.INVISIBLE
                    }

                    val transTxt = view.findViewById<TextView>(R.id.example_translation)
                    transTxt.text = StringUtils.emptyIfNull(ChineseTextUtils.nullToEmpty(sentence.Trans))
                    PinyinTypefaceHelper.getInstance(context).setNormalTypeface(transTxt)

                    // Mark the words that belong to this grammar point
                    sentence.Words.forEach { word ->
                        val gids = word.gids
                        if (gids != null) {
                            gids.joinToString(",").log()
                            // Only words whose gids list contains this Uid get IsNewGrammar set,
                            // before fillFlowLayout runs; a null gids list is skipped and a flag
                            // that is already true is never cleared.
                            if (gids.contains(grammar.Uid)) {
                                word.IsNewGrammar = true
                            }
                        }
                    }

                    // Fill flow layout using static builder method
                    TextFlowUtils.fillFlowLayout(
                        sentence.process1NOTone(),
                        flowLayout,
                        ThemeResources.getThemeAttrColor(context, R.attr.text_title_color),
                        ScreenUtils.spToPx(17f),
                        ScreenUtils.spToPx(25f),
                        1,
                        1,
                        TextFlowUtils.WordClickOptions().apply {
                            clickListener = TextFlowUtils.WordClickListener { _, _, _ -> }
                        },
                        null,
                        displayConfig?.forceDisplayType ?: -1,
                        false,
                        false,
                        true,
                        context,
                        -1,
                        false,
                        TextFontSizeConfig.StrandardSize()
                    )

                    applyWordBackground(flowLayout)

                    val audioBtn = view.findViewById<ImageView>(R.id.sentence_audio_btn)
                    audioBtn.setImageResource(R.drawable.play1_icon)

                    // Type 2 plays sentence.audio directly, so every type 2 row gets audio
                    // listeners, unlike type 1 rows, which need a ParentLesson.
                    audioBtn.setOnClickListener {
                        displayConfig?.playCallback?.invoke(
                            sentence.audio,
                            audioBtn,
                            -1f
                        )
                    }

                    audioBtn.setOnLongClickListener {
                        displayConfig?.playCallback?.invoke(
                            sentence.audio,
                            audioBtn,
                            0.65f
                        )
                        true
                    }

                    // Setup literal and authentic translations
                    setupTranslations(view, sentence)

                    if (i == sentences.lastIndex) {
                        border.visibility = View.INVISIBLE
                    } else {
                        border.visibility = View.VISIBLE
                    }

                    binding.sentenceContainer.addView(view)
                }
            }
        }
    }

    /**
     * Fills the literal, authentic and HC3 authentic translation views of one type 2 row and sets
     * up its literal-translation button. Each view is found by id and cast to a concrete type, so
     * the row layout must contain all six with those types.
     */
    private fun setupTranslations(view: View, sentence: Sentence2) {
        val literalTitle = view.findViewById<View>(R.id.translation_label_1) as TextView
        val literalContent = view.findViewById<View>(R.id.translation_content_1) as TextView
        val authenticTitle = view.findViewById<View>(R.id.translation_label_2) as TextView
        val authenticContent = view.findViewById<View>(R.id.translation_content_2) as TextView
        val hc3AuthenticContent = view.findViewById<View>(R.id.hc3_translations) as TextView
        val btnTrans = view.findViewById<View>(R.id.trans_btn_1) as GoLiteralTranslateBtn

        // Apply Pinyin font styling
        val pFont = PinyinTypefaceHelper.getInstance(context)
        pFont.setNormalTypeface(literalTitle)
        pFont.setNormalTypeface(literalContent)
        pFont.setNormalTypeface(authenticTitle)
        pFont.setNormalTypeface(authenticContent)
        pFont.setNormalTypeface(hc3AuthenticContent)

        // Setup HC3 literal translation entry and authentic translation
        if (Hc3Flags.isLiteralTransEnabled()) {
            // The button is only ever made visible here; when the flag is off, its visibility
            // stays as the layout defines it. A click starts HC3LiteralTransActivity with a
            // payload holding just this sentence.
            btnTrans.visible()
            btnTrans.setOnClickListener {
                HC3LiteralTransActivity.start(HC3LiteralTransActivity.LiteralPayload(listOf(sentence)))
            }
        }

        if (!TextUtils.isEmpty(sentence.HC3AuthenticTrans)) {
            // Shown only for a non-empty HC3AuthenticTrans, with the text wrapped by
            // PunctuationHelper.wrapWithBrackets.
            hc3AuthenticContent.visible()
            hc3AuthenticContent.text = PunctuationHelper.wrapWithBrackets(sentence.HC3AuthenticTrans ?: "")
        }

        // Show/hide literal translation
        if (TextUtils.isEmpty(sentence.LiteralTrans)) {
            // Label and content are hidden or shown together, so a label never appears without
            // text; the label is the string resource followed by a colon.
            literalTitle.visibility = View.GONE
            literalContent.visibility = View.GONE
        } else {
            literalTitle.visibility = View.VISIBLE
            literalContent.visibility = View.VISIBLE
            literalTitle.text = resources.getText(R.string.literal_trans_label).toString() + ":"
            literalContent.text = sentence.LiteralTrans
        }

        // Show/hide authentic translation
        if (TextUtils.isEmpty(sentence.AuthenticTrans)) {
            // Same pairing as the literal translation: both views are gone when AuthenticTrans is
            // empty, and both are shown with a colon label otherwise.
            authenticTitle.visibility = View.GONE
            authenticContent.visibility = View.GONE
        } else {
            authenticTitle.visibility = View.VISIBLE
            authenticContent.visibility = View.VISIBLE
            authenticTitle.text = resources.getText(R.string.authentic_trans_label).toString() + ":"
            authenticContent.text = sentence.AuthenticTrans
        }
    }

    fun setForceDisplayType(index: Int) {
        // Stores the index as forceDisplayType, which bindSentences passes to fillFlowLayout, and
        // then rebuilds only the sentence rows. Before bind, entry is null and bindSentences
        // returns at once, so the call has no visible effect.
        displayConfig?.apply {forceDisplayType = index}
        bindSentences()
    }

    fun releaseVideos() {
        // Only the adapter created by the latest bindVideos is cancelled.
        videoAdapter?.cancelAllDownloads()
    }

    fun bind(params: WordDetailView.DisplayConfig, grammar: LessonEntry) {
        // Both fields are set before any binder runs, because each binder returns early on a null
        // entry and the header and sentences read displayConfig.type.
        this.displayConfig = params
        this.entry = grammar
        bindHeader()
        bindExplanation()
        bindVideos()
        bindSentences()
    }
}
