/*
 * Builds the review tab of the home screen from a data-bound layout. onCreateView wires click
 * handlers that launch the practice, review, search, list, special-course and game screens, and it
 * observes game data from HomeActivityViewModel. onResume re-reads visibility, the difficult-item
 * count and the course cards, then asks both view models to reload. The practice handler goes
 * through checkAndRun, so users without a paid membership reach the paywall instead. binding and
 * viewModel are lateinit and assigned only in onCreateView, so onResume and every listener depend
 * on that call having run first.
 */
package com.teltatro.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import app.prefs.AppSettings

import com.bumptech.glide.Glide

import com.teltatro.BaseFragment
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.charlesson.activity.CharLessonMainActivity
import com.teltatro.data.bean.unproguard.game.GameInformation
import com.teltatro.data.business.CharacterGraphicStore
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.databinding.GameSelectBinding
import com.teltatro.game.GameEntranceAcitity
import com.teltatro.home.viewmodels.HomeActivityViewModel
import com.teltatro.home.viewmodels.ReviewViewModel
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.KtReviewUtils
import com.teltatro.lesson.activitys.PronacationListActivity
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.newgame.GameManager
import com.teltatro.review.activity.KpListEntranceActivity
import com.teltatro.review.activity.ResourceSearchActivity
import com.teltatro.review.activity.ReviewLoadingActivity
import com.teltatro.review.kotlin.activities.DifficultKpListActivity
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.zalnevio.activity.ZalneVioListActivity
import com.teltatro.ui.HomeActivity
import com.teltatro.ui.PracticeCoursesView
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.BitFlags
import com.teltatro.utils.bussiness.UserVersionUtils
import com.teltatro.utils.common.AnalyticsUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.ui.game.AllGamesActivity
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.utils.common.ResourceUtils
import com.teltatro.utils.common.ThemeResources
import com.teltatro.utils.common.ToastHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

import java.io.IOException

/**
 * Fragment for the review tab; the companion exposes a fixed FRAGMENT_CODE of 1203.
 */
class ReviewFragment : BaseFragment() {

    companion object {
        const val FRAGMENT_CODE = 1203L
    }

