/*
 * Builds the ending screen shown after a character lesson: a result header chosen by the page
 * type, done and replay buttons, and a list of the lesson's characters with collect stars and
 * audio. initViews reads the lesson summary and intent extras into fields. getHeaderLayout,
 * initViewState and onCreate then branch on those fields. initListeners builds the list adapter,
 * observes the view model's finish-page data and starts the load with the summary's id records.
 * Each data delivery, and each onResume outside component books, refreshes which rows are marked
 * collected.
 */
package com.teltatro.charlesson.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.result.LessonResultView
import app.ui.result.ResultHeaderView
import com.teltatro.BackNavigationHandler
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.charlesson.adapter.CharWordListAdapter
import com.teltatro.charlesson.vm.CharInfoViewModel
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.activity.EndingSpActivity
import com.teltatro.ending.activity.EndingSpRecyclerViewActivity
import com.teltatro.utils.LanguageSettings
import com.zalsalix.data.lesson.LoadingLessonEvent
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.IntentHandleUtils
import org.greenrobot.eventbus.EventBus

class CharLessonEndingSPActivity : EndingSpRecyclerViewActivity(), BackNavigationHandler {

    /**
     * Created in initListeners, so loadCollectWords must not run before then or it hits an
     * uninitialized lateinit property.
     */
    lateinit var adapter: CharWordListAdapter

    val vm = CharInfoViewModel()

    /**
     * Ids of every word the user has collected. The list is rebuilt from scratch on each refresh,
     * so removed items do not linger.
     */
    var collectIds = mutableListOf<String>()

    var isComponentBook = false

    /**
     * Taken from the lesson summary's payload and passed to vm.loadCharacterData. It stays empty
     * when no summary was handed over.
     */
    var kpids: List<IdStateRecord> = emptyList()

    companion object {

        const val MODE_GAME = 0

        const val MODE_WRITING = 1

    }

    /**
     * Read from INTENT_SCORE, with a default of 0, and passed to the result header.
     */
    var score = 0

    /**
     * One of the MODE_ constants, read from it_mode with a default of MODE_GAME. It decides which
     * LoadingLessonEvent the done button posts.
     */
    var from = 0

    override fun getGameType(): String {
        return ""
    }

    /**
     * Clears the list first so it mirrors the repository exactly, then hands the whole id list to
     * the adapter to mark the stars.
     */
    private fun loadCollectWords() {
        collectIds.clear()
        collectIds.addAll(UserRepository().getAllCollectWord().map { it.id })
        adapter.markCollected(collectIds)

    }

    override fun initEvents() {

    }

    override fun handleBackNavigation() {

    }

    override fun initViewState() {

        // Default done action. It posts a sticky LoadingLessonEvent named after the mode, so a
        // subscriber registered later still receives it. An unknown mode posts nothing but still
        // finishes.
        binding.btnDone.setOnClickListener {
            when (from) {
                MODE_GAME -> {
                    EventBus.getDefault().postSticky(LoadingLessonEvent("game"))
                }
                MODE_WRITING -> {
                    EventBus.getDefault().postSticky(LoadingLessonEvent("writing"))
                }
                else -> {

                }
            }
            finish(2)
        }

        // For pageType 5 the replay button is hidden and the done button is relabelled and
        // recoloured. The new click listener replaces the one set above, so this block must stay
        // after it.
        if (pageType == 5) {
            binding.btnReplay.gone()
            binding.btnDone.setText(getText(R.string.ending_button_forward))
            binding.btnDone.setPrimaryColor(this.requireColor(R.color.sp_broken), requireColor(2131100113))
            binding.btnDone.setOnClickListener {
                // Opens the general ending flow with fragments ordered for this lesson. When no
                // summary was loaded nothing opens, but the screen still finishes.
                lessonStatic?.let { item ->
                    GeneralEndingActivity.start(
                        launch = true,
                        action = null,
                        frags = EndingPageOrderManager.getEndingFragments(this@CharLessonEndingSPActivity,
                            item, null)
                    )
                }
                finish(3)
            }

        }

        // Replay runs the same ending-flow start as the pageType 5 done button and then finishes
        // with 3.
        binding.btnReplay.setOnClickListener {
            lessonStatic?.let { item ->
                GeneralEndingActivity.start(
                    launch = true,
                    action = null,
                    frags = EndingPageOrderManager.getEndingFragments(this@CharLessonEndingSPActivity,
                        item, null)
                )
            }
            finish(3)
        }
    }

