/*
 * Abstract base for RecyclerView end-of-game review screens, following the same audio and EventBus
 * pattern as the ListView variant. onCreate binds the layout and runs the subclass hooks, ending
 * with initViewState. It then creates the audio objects, reads the game type and places the header
 * view in a separate container above the list. The layout manager and spacing decorations are
 * attached last, and onCreate itself sets no adapter.
 */
package com.teltatro.ending.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.course.ThemeResources
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.ReviewLayoutBinding
import com.teltatro.event.ResourceEvent
import com.teltatro.utils.bussiness.ResourceAudioController
import com.teltatro.utils.common.AudioPlayer
import com.zalsalix.ext.dp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class EndingSpRecyclerViewActivity : MainActivity() {

    lateinit var binding: ReviewLayoutBinding
    /**
     * Starts as EndingListActivity.TYPE_FIRST.
     */
    var pageType: Int = EndingListActivity.TYPE_FIRST
    var mAudioPlayerAssistant: ResourceAudioController? = null
    private var gameType = "game"
    private var audioPlayer: AudioPlayer? = null
    var lessonStatic : LessonSummary? = null

    abstract fun initViews()
    abstract fun initData()
    abstract fun initListeners()
    abstract fun initEvents()
    abstract fun initViewState()
    abstract fun getHeaderLayout() : View
    abstract fun getGameType() : String

    /**
     * Creates the effect player only once and sets a null play listener.
     */
    private fun initAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer(this).apply { setPlayListener(null) }
        }
    }
    /**
     * Does nothing until initAudioPlayer has run, which happens after all the init hooks.
     */
    fun playEffectSound() {
        audioPlayer?.playRawResource(R.raw.correct)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game_end_recycler)
        initViews()
        initListeners()
        initData()
        initEvents()
        // initViewState runs after initEvents and before the audio objects and gameType are set.
        initViewState()
        initAudioPlayer()
        mAudioPlayerAssistant = ResourceAudioController(this, ThemeResources(this))
        // Until here gameType is "game", so events received earlier are matched against that
        // value.
        gameType = getGameType()
        // The header goes into its own container, not into the recycler, so it is not part of the
        // adapter's item positions.
        binding.header.addView(getHeaderLayout())
        // The layout manager is attached after the init hooks, so they run while the recycler has
        // none.
        binding.listReview.layoutManager = LinearLayoutManager(this)
        // Three decorations stack on every item pass: 20 dp item spacing, 10 dp extra for the
        // first item, and a divider with 168 dp passed in.
        binding.listReview.addItemDecoration(ItemSpacingDecoration(20.dp, true, true))
        binding.listReview.addItemDecoration(FirstItemSpacingDecoration(10.dp, true))
        binding.listReview.addItemDecoration(DividerDecoration(168.dp))
    }

    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Blocks resource playback while paused; onResume unblocks it.
        mAudioPlayerAssistant?.blockPlayback()
    }

    override fun onResume() {
        super.onResume()
        mAudioPlayerAssistant?.unblockPlayback()
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so events arrive only while the screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playAudioEvent(event: ResourceEvent) {
        if (event.code == gameType) {
            mAudioPlayerAssistant?.playResourceWithSpeed(event.resource, event.view, event.progress)
        }
    }

}
