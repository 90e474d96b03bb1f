/*
 * Runs a word matching review. The words named in intent_kp_id come from one of three sources
 * chosen by intent_review_type (1, 4 or any other). They are de-duplicated by displayed Chinese
 * text and turned into both result items (dataWord) and matching options (mOption). onCreate sizes
 * the rows to the screen, asks MatchingController to pick itemCount questions, and builds a left
 * column of words and a right column of shuffled translations. The controller's callbacks drive
 * the rest: each right or wrong match is appended to process and fed into the SRS update for the
 * review type, errors collect in errormap, and progress sets the title. When every answer is
 * selected, finishSession uploads the session, computes the XP and opens the ending and
 * review-finish pages.
 */
package com.teltatro.review.activity

import app.list.callback.ReviewFinishAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.ReviewState
import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.business.ImmerseDataCache
import com.teltatro.lesson.utils.HC3LessonSessionUtils
import com.teltatro.utils.JsonUtils
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.HeaderStepBinding
import com.teltatro.ending.EndingPageOrderManager
import com.zalsalix.utils.EncourageAspect
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.fragments.ExpFragment
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.PremiumUtils
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.kotlin.utils.PageNavigator
import com.teltatro.lesson.utils.MatchingController
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.bussiness.KpResourceManager
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.dialog.ReviewSettingsDialog
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.LessonAccurate
import com.zalsalix.data.lesson.performance.LessonKpCount
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getFloatMapExtra
import com.zalsalix.ext.parse2Word
import com.zalsalix.ui.MatchingItem
import com.zalsalix.ui.dialog.QuitLessonDialog
import com.zalsalix.utils.EncourageParam
import com.zalsalix.utils.SRS2Utils
import com.zalsalix.utils.UserEncourageManager
import java.util.Collections
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lesson2.Lesson
import app.lesson2.ProcessStep
import app.lesson2.TypedLesson
import app.prefs.AppSettings
import app.data.session.ReadingSettings
import app.review2.SubKpDimensions
import app.review2.WordEntry

class MatchingPairActivity : MainActivity(), BackNavigationHandler {

    // Records the measured item height once the first layout pass is done
    class ItemHeightListener(private val item: MatchingItem,private val activity: MatchingPairActivity) : ViewTreeObserver.OnGlobalLayoutListener{
        override fun onGlobalLayout() {
            item.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.mItemHeight = item.measuredHeight
        }
    }

    /**
     * Sorts by mastery in ascending order, so the lowest-mastery words come first in the summary
     * payload.
     */
    class MasteryComparator : Comparator<ReviewFinishAdapter.ReviewItem2>{
        override fun compare(o1: ReviewFinishAdapter.ReviewItem2, o2: ReviewFinishAdapter.ReviewItem2): Int = compareValues(o1.mastery,o2.mastery)
    }