    override fun initData() {

    }

    override fun initViews() {
        // The summary arrives through a shared static handler rather than the intent. When it is
        // null, lessonStatic and kpids keep their previous values.
        val summary = IntentHandleUtils.largeIntentHandler as LessonSummary?

        summary?.let { item ->
            lessonStatic = item
            kpids = item.payload as List<IdStateRecord>
        }

        // Defaults to 1 when the extra is missing, which gives the plain header, a hidden gradient
        // and no effect sound.
        pageType = intent.getIntExtra("game_pass_state", 1)
        score = intent.getIntExtra("INTENT_SCORE", 0)
        isComponentBook = intent.getBooleanExtra("is_component", false)
        from = intent.getIntExtra("it_mode", MODE_GAME)
    }

    override fun getHeaderLayout(): View {
        // Only binding.gradientBg is changed here; the header view itself is chosen below.
        when (pageType) {
            5 -> {
                binding.gradientBg.applyAccentGradient()
            }
            1 -> {
                binding.gradientBg.gone()
            }
            else -> {
                binding.gradientBg.applyPrimaryGradient()
            }
        }

        // Types 6 and 5 get a LessonResultView with the score, a random title and subtitle from
        // the EndingSpActivity lists, and the lesson entity. For example, type 6 with score 80
        // calls setHighScore(5, 80) and also applies the title colour, which type 5 does not.
        // Every other type, 1 included, gets a ResultHeaderView with its subtitle hidden.
        val headerView = when (pageType) {
            1 -> {
                ResultHeaderView(this).apply {
                    this.hideSubtitle()
                }
            }
            6 -> {
                //失误结束
                LessonResultView(this).apply {
                    this.setHighScore(5, score)
                    this.setTitleAndSubtitle(
                        getString(EndingSpActivity.norecord.random()),
                        getString(EndingSpActivity.norecordSub.random())
                    )
                    applyTitleColor()
                    lessonStatic?.let { item ->
                        this.setLessonStaticEntity(item)
                    }
                }
            }
            5 -> {
                //畅通无阻结束
                LessonResultView(this).apply {
                    this.setHighScore(4, score)
                    this.setTitleAndSubtitle(
                        getString(EndingSpActivity.highs.random()),
                        getString(EndingSpActivity.highSub.random())
                    )
                    lessonStatic?.let { item ->
                        this.setLessonStaticEntity(item)
                    }
                }
            }
            else -> {
                //正常结束
                ResultHeaderView(this).apply {
                    this.hideSubtitle()
                }

            }
        }

        return headerView

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The effect sound plays for every page type except 1.
        if (pageType == 1) {
            return
        }
        playEffectSound()
    }

    override fun onResume() {
        super.onResume()
        // Component books hide the star, so collected ids are refreshed only for other books.
        // Doing it on every resume means changes made while away show up here.
        if (!isComponentBook) {
            loadCollectWords()
        }
    }


    override fun initListeners() {

        // Star and speaker appear only outside component books. Master and delete controls are
        // always off on this screen.
        adapter = CharWordListAdapter(
            context = this,
            showMaster = false,
            showStar = !isComponentBook,
            showDelete = false,
            showSpeaker = !isComponentBook
        )
        adapter.component = isComponentBook
        adapter.itemCb = {
            CharLessonManager.openCharDetail(it.uid)
        }
        // Nothing plays when mAudioPlayerAssistant is null.
        adapter.speakercb = { url, imageView, speed ->
            mAudioPlayerAssistant?.playResourceWithSpeed(url, imageView, speed)
        }
        binding.listReview.apply {
            // Zeroes the list's side margins. The cast requires the list's layout params to be
            // margin params, or it throws.
            val param = this.layoutParams as ViewGroup.MarginLayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            adapter = this@CharLessonEndingSPActivity.adapter
        }

        // Each new data set replaces the rows, and then the collected marks are reapplied to them.
        // This also runs for component books.
        vm.finishPageDataSender.observe(this) {
            this.adapter.updateData(it)
            loadCollectWords()
        }

        // Started after the observer is attached. The app language is normalized through
        // CharLessonManager before the lookup.
        vm.loadCharacterData(
            isComponentBook,
            kpids,
            CharLessonManager.normalizeLanguage(LanguageSettings.getAppCurrentLanguage()),
        )
    }
}
