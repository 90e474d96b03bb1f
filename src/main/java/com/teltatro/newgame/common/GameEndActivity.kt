/*
 * Shows the end-of-game screen for one pass state, which initViews reads from the launching intent
 * along with the game, node and results. The integer passState picks nearly everything else. It
 * decides which header getHeaderLayout builds and which gradient it shows, what the replay button
 * says and relaunches in initEvents, and whether onCreate plays the effect sound. The list body
 * comes from createAdapter, and initListeners loads the stored progress whose combo feeds the
 * header for pass state 4. Leaving through the done button, or through the replay button in state
 * 4, opens the general ending flow when a lesson payload exists and then calls finish(3).
 */
package com.teltatro.newgame.common

import android.os.Bundle
import android.view.View
import android.widget.BaseAdapter
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.game.GameLesson
import com.teltatro.data.bean.unproguard.game.QuestionResult
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.ending.activity.EndingSpActivity
import com.teltatro.newgame.GameManager
import com.teltatro.newgame.view.endpage.StarsHeader
import com.teltatro.utils.CourseUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireColor
import progress.NodeProgress
import app.ui.result.LessonResultView
import app.ui.result.ResultHeaderView

class GameEndActivity : EndingSpActivity() {
    /**
     * Question set and per-question results from the intent; both go unchanged into the adapter
     * that GameManager builds.
     */
    private var gameData: GameLesson<*>? = null
    private var questionResult: QuestionResult? = null
    /**
     * Result code from the "game_pass_state" extra, 0 when missing; the branches below handle 0 to
     * 6, and any other value falls to the zero-star header.
     */
    private var passState: Int = 0
    /**
     * Needed to open the general ending flow and to fill header lesson details; when null, those
     * steps are skipped.
     */
    private var lessonPayload: LessonSummary? = null
    /**
     * Default used when the "game_id" extra is missing.
     */
    private var gameId: String = "recognition"
    private var nodeId: String = ""
    /**
     * Replaced in initListeners by stored progress or by a zero-combo record for nodeId.
     */
    private var comboData: NodeProgress = NodeProgress("", 3, 5)

    override fun createAdapter(): BaseAdapter {
        // Reads gameId, gameData and questionResult, so the list matches this game only once
        // initViews has stored them.
        return GameManager.createGameAdapter(this, gameId, gameData, questionResult)
    }

    override fun initData() {
    }

    override fun initEvents() {
        // States 0 to 2 relaunch the same node with 1 as the last launch argument, while states 3,
        // 5 and 6 pass 0; of the replay branches, only 3 and 4 change the button text.
        when (passState) {
            0 -> binding.btnReplay.setOnClickListener {
                GameManager.createGameView(this, gameId).launch(this, nodeId, 1)
                finish()
            }
            1 -> binding.btnReplay.setOnClickListener {
                GameManager.createGameView(this, gameId).launch(this, nodeId, 1)
                finish()
            }
            2 -> binding.btnReplay.setOnClickListener {
                GameManager.createGameView(this, gameId).launch(this, nodeId, 1)
                finish()
            }
            3 -> {
                binding.btnReplay.setText(getText(R.string.new_game_play_again))
                binding.btnReplay.setOnClickListener {
                    GameManager.createGameView(this, gameId).launch(this, nodeId, 0)
                    finish()
                }
            }
            // State 4 makes replay the only exit: done is hidden, the button is relabelled and
            // coloured red, and its click takes the same path as done.
            4 -> {
                binding.btnDone.gone()
                (binding.gradientBg).applyAccentGradient()
                binding.btnReplay.setText(getText(R.string.Newlesson_ending_exit))
                binding.btnReplay.setPrimaryColor(this.requireColor(R.color.newGameRed50), this.requireColor(R.color.newGameRed10))
                binding.btnReplay.setOnClickListener {
                    lessonPayload?.let {
                        GeneralEndingActivity.start(true, null,
                            EndingPageOrderManager.getEndingFragments(this, it, null))
                    }
                    finish(3)
                }
            }
            5 -> binding.btnReplay.setOnClickListener {
                GameManager.createGameView(this, gameId).launch(this, nodeId, 0)
                finish()
            }
            6 -> binding.btnReplay.setOnClickListener {
                GameManager.createGameView(this, gameId).launch(this, nodeId, 0)
                finish()
            }
        }

        // Done is wired for every state, though state 4 hides it.
        binding.btnDone.setOnClickListener {
            lessonPayload?.let {
                GeneralEndingActivity.start(true, null,
                    EndingPageOrderManager.getEndingFragments(this, it, null))
            }
            finish(3)
        }
    }