    val binding: HeaderStepBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_matching_pair) }
    val cid = CourseUtils.getCurrentCourseId()
    val dataWord = mutableListOf<ReviewFinishAdapter.ReviewItem2>()

    /**
     * Rows per column: 5 by default, lowered to 4 or 3 in onCreate when the screen is too short.
     */
    var itemCount = 5
    val mItemMinHeight = getDp(75)//最小高度75
    val mItemDefaultHeight = getDp(90)//默认高度90
    var mItemHeight = mItemDefaultHeight//初始值是默认高度
    /**
     * Copy of the saved setting; the third header button flips both together.
     */
    var allowAudio = AppSettings.getInstance().getMatchingAudioEffort()
    /**
     * Half of the screen width left after 55 dp. Example: 1080 px wide at density 3 gives (1080 -
     * 165) / 2 = 457 px.
     */
    val mItemWidth = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(55f)) / 2f).toInt()

    lateinit var mMatchingController: MatchingController

    var mOption : MutableList<Word> = mutableListOf()
    /**
     * A set of ids with at least one wrong match. Repeated errors on the same id count once in the
     * rate and the accuracy, while process keeps every step.
     */
    var errormap = mutableSetOf<String>()
    var process = mutableListOf<ProcessStep>()
    /**
     * Types 1 and 4 use the reading review records. The default type 5 also turns on synonym
     * support and attaches the initial mastery map to the result.
     */
    private var reviewType = 5
    private var initialMasteryMap: HashMap<String, Float> = HashMap()
    private var fromDailyQuest = false
    protected var exitDialog: ReviewSettingsDialog? = null
    private fun exitActivity() {
        finish(2)
    }
    /**
     * Builds the settings dialog shown by the first right header button. A display change
     * re-applies the second button's icon.
     */
    protected fun initExitDialog() {
        val builder = ReviewSettingsDialog.SettingsDialogBuilder(527, this)
        builder.setDisplayListener { dialog, hasChanged ->
            if (hasChanged) {
                applyDisplaySetting()
            }
            dialog.hide()
        }
        builder.setChangeListener { dialog, state -> }
        exitDialog = builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用时间统计
        enableTimeEngagementStatic()

        initToolbar()
        updateAudioIcon()
        val kpids = intent.getStringExtra("intent_kp_id") ?: ""
        reviewType = intent.getIntExtra("intent_review_type", 5)
        initialMasteryMap = intent.getFloatMapExtra("intent_initial_mastery_map")
        fromDailyQuest = intent.getStringExtra("INTENT_DAILY_QUEST_SOURCE") == "daily_quest_word_review"

        val words = kpids.split(",")
        val list = when (reviewType) {
            1 -> {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                // Types 1 and 4 load today's review record here; updateSrsRecord uses it for every
                // match.
                readingRecord = PremiumUtils.getReviewEntity(ImmerseLanguageUtils.getCurrentProduct(this), 0, 0, DateUtils().todayDate)
                val wordDetails = ImmerseDataCache(this).findKpWords(ImmerseLanguageUtils.getCurrentProduct(this), words)
                wordDetails
            }
            4 -> {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                readingRecord = PremiumUtils.getReviewEntity(HskReadingUtils.getDBKey(), 1, 0, DateUtils().todayDate)
                HSKReadingRepository().getWordsByIds(ids = words)
            }
            else -> {
                KpResourceManager(this).loadSentenceDetails(
                    CourseConfig.getCourseInfoById(CourseUtils.getCurrentCourseId()).courseTypePrefix,
                    LanguageUtils.getAppCurrentLanguage(),
                    words
                )
            }
        }

        // Sized so that list.size entries fit without a resize at the default 0.75 load factor.
        // Example: 30 words gives 41.
        val entries = LinkedHashMap<String, WordEntry>(maxOf((list.size * 4) / 3 + 1, 16))
        list.forEach {
            val chineseTxt = ChineseTextUtils.getDisplayChinese(it.Txt, it.Txt_Trad)
            // Words with the same displayed text collapse into one entry: the last word wins the
            // value, and the entry keeps the first one's position.
            entries[chineseTxt] = it
        }

        // dataWord and mOption come from the same values, so both follow the same order and size.
        dataWord.addAll(entries.values.map { KtReviewUtils.createWordItem(it, reviewType) })

        mOption.addAll(entries.values.map { it.parse2Word() })
        mMatchingController = MatchingController(this).apply {
            setContinueMode(true)
            setSupportSynonymFeature(reviewType == 5)
        }
        adjustItemHeight()
        binding.titleText.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Space left for rows: screen height minus the action bar, 52 dp and the measured title.
        var height =  ScreenUtils.getScreenHeight(true) - ScreenUtils.getLessonActionBarHeight() - ScreenUtils.dpToPx(52f) - binding.titleText.measuredHeight
        // Example, taking getDp(15) as 45 px and the rows' 75/90 dp as 225/270 px: a height of
        // 2000 gives 355, so 5 rows of 270. A height of 1500 gives 255, so 5 rows of 255. A height
        // of 1300 gives 215, and the 4-row check gives 280, so 4 rows of 270. A height of 1100
        // ends in 3 rows of 270.
        val result = ((height - getDp(15) * 5) / 5f).roundToInt()
        if (result >= mItemDefaultHeight) { //最大高度90，默认5行
            mItemHeight = mItemDefaultHeight
            itemCount = 5
        } else if (result < mItemMinHeight) { //最小高度75，不行的话调为4行
            val result2 = ((height - getDp(15) * 4) / 4f).roundToInt()
            if (result2 >= mItemDefaultHeight) { //高度90，4行
                mItemHeight = mItemDefaultHeight
                itemCount = 4
            } else { //高度90，3行
                mItemHeight = mItemDefaultHeight
                itemCount = 3
            }
        } else { //使用计算出的高度
            mItemHeight = result
            itemCount = 5
        }
        binding.itemContainer.minimumHeight = height

        // The controller picks itemCount words from mOption to show.
        buildMatchingItems(mMatchingController.pickQuestions(itemCount, mOption))
        setProgressTitle(0)

        mMatchingController.setOnAllAnswerSelected {
            finishSession()
        }
        mMatchingController.setOnCorrectAddedCallback {
            setProgressTitle(it)
        }
        // A wrong match carries only the id. It is logged as step state 2, added to errormap and
        // sent to the SRS update as wrong.
        mMatchingController.setOnErrorCallback {
            errormap.add(it)
            process.add(ProcessStep().apply {
                kp = it
                s = 2
            })
            updateSrsRecord(it, false)
        }
        // A right match carries the word. It plays the sound when audio is on, is logged as step
        // state 1 and is sent to the SRS update as right.
        mMatchingController.setOnRightCallback {
            if (allowAudio) {
                playWordSound(it)
            }
            process.add(ProcessStep().apply {
                kp = it.Id
                s = 1
            })
            updateSrsRecord(it.Id, true)
        }
    }

    /**
     * Set only for review types 1 and 4, and only read in their branches of updateSrsRecord.
     */
    private var readingRecord: ReviewState? = null

    /**
     * After the first layout, both columns get the left column's measured height as their minimum
     * height, so the two columns stay the same height.
     */
    private fun adjustItemHeight() {
        binding.leftContainer.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.leftContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = binding.leftContainer.measuredHeight
                binding.leftContainer.minimumHeight = height
                binding.rightContainer.minimumHeight = height
            }

        })
    }

    /**
     * select() receives the item's position within its own column. For the right column that is
     * the position after shuffling. Both columns are registered with the controller in display
     * order.
     */
    private fun buildMatchingItems(items: List<Word>) {
        for ((i, word) in items.withIndex()) {
            val item = createMatchingItem(true, this)
            item.setWord(true, word)
            item.tag = word
            item.setOnClickListener {
                if (allowAudio) {
                    playWordSound(it.tag as Word)
                }
                mMatchingController.select(true, i)
            }
            binding.leftContainer.addView(item)
            item.correntThenHide = true
            mMatchingController.addLeftItems(item)
            if (i == 0) {
                // 使用 OnGlobalLayoutListener 确保布局完成后再获取高度
                item.viewTreeObserver.addOnGlobalLayoutListener(ItemHeightListener(item, this))
            }
        }
        val defaultRightItems = items.shuffled(NumberUtils.getRandomSeed())
        // 右边尽量保持与左边不同顺序
        if (defaultRightItems.size > 1 && items.withIndex().all { (i, item) ->
            val defaultItem = defaultRightItems.getOrNull(i)
                defaultItem != null && defaultItem.Txt == item.Txt && defaultItem.Pron == item.Pron && defaultItem.Pinyin == item.Pinyin && defaultItem.Trans == item.Trans
        }) {
            // 第一个和第二个交换位置，保证左右顺序不完全一样
            Collections.swap(defaultRightItems, 0, 1)
        }
        for ((i, word) in defaultRightItems.withIndex()) {
            val item = createMatchingItem(false, this)
            item.showTrans(WordTextUtils.getTrans(word)) // 只显示翻译
            item.tag = word
            item.setOnClickListener {
                // A right item plays the sound only when the global switch is on and the item
                // itself allows audio.
                if (allowAudio && item.allowAudio()) {
                    playWordSound(it.tag as Word)
                }
                mMatchingController.select(false, i)
            }
            item.correntThenHide = true
            binding.rightContainer.addView(item)
            mMatchingController.addRightItems(item)
        }
    }

    /**
     * Example: 10 options with 2 errors gives rate 0.8; (10 * 0.15 * 0.8)^2 = 1.44, rounded to 1,
     * so the user earns 11 XP. With 30 options and no errors the bonus is 4.5^2 = 20.25, capped at
     * 10.
     */
    private fun createSessionResult(canExit: Boolean): LessonSummary {
        val dataStore = UserLearningDataStore(this)
        val maxExp = dataStore.currentDailyGoal.xp
        val rate = 1 - errormap.size * 1f / mOption.size
        val amountEarned = min(10, (mOption.size * 0.15f * rate * 1.0f).toDouble().pow(2.0).roundToInt())
        val earnedXp = mOption.size + amountEarned
        // The earned XP is added to the daily goal here, so each call to this method records
        // progress again.
        return LessonSummary(maxExp, mOption.size, amountEarned, dataStore.recordDailyGoalProgress(earnedXp),
            dataStore.defaultXp, payload = dataWord.sortedWith(MasteryComparator())).also {
                if (reviewType == 5) {
                    it.initialMasteryMap = initialMasteryMap
                }
            }
    }

    /**
     * The session is uploaded first with state 1. Daily quest progress counts every option. Then
     * both the ending pages and the review finish page are launched before this activity closes.
     */
    private fun finishSession() {
        uploadReviewRecord(1)
        if (fromDailyQuest) {
            DailyQuestProgressTracker.recordWordReview(cid, mOption.size)
        }

        val result = createSessionResult(false)

        // 构建结果页面
        navigateToEnding(false, result)

        PageNavigator.openReviewFinish(reviewType, result, 0)
        finish(2)
    }

    /**
     * Example: 10 options with 2 errors gives 100 - 20 = 80 percent accuracy, with 8 correct out
     * of 10.
     */
    private fun navigateToEnding(canExit: Boolean, result: LessonSummary) {
        val epList = arrayListOf<EncourageAspect>()
        val lKSummary = LessonKpCount("", BasicLessonInfo("", -1, -1), KtReviewUtils.createBlankList(mOption.size))
        val accurate = LessonAccurate(
            "", BasicLessonInfo("", -1, -1),
            100 - ((errormap.size * 100.0f / mOption.size).roundToInt()),
            mOption.size - errormap.size, mOption.size)

        // 0. 结果奖励 1. 单词数量 2. 准确率
        epList.add(UserEncourageManager.generateSimpleResultEncourage(this, UserEncourageManager.reviewSelection, EncourageParam(-1, 1)))
        epList.add(UserEncourageManager.generateKpCountEncourage(this, true, lKSummary, EncourageParam(1, 2)))
        epList.add(UserEncourageManager.generateAccurateEncourage(this, false, accurate, EncourageParam(2, 2)))

        val configs = UserEncourageManager.createXP1PageExpBundle(
            this,
            ExpFragment.ResultArgs(
                BasicLessonInfo("", -1, -1), result,
                QuestionStaticBundle(true, emptyList()), false, epList))

        GeneralEndingActivity.start(
            canExit, null,
            EndingPageOrderManager.getEndingFragments(this, result, configs))
    }
    /**
     * The upload carries every loaded word id, the current display and permission settings, and
     * the timing from the time engagement tracker (end time in seconds). process holds each right
     * and wrong step in order. JSON sending runs on the IO dispatcher, off the UI thread.
     */
    private fun uploadReviewRecord(state: Int) {
        val settings = AppSettings.getInstance2(applicationContext)
        val mReview = TypedLesson("word_review")
        mReview.lid = "matching"
        val info = Lesson.LessonInfo()
        info.ids = dataWord.map { it.uid }.toMutableList()
        mReview.info = info
        mReview.state = state
        val filter = ReadingSettings()
        filter.setDisplay(settings.displaySetting)
            .setChineseDisplay(settings.chineseDisplay)
            .setWritePermission(if (settings.characterSetting) 1 else 0)
            .setSpeakingPermission(if (settings.speakSetting) 1 else 0)
            .setListeningPermission(if (settings.listeningSetting) 1 else 0)
            .setAudioSpeed(settings.playSpeed)
        mReview.settings = filter
        // 使用时间统计数据
        mReview.start_time = this.timeEngagementStaticStartAt
        mReview.end_time = System.currentTimeMillis() / 1000
        mReview.duration = this.timeEngagementStaticDuration
        mReview.process = process

        GlobalScope.launch(Dispatchers.IO) {
            HC3LessonSessionUtils.sendSession(JsonUtils.toJsonString(mReview))
        }
    }
    /**
     * Header buttons: left asks to quit, right one opens settings, right two toggles the display
     * mode, right three toggles the match sounds.
     */
    private fun initToolbar() {
        binding.headerBar.setupStyle()
        binding.headerBar.setLeftDrawable(R.drawable.icon_back)
        binding.headerBar.setRightOneDrawable(R.drawable.ic_setting)
        binding.headerBar.setThemeColorAttr(
            R.attr.header_review_color
        )
        binding.headerBar.setRightOneAction {
            initExitDialog()
            exitDialog?.let {
                if (!isFinishing) {
                    it.show()
                }
            }
        }

        binding.headerBar.setRightTwoAction {
            toggleDisplaySetting()
        }

        binding.headerBar.setRightThreeAction {
            val newState = !AppSettings.getInstance().matchingAudioEffort
            AppSettings.getInstance().setMatchingAudioEffort(newState)
            allowAudio = newState
            updateAudioIcon()
        }
        binding.headerBar.setLeftAction { initCloseDialog() }

        applyDisplaySetting()
    }

    /**
     * currentFinishCount holds the last progress value given to setProgressTitle, so leaving is
     * free until the first correct match.
     */
    private fun hasFinishedItems(): Boolean {
        return currentFinishCount > 0
    }

    private fun initCloseDialog() {
        // 退出游戏时如果没有任何进度，则不弹窗
        if (!hasFinishedItems()) {
            finish(2)
            return
        }
        closeDialog = initCloseDialog(
            3,
            { exitActivity() },
            null
        )
        if (!isFinishing) {
            closeDialog?.show(this)
        }
    }

     protected var closeDialog: QuitLessonDialog? = null

    override fun handleBackNavigation() {
        initCloseDialog()
    }

    /**
     * Types 1 and 4 build an audio resource from the word's pronunciation name; other types use
     * the word's own resource. The sound is played once, without looping.
     */
    private fun playWordSound(item: Word) {
        val res = when (reviewType) {
            1 -> CategoryMedia().apply { FileName = WordTextUtils.getPronAudioName(item.Pron) }
            4 -> HskWordAudio().apply { fileName = WordTextUtils.getPronAudioName(item.Pron) }
            else -> item.wordResource
        }
        playOrStopSound(res.path, res.url, false, true)
    }

    var currentFinishCount = 0

    /**
     * Width and height are fixed when the item is created. The left items align to END and the
     * right items to START, so the two columns meet in the middle.
     */
    private fun createMatchingItem(isLeft: Boolean, context: Context): MatchingItem {
        val matchingItem = MatchingItem(context)
        val layoutParam = LinearLayout.LayoutParams(mItemWidth, mItemHeight)
        layoutParam.topMargin = ScreenUtils.dpToPx(7.5f)
        layoutParam.bottomMargin = ScreenUtils.dpToPx(7.5f)
        layoutParam.leftMargin = ScreenUtils.dpToPx(7.5f)
        layoutParam.rightMargin = ScreenUtils.dpToPx(7.5f)
        if (isLeft) {
            layoutParam.gravity = Gravity.END
        } else {
            layoutParam.gravity = Gravity.START
        }
        matchingItem.layoutParams = layoutParam
        return matchingItem
    }
    /**
     * Switches only between modes 1 and 2, and updates the second button's icon to match. Modes 0
     * and 3 stay as they are.
     */
    private fun toggleDisplaySetting() {
        val mContext = this
        val currentSettings = AppSettings.getInstance2(mContext).displaySetting
        when (currentSettings) {
            1 -> {
                AppSettings.getInstance2(mContext).displaySetting = 2
                binding.headerBar.setRightTwoDrawable(ThemeResources.getSwitchIconResId(true))
            }
            2 -> {
                AppSettings.getInstance2(mContext).displaySetting = 1
                binding.headerBar.setRightTwoDrawable(ThemeResources.getSwitchIconResId(false))
            }
            0, 3 -> {
                // 这两种模式不需要切换
            }
        }
    }

    /**
     * Modes 0 and 3 hide the second header button. Modes 1 and 2 show it, with the icon for the
     * current mode.
     */
    private fun applyDisplaySetting() {
        val mContext = this
        val setting = AppSettings.getInstance2(mContext).displaySetting
        when (setting) {
            0 -> binding.headerBar.hideRightTwo()
            1 -> {
                binding.headerBar.showRightTwo()
                binding.headerBar.setRightTwoDrawable(ThemeResources.getSwitchIconResId(false))
            }
            2 -> {
                binding.headerBar.showRightTwo()
                binding.headerBar.setRightTwoDrawable(ThemeResources.getSwitchIconResId(true))
            }
            3 -> binding.headerBar.hideRightTwo()
        }
    }
    private fun updateAudioIcon() {
        if (AppSettings.getInstance().matchingAudioEffort) {
            binding.headerBar.setRightThreeDrawable(R.drawable.ic_sound)
        } else {
            binding.headerBar.setRightThreeDrawable(R.drawable.ic_mute)
        }
    }
    /**
     * value is the controller's running correct count. The title shows it against the total number
     * of options.
     */
    private fun setProgressTitle(value: Int) {
        currentFinishCount = value
        with(com.teltatro.utils.AppSettings) {
            binding.headerBar.setTitle(
                formatProgress(value, mOption.size)
            )
        }
    }

    /**
     * Types 1 and 4 update the reading review record for their product or database key. Other
     * types update the course SRS with one dimension set for right answers and another for wrong
     * ones.
     */
    private fun updateSrsRecord(key: String, isRight: Boolean) {
        when (reviewType) {
            1 -> {
                PremiumUtils.reviewAndUpdate(ImmerseLanguageUtils.getCurrentProduct(this), 0, 0, readingRecord, key, isRight)
            }
            4 -> {
                PremiumUtils.reviewAndUpdate(HskReadingUtils.getDBKey(), 1, 0, readingRecord, key, isRight)
            }
            else -> {
                val dimensions = if (isRight) {
                    SubKpDimensions(2, 0, 1)
                } else {
                    SubKpDimensions(1, 0, 1)
                }
                SRS2Utils.updateSRS(cid, key, dimensions, isRight)
            }
        }
    }


}
