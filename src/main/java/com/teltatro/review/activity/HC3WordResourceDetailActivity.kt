/*
 * Shows the detail screen for one word of a course, taking the course id and word uid from the
 * launching intent. onCreate runs initToolbar, then initFromIntent, then prepareResources, and
 * HC3KpResourcePreparer's listener then calls loadWord, which builds a
 * WordDetailView.DisplayConfig and hands it to bindWord to fill the text, audio, collect, topic
 * and tab views. Failures are sent as message codes to a Handler that toasts where needed and
 * finishes the activity. The fields set in initFromIntent (course, uid, language, repositories)
 * are read by every later step, so that call order must hold. The tab strip, the ViewPager2 pages
 * and the character navigation and back-to-top views are kept in step by PageChangeListener.
 */
package com.teltatro.review.activity

import com.teltatro.review.events.CollectChangedEvent
import app.course.CourseTypeConfig
import app.course2.Hc3Unit
import app.review2.WordEntry
import app.review.hc3.HC3WordCharacterDataResolver
import cynevio.KnowledgePointFilter
import cynevio.LessonProgressStore
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.WordAudioResource
import com.teltatro.data.business.KnowledgePointStore
import com.teltatro.data.business.repo.GlobalCharResourceRepository
import com.teltatro.databinding.TopicPageBinding2
import com.teltatro.hc3.Hc3Flags
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.review.kotlin.fragments.WordDetailSentenceView
import com.teltatro.review.kotlin.fragments.CharacterTreeView
import com.teltatro.review.kotlin.widget.WordDetailView
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.kotlin.utils.KtTopicUtils
import com.teltatro.kotlin.utils.PosCache
import com.teltatro.review.kotlin.widget.TabTitleAdapter
import com.teltatro.views.adapters.ViewListAdapter
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.download.HC3KpResourcePreparer
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.intoCollectButton
import com.zalsalix.ext.intoImmerseCollectButton
import com.zalsalix.ext.intoTypedCollectButton
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ui.common.TagView3
import com.zalsalix.utils.SRS2Utils
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class HC3WordResourceDetailActivity : MainActivity() {

    /**
     * Assigned in onCreate before any other step; touching it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: TopicPageBinding2
    /**
     * Passed to HC3WordCharacterDataResolver.buildPageData in fetchWordExtras to build the
     * character page.
     */
    private val dataRepository = GlobalCharResourceRepository()
    /**
     * The config last given to bindWord; updateCollectButton switches on its type, so before
     * bindWord runs it is null and that method does nothing.
     */
    private var detailParams: WordDetailView.DisplayConfig? = null
    /**
     * Created in initFromIntent; loadWord dereferences it with !!, so loadWord must not run before
     * initFromIntent.
     */
    private var wordRepository: KpResourceManager? = null
    private var language: String? = null
    private var topicConfig: LessonProgressStore? = null
    private var wordUid: String? = null
    private var kpMappingManager: KnowledgePointFilter? = null
    private var currentWord: WordEntry? = null
    /**
     * Starts with the application context and is replaced in initFromIntent by one built with the
     * activity.
     */
    private var collectRepository = KnowledgePointStore(MainApplication.getContext())
    /**
     * Holds at most the one word uid from the intent and is the uid list given to
     * loadSentenceDetails.
     */
    private var uidList: MutableList<String> = ArrayList()
    private var audioPlayer: ResourceAudioController? = null
    /**
     * 0 means the word is in the course's difficult-point list, 1 means it is not; the collect
     * callback in loadWord flips it on each tap.
     */
    private var collectState = 0
    /**
     * Defaults to the current course and is overridden by the "intent_cid" extra when the intent
     * carries one.
     */
    private var courseId: String = CourseUtils.getCurrentCourseId()
    lateinit var mCourseConfig: CourseTypeConfig

    /**
     * Cancelled in onDestroy so a pending preparation stops when the screen goes away.
     */
    private val resourcePreparer = HC3KpResourcePreparer()
    /**
     * The no-argument Handler uses the looper of the thread building the activity, so
     * handleMessage runs on that thread. Every code it handles ends by finishing the activity.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                emptyUidMessage -> {
                    uidList.clear()
                    finish()
                }
                mismatchMessage, noWordMessage -> finish()
                noNetworkMessage -> {
                    ToastHelper.createResToast(this@HC3WordResourceDetailActivity, com.teltatro.R.string.no_network_alzheimer, Toast.LENGTH_SHORT).show()
                    // The no-network case finishes 500 ms after showing its toast, while the error
                    // case finishes at once.
                    postDelayed({ finish() }, 500)
                }
                errorMessage -> {
                    ToastHelper.createResToast(this@HC3WordResourceDetailActivity, com.teltatro.R.string.load_error, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    // Message codes handled by the handler above
    private val emptyUidMessage = 0
    /**
     * handleMessage reads these only when a message arrives, after construction, so they are
     * already set even though they are declared below the handler.
     */
    private val mismatchMessage = 1
    private val noWordMessage = 4
    private val noNetworkMessage = 5
    private val errorMessage = 6

    /**
     * An empty or null uid ends the screen through emptyUidMessage. Otherwise one knowledge point
     * is requested. Both global-resource failures still show the word, through loadWord(false),
     * without the character page. onNoNetwork and onError go through the handler, onCancelled
     * toasts and finishes directly, and onComplete loads the word with character data. Each
     * callback returns early once the activity is destroyed.
     */
    private fun prepareResources() {
        if (TextUtils.isEmpty(wordUid)) {
            handler.sendEmptyMessage(emptyUidMessage)
            return
        }
        // requireNotNull throws if language was not set by initFromIntent.
        resourcePreparer.prepare(
            HC3KpResourcePreparer.Request.single(
                mCourseConfig.courseTypePrefix,
                requireNotNull(language),
                0,
                requireNotNull(wordUid),
            ),
            object : HC3KpResourcePreparer.Listener {
                override fun onStart() = Unit

                override fun onGlobalResourceError() {
                    if (activityIsDestroy()) return
                    // false makes bindWord skip fetchWordExtras, so only the example-sentence tab
                    // is built.
                    loadWord(false)
                }

                override fun onGlobalResourceNoNetwork() {
                    if (activityIsDestroy()) return
                    loadWord(false)
                }

                override fun onCancelled() {
                    if (activityIsDestroy()) return
                    ToastHelper.createTextToast(this@HC3WordResourceDetailActivity, resources.getString(com.teltatro.R.string.load_error), Toast.LENGTH_SHORT).show()
                    finish()
                }

                override fun onNoNetwork() {
                    if (activityIsDestroy()) return
                    handler.sendEmptyMessage(noNetworkMessage)
                }

                override fun onError() {
                    if (activityIsDestroy()) return
                    handler.sendEmptyMessage(errorMessage)
                }

                override fun onComplete() {
                    if (activityIsDestroy()) return
                    loadWord()
                }
            },
        )
    }


    /**
     * Must run before prepareResources and loadWord, which read every field set here.
     */
    private fun initFromIntent() {
        language = LanguageUtils.getAppCurrentLanguage()
        wordRepository = KpResourceManager(this)
        collectRepository = KnowledgePointStore(this)
        courseId = intent.getStringExtra("intent_cid") ?: courseId
        wordUid = intent.getStringExtra("intent_uid")

        mCourseConfig = CourseConfig.getCourseInfoById(courseId)
        // Example: a word already marked difficult gives isDifficultPoint true, so collectState is
        // 0 and the word is shown as collected.
        collectState = if (!collectRepository.isDifficultPoint(courseId, wordUid)) 1 else 0

        // With no uid extra, uidList stays empty; prepareResources then finishes through
        // emptyUidMessage.
        wordUid?.let { uidList = mutableListOf(it) }
        topicConfig = mCourseConfig.dataSource
        try {
            // The course's data class (the KnowledgePointFilter the other review screens build) must
            // have a public (Context) constructor. On any failure the error is printed and
            // kpMappingManager stays null.
            kpMappingManager = Class.forName(mCourseConfig.dataClassName).getConstructor(Context::class.java).newInstance(this)
                    as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Plays at 0.65 speed; returning true consumes the long press, so the click listener does not
     * also fire.
     */
    private fun onSlowPlayLongClick(params: WordDetailView.DisplayConfig, word: WordEntry, binding: TopicPageBinding2, view: View): Boolean {
        playPronunciation(params, word, binding, 0.65f)
        return true
    }

    private fun onNormalPlayClick(params: WordDetailView.DisplayConfig, word: WordEntry, binding: TopicPageBinding2, view: View) {
        // A plain click passes -1.0f, the same speed value playKpPronunciation uses.
        playPronunciation(params, word, binding, -1.0f)
    }

    private fun onCollectClick(params: WordDetailView.DisplayConfig, word: WordEntry, binding: TopicPageBinding2, view: View) {
        // Runs the collect lambda built in loadWord, which toggles the state and redraws
        // btnCollect.
        params.collect?.invoke(word.Uid, binding.btnCollect)
    }

    /**
     * Builds the audio object type that matches params.type, each with a file name derived from
     * word.Pron, and passes it to playCallback with the speed. A type other than 1, 2 or 3 plays
     * nothing. loadWord always builds type 2, so WordAudioResource is the path taken here.
     */
    private fun playPronunciation(params: WordDetailView.DisplayConfig, word: WordEntry, binding: TopicPageBinding2, speed: Float) {
        when (params.type) {
            2 -> {
                val audio = WordAudioResource().apply {
                    FileName = WordTextUtils.getPronAudioName(word.Pron)
                }
                params.playCallback?.invoke(audio, binding.btnSpeak, speed)
            }
            1 -> {
                val audio = CategoryMedia().apply {
                    FileName = WordTextUtils.getPronAudioName(word.Pron)
                }
                params.playCallback?.invoke(audio, binding.btnSpeak, speed)
            }
            3 -> {
                val audio = HskWordAudio().apply {
                    fileName = WordTextUtils.getPronAudioName(word.Pron)
                }
                params.playCallback?.invoke(audio, binding.btnSpeak, speed)
            }
        }
    }

    private fun initToolbar() {
        binding.toolBar.setTitle("")
        binding.headerBar.setRightBtnVisible(false)
        binding.headerBar.setRightImgBtnVisible(false)
        // Consume clicks so they don't reach the views below the loading layer
        binding.loadingLayout.setOnClickListener(this::onEmptyClick)
    }

    private fun onEmptyClick(view: View) {}

    /**
     * Called only from bindWord for type 2. It reflects the course data class again, joins the
     * word uid, language and course into a lesson id and looks up the owning topic. HC3 topics get
     * a level tag for word.level 1 to 7 plus a background image. Other topics get an "HSK-n" tag
     * for Hsk 1 to 6, the topic icon and colour, and a "title-position/count" caption.
     */
    private fun bindTopicInfo() {
        val word = currentWord ?: return
        val binding = binding
        val detail = CourseConfig.getCourseInfoById(courseId)

        // The course's data class is resolved again here. If reflection fails, manager is null and
        // no topic info or level tag is bound.
        val manager = try {
            Class.forName(detail.dataClassName).getConstructor(Context::class.java).newInstance(this) as KnowledgePointFilter
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        manager?.let {
            // pointId is matched against lesson ids both in findTopicByLessonId and in the
            // position loop below.
            val pointId = manager.joinKeys(word.Uid, LanguageUtils.getAppCurrentLanguage(), courseId)
            val topic = TopicUtils.findTopicByLessonId(KtTopicUtils.getAllTopics2(courseId), pointId)

            if (topic.isHC3Topic) {
                if (word.level in 1..7) {
                    binding.levelTxt.apply(1)
                    binding.levelTxt.setStrokeAndTextColor(
                        requireAttrColor(
                            this,
                            com.teltatro.R.attr.difflevel4col
                        )
                    )
                    binding.levelTxt.requireText().text = HskReadingUtils.getHskLabel(word.level.toString())
                    // The title width is computed from levelTxt's measured width inside this
                    // layout block. Example: a 1080 px screen, getDp(92) of 276 px at density 3
                    // and a 150 px tag leave 654 px for the title.
                    binding.levelTxt.addAndRemoveGlobalLayout {
                        try {
                            val maxTextWidth = screenSize(this).x - getDp(92) - binding.levelTxt.measuredWidth
                            binding.topicInfo.maxWidth = maxTextWidth
                            binding.topicInfo.text = topic.title.toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // With no level in range the tag is hidden and the title gets no width limit.
                    binding.levelTxt.visibility = View.GONE
                    binding.topicInfo.text = topic.title.toString()
                }

                ImageUtils.loadImage(
                    this,
                    binding.topicIconLayout.requireImg(),
                    Hc3Unit.getBgFilePath(topic.id, topic.hc3BgVersion),
                    Hc3Unit.getBgUrl(topic.id, topic.hc3BgVersion)
                )
            } else {
                if (word.Hsk in 1..6) {
                    binding.levelTxt.apply(1)
                    binding.levelTxt.setStrokeAndTextColor(
                        requireAttrColor(
                            this,
                            com.teltatro.R.attr.difflevel4col
                        )
                    )
                    binding.levelTxt.requireText().text = word.Hsk.let { "HSK-$it" }
                } else {
                    binding.levelTxt.visibility = View.GONE
                }

                val path = TopicUtils.getTopicIconPath(courseId, topic.icon, false)
                TopicUtils.loadTopicIcon(path, binding.topicIconLayout.requireImg())
                binding.topicIconLayout.hideProgress()
                binding.topicIconLayout.setImageColor(ColorResources.getColorForCode(this, topic.color))

                // Counts only lessons of type 0 and records the matching one's zero-based rank.
                // Example: types [0, 1, 0, 0] with the match fourth give totalLessons 3 and
                // currentPosition 2, shown as "-3/3". With no match the caption reads "-1/N".
                var currentPosition = 0
                var totalLessons = 0

                for ((index, lesson) in topic.lessons.withIndex()) {
                    if (lesson.type == 0) {
                        totalLessons++
                        if (lesson.id == pointId) {
                            currentPosition = totalLessons - 1
                        }
                    }
                }

                val text = StringBuilder()
                text.append(ChineseTextUtils.formatTitle(topic.title, true)).append("-").append(currentPosition + 1).append("/").append(totalLessons)
                binding.topicInfo.text = text
            }
        }
    }

    /**
     * Any exception from buildPageData becomes null, and bindWord then builds no character tab.
     */
    private fun fetchWordExtras(word: WordEntry): HC3WordCharacterDataResolver.CharacterPageData? {
        return runCatching {
            HC3WordCharacterDataResolver.buildPageData(
                word,
                requireNotNull(language),
                dataRepository,
            )
        }.getOrNull()
    }

    /**
     * Hides the loading layer and loads entries for uidList. A null or empty result sends
     * noWordMessage. If the first entry's Uid differs from wordUid, mismatchMessage is sent. A
     * null first entry returns with nothing bound and no message. The default true lets bindWord
     * fetch character data.
     */
    private fun loadWord(requireGlobalResource: Boolean = true) {
        binding.loadingLayout.visibility = View.GONE
        val pager = wordRepository!!.loadSentenceDetails(mCourseConfig.courseTypePrefix, language, uidList)

        if (pager != null && pager.size != 0) {
            val word = pager[0]
            currentWord = word

            if (word != null) {
                if (word.Uid == wordUid) {
                    val params = WordDetailView.DisplayConfig(
                        2,
                        false,
                        collectState == 0,
                        { id, button ->
                            if (collectState == 0) {
                                collectState = 1
                                collectRepository.removeDifficultPoint(courseId, wordUid)
                                if (Hc3Flags.isHc3Course(courseId)) {
                                    toast(2131887674, true)
                                } else {
                                    toast(2131886804, true)
                                }
                                button.intoCollectButton(false)
                            } else {
                                collectState = 0
                                collectRepository.addDifficultPoint(courseId, wordUid, false)
                                if (Hc3Flags.isHc3Course(courseId)) {
                                    toast(2131887668, true)
                                } else {
                                    toast(2131886803, true)
                                }
                                button.intoCollectButton(true)
                            }
                            EventBus.getDefault().post(CollectChangedEvent(0))
                        },
                        { url, view, speed ->
                            audioPlayer!!.playResourceWithSpeed(url, view, speed!!)
                        }
                    ).apply {
                        this.forceDisplayType = 2
                        this.hideMastery = false
                        // Any failure while reading mastery is swallowed; masteryLabel is shown
                        // only when getMastery returns a value.
                        try {
                            val srs2Utils = SRS2Utils
                            val course = courseId
                            val kpId = wordUid!!
                            val mastery = srs2Utils.getMastery(course, kpId)
                            if (mastery != null) {
                                this.mastery = mastery
                                binding.masteryLabel.visibility = View.VISIBLE
                                binding.masteryLabel.updateLabel(mastery, false)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    bindWord(word, params, requireGlobalResource)
                } else {
                    handler.sendEmptyMessage(mismatchMessage)
                }
            }
            return
        }
        handler.sendEmptyMessage(noWordMessage)
    }

    /**
     * Fills the header, audio and collect buttons, the type-specific info area and a ViewPager2
     * holding the sentence page and, when character data exists, a character-tree page. The tab
     * order matches the page order: index 0 is sentences, index 1 is characters.
     */
    fun bindWord(word: WordEntry, params: WordDetailView.DisplayConfig, requireGlobalResource: Boolean = true) {
        detailParams = params
        val binding = binding
        binding.tvTxt.text = word.getValidText()
        binding.tvPinyin.text = PinyinUtils2.joinPinyinSyllables(word.Pinyin)

        // With an empty Pron the speak button gets no listeners.
        if (!TextUtils.isEmpty(word.Pron)) {
            binding.btnSpeak.setOnLongClickListener {
                onSlowPlayLongClick(params, word, binding, it)
            }
            binding.btnSpeak.setOnClickListener {
                onNormalPlayClick(params, word, binding, it)
            }
        }

        // detailParams was assigned at the top, so updateCollectButton sees this config's type;
        // moving that assignment after this call would leave the button unstyled.
        updateCollectButton(params.exist)
        binding.btnCollect.setOnClickListener {
            onCollectClick(params, word, binding, it)
        }

        // Only flash-card display of type 1 hides the collect button.
        if (params.inFlashCard && params.type == 1) {
            binding.btnCollect.gone()
        } else {
            binding.btnCollect.visible()
        }

        when (params.type) {
            1 -> binding.topicInfoLayout.gone()
            2 -> {
                binding.posInfo.changVisible(!word.Pos.isNullOrEmpty())
                if (!word.Pos.isNullOrEmpty()) {
                    val posMap = PosCache.loadLabels(LanguageUtils.getAppCurrentLanguage())
                    // distinct stops a repeated part-of-speech key from adding two tags, and keys
                    // with no label in posMap add none.
                    for (posKey in word.Pos.distinct()) {
                        posMap[posKey]?.let { posValue ->
                            val tagView = TagView3(binding.posInfo.context).apply {
                                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                                    leftMargin = getDp(5)
                                    rightMargin = getDp(5)
                                    topMargin = getDp(10)
                                }
                                onlyShowContent(posValue)
                                apply(1)
                                setTagTextColor(requireColor(context, com.teltatro.R.color.white))
                                setTagBackground(ThemeResources.getContrastColor(context, 0))
                            }
                            binding.posInfo.addView(tagView)
                        }
                    }
                }
                binding.topicInfoLayout.visible()
                bindTopicInfo()
            }
            3 -> {
                binding.topicIconLayout.gone()
                binding.topicInfo.gone()
                if (word.Hsk in 1..7) {
                    binding.levelTxt.apply(1)
                    binding.levelTxt.setStrokeAndTextColor(
                        requireAttrColor(
                            this,
                            com.teltatro.R.attr.difflevel4col
                        )
                    )
                    binding.levelTxt.requireText().text = HskReadingUtils.getHskLabel(word.Hsk.toString())
                } else {
                    binding.levelTxt.visibility = View.GONE
                }
            }
            else -> binding.topicIconLayout.gone()
        }

        // With requireGlobalResource false, characterData is null, and everything below builds the
        // single-tab layout.
        val characterData = if (requireGlobalResource) fetchWordExtras(word) else null
        val tabTitles = mutableListOf(com.teltatro.R.string.example_sentences_tab).apply {
            if (characterData != null) {
                add(characterData.tabTitleRes)
            }
        }

        val titleAdapter = TabTitleAdapter(tabTitles).apply {
            // A tab tap moves the pager, and onPageSelected then updates the tab selection.
            clickCb = { selectPage(this@HC3WordResourceDetailActivity, it) }
            currentSelect = 0
        }
        binding.rv.adapter = titleAdapter

        val pageViews = mutableListOf<View>(
            WordDetailSentenceView(this).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                bind(word, params)
            }
        )

        // Captured by the back-to-top and visibility closures; it stays null when there is no
        // character page, so back-to-top then only expands the app bar.
        var characterTreeView: CharacterTreeView? = null
        binding.characterNavigation.gone()
        binding.characterBackTop.root.gone()
        binding.characterBackTop.backUpButton.setOnCustomButtonClickListener {
            characterTreeView?.scrollToTop()
            binding.appBar.setExpanded(true, true)
        }

        if (characterData != null) {
            val charIds = word.getCharIds()
            // A one-character word gets its trees copied with an empty pron; null charIds count as
            // an empty list, so the prons are kept in that case.
            val trees = if ((charIds ?: emptyList()).size == 1) {
                characterData.trees.map { it.copy(pron = "") }
            } else {
                characterData.trees
            }

            val treeView = CharacterTreeView(this)
            characterTreeView = treeView
            treeView.onBackToTopVisibilityChanged = { updateRootVisibility(characterTreeView) }
            treeView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            treeView.setTrees(trees) { pron -> playKpPronunciation(this, pron) }
            // A navigation tap selects that tree and collapses the app bar only when selectTree
            // returns true.
            binding.characterNavigation.setCharacters(
                characterData.trees.map { it.character },
            ) { selectedIndex ->
                if (treeView.selectTree(selectedIndex)) {
                    binding.appBar.setExpanded(false, true)
                }
            }
            pageViews.add(treeView)
        }

        binding.viewpage.adapter = ViewListAdapter(pageViews)
        // pageViews always holds the sentence page, so the limit is 1 or 2 and never 0, a value
        // ViewPager2 rejects.
        binding.viewpage.offscreenPageLimit = pageViews.size
        binding.viewpage.registerOnPageChangeCallback(
            PageChangeListener(
                titleAdapter = titleAdapter,
                characterData = characterData,
                activity = this,
                characterTreeView = characterTreeView,
            ),
        )
    }



    private fun selectPage(activity: HC3WordResourceDetailActivity, index: Int) {
        activity.binding.viewpage.currentItem = index
    }

    private fun playKpPronunciation(activity: HC3WordResourceDetailActivity, pron: String) {
        activity.audioPlayer?.playResourceWithSpeed(CharLessonModel.getPronResource(pron), null, -1f)
    }

    /**
     * The back-to-top button shows only on page index 1, and only while the tree view reports it
     * can scroll back to the top.
     */
    private fun updateRootVisibility(
        characterTreeView: CharacterTreeView?,
    ) {
        binding.characterBackTop.root.changVisible(
            binding.viewpage.currentItem == 1 && characterTreeView?.canScrollBackToTop == true,
        )
    }

    /**
     * On each page change, selects the matching tab, shows the character navigation only on the
     * character page when there is more than one tree, moves the back-to-top button above that bar
     * and rechecks the button's visibility.
     */
    class PageChangeListener(
        private val titleAdapter: TabTitleAdapter,
        private val characterData: HC3WordCharacterDataResolver.CharacterPageData?,
        private val activity: HC3WordResourceDetailActivity,
        private val characterTreeView: CharacterTreeView?,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            titleAdapter.selectTab(position)

            // Example: 3 trees on page 1 show the bar; a single tree, or page 0, hides it.
            val showCharacterNavigation =
                position == 1 && (characterData?.trees?.size ?: 0) > 1
            activity.binding.characterNavigation.changVisible(showCharacterNavigation)
            // The bar's layout height is added to the base margin only while the bar is shown.
            activity.binding.characterBackTop.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // Keep the back-to-top button above the character navigation bar
                bottomMargin = activity.resources.getDimensionPixelSize(com.teltatro.R.dimen.hc3_character_back_to_top_bottom_margin) +
                    if (showCharacterNavigation) activity.binding.characterNavigation.layoutParams.height else 0
            }
            activity.updateRootVisibility(characterTreeView)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.teltatro.R.layout.activity_hc3_word_detail)
        // Pads the top container, step1 and the toolbar for the status bar, the first and last
        // with a 44 dp value.
        setStatusBarHeight(binding.topContainer, getDp(44))
        setStatusBarHeight(binding.step1)
        setStatusBarHeight(binding.toolBar, getDp(44))

        initToolbar()
        initFromIntent()
        prepareResources()
        // The player is created after prepareResources, and the play callbacks and lifecycle
        // methods dereference it.
        audioPlayer = ResourceAudioController(this, app.course.ThemeResources(this))
    }

    override fun onDestroy() {
        // Cancels resource preparation before the activity tears down, and releases the player
        // after super.onDestroy.
        resourcePreparer.cancel()
        super.onDestroy()
        audioPlayer!!.releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Playback is blocked while paused and unblocked in onResume.
        audioPlayer!!.blockPlayback()
    }

    override fun onResume() {
        super.onResume()
        audioPlayer!!.unblockPlayback()
    }

    /**
     * Picks the collect-button style from the type of the bound config: regular for 2, immerse for
     * 1, typed for 3; any other type, or none yet, leaves the button as it is.
     */
    fun updateCollectButton(exist: Boolean) {
        when (detailParams?.type) {
            2 -> binding.btnCollect.intoCollectButton(exist)
            1 -> binding.btnCollect.intoImmerseCollectButton(exist)
            3 -> binding.btnCollect.intoTypedCollectButton(false, exist)
        }
    }

}