    override fun initListeners() {
        val userRepository = UserRepository()
        // When no progress is stored for this course, game and node, a record with combo 0 is
        // used, so state 4 then shows 0.
        comboData = userRepository.findGameProgress(CourseUtils.getCurrentCourseId(), gameId, nodeId) ?: NodeProgress( nodeId, 0, null)
    }

    override fun initViews() {
        // Absent extras leave these null; an extra of another type fails the cast with
        // ClassCastException.
        gameData = intent.getSerializableExtra("extra_data") as GameLesson<*>?
        questionResult = intent.getParcelableExtra("question_result_extra_data")
        gameId = intent.getStringExtra("game_id") ?: "recognition"
        nodeId = intent.getStringExtra("game_node_id") ?: ""
        // Read here, so anything keyed on passState sees 0 until this runs.
        passState = intent.getIntExtra("game_pass_state", 0)
        lessonPayload = intent.getSerializableExtra("intent_payload") as LessonSummary?
    }

    override fun getGameType(): String {
        return "game"
    }


    override fun getHeaderLayout(): View {

        // Sets the gradient as a side effect before choosing the header: accent for 4, hidden for
        // 0 and 6, secondary otherwise.
        when (passState) {
            4 -> {
                binding.gradientBg.applyAccentGradient()
            }
            0, 6 -> {
                binding.gradientBg.gone()
            }
            else -> {
                binding.gradientBg.applySecondaryGradient()
            }
        }

        return when (passState) {
            // No-record result: the score shown is the payload's xpBasic, or 0 when there is no
            // payload or no xpBasic, with random titles from the norecord lists.
            5 -> {
                var resultView = LessonResultView(this)
                val coin = lessonPayload?.xpBasic
                if (coin != null)
                    resultView.setHighScore(passState, coin)
                else
                    resultView.setHighScore(passState, 0)
                resultView.applyTitleColor()
                resultView.setTitleAndSubtitle(
                    getString(
                        EndingSpActivity.norecord.random()
                    ),
                    getString(
                        EndingSpActivity.norecordSub.random()
                    )
                )
                lessonPayload?.let {
                    resultView.setLessonStaticEntity(it)
                }
                resultView
            }
            // States 1 to 3 get a stars header whose count equals the state.
            1 -> {
                var v = StarsHeader(this)
                fillStarsHeader(1, v)
                v
            }
            2 -> {
                var v = StarsHeader(this)
                fillStarsHeader(2, v)
                v
            }
            3 -> {
                var v = StarsHeader(this)
                fillStarsHeader(3, v)
                v
            }
            // Record result: the score is the stored combo, or 0 when the record has none, with
            // random titles from the highs lists.
            4 -> {
                var resultView = LessonResultView(this)
                resultView.setHighScore(passState, comboData.combo ?: 0)
                resultView.setTitleAndSubtitle(
                    getString(
                        EndingSpActivity.highs.random()
                    ),
                    getString(
                        EndingSpActivity.highSub.random()
                    )
                )
                lessonPayload?.let {
                    resultView.setLessonStaticEntity(it)
                }
                resultView
            }
            // State 0 gets a header with its subtitle hidden, while 6 keeps the subtitle.
            0 -> {
                val headerView = ResultHeaderView(this)
                headerView.hideSubtitle()
                headerView
            }

            6 -> {
                ResultHeaderView(this)
            }
            else -> {
                var v = StarsHeader(this)
                fillStarsHeader(0, v)
                v
            }
        }



    }

    /**
     * Passes start to the header's setStart and attaches lesson details when present, but picks
     * titles from passState rather than from start. Only states 1 to 3 get titles: 1 and 2 share a
     * subtitle, and 3 has a fixed title plus a formatted subtitle.
     */
    fun fillStarsHeader(start: Int,starsHeader: StarsHeader) {
        starsHeader.setStart(start)
        lessonPayload?.let {
            starsHeader.setLessonStaticEntity(it)
        }

        when(passState){
            1->{
                starsHeader.setTitles(getString(EndingSpActivity.goods.random()),  getString(R.string.new_game_goods_des))
            }
            2->{
                starsHeader.setTitles(getString(EndingSpActivity.greats.random()),  getString(R.string.new_game_goods_des))
            }
            3->{
                val title=getString(R.string.endpage_win_ed_title)
                starsHeader.setTitles(title, String.format(getString(R.string.new_game_best_cheer),"15"))
            }

        }

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets children draw outside the content layout's bounds.
        binding.layoutContent.clipChildren=false

        // States 0 and 6, which also hide the gradient, play no effect sound; passState here is
        // whatever initViews has stored by this point.
        if (listOf(0, 6).contains(passState)) {
            // 不播了
        } else {
            playEffectSound()
        }
    }
}
