/*
 * Abstract base for ListView end-of-game review screens. onCreate binds the layout, runs the
 * subclass hooks in a fixed order, attaches the adapter, header and a blank footer, and sets up
 * two audio paths. The first is a local AudioPlayer for the correct-answer effect. The second is a
 * ResourceAudioController fed by EventBus ResourceEvents whose code matches this screen's game
 * type. Events arrive only between onStart and onStop, and the controller is blocked while the
 * screen is paused. The companion's phrase lists are shared with other result screens.
 */
package com.teltatro.ending.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import app.course.ThemeResources
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.ReviewListBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.AudioPlayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class EndingSpActivity : MainActivity() {


    private lateinit var mGameReviewAdapter: BaseAdapter
    private var audioPlayerAssistant: ResourceAudioController? = null
    lateinit var binding: ReviewListBinding
    private var pageType: Int = TYPE_1
    /**
     * Holds "game" until onCreate replaces it with getGameType(), and incoming events are compared
     * against it.
     */
    private var gameType = "game"

    private var lessonStatic: LessonSummary? = null

    private var audioPlayer: AudioPlayer? = null

    companion object {
        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        const val TYPE_5 = 5
        const val TYPE_6 = 6

        /**
         * Each list has at least one entry, so random() on it never throws; norecord, highSub and
         * norecordSub each have one entry and always return it.
         */
        val goods = listOf(
            R.string.game_end_sp_score__good_great,
            R.string.game_end_sp_score__good_well_done
        )

        val greats = listOf(
            R.string.game_end_sp_score__great_top,
            R.string.game_end_sp_score__great_notch
        )

        val excellent = listOf(
            R.string.game_end_sp_score__good_awesome,
            R.string.game_end_sp_score__good_nailed
        )
        val highs = listOf(
            R.string.game_end_sp_score__great_best_yet,
            R.string.game_end_sp_score__great_record_set
        )
        val norecord = listOf(
            R.string.game_end_sp_score__good_first_try
        )
        val highSub = listOf(
            R.string.game_end_sp_score__great_that_was_awesome
        )
        val norecordSub = listOf(
            R.string.game_end_sp_score__good_keep_going
        )
    }


    abstract fun initViews()
    abstract fun initEvents()
    abstract fun createAdapter() : BaseAdapter
    abstract fun initListeners()
    abstract fun initData()
    abstract fun getHeaderLayout() : View
    abstract fun getGameType() : String

    /**
     * Creates the player only once and sets a null play listener.
     */
    private fun ensureAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer(this).apply { setPlayListener(null) }
        }
    }
     /**
      * Does nothing while audioPlayer is null, so a call from initData or initEvents plays
      * nothing, because the player is created only after those hooks.
      */
     fun playEffectSound() {
        audioPlayer?.playRawResource(R.raw.correct)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_end)
        // initViews runs before createAdapter so the adapter can use views it sets up;
        // initListeners, initData and initEvents follow once the adapter is attached.
        initViews()
        mGameReviewAdapter = createAdapter()
        binding.listReview.adapter = mGameReviewAdapter
        initListeners()
        initData()
        initEvents()
        ensureAudioPlayer()
        audioPlayerAssistant = ResourceAudioController(this, ThemeResources(this))
        // Set only after the init hooks, so events handled while they run are compared against
        // "game".
        gameType = getGameType()
        binding.listReview.addHeaderView(getHeaderLayout())
        // Adds a full-width empty view 154 dp tall after the last row.
        val footerView = View(this).apply{
            layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(154f))
        }
        binding.listReview.addFooterView(footerView)
        binding.gradientBg.applySecondaryGradient()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player created in ensureAudioPlayer.
        audioPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Blocks resource playback while paused; onResume lifts the block again.
        audioPlayerAssistant?.blockPlayback()
    }

    override fun onResume() {
        super.onResume()
        audioPlayerAssistant?.unblockPlayback()
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with unregistering in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playAudioEvent(event: ResourceEvent) {
        // With the default "game", only events whose code is "game" play until getGameType() has
        // been applied.
        if (event.code == gameType) {
            audioPlayerAssistant?.playResourceWithSpeed(event.resource, event.view, event.progress)
        }
    }
}