    private lateinit var viewModel: ReviewViewModel
    private var gameViewModel: HomeActivityViewModel? = null
    private lateinit var binding: GameSelectBinding
    /**
     * True only when the character graphics store holds more than 1000 characters; stays false if
     * opening the store throws. refreshCourseCards uses it to decide whether the character course
     * is shown.
     */
    var hasCharacterDB: Boolean = false
    /**
     * Computed once when the fragment is constructed; onResume uses it to show or hide the writing
     * card.
     */
    val supportHanzi: Boolean = UserVersionUtils.instance.needsLanguageFallback()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must be assigned before any of the listeners or observers below touch it.
        binding = DataBindingUtil.inflate(inflater, R.layout.review_fragment, container, false)
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)
        if (activity != null) {
            // Scoped to this fragment like viewModel; it stays null when there is no activity, and
            // that turns off both game observers below.
            gameViewModel = ViewModelProvider(this).get(HomeActivityViewModel::class.java)
        }
        try {
            // Any exception thrown while opening the store is swallowed and leaves hasCharacterDB
            // false.
            hasCharacterDB = CharacterGraphicStore(requireContext()).characterNum > 1000
        } catch (e: Exception) {
        }
        if(context!=null && gameViewModel!=null) {
            // Shows the game card only for a non-null node with at least one game. The panda and
            // matching cards are hidden first and then re-shown for each "recognition" or
            // "matching" id present, so any other id leaves both hidden. For example, games =
            // [matching] shows gameCard and matchingCard only.
            gameViewModel?.attachedGameNode?.observe(viewLifecycleOwner) {
                if(it == null) {
                    binding.gameCard.gone()
                    return@observe
                }
                if(it.games.isEmpty()) {
                    binding.gameCard.gone()
                    return@observe
                }
                binding.gameCard.visible()
                binding.pandaCard.gone()
                binding.matchingCard.gone()
                for(game in it.games) {
                    if(game == "recognition") {
                        binding.pandaCard.visible()
                        binding.pandaCard.setGameInfo(GameManager.getGameConfigFor(game))
                    }else if(game == "matching") {
                        binding.matchingCard.visible()
                        binding.matchingCard.setGameInfo(GameManager.getGameConfigFor(game))
                    }
                }
            }
        }

        // Maps each course type to its screen; only the character course logs an analytics event
        // before it starts.
        binding.specialCourse.onCourseClick = {
            when(it){
                PracticeCoursesView.CourseType.PINYIN -> ActivityUtil.startActivityWithParams(
                    PronacationListActivity::class.java)
                PracticeCoursesView.CourseType.TONE ->  ActivityUtil.startActivityWithParams(
                    ZalneVioListActivity::class.java)
                PracticeCoursesView.CourseType.CHARACTER -> {
                    AnalyticsUtils.logActionWithLabel("char_lesson_enter", "char_lesson_enter")
                    ActivityUtil.startActivityWithParams(
                        CharLessonMainActivity::class.java)
                }
            }
        }

        // dy is positive when scrollY grew. Each audio bar is toggled only if its manager reports
        // it settled for HomeActivity in that direction, and dy = 0 changes nothing.
        binding.pageNew.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            val dy = scrollY - oldScrollY
            if(dy > 0) {
                //up
                val clsname = HomeActivity::class.java.name
                if(ImmerseAudioBarManager.instance.isBarSettled(clsname, true)) {
                    ImmerseAudioBarManager.instance.toggleBar(clsname, true)
                }
                if(TTAudioBarBindingManager.isBarSettled(clsname, true)) {
                    TTAudioBarBindingManager.toggleBar(clsname, true)
                }
            } else if(dy < 0) {
                //down
                val clsname = HomeActivity::class.java.name
                if(ImmerseAudioBarManager.instance.isBarSettled(clsname, false)) {
                    ImmerseAudioBarManager.instance.toggleBar(clsname, false)
                }
                if(TTAudioBarBindingManager.isBarSettled(clsname, false)) {
                    TTAudioBarBindingManager.toggleBar(clsname, false)
                }
            }
        }

        binding.difficultCard.setOnClickListener {
            if (context != null) {
                ActivityUtil.startActivityWithParams(DifficultKpListActivity::class.java)
            }
        }
        // Gives the step view the status bar's height, so the content below it starts under the
        // status bar.
        binding.step.layoutParams.height = ScreenUtils.getStatusBarHeight()
        // Shows a coming-soon toast when the user has learned no words and no grammar. When auth
        // info exists and a re-pull is due, the tap does nothing. Otherwise checkAndRun is called
        // with free = false, so only paid members start review_type 5.
        val onPracticeClick = View.OnClickListener {
            if (viewModel.learnedWords == 0 && viewModel.learnedGrammar == 0) {
                context?.let { ToastHelper.createResToast(it, R.string.toast_coming_soon, 0).show() }
                return@OnClickListener
            }
            if (AuthHelper.hasAuthInfo()) {
                if (AuthHelper.shouldRepullAuth(MainApplication.getContext())) {
                    return@OnClickListener
                }
            }
            checkAndRun(false) { startPractise() }
        }
        binding.videoCard.setOnClickListener(onPracticeClick)

        // Uses the same learned-content check but no paywall, then starts ReviewLoadingActivity
        // with review_type 3 and a right-in slide.
        val onReviewClick = View.OnClickListener {
            if (viewModel.learnedWords == 0 && viewModel.learnedGrammar == 0) {
                context?.let { ToastHelper.createResToast(it, R.string.toast_coming_soon, 0).show() }
                return@OnClickListener
            }

            if (context != null) {
                val intent = Intent(context, ReviewLoadingActivity::class.java)
                intent.putExtra("review_type", 3)
                intent.putExtra("intent_payload", "practise")
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.right_in, R.anim.left_out)
            }
        }

        binding.writingCard.setOnClickListener(onReviewClick)
        binding.headerImg.visibility = ThemeResources.getHomePageHeaderImgVisibilty()

        binding.searchBtn.setOnClickListener {
            if (context != null) {
                val intent = Intent(context, ResourceSearchActivity::class.java)
                startActivity(intent)
                if (activity != null) {
                    activity!!.overridePendingTransition(R.anim.right_in, R.anim.left_out)
                }
            }
        }

        binding.listBtn.setOnClickListener {
            if (context != null) {
                val intent = Intent(context, KpListEntranceActivity::class.java)
                startActivity(intent)
            }
        }

        // Read once here, so the daily game title in the observer below reflects membership when
        // the view was created, not when the game ID arrives.
        val ispaidMember = AuthHelper.isPaidMember(requireContext())
        binding.allGameBtn.setOnClickListener { openAllGames(it) }


        if(gameViewModel != null) {
            // Each new daily game ID is looked up as GameInformation for the current course. On
            // IOException only a stack trace is printed and the card keeps its previous state. The
            // click handler reads the course ID again at click time instead of reusing courseId.
            gameViewModel?.dailyGameID?.observe(viewLifecycleOwner) {
                val courseId = CourseUtils.getCurrentCourseId()
                context?.let { ctx ->
                    try {
                        val gameInformationBean = GameInformation.getGameInformationBean(ctx, courseId, it);
                        binding.oldCourseGameCard.visible()
                        binding.dailyGameTitle.setText(if(ispaidMember) R.string.daily_challenge_title else R.string.game_info)
                        // titleKey and gameIconKey are resource names, resolved at runtime to
                        // string and drawable IDs.
                        binding.dailyGameName.setText(ResourceUtils.getResourceId(ctx, gameInformationBean.titleKey, "string"))
                        Glide.with(ctx).load(ResourceUtils.getResourceId(ctx, gameInformationBean.gameIconKey, "drawable"))
                            .into(binding.dailyGameImg)
                        binding.gameLayoutCard.setOnClickListener { clickStartGame(ctx, gameInformationBean, CourseUtils.getCurrentCourseId()) }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

            }
        }

        binding.videoVip.vip()

        // Lets data-bound expressions in the layout follow LiveData while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun openAllGames(it: View) {
        ActivityUtil.startActivityWithParams(AllGamesActivity::class.java)
    }

    /**
     * Starts a game only when the course has a non-empty lesson-progress map; an empty or missing
     * map shows the coming-soon toast instead. The slide transition is applied only when ctx is an
     * Activity.
     */
    private fun clickStartGame(ctx: Context, gameInformationBean: GameInformation, courseId: String?) {
        if (!CollectionUtils.isNotEmptyMap(LessonProgressStore(ctx).getCourseProgress(courseId))) {
            ToastHelper.createResToast(ctx, R.string.toast_coming_soon, 0).show()
            return
        }
        ctx.startActivity(
            Intent(ctx, GameEntranceAcitity::class.java).putExtra(
                "game_id",
                gameInformationBean.gameId
            )
        )
        if (ctx is Activity) {
            ctx.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }

    override fun onResume() {
        super.onResume()

        // These values are re-read on every resume rather than once in onCreateView, so they match
        // the current state each time the tab returns.
        binding.writingCard.changVisible(supportHanzi)
        binding.diffCount.text = viewModel.getDifficultSize().toString()

        // The VIP badge on the practice card shows only for users who are not paid members.
        binding.videoVip.changVisible(!AuthHelper.isPaidMember(MainApplication.getContext()))

        refreshDailyCourse()
        refreshCourseCards()

        // The reloads run after the synchronous refreshes. Both game calls are skipped when
        // gameViewModel is null, and getTodayGame also needs an attached context.
        viewModel.updateResource()
        gameViewModel?.updateGameMapping(CourseUtils.getCurrentCourseId())

        context?.let { gameViewModel?.getTodayGame(it, CourseUtils.getCurrentCourseId()) }
    }

    /**
     * Starts the sentence-video mapping update only for courses whose displayMode passes
     * BitFlags.hasFlag4; for other courses it does nothing.
     */
    fun refreshDailyCourse() {
        val currentCourseConfig = CourseUtils.getCurrentCourseId()
        val currentCourse = CourseConfig.getCourseInfoById(currentCourseConfig)

        val hasMapping = BitFlags.hasFlag4(currentCourse.displayMode)
        if (hasMapping) {
            KtReviewUtils.startUpdateSentenceVideoMappingInfo(currentCourseConfig)
        }
    }

    /**
     * Runs block at once when free is true or the user is a paid member; otherwise opens the
     * paywall with the review source.
     */
    private fun checkAndRun(free: Boolean, block: () -> Unit) {
        // Without an attached context, neither the block nor the paywall runs.
        val ctx = context ?: return
        if (free || AuthHelper.isPaidMember(ctx)) {
            block()
        } else {
            PremiumNavigator.openPremiumFrom("review_practice", true)
        }
    }

    /**
     * Uses the same ReviewLoadingActivity as the review handler, but with review_type 5; nothing
     * happens once the fragment is detached.
     */
    private fun startPractise(){
        if (context != null) {
            val intent = Intent(context, ReviewLoadingActivity::class.java)
            intent.putExtra("review_type", 5)
            intent.putExtra("intent_payload", "practise")
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        }
    }

    /**
     * The pronunciation course follows language support, and the tone course shows only for an
     * English app language. The character course needs chineseDisplay == 0 and hasCharacterDB. For
     * example, chineseDisplay 0 with only 800 stored characters hides the character course.
     */
    private fun refreshCourseCards() {
        val languageSupport = CourseUtils.isLanguageSupported()
        val isEN = AppSettings.getInstance2(MainApplication.getContext()).chineseDisplay == 0 && hasCharacterDB
        val lang = LanguageUtils.getAppCurrentLanguage()
        val isEnglish = ZalneVioConfig.isEnglish(lang)
        binding.specialCourse.updateLessonLayout(
            showPronunciation = languageSupport,
            showTone = isEnglish,
            showCharacter = isEN
        )
    }
}
